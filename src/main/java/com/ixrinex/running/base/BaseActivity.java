/*
 * Runs a fixed sequence of hooks in onCreate around setContentView and ButterKnife binding, and
 * undoes the binding in onDestroy. It also requests runtime permissions, keeping the caller's
 * callback until onRequestPermissionsResult reports which permissions were refused.
 */
package com.ixrinex.running.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.PermissionCallback;

/**
 * Base of the app's screens: sets the layout, binds ButterKnife, then calls the hooks in order.
 * Each screen overrides the hooks it needs; the others do nothing.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Tags this class's permission request; results with any other code pass through untouched.
     */
    private static final int REQUEST_PERMISSIONS = 1000;

    public Context context;
    public Unbinder unbinder;
    private PermissionCallback permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any hook runs, so each hook can use context.
        context = this;
        Bundle extras = getIntent().getExtras();
        // The hooks from here to onCreateExtras run before setContentView, so neither views nor
        // ButterKnife bindings exist yet.
        onPreCreate(savedInstanceState);
        initSavedState(savedInstanceState);
        initBundle(extras);
        handleExtras(extras);
        onCreateExtras(extras);
        setContentView(getLayoutId());
        // Bound right after the layout is set. Every hook from initTitle on can use bound views,
        // including the abstract initView.
        unbinder = ButterKnife.bind(this);
        initTitle(extras);
        initData(savedInstanceState);
        initData();
        initToolbar();
        setupToolbar();
        initView();
        initListener();
        initListeners();
        initEvents();
        onSetupListeners();
        onPostInit();
        afterInit();
    }

    @Override
    protected void onDestroy() {
        onDestroyData();
        // Guarded and nulled so that unbind runs at most once per bind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }

    /**
     * Asks for the permissions not yet granted; the callback hears the result.
     */
    public void checkPermissions(List<String> permissions, PermissionCallback callback) {
        // Only one callback is kept, so a second call before the result arrives replaces the
        // first.
        permissionCallback = callback;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // When nothing is missing, onGranted runs at once and no dialog is shown.
            callback.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || permissionCallback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty result, with no grants and no denials, goes to onDenied with an empty list
        // rather than to onGranted.
        if (denied.isEmpty() && grantResults.length > 0) {
            permissionCallback.onGranted();
        } else {
            permissionCallback.onDenied(denied);
        }
    }

    /**
     * Passed to setContentView during onCreate.
     */
    public abstract int getLayoutId();

    public abstract void initView();

    public void onPreCreate(Bundle savedInstanceState) {
    }

    public void initSavedState(Bundle savedInstanceState) {
    }

    public void initBundle(Bundle extras) {
    }

    public void handleExtras(Bundle extras) {
    }

    public void onCreateExtras(Bundle extras) {
    }

    public void initTitle(Bundle extras) {
    }

    public void initToolbar() {
    }

    public void setupToolbar() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void initEvents() {
    }

    public void onSetupListeners() {
    }

    public void onPostInit() {
    }

    public void afterInit() {
    }

    public void onDestroyData() {
    }
}
