/*
 * Runs a full-screen camera screen on the legacy android.hardware.Camera API: it opens a camera,
 * shows its preview on a SurfaceView, and supports tap to focus and meter, pinch zoom, a flash
 * cycle, front/back switching and capture with a shutter sound, then rotates each JPEG and saves
 * it to the gallery. The activity owns the single camera field. It opens it in onResume and
 * releases it on pause, on surface destruction and before a switch, and every user of it checks
 * for null or catches the failure. A capture can come from the shutter button or from a local
 * broadcast, and the canTakePicture flag lets only one run at a time. On create and destroy it may
 * send a camera control command through BluetoothCommandManager.
 */
package com.ixrinex.running.function.camera;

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
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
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

import com.ixrinex.bmwear.R;
import com.ixrinex.running.main.App;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConsumerAction;
import unnamed.CameraConfig;
import unnamed.ImageSaver;
import unnamed.ToastUtils2;
import unnamed.BluetoothCommandManager;
import unnamed.SettingsStore;
import unnamed.WeatherUtils;
import unnamed.PermissionResult;
import unnamed.PermissionRequester;

/**
 * Surface lifecycle callbacks start and stop the preview, and one click handler serves all the
 * buttons, dispatching on the view id.
 */
public class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener {

	/**
	 * Must run before initListeners, which reads permissions, surfaceView and bottomLayout set
	 * here.
	 */
	public void initView() {
		this.permissions = PermissionRequester.getInstance(this);
		this.surfaceView = (SurfaceView) findViewById(R.id.my_surfaceView);
		this.flashButton = (ImageButton) findViewById(R.id.openLight);
		this.focusIndexView = findViewById(R.id.focus_index);
		this.bottomLayout = findViewById(R.id.bootomRly);
		// 返回
		ImageView back = (ImageView) findViewById(R.id.back);
		// 查看图片
		ImageView lookPicture = (ImageView) findViewById(R.id.lookPictureIv);
		//拍照
		Button activity_camera_take_picture = (Button) findViewById(R.id.takePhoto);
		// 切换前后摄像头
		ImageButton cameraSwitchButton = (ImageButton) findViewById(R.id.cameraSwitch);
		back.setOnClickListener(this);
		lookPicture.setOnClickListener(this);
		activity_camera_take_picture.setOnClickListener(this);
		this.flashButton.setOnClickListener(this);
		cameraSwitchButton.setOnClickListener(this);
	}

	/**
	 * Both actions are matched by CameraReceiver, which initListeners registers for exactly these
	 * two.
	 */
	public static String takePictureAction = "action_take_pictures";
	public static String finishAction = "ACTION_FINISH";

	/**
	 * Focus marker that the surface click handler moves to the last touch point and briefly
	 * animates.
	 */
	public View focusIndexView;

