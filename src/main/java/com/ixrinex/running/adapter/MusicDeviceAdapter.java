/*
 * Lists JLFileBean entries, showing each file name with an optional lyrics label and a delete
 * button. convert fills a MusicHolder and passes clicks to the MusicDeviceListener given to the
 * constructor. A tap on the lyrics label reports the file name and its property value, and a tap
 * on the delete image reports the file's FileStruct. Whether the lyrics label appears at all
 * depends on a bit in the shared SettingsStore config, which is read again on every bind.
 */
package com.ixrinex.running.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.control.recycler.BaseTurboAdapter;
import com.control.recycler.BaseViewHolder;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.bean.JLFileBean;

import java.util.List;

import unnamed.ResourceUtils;
import unnamed.MusicDeviceListener;
import unnamed.SettingsStore;

public class MusicDeviceAdapter extends BaseTurboAdapter<JLFileBean, BaseViewHolder> {

    public MusicDeviceListener listener;

    public MusicDeviceAdapter(Context context, List<JLFileBean> datas, MusicDeviceListener listener) {
        super(context, datas);
        this.listener = listener;
    }

    @Override
    public int getDefItemViewType(int position) {
        return 1;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new MusicHolder(inflateItemView(R.layout.item_music_device, parent));
    }

    @Override
    public void convert(BaseViewHolder holder, JLFileBean data) {
        if (holder instanceof MusicHolder) {
            ((MusicHolder) holder).tvName.setText(data.getFileName());
            // Tests bit 0x40000 of the function config. When the bit is clear, the lyrics label is
            // hidden on every row.
            boolean isLyrics = (SettingsStore.getInstance().getBleFunctionConfig1() & 0x40000) != 0;
            if (isLyrics) {
                ((MusicHolder) holder).tvLRC.setVisibility(View.VISIBLE);
                // A property value of 1 picks colorMusicLRC1 and any other value picks
                // colorMusicLRC0. The text is the same in both cases.
                if (data.getPoperty_1() == 1) {
                    ((MusicHolder) holder).tvLRC.setText(ResourceUtils.getString(R.string.music_lyrics));
                    ((MusicHolder) holder).tvLRC.setTextColor(mContext.getResources().getColor(R.color.colorMusicLRC1));
                } else {
                    ((MusicHolder) holder).tvLRC.setText(ResourceUtils.getString(R.string.music_lyrics));
                    ((MusicHolder) holder).tvLRC.setTextColor(mContext.getResources().getColor(R.color.colorMusicLRC0));
                }
            } else {
                ((MusicHolder) holder).tvLRC.setVisibility(View.GONE);
            }
            ((MusicHolder) holder).tvLRC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This listener is attached even when the label is hidden. The file name and
                    // property are read from data at the moment of the tap.
                    listener.onLyricsClick(data.getFileName(), data.getPoperty_1());
                }
            });
            // The struct is captured once at bind time and passed unchanged to onDeleteClick.
            FileStruct struct = data.getFileStruct();
            ((MusicHolder) holder).imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDeleteClick(struct);
                }
            });

        }
    }

    public class MusicHolder extends BaseViewHolder {
        @BindView(R.id.tv_music_name)
        public TextView tvName;
        @BindView(R.id.tv_music_lrc)
        public TextView tvLRC;
        @BindView(R.id.img_music_item_delete)
        public ImageView imgDelete;

        public MusicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
