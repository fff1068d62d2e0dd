/*
 * Shows the recordings as a list with a header row. The presenter pushes files in through
 * showFileList, which wraps each FileStruct in a JLFileBean and stores it in fileBeans, the list
 * the adapter also shares. Tapping a row opens RecordPlayActivity for that file's name. The delete
 * dialog calls presenter.deleteFile only on confirm, and dismissProgress hands over to
 * presenter.loadLocalMusicAsync, whose result returns through showMusicList. setPresenter must be
 * called before initEvents, onResume and onDestroyView, because each of them dereferences
 * presenter.
 */
package com.ixrinex.running.function.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.control.mndialoglibrary.MProgressBarDialog;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.adapter.RecordDeviceAdapter;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.bean.JLFileBean;
import com.ixrinex.running.bean.MusicInfo;
import com.ixrinex.running.view.AlertDialogText;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnItemClickListener;
import unnamed.RecordPresenterContract;
import unnamed.RecordView;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;

public class RecordFragment extends BaseFragment implements RecordView {


    public static final String TAG = RecordFragment.class.getSimpleName();

    @BindView(R.id.rv_record_device_list)
    public RecyclerView rvDeviceList;

    @BindView(R.id.ll_record_not)
    public LinearLayout llNot;

    @BindView(R.id.tv_record_not)
    public TextView tvNot;

    /**
     * Filled from the "param1" argument in initData.
     */
    public String paramValue;
    /**
     * The same instance is handed to the adapter in initView. showFileList refills it in place
     * rather than replacing it.
     */
    public ArrayList<JLFileBean> fileBeans;
    public RecordDeviceAdapter adapter;
    public RecordPresenterContract presenter;

    public MProgressBarDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record;
    }

    /**
     * The parameter travels in the fragment's arguments Bundle, so it is still there when the
     * system recreates the fragment.
     */
    public static RecordFragment newInstance(String param1) {
        RecordFragment fragment = new RecordFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        MProgressBarDialog.Builder builder = new MProgressBarDialog.Builder(activity);
        builder.setProgressColor(ResourceUtils.getColor(R.color.colorProgress));
        progressDialog = new MProgressBarDialog(activity, builder);
        rvDeviceList.setLayoutManager(new LinearLayoutManager(activity));
        fileBeans = new ArrayList<>();
        // The adapter receives this fragment alongside the shared fileBeans list.
        adapter = new RecordDeviceAdapter(activity, fileBeans, this);
        rvDeviceList.setAdapter(adapter);
        adapter.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // The row is looked up by the clicked position in fileBeans, and only its
                // FileStruct name is passed to the play screen under "FileName".
                JLFileBean jlFileBean = fileBeans.get(position);
                Intent playIntent = new Intent(activity, RecordPlayActivity.class);
                playIntent.putExtra("FileName", jlFileBean.getFileStruct().getName());
                startActivity(playIntent);
            }
        });
        // The header row is inflated separately, labelled with the "all" string and added to the
        // adapter after the click listener.
        View headView = ResourceUtils.inflateView(R.layout.item_list_data_head);
        TextView textView = headView.findViewById(R.id.tv_detail_item_text);
        textView.setText(R.string.sound_all);
        adapter.addHeaderView(headView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            paramValue = getArguments().getString("param1");
        }
    }

    @Override
    public void initEvents() {
        presenter.onLoadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released and then nulled together with the view, so callbacks arriving
        // after this point find no presenter.
        presenter.onRelease();
        presenter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onPause();
    }

    @Override
    public void setPresenter(RecordPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showFileList(List<FileStruct> fileList) {
        // An empty result hides the list and shows the placeholder. Existing entries in fileBeans
        // are left untouched in this case.
        if (fileList.isEmpty()) {
            rvDeviceList.setVisibility(View.GONE);
            llNot.setVisibility(View.VISIBLE);
            tvNot.setVisibility(View.VISIBLE);
        } else {
            // The views are null-checked before their visibility is toggled. The rebuild below
            // runs either way.
            if ((llNot != null) && (rvDeviceList != null)) {
                llNot.setVisibility(View.GONE);
                rvDeviceList.setVisibility(View.VISIBLE);
            }
            // The list is cleared and rebuilt. For example, three FileStructs replace whatever was
            // there with exactly three beans, each keeping its FileStruct and its name.
            fileBeans.clear();
            for (FileStruct fileStruct : fileList) {
                String fileName = fileStruct.getName();
                JLFileBean mJlFileBean = new JLFileBean();
                mJlFileBean.setFileStruct(fileStruct);
                mJlFileBean.setFileName(fileName);
                fileBeans.add(mJlFileBean);
            }
            adapter.setNewData(fileBeans);
        }
    }

    @Override
    public void showEmptyText() {
        tvNot.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMusicList(List<MusicInfo> list) {
        // The list view is hidden in both branches. Only the placeholder reacts to whether the
        // music list is empty.
        rvDeviceList.setVisibility(View.GONE);
        if (list.isEmpty()) {
            llNot.setVisibility(View.VISIBLE);
            tvNot.setVisibility(View.VISIBLE);
        } else {
            llNot.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDeleteDialog(FileStruct fileStruct) {
        AlertDialogText dialogText = new AlertDialogText(activity);
        dialogText.setTitle("删除录音");
        dialogText.setMessage(fileStruct.getName());
        // Deletion reaches the presenter only when the dialog reports a positive result. Cancel
        // does nothing.
        dialogText.setButtons(ResourceUtils.getStringById(R.string.ok), ResourceUtils.getStringById(R.string.cancel), result -> {
            if (result) {
                presenter.deleteFile(fileStruct);
            }
        });
        dialogText.setCancelable2(false);
        dialogText.show();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils2.showToast(ResourceUtils.getContext(), msg);
    }

    @Override
    public void dismissProgress() {
        // The dialog is dismissed only if it is showing, so this is harmless when no progress was
        // shown.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // After progress ends, the list is hidden and the presenter starts the local music load,
        // whose result comes back through showMusicList.
        rvDeviceList.setVisibility(View.GONE);
        presenter.loadLocalMusicAsync();
    }

    @Override
    public void updateProgress(int progress, String text) {
        progressDialog.showProgress(progress, text);
    }
}
