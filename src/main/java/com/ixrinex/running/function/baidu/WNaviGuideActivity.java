/*
 * Runs a Baidu walking-navigation screen with the same Bluetooth-driven snapshot and upload state
 * machine as the bike screen. onCreate registers responseListener, turns on the calorie and
 * location display, centres the map on BNaviMainActivity's last position, draws the walking route
 * and starts walking navigation. onReceive moves state from 0 to 1 on a CropParams 0xDB packet
 * below 600 high, and from 1 to 2 on 0x85, taking a snapshot through WalkSnapshotCallback.
 * onResponse starts the upload in state 3, and the upload callbacks return state to 1. The
 * navigation callbacks only log, and unlike the bike screen onDestroy does not release the
 * navigation engine.
 */
package com.ixrinex.running.function.baidu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.daltenix.cg.baiduNav.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.walknavi.WalkNavigateHelper;
import com.baidu.mapapi.walknavi.adapter.IWNaviStatusListener;
import com.baidu.mapapi.walknavi.adapter.IWRouteGuidanceListener;
import com.baidu.mapapi.walknavi.adapter.IWTTSPlayer;
import com.baidu.mapapi.walknavi.model.WalkNaviDisplayOption;
import com.jieli.jl_rcsp.task.TaskListener;
import com.ixrinex.library.command.CommandCode;

import unnamed.BleEventRegistry;
import unnamed.BluetoothCommandManager;
import unnamed.CommandListener;
import unnamed.ConnectionManager;
import unnamed.CountDownTimer;
import unnamed.CropParams;
import unnamed.FileBrowser;
import unnamed.HexUtils;
import unnamed.Logger;
import unnamed.WalkSnapshotCallback;

public class WNaviGuideActivity extends ComponentActivity {

    /**
     * Walking-navigation singleton fetched in onCreate; the lifecycle methods use it unchecked, so
     * they rely on onCreate having run first.
     */
    public WalkNavigateHelper naviHelper;

    /**
     * Assigned together with mapView, but takeSnapshot reads the map through mapView, not through
     * this field.
     */
    public BaiduMap baiduMap;
    public MapView mapView;
    /**
     * Set only after BNaviMainActivity.walkingRouteLine has been drawn without an exception.
     */
    public WalkingRouteOverlay routeOverlay;
    
    // 导航模式：0-不处理，1-升降架处理
    public int naviMode = 0; // 0:导航不处理，1:导航升降架处理
    
    /**
     * 收发指令
     */
    public final ConnectionManager dispatcher = ConnectionManager.getInstance();
    public final static String TAG = WNaviGuideActivity.class.getSimpleName();
    /**
     * The file that sendPhotoFile uploads; while it is empty the upload is skipped and state stays
     * at 3.
     */
    public String filePath = "";
    public BluetoothCommandManager bleManager = null;
    public FileBrowser transferHelper;

    public final CountDownTimer taskQueue = new CountDownTimer();

    public final CountDownTimer.TickCallback timerCallback = this::onTimerTick;
    /**
     * Tick handler: snapshots only while the activity is not finishing, so a tick during shutdown
     * does nothing.
     */
    private void onTimerTick() {
        Logger.info(TAG, "onCreate: 计时器执行 ");
        if (!isFinishing()) {
            takeSnapshot();
        }
    }

    /**
     * 最后接收到的包
     */
    public CropParams lastPacket;

    // 当前状态：0 初始，1 指令0xDB(0x85)发送完成；2 触发前; 3 DB发送的数据回复0xDC，4发送照片中
    public int state = 0;

