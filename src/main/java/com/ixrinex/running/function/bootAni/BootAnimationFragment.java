/*
 * Lets the user pick a cropped picture for the device's boot animation and shows save progress for
 * it. A tap on the select text opens an image picker sized from SettingsStore, and the picker
 * result passes the cropped file path to the presenter. The presenter answers through
 * showDialIcon, showProgress and onSaveFinished. The reset text restores the default icon and
 * tells the presenter to drop the photo. The presenter arrives only through setPresenter, and
 * initEvents and onDestroyView attach the fragment to it and detach it again.
 */
package com.ixrinex.running.function.bootAni;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.control.mndialoglibrary.MProgressBarDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseFragment;

import java.util.List;

import unnamed.AppUtils;
import unnamed.BasePresenter2;
import unnamed.DialView2;
import unnamed.PictureSelectUtils;
import unnamed.SettingsStore;

public class BootAnimationFragment extends BaseFragment implements DialView2 {
    public final static String TAG = BootAnimationFragment.class.getSimpleName();

    @BindView(R.id.img_dial_icon)
    public ImageView imgIcon;
    @BindView(R.id.tv_dial_select_image)
    public TextView tvSelect;
    @BindView(R.id.tv_dial_rest_image)
    public TextView tvRest;

    /**
     * Set only by setPresenter; initEvents calls into it, so it must be assigned before that
     * point.
     */
    public BasePresenter2 presenter;
    public MProgressBarDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_boot_animation;
    }

    public static BootAnimationFragment newInstance(String param1) {
        BootAnimationFragment fragment = new BootAnimationFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle arguments) {

    }

    @Override
    public void initView(View view) {
        // Built once per view and reused by showProgress and onSaveFinished.
        MProgressBarDialog.Builder builder = new MProgressBarDialog.Builder(activity);
        builder.setProgressColor(AppUtils.getColor(R.color.colorProgress));
        progressDialog = new MProgressBarDialog(activity, builder);
    }

    @Override
    public void initEvents() {
        presenter.onViewAttached();
    }

    @Override
    public void onDestroyView() {
        presenter.onViewDetached();
        super.onDestroyView();
    }

    @OnClick({R.id.tv_dial_select_image,
            R.id.tv_dial_rest_image})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dial_rest_image:
                // Restores the default icon and the reset button look opposite to the one
                // showDialIcon sets: dial_bt2 with the textValue color here, against dial_bt1 with
                // white there.
                imgIcon.setImageResource(R.mipmap.dial_icon);
                tvRest.setBackgroundResource(R.mipmap.dial_bt2);
                tvRest.setTextColor(AppUtils.getColor(R.color.textValue));
                presenter.onPhotoReset();
                break;
            case R.id.tv_dial_select_image:
                selectImage();

                break;
        }
    }

    /**
     * 选择图片
     */
    public final void selectImage() {
        openImagePicker();
    }

    /**
     * These start at 240 by 240 but are replaced by the stored boot-animation size each time the
     * picker opens; with a stored 320 by 320 the crop becomes 320 by 320.
     */
    public int cropWidth = 240,cropHeight = 240;
    public void openImagePicker()
    {
        cropWidth = SettingsStore.getInstance().getBootAniWidth();
        cropHeight = SettingsStore.getInstance().getBootAniHeight();
        PictureSelectUtils.selectCropImage(this, this.cropWidth, this.cropHeight);
    }

    /**
     * 选择图片回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, so the presenter only sees a
        // completed crop.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);

                    Log.e(TAG, "onActivityResult: localMediaList = " + localMediaList.size());

                    // An empty selection stops here before get(0) could fail; otherwise only the
                    // first picked item is used, through its cropped file path.
                    if (localMediaList.isEmpty()) {
                        return;
                    }
                    //处理
                    LocalMedia localMedia = localMediaList.get(0);
                    presenter.onPhotoCut(localMedia.getCutPath());
                    break;
            }
        }
    }

    @Override
    public void showDialIcon(Bitmap bitmap) {
        // Shows the presenter's bitmap and switches the reset button to its active look.
        imgIcon.setImageBitmap(bitmap);
        tvRest.setBackgroundResource(R.mipmap.dial_bt1);
        tvRest.setTextColor(AppUtils.getColor(R.color.colorWhite));
    }

    @Override
    public void setPresenter(BasePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(int percent, String msg) {
        // Uses the dialog built in initView, so it must not be called before initView has run.
        progressDialog.showProgress(percent, msg);
    }

    @Override
    public void onSaveFinished() {
        // The dialog is closed and the activity finished only when isShowing() returns true;
        // otherwise nothing happens.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
            activity.finish();
        }
    }
}
