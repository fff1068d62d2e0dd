/*
 * Shows device files as album rows, one per JLFileBean, with a rounded thumbnail loaded by Glide,
 * the file name, and either a delete image or a progress marker. convert chooses between the last
 * two from the FileStruct's isFile flag. A tap on the delete image passes that row's FileStruct to
 * the shared FileBrowserView.
 */
package com.ixrinex.running.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.control.recycler.BaseTurboAdapter;
import com.control.recycler.BaseViewHolder;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.bean.JLFileBean;

import java.util.List;

import unnamed.FileBrowserView;

public class AlbumAdapter extends BaseTurboAdapter<JLFileBean, BaseViewHolder> {

    /**
     * Receives showFileItem calls from the delete image of file rows.
     */
    public FileBrowserView fileManager;
    public AlbumAdapter(Context context, List<JLFileBean> dataSet, FileBrowserView fileManager) {
        super(context, dataSet);
        this.fileManager = fileManager;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new AlbumHolder(inflateItemView(R.layout.item_album, parent));
    }

    @Override
    public void convert(BaseViewHolder baseHolder, JLFileBean jlFileBean) {
        if (baseHolder instanceof AlbumHolder) {
            String name = jlFileBean.getFileName();
            AlbumHolder holder = (AlbumHolder) baseHolder;
            holder.tvName.setText(name);

            FileStruct fileStruct = jlFileBean.getFileStruct();
            boolean isFile = fileStruct.isFile();
            // The icon is sized to 180 by 180 pixels, the same size Glide is told to decode, so
            // the bitmap fills the view without further scaling.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(180,
                    180);
            holder.imgIcon.setLayoutParams(layoutParams);
            // The path is loaded as a bitmap, centre-cropped to 180x180, with a placeholder shown
            // until the load finishes.
            Glide.with(mContext).asBitmap().load(jlFileBean.getFilePath()).
                    override(180, 180).centerCrop().sizeMultiplier(1).
                    apply(new RequestOptions().
                            placeholder(R.drawable.picture_image_placeholder)).
                    into(new BitmapImageViewTarget(holder.imgIcon) {
                        @Override
                        public void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(8f);
                            holder.imgIcon.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            // File rows show the delete image and hide the progress text completely. Other rows
            // make the delete image INVISIBLE, so it keeps its space, and show "..." as progress.
            if (isFile) {
                holder.imgDelete.setVisibility(View.VISIBLE);
                holder.tvProgress.setVisibility(View.GONE);
                holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the FileStruct captured when this row was bound.
                        fileManager.showFileItem(fileStruct);
                    }
                });
            } else {
                holder.imgDelete.setVisibility(View.INVISIBLE);
                holder.tvProgress.setVisibility(View.VISIBLE);
                // TODO: 正在传输等待画面。
                holder.tvProgress.setText("...");
            }
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        return 1;
    }

    public class AlbumHolder extends BaseViewHolder {
        @BindView(R.id.img_album_item_icon)
        public ImageView imgIcon;
        @BindView(R.id.tv_album_name)
        public TextView tvName;
        @BindView(R.id.tv_album_progress)
        public TextView tvProgress;
        @BindView(R.id.img_album_item_delete)
        public ImageView imgDelete;

        public AlbumHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
