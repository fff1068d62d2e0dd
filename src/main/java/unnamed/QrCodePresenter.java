/*
 * Drives a QR-code screen that links the device to a WeChat device entry. initData first fetches
 * an access token. It then takes a device id and QR ticket from SettingsStore when both are
 * stored, or else fetches them from the WeChat device API and stores them. With both values it
 * checks the bind status and renders the ticket as a QR bitmap for the view. The bind status
 * chooses a bind or an unbind request, which is built from the stored Bluetooth address. Each
 * response is handled on the Android main thread, and each subscription goes into one
 * CompositeDisposable that detachView clears. The rendered code is also written to a JPEG file,
 * which saveQrCodeToAlbum copies into the gallery.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.net.bean.WeChatAuthorizeDevice;
import com.ixrinex.running.net.bean.WeChatTokenEntity;
import com.ixrinex.running.net.wechat.ApiRetrofitWeChat;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QrCodePresenter implements BasePresenter3 {

    private static final String TAG = "bi4";

    private QrCodeView view;

    /**
     * Collects the subscription of every request so that detachView can cancel any request still
     * running.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private WeakReference<Bitmap> qrBitmapCache = null;

    /**
     * File name inside the app directory: showQrCode writes this file and saveQrCodeToAlbum reads
     * it back.
     */
    private String qrFileName = "QRCode.jpg";

    private SettingsStore dataStore;

    /**
     * The presenter registers itself with the view right away, so the view holds its presenter
     * before initData starts any request.
     */
    public QrCodePresenter(QrCodeView view) {
        this.view = view;
        view.setPresenter(this);
        dataStore = SettingsStore.getInstance();
    }

    /**
     * Encodes content as a wPx by hPx QR code using UTF-8, error-correction level H and a
     * one-module margin. Set modules are painted opaque black and the rest opaque white in an
     * ARGB_8888 bitmap. Returns null for empty content, and also when any later step throws,
     * because the outer catch swallows the exception and falls through to the final return.
     */
    private Bitmap createQrBitmap(String content, int wPx, int hPx) {
        try {
            if (TextUtils.isEmpty(content)) {
                return null;
            }

            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);

            BitMatrix bitMatrix = null;
            try {
                bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, wPx, hPx, hints);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            // pixels is row-major, so pixel (x, y) sits at y * wPx + x; for example, (2, 1) in a
            // 180-pixel-wide image is index 182.
            int[] pixels = new int[wPx * hPx];
            int bcolor = 0xff000000;
            int wcolor = 0xffffffff;

            for (int y = 0; y < hPx; y++) {
                for (int x = 0; x < wPx; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * wPx + x] = bcolor;
                    } else {
                        pixels[y * wPx + x] = wcolor;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(wPx, hPx, Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, wPx, 0, 0, wPx, hPx);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 绑定设备
     *
     * @param token
     * @param deviceId
     */
    private void bindDevice(String token, String deviceId) {
        // Asks WeChat for the device's bind status and, when errcode is 0, sends an authorization
        // request. A non-zero errcode, a read failure or a parse failure ends the call without any
        // view update.
        ApiRetrofitWeChat.getInstance().getApiWeChatService().getAuthStatus(token, deviceId).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            JSONObject object = new JSONObject(string);
                            int errcode = object.getInt("errcode");
                            if (errcode == 0) {
                                // Status 0 leads to a bind request (authorize false); status 1 and
                                // every other value lead to an unbind request (authorize true).
                                int status = object.getInt("status");
                                if (status == 0) {// 未绑定
                                    authorizeDevice(token, deviceId, false);// 绑定
                                } else if (status == 1) { // 已绑定
                                    authorizeDevice(token, deviceId, true);// 解绑
                                } else {
                                    authorizeDevice(token, deviceId, true);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure and completion only dispose this subscription. The view is not
                        // told, and the QR code is shown by requestDeviceId whatever happens here.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                });
    }


    /**
     * 请求设备id，用作展示 二维码
     */
    private void requestDeviceId(String token) {
        // Reuses the stored device id and QR ticket only when both are non-empty. Otherwise it
        // asks WeChat for new ones, sending the product_id string resource.
        String deviceId = dataStore.getWeDeviceId();
        String qrticket = dataStore.getWeQrticket();

        Log.d(TAG, "getDeviceId: deviceid = " + deviceId);
        Log.d(TAG, "getDeviceId: qrticket = " + qrticket);

        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(qrticket)) {
            ApiRetrofitWeChat.getInstance().getApiWeChatService().getDeviceId(token,
                    ResourceUtils.getString(R.string.product_id)).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        private Disposable disposable;

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                /**
                                 *
                                 * deviceid    String  设备id
                                 * qrticket    String  二维码凭证
                                 */
                                String tmp = responseBody.string();
                                JSONObject object = new JSONObject(tmp);
                                JSONObject base_resp = object.getJSONObject("base_resp");
                                int errcode = base_resp.getInt("errcode");
                                if (errcode == 0) {
                                    String deviceId = object.getString("deviceid");
                                    String qrticket = object.getString("qrticket");

                                    // Both values are stored before the emptiness check. Empty
                                    // values therefore overwrite the stored ones, and the next
                                    // call goes back to the server.
                                    dataStore.setWeDeviceId(deviceId);
                                    dataStore.setWeQrticket(qrticket);
                                    // If either value is empty, the view gets no result call at
                                    // all.
                                    if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(qrticket)) {
                                        // bindDevice only starts an asynchronous request, so
                                        // showQrCode runs without waiting for the bind check.
                                        bindDevice(token, deviceId);
                                        showQrCode(qrticket);
                                    }
                                } else {
                                    // Loading is turned off for a server errcode, and also for
                                    // network and parse failures.
                                    view.showGenerateResult(false);
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                view.showGenerateResult(false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                view.showGenerateResult(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network failure ends the chain here, and the view shows that
                            // generation failed.
                            view.showGenerateResult(false);
                            if (disposable != null && !disposable.isDisposed()) {
                                disposable.dispose();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (disposable != null && !disposable.isDisposed()) {
                                disposable.dispose();
                            }
                        }
                    });
        } else {
            bindDevice(token, deviceId);
            showQrCode(qrticket);
        }

    }

    private void requestAccessToken() {

        // First step of the chain. The token comes from ServiceFactory's WeChat API rather than
        // ApiRetrofitWeChat, and body.access_token is passed on to requestDeviceId.
        ServiceFactory.getInstance().getWeChatApi().
                getAccessToken().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String tmp = responseBody.string();

                            // A new Gson instance parses each response; the parse errors caught
                            // below are JsonSyntaxException and read failures.
                            WeChatTokenEntity tokenEntity = new Gson().fromJson(tmp, WeChatTokenEntity.class);
                            String code = tokenEntity.getCode();
                            // Only this code continues the chain; any other code stops it and
                            // tells the view that generation failed.
                            if ("CD000001".equals(code)) {
                                String tokenValue = tokenEntity.getBody().getAccess_token();

                                requestDeviceId(tokenValue);
                            } else {
                                view.showGenerateResult(false);
                            }


                        } catch (IOException e) {
                            e.printStackTrace();
                            view.showGenerateResult(false);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            view.showGenerateResult(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showGenerateResult(false);
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                });
    }

    /**
     * Sole entry point of the chain; every call issues a fresh token request, even if a QR code is
     * already shown.
     */
    @Override
    public void initData() {
        requestAccessToken();
    }


    /**
     * 组装设备授权数据并提交
     *
     * @param token
     * @param deviceId
     * @param authorize
     */
    private void authorizeDevice(final String token, String deviceId, boolean authorize) {

        // Reads the saved Bluetooth address. An address that checkBluetoothAddress rejects ends
        // the call with no request and no view update; that method accepts only upper-case hex in
        // the form AA:BB:CC:DD:EE:FF and rejects null.
        String macAddr = SettingsStore.getInstance().getDeviceAddress();

        if (!BluetoothAdapter.checkBluetoothAddress(macAddr)) {
            return;
        }

        // The colons are removed so the MAC goes out as 12 hex digits, for example
        // AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF.
        macAddr = macAddr.replaceAll(":", "");

        WeChatAuthorizeDevice weChatAuthorizeDevice = new WeChatAuthorizeDevice();
        // authorize true sends op_type 1 (unbind). false sends op_type 0 together with a
        // product_id, which only this branch sets.
        if (authorize) {// 解除绑定
            weChatAuthorizeDevice.setOp_type("1");
        } else {
            weChatAuthorizeDevice.setOp_type("0");
            weChatAuthorizeDevice.setProduct_id("YOUR_WECHAT_PRODUCT_ID");
        }
        // device_num 1 matches the single entry placed in device_list below.
        weChatAuthorizeDevice.setDevice_num("1");

        WeChatAuthorizeDevice.DeviceListBean deviceListBean = new WeChatAuthorizeDevice.DeviceListBean();
        List<WeChatAuthorizeDevice.DeviceListBean> device_list = new ArrayList<>();
        deviceListBean.setId(deviceId);
        deviceListBean.setMac(macAddr);
        deviceListBean.setConnect_protocol("3");
        deviceListBean.setAuth_key("");
        deviceListBean.setClose_strategy("1");
        deviceListBean.setConn_strategy("1");
        deviceListBean.setCrypt_method("0");
        deviceListBean.setAuth_ver("0");
        deviceListBean.setManu_mac_pos("-1");
        deviceListBean.setSer_mac_pos("-2");
        deviceListBean.setBle_simple_protocol("1");

        device_list.add(deviceListBean);
        weChatAuthorizeDevice.setDevice_list(device_list);
        // The whole bean becomes one JSON string, which sendAuthorizeRequest posts as the request
        // body.
        String authString = new Gson().toJson(weChatAuthorizeDevice);

        sendAuthorizeRequest(token, authString);

    }

    private void sendAuthorizeRequest(String token, String authString) {
        // The JSON text is sent as UTF-8 bytes, but under a form-urlencoded content type.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), authString);

        ApiRetrofitWeChat.getInstance().getApiWeChatService().postAuthorize(token, requestBody).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {

                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {

                        disposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {


                        // The response is only logged and parsed; nothing from it reaches the view
                        // or changes any stored state.
                        try {
                            String str = responseBody.string();
                            Log.e(TAG, "authorizeDevice : onNext: update : " + str);

                            JSONObject object = new JSONObject(str);
                            JSONArray jsonArray = object.getJSONArray("resp");
                            if (jsonArray.length() >= 1) {
                                JSONObject dataObj = (JSONObject) jsonArray.get(0);
                                int errcode = dataObj.getInt("errcode");

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                });
    }

    /**
     * 展示二维码数据
     *
     * @param qrticket
     */
    private void showQrCode(String qrticket) {
        // Success is reported, and a code drawn, only for a non-empty ticket. The edge length is
        // the dimen_180dp resource in pixels, so it scales with screen density.
        if (!TextUtils.isEmpty(qrticket)) {
            view.showGenerateResult(true);
            int size = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_180dp);
            Bitmap qrBitmap = createQrBitmap(qrticket, size, size);
            if (qrBitmap != null) {
                view.showQrCode(qrBitmap);

                // Writes the bitmap as a quality-100 JPEG. FileOutputStream replaces any earlier
                // file, so saveQrCodeToAlbum copies the last code shown. A write failure is only
                // printed, and the code stays on screen.
                try {
                    File file = FileUtils3.getFile(FileUtils3.getDir(ResourceUtils.getContext()).getPath(), qrFileName);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean saveQrCodeToAlbum() {
        // Returns false when no QR file exists yet. Otherwise it decodes the file and saves it to
        // the gallery under the current time in milliseconds plus .jpg, returning true whatever
        // saveToGallery does.
        File file = new File(FileUtils3.getDir(ResourceUtils.getContext()), qrFileName);
        if (FileUtils3.fileExists(file)) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            String fileName = System.currentTimeMillis() + ".jpg";
            ImageSaver.saveToGallery(ResourceUtils.getContext(), bitmap, fileName, "image/jpeg");
            return true;
        }
        return false;
    }

    @Override
    public void detachView() {
        // clear disposes every tracked request but leaves the container usable, so a later
        // initData can still add subscriptions.
        compositeDisposable.clear();
    }
}
