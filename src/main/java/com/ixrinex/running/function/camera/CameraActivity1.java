/*
 * Shows a live camera preview on a SurfaceView, takes photos from the shutter button or a local
 * broadcast, and saves them to the gallery after rotating or mirroring them. When bit 15 of the
 * watch's function flags is set, it also registers a Bluetooth listener that sends downscaled
 * preview snapshots to the watch. A sendState chain drives this: size parameters enable sending, a
 * watch request triggers a PixelCopy of the surface into a cached file, and a later
 * acknowledgement starts the file transfer. takeState holds capture and send back while a shot is
 * in progress. The camera is opened in onResume and released in onPause or surfaceDestroyed, and
 * onStop finishes the activity, so each visit builds a fresh instance.
 */
package com.ixrinex.running.function.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.PixelCopy;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jieli.jl_rcsp.task.TaskListener;
import com.ixrinex.bmwear.R;
import com.ixrinex.library.command.CommandCode;
import com.ixrinex.running.main.App;

import java.util.ArrayList;
import java.util.List;

import unnamed.BleEventRegistry;
import unnamed.CameraConfig;
import unnamed.CommandListener;
import unnamed.CropParams;
import unnamed.FileBrowser;
import unnamed.FileUtils3;
import unnamed.HexUtils;
import unnamed.ImageSaver;
import unnamed.ImageUtils;
import unnamed.BluetoothCommandManager;
import unnamed.Logger;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.ToastUtils2;
import unnamed.WeatherUtils;
import unnamed.ConsumerAction;
import unnamed.PermissionResult;
import unnamed.PermissionRequester;

/**
 * Acts as its own surface callback, so the preview follows the SurfaceView lifecycle, and as the
 * click handler for every button found in initView.
 */
