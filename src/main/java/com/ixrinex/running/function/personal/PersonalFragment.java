/*
 * Shows and edits the user's profile: portrait, name, gender, age, height and weight, each
 * displayed from values the presenter pushes through the show methods. Age, height and weight are
 * chosen in picker dialogs that the presenter requests, and the confirmed picker value goes back
 * through setAge, setHeight or setWeight. The name field stays locked until it is tapped, and
 * PersonalActivity locks it again when a touch lands elsewhere. Image results for request codes 0
 * and 1 are handed to the system crop action, and the crop's output path is kept in portraitPath.
 */
package com.ixrinex.running.function.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.control.NumberPickerView;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.function.portrait.PortraitActivity;
import com.ixrinex.running.view.AlertDialogView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.BodyMeasureView;
import unnamed.BodyMeasurePresenterBase;
import unnamed.FileUtils3;
import unnamed.KeyboardUtils;
import unnamed.ResourceUtils;
import unnamed.WeatherUtils;

/**
 * 个人中心 Fragment
 */
public class PersonalFragment extends BaseFragment implements BodyMeasureView, RadioGroup.OnCheckedChangeListener {


    public static final String TAG = PersonalFragment.class.getSimpleName();

    @BindView(R.id.img_personal_portrait)
    public ImageView imgPortrait;
    @BindView(R.id.ed_personal_name)
    public EditText edName;
    @BindView(R.id.ll_personal_portrait)
    public LinearLayout llPortrait;
    @BindView(R.id.ll_personal_name)
    public LinearLayout llName;
    @BindView(R.id.ll_personal_age)
    public LinearLayout llAge;
    @BindView(R.id.ll_personal_height)
    public LinearLayout llHeight;
    @BindView(R.id.ll_personal_weight)
    public LinearLayout llWeight;
    @BindView(R.id.tv_personal_age)
    public TextView tvAge;
    @BindView(R.id.tv_personal_height)
    public TextView tvHeight;
    @BindView(R.id.tv_personal_weight)
    public TextView tvWeight;
    @BindView(R.id.rg_personal_gender)
    public RadioGroup rgGender;
    @BindView(R.id.rb_personal_female)
    public RadioButton rbFemale;
    @BindView(R.id.rb_personal_male)
    public RadioButton rbMale;

    /**
     * Set through setPresenter; initEvents and most handlers call it, so it must be set before
     * initEvents runs.
     */
    public BodyMeasurePresenterBase presenter;

    public String param;

    /**
     * For request code 0 this only acts as a gate: a null value ignores the result, and a set
     * value makes cropImage read cameraFile instead.
     */
    public Uri cameraUri = null;
    /**
     * The file path the crop action is asked to write. It is set as soon as the crop starts,
     * before any image exists there.
     */
    public String portraitPath;
    public File cameraFile;

    public PersonalFragment() {
    }

    public static PersonalFragment newInstance(String param) {
        PersonalFragment fragment = new PersonalFragment();
        Bundle args = new Bundle();
        args.putString("param1", param);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void initView(View rootView) {
        // The field starts unfocusable, even in touch mode, so touching it cannot open the
        // keyboard until onViewClick unlocks it.
        edName.setFocusable(false);
        edName.setFocusableInTouchMode(false);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            param = getArguments().getString("param1");
        }
    }

    @Override
    public void initEvents() {
        // The gender listener is attached after start, so radio checks made by showGender during
        // start do not call presenter.setGender back.
        presenter.start();
        rgGender.setOnCheckedChangeListener(this);
    }

