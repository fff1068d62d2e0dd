/*
 * RecyclerView adapter that shows ShortInfo entries as history cards, each with a rounded cover, a
 * name and a toggle icon. onCreateViewHolder inflates video_history_item, and the holder looks its
 * views up once. onBindViewHolder then fills them from the list entry at that position and wires
 * two click handlers. Row clicks go to a VideoLikeAdapter.CustomClickListener set through
 * setOnCustomClickListener, so that listener must be set before the first click. The toggle state
 * lives only inside each bind and is never written to the list.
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

public class VideoHistoryAdapter extends RecyclerView.Adapter<VideoHistoryAdapter.ItemViewHolder> {

    public Context context;
    /**
     * Held by reference and indexed directly, so it must not be null, and changes to the caller's
     * list show up only after the adapter is notified.
     */
    public List<ShortInfo> shortInfoList;

    /**
     * Typed as VideoLikeAdapter's listener, so the same listener instance can be passed to both
     * adapters.
     */
    public VideoLikeAdapter.CustomClickListener customClickListener;


    public VideoHistoryAdapter(Context context, List<ShortInfo> shortInfoList){
        this.context = context;
        this.shortInfoList = shortInfoList;
    }

    @Override
    public int getItemCount() {
        return shortInfoList.size();
    }

    public void setOnCustomClickListener(VideoLikeAdapter.CustomClickListener onCustomClickListener){
        this.customClickListener = onCustomClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ShortInfo shortInfo = shortInfoList.get(position);

        // One-element array so the anonymous click listener can flip the flag; a new array per
        // bind means a recycled or rebound row starts unselected again.
        boolean[] isSelect = {false};
        // Reset the icon to match the fresh false flag, since a recycled holder may still show the
        // selected drawable.
        holder.iv_video_history_item_seek.setImageResource(R.drawable.video_seek_unselect);
        // RoundedCorners takes a radius in pixels, so 20 px of rounding is applied to the cover
        // bitmap.
        Glide.with(holder.itemView.getContext())
                .load(shortInfo.coverUrlHeight())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(holder.iv_video_history_item_cover);

        holder.tv_video_history_item_name.setText(shortInfo.shortName());

        holder.iv_video_history_item_seek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The icon is chosen from the old flag, then the flag flips: the first tap shows
                // selected, the second tap shows unselected again.
                if(isSelect[0] ==false){
                    holder.iv_video_history_item_seek.setImageResource(R.drawable.video_seek_select);
                }else{
                    holder.iv_video_history_item_seek.setImageResource(R.drawable.video_seek_unselect);
                }
                isSelect[0] = !isSelect[0];
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time; if rows move without being rebound,
                // it can differ from the holder's current adapter position.
                customClickListener.onClick(view, position);
            }
        });
    }


    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the root layout params resolve against it.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_history_item, parent, false);
        return new ItemViewHolder(inflate);
    }

    public interface CustomClickListener{
        void onClick(View view, int position);
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder{

        public ImageView iv_video_history_item_cover;
        public TextView tv_video_history_item_name;
        public ImageView iv_video_history_item_seek;
        public TextView tv_video_history_item_name_count;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_video_history_item_cover = (ImageView)itemView.findViewById(R.id.iv_video_history_item_cover);
            tv_video_history_item_name_count = (TextView)itemView.findViewById(R.id.tv_video_history_item_name_count);
            tv_video_history_item_name = (TextView)itemView.findViewById(R.id.tv_video_history_item_name);
            iv_video_history_item_seek = (ImageView)itemView.findViewById(R.id.iv_video_history_item_seek);

        }
    }
}
