/*
 * Hosts AiDIalFragment in its container and sets up a toolbar with a back arrow and a tip icon
 * that opens an explanatory dialog. A local broadcast receiver is registered in initData and
 * unregistered in onDestroy, and it finishes the activity when the matching action arrives. The
 * toolbar home button also finishes it.
 */
package com.ixrinex.running.function.aiDial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;
import com.ixrinex.running.function.camera.CameraActivity1;
import com.ixrinex.running.main.App;

import unnamed.FragmentUtils;
import unnamed.ResourceUtils;

public class AiDialActivity extends BaseActivity {

    public AiDIalFragment fragment;

    @BindView(R.id.toolbar_theme_icon)
    public ImageView tipIv;
    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;

    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_theme_menu)
    public TextView toolbarMenu;

    /**
     * Created and registered in registerFinishReceiver; onDestroy unregisters it, so initData must
     * have run before destruction.
     */
    public ActionFinishReceiver receiver;
    public IntentFilter intentFilter;
    public LocalBroadcastManager broadcastManager;
    /**
     * The only action the intent filter accepts.
     */
    public static String ACTION_FINISH = "ACTION_FINISH";

    @Override
    public void initData(Bundle savedInstanceState) {

        registerFinishReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_dial;
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initToolbar() {
        // An empty title keeps the action bar from showing its own text; the custom TextView
        // carries the title instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.ai_dial_title);

        tipIv.setVisibility(View.VISIBLE);
        tipIv.setImageResource(R.mipmap.tip_icon);
        // One dialog is built up front and shown on every tap; its title is hidden and its content
        // set before the first show, when ConfirmDialog copies them into its views.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleHidden(true);
        dialog.setContent(ResourceUtils.getString(R.string.ai_dial_tip));
        tipIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
            }
        });
    }

    public final void registerFinishReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_FINISH);
        receiver = new ActionFinishReceiver();//动态注册广播
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void initView() {
        // After recreation the fragment manager may already hold the fragment in the container, so
        // a new one is added only when none is found, avoiding two copies.
        fragment = (AiDIalFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_ai_dial);
        if (fragment == null) {
            fragment = AiDIalFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_activity_ai_dial);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(receiver);
        App.getInstance().removeActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the navigation arrow set in initToolbar; the event is still passed
        // on to super.
        if (id == android.R.id.home) {

            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * 广播
     */
    public class ActionFinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter lets only ACTION_FINISH through, so finishing also requires
            // CameraActivity1.ACTION_FINISH_NAME to hold that same string; a null action is
            // skipped.
            if (null != action && action.equals(CameraActivity1.ACTION_FINISH_NAME)) {
                finish();
            }
        }
    }

}
