/*
 * Lets the user pick an image that holds a QR code and decodes it with ZXing. It shows a freshly
 * encoded 600 by 600 copy of the decoded text, and sends that text through BluetoothCommandManager
 * when the bind button is tapped. A tap on the image area starts an ACTION_GET_CONTENT picker, and
 * onActivityResult passes the result to decodeQrFromIntent. That method calls decodeQrFromUri and,
 * on success, stores the text in scanResult. The bind tap reads scanResult together with pushType
 * from the arguments, so nothing is sent until a decode has succeeded.
 */
package com.ixrinex.running.function.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseFragment;

import java.util.Hashtable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.common.BitMatrix;
import unnamed.BitmapConverter;
import unnamed.BitmapLoader;
import unnamed.BluetoothCommandManager;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.HybridBinarizer;
import unnamed.Logger;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;

/**
 * 二维码推送绑定
 */
public class QRCodePushFragment extends BaseFragment {
    public static final String TAG = QRCodePushFragment.class.getSimpleName();

    /**
     * Key for the display name; the numeric push type is stored under the literal "param2"
     * instead.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.bt_bind)
    public TextView btBind;
    @BindView(R.id.iv_business_card)
    public ImageView cvCardPushBg;

    @BindView(R.id.bind_step1_tv)
    public TextView bindStep1Tv;
    @BindView(R.id.bind_step2_tv)
    public TextView bindStep2Tv;
    @BindView(R.id.bind_step3_tv)
    public TextView bindStep3Tv;
    /**
     * Request code for the image picker; onActivityResult decodes only results that carry this
     * code and RESULT_OK.
     */
    public int pickImageRequestCode = 2;

    /**
     * Holds the text of the last decoded QR code. It is empty if no image has been decoded yet,
     * and bind sends nothing while it is empty.
     */
    public String scanResult = "";
    /**
     * Holds a code from 0 to 3 as set by QRCodeListFragment; onClick maps it to the packageName
     * and action values for the bind command.
     */
    public int pushType = 0;


