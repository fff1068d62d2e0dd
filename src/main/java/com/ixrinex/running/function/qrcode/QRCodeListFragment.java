/*
 * Shows the QR code entries for one category. newInstance stores the category string in the
 * arguments. initData reads it back, shows either the wallet group or the business card group, and
 * hides each row whose bit is off in a config value from SettingsStore. A tap on a row writes a
 * code from 0 to 3 into the shared qrType field and then starts QRCodePushActivity with the
 * category and that code. onClick therefore sets qrType before calling startPushActivity.
 */
package com.ixrinex.running.function.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseFragment;

import unnamed.SettingsStore;

/**
 * 二维码的相关列表
 */
public class QRCodeListFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";


    /**
     * initData overwrites this default from the arguments, so only a fragment created through
     * newInstance gets a meaningful value.
     */
    public String type = "wallet";

    @BindView(R.id.wallet_ll)
    public LinearLayout wallet_ll;
    @BindView(R.id.business_card_ll)
    public LinearLayout business_card_ll;

    @BindView(R.id.ll_business_card_wechat)
    public LinearLayout ll_business_card_wechat;
    @BindView(R.id.ll_business_card_qq)
    public LinearLayout ll_business_card_qq;
    @BindView(R.id.ll_wallet_wechat)
    public LinearLayout ll_wallet_wechat;
    @BindView(R.id.ll_wallet_alipay)
    public LinearLayout ll_wallet_alipay;

    /**
     * 需要推送的类型
     * 0 钱包微信
     * 1 钱包支付宝
     * 2 名片微信
     * 3 名片QQ
     */
    public int qrType = 0;


    /**
     * The type string is the only argument; any value other than "wallet" selects the business
     * card group in initData.
     */
    public static QRCodeListFragment newInstance(String param1) {
        QRCodeListFragment fragment = new QRCodeListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Relies on the arguments set by newInstance; the following equals call needs a non-null
        // string.
        type = getArguments().getString(ARG_PARAM1);

        if (type.equals("wallet")) {
            // 钱包
            wallet_ll.setVisibility(View.VISIBLE);
            business_card_ll.setVisibility(View.GONE);

            updateWalletVisibility();

        } else {
            // 名片
            wallet_ll.setVisibility(View.GONE);
            business_card_ll.setVisibility(View.VISIBLE);

            updateBusinessCardVisibility();

        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qr_code_list;
    }

    @OnClick({R.id.ll_business_card_wechat, R.id.ll_business_card_qq, R.id.ll_wallet_wechat,
            R.id.ll_wallet_alipay})
    public void onClick(View view) {
        // Each row maps to a fixed code that matches the list in the qrType comment.
        // QRCodePushActivity reads the code to pick its title, and QRCodePushFragment reads it to
        // choose the bind command values.
        switch (view.getId()) {
            case R.id.ll_business_card_wechat:
                qrType = 2;
                startPushActivity();

                break;
            case R.id.ll_business_card_qq:
                qrType = 3;
                startPushActivity();
                break;
            case R.id.ll_wallet_wechat:
                qrType = 0;
                startPushActivity();
                break;
            case R.id.ll_wallet_alipay:
                qrType = 1;
                startPushActivity();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到二维码推送页面
     */
    public final void startPushActivity() {
        // QRCodePushActivity reads "extra_qr_code" with a default of 0, so a missing code is
        // treated like the first wallet entry.
        Intent intent = new Intent(requireContext(), QRCodePushActivity.class);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_qr_code", qrType);
        startActivity(intent);
    }

    /**
     * 更新钱包显示
     */
    public final void updateWalletVisibility() {
        // true: 显示，false:不显示
        int config = SettingsStore.getInstance().getWalletQrCodeTypeConfig();
        // Only bits 0x01 and 0x08 are tested. For example, config 9 (0x09) shows both rows and
        // config 8 shows only ll_wallet_alipay. Config 0 leaves the wallet group visible but with
        // both rows gone.
        boolean hasWechat = (config & 0x01) != 0;
        boolean hasAlipay = (config & 0x08) != 0;
        if (hasWechat) {
            ll_wallet_wechat.setVisibility(View.VISIBLE);
        } else {
            ll_wallet_wechat.setVisibility(View.GONE);
        }

        if (hasAlipay) {
            ll_wallet_alipay.setVisibility(View.VISIBLE);
        } else {
            ll_wallet_alipay.setVisibility(View.GONE);
        }

    }

    /**
     * 更新名片显示
     */
    public final void updateBusinessCardVisibility() {
        // true: 显示，false:不显示
        int config = SettingsStore.getInstance().getBgQrCodeTypeConfig();
        // The business card config tests bits 0x01 and 0x02 instead. Config 3 shows both rows, and
        // config 2 shows only ll_business_card_qq.
        boolean hasWechat = (config & 0x01) != 0;
        boolean hasQQ = (config & 0x02) != 0;
        if (hasWechat) {
            ll_business_card_wechat.setVisibility(View.VISIBLE);
        } else {
            ll_business_card_wechat.setVisibility(View.GONE);
        }

        if (hasQQ) {
            ll_business_card_qq.setVisibility(View.VISIBLE);
        } else {
            ll_business_card_qq.setVisibility(View.GONE);
        }

    }
}
