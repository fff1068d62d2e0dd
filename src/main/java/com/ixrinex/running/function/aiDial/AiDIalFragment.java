/*
 * Shows a grid of AI dial styles and a grid of recently generated images, and mirrors the progress
 * of the shared AiDialFunction instance in one reusable ConfirmDialog. initData fills both lists,
 * builds a main-looper Handler, starts capture and registers a state listener and an image
 * ProgressCallback. Each callback only posts a message code, and the Handler turns that code into
 * dialog updates on the UI thread. Tapping a style moves the selection flag, saves the position
 * and asks AiDialFunction to refresh. onDestroy stops capture, resets the function and clears both
 * listeners.
 */
package com.ixrinex.running.function.aiDial;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.bean.AiDialImgBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AiDialFunction;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.Logger;
import unnamed.ProgressCallback;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;

/**
 * @Description: AI表盘
 */
public class AiDIalFragment extends BaseFragment {

    public static final String TAG = AiDIalFragment.class.getSimpleName();

    @BindView(R.id.ai_dial_style_rv)
    public RecyclerView styleRv;
    @BindView(R.id.ai_dial_history_rv)
    public RecyclerView historyRv;
    @BindView(R.id.empty_rl)
    public RelativeLayout emptyRl;
    /**
     * Passed to AiDialAdapter in initView; initStyles fills it, and the click handler changes
     * entries through the adapter's getData and setData.
     */
    public List<AiDialImgBean> styleList = new ArrayList<>();
    /**
     * Passed to AiHistoryImgAdapter; initHistory only appends, so the state listener clears it
     * before each reload to avoid duplicate entries.
     */
    public List<AiDialImgBean> historyList = new ArrayList<>();
    public AiDialAdapter styleAdapter;
    public AiHistoryImgAdapter historyAdapter;
    /**
     * Position of the style whose selected flag is set, or -1 when none; the click handler uses it
     * to clear the old flag before setting the new one.
     */
    public int selectedIndex = -1;
    /**
     * One dialog reused for the making and transfer states; it is created in initView, and the
     * Handler ignores every message while it is still null.
     */
    public ConfirmDialog loadingDialog;
    public Handler handler = null;
    /**
     * Codes carried in Message.what from the image callbacks to the Handler; only MSG_PROGRESS
     * also carries a payload, the percent as an Integer in obj.
     */
    public final int MSG_MAKING = 0, MSG_END = 1, MSG_TRANSFER = 2, MSG_PROGRESS = 3, MSG_FINISH = 4, MSG_ERROR = 5;

