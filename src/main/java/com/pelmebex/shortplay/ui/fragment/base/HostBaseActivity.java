/*
 * Hosts one fragment whose class arrives in the launching intent under PARAM_CLASS, inside a root
 * view built in code. onCreate first makes the window draw edge to edge with a transparent status
 * bar, then stores the extras in mBundle. It builds a vertical LinearLayout holding an optional
 * StatusView strip and a FrameLayout of id 1, then adds the fragment to that frame under HOST_TAG.
 * The fragment is also kept in hostFragment, while mRootView and mStatusView expose the built
 * views to callers and subclasses.
 */
package com.pelmebex.shortplay.ui.fragment.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

import com.pelmebex.alib.common.AndroidRomUtil;
import com.pelmebex.shortplay.ui.fragment.HostFragment;
import com.pelmebex.alib.ui.widget.StatusView;

public class HostBaseActivity extends AppCompatActivity {
    /**
     * Extra key whose Serializable value is the Class of the fragment to host; the class must
     * extend HostFragment because the created instance is cast to it.
     */
    public static String PARAM_CLASS = "PARAM_CLASS";
    /**
     * Tag used both when adding the fragment and when looking it up after recreation, so the two
     * uses must stay equal.
     */
    public static String HOST_TAG="host_activity:tag";
    private static final String TAG = "HostBaseActivity";
    public ViewGroup mRootView;
    public Bundle mBundle;
    public Fragment fragment1;
    public View mStatusView;
    public HostFragment hostFragment;

    private void setupRootView() {
        try {
            LinearLayout linearLayout = new LinearLayout(this);
            try {
                // When the extras carry immersive=true a StatusView strip is placed above the
                // content; if mBundle is null the resulting exception is caught here and the
                // layout is built without the strip.
                if (mBundle.getBoolean("immersive")) {
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    StatusView statusBar = new StatusView(this);
                    // 设置默认颜色
                    statusBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    linearLayout.addView(statusBar);
                    mStatusView = statusBar;
                }
            } catch (Exception e) {
            }

            FrameLayout frameLayout = new FrameLayout(this);
            // Id 1 is the container id passed to the fragment transaction in onCreate, so both
            // must change together.
            frameLayout.setId(1);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout.addView(frameLayout);
            setContentView(linearLayout);
            // mRootView is the inner frame that holds the fragment, not the outer LinearLayout.
            mRootView = frameLayout;
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window flags are applied before super.onCreate and before any content view exists.
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        mBundle = getIntent().getExtras();
        // This call replaces the visibility flags set just above with LAYOUT_FULLSCREEN plus
        // LIGHT_STATUS_BAR, so LAYOUT_STABLE does not survive.
        setDarkStatusBar(true);
        // setupRootView reads mBundle, so the extras must be stored before it runs.
        setupRootView();
        Class clz= (Class) getIntent().getSerializableExtra(PARAM_CLASS);
        String name=clz.getName();
        Log.d("HostBaseActivity", "onCreate: name:"+name);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment restored = fragmentManager.findFragmentByTag(HOST_TAG);
        // After recreation the FragmentManager already holds the fragment under HOST_TAG, so it is
        // reused instead of adding a second copy; a fresh start, or a saved state without that
        // fragment, falls through and creates one.
        if (savedInstanceState != null && restored != null) {
            hostFragment = (HostFragment) restored;
            return;
        }
        FragmentFactory fragmentFactory = fragmentManager.getFragmentFactory();
        // The fragment is created by class name through the manager's FragmentFactory and receives
        // all intent extras as its arguments.
        Fragment fragment=fragmentFactory.instantiate(this.getClassLoader(),name);
        fragment.setArguments(getIntent().getExtras());
        hostFragment = (HostFragment)fragment;
        fragmentManager.beginTransaction().add(1, fragment, HOST_TAG).commit();//将Fragment添加进来
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * true requests dark status bar icons on a transparent bar through LIGHT_STATUS_BAR; false
     * keeps only layout-fullscreen and leaves the bar color as it was. When
     * AndroidRomUtil.isMIUI() returns true the same flag is also passed to
     * AndroidRomUtil.changeMiuiStatus.
     */
    public void setDarkStatusBar(boolean darkStatusBar){
        if(darkStatusBar) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }else{
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (AndroidRomUtil.isMIUI()) {
            AndroidRomUtil.changeMiuiStatus(this,darkStatusBar);
        }
    }
}
