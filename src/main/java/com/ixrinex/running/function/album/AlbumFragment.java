/*
 * Lists files held on a connected device and marks which ones already exist in the phone's album
 * directory, and lets the user download, delete or add images. It acts as the FileBrowserView for
 * a FileBrowsePresenter, which must be injected through setPresenter before initEvents calls
 * onLoadData. Results come back through showFiles, showProgress, showError, showEmpty and
 * showPath. fileList is the one list shared with AlbumAdapter, so adapter positions index straight
 * into it for downloads and progress updates. Adding a photo opens a picker sized by the device's
 * crop params and passes the cropped path to presenter.onPhotoCut.
 */
package com.ixrinex.running.function.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.control.mndialoglibrary.MProgressBarDialog;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.adapter.AlbumAdapter;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.bean.JLFileBean;
import com.ixrinex.running.view.AlertDialogText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.CropParams;
import unnamed.FileBrowsePresenter;
import unnamed.FileBrowserView;
import unnamed.FileUtil;
import unnamed.Logger;
import unnamed.OnItemClickListener;
import unnamed.PhotoPicker;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;

public class AlbumFragment extends BaseFragment implements FileBrowserView {
    public static final String logTag = AlbumFragment.class.getSimpleName();
    @BindView(R.id.rl_album_add)
    public RelativeLayout rlAlbumAdd;
    @BindView(R.id.bt_album_add)
    public TextView tvAdd;
    @BindView(R.id.rv_album)
    public RecyclerView rvAlbum;
    @BindView(R.id.rv_album_send)
    public RecyclerView rvAlbumSend;
    @BindView(R.id.img_album_not)
    public ImageView imgNot;

    /**
     * Built in initView over fileList; taps on its rows start downloads.
     */
    public AlbumAdapter adapter;
    /**
     * Set from outside through setPresenter and cleared in onDestroyView; initEvents, onResume,
     * the add button and the delete dialog all call it without a null check.
     */
    public FileBrowsePresenter presenter;
    public String argument;
    /**
     * Backing rows for the adapter; showFiles clears and refills this same instance, so the
     * adapter and position lookups stay in step.
     */
    public ArrayList<JLFileBean> fileList;
    public MProgressBarDialog progressDialog;
    /**
     * Assigned only by onMenu and cleared by dismissPopupWindow.
     */
    public PopupWindow popupWindow;

    public static AlbumFragment newInstance(String arg) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        // initData reads the argument back under the same "param1" key.
        args.putString("param1", arg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_album;
    }


    @Override
    public void initView(View view) {
        // The progress dialog is styled once here; showError shows progress in it and showEmpty
        // dismisses it.
        MProgressBarDialog.Builder diBuild = new MProgressBarDialog.Builder(activity);
        diBuild.setProgressColor(ResourceUtils.getColor(R.color.colorProgress));
        diBuild.setBackgroundViewColor(ResourceUtils.getColor(R.color.dialogBg));
        diBuild.setTextColor(ResourceUtils.getColor(R.color.textValue));
        progressDialog = new MProgressBarDialog(activity, diBuild);
        rvAlbum.setLayoutManager(new LinearLayoutManager(activity));
        fileList = new ArrayList<>();
        adapter = new AlbumAdapter(activity, fileList, this);
        rvAlbum.setAdapter(adapter);
        adapter.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                // The local path is the album directory plus the row's file name, e.g. a row
                // "a.jpg" maps to albumDir/a.jpg; if that file exists the tap does nothing.
                String fileName = fileList.get(position).getFileName();
                String filePath = FileUtil.getAlbumDir(ResourceUtils.getContext()).getAbsolutePath() + File.separator + fileName;
                // Only fetch from the device when the file is not stored locally yet
                if (!FileUtil.isFileExists(filePath)){
                    presenter.downloadDeviceFile(position);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            argument = getArguments().getString("param1");
        }
    }

    @Override
    public void showFiles(List<FileStruct> fileList) {
        // Updates are skipped once the activity is finishing, so a callback never touches a
        // closing screen.
        if (activity.isFinishing()) return;
        // An empty device list shows the placeholder image; fileList is still cleared and the
        // adapter refreshed below, so old rows do not linger.
        if (fileList.isEmpty()) {
            imgNot.setVisibility(View.VISIBLE);
            rvAlbum.setVisibility(View.GONE);
        } else {
            imgNot.setVisibility(View.GONE);
            rvAlbum.setVisibility(View.VISIBLE);
        }
        AlbumFragment.this.fileList.clear();
        String filePathDir = FileUtil.getAlbumDir(activity).getAbsolutePath();
        // The local album is listed once and then reused for every device entry.
        List<File> phoneFiles = FileUtils.listFilesInDir(filePathDir);
        String name;
        String filePath;
        for (FileStruct struct : fileList) {
            name = struct.getName();
            JLFileBean jlFileBean = new JLFileBean();
            jlFileBean.setFileStruct(struct);
            jlFileBean.setFileName(name);
            // Directories never get a path; a file gets one only on an exact name match, e.g.
            // device "IMG1.jpg" matches local albumDir/IMG1.jpg, but "img1.jpg" would not.
            if (struct.isFile()) {
                filePath = "";
                // Reset for each entry; the break keeps it true on a match, and with no match the
                // last comparison leaves it false.
                boolean fileExist = false;
                for (File phoneFile : phoneFiles) {
                    fileExist = phoneFile.getName().equals(name);
                    if (fileExist) {
                        filePath = phoneFile.getParent() + File.separator + phoneFile.getName();
                        break;
                    }
                }
                if (fileExist) {
                    jlFileBean.setFilePath(filePath);
                }
            }
            AlbumFragment.this.fileList.add(jlFileBean);
        }
        adapter.setNewData(AlbumFragment.this.fileList);
    }

