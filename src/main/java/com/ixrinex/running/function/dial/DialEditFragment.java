/*
 * Dial face editing fragment that serves as the DialEditView. The select button starts a cropping
 * image picker sized by the presenter, and the chosen crop path goes to presenter.updateIcon. The
 * reset button restores the default icon and calls presenter.resetIcon. The presenter drives the
 * view back through showIcon, setRestVisible, updateProgress and dismissProgressAndFinish; the
 * last two use an MProgressBarDialog built in initView. The presenter must be set before
 * initEvents, onResume or any click, since each calls it directly.
 */
package com.ixrinex.running.function.dial;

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
import com.luck.picture.lib.entity.LocalMedia;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseFragment;

import java.util.List;

import unnamed.PictureSelectUtils;
import unnamed.DialEditPresenter;
import unnamed.DialEditView;
import unnamed.ResourceUtils;

public class DialEditFragment extends BaseFragment implements DialEditView {

    public static final String TAG = DialEditFragment.class.getSimpleName();
    public String param;
    public DialEditPresenter presenter;
    @BindView(R.id.img_dial_icon) public ImageView imgIcon;
    @BindView(R.id.tv_dial_select_image) public TextView tvSelect;
    @BindView(R.id.tv_dial_rest_image) public TextView tvRest;
    /**
     * Created in initView, so it must exist before updateProgress or dismissProgressAndFinish is
     * called.
     */
    public MProgressBarDialog progressDialog;
    /**
     * Defaults to 240 by 240; launchPicker overwrites both from the presenter each time.
     */
    public int iconWidth = 240;
    public int iconHeight = 240;

    @Override
    public void initView(View view) {
        MProgressBarDialog.Builder builder = new MProgressBarDialog.Builder(activity);
        builder.setProgressColor(ResourceUtils.getColor(R.color.colorProgress));
        progressDialog = new MProgressBarDialog(activity,builder);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            param = getArguments().getString("param1");
        }
    }

    @Override
    public void initEvents() {
        presenter.start();
    }

    @Override
    public void setPresenter(DialEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showIcon(Bitmap bitmap) {
        // Besides setting the bitmap, the reset button switches to the dial_bt1 background and
        // white text. The reset branch of onViewClick switches it back to dial_bt2 and textValue.
        imgIcon.setImageBitmap(bitmap);
        tvRest.setBackgroundResource(R.mipmap.dial_bt1);
        tvRest.setTextColor(ResourceUtils.getColor(R.color.colorWhite));
    }

    @Override
    public void setRestVisible(boolean visible) {
        tvRest.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void dismissProgressAndFinish() {
        // Dismisses and finishes only when isShowing() returns true; otherwise the call does
        // nothing.
        if (progressDialog.isShowing()){
            progressDialog.dismiss();
            activity.finish();
        }
    }

    @Override
    public void updateProgress(int index, String str) {
        progressDialog.showProgress(index,str);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dial_edit;
    }


    public static DialEditFragment newInstance(String param1) {
        DialEditFragment fragment = new DialEditFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; only RESULT_OK is handled.
        if (resultCode == Activity.RESULT_OK){
            // request code of the picture selector
            if (requestCode == 188){
                // Only the first selected item is used, and its crop path is what gets passed on.
                // An empty list leaves the icon as it is.
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                Log.e(TAG, "onActivityResult: localMediaList = "+localMediaList.size() );
                if (!localMediaList.isEmpty()){
                    LocalMedia localMedia = localMediaList.get(0);
                    presenter.updateIcon(localMedia.getCutPath());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. On return from the picker, the platform calls onActivityResult
        // before onResume, so updateIcon reaches the presenter ahead of this call.
        presenter.onResume();
    }

    @OnClick({R.id.tv_dial_select_image,R.id.tv_dial_rest_image})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.tv_dial_rest_image:
                // The default image and reset-button style are set here, before the presenter is
                // told through resetIcon.
                imgIcon.setImageResource(R.mipmap.dial_icon);
                tvRest.setBackgroundResource(R.mipmap.dial_bt2);
                tvRest.setTextColor(ResourceUtils.getColor(R.color.textValue));
                presenter.resetIcon();
                break;
            case R.id.tv_dial_select_image:
                onSelectImage();
                break;
        }
    }

    public final void onSelectImage() {
        launchPicker();
    }

    public void launchPicker(){
        // Width and height are fetched from the presenter on each launch and passed to
        // selectCropImage as the crop size, with this fragment as host.
        iconWidth = presenter.getIconWidth();
        iconHeight = presenter.getIconHeight();
        PictureSelectUtils.selectCropImage(this, iconWidth, iconHeight);
    }
}
