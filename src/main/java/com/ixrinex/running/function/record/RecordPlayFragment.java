/*
 * Screen for a single recording. The AudioPresenter drives it through setFileName, setTime,
 * setApplyIcon and the progress methods, and the fragment forwards onStart, onPause and onStop to
 * the presenter. Tapping the apply icon calls presenter.applyRecord, and the load dialog calls
 * presenter.loadFile only on confirm. setPresenter must come before initEvents and onStart,
 * because both use presenter without a null check.
 */
package com.ixrinex.running.function.record;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.control.mndialoglibrary.MProgressBarDialog;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.view.AlertDialogText;

import unnamed.AudioPresenter;
import unnamed.AudioView;
import unnamed.ResourceUtils;

public class RecordPlayFragment extends BaseFragment implements AudioView {
    public static final String TAG = RecordPlayFragment.class.getSimpleName();

    @BindView(R.id.img_record_play_apply)
    public ImageView imgApply;

    @BindView(R.id.tv_record_play_name)
    public TextView tvName;

    @BindView(R.id.tv_record_play_time)
    public TextView tvTime;
    public AudioPresenter presenter;
    public MProgressBarDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_play;
    }

    /**
     * "param1" is stored in the arguments Bundle, so it survives fragment recreation.
     */
    public static RecordPlayFragment newInstance(String param1) {
        RecordPlayFragment fragment = new RecordPlayFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // The progress dialog is created once per view, with the app's progress colour.
        // updateProgress and dismissProgress both rely on it existing.
        MProgressBarDialog.Builder builder = new MProgressBarDialog.Builder(activity);
        builder.setProgressColor(ResourceUtils.getColor(R.color.colorProgress));
        progressDialog = new MProgressBarDialog(activity, builder);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getArguments();
    }

    @Override
    public void initEvents() {
        presenter.onLoadData();
    }

    @Override
    public void setFileName(String name) {
        tvName.setText(name);
    }

    @Override
    public void showLoadDialog(FileStruct fileStruct) {
        AlertDialogText mAlertDialog = new AlertDialogText(activity);
        mAlertDialog.setTitle("加载录音");
        mAlertDialog.setMessage(fileStruct.getName());
        // loadFile runs only on a positive dialog result.
        mAlertDialog.setButtons(ResourceUtils.getStringById(R.string.ok), ResourceUtils.getStringById(R.string.cancel), result -> {
            if (result) {
                presenter.loadFile(fileStruct);
            }
        });
        mAlertDialog.setCancelable2(false);
        mAlertDialog.show();
    }

    @Override
    public void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void updateProgress(int progress, String text) {
        progressDialog.showProgress(progress, text);
    }

    @Override
    public void setTime(String totalTime) {
        // The update is skipped when tvTime is not bound.
        if (tvTime != null) {
            tvTime.setText(totalTime);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onPause and onStop run before onDestroyView in the fragment lifecycle, so they still see
        // a presenter here. Only after this point is it released and nulled.
        presenter.onRelease();
        presenter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void setPresenter(AudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @OnClick({R.id.img_record_play_apply})
    public void onViewClick(View v) {
        // Only the apply icon is wired to this handler, and the id check makes sure other views
        // are ignored.
        if (v.getId() == R.id.img_record_play_apply) {
            presenter.applyRecord();
        }
    }

    @Override
    public void setApplyIcon(int resId) {
        imgApply.setImageResource(resId);
    }

    @Override
    public void showToast(String message) {

    }
}
