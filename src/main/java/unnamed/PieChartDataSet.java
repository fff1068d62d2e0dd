/*
 * Pie chart data-set contract: slice spacing, selection shift, and the style and placement of
 * value labels and the lines leading to them.
 */
package unnamed;

import com.mpchart.charting.data.PieEntry;

public interface PieChartDataSet extends ChartDataSet<PieEntry> {
  float getSliceSpace();

  float getValueLineLength1();

  float getValueLineLength2();

  float getSelectionShift();

  int getValueTextColor();

  boolean isUsingSliceColorAsValueLineColor();

  ValuePlacement getValueLineColor();

  float getValueLineOffset();

  float getValueTextSpacing();

  ValuePlacement getValueTextTypeface();

  boolean isValueLineVariable();

  boolean isDrawingValues();
}
