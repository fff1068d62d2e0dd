/*
 * Shows a generated QR code and lets the user save it to the photo album. The work is passed to a
 * BasePresenter3 that comes in through setPresenter. The presenter calls back into showQrCode and
 * showGenerateResult as the QrCodeView. On start the fragment warns when there is no network,
 * initEvents asks the presenter to load data, the save button asks it to save, and destroying the
 * view detaches it.
 */
package com.ixrinex.running.function.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseFragment;

import unnamed.BasePresenter3;
import unnamed.NetworkUtil;
import unnamed.QrCodeView;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;

public class WeChatFragment extends BaseFragment implements QrCodeView {
    public static final String TAG = WeChatFragment.class.getSimpleName();

    @BindView(R.id.img_wechat_code)
    public ImageView imgWeChat;

    @BindView(R.id.tv_wechat_text)
    public TextView tvText;

    @BindView(R.id.tv_wechat_save)
    public TextView btSave;
    public String param;
    public BasePresenter3 presenter;
    public Context context;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment WeChatFragment.
     */
    public static WeChatFragment newInstance(String param1) {
        WeChatFragment fragment = new WeChatFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // This only shows a toast; loading still carries on through initEvents even when offline.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtils2.showToast(context, ResourceUtils.getString(R.string.network_not));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wechat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // When the fragment was made without newInstance there are no arguments, and param stays
        // null.
        if (getArguments() != null) {
            param = getArguments().getString("param1");
        }

        // Other methods read context, not activity.
        context = activity;

    }

    @Override
    public void initEvents() {
        // presenter must already be set through setPresenter, or this call throws
        // NullPointerException.
        presenter.initData();
    }

    @OnClick({R.id.tv_wechat_save})
    public void onViewClick(View view) {
        // The success toast appears only when saving returns true; a failed save gives no message.
        if (presenter.saveQrCodeToAlbum()) {
            ToastUtils2.showToast(context, ResourceUtils.getString(R.string.save_ok));
        }
    }

    @Override
    public void showQrCode(Bitmap qrCodeBp) {
        // A null bitmap leaves whatever image was shown before.
        if (qrCodeBp != null) {
            imgWeChat.setImageBitmap(qrCodeBp);
        }
    }

    @Override
    public void showGenerateResult(boolean success) {
        // The views can be null after the view binding has been unbound, so the presenter callback
        // is dropped in that case and does not crash.
        if (tvText != null && btSave != null) {
            if (success) {
                tvText.setText(R.string.wechat_generate_success);
                // The save button's background shows the result: the "up" image when generation
                // succeeded and the "pressed" image when it failed.
                btSave.setBackgroundResource(R.mipmap.wechat_bt_up);
            } else {
                tvText.setText(R.string.wechat_generate_fail);
                btSave.setBackgroundResource(R.mipmap.wechat_bt_pressed);
            }
        }
    }

    @Override
    public void setPresenter(BasePresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the view is torn down so it does not keep calling into
        // views that are gone.
        presenter.detachView();
        super.onDestroyView();
    }
}