    @Override
    public void showFileItem(final FileStruct fileStruct) {
        AlertDialogText alertDialog=new AlertDialogText(activity);
        alertDialog.setTitle("删除图片");
        alertDialog.setMessage(fileStruct.getName());
        String negative = ResourceUtils.getString(R.string.cancel);
        String positive = ResourceUtils.getString(R.string.ok);
        // The callback receives whether the user confirmed, and only a confirmation leads to a
        // delete request.
        alertDialog.setButtons(positive, negative, confirm -> {
            deleteFileStruct(fileStruct,confirm);
        });
        alertDialog.setCancelable2(false);
        alertDialog.show();
    }

    private void deleteFileStruct(FileStruct fileStruct, boolean is) {
        if (is){
            presenter.deleteDeviceFile(fileStruct);
        }
    }

    @Override
    public void showPath(String path) {
        if (activity.isFinishing()) return;
        ToastUtils2.showToast(ResourceUtils.getContext(),path);
    }

    @Override
    public void showEmpty() {
        if (activity.isFinishing()) return;
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        setWindowAlpha(1F);
    }

    @Override
    public void showError(int err, String reason) {
        // Passes err and reason to the progress dialog; the window is dimmed to 0.6 only if the
        // dialog is then showing, and showEmpty restores 1.
        progressDialog.showProgress(err, reason);
        if (progressDialog.isShowing()){
            setWindowAlpha(0.6f);
        }
    }

    /**
     * Rechecks the expected local path for the row at position. Once the file exists, it stores
     * that path and refreshes only that row; until then nothing changes. position must lie within
     * fileList or get throws.
     */
    @Override
    public void showProgress(int position) {
        Logger.log(logTag, "updateListFile: position = " + position);
        JLFileBean jlFileBean = fileList.get(position);
        String fileName = jlFileBean.getFileName();
        String filePath = FileUtil.getAlbumDir(activity).getAbsolutePath() + File.separator + fileName;
        boolean fileExist = FileUtil.isFileExists(filePath);
        Logger.log(logTag, "updateListFile: jlFileBean = " + jlFileBean);
        Logger.log(logTag, "updateListFile: filePath = " + filePath);
        Logger.log(logTag, "updateListFile: fileExist = " + fileExist);
        if (fileExist) {
            jlFileBean.setFilePath(filePath);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void initEvents() {
        // Data loading starts here, so setPresenter must already have been called.
        presenter.onLoadData();
    }

    @Override
    public void setPresenter(FileBrowsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used, and its cut path is what the presenter
                // receives.
                if (!selectList.isEmpty()) {
                    LocalMedia localMedia = selectList.get(0);
                    Logger.log(logTag, "onActivityResult: localMedia = " + localMedia.getCutPath());
                    presenter.onPhotoCut(localMedia.getCutPath());
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached along with the view; a recreated view needs a new one through
        // setPresenter before initEvents.
        presenter.onDetach();
        presenter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStop();
    }

    @OnClick({R.id.bt_album_add})
    public void onViewClick(View v) {
        switch (v.getId()){
            case R.id.bt_album_add:
                selectPhoto();
                break;
        }
    }

    /**
     * Shows a drop-down popup shifted left of view by its width plus 200 px and 50 px down; any
     * touch on the popup content dismisses it without consuming the touch.
     */
    private void onMenu(View view) {
        View pView = getLayoutInflater().inflate(R.layout.ppw_sport_chart_select, null);
        popupWindow = new PopupWindow(pView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.showAsDropDown(view, -view.getWidth() - 200, 50);
        pView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopupWindow();
                return false;
            }
        });
        TextView textView = new TextView(getContext());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
    }

    /**
     * Does nothing when no popup is showing; after a dismiss the field is cleared so the next
     * onMenu builds a fresh popup.
     */
    public final void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public final void selectPhoto() {
        // The picker opens only when the presenter has crop params, whose width and height set the
        // crop size; otherwise the call only logs.
        CropParams cropParams = presenter.getCropParams();
        if (cropParams != null){
            PhotoPicker.openAlbum(this,cropParams.getWidth(), cropParams.getHeight());
        }else {
            Logger.log(logTag, "selectPhoto: 设备尺寸为空 ");
        }
    }
}