    /**
     * Reverses the unlock done in onViewClick: it hides the keyboard and makes the field
     * unfocusable again.
     */
    public void clearNameFocus() {
        KeyboardUtils.hideSoftInput(edName);
        edName.setFocusable(false);
        edName.setFocusableInTouchMode(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches run whatever resultCode is. For code 1, a null intent or a null data URI
        // leaves portraitPath unchanged. Request code 2, used by cropImage, matches no case.
        switch (requestCode) {
            case 0:
                if (null != cameraUri) {
                    portraitPath = cropImage(cameraUri, 0);
                }
                break;
            case 1:
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        portraitPath = cropImage(uri, 1);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked ID other than the female button maps to 0, including -1 when the group is
        // cleared; showGender applies the same 1-versus-other split in reverse.
        int gender = 0;
        if (checkedId == R.id.rb_personal_female) {
            gender = 1;
        }
        presenter.setGender(gender);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is refreshed on every resume, including on return from PortraitActivity or
        // the crop activity.
        presenter.refresh();
    }

    @OnClick({R.id.ll_personal_portrait, R.id.ll_personal_name, R.id.ed_personal_name,
            R.id.ll_personal_height, R.id.ll_personal_weight, R.id.ll_personal_age})
    public void onViewClick(View view) {
        // The name field and its row share one branch that unlocks, focuses and opens the
        // keyboard. Age, height and weight only notify the presenter, which can answer through the
        // matching picker method.
        switch (view.getId()) {
            case R.id.ll_personal_portrait:
                startActivity(new Intent(activity, PortraitActivity.class));
                break;
            case R.id.ed_personal_name:
            case R.id.ll_personal_name:
                edName.setFocusable(true);
                edName.setFocusableInTouchMode(true);
                edName.requestFocus();
                KeyboardUtils.showSoftInput(edName);
                break;
            case R.id.ll_personal_age:
                presenter.selectAge();
                break;
            case R.id.ll_personal_height:
                presenter.selectHeight();
                break;
            case R.id.ll_personal_weight:
                presenter.selectWeight();
                break;
        }
    }

    @Override
    public void setPresenter(BodyMeasurePresenterBase presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPortrait(Bitmap bitmap) {
        imgPortrait.setImageBitmap(bitmap);
    }

    @Override
    public void showGender(int gender) {
        // Only 1 selects female; 0 or any other value selects male.
        if (gender == 1) {
            rbFemale.setChecked(true);
        } else {
            rbMale.setChecked(true);
        }
    }

    @Override
    public void showName(String name) {
        edName.setText(name);
    }

    @Override
    public String getName() {
        // Returns the field's current text, which is an empty string if the user cleared it.
        return edName.getText().toString();
    }

    @Override
    public void showAge(String age) {
        tvAge.setText(age);
    }

    @Override
    public void showHeight(String height) {
        tvHeight.setText(height);
    }

    @Override
    public void showWeight(String weight) {
        tvWeight.setText(weight);
    }


    /**
     * 裁剪图片
     */
    @SuppressWarnings("deprecation")
    public String cropImage(Uri uri, int requestCode) {
        Intent intent;
        // Builds a request for the system crop action with a square 1:1 frame scaled to 480 by 480
        // pixels.
        intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // For code 0 the source is a URI that WeatherUtils.getImageUri makes from cameraFile, and
        // the uri argument is ignored; other codes crop uri as given.
        if (requestCode == 0) {
            intent.setDataAndType(WeatherUtils.getImageUri(ResourceUtils.getContext(), cameraFile), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 480);
        intent.putExtra("outputY", 480);
        String path;
        path = FileUtils3.getStorageDir(ResourceUtils.getContext()).getPath();
        path = path + "/";
        // The storage directory is created if needed, so the crop action has somewhere to write.
        if (!FileUtils3.exists(path)) {
            FileUtils3.createDir(path);
        }
        String name;
        // The name is the local time down to the second, so two crops started in the same second
        // target the same file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        name = sdf.format(new Date());
        path = path + name + ".JPEG";
        Uri parse = Uri.fromFile(new File(path));
        intent.putExtra("output", parse);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // With return-data false, the result goes to the output file rather than into the result
        // intent as a bitmap.
        intent.putExtra("return-data", false);
        // The crop runs asynchronously under request code 2; the returned path is where the image
        // appears once it finishes.
        startActivityForResult(intent, 2);
        return path;
    }

    @Override
    public void showAgePicker(String[] list,final int position) {
        // The picker opens at position and is read only on confirm; cancelling makes no presenter
        // call.
        View view = ResourceUtils.inflateView(R.layout.dialog_item_prcker);
        final NumberPickerView picker = view.findViewById(R.id.picker_dialog_single);
        picker.setFocusable(true);
        picker.setFocusableInTouchMode(true);
        picker.setDisplayedValues(list);
        picker.setValue(position);
        AlertDialogView alertDialogView = new AlertDialogView(activity);
        alertDialogView.setTitle(ResourceUtils.getString(R.string.personal_age));
        alertDialogView.setInflateVeiw(view);
        alertDialogView.setButtons(ResourceUtils.getString(R.string.ok),
                ResourceUtils.getString(R.string.cancel), new AlertDialogView.ViewDialogListener() {
                    @Override
                    public void onResult(boolean isPositive) {
                        if (isPositive){
                            presenter.setAge(picker.getValue());
                        }
                    }
                });
        alertDialogView.show();
    }

    @Override
    public void showWeightPicker(String[] list, final int max,final boolean isMetric) {
        View view = ResourceUtils.inflateView(R.layout.dialog_item_prcker);
        final NumberPickerView picker = view.findViewById(R.id.picker_dialog_single);
        picker.setFocusable(true);
        picker.setFocusableInTouchMode(true);
        picker.setDisplayedValues(list);
        // The max argument is used as the starting selection, and setWeight later receives a value
        // on the same scale.
        picker.setValue(max);
        AlertDialogView alertDialogView = new AlertDialogView(activity);
        alertDialogView.setTitle(ResourceUtils.getString(R.string.personal_weight));
        // isMetric only switches the unit label between kg and lb; the list entries and the value
        // sent on come unchanged from the picker.
        if (isMetric){
            alertDialogView.setUnit(ResourceUtils.getString(R.string.unit_kg));
        }else {
            alertDialogView.setUnit(ResourceUtils.getString(R.string.unit_lb));
        }
        alertDialogView.setInflateVeiw(view);
        alertDialogView.setButtons(ResourceUtils.getString(R.string.ok),
                ResourceUtils.getString(R.string.cancel), new AlertDialogView.ViewDialogListener() {
                    @Override
                    public void onResult(boolean isPositive) {
                        if (isPositive){
                            presenter.setWeight(picker.getValue());
                        }
                    }
                });
        alertDialogView.show();
    }

    @Override
    public void showHeightPicker(String[] list, int max,final boolean isMetric) {
        View view = ResourceUtils.inflateView(R.layout.dialog_item_prcker);
        final NumberPickerView picker = view.findViewById(R.id.picker_dialog_single);
        picker.setFocusable(true);
        picker.setFocusableInTouchMode(true);
        picker.setDisplayedValues(list);
        picker.setValue(max);
        AlertDialogView alertDialogView = new AlertDialogView(activity);
        alertDialogView.setTitle(ResourceUtils.getString(R.string.personal_height));
        // As with weight, isMetric only switches the label between cm and ft.
        if (isMetric){
            alertDialogView.setUnit(ResourceUtils.getString(R.string.unit_cm));
        }else {
            alertDialogView.setUnit(ResourceUtils.getString(R.string.unit_ft));
        }
        alertDialogView.setInflateVeiw(view);
        alertDialogView.setButtons(ResourceUtils.getString(R.string.ok),
                ResourceUtils.getString(R.string.cancel), new AlertDialogView.ViewDialogListener() {
                    @Override
                    public void onResult(boolean isPositive) {
                        if (isPositive){
                            presenter.setHeight(picker.getValue());
                        }
                    }
                });
        alertDialogView.show();
    }

}
