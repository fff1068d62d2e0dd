/*
 * Connects NotifyFragment's public view fields to the views in its layout and undoes this in
 * unbind. The constructor finds each of the 26 toggles and 11 rows by id in source and assigns it
 * to the matching field. A missing view, or one of another type, throws, so the layout and this
 * class must list the same ids. unbind nulls the same 37 fields so the fragment no longer refers
 * to those views, and it can succeed only once per binding.
 */
package com.ixrinex.running.function.notify;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

/**
 * 消息提醒Fragment
 */
public class NotifyFragment_ViewBinding implements Unbinder {
    public NotifyFragment fragment;

    @UiThread
    public NotifyFragment_ViewBinding(NotifyFragment fragment, View source) {
        // The fragment is stored first so that unbind can reach it later; the UiThread annotation
        // requires callers to construct this object on the main thread.
        this.fragment = fragment;
        // The quoted text names the field in the exception message when the view is absent or has
        // the wrong class, which points straight to the field or id to check.
        fragment.tbCall = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_call, "field 'tbCall'", ToggleButton.class);
        fragment.tbSms = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_sms, "field 'tbSms'", ToggleButton.class);
        fragment.tbQQ = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_qq, "field 'tbQQ'", ToggleButton.class);
        fragment.tbWechat = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_wechat, "field 'tbWechat'", ToggleButton.class);
        fragment.tbXhs = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_xhs, "field 'tbXhs'", ToggleButton.class);
        // tbTiktok is read from the douyin id, the same id that onCheckedChanged maps to index 19,
        // so renaming one side needs the other checked too.
        fragment.tbTiktok = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_douyin, "field 'tbTiktok'", ToggleButton.class);
        fragment.tbKs = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_ks, "field 'tbKs'", ToggleButton.class);
        fragment.tbWeibo = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_weibo, "field 'tbWeibo'", ToggleButton.class);
        // The four toggles here are set only by setExtendedToggleStates and sit in rows with their
        // own visibility setters, but they are bound just like the rest.
        fragment.tbFengHuang = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_fenghuang, "field 'tbFengHuang'", ToggleButton.class);
        fragment.tbXmly = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_xmly, "field 'tbXmly'", ToggleButton.class);
        fragment.tbMeituan = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_meituan, "field 'tbMeituan'", ToggleButton.class);
        fragment.tbDD = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_dd, "field 'tbDD'", ToggleButton.class);
        fragment.tbFacebook = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_facebook, "field 'tbFacebook'", ToggleButton.class);
        fragment.tbTwitter = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_twitter, "field 'tbTwitter'", ToggleButton.class);
        fragment.tbWhatsapp = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_whatsapp, "field 'tbWhatsapp'", ToggleButton.class);
        fragment.tbInstagram = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_instagram, "field 'tbInstagram'", ToggleButton.class);
        fragment.tbLinkedin = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_linkedin, "field 'tbLinkedin'", ToggleButton.class);
        fragment.tbMessenger = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_messenger, "field 'tbMessenger'", ToggleButton.class);
        fragment.tbSkype = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_skype, "field 'tbSkype'", ToggleButton.class);
        fragment.tbLine = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_line, "field 'tbLine'", ToggleButton.class);
        fragment.tbAlipay = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_alipay, "field 'tbAlipay'", ToggleButton.class);
        fragment.tbTaobao = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_taobao, "field 'tbTaobao'", ToggleButton.class);
        fragment.tbKakao = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_kakao, "field 'tbKakao'", ToggleButton.class);
        fragment.tbSnapchat = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_snapchat, "field 'tbSnapchat'", ToggleButton.class);
        fragment.tbGmail = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_gmail, "field 'tbGmail'", ToggleButton.class);
        fragment.tbOther = Utils.findRequiredViewAsType(source,
                R.id.tb_notify_other, "field 'tbOther'", ToggleButton.class);

        // Rows are looked up after the toggles; each lookup is independent, so their order does
        // not matter, only that every id exists in source.
        fragment.llSnapchat = Utils.findRequiredViewAsType(source,
                R.id.ll_notify_snapchat, "field 'llSnapchat'", LinearLayout.class);
        fragment.llGmail = Utils.findRequiredViewAsType(source,
                R.id.ll_notify_gmail, "field 'llGmail'", LinearLayout.class);
        fragment.llOther = Utils.findRequiredViewAsType(source,
                R.id.ll_notify_other, "field 'llOther'", LinearLayout.class);

        // These four rows are the ones setSocialAppsVisible switches together; the fragment calls
        // setVisibility on them directly, so they must be bound before any visibility call.
        fragment.llXhs = Utils.findRequiredViewAsType(source,
                R.id.ll_notify_xhs, "field 'llXhs'", LinearLayout.class);
        fragment.llDouyin = Utils.findRequiredViewAsType(source,
                R.id.ll_notify_douyin, "field 'llDouyin'", LinearLayout.class);
        fragment.llKs = Utils.findRequiredViewAsType(source,
                R.id.ll_notify_ks, "field 'llKs'", LinearLayout.class);
        fragment.llWeibo = Utils.findRequiredViewAsType(source,
                R.id.ll_notify_weibo, "field 'llWeibo'", LinearLayout.class);
        fragment.llFenghuang = Utils.findRequiredViewAsType(source,
                R.id.ll_notify_fenghuang, "field 'llFenghuang'", LinearLayout.class);
        fragment.llXmly = Utils.findRequiredViewAsType(source,
                R.id.ll_notify_xmly, "field 'llXmly'", LinearLayout.class);
        fragment.llMeituan = Utils.findRequiredViewAsType(source,
                R.id.ll_notify_meituan, "field 'llMeituan'", LinearLayout.class);
        fragment.llDD = Utils.findRequiredViewAsType(source,
                R.id.ll_notify_dd, "field 'llDD'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy lets the fields still be cleared after this.fragment has been set to null.
        NotifyFragment fragment = this.fragment;
        // A null fragment means unbind has already run, so a second call throws
        // IllegalStateException instead of doing nothing.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the binding drops its own reference to the fragment
        // whatever happens next.
        this.fragment = null;

        // Each field set in the constructor is nulled here. A field added to one list must be
        // added to the other, or the fragment keeps pointing at that view after unbind.
        fragment.tbCall = null;
        fragment.tbSms = null;
        fragment.tbQQ = null;
        fragment.tbWechat = null;
        fragment.tbXhs = null;
        fragment.tbTiktok = null;
        fragment.tbKs = null;
        fragment.tbWeibo = null;
        fragment.tbFengHuang = null;
        fragment.tbXmly = null;
        fragment.tbMeituan = null;
        fragment.tbDD = null;
        fragment.tbFacebook = null;
        fragment.tbTwitter = null;
        fragment.tbWhatsapp = null;
        fragment.tbInstagram = null;
        fragment.tbLinkedin = null;
        fragment.tbMessenger = null;
        fragment.tbSkype = null;
        fragment.tbLine = null;
        fragment.tbAlipay = null;
        fragment.tbTaobao = null;
        fragment.tbKakao = null;
        fragment.tbSnapchat = null;
        fragment.tbGmail = null;
        fragment.tbOther = null;
        fragment.llSnapchat = null;
        fragment.llGmail = null;
        fragment.llOther = null;
        fragment.llXhs = null;
        fragment.llDouyin = null;
        fragment.llKs = null;
        fragment.llWeibo = null;
        fragment.llFenghuang = null;
        fragment.llXmly = null;
        fragment.llMeituan = null;
        fragment.llDD = null;
    }
}