public class CameraActivity1 extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Cleared when takePicture is issued and set again only after the picture thread has saved the
     * image and restarted the preview, so overlapping shots are dropped rather than queued.
     */
    boolean safeToTakePicture = true;
    private LocalBroadcastManager localBroadcastManager;
    private CameraReceiver cameraReceiver;
    private IntentFilter intentFilter;
    /**
     * Local broadcast actions handled by CameraReceiver: the first triggers the same path as the
     * shutter button, the second closes the activity.
     */
    public static String ACTION_TAKE_PICTURES = "action_take_pictures";
    public static String ACTION_FINISH_NAME = "ACTION_FINISH";

    private ImageButton openLight;
    View focusIndex;
    private View bootomRly;

    private SurfaceHolder surfaceHolder;

    SurfaceView surfaceView;
    private Camera camera;
    private PermissionRequester rxPermissions;
    private MediaPlayer shootMP;

    /**
     * 记录相机ID 默认摄像机 0 前置摄像头  1
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Accumulated zoom index, kept between 0 and the camera's getMaxZoom() by zoomBy; it is not
     * reset when the camera is switched.
     */
    private int currentZoom = 0;
    private SettingsStore settingsStore;
    /**
     * Mask for bit 15 (value 32768) of the stored function-config word; onCreate tests it to
     * decide whether the watch preview path is enabled at all.
     */
    private static final int BLE_FUNCTION_CONFIG1_CAMERA = 1 << 15;
    private FileBrowser fileBrowser;
    private CropParams cropParams;


    /**
     * Shared scale for the three state fields below; sendState also uses BUSY+1, BUSY+2 and BUSY+3
     * as further stages of one preview transfer.
     */
    private final int STATE_IDLE = 0;
    private final int STATE_BUSY = 1;
    private boolean isCameraSupported = false;

    /**
     * Main-looper handler; message what 0 shows the save-success toast and 1 the save-failure
     * toast, and the focus indicator also uses it to hide itself after a delay.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String saveSuccessTip = getString(R.string.camera_activity_save_print_success);
                    ToastUtils2.show(CameraActivity1.this.getBaseContext(), saveSuccessTip);
                    break;
                case 1:
                    String saveFailureTip = getString(R.string.camera_activity_save_print_failure);
                    ToastUtils2.show(CameraActivity1.this.getBaseContext(), saveFailureTip);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Parameters fetched by focusAt and edited in place by setFocusArea before being applied, so
     * setFocusArea must only run after focusAt has refreshed this field.
     */
    private Camera.Parameters parameters;
    /**
     * Distance between the two fingers at ACTION_POINTER_DOWN; it is not updated while moving, so
     * every MOVE event measures the pinch against this starting distance.
     */
    private float fingerDis;

    /**
     * Registered through LocalBroadcastManager in setupListeners and unregistered in onDestroy, so
     * only broadcasts sent inside this app reach it.
     */
    public class CameraReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                if (intent.getAction().equals(ACTION_TAKE_PICTURES)) {
                    takePhoto();
                } else if (intent.getAction().equals(ACTION_FINISH_NAME)) {

                    finish();
                }
            }

        }
    }

    /**
     * 1 for a single finger, 2 once a second finger lands more than 10 px from the first; touchX
     * and touchY keep the last ACTION_DOWN point, which the click listener uses as the focus spot.
     */
    int touchMode = 0;
    float touchX, touchY;


    // 放大缩小幅度
    private void zoomBy(int zoomFactor) {
        // Any camera failure, including a null camera after a switch or release, is caught and
        // logged so a pinch never crashes the activity.
        try {
            Camera.Parameters parameters = camera.getParameters();

            Log.d("Camera", "Is support Zoom " + parameters.isZoomSupported());

            if (!parameters.isZoomSupported())// 如果不支持缩放功还返回
                return;
            // Clamp example with max zoom 30: current 29 plus factor 3 gives 32, stored as 30;
            // current 1 plus factor -2 gives -1, stored as 0.
            currentZoom = currentZoom + zoomFactor;
            if (currentZoom < 0)// 表示缩小
                currentZoom = 0;
            else if (currentZoom > parameters.getMaxZoom())
                currentZoom = parameters.getMaxZoom();

            if (parameters.isSmoothZoomSupported()) {// 如果支持平滑缩放
                camera.startSmoothZoom(currentZoom);
            } else {
                parameters.setZoom(currentZoom);// 设置相机的缩放值
                camera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 延迟后自动对焦
    private void autoFocusAfterDelay() {
        // The 100 ms wait runs on a new thread so the UI is not blocked. On success,
        // configureCamera puts back focus mode AUTO, the sizes and the surface layout.
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The camera field can be released and nulled by a switch or pause during the
                // sleep, so it is read again here before use.
                if (camera == null) return;//前后切换时相机为null
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (success) {
                            configureCamera(camera);//调整相机参数
                        }

                    }
                });
            }
        }.start();


    }

    /**
     * Called from onDestroy; the camera_mode extra is read but its value is not used. Control code
     * 2 is sent only when WeatherUtils reports default unit mode.
     */
    private void startRemoteControl() {
        getIntent().getIntExtra("camera_mode", 0);

        if (WeatherUtils.isDefaultUnitMode()) {
            BluetoothCommandManager.getInstance().sendCameraControl(2);
        }
    }

    /**
     * Called from onCreate only when the watch camera feature bit is set, and only in default unit
     * mode it asks the watch for its picture size.
     */
    private void stopRemoteControl() {
        if (WeatherUtils.isDefaultUnitMode()) {
            BluetoothCommandManager.getInstance().requestPictureSize();
        }
    }

    /**
     * Sends control code 0 only when the activity was started without a camera_mode extra, or with
     * 0, and default unit mode is on.
     */
    private void startRemoteControlForDefaultMode() {
        int cameraMode = getIntent().getIntExtra("camera_mode", 0);

        if (WeatherUtils.isDefaultUnitMode()) {
            if (cameraMode == 0) {
                BluetoothCommandManager.getInstance().sendCameraControl(0);
            }
        }
    }


    Bitmap previewBitmap = null;          //相机预览位图

    private String filePath = "";
    /**
     * Watch preview pipeline: IDLE until usable CropParams arrive, BUSY ready, BUSY+1 capturing,
     * BUSY+2 file ready and waiting for the send acknowledgement, BUSY+3 transfer running. Every
     * failure returns it to BUSY.
     */
    private int sendState = STATE_IDLE;
    /**
     * Stays IDLE until the first successful PixelCopy; after that capturePreviewBitmap requests
     * copies directly instead of posting a surface-validity check first.
     */
    private int copyState = STATE_IDLE;
    /**
     * Set by takePhoto while a shot is being set up; the listener below compares it with
     * STATE_IDLE before capturing or sending a preview.
     */
    private int takeState = STATE_IDLE;


    /**
     * Registered with BleEventRegistry in setupDeviceListener only when the camera feature bit is
     * set, and unregistered in onDestroy.
     */
    private final CommandListener bleEventListener = new CommandListener() {

        @Override
        public void onResponse(byte type) {
            if (type == CommandCode.COMMAND_CON_CAMERA) {

                // A size request goes out only before sending is enabled and while no CropParams
                // object exists; setupDeviceListener creates an empty one before this listener is
                // registered.
                if (sendState == STATE_IDLE && cropParams == null) {
                    BluetoothCommandManager.getInstance().requestPictureSize();
                }


            } else if (type == CommandCode.COMMAND_SET_SEND_FILE_TYPE) {
                //发送图片给手表
                if (sendState == STATE_BUSY + 2) {
                    if (takeState == STATE_IDLE) {
                        sendPhotoFile();
                    } else {
                        sendState = STATE_BUSY;
                    }
                }
            }
        }

        // Type 4 is the watch asking for a frame, and it is always answered with byte 8. A capture
        // starts only from BUSY: a request that arrives during a capture or transfer gets the
        // reply byte but changes nothing.
        @Override
        public void onReceive(byte type, Object obj) {
            Logger.info("CameraActivity1", "onReceive: type = " + HexUtils.toHexString(new byte[]{type}) + ",obj = " + obj);
            // Only CropParams with a crop height under 600 are stored. The first accepted one turns
            // sending on by moving IDLE to BUSY. Later ones only replace the stored size.
            if (type == -37 && obj instanceof CropParams) { //获取到手表 预览图片参数
                CropParams params = (CropParams) obj;
                if (params.getCropHeight() < 600) {
                    cropParams = params;
                    if (sendState == STATE_IDLE) {
                        sendState = STATE_BUSY;             //拍照发送使能
                    }
                }

            } else if (type == 4) {
                BluetoothCommandManager.getInstance().sendByteValue((byte) 8);

                if (sendState == STATE_BUSY) {
                    sendState = STATE_BUSY + 1;
                    if (takeState == STATE_IDLE) {
                        capturePreviewBitmap();      //如果上一次传送完毕，则进行一次相机预览画面捕获
                    } else {
                        sendState = STATE_BUSY;
                    }
                }
            }
        }
    };


    /**
     * The order matters: parameters and the SurfaceView size are set first, then the display
     * surface and orientation, and the preview starts last. Any failure, including a null camera
     * from openCamera, is logged and the preview stays off.
     */
    private void startPreview(Camera camera, SurfaceHolder surfaceHolder) {
        try {
            configureCamera(camera);//调整相机参数
            camera.setPreviewDisplay(surfaceHolder);
            //调整预览界面显示的角度
            CameraConfig.getInstance().setDisplayOrientation(CameraActivity1.this, cameraId, camera);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("CameraActivity1", "startPreview:  预览相机  " + e.toString());
        }
    }


    /**
     * 打开相机
     */
    private Camera openCamera(int cameraId) {
        // Camera.open throws when the camera is in use or the id is invalid; that is turned into a
        // null return, which onResume checks before starting the preview.
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
        } catch (Exception e) {
        }
        return camera;
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Marks a shot in progress so the watch preview capture and send wait for it. The flag is
        // cleared once takePicture has been issued or skipped, or when the permission dialog is closed.
        takeState = STATE_BUSY;
        // The permission is checked again on every shot because this path can also be reached from
        // the broadcast receiver, not just the button.
        rxPermissions.requestEach(Manifest.permission.CAMERA).subscribeWith(new DefaultSubscriber<PermissionResult>() {
            @Override
            public void onNext(PermissionResult tPermissionResult) {
                if (tPermissionResult.granted) {
                    if (safeToTakePicture) {
                        safeToTakePicture = false;
                        camera.takePicture(null, null, pictureCallback);
                        playShutterSound();
                    }
                    // Reached even when safeToTakePicture was false, so a shot dropped because one
                    // is still in progress does not leave takeState stuck at BUSY.
                    takeState = STATE_IDLE;
                } else {
                    AlertDialog.Builder build = new AlertDialog.Builder(CameraActivity1.this);
                    build.setMessage(getString(R.string.camera_activity_permission))
                            .setTitle(getString(R.string.prompt))
                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri packageUri = Uri.parse("package:" + getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                                    startActivity(intent);
                                    takeState = STATE_IDLE;                             //结束拍照，释放占用
                                }
                            }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            takeState = STATE_IDLE;                             //结束拍照，释放占用
                        }
                    }).create().show();
                }
            }
        });
    }

    /**
     * The JPEG is decoded and saved on a worker thread because decoding and writing a full-size
     * picture would stall the UI thread that delivers this callback.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(final byte[] data, Camera camera) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        // 创建矩阵对象,用于旋转图片
                        Matrix matrix = new Matrix();
                        // The back camera's sensor output is rotated 90 degrees to match the
                        // portrait screen. For the front camera, preRotate puts the 270-degree
                        // rotation before the mirror, so the image is turned first and then
                        // flipped horizontally, giving a non-mirrored upright photo.
                        switch (cameraId) {
                            case Camera.CameraInfo.CAMERA_FACING_BACK:
                                matrix.preRotate(90);
                                break;
                            case Camera.CameraInfo.CAMERA_FACING_FRONT:
                                matrix.setScale(-1, 1);
                                matrix.preRotate(270);
                                break;
                        }

                        // 使用旋转后的矩阵创建新的 bitmap
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);


                        // The context argument is ignored by savePhoto, which always saves through
                        // the activity itself.
                        savePhoto(getBaseContext(), bitmap);
                        // takePicture leaves the preview stopped, so it is restarted here after a
                        // one-second pause that keeps the captured frame on screen; the field
                        // camera is used because a switch may have replaced it.
                        CameraActivity1.this.camera.stopPreview();
                        Thread.sleep(1000);
                        CameraActivity1.this.camera.startPreview();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after the try block, so shooting is enabled again even when decoding,
                    // saving or restarting the preview throws.
                    safeToTakePicture = true;
                }
            }).start();
        }
    };

    public void savePhoto(Context context, Bitmap data) {

        ImageSaver.saveToGallery(CameraActivity1.this, data, System.currentTimeMillis() + ".jpg", "image/jpeg");
    }


    /**
     * Runs on the main looper. Success writes the scaled copy to the cache and marks copying as
     * working. On both success and failure the state moves to BUSY+2, so the next send
     * acknowledgement uses whatever filePath holds, and an empty path returns the state to BUSY in
     * sendPhotoFile.
     */
    PixelCopy.OnPixelCopyFinishedListener pixelCopyFinishedListener = new PixelCopy.OnPixelCopyFinishedListener() {
        @Override
        public void onPixelCopyFinished(int i) {
            if (i == PixelCopy.SUCCESS) {
                // Scales to the watch's reported crop width and height, then writes the result to
                // a file named photopreview in the app cache and keeps its path for sendPhotoFile.
                Bitmap buffer = ImageUtils.scaleBitmap(previewBitmap, cropParams.getWidth(), cropParams.getHeight());
                filePath = FileUtils3.saveBitmap(buffer, FileUtils3.getCacheDir(ResourceUtils.getContext()).getPath(), "photopreview", 20);
                sendState = STATE_BUSY + 2;
                copyState = STATE_BUSY;
            } else {
                Logger.info("CameraActivity1", "PixelCopy failed");
                sendState = STATE_BUSY + 2;
            }
        }
    };


    /**
     * Copies nothing and returns the send state to BUSY while the SurfaceView has not been laid out
     * yet, that is, while width or height is 0.
     */
    private void capturePreviewBitmap() {
        // Reached only from the type-4 handler with sendState at BUSY+1; every exit that does not
        // start a copy must set sendState back to BUSY, or later watch requests would be ignored.
        int w = surfaceView.getWidth();
        int h = surfaceView.getHeight();
        if (w > 0 && h > 0) {
            // Allocated once at the surface size and reused for every copy, so later captures
            // overwrite the same buffer.
            if (previewBitmap == null) {
                previewBitmap = Bitmap.createBitmap(surfaceView.getWidth(), surfaceView.getHeight(), Bitmap.Config.ARGB_8888);
            }
            try {
                //Request a pixel copy from a source to a destination with default copy options,
                //automatically decoding graphic buffers into the Bitmap configuration ARGB_8888.
                //Graphics buffers with a generic pixel format will be reinterpreted as RGBA,
                //and RGB_565 buffers as ARGB_8888.
                //Duplicate buffer content is not guaranteed (ie dest buffer is not cleared automatically),
                //therefore the destination buffer is cleared entirely before writing the contents of the source frame.
                if (copyState == STATE_BUSY) {
                    PixelCopy.request(surfaceView, previewBitmap, pixelCopyFinishedListener, new Handler(Looper.getMainLooper()));
                } else {
                    // Until one copy has succeeded the request is posted so it runs after pending
                    // layout, and it is made only if the surface is valid by then; otherwise the
                    // attempt ends in BUSY.
                    surfaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (surfaceView.getHolder().getSurface().isValid()) {
                                PixelCopy.request(surfaceView, previewBitmap, pixelCopyFinishedListener, new Handler(Looper.getMainLooper()));
                            } else {
                                sendState = STATE_BUSY;
                            }
                        }
                    });
                }
            } catch (IllegalArgumentException ex) {
                // PixelCopy.request rejects a surface that is not valid with
                // IllegalArgumentException; copying is reset so the next try takes the posted,
                // checked path again.
                copyState = STATE_IDLE;
                sendState = STATE_BUSY;
            }
        } else {
            sendState = STATE_BUSY;
        }
    }

    /**
     * Called from the COMMAND_SET_SEND_FILE_TYPE acknowledgement when no shot is in progress; it
     * starts the transfer of the last cached preview through FileBrowser.
     */
    private void sendPhotoFile() {
        if (filePath.isEmpty()) {
            Logger.debug("CameraActivity1", "sendPhotoFile: filePath 路径为空");
            sendState = STATE_BUSY;
            return;
        } else {
            if (sendState == STATE_BUSY + 2) {
                // BUSY+3 blocks repeated send requests while the transfer runs. Finish, cancel
                // and error return the state to BUSY.
                sendState = STATE_BUSY + 3;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The path is copied into a local so that the file handed to sendFile does
                        // not change if a later capture overwrites filePath before this runnable
                        // runs.
                        String file = filePath;
                        fileBrowser.sendFile(file, new TaskListener() {

                            @Override
                            public void onBegin() {
                                Logger.debug("CameraActivity1", "startSendFile onBegin:");
                            }

                            @Override
                            public void onProgress(int i) {
                                Logger.debug("CameraActivity1", "onProgress: progress = " + i);
                            }

                            @Override
                            public void onCancel(int reason) {
                                Logger.debug("CameraActivity1", "onCancel: i = " + reason);
                                sendState = STATE_BUSY;
                            }

                            @Override
                            public void onError(int code, String message) {
                                Logger.debug("CameraActivity1", "onError: " + message);
                                sendState = STATE_BUSY;
                            }

                            @Override
                            public void onFinish() {
                                Logger.debug("CameraActivity1", "startSendFile onFinish:");
                                sendState = STATE_BUSY;
                            }
                        });
                    }
                });
            }

        }
    }

    /**
     * 设置相机相关属性，并调整SurfaceView（取景区域）大小，使之与预览图片适配
     *
     * @param camera
     */
    private void configureCamera(Camera camera) {
        // Also reached from the autofocus callback and from startPreview after a failed open, so a
        // null camera is ignored.
        if (camera == null) return;
        Camera.Parameters params = camera.getParameters();
        //设置自动对焦
        if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        //调整预览图片尺寸
        Camera.Size previewSize = CameraConfig.getPreviewSize(camera);
        params.setPreviewSize(previewSize.width, previewSize.height);
        //调整拍摄图片尺寸
        Camera.Size pictureSize = CameraConfig.getInstance().getPictureSize(params.getSupportedPictureSizes(), 1000);
        params.setPictureSize(pictureSize.width, pictureSize.height);
        camera.setParameters(params);
        //调整SurfaceView的大小，使之与预览区域 长宽比例 相同
        int surfaceWidth = CameraConfig.screenWidth;
        // Preview sizes are reported in landscape, so height over width is inverted to size the
        // portrait view: screen width 1080 with preview 1920x1080 gives 1080*1920/1080 = 1920 px
        // tall.
        int surfaceHeight = surfaceWidth * previewSize.width / previewSize.height;              //适配
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(surfaceWidth, surfaceHeight);
        surfaceView.setLayoutParams(layoutParams);
    }

    /**
     * Clears the preview callback and stops the preview before release; nulling the field is what
     * tells onResume, the surface callbacks and the autofocus thread that no camera is open.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Called from onCreate after initView, which must have created rxPermissions, surfaceView,
     * bootomRly and focusIndex.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupListeners() {

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_TAKE_PICTURES);
        intentFilter.addAction(ACTION_FINISH_NAME);
        cameraReceiver = new CameraReceiver();
        localBroadcastManager.registerReceiver(cameraReceiver, intentFilter);

        // If the permission is already granted this may run at once, so isCameraSupported has to
        // be set before this method is called; a refusal closes the activity.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new ConsumerAction<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    Logger.info("CameraActivity1", "rxPermissions CAMERA");
                    setupDeviceListener();
                } else {
                    finish();
                }

            }
        });

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // A click listener makes the bottom bar clickable, so it consumes touches on itself and
        // they do not reach views behind it.
        bootomRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        surfaceView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_MASK strips the pointer index bits, so a second finger arrives as
                // ACTION_POINTER_DOWN rather than an unknown action code.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        touchX = event.getX();
                        touchY = event.getY();
                        touchMode = 1;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == 1) {
                            // 一个手指拖动

                        } else if (touchMode == 2) {
                            // 两个手指缩放
                            float tempFingerDis = getFingerDistance(event);
                            if (tempFingerDis > 10) {
                                // Relative change from the starting distance. Growing from 200 to
                                // 500 px gives 1.5, so the zoom steps by 1, and 300 px gives 0.5,
                                // which truncates to 0. Shrinking is boosted tenfold: 150 px gives
                                // -0.25*10 = -2.5, which becomes -2.
                                float fingerMoveDis = (tempFingerDis - fingerDis) / fingerDis;
                                if (fingerMoveDis < 0) {
                                    fingerMoveDis = fingerMoveDis * 10;
                                }
                                zoomBy((int) (fingerMoveDis));
                            }
                        }

                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        touchMode = 1;
                        break;

                    case MotionEvent.ACTION_UP:
                        touchMode = 1;

                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // The second finger counts as a pinch only when the two fingers are more
                        // than 10 px apart, which also keeps the ratio above from dividing by a
                        // near-zero distance.
                        fingerDis = getFingerDistance(event);
                        if (getFingerDistance(event) > 10) {
                            touchMode = 2;
                        }
                        break;
                }

                // Returning false lets the view's own touch handling run, which is what turns a
                // tap into the onClick below that focuses at touchX and touchY.
                return false;
            }
        });

        // Focus is attempted first inside a try, since the camera may be null after a switch or
        // release, and the indicator is shown whether or not focusing worked.
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    focusAt((int) touchX, (int) touchY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        focusIndex.getLayoutParams());
                // Offsets the indicator by 60 px up and left of the touch point before it is
                // shown.
                lp.setMargins((int) touchX - 60, (int) touchY - 60, 0, 0);
                focusIndex.setLayoutParams(lp);
                focusIndex.setVisibility(View.VISIBLE);
                // Shrinks from 3x to normal size about its own centre over 800 ms, and the posted
                // runnable hides it at 700 ms.
                ScaleAnimation sa = new ScaleAnimation(3f, 1f, 3f, 1f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                sa.setDuration(800);
                focusIndex.startAnimation(sa);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        focusIndex.setVisibility(View.INVISIBLE);
                    }
                }, 700);

            }
        });
    }

    /**
     * 绑定数据监听
     */
    private void setupDeviceListener() {
        // Without the feature bit no watch listener, FileBrowser or CropParams is set up, so the
        // preview-transfer path stays inactive for the whole activity.
        if (isCameraSupported) {
            cropParams = new CropParams();
            fileBrowser = FileBrowser.getInstance();
            BleEventRegistry.getInstance().register(bleEventListener);
        }
    }


    public void playShutterSound() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Plays only when the notification stream volume is above zero, so a silenced phone takes
        // photos without the click.
        if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {

            // The player is created once from the system camera click file and reused; create
            // returns null when the file cannot be loaded, hence the second check. onDestroy
            // releases it.
            if (shootMP == null) {
                shootMP = MediaPlayer.create(this, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
            }

            if (shootMP != null)
                shootMP.start();
        }
    }

    /**
     * Any running autofocus is cancelled first, then the focus area is applied and a fresh
     * autofocus is started after a short delay.
     */
    private void focusAt(int x, int y) {
        camera.cancelAutoFocus();
        parameters = camera.getParameters();
        setFocusArea(x, y);
        camera.setParameters(parameters);
        autoFocusAfterDelay();
    }

    private void setFocusArea(int x, int y) {
        if (parameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> areas = new ArrayList<>();
            // Maps the touch into the camera's -1000..1000 area space with the axes swapped for
            // the rotated sensor. On a 1080x1920 screen, x = 540 gives left 0 and y = 0 gives top
            // -1000.
            int left = -x * 2000 / CameraConfig.screenWidth + 1000;
            int top = y * 2000 / CameraConfig.screenHeight - 1000;
            // Builds a box 100 units either side of the point, but a near edge is pinned to the
            // boundary: top -1000 gives top2 -1000 and bottom2 -900.
            int left2 = left < -900 ? -1000 : left - 100;
            int top2 = top < -900 ? -1000 : top - 100;
            int right2 = left > 900 ? 1000 : left + 100;
            int bottom2 = top > 900 ? 1000 : top + 100;

            // 对焦区域中 x 与 y 轴互换
            Rect rect = new Rect(top2, left2, bottom2, right2);

            // One area with weight 800 serves as the metering area, and as the focus area when the
            // camera supports focus areas; both are skipped when metering areas are not supported.
            areas.add(new Camera.Area(rect, 800));
            parameters.setMeteringAreas(areas);
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(areas);
            }
        }
        // Continuous-picture mode is chosen whenever supported, even if no area was set;
        // configureCamera switches back to AUTO after a successful autofocus.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
    }


    /**
     * 获取两个手指之间的距离
     */
    private float getFingerDistance(MotionEvent event) {
        // Callers use this only when the event has at least two pointers, since index 1 is read
        // without a check.
        if (event == null) {
            return 0;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 初始化方法
     */
    public void initView() {
        // The permission requester is created here because setupListeners and takePhoto use it, so
        // initView must run before either.
        rxPermissions = PermissionRequester.getInstance(this);
        surfaceView = (SurfaceView) findViewById(R.id.my_surfaceView);
        openLight = (ImageButton) findViewById(R.id.openLight);
        focusIndex = findViewById(R.id.focus_index);
        bootomRly = findViewById(R.id.bootomRly);
        ImageView back = (ImageView) findViewById(R.id.back);
        ImageView lookPicture = (ImageView) findViewById(R.id.lookPictureIv);
        Button takePhoto = (Button) findViewById(R.id.takePhoto);

        ImageButton cameraSwitch = (ImageButton) findViewById(R.id.cameraSwitch);


        back.setOnClickListener(this);
        lookPicture.setOnClickListener(this);
        takePhoto.setOnClickListener(this);
        openLight.setOnClickListener(this);
        cameraSwitch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cameraSwitch:
                //切换前后摄像头
                releaseCamera();
                // Cycles through every camera the device reports, for example 0 to 1 and back to 0
                // on a phone with two cameras; a failed open leaves camera null and startPreview
                // logs the error.
                cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
                camera = openCamera(cameraId);
                //避免切换摄像头的时候因surfaceHolder此时为null引起的空指针
                if (surfaceHolder != null) {
                    startPreview(camera, surfaceHolder);
                }
                break;
            case R.id.takePhoto:
                //拍照
                takePhoto();
                break;
            case R.id.lookPictureIv:
                // 打开相册
                Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivity(it);
                break;
            case R.id.openLight:
                toggleFlash(camera);
                break;
        }
    }

    /**
     * 开关闪光灯
     *
     * @param camera
     */
    private void toggleFlash(Camera camera) {
        // Cycles the flash OFF to ON to AUTO to OFF, or ON straight to OFF when AUTO is
        // unsupported; a step is taken only if the target mode is supported, and the button icon
        // follows the mode actually set.
        if (camera != null && camera.getParameters() != null) {
            if (camera.getParameters().getSupportedFlashModes() != null) { //判断是否支持闪光灯

                Camera.Parameters parameters = camera.getParameters();
                String flashMode = camera.getParameters().getFlashMode();
                List<String> supportedModes = camera.getParameters().getSupportedFlashModes();
                if (Camera.Parameters.FLASH_MODE_OFF.equals(flashMode) && supportedModes.contains(Camera.Parameters.FLASH_MODE_ON)) {// 闪光灯当前状态为关闭
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                    camera.setParameters(parameters);
                    openLight.setImageResource(R.drawable.camera_flash_on);
                } else if (Camera.Parameters.FLASH_MODE_ON.equals(flashMode)) {
                    if (supportedModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                        openLight.setImageResource(R.drawable.camera_flash_auto);
                        camera.setParameters(parameters);
                    } else if (supportedModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        openLight.setImageResource(R.drawable.camera_flash_off);
                        camera.setParameters(parameters);
                    }
                } else if (Camera.Parameters.FLASH_MODE_AUTO.equals(flashMode) && supportedModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                    openLight.setImageResource(R.drawable.camera_flash_off);
                }
            }
        }
    }


    /**
     * CameraConfig.init runs before anything reads its screen size, and the feature bit is read
     * before setupListeners; the watch is then switched into picture mode 1, which onDestroy sets
     * back to 0.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        App.getInstance().addActivity(this);

        // Lays the content out under a transparent status bar so the preview fills the whole
        // screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        CameraConfig.init(this);
        settingsStore = SettingsStore.getInstance();
        initView();
        //检测手表相机支持功能
        isCameraSupported = (settingsStore.getBleFunctionConfig1() & BLE_FUNCTION_CONFIG1_CAMERA) != 0;
        setupListeners();
        startRemoteControlForDefaultMode();
        if (isCameraSupported) {
            stopRemoteControl();
            BluetoothCommandManager.getInstance().sendPictureMode((byte) 1);
        }


        Logger.info("CameraActivity1", "onCreate: 当前线程 = " + Thread.currentThread().getName());
    }


    /**
     * Finishing on stop means leaving the screen ends the session, and onDestroy then runs the
     * watch cleanup.
     */
    @Override
    public void onStop() {
        super.onStop();
        finish();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (camera == null) {
            camera = openCamera(cameraId);
            // surfaceHolder is set during onCreate; surfaceCreated also starts the preview, which
            // covers the surface becoming ready after this call.
            if (surfaceHolder != null && camera != null) {
                startPreview(camera, surfaceHolder);
            }
        }
    }

    /**
     * The camera is released on every pause so other apps can open it; onResume opens it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        localBroadcastManager.unregisterReceiver(cameraReceiver);
        // With the feature bit set, the watch leaves picture mode, the listener is removed and any
        // running transfer and its cache are cleared; in both branches the activity is removed
        // from App and the remote control restart is sent.
        if (isCameraSupported) {
            BluetoothCommandManager.getInstance().sendPictureMode((byte) 0);
            BleEventRegistry.getInstance().unregister(bleEventListener);
            localBroadcastManager.unregisterReceiver(cameraReceiver);
            App.getInstance().removeActivity(this);
            if (fileBrowser != null) {
                fileBrowser.stopSendFile();
                fileBrowser.clearCache();
            }
            startRemoteControl();
        } else {
            App.getInstance().removeActivity(this);
            startRemoteControl();
        }
        // Releases the shutter-sound player created lazily by playShutterSound.
        if (shootMP != null) {
            shootMP.release();
            shootMP = null;
        }
        super.onDestroy();
    }

    /**
     * Skipped when no camera could be opened; onResume starts the preview instead once a camera
     * exists.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (camera == null) return;
        startPreview(camera, surfaceHolder);
    }

    /**
     * A size change restarts the preview, so configureCamera resizes the view again, and then
     * refocuses.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        if (camera == null) return;
        camera.stopPreview();
        startPreview(camera, surfaceHolder);
        autoFocusAfterDelay();
    }

    /**
     * Releasing here means the camera never outlives its display surface; onResume opens a new
     * one.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        releaseCamera();
    }
}
