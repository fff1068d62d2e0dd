/*
 * Shows the QR code page: four import buttons each set a mode on the presenter and open an image
 * picker, and the chosen picture's cropped path is handed back to the presenter. In return the
 * presenter, set through setPresenter, drives the page through the DialView calls that toggle four
 * rows, show the resulting bitmap and report progress in a dialog. initView must create the dialog
 * before updateProgress or dismissProgress is called, and initEvents needs the presenter to be set
 * already.
 */
package com.ixrinex.running.function.qr_code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.control.mndialoglibrary.MProgressBarDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseFragment;

import java.util.List;

import unnamed.DialPresenterContract;
import unnamed.DialView;
import unnamed.ImagePickerUtils;
import unnamed.ResourceUtils;

public class QRCodeFragment extends BaseFragment implements DialView {

    public static final String TAG = QRCodeFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores its string and from which initData reads it back
     * into argument.
     */
    private static final String ARG_PARAM1 = "param1";
    public Context context;
    public String argument;
    /**
     * Assigned only by setPresenter; initEvents, openImagePicker, onActivityResult, onViewClick
     * and onDestroyView all dereference it.
     */
    public DialPresenterContract presenter;

    /**
     * Created in initView; updateProgress shows it and dismissProgress hides it.
     */
    public MProgressBarDialog progressDialog;

    @BindView(R.id.ll_qr_code_save)
    public LinearLayout llSaveView;

    @BindView(R.id.sv_qr_code_import)
    public NestedScrollView svImportView;

    @BindView(R.id.img_qr_code_save)
    public ImageView imgQRCode;

    @BindView(R.id.ll_qr_healthy)
    public LinearLayout llHealthy;

    @BindView(R.id.ll_qr_alipay_collect)
    public LinearLayout llAlipayCollect;

    @BindView(R.id.ll_qr_wechat_collect)
    public LinearLayout llWechatCollect;

    @BindView(R.id.ll_qr_wechat)
    public LinearLayout llWechat;

    @BindView(R.id.tv_qr_code_wechat_card)
    public TextView tvImportWechatCard;

    @BindView(R.id.tv_qr_code_wechat_pay)
    public TextView tvImportWechatPay;

    @BindView(R.id.tv_qr_code_alipay_pay)
    public TextView tvImportAlipayPay;

    @BindView(R.id.tv_qr_code_healthy)
    public TextView tvImportHealthy;

    public static QRCodeFragment newInstance(String param1) {
        QRCodeFragment fragment = new QRCodeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qr_code;
    }

    @Override
    public void setPresenter(DialPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initView(View view) {
        //构建器
        MProgressBarDialog.Builder builder = new MProgressBarDialog.Builder(activity);
        builder.setProgressColor(ResourceUtils.getColor(R.color.colorProgress));
        progressDialog = new MProgressBarDialog(activity, builder);
    }

    @Override
    public void dismissProgress() {
        // The dialog is handled and the activity finished only when isShowing() returns true.
        // Otherwise this call has no effect.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
            activity.finish();
        }
    }

    @Override
    public void setAlipayCollectVisible(boolean isVisible) {
        // Each of the four row setters maps true to VISIBLE and false to GONE, so a hidden row
        // takes no layout space.
        llAlipayCollect.setVisibility(isVisible ? View.VISIBLE: View.GONE);
    }

    @Override
    public void setWechatCollectVisible(boolean isVisible) {
        llWechatCollect.setVisibility(isVisible ? View.VISIBLE: View.GONE);
    }

    @Override
    public void setWechatVisible(boolean isVisible) {
        llWechat.setVisibility(isVisible ? View.VISIBLE: View.GONE);
    }

    @Override
    public void setHealthyVisible(boolean isVisible) {
        llHealthy.setVisibility(isVisible ? View.VISIBLE: View.GONE);
    }

    @Override
    public void updateProgress(int progress, String message) {
        // Passes progress and message straight to the dialog, which is closed later by
        // dismissProgress.
        progressDialog.showProgress(progress, message);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments are absent when the fragment was built without newInstance, in which case
        // argument stays null.
        if (getArguments() != null) {
            argument = getArguments().getString(ARG_PARAM1);
        }
        context = this.activity;
    }

    @Override
    public void initEvents() {
        presenter.loadSettings();
    }

    /**
     * 获取本地文件
     */
    public void openImagePicker() {
        presenter.getWidth();
        presenter.getHeight();
        // The picker's selection comes back through onActivityResult.
        ImagePickerUtils.openPicker(this, 1, 1);
    }

    @Override
    public void showQRCode(Bitmap bitmap) {
        imgQRCode.setImageBitmap(bitmap);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with request code 188 is handled; the first selected item's
        // cropped path goes to the presenter, and an empty selection is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            if (!medias.isEmpty()) {
                LocalMedia localMedia = medias.get(0);
                Log.d(TAG, "onActivityResult: localMedia = " + localMedia.getCutPath());
                presenter.setFilePath(localMedia.getCutPath());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Pairs with loadSettings in initEvents: the link manager lets go of this page's callback
        // once its view is gone.
        presenter.release();
        super.onDestroyView();
    }

    @OnClick({
            R.id.tv_qr_code_wechat_card,
            R.id.tv_qr_code_wechat_pay,
            R.id.tv_qr_code_alipay_pay,
            R.id.tv_qr_code_healthy,
    })
    public void onViewClick(View view) {
        // Maps the clicked button to a mode: the first pay button gives 1, the second pay button
        // 2, the health button 3, and the card button falls to the default 0. The mode is set
        // before the picker opens, so setDialMode runs before any setFilePath from this pick.
        int mode;
        switch (view.getId()) {
            case R.id.tv_qr_code_wechat_pay: {
                mode = 1;
                break;
            }
            case R.id.tv_qr_code_alipay_pay: {
                mode = 2;
                break;
            }
            case R.id.tv_qr_code_healthy: {
                mode = 3;
                break;
            }
            default: {
                mode = 0;
                break;
            }
        }
        presenter.setDialMode(mode);
        openImagePicker();
    }
}
