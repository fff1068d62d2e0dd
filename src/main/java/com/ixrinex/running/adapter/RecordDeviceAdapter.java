/*
 * Lists JLFileBean entries on the same item_music_device row that MusicDeviceAdapter uses, showing
 * only the file name and a delete button. Tapping delete passes the entry's FileStruct to the
 * RecordView given to the constructor.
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

import unnamed.RecordView;

public class RecordDeviceAdapter extends BaseTurboAdapter<JLFileBean, BaseViewHolder> {

    /**
     * Receives delete taps. It is typed RecordView, but this adapter calls only its onDeleteClick.
     */
    public RecordView listener;

    public RecordDeviceAdapter(Context context, List<JLFileBean> datas, RecordView listener) {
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
            // The FileStruct captured here at bind time is the one sent on delete, while the
            // lyrics label from the shared layout is always hidden in this adapter.
            FileStruct struct = data.getFileStruct();
            ((MusicHolder) holder).tvLRC.setVisibility(View.GONE);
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
            // Binds through RecordDeviceAdapter$MusicHolder_ViewBinding, so the layout must
            // contain all three ids, including the hidden lyrics label.
            ButterKnife.bind(this, itemView);
        }
    }

}
