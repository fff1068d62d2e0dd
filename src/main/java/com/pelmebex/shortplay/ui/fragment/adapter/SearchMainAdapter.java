/*
 * Builds the main search screen as one RecyclerView with three kinds of row. Position 0 shows
 * keyword history from MgShortGlobal's keyWordList, position 1 shows the first three results side
 * by side, and positions 2 onward show the remaining results one per row. The constructor splits
 * the results into those two groups, and getItemViewType maps positions to types 0, 1 and 2.
 * onCreateViewHolder and onBindViewHolder switch on those same types. History rows are built by
 * setSearchDataLine, which adds one horizontal layout per pair of keywords and fills each through
 * setSearchData. All taps go to one CustomClickListener, which must be set before the user taps
 * anything.
 */
package com.pelmebex.shortplay.ui.fragment.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelmebex.shortplay.R;
import com.pelmebex.start.model.MgShortGlobal;
import com.pelmebex.start.shortinfo.search.SeriesInfoDTO;
import com.pelmebex.shortplay.utils.CustomRoundAngleImageView;

import java.util.List;

/**
 * Typed on the base ViewHolder because three different holder classes share this adapter.
 */
public class SearchMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SearchMainAdapter";
    /**
     * Results from index 3 onward, shown one per row starting at adapter position 2.
     */
    public List<SeriesInfoDTO> seriesInfoDTOList;
    /**
     * The first three results, all shown together in the single row at position 1.
     */
    public List<SeriesInfoDTO> shortTopThreeInfoList;
    public CustomClickListener customClickListener;

    public SearchMainAdapter(List<SeriesInfoDTO> seriesInfoShowResultList) {
        // Needs at least four results or subList throws IndexOutOfBoundsException. Example: with
        // 10 results, indices 0 to 2 fill the top-three row and indices 3 to 9 fill
        // seriesInfoDTOList.
        shortTopThreeInfoList = seriesInfoShowResultList.subList(0, 3);
        // subList returns views backed by the passed list, so both fields read through to the
        // caller's list instead of holding copies.
        seriesInfoDTOList = seriesInfoShowResultList.subList(3, seriesInfoShowResultList.size());
    }

    @Override
    public int getItemCount() {
        // Adds the two fixed header rows to the remaining results. Example: 10 results leave 7 in
        // seriesInfoDTOList, giving 9 rows.
        return seriesInfoDTOList.size() + 2;
    }

    //绑定数据到RecyclerView
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The holder class picked in onCreateViewHolder decides which branch binds it.
        if (holder instanceof SearchViewLayoutA) {//a类型的holder
            SearchViewLayoutA finalHolderA = (SearchViewLayoutA) holder;
            // 绑定数据逻辑
            if (MgShortGlobal.getInstance().keyWordList.size() > 0) {
                // The history block is shown only when at least one keyword exists, and its rows
                // are rebuilt from scratch on every bind.
                finalHolderA.rl_mg_short_history_srarch.setVisibility(View.VISIBLE);
                setSearchDataLine(finalHolderA.rl_mg_short_history_info, MgShortGlobal.getInstance().keyWordList);
            } else {
                finalHolderA.rl_mg_short_history_srarch.setVisibility(View.GONE);
            }
            finalHolderA.iv_mg_short_history_search_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the shared global list removes the keywords for every reader of
                    // MgShortGlobal. Only this row's container is hidden at once, and the next
                    // bind takes the else branch.
                    MgShortGlobal.getInstance().keyWordList.clear();
                    finalHolderA.rl_mg_short_history_srarch.setVisibility(View.GONE);
                }
            });
        } else if (holder instanceof SearchViewLayoutB) {//b类型的holder
            SearchViewLayoutB finalHolderB = (SearchViewLayoutB) holder;
            // 绑定数据逻辑
            putData(finalHolderB.itemView.getContext(), shortTopThreeInfoList, finalHolderB);

        } else if (holder instanceof ItemViewHolder) {//c类型的holder

            // Subtracts the two header rows. Example: position 2 reads index 0 here, which is
            // overall result 3.
            SeriesInfoDTO seriesInfoDTO = seriesInfoDTOList.get(position - 2);

            String imageUrl = null;
            // Uses the first cover with style 2, leaving imageUrl null when none matches.
            for (int j = 0; j < seriesInfoDTO.getCovers().size(); j++) {
                if (seriesInfoDTO.getCovers().get(j).getStyle() == 2) {
                    imageUrl = seriesInfoDTO.getCovers().get(j).getUrl();
                    break;
                }
            }

            ItemViewHolder finalHolderC = (ItemViewHolder) holder;
            // Unlike the two other adapters, this load applies no Glide transform.
            Glide.with(holder.itemView.getContext()).load(imageUrl).into(finalHolderC.iv_mg_short_cover_item);

            Spanned seriesName = Html.fromHtml(seriesInfoDTO.getSeriesName());
            finalHolderC.tv_mg_short_search_item_name.setText(seriesName);

            // The count view shows the count when present and is cleared otherwise.
            if (seriesInfoDTO.getShortCount() != null) {
                finalHolderC.tv_mg_short_search_item_count.setText(seriesInfoDTO.getShortCount());
            } else {
                finalHolderC.tv_mg_short_search_item_count.setText("");
            }

            finalHolderC.rl_mg_short_recommend_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: " + position);
                    // Sends the adapter position, not the list index, so the listener receives a
                    // value 2 greater than the index into seriesInfoDTOList.
                    customClickListener.onClick(v, position, seriesInfoDTO.getSeriesId());
                }
            });
        }
    }

    //创建视图ViewHolder
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view types 0, 1 and 2 come from getItemViewType, so the branches here must stay in
        // step with it.
        if (viewType == 0) {//根据viewtype来播放哪种布局
            View viewA = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_view_layout_a, parent, false);
            return new SearchViewLayoutA(viewA);
        } else if (viewType == 1) {
            View viewB = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_view_layout_b, parent, false);
            return new SearchViewLayoutB(viewB);
        } else {
            View viewC = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_main_item, parent, false);
            return new ItemViewHolder(viewC);
        }
    }

    // 设置搜索内容（内部线性布局）
    private void setSearchData(LinearLayout linearLayout, List<String> strings, int currentRow) {
        linearLayout.removeAllViews();//每次进来时先删除之前的view
        // bumlCurrentRow is how many keywords this row shows. It is 2 by default and 1 only for
        // the last row when the count is odd. Example: with 5 keywords, row 2 equals 5 / 2, so it
        // shows only index 4.
        int bumlCurrentRow = 2;
        if (strings.size() % 2 == 0) {

        } else if (currentRow == strings.size() / 2) {
            bumlCurrentRow = 1;
        }
        // Inflated with no parent, so the root's XML layout params are not applied. They are set
        // explicitly just before the view is added.
        View view1 = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.mg_short_search_item, null);
        TextView tv_history_one = view1.findViewById(R.id.tv_search_text_one);
        TextView tv_history_two = view1.findViewById(R.id.tv_search_text_two);
        // Row n holds keywords 2n and 2n + 1. Example: row 1 shows indices 2 and 3.
        tv_history_one.setText(strings.get(currentRow * 2));
        // When the row has one keyword, the second TextView keeps whatever text the inflated
        // layout gave it.
        if (bumlCurrentRow == 2) {
            tv_history_two.setText(strings.get(currentRow * 2 + bumlCurrentRow - 1));
        }
        tv_history_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the keyword text itself, so the listener does not need the list.
                customClickListener.onClickHistoryKeyword(strings.get(currentRow * 2));
            }
        });
        tv_history_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关键词为奇数个时最后一行没有第二个关键词
                if (currentRow * 2 + 1 < strings.size()) {
                    customClickListener.onClickHistoryKeyword(strings.get(currentRow * 2 + 1));
                }
            }
        });
        // Makes the inflated pair span the row width while its height wraps its content.
        view1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(view1);
    }

    // 设置搜索内容（外面线性布局）首先设置线性布局的总行数
    private void setSearchDataLine(LinearLayout linearLayoutHistoryInfo, List<String> strings) {
        linearLayoutHistoryInfo.removeAllViews();//每次进来时先删除之前的view
        // An empty or null list leaves the container empty after removeAllViews.
        if (strings == null || strings.size() <= 0) {
            return;
        }
        // Rounds half the keyword count up. Example: 4 keywords give 2 rows and 5 give 3.
        int bumlLineTotal = 0;
        if (strings.size() % 2 == 0) {
            bumlLineTotal = strings.size() / 2;
        } else {
            bumlLineTotal = (strings.size() / 2) + 1;
        }
        for (int i = 0; i < bumlLineTotal; i++) {
            // Each pair of keywords gets its own full-width wrapper, which setSearchData then
            // clears and fills.
            LinearLayout linearLayout = new LinearLayout(linearLayoutHistoryInfo.getContext());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            setSearchData(linearLayout, strings, i);
            linearLayoutHistoryInfo.addView(linearLayout);
        }
    }

    /**
     * Holds the history block: a container that can be hidden, the layout the keyword rows go
     * into, and the delete icon.
     */
    public static class SearchViewLayoutA extends RecyclerView.ViewHolder {
        public LinearLayout rl_mg_short_history_info;
        public ImageView iv_mg_short_history_search_delete;
        public RelativeLayout rl_mg_short_history_srarch;

        public SearchViewLayoutA(@NonNull View itemView) {
            super(itemView);
            rl_mg_short_history_info = itemView.findViewById(R.id.rl_mg_short_history_info);
            iv_mg_short_history_search_delete = itemView.findViewById(R.id.iv_mg_short_history_search_delete);
            rl_mg_short_history_srarch = itemView.findViewById(R.id.rl_mg_short_history_srarch);
        }
    }

    /**
     * Fills the three fixed slots of the top row. It does nothing unless the list has exactly
     * three entries, so with any other size the slots keep their previous content.
     */
    public void putData(Context context, List<SeriesInfoDTO> seriesInfoDTOList1, SearchViewLayoutB holderB) {

        Log.d(TAG, "putData: " + seriesInfoDTOList1.size());
        if (seriesInfoDTOList1.size() == 3) {
            String imageUrl = null;
            // The same style-2 cover lookup is repeated once for each of the three slots.
            for (int i = 0; i < seriesInfoDTOList1.get(0).getCovers().size(); i++) {
                if (seriesInfoDTOList1.get(0).getCovers().get(i).getStyle() == 2) {
                    imageUrl = seriesInfoDTOList1.get(0).getCovers().get(i).getUrl();
                    break;
                }
            }
            Glide.with(context).load(imageUrl).into(holderB.iv_mg_short_recommend_one);

            Spanned seriesNameOne = Html.fromHtml(seriesInfoDTOList1.get(0).getSeriesName());
            holderB.tv_short_short_recomend_name_one.setText(seriesNameOne);

            String imageUrl2 = null;
            for (int j = 0; j < seriesInfoDTOList1.get(1).getCovers().size(); j++) {
                if (seriesInfoDTOList1.get(1).getCovers().get(j).getStyle() == 2) {
                    imageUrl2 = seriesInfoDTOList1.get(1).getCovers().get(j).getUrl();
                    break;
                }
            }
            Glide.with(context).load(imageUrl2).into(holderB.iv_mg_short_recommend_two);

            Spanned seriesNameTwo = Html.fromHtml(seriesInfoDTOList1.get(1).getSeriesName());
            holderB.tv_short_short_recomend_name_two.setText(seriesNameTwo);

            String imageUrl3 = null;
            for (int k = 0; k < seriesInfoDTOList1.get(2).getCovers().size(); k++) {
                if (seriesInfoDTOList1.get(2).getCovers().get(k).getStyle() == 2) {
                    imageUrl3 = seriesInfoDTOList1.get(2).getCovers().get(k).getUrl();
                    break;
                }
            }
            Glide.with(context).load(imageUrl3).into(holderB.iv_mg_short_recommend_three);

            Spanned seriesNameThree = Html.fromHtml(seriesInfoDTOList1.get(2).getSeriesName());
            holderB.tv_short_short_recomend_name_three.setText(seriesNameThree);

            //热点 1 2 3的点击事件
            holderB.rl_mg_short_recommend_one_a.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recommendation taps report only the series id, with no view or position.
                    customClickListener.onClickRecommend(seriesInfoDTOList1.get(0).getSeriesId());
                }
            });
            holderB.rl_mg_short_recommend_one_b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customClickListener.onClickRecommend(seriesInfoDTOList1.get(1).getSeriesId());
                }
            });
            holderB.rl_mg_short_recommend_one_c.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customClickListener.onClickRecommend(seriesInfoDTOList1.get(2).getSeriesId());
                }
            });
        }
    }

    /**
     * Holds the views for the three top results, each as a cover, a name and a tappable container.
     */
    public static class SearchViewLayoutB extends RecyclerView.ViewHolder {
        public CustomRoundAngleImageView iv_mg_short_recommend_one;
        public CustomRoundAngleImageView iv_mg_short_recommend_two;
        public CustomRoundAngleImageView iv_mg_short_recommend_three;
        public TextView tv_short_short_recomend_name_one;
        public TextView tv_short_short_recomend_name_two;
        public TextView tv_short_short_recomend_name_three;
        public RelativeLayout rl_mg_short_recommend_one_a;
        public RelativeLayout rl_mg_short_recommend_one_b;
        public RelativeLayout rl_mg_short_recommend_one_c;

        public SearchViewLayoutB(@NonNull View itemView) {
            super(itemView);
            iv_mg_short_recommend_one = itemView.findViewById(R.id.iv_mg_short_recommend_one);
            iv_mg_short_recommend_two = itemView.findViewById(R.id.iv_mg_short_recommend_two);
            iv_mg_short_recommend_three = itemView.findViewById(R.id.iv_mg_short_recommend_three);
            tv_short_short_recomend_name_one = itemView.findViewById(R.id.tv_short_short_recomend_name_one);
            tv_short_short_recomend_name_two = itemView.findViewById(R.id.tv_short_short_recomend_name_two);
            tv_short_short_recomend_name_three = itemView.findViewById(R.id.tv_short_short_recomend_name_three);
            rl_mg_short_recommend_one_a = itemView.findViewById(R.id.rl_mg_short_recommend_one_a);
            rl_mg_short_recommend_one_b = itemView.findViewById(R.id.rl_mg_short_recommend_one_b);
            rl_mg_short_recommend_one_c = itemView.findViewById(R.id.rl_mg_short_recommend_one_c);
        }
    }

    /**
     * Holds a result row with a cover, name, status, count and a tappable container.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public CustomRoundAngleImageView iv_mg_short_cover_item;
        public TextView tv_mg_short_search_item_name;
        public TextView tv_mg_short_search_item_status;
        public RelativeLayout rl_mg_short_recommend_item;
        public TextView tv_mg_short_search_item_count;

        public ItemViewHolder(View viewItem) {
            super(viewItem);
            Log.d(TAG, "ItemViewHolder: aaaaaaaaaa");
            iv_mg_short_cover_item = viewItem.findViewById(R.id.iv_mg_short_cover_item);
            tv_mg_short_search_item_name = viewItem.findViewById(R.id.tv_mg_short_search_item_name);
            tv_mg_short_search_item_status = viewItem.findViewById(R.id.tv_mg_short_search_item_status);
            rl_mg_short_recommend_item = viewItem.findViewById(R.id.rl_mg_short_recommend_item);
            tv_mg_short_search_item_count = viewItem.findViewById(R.id.tv_mg_short_search_item_count);
        }
    }

    /**
     * Must be called before any tap, since the history, recommendation and result click handlers
     * all call this listener directly.
     */
    public void setOnCustomClickListener(CustomClickListener customClickListener1) {
        this.customClickListener = customClickListener1;
    }

    /**
     * One listener receives three kinds of tap: a result row, a history keyword and a top-three
     * recommendation.
     */
    public interface CustomClickListener {
        void onClick(View view, int position, String seriesId);

        void onClickHistoryKeyword(String keyWord);//历史关键词的点击

        void onClickRecommend(String seriesId);//热点的点击
    }

    @Override
    public int getItemViewType(int position) {//关键重写这个方法获取viewType
        // Position 0 is the history block and position 1 the top-three row. Every later position
        // is a single result row.
        if (position == 0) {
            return 0;
        }
        if (position == 1) {
            return 1;
        }
        return 2;
    }
}