    /**
     * Only state 3 starts a transfer, and state moves to 4 before sendFile, so a repeated
     * COMMAND_SET_SEND_FILE_TYPE response during the upload is ignored. Finish, cancel and error
     * all return to 1, so the next 0x85 can take a new snapshot.
     */
    public final void sendPhotoFile() {
        if (filePath.isEmpty()) {
            Log.e(TAG, "sendPhotoFile: filePath 路径为空");
            return;
        }
        if(state == 3){
            state = 4;
            transferHelper.sendFile(filePath, new TaskListener() {
                @Override
                public void onBegin() {
                    Log.e(TAG, "onBegin:");
                }

                @Override
                public void onProgress(int progress) {
                    Log.e(TAG, "onProgress: progress = " + progress);
                }

                @Override
                public void onCancel(int reason) {
                    Log.e(TAG, "onCancel: i = " + reason);
                    state = 1;
                }

                @Override
                public void onFinish() {
                    Log.e(TAG, "onFinish:");
                    // A finished, cancelled or failed upload returns state to 1, ready for the
                    // next 0x85.
                    state = 1;
                }

                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, "onError: i = " + i + ", s = " + s);
                    state = 1;

                }
            });
        }
    }

    public final void takeSnapshot() {
        // mapView is set only when naviHelper.onCreate returned a view, so without one no
        // snapshot is taken.
        if (mapView == null) {
            return;
        }
        // The snapshot image is delivered to a WalkSnapshotCallback built with this activity.
        mapView.getMap().snapshot(new WalkSnapshotCallback(WNaviGuideActivity.this));
    }

    // 添加监听者
    public final CommandListener responseListener = new CommandListener() {
        @Override
        public void onResponse(byte type) {
            Logger.debug(TAG, "onResponse: 响应type = " + HexUtils.toHexString(new byte[]{type}));
            // Only COMMAND_SET_SEND_FILE_TYPE in state 3 leads to an upload; the other response
            // types listed are logged and nothing else happens.
            switch (type) {
                case (byte) 0xDB:
                    break;
                case CommandCode.COMMAND_SET_SEND_FILE_TYPE:
                    if (state == 3) {
                        sendPhotoFile();
                    }
                    break;
                case (byte) 0x85:
                    break;
            }
        }

        @Override
        public void onReceive(byte type, Object object) {
            Logger.debug(TAG, "onReceive: type = " + HexUtils.toHexString(new byte[]{type}) + ",obj = " + object);
            switch (type) {
                case (byte) 0xDB: // 升降架收到APP的指令，接收到升降信息
                    // The packet must be a CropParams with height below 600. For example, 450
                    // becomes lastPacket and moves state 0 to 1, while 600 or more is ignored.
                    // Once state is past 0, valid packets only refresh lastPacket.
                    if (object instanceof CropParams) {
                        CropParams params = (CropParams) object;
                        if (params.getCropHeight() < 600) { // 合理区间
                            lastPacket = params;
                            if (state == 0) { // 处于初始态
                                state = 1;
                            }
                        }
                    }
                    break;
                case (byte) 0x85:
                    Logger.debug(TAG, "onReceive: type = 0x85");
                    // Replies with 0x07 on every 0x85, whatever the state, but only state 1 moves
                    // to 2 and takes a snapshot. An 0x85 in state 0, 2, 3 or 4 therefore gets the
                    // reply only.
                    BluetoothCommandManager.getInstance().sendByteValue((byte)0x07);
                    if ((state == 1)) {
                        state = 2;
                        takeSnapshot();
                    }
                    break;
                case (byte) 0x86:
                    break;
            }
        }
    };

    /**
     * Teardown order: stop the dispatcher, quit walking navigation, unregister responseListener so
     * no later command changes state, then stop any upload and clear the transfer cache before
     * super. The walking engine is not uninitialised here.
     */
    @Override
    public void onDestroy() {
        dispatcher.stop();
        naviHelper.quit();
        BleEventRegistry.getInstance().unregister(responseListener);
        transferHelper.stopSendFile();
        transferHelper.clearCache();
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
        naviHelper.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        naviHelper.resume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering first lets Bluetooth commands that arrive during setup reach the state
        // machine. The fresh CropParams keeps lastPacket non-null until a valid 0xDB replaces it.
        BleEventRegistry.getInstance().register(responseListener);
        lastPacket = new CropParams();
        bleManager = BluetoothCommandManager.getInstance();
        transferHelper = FileBrowser.getInstance();
        naviHelper = WalkNavigateHelper.getInstance();
        
        WalkNaviDisplayOption option = new WalkNaviDisplayOption();
        // 确保关键UI组件显示
        option.showCalorieLayoutEnable(true); // 显示卡路里布局
        option.showLocationImage(true); // 显示位置图标
        naviHelper.setWalkNaviDisplayOption(option);
        
        Intent intent = getIntent();
        // A missing navi_mode extra reads as 0; only the value 1 requests the picture size from
        // the device.
        naviMode = intent.getIntExtra("navi_mode", 0);
        if (naviMode == 1) {
            bleManager.requestPictureSize();
        }
        View view = null;
        try {
            // A null view skips the content view, map and route setup entirely. Exceptions there
            // are caught and printed, so the listeners below are still installed and navigation
            // still starts.
            view = naviHelper.onCreate(WNaviGuideActivity.this);
            if (view != null) {
                setContentView(view);
                mapView = naviHelper.getNaviMap();
                baiduMap = mapView.getMap();
                
                // 从MainActivity获取位置数据并更新地图
                baiduMap.setMyLocationData(BNaviMainActivity.myLocationData);
                    
                // 设置地图中心点为当前位置
                LatLng currentLatLng = BNaviMainActivity.lastLatLng;
                // Jumps to BNaviMainActivity.lastLatLng, then animates to the same point at zoom
                // 40.0f. If lastLatLng is null, the latitude read throws and the catch skips the
                // route overlay.
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(currentLatLng));
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(currentLatLng.latitude, currentLatLng.longitude), 40.0f);
                baiduMap.animateMapStatus(mapStatusUpdate);
                
                // 添加步行路线覆盖物
                WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
                // Uses BNaviMainActivity.walkingRouteLine, the walking route shared through that
                // class's static field, not the bike route.
                overlay.setData(BNaviMainActivity.walkingRouteLine);
                overlay.addToMap();
                this.routeOverlay = overlay;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Exiting navigation or returning to the foreground is only logged; the activity is not
        // finished here.
        naviHelper.setWalkNaviStatusListener(new IWNaviStatusListener() {
            @Override
            public void onNaviExit() {
                Logger.info("WNaviGuideActivity", "onNaviExit: ");
            }

            @Override
            public void onBackToForeground() {
                Logger.info("WNaviGuideActivity", "onBackToForeground: ");
            }
        });
        // No speech is played: playTTSText only logs the text and its state code, and getTTSState
        // and initTTs both return 0.
        naviHelper.setTTsPlayer(new IWTTSPlayer() {


            @Override
            public int getTTSState() {
                return 0;
            }

            @Override
            public int initTTs(String s) {
                return 0;
            }

            @Override
            public void playTTSText(String s, int i) {
                Logger.info("WNaviGuideActivity", "playTTSText: " + s+", state: " + i);
            }

        });
        // Each guidance event, including reroute failure and arrival, is only logged; none of them
        // changes state or ends the activity.
        naviHelper.setRouteGuidanceListener(WNaviGuideActivity.this, new IWRouteGuidanceListener(){
            public void onRouteGuideIconUpdate(Drawable icon) {
                Logger.info("WNaviGuideActivity", "onRouteGuideIconUpdate: ");
            }
            @Override
            public void onRouteFarAway(String s, Drawable drawable) {
                Logger.info("WNaviGuideActivity", "onRouteFarAway: " + s);
            }

            @Override
            public void onRouteNearBy(String s, Drawable drawable) {
                Logger.info("WNaviGuideActivity", "onRouteNearBy: " + s);
            }

            @Override
            public void onRouteMatchRoad(String s, Drawable drawable) {
                Logger.info("WNaviGuideActivity", "onRouteMatchRoad: " + s);
            }

            @Override
            public void onRoutePassIntersection(Drawable drawable) {
                Logger.info("WNaviGuideActivity", "onRoutePassIntersection: ");
            }

            @Override
            public void onReRouteCalculateStart() {
                Logger.info("WNaviGuideActivity", "onReRouteCalculateStart: ");
            }

            @Override
            public void onReRouteCalculateSuccess() {
                Logger.info("WNaviGuideActivity", "onReRouteCalculateSuccess: ");
            }

            @Override
            public void onReRouteCalculateFail(int i) {
                Logger.info("WNaviGuideActivity", "onReRouteCalculateFail: ");
            }

            @Override
            public void onInitCallBack(int i, String s) {
                Logger.info("WNaviGuideActivity", "onInitCallBack: ");
            }

            @Override
            public void onPrepareRefreshWebView() {
                Logger.info("WNaviGuideActivity", "onPrepareRefreshWebView: ");
            }

            @Override
            public void onFinishRefreshWebView() {
                Logger.info("WNaviGuideActivity", "onFinishRefreshWebView: ");
            }

            @Override
            public void onStartRefreshWebView() {
                Logger.info("WNaviGuideActivity", "onStartRefreshWebView: ");
            }

            @Override
            public void onPrepareLoadData() {
                Logger.info("WNaviGuideActivity", "onPrepareLoadData: ");
            }

            @Override
            public void onArriveDest() {
                Logger.info("WNaviGuideActivity", "onArriveDest: ");
            }
        });
        
        // 启动步行导航
        boolean result = naviHelper.startWalkNavi(WNaviGuideActivity.this);
        // The start result is only logged, so a false result leaves the screen open without
        // walking navigation.
        Logger.info(TAG, "startWalkNavi result : " + result);
    }

}
