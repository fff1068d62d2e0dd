package unnamed;

import com.mpchart.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Combines at most one data object of each kind (line, bar, scatter, candle,
 * bubble); kinds that are not set are left out.
 */

public class CombinedChartData extends bl<nc1<? extends Entry>> {

    public yw1 lineData;
    public wk barData;
    public kf3 scatterData;
    public d00 candleData;
    public qv bubbleData;

    public kf3 getScatterData() {
        return scatterData;
    }

    @Override
    public void a() {

        if (i == null) {
            i = new ArrayList<>();
        }
        i.clear();

        a_4 = -Float.MAX_VALUE;
        b = Float.MAX_VALUE;
        c = -Float.MAX_VALUE;
        d = Float.MAX_VALUE;

        e = -Float.MAX_VALUE;
        f = Float.MAX_VALUE;
        g = -Float.MAX_VALUE;
        h = Float.MAX_VALUE;

        List<bl> allData = getAllDataSets();

        for (v20 data : allData) {

            // The child is recalculated before its values are read.
            data.a();

            List dataSets = data.f();
            i.addAll(dataSets);

            if (data.n() > a_4)
                a_4 = data.n();

            if (data.p() < b)
                b = data.p();

            if (data.l() > c)
                c = data.l();

            if (data.m() < d)
                d = data.m();

            if (data.e > e)
                e = data.e;

            if (data.f < f)
                f = data.f;

            if (data.g > g)
                g = data.g;

            if (data.h < h)
                h = data.h;
        }
    }

    /**
     * Get the Entry for a corresponding highlight object
     *
     * @param highlight
     * @return the entry that is highlighted
     */
    @Override
    public Entry h(ba1 highlight) {

        // The index counts only the kinds that are set, so the same number can point to different
        // kinds. An index out of range yields null.
        if (highlight.c() >= getAllDataSets().size())
            return null;
        else {
            v20 data = getDataByIndex(highlight.c());

            if (highlight.d() >= data.e())
                return null;

            // a NaN highlight value matches the first entry found
            for (Object object : data.d(highlight.d()).D(highlight.h())) {
                Entry entry = (Entry) object;
                // Values are matched by exact float equality.
                if (entry.g() == highlight.j() || Float.isNaN(highlight.j()))
                    return entry;
            }
        }
        return null;
    }

    /**
     * Get dataset for highlight
     *
     * @param highlight current highlight
     * @return dataset related to highlight
     */
    public nc1<? extends Entry> getDataSetByHighlight(ba1 highlight) {

        if (highlight.c() >= getAllDataSets().size())
            return null;
        else {
            v20 data = getDataByIndex(highlight.c());

            if (highlight.d() >= data.e())
                return null;

            // Returns null when the second index is past the child's data-set count.
            return (nc1<? extends Entry>) data.f().get(highlight.d());
        }
    }

    @Override
    public void r() {

        // Each child is notified first, so a() reads its fresh values.
        if (lineData != null)
            lineData.r();

        if (barData != null)
            barData.r();

        if (candleData != null)
            candleData.r();

        if (scatterData != null)
            scatterData.r();

        if (bubbleData != null)
            bubbleData.r();

        // recalculate everything
        a();
    }

    /**
     * Returns the data objects that are set, in the order line, bar, scatter,
     * candle, bubble.
     *
     * @return
     */
    public List<bl> getAllDataSets() {
        // A new list is built on each call. Indices shift when an earlier kind is unset; with no
        // line data, bar data sits at index 0.
        List<bl> data = new ArrayList<>();
        if (lineData != null) data.add(lineData);
        if (barData != null) data.add(barData);
        if (scatterData != null) data.add(scatterData);
        if (candleData != null) data.add(candleData);
        if (bubbleData != null) data.add(bubbleData);
        return data;
    }

    public wk getBarData() {
        return barData;
    }

    public qv getBubbleData() {
        return bubbleData;
    }

    public d00 getCandleData() {
        return candleData;
    }

    public yw1 getLineData() {
        return lineData;
    }

    /**
     * Returns the data object at the given index of getAllDataSets().
     *
     * @param index
     * @return
     */
    public bl getDataByIndex(int index) {
        // ArrayList.get throws IndexOutOfBoundsException for an index outside the list.
        return getAllDataSets().get(index);
    }
}