    /**
     * Packs the given string into the arguments bundle under the key param1.
     */
    public static AiDIalFragment newInstance(String param1) {
        AiDIalFragment fragment = new AiDIalFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initHistory touches historyRv and emptyRl, so the bound views must already be set when
        // initData runs.
        initStyles();
        initHistory();

        // Bound to the main looper so that dialog changes run on the UI thread, whatever thread
        // the callbacks below fire on.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (loadingDialog == null) {
                    return;
                }
                switch (msg.what) {
                    // Making state: the button stays enabled, and its listener set in initView
                    // cancels image generation.
                    case MSG_MAKING:
                        loadingDialog.setTitle(ResourceUtils.getString(R.string.ai_dial_making));
                        loadingDialog.setContent(ResourceUtils.getString(R.string.ai_dial_making_tip));
                        loadingDialog.setTitleHidden(false);
                        loadingDialog.setButtonEnabled(true);
                        loadingDialog.show();
                        break;
                    case MSG_END:
                        loadingDialog.dismiss();
                        break;
                    // Transfer state: the button is disabled so its click listener cannot fire,
                    // and MSG_PROGRESS later writes the percent onto it.
                    case MSG_TRANSFER:
                        loadingDialog.setTitle(ResourceUtils.getString(R.string.ai_dial_transfer));
                        loadingDialog.setContent(ResourceUtils.getString(R.string.ai_dial_making_tip));
                        loadingDialog.setTitleHidden(false);
                        loadingDialog.setButtonEnabled(false);
                        loadingDialog.show();
                        break;
                    case MSG_PROGRESS:
                        // obj holds the Integer boxed by onProgress, so the cast unboxes it; for
                        // progress 42 the button reads the transferring label followed by 42%.
                        int msgTime = (int) msg.obj;
                        String strTime = "传输中..." + msgTime + "%";
                        loadingDialog.setButtonText(strTime);
                        break;
                    case MSG_FINISH:
                        loadingDialog.dismiss();
                        break;
                    // Finish, end and error all just close the dialog.
                    case MSG_ERROR:
                        loadingDialog.dismiss();
                        break;
                }
            }
        };

        // Capture is started here and stopped in onDestroy, so each fragment instance brackets its
        // own capture.
        AiDialFunction.getInstance().start();
        AiDialFunction.getInstance().sendCaptureStart();
        AiDialFunction.getInstance().setStateListener(new AiDialFunction.StateListener() {
            @Override
            public void onState(byte state) {
                // The state byte is ignored; any state change reloads the history on the main
                // thread, clearing first because initHistory appends.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        historyList.clear();
                        initHistory();
                        historyAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        // Every callback only enqueues a message code and the Handler does the dialog work, so
        // handler must be assigned before this registration.
        AiDialFunction.getInstance().setImageCallback(new ProgressCallback() {

            @Override
            public void onStart() {
                Message msg = new Message();
                msg.what = MSG_TRANSFER;
                handler.sendMessage(msg);
            }

            // onStop maps to the making state, not to closing the dialog.
            @Override
            public void onStop() {
                Message msg = new Message();
                msg.what = MSG_MAKING;
                handler.sendMessage(msg);
            }

            @Override
            public void end() {
                Message msg = new Message();
                msg.what = MSG_END;
                handler.sendMessage(msg);
            }

            @Override
            public void onError() {
                Message msg = new Message();
                msg.what = MSG_ERROR;
                handler.sendMessage(msg);
            }

            @Override
            public void onFinish() {
                Message msg = new Message();
                msg.what = MSG_FINISH;
                handler.sendMessage(msg);
            }

            @Override
            public void onProgress(int progress) {
                Message msg = new Message();
                msg.what = MSG_PROGRESS;
                msg.obj = progress;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_dial;
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initView(View mView) {
        // ConfirmDialog calls this on a button tap before dismissing itself, so a tap during the
        // making state cancels generation.
        loadingDialog = new ConfirmDialog(getActivity());
        loadingDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onClick() {
                AiDialFunction.getInstance().cancelImageGeneration();
            }
        });
        // Both grids use three columns.
        historyRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        historyAdapter = new AiHistoryImgAdapter(getContext(), historyList);
        historyRv.setAdapter(historyAdapter);

        styleRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        styleAdapter = new AiDialAdapter(getContext(), styleList);
        styleRv.setAdapter(styleAdapter);
        styleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // -1 means no prior selection, so only the tapped item is flagged; otherwise the
                // old item is unflagged first. Example: with item 2 selected, tapping 5 clears 2,
                // flags 5, sets selectedIndex to 5 and stores 5.
                if (selectedIndex == -1) {
                    AiDialImgBean bean = styleAdapter.getData().get(position);
                    bean.setSelected(true);
                    // setData replaces the entry at that position and refreshes that cell, so its
                    // select icon updates.
                    styleAdapter.setData(position, bean);
                    selectedIndex = position;
                    // The saved position is what initStyles reads back to restore the selection on
                    // the next open; refreshStyle is called only after it is saved.
                    SettingsStore.getInstance().setAiDialStyle(position);
                    AiDialFunction.getInstance().refreshStyle();
                } else {
                    // Tapping the already selected item clears and resets the same flag, leaving
                    // the selection unchanged but saving and refreshing again.
                    AiDialImgBean lastBean = styleAdapter.getData().get(selectedIndex);
                    lastBean.setSelected(false);
                    styleAdapter.setData(selectedIndex, lastBean);

                    AiDialImgBean bean = styleAdapter.getData().get(position);
                    bean.setSelected(true);
                    styleAdapter.setData(position, bean);
                    selectedIndex = position;
                    SettingsStore.getInstance().setAiDialStyle(position);
                    AiDialFunction.getInstance().refreshStyle();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing both listeners removes this fragment's callbacks from the shared instance
        // returned by getInstance, so they stop posting to this Handler after destruction.
        AiDialFunction.getInstance().sendCaptureStop();
        AiDialFunction.getInstance().reset();
        AiDialFunction.getInstance().clearStateListener();
        AiDialFunction.getInstance().clearImageCallback();

        // The dialog is dismissed if it is still open as the fragment goes away.
        if(loadingDialog != null && loadingDialog.isShowing()) {
            if(loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Builds the eight fixed styles, each with an id, a sample image address and a localized name;
     * list order defines the position stored in settings.
     */
    public final void initStyles() {
        String p1 = ResourceUtils.getString(R.string.ai_dial_style_1);
        String p2 = ResourceUtils.getString(R.string.ai_dial_style_2);
        String p3 = ResourceUtils.getString(R.string.ai_dial_style_3);
        String p4 = ResourceUtils.getString(R.string.ai_dial_style_4);
        String p5 = ResourceUtils.getString(R.string.ai_dial_style_5);
        String p6 = ResourceUtils.getString(R.string.ai_dial_style_6);
        String p7 = ResourceUtils.getString(R.string.ai_dial_style_7);
        String p8 = ResourceUtils.getString(R.string.ai_dial_style_8);

        styleList.add(new AiDialImgBean("205", "https://watch-static.cdn.bcebos.com/aigc/sample/v2/205_1.png", p1));
        styleList.add(new AiDialImgBean("106", "https://watch-static.cdn.bcebos.com/aigc/sample/v2/106_1.png", p2));
        styleList.add(new AiDialImgBean("105", "https://watch-static.cdn.bcebos.com/aigc/sample/v2/105_1.png", p3));
        styleList.add(new AiDialImgBean("101", "https://watch-static.cdn.bcebos.com/aigc/sample/v2/101_1.png", p4));
        styleList.add(new AiDialImgBean("303", "https://watch-static.cdn.bcebos.com/aigc/sample/v2/303_1.png", p5));
        styleList.add(new AiDialImgBean("302", "https://watch-static.cdn.bcebos.com/aigc/sample/v2/302_1.png", p6));
        styleList.add(new AiDialImgBean("305", "https://watch-static.cdn.bcebos.com/aigc/sample/v2/305_1.png", p7));
        styleList.add(new AiDialImgBean("306", "https://watch-static.cdn.bcebos.com/aigc/sample/v2/306_1.png", p8));

        //读取配置,选中保存的风格
        int styleIndex = SettingsStore.getInstance().getAiDialStyle();
        // Selects the entry whose position equals the saved index; a saved value outside 0 to 7,
        // such as -1 or 8, selects nothing and leaves selectedIndex at -1.
        int i = 0;
        for (AiDialImgBean bean : styleList) {
            if (i == styleIndex) {
                bean.setSelected(true);
                selectedIndex = i;
                break;
            }
            i++;
        }
    }

    public final void initHistory() {
        // Each recent image path becomes one entry with an empty second field; when there are none
        // the method returns before touching the views, leaving their visibility unchanged.
        String[] paths = AiDialFunction.getInstance().getRecentImages();
        Logger.log(TAG, "paths.length:" + paths.length);
        if (paths.length == 0) {
            return;
        } else {
            // Shows the grid and hides the empty placeholder once at least one path exists.
            historyRv.setVisibility(View.VISIBLE);
            emptyRl.setVisibility(View.GONE);
        }

        for (int i = 0; i < paths.length; i++) {
            historyList.add(new AiDialImgBean(paths[i], ""));
        }
    }
}
