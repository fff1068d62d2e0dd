/*
 * Shows one ToggleButton per notification source, grouped in rows, and passes state between those
 * views and a NotifyPresenterInterface. The presenter arrives through setPresenter; it is started
 * in initEvents and asked to refresh on every onResume. It sends toggle states back as lists read
 * by fixed position, and shows or hides rows through the set...Visible methods. When a toggle
 * changes, onCheckedChanged turns its view id into the same position and calls
 * presenter.setNotifyEnabled. The index table in onCheckedChanged and the two set...ToggleStates
 * methods share one numbering, so a change to one must be made in the others.
 */
package com.ixrinex.running.function.notify;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseFragment;

import java.util.ArrayList;

import unnamed.NotifyPresenterInterface;
import unnamed.NotifyViewInterface;

/**
 * 消息提醒Fragment
 */
public class NotifyFragment extends BaseFragment implements NotifyViewInterface, CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the "param1" argument read in initData; it stays null when the fragment has no
     * arguments.
     */
    public String param;

    /**
     * Each toggle is bound by view id, gets this fragment as its listener in initView, and has a
     * fixed index in onCheckedChanged.
     */
    @BindView(R.id.tb_notify_call)
    public ToggleButton tbCall;
    @BindView(R.id.tb_notify_sms)
    public ToggleButton tbSms;
    @BindView(R.id.tb_notify_qq)
    public ToggleButton tbQQ;
    @BindView(R.id.tb_notify_wechat)
    public ToggleButton tbWechat;
    @BindView(R.id.tb_notify_xhs)
    public ToggleButton tbXhs;
    /**
     * Bound to R.id.tb_notify_douyin despite its name; onCheckedChanged maps that id to index 19.
     */
    @BindView(R.id.tb_notify_douyin)
    public ToggleButton tbTiktok;
    @BindView(R.id.tb_notify_ks)
    public ToggleButton tbKs;
    @BindView(R.id.tb_notify_weibo)
    public ToggleButton tbWeibo;
    @BindView(R.id.tb_notify_fenghuang)
    public ToggleButton tbFengHuang;
    @BindView(R.id.tb_notify_xmly)
    public ToggleButton tbXmly;
    @BindView(R.id.tb_notify_meituan)
    public ToggleButton tbMeituan;
    @BindView(R.id.tb_notify_dd)
    public ToggleButton tbDD;
    @BindView(R.id.tb_notify_facebook)
    public ToggleButton tbFacebook;
    @BindView(R.id.tb_notify_twitter)
    public ToggleButton tbTwitter;
    @BindView(R.id.tb_notify_whatsapp)
    public ToggleButton tbWhatsapp;
    @BindView(R.id.tb_notify_instagram)
    public ToggleButton tbInstagram;
    @BindView(R.id.tb_notify_linkedin)
    public ToggleButton tbLinkedin;
    @BindView(R.id.tb_notify_messenger)
    public ToggleButton tbMessenger;
    @BindView(R.id.tb_notify_skype)
    public ToggleButton tbSkype;
    @BindView(R.id.tb_notify_line)
    public ToggleButton tbLine;
    @BindView(R.id.tb_notify_alipay)
    public ToggleButton tbAlipay;
    @BindView(R.id.tb_notify_taobao)
    public ToggleButton tbTaobao;
    @BindView(R.id.tb_notify_kakao)
    public ToggleButton tbKakao;
    @BindView(R.id.tb_notify_snapchat)
    public ToggleButton tbSnapchat;
    @BindView(R.id.tb_notify_gmail)
    public ToggleButton tbGmail;
    @BindView(R.id.tb_notify_other)
    public ToggleButton tbOther;

    /**
     * Rows that contain the toggles, so hiding a row hides its toggle too; these three are
     * switched together by setWesternAppsVisible.
     */
    @BindView(R.id.ll_notify_snapchat)
    public LinearLayout llSnapchat;
    @BindView(R.id.ll_notify_gmail)
    public LinearLayout llGmail;
    @BindView(R.id.ll_notify_other)
    public LinearLayout llOther;

    /**
     * llXhs through llWeibo are switched as one group by setSocialAppsVisible, while the other
     * four rows each have their own setter.
     */
    @BindView(R.id.ll_notify_xhs)
    public LinearLayout llXhs;
    @BindView(R.id.ll_notify_douyin)
    public LinearLayout llDouyin;
    @BindView(R.id.ll_notify_ks)
    public LinearLayout llKs;
    @BindView(R.id.ll_notify_weibo)
    public LinearLayout llWeibo;
    @BindView(R.id.ll_notify_fenghuang)
    public LinearLayout llFenghuang;
    @BindView(R.id.ll_notify_xmly)
    public LinearLayout llXmly;
    @BindView(R.id.ll_notify_meituan)
    public LinearLayout llMeituan;
    @BindView(R.id.ll_notify_dd)
    public LinearLayout llDD;

    /**
     * Null until setPresenter runs; initEvents, onResume and onCheckedChanged all dereference it,
     * so it must be set before any of them.
     */
    public NotifyPresenterInterface presenter;

    /**
     * Stores param in the arguments bundle under "param1", where initData reads it back; unlike a
     * constructor value, arguments are kept when the system recreates the fragment.
     */
    public static NotifyFragment newInstance(String param) {
        NotifyFragment fragment = new NotifyFragment();
        Bundle args = new Bundle();
        args.putString("param1", param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置喜马拉雅可见性
     *
     * @param visible 可见性
     */
    @Override
    public void setXmlyVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden row takes no space and the rows below it close
        // up.
        if (visible) {
            llXmly.setVisibility(View.VISIBLE);
        } else {
            llXmly.setVisibility(View.GONE);
        }
    }

    /**
     * 设置美团可见性
     *
     * @param visible 可见性
     */
    @Override
    public void setMeituanVisible(boolean visible) {
        if (visible) {
            llMeituan.setVisibility(View.VISIBLE);
        } else {
            llMeituan.setVisibility(View.GONE);
        }
    }

    /**
     * 设置凤凰可见性
     *
     * @param visible 可见性
     */
    @Override
    public void setFenghuangVisible(boolean visible) {
        if (visible) {
            llFenghuang.setVisibility(View.VISIBLE);
        } else {
            llFenghuang.setVisibility(View.GONE);
        }
    }

    /**
     * 设置社交APP可见性
     *
     * @param visible 可见性
     */
    @Override
    public void setSocialAppsVisible(boolean visible) {
        // The four rows always change together; this method cannot show only some of them.
        if (visible) {
            llXhs.setVisibility(View.VISIBLE);
            llDouyin.setVisibility(View.VISIBLE);
            llKs.setVisibility(View.VISIBLE);
            llWeibo.setVisibility(View.VISIBLE);
        } else {
            llXhs.setVisibility(View.GONE);
            llDouyin.setVisibility(View.GONE);
            llKs.setVisibility(View.GONE);
            llWeibo.setVisibility(View.GONE);
        }
    }

    /**
     * 设置各个Toggle Button状态
     *
     * @param states 状态数组
     */
    @Override
    public void setToggleStates(ArrayList<Boolean> states) {
        // Reads positions 0 to 13, 15 to 21 and 31, so states needs at least 32 entries or get
        // throws IndexOutOfBoundsException, and a null entry throws when unboxed. The toggles for
        // 22 to 25 keep their current state. Example: if states.get(3) is true and toggle 3 is
        // off, setChecked turns it on, and its listener sends setNotifyEnabled(3, true) to the
        // presenter.
        tbCall.setChecked(states.get(0));
        tbSms.setChecked(states.get(1));
        tbQQ.setChecked(states.get(2));
        tbWechat.setChecked(states.get(3));
        tbFacebook.setChecked(states.get(4));
        tbTwitter.setChecked(states.get(5));
        tbWhatsapp.setChecked(states.get(6));
        tbInstagram.setChecked(states.get(7));
        tbLinkedin.setChecked(states.get(8));
        tbMessenger.setChecked(states.get(9));
        tbSkype.setChecked(states.get(10));
        tbLine.setChecked(states.get(11));
        tbAlipay.setChecked(states.get(12));
        tbTaobao.setChecked(states.get(13));
        tbKakao.setChecked(states.get(15));
        tbSnapchat.setChecked(states.get(16));
        tbGmail.setChecked(states.get(17));
        tbXhs.setChecked(states.get(18));
        tbTiktok.setChecked(states.get(19));
        tbKs.setChecked(states.get(20));
        tbWeibo.setChecked(states.get(21));
        tbOther.setChecked(states.get(31));
    }

    /**
     * 设置扩展Toggle Button状态
     *
     * @param states 状态数组
     */
    @Override
    public void setExtendedToggleStates(ArrayList<Boolean> states) {
        // Uses the same positions as setToggleStates plus 22 to 25, so the four toggles whose rows
        // have their own visibility setters also get a value; the 32-entry minimum still applies.
        tbCall.setChecked(states.get(0));
        tbSms.setChecked(states.get(1));
        tbQQ.setChecked(states.get(2));
        tbWechat.setChecked(states.get(3));
        tbFacebook.setChecked(states.get(4));
        tbTwitter.setChecked(states.get(5));
        tbWhatsapp.setChecked(states.get(6));
        tbInstagram.setChecked(states.get(7));
        tbLinkedin.setChecked(states.get(8));
        tbMessenger.setChecked(states.get(9));
        tbSkype.setChecked(states.get(10));
        tbLine.setChecked(states.get(11));
        tbAlipay.setChecked(states.get(12));
        tbTaobao.setChecked(states.get(13));
        tbKakao.setChecked(states.get(15));
        tbSnapchat.setChecked(states.get(16));
        tbGmail.setChecked(states.get(17));
        tbXhs.setChecked(states.get(18));
        tbTiktok.setChecked(states.get(19));
        tbKs.setChecked(states.get(20));
        tbWeibo.setChecked(states.get(21));
        tbFengHuang.setChecked(states.get(22));
        tbXmly.setChecked(states.get(23));
        tbMeituan.setChecked(states.get(24));
        tbDD.setChecked(states.get(25));
        tbOther.setChecked(states.get(31));
    }

    /**
     * 设置Snapchat、Gmail及其他可见性
     *
     * @param visible 可见性
     */
    @Override
    public void setWesternAppsVisible(boolean visible) {
        // The three rows always change together, with GONE so that no empty space is left.
        if (visible) {
            llSnapchat.setVisibility(View.VISIBLE);
            llGmail.setVisibility(View.VISIBLE);
            llOther.setVisibility(View.VISIBLE);
        } else {
            llSnapchat.setVisibility(View.GONE);
            llGmail.setVisibility(View.GONE);
            llOther.setVisibility(View.GONE);
        }
    }

    /**
     * 设置DD可见性
     *
     * @param visible 可见性
     */
    @Override
    public void setDDVisible(boolean visible) {
        if (visible) {
            // As with the other rows, GONE removes the row from the layout instead of leaving a
            // blank gap.
            llDD.setVisibility(View.VISIBLE);
        } else {
            llDD.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(View view) {
        // Once the listeners are attached, any later change of checked state reaches
        // onCheckedChanged, whether it comes from the user or from setChecked in the
        // set...ToggleStates methods. A setChecked call with an unchanged value does not fire the
        // listener.
        tbCall.setOnCheckedChangeListener(this);
        tbSms.setOnCheckedChangeListener(this);
        tbQQ.setOnCheckedChangeListener(this);
        tbWechat.setOnCheckedChangeListener(this);
        tbXhs.setOnCheckedChangeListener(this);
        tbTiktok.setOnCheckedChangeListener(this);
        tbKs.setOnCheckedChangeListener(this);
        tbWeibo.setOnCheckedChangeListener(this);

        tbFacebook.setOnCheckedChangeListener(this);
        tbTwitter.setOnCheckedChangeListener(this);
        tbWhatsapp.setOnCheckedChangeListener(this);
        tbInstagram.setOnCheckedChangeListener(this);
        tbLinkedin.setOnCheckedChangeListener(this);
        tbMessenger.setOnCheckedChangeListener(this);
        tbSkype.setOnCheckedChangeListener(this);
        tbLine.setOnCheckedChangeListener(this);
        tbAlipay.setOnCheckedChangeListener(this);
        tbTaobao.setOnCheckedChangeListener(this);
        tbKakao.setOnCheckedChangeListener(this);
        tbSnapchat.setOnCheckedChangeListener(this);
        tbGmail.setOnCheckedChangeListener(this);
        tbOther.setOnCheckedChangeListener(this);

        tbFengHuang.setOnCheckedChangeListener(this);
        tbXmly.setOnCheckedChangeListener(this);
        tbMeituan.setOnCheckedChangeListener(this);
        tbDD.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments is null when the fragment was created without newInstance; param then stays
        // null.
        if (getArguments() != null) {
            param = getArguments().getString("param1");
        }
    }

    @Override
    public void initEvents() {
        // presenter must already be set through setPresenter, or this call throws
        // NullPointerException.
        presenter.start();
    }

    @Override
    public void setPresenter(NotifyPresenterInterface presenter) {
        // Only the reference is stored; replacing it redirects every later start, refresh and
        // setNotifyEnabled call.
        this.presenter = presenter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The view id alone decides the index. Example: switching off the toggle with id
        // tb_notify_kakao gives index 15 and calls setNotifyEnabled(15, false). No toggle here
        // uses positions 14 or 26 to 30.
        int id = buttonView.getId();
        int index = 0;

        switch (id) {
            case R.id.tb_notify_call:
                index = 0;
                break;
            case R.id.tb_notify_sms:
                index = 1;
                break;
            case R.id.tb_notify_qq:
                index = 2;
                break;
            case R.id.tb_notify_wechat:
                index = 3;
                break;
            case R.id.tb_notify_facebook:
                index = 4;
                break;
            case R.id.tb_notify_twitter:
                index = 5;
                break;
            case R.id.tb_notify_whatsapp:
                index = 6;
                break;
            case R.id.tb_notify_instagram:
                index = 7;
                break;
            case R.id.tb_notify_linkedin:
                index = 8;
                break;
            case R.id.tb_notify_messenger:
                index = 9;
                break;
            case R.id.tb_notify_skype:
                index = 10;
                break;
            case R.id.tb_notify_line:
                index = 11;
                break;
            case R.id.tb_notify_alipay:
                index = 12;
                break;
            case R.id.tb_notify_taobao:
                index = 13;
                break;
            case R.id.tb_notify_kakao:
                index = 15;
                break;
            case R.id.tb_notify_snapchat:
                index = 16;
                break;
            case R.id.tb_notify_gmail:
                index = 17;
                break;
            case R.id.tb_notify_xhs:
                index = 18;
                break;
            case R.id.tb_notify_douyin:
                index = 19;
                break;
            case R.id.tb_notify_ks:
                index = 20;
                break;
            case R.id.tb_notify_weibo:
                index = 21;
                break;
            case R.id.tb_notify_fenghuang:
                index = 22;
                break;
            case R.id.tb_notify_xmly:
                index = 23;
                break;
            case R.id.tb_notify_meituan:
                index = 24;
                break;
            case R.id.tb_notify_dd:
                index = 25;
                break;
            case R.id.tb_notify_other:
                index = 31;
                break;
        }

        // This fragment keeps no copy of the states; each change is forwarded to the presenter as
        // soon as it happens.
        presenter.setNotifyEnabled(index, isChecked);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that NotifyFragment_ViewBinding looks up, or binding
        // throws.
        return R.layout.fragment_notify;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Calls refresh each time the fragment resumes, not only when it is first started, and
        // needs presenter to be set.
        presenter.refresh();
    }
}
