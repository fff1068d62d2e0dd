/*
 * Shows the music stored on a connected device and lets the user add tracks and lyric files. All
 * loading and transfer work goes to a MusicPresenter, which answers through the MusicView methods.
 * Device files arrive in onDeviceFilesLoaded and become JLFileBeans, each flagged by whether a
 * matching .lrc file exists. Local tracks arrive in showLocalMusic, which switches to a pick list
 * and sets the sending flag that the host activity reads. Picking a track is confirmed in a dialog
 * and then passed to addMusic. requestLrcFile opens the system file picker, whose result runs
 * through onFileSelected and importLrc to sendLrc.
 */
package com.ixrinex.running.function.music;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.control.mndialoglibrary.MProgressBarDialog1;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.adapter.MusicDeviceAdapter;
import com.ixrinex.running.adapter.MusicLocalityAdapter;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.bean.JLFileBean;
import com.ixrinex.running.bean.MusicInfo;
import com.ixrinex.running.view.AlertDialogText;

import java.util.ArrayList;
import java.util.List;

import unnamed.FileUtils3;
import unnamed.Logger;
import unnamed.MusicPresenter;
import unnamed.MusicView;
import unnamed.OnItemClickListener;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;

public class MusicFragment extends BaseFragment implements MusicView {
    public static final String TAG = MusicFragment.class.getSimpleName();

    public String param;
    @BindView(R.id.tv_music_progress)
    public TextView tvProgress;
    @BindView(R.id.bt_music_add)
    public TextView tvAdd;
    @BindView(R.id.rl_music_add)
    public RelativeLayout rlAdd;
    @BindView(R.id.rv_music)
    public RecyclerView rvMusic;
    @BindView(R.id.rv_music_send)
    public RecyclerView rvSend;
    @BindView(R.id.img_music_not)
    public ImageView imgNot;

    /**
     * Supplied from outside through setPresenter. initEvents, onResume, the add button and the
     * add, delete and progress-close callbacks all dereference it, so it must be set before those
     * run. It is null again after onDestroyView.
     */
    public MusicPresenter presenter;

    public MProgressBarDialog1 progressDialog;
    public ArrayList<JLFileBean> fileBeans;
    public MusicDeviceAdapter deviceAdapter;

    /**
     * Expected lyric file name, built by requestLrcFile and compared with the picked file's name
     * in importLrc.
     */
    public String lrcName = null;
    /**
     * Position passed to requestLrcFile, kept while the file picker is open.
     */
    public int pendingType = 0;

    public ArrayList<MusicInfo> localMusicInfos;

    public MusicLocalityAdapter localityAdapter;

    @Override
    public void setPresenter(MusicPresenter presenter) {
        this.presenter = presenter;
    }

