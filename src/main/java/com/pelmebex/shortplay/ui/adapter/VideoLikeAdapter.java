/*
 * RecyclerView adapter that shows ShortInfo entries as cards with a rounded cover and a name,
 * inflated from mg_video_like_item. onBindViewHolder loads the cover with Glide, sets the name and
 * passes row taps, with their bound position, to the CustomClickListener declared here.
 * VideoHistoryAdapter uses that same listener type. The listener is set through
 * setOnCustomClickListener and must be set before any row is tapped.
 */
package com.pelmebex.shortplay.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pelmebex.shortplay.R;
import com.pelmebex.start.interfaces.ShortInfo;

import java.util.List;

public class VideoLikeAdapter extends RecyclerView.Adapter<VideoLikeAdapter.ItemViewHolder> {


    public Context context;
    /**
     * Indexed directly by getItemCount and onBindViewHolder, so it must be non-null and match what
     * the RecyclerView was last notified of.
     */
    public List<ShortInfo> shortInfoList;
    public CustomClickListener customClickListener;

    public VideoLikeAdapter(Context context, List<ShortInfo> shortInfoList){
        this.context = context;
        this.shortInfoList = shortInfoList;
    }


    @Override
    public int getItemCount() {
        return shortInfoList.size();
    }


    public void setOnCustomClickListener(CustomClickListener onCustomClickListener){
        this.customClickListener = onCustomClickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ShortInfo shortInfo = shortInfoList.get(position);
        // Same 20-pixel rounded-corner transform as the history list, so both lists show matching
        // covers.
        Glide.with(holder.itemView.getContext())
                .load(shortInfo.coverUrlHeight())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(holder.mg_video_like_cover);
        holder.tv_mg_video_like_name.setText(shortInfo.shortName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bind-time position, which indexes shortInfoList as it stood at that
                // bind.
                customClickListener.onClick(v, position);
            }
        });
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.mg_video_like_item, parent, false);
        return new ItemViewHolder(inflate);
    }

    /**
     * Row-tap callback; VideoHistoryAdapter also takes this type as its listener.
     */
    public interface CustomClickListener{

        void onClick(View view, int position);

    }



    public   static  class ItemViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_mg_video_like_count, tv_mg_video_like_name;
        public ImageView mg_video_like_cover;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            mg_video_like_cover = (ImageView) itemView.findViewById(R.id.mg_video_like_cover);
            tv_mg_video_like_name = (TextView)itemView.findViewById(R.id.tv_mg_video_like_name);
            tv_mg_video_like_count = (TextView)itemView.findViewById(R.id.tv_mg_video_like_count);

        }
    }
}
