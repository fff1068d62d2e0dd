/*
 * Paints a sticky header with the first visible contact's initial across the top of a contacts
 * RecyclerView. setContacts must supply the list the adapter shows, since onDrawOver indexes it by
 * layout position. Each pass inflates the title row layout, measures it, lays it out at the list's
 * top padding and draws it. When the next contact has another initial and the current row is
 * almost scrolled off, the canvas is shifted up so the header looks pushed away.
 */
package com.ixrinex.running.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.bean.ContactsBean;

import java.util.List;

public class ContactsHeaderDecoration extends RecyclerView.ItemDecoration {
    public LayoutInflater inflater;
    /**
     * Given in dp here and replaced by pixels in the constructor, so at density 2.0 it becomes 70.
     */
    public int titleHeight = 35;
    public int titleMargin = 20;
    public Context context;
    public static String lastInitial = "0";
    public List<ContactsBean> contacts;

    public ContactsHeaderDecoration(Context context) {
        this.context = context;
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, titleHeight, context.getResources().getDisplayMetrics());
        inflater = LayoutInflater.from(this.context);
    }

    public void setContacts(List<ContactsBean> contacts) {
        this.contacts = contacts;
    }

    /**
     * Adds no spacing, so the header is painted over the first rows rather than into space
     * reserved for it.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only a LinearLayoutManager works here, because the cast below fails for any other layout
        // manager.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        //LinearLayoutManager可以获取第一条和最后一条可见条目的下标信息
        int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        // The header is drawn only while the first visible position has a laid-out holder, since
        // findViewHolderForLayoutPosition gives null otherwise.
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
        if (holder == null) {
            return;
        }
        View child = holder.itemView;
        if (contacts.isEmpty()) {
            return;
        }
        boolean flag = false;
        String initial = contacts.get(position).getNameInitial();
        if ((position + 1) < contacts.size()) {
            String nextInitial = contacts.get(position + 1).getNameInitial();
            if (initial != null && !initial.equals(nextInitial)) {
                Log.d("ZHG-TEST", "!!!!!!!!!!!!!child.Height() = " + child.getHeight()  + " , child.top = " + child.getTop() + " , mTitleHight = " + titleHeight);
                // This is the push case: the row's bottom edge (top plus height) sits above the
                // header height. For example, with titleHeight 70, a row 100 high at top -40 has
                // its bottom at 60, so the canvas moves up by 60 - 70 = -10 pixels. The save here
                // is paired with the restore after drawing.
                if ((child.getHeight() + child.getTop()) < titleHeight) {
                    // 此条目即将被滑出屏幕
                    flag = true;
                    c.save();
                    //把画布画布顶部坐标向上移动到下一个View的顶部显示
                    final int top = child.getHeight() + child.getTop() - titleHeight;
                    c.translate(0, top);
                }
            }
        }
        // 绘制标签内容
        View tag = inflater.inflate(R.layout.item_contacts_title, parent, false);
        TextView textView = tag.findViewById(R.id.tv_contacts_title);
        textView.setText(initial);
        //measure & layout
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) tag.getLayoutParams();
        // Inflating with a parent normally yields params from RecyclerView, and this fallback
        // gives full width and wrapped height.
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            tag.setLayoutParams(lp);
        }
        tag.setLayoutParams(lp);
        int widthSpec = 0;
        int heightSpec = 0;
        int width = lp.width;
        int height = lp.height;
        // For the width spec, match_parent takes exactly the padded inner width, wrap_content
        // takes at most that width, and a fixed width is used exactly.
        if (width == RecyclerView.LayoutParams.MATCH_PARENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
        } else if (width == RecyclerView.LayoutParams.WRAP_CONTENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.AT_MOST);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        }
        // Height follows the same rules, except that a fixed layout height is ignored and
        // titleHeight is used exactly.
        if (height == RecyclerView.LayoutParams.MATCH_PARENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.EXACTLY);
        } else if (height == RecyclerView.LayoutParams.WRAP_CONTENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.AT_MOST);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(titleHeight, View.MeasureSpec.EXACTLY);
        }
        tag.measure(widthSpec, heightSpec);
        //最后摆放位置，嗯确定高度
        tag.layout(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getPaddingLeft() + tag.getMeasuredWidth(), parent.getPaddingTop() + tag.getMeasuredHeight());
        tag.draw(c);
        // restore runs only when save did, which keeps save and restore balanced.
        if (flag) {
            c.restore();//恢复画布到之前保存的状态
        }
        if (!TextUtils.equals(initial, lastInitial)) {
            lastInitial = initial;
        }
    }
}