	@SuppressLint("ClickableViewAccessibility")
	public void initListeners() {
		this.broadcastManager = LocalBroadcastManager.getInstance(this);
		this.filter = new IntentFilter();
		this.filter.addAction(takePictureAction);
		this.filter.addAction(finishAction);
		this.receiver = new CameraReceiver();
		this.broadcastManager.registerReceiver(this.receiver, this.filter);
		this.permissions.request("android.permission.CAMERA")
				.subscribe(new ConsumerAction<Boolean>() {
					@Override
					public void call(Boolean granted) {
						if (!granted) {
							CameraActivity.this.finish();
						}

					}
				});
		// Adding this as the callback is what makes surfaceCreated, surfaceChanged and
		// surfaceDestroyed drive the preview.
		this.holder = this.surfaceView.getHolder();
		this.holder.addCallback(this);
		// consumes clicks on the bottom bar
		this.bottomLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		// touchMode 1: single finger (tap to focus), 2: two fingers (pinch to zoom)
		this.surfaceView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Masking with 255 drops the pointer index bits: 0 is down, 1 up, 2 move, 5 a
				// second pointer down and 6 a pointer up.
				switch (event.getAction() & 255) {
					case 0:
						CameraActivity.this.touchMode = 1;
						CameraActivity.this.touchX = event.getX();
						CameraActivity.this.touchY = event.getY();
						break;
					case 1:
					case 6:
						CameraActivity.this.touchMode = 1;
						break;
					case 2:
						if (CameraActivity.this.touchMode == 1) {
							;
						} else if (CameraActivity.this.touchMode == 2) {
							float spacing = CameraActivity.this.getFingerSpacing(event);
							if (spacing > 10.0F) {
								// The change is relative to the reference spacing, which moves to
								// the current spacing whenever a zoom step is applied. Example: start 200 px, now 500 px gives 1.5,
								// cast to 1. Now 100 px gives -0.5, scaled to -5, because
								// shrinking ratios never go below -1.
								float current = spacing;
								spacing = (spacing - CameraActivity.this.touchDistance) / CameraActivity.this.touchDistance;
								if (spacing < 0.0F) {
									spacing *= 10.0F;
								}

								// The reference only advances when a whole step is applied, so a
								// slow pinch accumulates until the ratio reaches a full step;
								// zoom(0) is still called but changes nothing.
								if ((int) spacing != 0) {
									CameraActivity.this.touchDistance = current;
								}
								CameraActivity.this.zoom((int) spacing);
							}
						}
						break;
					case 5:
						// The second finger sets the baseline spacing; pinch mode starts only
						// above 10 px, so nearly coincident fingers never divide by a tiny
						// distance.
						CameraActivity.this.touchDistance = CameraActivity.this.getFingerSpacing(event);
						if (CameraActivity.this.getFingerSpacing(event) > 10.0F) {
							CameraActivity.this.touchMode = 2;
						}
				}

				// Returning false lets the view's own click handling run, so a tap reaches the
				// click listener below with touchX and touchY from the down event.
				return false;
			}
		});
		this.surfaceView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// Wrapped so that a focus failure, for example with no open camera, still lets
					// the marker animation run.
					CameraActivity.this.applyFocusArea((int) CameraActivity.this.touchX, (int) CameraActivity.this.touchY);
				} catch (Exception e) {
					e.printStackTrace();
				}

				RelativeLayout.MarginLayoutParams params = new RelativeLayout.LayoutParams(CameraActivity.this.focusIndexView.getLayoutParams());
				// The marker's top-left corner is placed 60 px up and left of the touch point.
				params.setMargins((int) CameraActivity.this.touchX - 60,
						(int) CameraActivity.this.touchY - 60, 0, 0);
				CameraActivity.this.focusIndexView.setLayoutParams(params);
				CameraActivity.this.focusIndexView.setVisibility(View.VISIBLE);
				// Shrinks from three times its size to normal around its own centre (1 means
				// relative to self, 0.5 the middle), and is hidden after 700 ms, just before the
				// 800 ms animation ends.
				ScaleAnimation animation = new ScaleAnimation(3.0F, 1.0F, 3.0F, 1.0F, 1, 0.5F, 1, 0.5F);
				animation.setDuration(800L);
				CameraActivity.this.focusIndexView.startAnimation(animation);
				CameraActivity.this.handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						CameraActivity.this.focusIndexView.setVisibility(View.INVISIBLE);
					}
				}, 700L);
			}
		});
	}

	public Camera camera;
	public SurfaceHolder holder;
	public SurfaceView surfaceView;
	public ImageButton flashButton;
	public View bottomLayout;
	public PermissionRequester permissions;
	/**
	 * 1 for a single-finger touch, 2 once a pinch has started; set by the touch listener.
	 */
	public int touchMode;
	/**
	 * Reference finger spacing for the pinch ratio; reset on each second-pointer down and moved
	 * when a zoom step applies.
	 */
	public float touchDistance;
	public float touchX;
	public float touchY;
	/**
	 * Accumulated zoom index, kept within 0 and the camera's max zoom by zoom().
	 */
	public int zoomLevel = 0;
	/**
	 * Filled by applyFocusArea and edited by setMeteringArea before being written back, so those
	 * two must run in that order.
	 */
	public Camera.Parameters cameraParameters;
	/**
	 * Index passed to Camera.open and also read by the picture callback to choose the rotation: 0
	 * is rotated 90 degrees, 1 is mirrored.
	 */
	public int cameraId = 0;
	public LocalBroadcastManager broadcastManager;
	public IntentFilter filter;
	/**
	 * Cleared when a capture starts and set again by the picture worker thread, even after a
	 * failure.
	 */
	public boolean canTakePicture = true;
	public CameraActivity.CameraReceiver receiver;
	public MediaPlayer shutterPlayer;
	public SettingsStore deviceController;
	public final int backFacing = 0;
	public final int frontFacing = 1;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.lookPictureIv:
				Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivity(intent);
				break;
			case R.id.openLight:
				this.toggleFlash(this.camera);
				break;
			case R.id.takePhoto:
				this.requestPermissionAndCapture();
				break;
			case R.id.cameraSwitch:
				// Cycles through the camera indices; with two cameras, 0 goes to 1 and back to 0.
				// The old camera is released before the next is opened, and if opening fails,
				// startPreview logs the resulting exception.
				this.cameraId = (this.cameraId + 1) % Camera.getNumberOfCameras();
				this.releaseCamera();
				this.camera = this.openCamera(this.cameraId);
				if (this.holder != null) {
					this.startPreview(this.camera, this.holder);
				}
				break;
			default:
				break;
		}

	}

	/**
	 * On a grant it takes a picture only when no capture is in flight and a camera is open; on a
	 * refusal it offers a dialog leading to this app's settings page.
	 */
	public final void requestPermissionAndCapture() {
		this.permissions.requestEach("android.permission.CAMERA")
				.subscribeWith(new DefaultSubscriber<PermissionResult>() {
					@Override
					public void onNext(PermissionResult result) {
						if (result.granted) {
							if (CameraActivity.this.canTakePicture && CameraActivity.this.camera != null) {
								CameraActivity.this.canTakePicture = false;
								// Shutter and raw callbacks are null, so only the JPEG data
								// reaches pictureCallback.
								CameraActivity.this.camera.takePicture(null, null, CameraActivity.this.pictureCallback);
								CameraActivity.this.playShutterSound();
							}
						} else {
							AlertDialog.Builder builder = new AlertDialog.Builder(CameraActivity.this);
							AlertDialog dialog = builder.setMessage(CameraActivity.this.getString(R.string.camera_activity_permission))
									.setTitle(CameraActivity.this.getString(R.string.prompt))
									.setPositiveButton(CameraActivity.this.getString(R.string.ok), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialogInterface, int which) {
											// A package: URI makes the details-settings intent
											// open the page for this app.
											Uri uri = Uri.parse("package:" + CameraActivity.this.getPackageName());
											Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
											CameraActivity.this.startActivity(intent);
										}
									})
									.setNegativeButton(CameraActivity.this.getString(R.string.cancel), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialogInterface, int which) {
											dialogInterface.dismiss();
										}
									})
									.create();
							dialog.show();
						}

					}
				});
	}

	@Override
	public void onCreate(@Nullable Bundle bundle) {
		super.onCreate(bundle);
		this.setContentView(R.layout.activity_camera);
		// The App registry entry is removed again in onDestroy.
		App.getInstance().addActivity(this);
		// Draws the layout behind a transparent status bar for an edge-to-edge preview.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		getWindow().setStatusBarColor(Color.TRANSPARENT);

		// Must precede any preview setup, because configurePreview and setMeteringArea read
		// CameraConfig's screen sizes.
		CameraConfig.init(this);
		this.deviceController = SettingsStore.getInstance();
		this.initView();
		this.initListeners();
		this.reportCameraEnter();
	}

	/**
	 * Cycles off to on to auto to off, skipping modes the camera lacks: if auto is missing, on
	 * goes straight to off. Any other current mode, or a null camera, leaves everything unchanged.
	 */
	public final void toggleFlash(Camera camera) {
		if (camera != null && camera.getParameters() != null && camera.getParameters().getSupportedFlashModes() != null) {
			Camera.Parameters parameters = camera.getParameters();
			String flashMode = camera.getParameters().getFlashMode();
			List supportedModes = camera.getParameters().getSupportedFlashModes();
			if ("off".equals(flashMode) && supportedModes.contains("on")) {
				parameters.setFlashMode("on");
				camera.setParameters(parameters);
				this.flashButton.setImageResource(R.drawable.camera_flash_on);
			} else if ("on".equals(flashMode)) {
				if (supportedModes.contains("auto")) {
					parameters.setFlashMode("auto");
					this.flashButton.setImageResource(R.drawable.camera_flash_auto);
					camera.setParameters(parameters);
				} else if (supportedModes.contains("off")) {
					parameters.setFlashMode("off");
					this.flashButton.setImageResource(R.drawable.camera_flash_off);
					camera.setParameters(parameters);
				}
			} else if ("auto".equals(flashMode) && supportedModes.contains("off")) {
				parameters.setFlashMode("off");
				camera.setParameters(parameters);
				this.flashButton.setImageResource(R.drawable.camera_flash_off);
			}
		}

	}

	/**
	 * Returns null instead of throwing when the camera cannot be opened, so callers must check the
	 * result.
	 */
	public final Camera openCamera(int id) {
		Camera opened = null;

		try {
			opened = Camera.open(id);
		} catch (Exception e) {
			;
		}

		return opened;
	}

	/**
	 * Runs on a new thread that waits 100 ms and then reads the camera field, so a camera released
	 * in the meantime is skipped; a successful focus reapplies the preview configuration.
	 */
	public final void autoFocus() {
		new Thread() {
			@Override
			public void run() {
				try {
					sleep(100L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (CameraActivity.this.camera == null) {
					return;
				} else {
					CameraActivity.this.camera.autoFocus(new Camera.AutoFocusCallback() {
						@Override
						public void onAutoFocus(boolean success, Camera focusedCamera) {
							if (success) {
								CameraActivity.this.configurePreview(focusedCamera);
							}

						}
					});
				}
			}
		}.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (this.shutterPlayer != null) {
			this.shutterPlayer.release();
			this.shutterPlayer = null;
		}
		// Pairs with the registration in initListeners.
		this.broadcastManager.unregisterReceiver(this.receiver);
		this.reportCameraExit();
		App.getInstance().removeActivity(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Frees the device while the screen is hidden; onResume reopens it.
		this.releaseCamera();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reopens only when the camera was released. If the surface is not ready yet,
		// surfaceCreated starts the preview again once it exists.
		if (this.camera == null) {
			this.camera = this.openCamera(this.cameraId);
			if (this.holder != null && this.camera != null) {
				this.startPreview(this.camera, this.holder);
			}
		}

	}

	@Override
	public void onStop() {
		super.onStop();
		// Finishing here means leaving the screen always ends it, so the next visit starts from
		// onCreate.
		this.finish();
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
		if (this.camera == null) {
			;
		} else {
			// The preview is stopped and fully reconfigured for the new surface, then autofocus is
			// started.
			this.camera.stopPreview();
			this.startPreview(this.camera, surfaceHolder);
			this.autoFocus();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		if (this.camera == null) {
			;
		} else {
			this.startPreview(this.camera, surfaceHolder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		this.releaseCamera();
	}

	/**
	 * Safe to call repeatedly; nulling the field is what lets onResume and the other users detect
	 * that no camera is open.
	 */
	public final void releaseCamera() {
		if (this.camera != null) {
			this.camera.setPreviewCallback(null);
			this.camera.stopPreview();
			this.camera.release();
			this.camera = null;
		}

	}

	public void saveBitmap(Context context, Bitmap bitmap) {
		// The file name is the current time in milliseconds plus .jpg, for example
		// 1700000000000.jpg.
		ImageSaver.saveToGallery(this, bitmap, System.currentTimeMillis() + ".jpg", "image/jpeg");
	}

	/**
	 * Order matters: parameters first, then the surface, then the orientation, then startPreview.
	 * Any failure is logged and not rethrown.
	 */
	public final void startPreview(Camera camera, SurfaceHolder surfaceHolder) {
		try {
			this.configurePreview(camera);
			camera.setPreviewDisplay(surfaceHolder);
			CameraConfig.getInstance().setDisplayOrientation(this, this.cameraId, camera);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("CameraActivity", "startPreview:  预览相机  " + e.toString());
		}

	}

	public final void configurePreview(Camera camera) {
		if (camera == null) {
			;
		} else {
			Camera.Parameters parameters = camera.getParameters();
			if (parameters.getSupportedFocusModes().contains("auto")) {
				parameters.setFocusMode("auto");
			}

			Camera.Size previewSize = CameraConfig.getPreviewSize(camera);
			parameters.setPreviewSize(previewSize.width, previewSize.height);
			// The picture size comes from CameraConfig's chooser using the supported sizes and
			// 1000.
			Camera.Size pictureSize = CameraConfig.getInstance().getPictureSize(parameters.getSupportedPictureSizes(), 1000);
			parameters.setPictureSize(pictureSize.width, pictureSize.height);
			camera.setParameters(parameters);
			// Camera preview sizes are landscape, so height becomes screenWidth * width / height;
			// a 1080 px wide screen with a 1920x1080 preview gives a 1920 px tall surface.
			int surfaceHeight = CameraConfig.screenWidth * previewSize.width / previewSize.height;
			ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(CameraConfig.screenWidth, surfaceHeight);
			this.surfaceView.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Plays only when the notification stream (5) is not muted. The player is created lazily,
	 * reused for later shots and released in onDestroy, and a null from MediaPlayer.create simply
	 * skips the sound.
	 */
	public void playShutterSound() {
		AudioManager audioManager = (AudioManager) this.getSystemService("audio");
		int volume = audioManager.getStreamVolume(5);
		if (volume != 0) {
			if (this.shutterPlayer == null) {
				this.shutterPlayer = MediaPlayer.create(this, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
			}

			MediaPlayer player = this.shutterPlayer;
			if (player != null) {
				player.start();
			}
		}
	}

	public Handler handler;
	public Camera.PictureCallback pictureCallback;

	public CameraActivity() {
		// Runs on the main thread: message 0 shows the save-success toast and message 1 the
		// failure toast.
		this.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 0:
						String success = CameraActivity.this.getString(R.string.camera_activity_save_print_success);
						ToastUtils2.showToast(CameraActivity.this.getBaseContext(), success);
						break;
					case 1:
						String failure = CameraActivity.this.getString(R.string.camera_activity_save_print_failure);
						ToastUtils2.showToast(CameraActivity.this.getBaseContext(), failure);
					default:
				}

				super.handleMessage(msg);
			}
		};
		// Decoding, rotating and saving run off the main thread. Afterwards it pauses the preview
		// for one second, restarts it and always re-enables capture.
		this.pictureCallback = new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(final byte[] data, Camera camera) {
				(new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
							Matrix matrix = new Matrix();
							int facing = CameraActivity.this.cameraId;
							// Camera 0 is rotated 90 degrees; camera 1 is mirrored horizontally,
							// since the scale is applied after the 270-degree rotation; any other
							// index is kept as is.
							if (facing != 0) {
								if (facing == 1) {
									matrix.setScale(-1.0F, 1.0F);
									matrix.preRotate(270.0F);
								}
							} else {
								matrix.preRotate(90.0F);
							}

							bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
							CameraActivity.this.saveBitmap(CameraActivity.this.getBaseContext(), bitmap);
							// Uses the current camera field, so if it was released meanwhile the
							// exception is caught and capture is still re-enabled.
							CameraActivity.this.camera.stopPreview();
							Thread.sleep(1000L);
							CameraActivity.this.camera.startPreview();
						} catch (Exception e) {
							e.printStackTrace();
						}

						CameraActivity.this.canTakePicture = true;
					}
				})).start();
			}
		};
	}

	/**
	 * Distance between pointers 0 and 1, for example dx 300 and dy 400 give 500. It is only called
	 * when a second pointer is down.
	 */
	public final float getFingerSpacing(MotionEvent event) {
		if (event == null) {
			return 0.0F;
		} else {
			float dx = event.getX(0) - event.getX(1);
			float dy = event.getY(0) - event.getY(1);
			return (float) Math.sqrt(dx * dx + dy * dy);
		}
	}

	/**
	 * Cancels any pending focus, loads parameters into the shared field, lets setMeteringArea edit
	 * them, writes them back and then starts a new autofocus.
	 */
	public final void applyFocusArea(int x, int y) {
		this.camera.cancelAutoFocus();
		this.cameraParameters = this.camera.getParameters();
		this.setMeteringArea(x, y);
		this.camera.setParameters(this.cameraParameters);
		this.autoFocus();
	}

	/**
	 * Maps the tap to the camera's -1000..1000 area space, with axes swapped and x reversed, and
	 * builds a 200-unit square clipped to the edges. The y variable is reused as the right edge.
	 */
	public final void setMeteringArea(int x, int y) {
		if (this.cameraParameters.getMaxNumMeteringAreas() > 0) {
			ArrayList areas = new ArrayList();
			// map the touch point into the camera's -1000..1000 area space (axes swapped for the rotated preview)
			x = -x * 2000 / CameraConfig.screenWidth + 1000;
			y = y * 2000 / CameraConfig.screenHeight - 1000;
			int left;
			if (y < -900) {
				left = -1000;
			} else {
				left = y - 100;
			}

			int top;
			if (x < -900) {
				top = -1000;
			} else {
				top = x - 100;
			}

			int bottom;
			if (y > 900) {
				y = 1000;
			} else {
				y += 100;
			}

			if (x > 900) {
				bottom = 1000;
			} else {
				bottom = x + 100;
			}

			Rect rect = new Rect(left, top, y, bottom);
			// Weight 800 lies inside the API's 1..1000 range.
			areas.add(new Camera.Area(rect, 800));
			this.cameraParameters.setMeteringAreas(areas);
		}

		// The focus mode is switched even when metering areas are unsupported.
		if (this.cameraParameters.getSupportedFocusModes().contains("continuous-picture")) {
			this.cameraParameters.setFocusMode("continuous-picture");
		}
	}

	/**
	 * Adds the delta and clamps the result: from level 2, a delta of -5 gives -3, which becomes 0.
	 * Smooth zoom is used when supported; any exception, for example with no open camera, is
	 * logged and ignored.
	 */
	public final void zoom(int delta) {
		try {
			Camera.Parameters parameters = this.camera.getParameters();
			StringBuilder message = new StringBuilder();
			message.append("Is support Zoom ");
			message.append(parameters.isZoomSupported());
			Log.d("Camera", message.toString());
			if (!parameters.isZoomSupported()) {
				return;
			}

			this.zoomLevel += delta;
			int level = this.zoomLevel;
			if (level < 0) {
				this.zoomLevel = 0;
			} else if (level > parameters.getMaxZoom()) {
				this.zoomLevel = parameters.getMaxZoom();
			}

			if (!parameters.isSmoothZoomSupported()) {
				parameters.setZoom(this.zoomLevel);
				this.camera.setParameters(parameters);
			} else {
				this.camera.startSmoothZoom(this.zoomLevel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A take-picture broadcast follows the same permission and capture path as the shutter button.
	 */
	public class CameraReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction() != null) {
				if (intent.getAction().equals(CameraActivity.takePictureAction)) {
					CameraActivity.this.requestPermissionAndCapture();
				} else if (intent.getAction().equals(CameraActivity.finishAction)) {
					CameraActivity.this.finish();
				}

			}
		}
	}

	/**
	 * Sends command 2 only when the camera_mode extra is absent or 0 and
	 * WeatherUtils.isDefaultUnitMode is true; the matching enter call sends 0 under the same
	 * condition.
	 */
	public final void reportCameraExit() {
		int cameraMode = this.getIntent().getIntExtra("camera_mode", 0);
		if (WeatherUtils.isDefaultUnitMode() && cameraMode == 0) {
			BluetoothCommandManager.getInstance().sendCameraControl(2);
		}

	}

	public final void reportCameraEnter() {
		int cameraMode = this.getIntent().getIntExtra("camera_mode", 0);
		if (WeatherUtils.isDefaultUnitMode() && cameraMode == 0) {
			BluetoothCommandManager.getInstance().sendCameraControl(0);
		}

	}
}