    /**
     * param1 is the display name used in the instructions and pushType is the numeric code;
     * initData reads both back.
     */
    public static QRCodePushFragment newInstance(String param1, int pushType) {
        QRCodePushFragment fragment = new QRCodePushFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt("param2", pushType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String typeName = getArguments().getString(ARG_PARAM1);
        // getInt returns 0 when the key is missing, which onClick treats as the first wallet
        // entry.
        pushType = getArguments().getInt("param2");

        Logger.log(TAG,"typeName = " + typeName);
        updateBindSteps(typeName);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qr_code_push;
    }

    /**
     * 获取应用名称
     */
    public String getAppName(Context context) {
        // Returns this app's label, or "(unknown)" when the package manager can't find its own
        // package; the label is used in step 2 of the instructions.
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        if (applicationInfo == null) {
            return "(unknown)";
        }

        return packageManager.getApplicationLabel(applicationInfo).toString();
    }

    /**
     * 从选择的图片中解析二维码，并重新生成二维码图片显示
     *
     * @param intent 选择图片返回的数据
     */
    public final void decodeQrFromIntent(Intent intent) {
        if (intent != null) {
            //获得选择图片的uri
            Uri uri = intent.getData();
            // A null uri, an image that can't be loaded or a failed decode all give null here and
            // lead to the toast below.
            Result result = decodeQrFromUri(uri);
            if (result != null) {
               Logger.log(TAG, "扫描结果：" + result.getText());
                // scanResult is set before re-encoding, so a later bind tap still sends this text
                // even if encoding or display below fails.
                scanResult = result.getText();
                // 给一个二维码的内容，来生成二维码
                //获取一个二维码创建者
                MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                try {
                    //设置好要生成的二维码内容，以及图片大小，得到二维码数据
                    BitMatrix bitMatrix = multiFormatWriter.encode(
                            result.getText(), BarcodeFormat.QR_CODE, 600, 600);
                    //二维码数据转换为图片
                    Bitmap bitmap = new BitmapConverter().convert(bitMatrix);


                    // Glide loads the in-memory bitmap, and override requests the same 600 by 600
                    // size the matrix was encoded at.
                    Glide.with(requireContext())
                            .load(bitmap)
                            .override(600, 600)
                            .into(cvCardPushBg);
                } catch (Exception e) {
                    // Any encoding or loading exception ends the method without a message; the
                    // earlier image stays shown while scanResult already holds the new text.
                    return;
                }

            } else {
                Toast.makeText(requireContext(), "未扫描到二维码", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful pick with the picker's request code is decoded; cancelled or unrelated
        // results go straight to super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == pickImageRequestCode) {
                // 选择图片的返回
                Logger.log(TAG, "选择图片返回：");
                if (data != null) {
                    decodeQrFromIntent(data);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.bt_bind, R.id.cv_card_push_bg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_bind:
                // 绑定
                int packageName = 1;
                int action = 3;

                // Maps pushType to the two numbers for sendBindQrCode: 0 gives (1, 0), 1 gives (1,
                // 3), 2 gives (0, 0) and 3 gives (0, 1). Any other value falls back to (0, 0), so
                // the initial values above are always replaced.
                switch (pushType) {
                    case 0:
                        // 钱包微信
                        Logger.log(TAG,"钱包 + 微信");
                        packageName = 1;
                        action = 0;
                        break;
                    case 1:
                        // 钱包支付宝
                        Logger.log(TAG,"钱包 + 支付宝");
                        packageName = 1;
                        action = 3;
                        break;
                    case 2:
                        // 名片微信
                        Logger.log(TAG,"名片 + 微信");

                        packageName = 0;
                        action = 0;
                        break;
                    case 3:
                        // 名片QQ
                        Logger.log(TAG,"名片 + QQ");
                        packageName = 0;
                        action = 1;
                        break;
                    default:
                        packageName = 0;
                        action = 0;
                        break;
                }

                // Without a decoded image nothing is sent; this break leaves the outer switch and
                // skips both the send and the success toast.
                if (scanResult == null || scanResult.isEmpty()) {
                    Toast.makeText(requireContext(), "未扫描到二维码", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The third argument is an empty string here, and the success toast follows the
                // call directly with no check of its outcome.
                BluetoothCommandManager.getInstance().sendBindQrCode(packageName, action, "", scanResult);
                Toast.makeText(requireContext(), "绑定成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.cv_card_push_bg:
                // Asks any app that offers image content; the chosen item comes back through
                // onActivityResult with pickImageRequestCode.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, pickImageRequestCode);
                break;
        }
    }

    /**
     * Builds the three instruction lines from the display name given to newInstance and from the
     * app label. Step 2 formats an empty string into its last placeholder, so that line ends with
     * a dash.
     */
    public final void updateBindSteps(String typeName) {
        String appName = getAppName(requireContext());
        String step1 = String.format("1.打开%s，到我的二维码页面保存到手机本地；", typeName);
        String step2 = String.format("2.打开%s，进入设备-%s-%s", appName, typeName, "");
        String step3 = String.format("3.点击上面二维码区域，添加或更换%s二维码", typeName);

        bindStep1Tv.setText(step1);
        bindStep2Tv.setText(step2);
        bindStep3Tv.setText(step3);
    }

    public Result decodeQrFromUri(Uri uri) {
        // A missing uri ends the decode early with null, which decodeQrFromIntent reports with a
        // toast.
        if (uri == null) {
            return null;
        }
        Result result = null;
        //解码的参数
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        // 可以解析的编码类型
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8");

        //读取到图片
        Bitmap bitmap = BitmapLoader.load(requireContext(), uri,500, 500);

        // BitmapLoader receives 500 by 500 as size arguments, and a null bitmap means the image
        // couldn't be read.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds one int per pixel, row by row with a stride equal to the width. For example, a 500
        // by 400 bitmap fills 200000 entries, which RGBLuminanceSource turns into luminance for
        // HybridBinarizer.
        int[] pixels = new int[width * height];

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        //新建一个RGBLuminanceSource对象
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        //将图片转换成二进制图片
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        //初始化解析对象
        Reader reader = new MultiFormatReader();

        // Not-found, checksum and format errors are only printed, leaving result null, so callers
        // treat every decode failure alike. The CHARACTER_SET hint tells the reader how to
        // interpret text bytes in the code.
        try {
            result = reader.decode(binaryBitmap, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }

        return result;
    }
}
