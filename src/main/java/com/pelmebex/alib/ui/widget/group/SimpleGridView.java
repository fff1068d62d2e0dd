/*
 * Lays out children left to right in rows, wrapping to a new row when the next child would pass
 * the right edge, with xspace between items and yspace between rows. When outter is set, the same
 * gaps also surround the edges. A positive column count gives every child an equal width.
 * onMeasure repeats the wrapping to size the container, and onLayout runs it again, storing each
 * child's box, each row's tallest height and each row's horizontal span. It then shifts children
 * for alignment: 0 is top, 1 centres within the row both ways, 2 is bottom. setOnItemListener
 * turns clicks into child indexes.
 */
package com.pelmebex.alib.ui.widget.group;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SimpleArrayMap;

import com.pelmebex.alib.common.MapUtils;
import com.pelmebex.shortplay.R;

/**
 * 通过二格网格存放元素的容器
 */
public class SimpleGridView extends ViewGroup implements View.OnClickListener {

    private final int mAligin;
    private int mColumn;
    private int mXSpace;
    private int mYSpace;
    private boolean mOutter = true;//控制左右边距

    private OnItemClickListener mOnItemClickListener;

    public SimpleGridView(Context context) {
        this(context, null);
    }

    public SimpleGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleGridView, 0, 0);
        mXSpace = typedArray.getDimensionPixelSize(R.styleable.SimpleGridView_xspace, 0);
        mYSpace = typedArray.getDimensionPixelSize(R.styleable.SimpleGridView_yspace, 0);
        mOutter = typedArray.getBoolean(R.styleable.SimpleGridView_outter, true);
        mAligin = typedArray.getInt(R.styleable.SimpleGridView_sgv_align, 0);
        mColumn = typedArray.getInt(R.styleable.SimpleGridView_sgv_column, 0);
        typedArray.recycle();
    }

    /**
     * Splits the inner width into equal columns. Example: width 1000, no padding, xspace 10, 3
     * columns, outter: 1000 - 20 = 980, then 980 - 20 = 960, then 960 / 3 = 320. A column count of
     * 0 gives 0, and callers then keep the measured width.
     */
    private int getChildWidth(int width) {
        int childWidth = 0;
        if (mColumn > 0) {
            int w = width - getPaddingLeft() - getPaddingRight() - mXSpace * (mColumn - 1);
            if (mOutter) {
                w -= mXSpace * 2;
            }
            childWidth = w / mColumn;
        }
        return childWidth;
    }

    @Override
    public void onClick(View v) {
        // Reports the view id, which setOnItemListener set to the child's index.
        mOnItemClickListener.onItemClick(v.getId());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Content bounds in this view's own coordinates, because r - l is its width.
        int left = mOutter ? (getPaddingLeft() + mXSpace) : getPaddingLeft();
        int right = mOutter ? (r - l - getPaddingRight() - mXSpace) : (r - l - getPaddingRight());
        int top = mOutter ? (getPaddingTop() + mYSpace) : getPaddingTop();

        int childrenLeft = left;
        int row = 0;

        //每个item 的位置
        SimpleArrayMap<Integer, ChildLayoutInfo> itemPoint = new SimpleArrayMap();
        //每行最大高度
        SimpleArrayMap<Integer, Integer> rowMaxHeight = new SimpleArrayMap();
        //每行的开始和结束位置
        SimpleArrayMap<Integer, RowInfo> rowInfos = new SimpleArrayMap();

        for (int index = 0; index < getChildCount(); ++index) {
            View child = getChildAt(index);
            if (child.getVisibility() != View.GONE) {
                int width = child.getMeasuredWidth();
                if (mColumn > 0) {
                    width = getChildWidth(r - l);
                }
                int height = child.getMeasuredHeight();

                ChildLayoutInfo pos = new ChildLayoutInfo();
                int nextWidth = childrenLeft + width;
                // Wrap example: left 10, right 990, width 320, xspace 10. The children span
                // 10–330, 340–660 and 670–990, where 990 is not past the right edge and so still
                // fits. The next child would end at 1320, so it wraps. A child wider than the
                // whole row still gets its own row; if that is the first child, row 0 has no
                // height entry and top is not advanced.
                if (nextWidth > right) {
                    childrenLeft = left;
                    nextWidth = childrenLeft + width;
                    row += 1;
                    //每一行比最小，换一行后，位置需要加上前一行的最大高度
                    if (rowMaxHeight.containsKey(row - 1) && index < getChildCount()) {
                        top += (rowMaxHeight.get(row - 1) + mYSpace);
                    }
                }

                MapUtils.putMaxInt(rowMaxHeight, row, height);//找到每行最大的高度

                pos.row = row;
                pos.left = nextWidth - width;
                pos.right = nextWidth;
                pos.top = top;
                pos.bottom = top + height;
                itemPoint.put(index, pos);

                childrenLeft = nextWidth + mXSpace;

                RowInfo rowInfo = rowInfos.get(row);
                if (rowInfo == null) {
                    rowInfo = new RowInfo();
                    rowInfos.put(row, rowInfo);
                }

                // The start is taken from the row's first child and the end from its last child,
                // which together give the row's span.
                if (rowInfo.start == -1) {
                    rowInfo.start = pos.left;
                }
                rowInfo.end = pos.right;
            }
        }

        // A second pass is needed because alignment uses each row's final maximum height and span,
        // which are only known after every child is placed.
        for (int i = 0; i < getChildCount(); ++i) {
            //修正每个item的真正位置和大小
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                ChildLayoutInfo pos = itemPoint.get(i);
                switch (mAligin) {
                    case 1://居中
                        int origBottom = pos.bottom;
                        int origTop = pos.top;
                        // Example: row maximum 100, child height 60: top moves down by 20.
                        // Horizontally, if the space is 980 and the row spans 650, every child in
                        // that row moves right by 165.
                        pos.top += ((rowMaxHeight.get(pos.row) - pos.bottom + pos.top) / 2);
                        pos.bottom = pos.top + (origBottom - origTop);//居中对齐

                        RowInfo rowInfo = rowInfos.get(pos.row);
                        int offLeft = (right - left - (rowInfo.end - rowInfo.start)) / 2;

                        pos.left += offLeft;
                        pos.right += offLeft;

                        break;
                    case 2://最下
                        // Moves the child down so its bottom lines up with the tallest child in
                        // its row.
                        int offset = rowMaxHeight.get(pos.row) - (pos.bottom - pos.top);
                        pos.top += offset;
                        pos.bottom += offset;
                        break;
                }
                child.layout(pos.left, pos.top, pos.right, pos.bottom);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each visible child is measured again below. With columns, its lp.width is overwritten
        // with the column width, which stays set on its layout params afterwards.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int left = mOutter ? (getPaddingLeft() + mXSpace) : getPaddingLeft();
        int right = mOutter ? (MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - mXSpace) : MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        int top = mOutter ? (getPaddingTop() + mYSpace) : getPaddingTop();
        int childrenLeft = left;
        int row = 0;
        int childWidth = getChildWidth(MeasureSpec.getSize(widthMeasureSpec));
        int contentRight = getPaddingLeft();
        //找出每行的高度
        SimpleArrayMap<Integer, Integer> rowMaxHeight = new SimpleArrayMap();
        for (int index = 0; index < getChildCount(); ++index) {
            View child = getChildAt(index);
            if (child.getVisibility() != View.GONE) {
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (mColumn > 0) {
                    lp.width = childWidth;
                }
                child.measure(ViewGroup.getChildMeasureSpec(widthMeasureSpec, child.getPaddingLeft() + child.getPaddingRight(), lp.width),
                        ViewGroup.getChildMeasureSpec(heightMeasureSpec, child.getPaddingTop() + child.getPaddingBottom(), lp.height));

                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                int nextWidth = childrenLeft + width;
                if (nextWidth > right) {
                    childrenLeft = left;
                    nextWidth = childrenLeft + width;
                    row += 1;
                    if (rowMaxHeight.containsKey(row - 1) && index <= getChildCount() - 1) {
                        top += (rowMaxHeight.get(row - 1) + mYSpace);
                    }
                }
                childrenLeft = nextWidth + mXSpace;
                // Tracks the furthest right edge, adding the trailing gap when outter is set, to
                // get the wrap-content width.
                contentRight = Math.max(contentRight, mOutter ? nextWidth + mXSpace : nextWidth);
                MapUtils.putMaxInt(rowMaxHeight, row, height);
            }
        }

        // Rows before the last were added when wrapping, so only the last row's height is still
        // missing here. Example with outter, yspace 10 and two rows of 100: 10 + 100 + 10 + 100 +
        // 10 = 230, plus the bottom padding.
        if (rowMaxHeight.containsKey(row)) {
            top += (rowMaxHeight.get(row));
        }

        top = mOutter ? (top + mYSpace) : top;
        int hsize = Math.max(top + getPaddingBottom(), getSuggestedMinimumHeight());//该ViewGroup的高度至少为所有item的高度加上其内边距。

        // resolveSizeAndState lets EXACTLY or AT_MOST specs from the parent override or cap the
        // computed size.
        int heightSpecSize = resolveSizeAndState(hsize, heightMeasureSpec, 0);
        int widthSpecSize = resolveSizeAndState(Math.max(contentRight + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec, 0);
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    /**
     * This setter and the spacing setters do not request layout, so new values apply only at the
     * next measure and layout.
     */
    public void setColumn(int mColumn) {
        this.mColumn = mColumn;
    }

    /**
     * Overwrites the id of every current child with its index. Children added later are not wired
     * for clicks.
     */
    public void setOnItemListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.setId(i);
            view.setOnClickListener(this);
        }
    }

    public void setXSpace(int space) {
        mXSpace = space;
    }

    public void setYSpace(int space) {
        mYSpace = space;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The box computed for one child, together with its row; alignment shifts it in place.
     */
    public static class ChildLayoutInfo {
        public int row;//所属行号
        public int bottom;
        public int left;
        public int right;
        public int top;

        private ChildLayoutInfo() {}
    }

    public static class RowInfo {
        /**
         * A value of -1 means no child has been placed in the row yet.
         */
        public int start = -1;//每行的起始点
        public int end = -1;//每行的结束点

        private RowInfo() {}
    }

}