    public static MusicFragment newInstance(String param) {
        MusicFragment fragment = new MusicFragment();
        Bundle args = new Bundle();
        args.putString("param1", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showToast(String message) {
        ToastUtils2.showToast(ResourceUtils.getContext(), message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music;
    }

    /**
     * True while the local-music pick list replaces the add button. The activity reads it through
     * isSending to decide whether back should only return to the add view.
     */
    public boolean sending = false;

    @Override
    public void initView(View view) {
        MProgressBarDialog1.Builder builder = new MProgressBarDialog1.Builder(activity);
        builder.setProgressColor(ResourceUtils.getColor(R.color.colorProgress));
        builder.setBackgroundViewColor(ResourceUtils.getColor(R.color.dialogBg));
        builder.setTextColor(ResourceUtils.getColor(R.color.textValue));
        builder.setShowClose(true);
        progressDialog = new MProgressBarDialog1(activity, builder);

        // Closing the progress dialog restores full window opacity and asks the presenter to
        // cancel the running transfer.
        progressDialog.addClickCloseListener(this::onProgressClosed);

        rvMusic.setLayoutManager(new LinearLayoutManager(activity));
        fileBeans = new ArrayList<>();
        // The adapter receives the same list object that onDeviceFilesLoaded later refills in
        // place.
        deviceAdapter = new MusicDeviceAdapter(activity, fileBeans, this);
        rvMusic.setAdapter(deviceAdapter);
        deviceAdapter.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {

            }

        });
        View headView = ResourceUtils.inflateView(R.layout.item_list_data_head);
        TextView tvTitle = headView.findViewById(R.id.tv_detail_item_text);
        tvTitle.setText(R.string.music_all);
        deviceAdapter.addHeaderView(headView);

        rvSend.setLayoutManager(new LinearLayoutManager(activity));
        localMusicInfos = new ArrayList<>();
        localityAdapter = new MusicLocalityAdapter(activity, localMusicInfos);
        rvSend.setAdapter(localityAdapter);
        localityAdapter.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // No header is added to this adapter, so position is used as the list index with
                // no offset.
                MusicInfo temp = localMusicInfos.get(position);
                showAddMusicDialog(temp);
            }

        });
    }

    public void showAddMusicDialog(MusicInfo musicInfo) {
        AlertDialogText alertDialog = new AlertDialogText(activity);
        alertDialog.setTitle("添加音乐");
        alertDialog.setMessage(musicInfo.getTitle());
        String cancel = ResourceUtils.getString(R.string.cancel);
        String confirm = ResourceUtils.getString(R.string.ok);
        // The dialog reports confirm or cancel as a boolean, and only a confirmation reaches
        // addMusic.
        alertDialog.setButtons(confirm, cancel, confirmed -> this.onAddConfirmed(musicInfo, confirmed));
        alertDialog.setCancelable2(false);
        alertDialog.show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            param = getArguments().getString("param1");
        }

        // 注册选择文件回调
        getContentLauncher = registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                this::onFileSelected
        );
    }

    @Override
    public void initEvents() {
        // Starts the device-file load. The result comes back through onDeviceFilesLoaded.
        presenter.loadDeviceFiles();
    }

    private void onProgressClosed() {
        Log.e(TAG, "close: 点击了关闭");
        setWindowAlpha(1.0f);
        presenter.cancelTransfer();
    }

    private void onAddConfirmed(MusicInfo musicInfo, boolean confirmed) {
        if (confirmed) {
            // Returns to the add view before the transfer starts. From then on, the activity's
            // back handling depends on the transfer state and not on the sending flag.
            sending = false;
            rlAdd.setVisibility(View.VISIBLE);
            rvSend.setVisibility(View.GONE);

            presenter.addMusic(musicInfo.getFilePath());
        }
    }

    public boolean isSending() {
        return sending;
    }

    public void resetToAddView(){
        sending = false;
        rlAdd.setVisibility(View.VISIBLE);
        rvSend.setVisibility(View.GONE);
    }

    @OnClick(R.id.bt_music_add)
    public void onViewClick(View view) {
        if (view.getId() == R.id.bt_music_add) {
            presenter.selectLocalMusic();
        }
    }

    @Override
    public void showLocalMusic(List<MusicInfo> musicInfos) {
        // Enters pick mode. From here the activity's back key returns to the add view instead of
        // leaving.
        sending = true;
        rlAdd.setVisibility(View.GONE);
        rvSend.setVisibility(View.VISIBLE);

        // Refilled in place because the adapter and the click listener both hold this same list.
        localMusicInfos.clear();
        localMusicInfos.addAll(musicInfos);
        localityAdapter.setNewData(localMusicInfos);
    }

    @Override
    public void showDeleteMusicDialog(FileStruct fileStruct) {
        AlertDialogText alertDialog = new AlertDialogText(activity);
        alertDialog.setTitle("删除音乐");
        alertDialog.setMessage(fileStruct.getName());
        String cancel = ResourceUtils.getString(R.string.cancel);
        String confirm = ResourceUtils.getString(R.string.ok);
        alertDialog.setButtons(confirm, cancel, confirmed -> this.onDeleteConfirmed(fileStruct, confirmed));
        alertDialog.setCancelable2(false);
        alertDialog.show();
    }

    private void onDeleteConfirmed(FileStruct fileStruct, boolean confirmed) {
        if (confirmed) {
            presenter.deleteMusic(fileStruct);
        }
    }

    @Override
    public void onDeviceFilesLoaded(List<FileStruct> deviceFiles, List<String> lrcFiles) {
        // An empty result swaps the list for the placeholder image.
        if (deviceFiles.isEmpty()) {
            imgNot.setVisibility(View.VISIBLE);
            rvMusic.setVisibility(View.GONE);
        } else if (imgNot != null && rvMusic != null) {
            imgNot.setVisibility(View.GONE);
            rvMusic.setVisibility(View.VISIBLE);
        }
        fileBeans.clear();
        for (FileStruct file : deviceFiles) {
            String name = file.getName();
            JLFileBean tempFileBean = new JLFileBean();
            tempFileBean.setFileStruct(file);
            tempFileBean.setFileName(name);
            // The match strips the last extension and appends .lrc. For song.mp3 the dot is at 4,
            // so the lookup is song.lrc. A name without a dot, such as track, is checked as
            // track.lrc. contains is exact and case-sensitive, so Song.lrc does not match
            // song.mp3.
            int dot = name.lastIndexOf(".");
            if (lrcFiles.contains((dot != -1 ? name.substring(0, dot) : name) + ".lrc")) {
                // 1 marks a track whose lyric file was found in lrcFiles, 0 one without.
                tempFileBean.setPoperty_1(1);
            } else {
                tempFileBean.setPoperty_1(0);
            }

            fileBeans.add(tempFileBean);
        }
        deviceAdapter.setNewData(fileBeans);
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Restores the full opacity that updateProgress lowers.
        setWindowAlpha(1.0f);

    }

    @Override
    public void updateProgress(int i, String message) {
        progressDialog.showProgress(i, message);
        // The check runs after showProgress, so the window is dimmed to 0.6 only while the dialog
        // is visible.
        if (progressDialog.isShowing()) {
            setWindowAlpha(0.6f);
        }
    }

    @Override
    public void requestLrcFile(String type, int position) {
        // Derives the expected lyric name the same way as onDeviceFilesLoaded: my.song.mp3 is cut
        // at its last dot, index 7, giving my.song.lrc.
        int index = type.lastIndexOf(".");
        lrcName = type;
        if (index != -1) {
            lrcName = lrcName.substring(0, index);
        }
        lrcName += ".lrc";
        pendingType = position;
        // Opens the system content picker for any MIME type. The chosen Uri, or null if the user
        // cancels, arrives at onFileSelected.
        getContentLauncher.launch("*/*");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches before dropping the reference. After this, presenter stays null until
        // setPresenter is called again.
        presenter.detachView();
        presenter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the file picker.
        presenter.resumeLoading();
    }

    private void onFileSelected(Uri uri) {
        if (uri != null && uri.getPath() != null) {
            String name = FileUtils3.getFileName(activity, uri);
            Logger.debug(TAG, "fileName = " + name);
            // The suffix is whatever follows the last dot and is compared ignoring case, so a.LRC
            // is accepted. With no dot, lastIndexOf gives -1, so the suffix is the whole name and
            // passes only if the name is lrc itself.
            String fileSuffix = name.substring(name.lastIndexOf(".") + 1);
            Logger.debug(TAG, "extension = " + fileSuffix);
            if ((fileSuffix).equalsIgnoreCase("lrc")) {
                importLrc(uri, name);
            } else {
                showToast("文件类型错误");
            }
        }
    }

    public void importLrc(Uri uri, String name) {
        // The picked name must equal lrcName exactly, including case. A null name skips the
        // comparison and goes straight to sendLrc.
        if (name != null && !lrcName.equals(name)) {
            AlertDialogText dialog = new AlertDialogText(activity);
            dialog.setTitle("添加歌词");
            dialog.setMessage("歌词名称不匹配");
            String cancel = ResourceUtils.getString(R.string.cancel);
            String confirm = ResourceUtils.getString(R.string.ok);
            // The mismatch callback ignores the button choice, so a mismatched file is not sent
            // from here.
            dialog.setButtons(confirm, cancel, MusicFragment::onLrcMismatchConfirmed);
            dialog.setCancelable2(false);
            dialog.show();
        } else {
            presenter.sendLrc(uri, name);
        }
    }

    public static void onLrcMismatchConfirmed(boolean confirmed) {
    }

    /**
     * Registered in initData and launched by requestLrcFile.
     */
    public ActivityResultLauncher<String> getContentLauncher;
}
