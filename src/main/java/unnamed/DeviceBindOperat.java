/*
 * Runs the binding handshake with a connected device and then sends it a series of setup and query
 * commands, one at a time. sendBindRequest sends the request and arms a 30 s disconnect;
 * confirmBind cancels it and calls buildTaskQueue, while cancelBind wipes the stored device
 * settings. buildTaskQueue fills taskQueue with command runnables chosen by two feature bitmasks,
 * and each runNextTask call sends one of them on the thread pool. A reply seen in onDeviceMessage
 * advances the queue, and a 5 s timer advances it when no reply arrives. initDependencies must run
 * first, because the collaborator fields start out null.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ixrinex.running.bean.EventJieLiBle;
import com.ixrinex.running.net.bean.AlipayEntity;
import com.ixrinex.running.service.MainService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.ResponseBody;

public class DeviceBindOperat {
   public MainService service;
   public BleManager connection;
   public BluetoothCommandManager commander;
   public SettingsStore settings;
   public HealthDataStore bindState;
   /**
    * Shared by all instances and counts pairing attempts in connectBluetooth; retries stop after 6
    * and the count goes back to 0 only when the pair state reads 2.
    */
   public static int reconnectCount;
   /**
    * Each startTimeout call replaces these with a fresh Timer whose own thread runs the 5 s
    * fallback; cancelTimeout cancels and clears both.
    */
   public Timer timer;
   public TimerTask timerTask;

   private void requestSportSupportSteps() {
      this.commander.requestSportSupportSteps();
   }

   private void syncTime() {
      this.commander.syncTime();
   }

   private void requestNotifySwitch() {
      this.commander.requestNotifySwitch();
   }

   private void requestSportMode() {
      this.commander.requestSportMode();
   }

   private void requestDrinkRemind() {
      this.commander.requestDrinkRemind();
   }

   private void requestAlarmClock() {
      this.commander.requestAlarmClock();
   }

   private void requestSedentary() {
      this.commander.requestSedentary();
   }

   private void requestDoNotDisturb() {
      this.commander.requestDoNotDisturb();
   }

   private void requestHeartRateDetect() {
      this.commander.requestHeartRateDetect();
   }

   private void requestHeartRateAlert() {
      this.commander.requestHeartRateAlert();
   }

   private void requestBloodPressureDetect() {
      this.commander.requestBloodPressureDetect();
   }

   private void requestQrCode() {
      this.commander.requestQrCode();
   }

   private void sendLanguage() {
      this.commander.sendLanguage(WeatherUtils.getLanguageCode());
   }

   private void requestTempDetect() {
      this.commander.requestTempDetect();
   }

   private void requestDormantTime() {
      this.commander.requestDormantTime();
   }

   private void sendShortValue127() {
      this.commander.sendShortValue(127);
   }

   private void requestSportData() {
      this.commander.requestSportData(15);
   }

   /**
    * Only asks the weather manager for fresh weather; buildTaskQueue queues it when bit 5 of the
    * first function mask is set.
    */
   public static void stopServiceRun() {
      WeatherManager.getInstance().requestWeather();
   }

   /**
    * flagData is the second feature bitmask; the event carries it along with the stored device
    * address.
    */
   private void postConnectEvent(int flagData) {
      String address = this.settings.getDeviceAddress();
      EventJieLiBle event = new EventJieLiBle("ble_connect", flagData, address);
      EventDispatcher.getInstance().post(event);
   }

   private void requestAlarmRingNumber() {
      this.commander.requestAlarmRingNumber();
   }

   private void sendNotifyType() {
      int mode = this.settings.getNotifyTypeConfig();
      this.commander.sendNotifyType((byte) mode);
   }

   private void startAlipayAuth() {
      // Authorization starts only when the connected device reports a name.
      if (this.connection.getDevice().getName() != null) {
         Logger.info("DeviceBindOperat", "开始支付授权流程！");
         this.commander.startAlipayAuth();
      }
   }

   private void queryFeature() {
      this.commander.queryFeature();
   }

   private void requestHourSystem() {
      this.commander.requestHourSystem();
   }

   private void requestExtendedNotifySwitch() {
      this.commander.requestExtendedNotifySwitch();
   }

   private void requestStatus() {
      this.commander.requestStatus();
   }

   private void requestRaiseHand() {
      this.commander.requestRaiseHand();
   }

   private void requestMetricSystem() {
      this.commander.requestMetricSystem();
   }

   /**
    * The stored protocol version is read as a single integer after its dots are removed, so "2.8"
    * gives 28 and "1.2.8" gives 128. An empty or non-numeric version leaves 0, which selects the
    * plain form.
    */
   private void sendSwitchFlags(int param) {
      String version = this.settings.getBlePactVersion();
      int thresh = 0;
      if (!TextUtils.isEmpty(version)) {
         try {
            String regex = "\\.";
            String replacement = "";
            String digits = version.replaceAll(regex, replacement);
            thresh = Integer.parseInt(digits);
         } catch (NumberFormatException e) {
            Logger.error("DeviceBindOperat", "Abnormal parameter.");
         }
      }

      // Protocol versions from 28 on accept the switch bits along with the request
      if (thresh >= 28) {
         // Bits 11, 12 and 13 of param move to bits 0, 1 and 2 of the value sent; for example,
         // param 0x3000 (bits 12 and 13) sends 6.
         int switchFlags = param >> 13 & 1;
         int bit12 = param >> 12 & 1;
         int bit11 = param >> 11 & 1;
         this.commander.sendEmptyWithTwoInts(191, bit12 << 1 | bit11 | switchFlags << 2);
      } else {
         this.commander.sendEmptyWithInt(191);
      }

   }

   private void requestUserInfo() {
      this.commander.requestUserInfo();
   }

   private void requestGoalStep() {
      this.commander.requestGoalStep();
   }

   private void requestDeviceFunction() {
      this.commander.requestDeviceFunction();
   }

   public final int timeoutMs = 30000;
   /**
    * A concurrent queue, because tasks are added and polled from several threads: the network
    * observer runs on the main thread and the fallback runs on the timer's thread.
    */
   public final Queue<Runnable> taskQueue = new ConcurrentLinkedQueue<>();
   /**
    * Queue size just after buildTaskQueue fills it; runNextTask reports progress as this value
    * minus what is still queued.
    */
   public int pendingCount;
   /**
    * Created without a Looper argument, so it binds to the looper of the constructing thread,
    * which must have one.
    */
   public Handler handler = new Handler();
   public Runnable timeoutRunnable;

   public DeviceBindOperat(final MainService service) {
      // Posted 30 s after a bind request; unless confirmBind or cancelBind removes it first, the
      // link is dropped.
      this.timeoutRunnable = new Runnable() {
         @Override
         public void run() {
            connection.disconnect();
         }
      };
      this.service = service;
   }

   /**
    * Clears any previous queue, then offers tasks in the order the device will receive them.
    * Optional commands are added only when their bit is set in the first mask (flags) or the
    * second (flags1). The method ends by sending the first task and arming the 5 s fallback.
    */
   public final void buildTaskQueue() {
      this.taskQueue.clear();
      final int flags = this.settings.getBleFunctionConfig();
      final int flags1 = this.settings.getBleFunctionConfig1();
      // Bit 31 starts classic Bluetooth pairing right away instead of queuing it.
      if ((flags & 0x80000000) != 0) {
         this.connectBluetooth();
      }

      // Method references defer each command; nothing is sent until runNextTask polls it.
      Runnable task = this::syncTime;
      this.taskQueue.offer(task);

      task = this::sendLanguage;
      this.taskQueue.offer(task);

      task = this::requestHourSystem;
      this.taskQueue.offer(task);

      task = this::requestRaiseHand;
      this.taskQueue.offer(task);
      if ((flags & 512) != 0) {
         task = this::requestMetricSystem;
         this.taskQueue.offer(task);
      }

      // The network answer is appended to the queue whenever it arrives, so its place depends on
      // timing. If the queue has already drained, it is sent as soon as it arrives.
      if ((0x20000000 & flags) != 0) {
         this.fetchAlipayInfo();
      }

      // The lambda captures the second mask as it was read at the start of this method.
      task = () -> sendSwitchFlags(flags1);
      this.taskQueue.offer(task);
      task = this::requestUserInfo;
      this.taskQueue.offer(task);
      task = this::requestGoalStep;
      this.taskQueue.offer(task);
      task = this::requestDeviceFunction;
      this.taskQueue.offer(task);
      task = this::requestNotifySwitch;
      this.taskQueue.offer(task);
      if ((flags & 8388608) != 0) {
         task = this::requestSportMode;
         this.taskQueue.offer(task);
      }

      if ((flags & 128) != 0) {
         task = this::requestDrinkRemind;
         this.taskQueue.offer(task);
      }

      task = this::requestAlarmClock;
      this.taskQueue.offer(task);
      task = this::requestSedentary;
      this.taskQueue.offer(task);
      task = this::requestDoNotDisturb;
      this.taskQueue.offer(task);
      task = this::requestHeartRateDetect;
      this.taskQueue.offer(task);
      if ((flags & 4194304) != 0) {
         task = this::requestHeartRateAlert;
         this.taskQueue.offer(task);
      }

      if ((268435456 & flags) != 0) {
         task = this::requestBloodPressureDetect;
         this.taskQueue.offer(task);
      }

      if ((134217728 & flags) != 0) {
         task = this::requestQrCode;
         this.taskQueue.offer(task);
      }

      if ((524288 & flags) != 0) {
         task = this::requestTempDetect;
         this.taskQueue.offer(task);
      }

      if ((131072 & flags) != 0) {
         task = this::requestDormantTime;
         this.taskQueue.offer(task);
      }

      task = this::sendShortValue127;
      this.taskQueue.offer(task);
      task = this::requestSportData;
      this.taskQueue.offer(task);
      if ((flags & 32) != 0) {
         task = DeviceBindOperat::stopServiceRun;
         this.taskQueue.offer(task);
      }

      boolean result = false;
      // Bit 10 both triggers the connect event and gates sendNotifyType further down.
      int selector = 1024 & flags1;
      // If any of bits 1 to 5, 8, 9 or 10 of the second mask is set, the connect event is queued,
      // and it carries that whole mask.
      if ((flags1 & 2) != 0 || (flags1 & 4) != 0 || (flags1 & 32) != 0 || (flags1 & 8) != 0 || (flags1 & 16) != 0 || (flags1 & 256) != 0 || (flags1 & 512) != 0 || selector != 0) {
         result = true;
      }

      if (result) {
         task = () -> postConnectEvent(flags1);
         this.taskQueue.offer(task);
      }

      if ((flags1 & 64) != 0) {
         task = this::requestAlarmRingNumber;
         this.taskQueue.offer(task);
      }

      result = false;
      if (selector != 0) {
         result = true;
      }

      if (result) {
         task = this::sendNotifyType;
         this.taskQueue.offer(task);
      }

      if ((flags1 & 4194304) != 0) {
         task = this::startAlipayAuth;
         this.taskQueue.offer(task);
      }

      // Bit 23 queues two commands back to back.
      if ((flags1 & 8388608) != 0) {
         task = this::queryFeature;
         this.taskQueue.offer(task);
         task = this::requestExtendedNotifySwitch;
         this.taskQueue.offer(task);
      }

      task = this::requestStatus;
      this.taskQueue.offer(task);
      // Recorded before the first poll, so the first progress report reads 1 of pendingCount.
      this.pendingCount = this.taskQueue.size();
      // Only the first task is sent here; later tasks go out from onDeviceMessage or from the
      // timer.
      this.runNextTask();
      this.startTimeout();
   }

   /**
    * Synchronized so that the timer thread, device callbacks and the network observer cannot poll
    * at the same time. The task runs on the pool, so this method returns before the command is
    * actually sent. Progress is reported even when the queue was already empty.
    */
   public final synchronized void runNextTask() {
      if (!this.taskQueue.isEmpty()) {
         Runnable task = this.taskQueue.poll();
         ThreadPool.getInstance().execute(task);
      }

      int count = this.pendingCount - this.taskQueue.size();
      ProgressReporter.getInstance().report(count, this.pendingCount);
   }

   /**
    * Fetches payment provider names from a remote config endpoint; the reply is handled on the
    * main thread.
    */
   public final void fetchAlipayInfo() {
      String baseUrl = "https://share.example/";
      RetrofitClient.getInstance().getRetrofit(baseUrl).create(ShareApi.class).fetchConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
         private Disposable disposable;

         @Override
         public void onSubscribe(Disposable d) {
            this.disposable = d;
         }

         @Override
         public void onNext(ResponseBody responseBody) {
            try {
               String json = responseBody.string();
               AlipayEntity data = (new Gson()).fromJson(json, AlipayEntity.class);
               // A body that parses to null, or that has no support section, queues nothing.
               AlipayEntity.SupportAlipayDTO dto = data == null ? null : data.getSupportAlipay();
               if (dto == null) {
                  return;
               }
               final String company = dto.getCompanyName();
               final String product = dto.getProductName();
               Runnable sendTask = new Runnable() {
                  @Override
                  public void run() {
                     sendAlipay(company, product);
                  }
               };
               // An empty queue means no device reply or timer will drive it any further, so the
               // new task is started here.
               boolean drained = taskQueue.isEmpty();
               taskQueue.offer(sendTask);
               if (drained) {
                  runNextTask();
               }
            } catch (IOException e) {
               e.printStackTrace();
            }

         }

         @Override
         public void onError(Throwable e) {
            // The subscription is disposed once the stream ends, whether it completes or fails.
            if (this.disposable != null && !this.disposable.isDisposed()) {
               this.disposable.dispose();
            }

         }

         @Override
         public void onComplete() {
            if (this.disposable != null && !this.disposable.isDisposed()) {
               this.disposable.dispose();
            }

         }

         private void sendAlipay(String company, String product) {
            commander.sendAlipayInfo(company, product);
         }
      });
   }

   /**
    * Cancels any armed timer first, so at most one fallback is pending for each instance. If 5 s
    * pass without a reset, the next task is sent and the timer re-arms until the queue is empty.
    * The reentrant lock lets the timer thread call back in here, and cancelling a Timer from
    * inside its own task ends that timer after the task.
    */
   public final synchronized void startTimeout() {
      this.cancelTimeout();
      this.timer = new Timer();
      TimerTask newTask = new TimerTask() {
         @Override
         public void run() {
            Log.e("DeviceBindOperat", "run: 无返回同步下一条");
            runNextTask();
            if (taskQueue.isEmpty()) {
               cancelTimeout();
            } else {
               startTimeout();
            }
         }
      };
      this.timerTask = newTask;
      TimerTask scheduled = this.timerTask;
      this.timer.schedule(scheduled, 5000L);
   }

   public final synchronized void cancelTimeout() {
      Timer currentTimer = this.timer;
      if (currentTimer != null) {
         currentTimer.cancel();
         this.timer = null;
      }

      TimerTask currentTask = this.timerTask;
      if (currentTask != null) {
         currentTask.cancel();
         this.timerTask = null;
      }

   }

   /**
    * Checks bit 31 again, so pairing retries also happen from periodic calls, within the shared
    * attempt limit.
    */
   public void onPeriodicCheck() {
      if ((this.settings.getBleFunctionConfig() & 0x80000000) != 0) {
         this.connectBluetooth();
      }

   }

   /**
    * Returns at once when the queue is empty, so the reply to the last task neither advances the
    * queue nor re-arms the timer. Every other message, whether handled here or not, reaches
    * startTimeout at the end and pushes the 5 s fallback back.
    */
   public void onDeviceMessage(byte messageType, Object data) {
      if (this.taskQueue.isEmpty()) {
         return;
      }

      switch (messageType) {
         // Type -1 carries a state event, and only the listed event types count as replies.
         case -1:
            if (data instanceof BleStateEvent) {
               byte bleStateType = ((BleStateEvent) data).getType();
               switch (bleStateType) {
                  case 2:
                  case 22:
                  case 43:
                  case 45:
                  case 52:
                  case 53:
                     this.runNextTask();
                     break;
                  default:
                     break;
               }
            }
            break;
         case 0:
         case 1:
         case 3:
         case 4:
         case 5:
         case 8:
         case 52:
         case 64:
         case 10:
         case 11:
         case 12:
         case 16:
         case 17:
         case 18:
         case 19:
         case 20:
         case 21:
         case 25:
         case 26:
         case 27:
         case 28:
         case 29:
            this.runNextTask();
            break;
         case 30:
            // When the device reports more sport modes, a steps request is added to the end of the
            // queue before the queue advances.
            if (data instanceof SportModeReturn) {
               SportModeReturn sm = (SportModeReturn) data;
               if (sm.isMoreSports()) {
                  Runnable sportTask = this::requestSportSupportSteps;
                  this.taskQueue.offer(sportTask);
               }
            }

            this.runNextTask();
            break;
         case 33:
            if (!(data instanceof Integer)) {
               break;
            }

            // Advances only when the integer payload is 1; other values still restart the timer
            // below.
            int mtu = (Integer) data;
            if (mtu == 1) {
               this.runNextTask();
            }
            break;
         default:
            break;
      }

      this.startTimeout();
   }

   /**
    * Tries pairing while the pair state is not 2, up to 6 times across calls; once state 2 is seen
    * the counter resets. A missing device drops the link instead.
    */
   public final void connectBluetooth() {
      BluetoothDevice device = this.connection.getDevice();
      String tag = "DeviceBindOperat";
      if (device != null) {
         int pairState = BluetoothPairUtils.getPairConnectedState(device.getAddress());
         StringBuilder message = (new StringBuilder()).append("connectDeviceBT: pairConnectedState = ").append(pairState);
         Log.i(tag, message.toString());
         if (pairState != 2 && reconnectCount < 6) {
            ++reconnectCount;
            Class<BluetoothDevice> deviceClass = BluetoothDevice.class;
            BluetoothPairUtils.pairDevice(deviceClass, device, 1);
         } else {
            if (pairState == 2) {
               reconnectCount = 0;
            }
         }
      } else {
         Log.w(tag, "BluetoothDevice is null");
         this.connection.disconnect();
      }

   }

   public void cancelBind() {
      Log.d("DeviceBindOperat", "deviceCancelBind: 设备取消绑定");
      this.handler.removeCallbacks(this.timeoutRunnable);
      // These values are read before the reset below overwrites them: the old second mask goes
      // into the disconnect event, and the old bit 31 helps decide whether the bond is removed.
      boolean bindState = this.settings.isDeviceSupportHid();
      String address = this.settings.getDeviceAddress();
      int mainFlag = this.settings.getBleFunctionConfig();
      int subFlag = this.settings.getBleFunctionConfig1();
      int btFlag;
      if ((mainFlag & -2147483648) != 0) {
         btFlag = 1;
      } else {
         btFlag = 0;
      }

      this.settings.setDeviceBind(false);
      this.settings.setDeviceAddress("");
      this.settings.setPaymentInfoTime(0L);
      this.settings.setDeviceName("");
      this.settings.setBleFirmwaVersion("");
      this.settings.setBleUiVersion("");
      this.settings.setBlePactVersion("");
      this.settings.setBleSerialNumber(0);
      // The first mask resets to 1048575, which has bits 0 to 19 set, and the second mask resets
      // to 0.
      this.settings.setBleFunctionConfig(1048575);
      this.settings.setBleFunctionConfig1(0);
      this.settings.setHomeModule(63);
      this.settings.setDeviceSupportHid(false);
      this.settings.setBleSportModes("");
      this.settings.setBleSportSupportSteps("");
      this.settings.setMoreDial(0);
      this.settings.setDialCount(0);
      this.settings.setDialIndex(0);
      this.settings.setDialEditState(0);
      this.settings.setBleHourSystem(false);
      this.settings.setBleRaiseHand(false);
      this.settings.setBleDeviceBattery(0);
      this.settings.setFunctionSerial("");
      this.settings.setFunctionSerial1("");
      this.settings.setConnectCallBt(true);
      this.settings.setSupportWallet(false);
      this.settings.setSupportBc(false);
      // The bond is removed only if the device supported HID or had bit 31 set.
      if (bindState || btFlag != 0) {
         BluetoothPairUtils.removeBond(address);
      }

      EventJieLiBle event = new EventJieLiBle("ble_disconnect", subFlag, address);
      EventDispatcher.getInstance().post(event);
      this.connection.disconnect();
      // Today's stored data is cleared after the link is dropped.
      this.bindState.clearToday();
   }

   /**
    * The pending 30 s disconnect is cancelled. Without a device the bind is not recorded, and the
    * link is dropped.
    */
   public void confirmBind() {
      Log.d("DeviceBindOperat", "deviceConfirmBind: 设备确认绑定");
      this.settings.isDeviceBind();
      this.handler.removeCallbacks(this.timeoutRunnable);
      ConnectionManager manager = ConnectionManager.getInstance();
      manager.stop();
      // The bind is stored only when a device is present, and only then does the command sequence
      // start.
      if (this.connection.getDevice() != null) {
         this.settings.setDeviceBind(true);
         this.buildTaskQueue();
      } else {
         Log.e("DeviceBindOperat", "BluetoothDevice is null");
         this.connection.disconnect();
      }

   }

   /**
    * Must run before the bind flow, because the constructor leaves these fields null and
    * timeoutRunnable, buildTaskQueue and the handlers dereference them.
    */
   public void initDependencies() {
      this.connection = this.service.getBleClient();
      this.commander = this.service.getCommandSender();
      this.settings = SettingsStore.getInstance();
      this.bindState = HealthDataStore.getInstance();
   }

   public void sendBindRequest() {
      long timestamp = ClockUtils.getTimestamp();
      this.commander.sendBindRequest(ResourceUtils.getContext(), timestamp);
      // Arms the 30 s disconnect; confirmBind and cancelBind remove it.
      this.handler.postDelayed(this.timeoutRunnable, 30000L);
   }
}
