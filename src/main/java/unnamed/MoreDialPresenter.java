package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixrinex.data.bean.MassiveDial;
import com.ixrinex.running.bean.ItemMoreDial;
import com.ixrinex.running.main.App;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.objectbox.Box;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The dial store: the watch tells which store dials it takes (type, how many, which one shows);
 * their previews and files come from the dial server and are kept in the store. A chosen dial is
 * downloaded and pushed to the watch in blocks with progress.
 */
public class MoreDialPresenter implements MoreDialPresenterContract {
    public static final String TAG = "MoreDialPresenter";

    /** The dial server's answer: preview images and dial files, index by index. */
    public static class DialList {
        public String code;
        public List<String> img;
        public List<String> bin;
    }

    public MoreDialViewContract view;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final FirmwareUpdater updater = FirmwareUpdater.getInstance();
    public final CountDownTimer timer = new CountDownTimer();
    public List<MassiveDial> dials = new ArrayList<>();
    public boolean updating = false;

    public final ProgressListener listener = new ProgressListener() {
        @Override public void onStart() {
            updating = false;
            handler.post(() -> endPush());
        }

        @Override public void onCount(int state) {
            timer.cancel();
            if (state == 0) updating = false;
        }

        @Override public void onScale(float progress) {
            handler.post(() -> view.showProgress((int) progress, progress + " %"));
        }

        @Override public void onResult(int grade, String content, int colorRes) {
        }

        @Override public void onFinish() {
            updating = false;
            handler.post(() -> endPush());
        }
    };

    public final BleCallback bleCallback = new BleCallback() {
        @Override public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {}

        @Override public void onScanResult(GattCharacteristic result) {}

        @Override public void onDeviceConnected(BluetoothDevice device) {}

        @Override public void onDataReceived(byte[] data) {}

        @Override public void onConnectionStateChanged(int state) {
            // A lost link ends a running push.
            if (!WeatherUtils.isDefaultUnitMode()) {
                if (updating) handler.post(() -> endPush());
                updating = false;
            }
        }
    };

    public MoreDialPresenter(MoreDialViewContract view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        BleManager.getInstance().addCallback(bleCallback);
    }

    /** Packed by the watch: type in bits 24-31, dial count in bits 16-23, the shown dial in bits 0-7. */
    @Override
    public void refresh() {
        int moreDial = SettingsStore.getInstance().getMoreDial();
        String type = String.format(Locale.CHINESE, "%02d", (moreDial >> 24) & 0xff);
        int count = (moreDial >> 16) & 0xff, selected = moreDial & 0xff;
        ThreadPool.getInstance().execute(() -> {
            Box<MassiveDial> box = App.getInstance().getBoxStore().boxFor(MassiveDial.class);
            List<MassiveDial> stored = box.getAll();
            if (stored.isEmpty()) {
                stored = download(type);
                box.put(stored);
            }
            List<MassiveDial> loaded = stored;
            handler.post(() -> showDials(loaded, count, selected));
        });
    }

    private List<MassiveDial> download(String type) {
        List<MassiveDial> list = new ArrayList<>();
        String url = ApiConfig.url(ApiConfig.BASE_URL) + "dial/more?series=00&type=" + type;
        try (Response response = RetrofitClient.getInstance().client.newCall(new Request.Builder().url(url).build()).execute()) {
            DialList answer = new Gson().fromJson(response.body().string(), DialList.class);
            if (answer != null && "0".equals(answer.code)) {
                Date now = new Date();
                for (int i = 0; i < Math.min(answer.img.size(), answer.bin.size()); i++) {
                    MassiveDial dial = new MassiveDial();
                    dial.setDialIndex(i);
                    dial.setDate(now);
                    dial.setPreviewUrl(answer.img.get(i));
                    dial.setBinUrl(answer.bin.get(i));
                    list.add(dial);
                }
            }
        } catch (IOException | JsonParseException e) {
            Logger.e(TAG, "download: " + e);
        }
        return list;
    }

    private void showDials(List<MassiveDial> loaded, int count, int selected) {
        dials = loaded;
        ArrayList<ItemMoreDial> items = new ArrayList<>();
        for (int i = 0; i < Math.min(count, loaded.size()); i++) {
            ItemMoreDial item = new ItemMoreDial();
            item.setSelected(i == selected);
            item.setDiaUrl(loaded.get(i).getPreviewUrl());
            items.add(item);
        }
        view.showDials(items);
    }

    /** Downloads the dial's file and pushes it; with no answer to the request in 60 s the push ends. */
    @Override
    public void sendDial(int position) {
        String binUrl = dials.get(position).getBinUrl();
        ThreadPool.getInstance().execute(() -> {
            byte[] file;
            try (Response response = RetrofitClient.getInstance().client.newCall(new Request.Builder().url(binUrl).build()).execute()) {
                if (!response.isSuccessful()) return;
                file = response.body().bytes();
            } catch (IOException e) {
                Logger.e(TAG, "sendDial: " + e);
                return;
            }
            updater.setProgressListener(listener);
            updating = true;
            timer.start(60 * 1000, () -> handler.post(() -> {
                updater.reset();
                endPush();
            }));
            updater.sendPacket(file);
            handler.post(() -> view.showProgress(0, "0 %"));
        });
    }

    private void endPush() {
        view.dismissProgress();
        updating = false;
        updater.release();
    }

    @Override
    public void release() {
        updating = false;
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        updater.release();
        BleManager.getInstance().removeCallback(bleCallback);
    }
}
