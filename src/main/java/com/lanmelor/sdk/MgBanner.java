/*
 * Holds one express banner and lets the app replace or release it. The constructor stores the
 * context, code id and listener, then calls onBanner at once, so building an MgBanner already
 * starts a request. Each onBanner call releases the banner it held before building a new one with
 * the same stored key and listener. Library banner callbacks are forwarded to OnBannerAdListener
 * one to one, with only the error message kept.
 */
package com.lanmelor.sdk;

import android.content.Context;
import android.view.View;

import com.lanmelor.interfaces.OnBannerAdListener;
import com.yd.saas.base.interfaces.AdViewBannerListener;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.YdBanner;

public class MgBanner {
    /**
     * Public and read on each onBanner call, so changing codeId or the listener affects the next
     * request.
     */
    public Context context;
    public YdBanner ydBanner;
    public OnBannerAdListener onBannerAdListener;
    public String codeId ;
    public  MgBanner(Context context,String codeId, int width, int height, OnBannerAdListener onBannerAdListener){
        this.context = context;
        this.codeId  = codeId;
        this.onBannerAdListener = onBannerAdListener;
        // Runs after the fields are set, because onBanner reads them.
        onBanner(width,height);
    }

    /**
     * Each call destroys any previous banner, then builds a new YdBanner at the given express size
     * and requests it, replacing the stored reference.
     */
    public void onBanner(int width, int height) {
        if (ydBanner != null) {
            ydBanner.destroy();
        }
        ydBanner = new YdBanner.Builder(context)
                .setKey(codeId)
                .setExpressWidth(width)
                .setExpressHeight(height)
                .setBannerListener(new AdViewBannerListener() {
                    @Override
                    public void onAdExposure() {
                        onBannerAdListener.onShow();

                    }

                    @Override
                    public void onReceived(View adView) {
                        onBannerAdListener.onReceived(adView);
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        onBannerAdListener.onError(ydError.getMsg());
                    }

                    // The price string is dropped, and the listener gets a click with no
                    // arguments.
                    @Override
                    public void onAdClick(String price) {
                        onBannerAdListener.onClick();
                    }

                    @Override
                    public void onClosed() {
                        onBannerAdListener.onClose();
                    }
                }).build();
        // The request starts only after the new banner is stored, so onBannerDestory always sees
        // the latest one.
        ydBanner.requestBanner();
    }

    public void onBannerDestory(){
        // Destroys only the latest banner and does nothing before the first onBanner; the field is
        // left set afterward.
        if (ydBanner!=null){
           ydBanner.destroy();
        }
    }
}
