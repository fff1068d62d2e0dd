/*
 * Shows search results as a vertical list in which each row has a rounded cover image, a name and
 * tags. The caller stores a result list with setData and a listener with setOnCustomClick.
 * onCreateViewHolder inflates one row layout, and ItemViewHolder caches its views.
 * onBindViewHolder then fills those views from the SeriesInfoDTO at that position and reports row
 * taps with the position and the series id.
 */
package com.pelmebex.shortplay.ui.fragment.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pelmebex.shortplay.R;
import com.pelmebex.start.shortinfo.search.SeriesInfoDTO;
import com.pelmebex.shortplay.utils.CustomRoundAngleImageView;

import java.util.List;

/**
 * @Title: SearchInfoAdapter
 * @Desc: 显示搜索结果简略信息
 */
public class SearchInfoAdapter extends RecyclerView.Adapter<SearchInfoAdapter.ItemViewHolder> {
    public Context context;
    /**
     * Stays null until setData is called. getItemCount and onBindViewHolder read it directly, so
     * it must be set before the adapter is attached.
     */
    public List<SeriesInfoDTO> seriesInfoDTOList;
    public CustomClickListener customClickListener;

    /**
     * The row click handler calls this listener directly, so it must be set before any row can be
     * tapped.
     */
    public void setOnCustomClick(CustomClickListener customClickListener1) {
        this.customClickListener = customClickListener1;
    }

    public SearchInfoAdapter(Context context1) {
        this.context = context1;
    }

    //返回数据总数
    @Override
    public int getItemCount() {
        return seriesInfoDTOList.size();
    }

    //设置数据
    public void setData(List<SeriesInfoDTO> seriesInfoDTOList1) {
        // Only the reference is stored, and nothing here calls notifyDataSetChanged, so the caller
        // must refresh the RecyclerView after replacing the data.
        this.seriesInfoDTOList = seriesInfoDTOList1;
    }

    //绑定数据到RecyclerView
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        SeriesInfoDTO seriesInfoDTO = seriesInfoDTOList.get(position);
        String imageUrl = null;
        // Takes the URL of the first cover whose style is 2. If no cover matches, imageUrl stays
        // null and null is what Glide is given.
        for (int j = 0; j < seriesInfoDTO.getCovers().size(); j++) {
            if (seriesInfoDTO.getCovers().get(j).getStyle() == 2) {
                imageUrl = seriesInfoDTO.getCovers().get(j).getUrl();
                break;
            }
        }
        // Glide rounds the bitmap with a 25-pixel corner radius before setting it into the cover
        // view.
        Glide.with(holder.itemView.getContext()).load(imageUrl)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(25)))
                .into(holder.iv_mg_short_search_cover_item);

        // The name and tags are parsed as HTML, so any markup in them shows as styling instead of
        // literal tags.
        Spanned seriesName = Html.fromHtml(seriesInfoDTO.getSeriesName());
        holder.tv_mg_short_search_info_item_name.setText(seriesName);

        Spanned tags = Html.fromHtml(seriesInfoDTO.getTags());
        holder.tv_mg_short_search_info_item_type.setText(tags);

        holder.rl_mg_short_recommend_search_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was bound, together with that row's
                // series id.
                customClickListener.onClick(v, position, seriesInfoDTO.getSeriesId());
            }
        });

    }

    //创建视图ViewHolder
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_info_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Finds the four row views once per inflated row, so rebinding a recycled row does not repeat
     * findViewById.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public CustomRoundAngleImageView iv_mg_short_search_cover_item;
        public TextView tv_mg_short_search_info_item_name;
        public TextView tv_mg_short_search_info_item_type;
        public RelativeLayout rl_mg_short_recommend_search_item;

        public ItemViewHolder(View viewItem) {
            super(viewItem);
            iv_mg_short_search_cover_item = viewItem.findViewById(R.id.iv_mg_short_search_cover_item);
            tv_mg_short_search_info_item_name = viewItem.findViewById(R.id.tv_mg_short_search_info_item_name);
            tv_mg_short_search_info_item_type = viewItem.findViewById(R.id.tv_mg_short_search_info_item_type);
            rl_mg_short_recommend_search_item = viewItem.findViewById(R.id.rl_mg_short_recommend_search_item);
        }
    }

    public interface CustomClickListener {
        void onClick(View view, int position, String seriesId);
    }

}
