/*
 * Test screen that sends navigation commands to a device through the CommandSender singleton and
 * echoes each one into an on-screen log. Button clicks reach onViewClick, which picks a send
 * method by view id. Each send method calls one CommandSender method and then appendLog, which
 * appends a line to mtv_test_log and posts a scroll of mtest_scrollView to its bottom. Several
 * send methods keep a counter field that advances after every send, so repeated taps walk through
 * a sequence of values. The view fields are filled by TestActivity1_ViewBinding, which also
 * attaches the click listeners.
 */
package com.ixrinex.running.main;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.BleManager;
import unnamed.BluetoothCommandManager;
import unnamed.CommandSender;
import unnamed.HexUtils;
import unnamed.WeatherUtils;
import unnamed.ToastUtils2;

public class TestActivity1 extends BaseActivity {
    /**
     * Each counter is sent as it stands and only then advanced, so the first tap always sends the
     * starting value given here.
     */
    public int clearIndex = 0;
    public int compatibleIndex = 0;
    public int compressValue = 100;

    @OnClick({R.id.clip_horizontal, R.id.clip_vertical, R.id.clockwise, R.id.closest, R.id.collapseActionView, R.id.compatible
            , R.id.compress, R.id.confirm_button, R.id.confirm_tv, R.id.constraint, R.id.container, R.id.clear_text})
    public void onViewClick(View view) {
        // Only warns; the command is still sent while disconnected
        if (!WeatherUtils.isDefaultUnitMode()) {
            ToastUtils2.showToast(context, "蓝牙未连接");
        }
        // The five clip ids send the fixed values 0 to 4 through sendClipCommand, while clear_text
        // sends the same command with the cycling clearIndex.
        switch (view.getId()) {
            case R.id.clip_horizontal:
                sendClipCommand(0);

                break;
            case R.id.clip_vertical:
                sendClipCommand(1);

                break;
            case R.id.clockwise:
                sendClipCommand(2);

                break;
            case R.id.closest:
                sendClipCommand(3);

                break;
            case R.id.collapseActionView:
                sendClipCommand(4);
                break;
            case R.id.clear_text:
                sendClearCommand();

                break;
            case R.id.compatible:
                sendCompatibleCommand();
                break;
            case R.id.compress:
                sendCompressCommand();
                break;
            case R.id.confirm_button:
                sendConfirmCommand();
                break;
            case R.id.confirm_tv:
                sendConfirmTextCommand();
                break;
            case R.id.constraint:
                sendConstraintCommand();
                break;
            case R.id.container:
                sendContainerCommand();
                break;
            default:
                break;
        }
    }

    /**
     * Sends clearIndex, logs it, then advances it modulo 4. From 3 the pre-increment gives 4 and 4
     * % 4 stores 0, so taps send 0, 1, 2, 3, 0.
     */
    public final void sendClearCommand() {
        commandSender.sendNavigationValue(clearIndex);
        appendLog("send: cmd 0x00 data:" + HexUtils.toHexString(new byte[]{(byte) clearIndex}));
        clearIndex = ++clearIndex % 4;
    }

    /**
     * The parameter shadows the clearIndex field, so this sends and logs the given value and
     * leaves the field's cycle untouched.
     */
    public final void sendClipCommand(int clearIndex) {
        commandSender.sendNavigationValue(clearIndex);
        appendLog("send: cmd 0x00 data:" + HexUtils.toHexString(new byte[]{(byte) clearIndex}));
    }

    public final void sendCompatibleCommand() {
        commandSender.sendNavigationDirection(compatibleIndex);
        appendLog("send: cmd 0x01 data:" + HexUtils.toHexString(new byte[]{(byte) compatibleIndex}));
        // Cycles 0 to 99; every value fits in a byte, so the logged byte matches the sent value.
        compatibleIndex = ++compatibleIndex % 100;
    }

    public final void sendCompressCommand() {
        commandSender.sendNavigationDistance(compressValue);
        // The log shows only the low 8 bits of the value. sendNavigationDistance receives 300, but the log
        // shows the byte 0x2C.
        appendLog("send: cmd 0x02 data:" + HexUtils.toHexString(new byte[]{(byte) compressValue}));
        // Grows by 100 per tap, with no upper bound and no reset while the activity lives.
        compressValue += 100;
    }

    public final void sendConfirmCommand() {
        commandSender.sendNavigationDuration(confirmValue);
        appendLog("send: cmd 0x03 data:" + HexUtils.toHexString(new byte[]{(byte) confirmValue}));
        // Starts at 60 and grows by 60 per tap. The byte cast in the log keeps only the low 8
        // bits, so the third tap sends 180 but logs 0xB4.
        confirmValue += 60;
    }

    public final void sendConfirmTextCommand() {
        commandSender.sendNavigationRoadName("沿当前道路向东出发");
        appendLog("send: cmd 0x04 data:" + "沿当前道路向东出发");
    }

    public int constraintIndex = 0;

    public final void sendConstraintCommand() {
        commandSender.sendNavigationStatus(constraintIndex);
        appendLog("send: cmd 0x05 data:" + HexUtils.toHexString(new byte[]{(byte) constraintIndex}));
        // Toggles between 0 and 1.
        constraintIndex = ++constraintIndex % 2;
    }

    public int containerIndex = 0;

    public final void sendContainerCommand() {
        commandSender.sendNavigationMode(containerIndex);
        appendLog("send: cmd 0x06 data:" + HexUtils.toHexString(new byte[]{(byte) containerIndex}));
        // Cycles 0 to 3.
        containerIndex = ++containerIndex % 4;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initBundle(Bundle savedInstanceState) {

    }

    @Override
    public void initToolbar() {
        // The toolbar's own title is blanked and the text is shown in titleName instead.
        // setSupportActionBar makes a tap on the navigation icon arrive as android.R.id.home in
        // onOptionsItemSelected.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        titleName.setText("测试页1");
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //返回键点击事件
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Still delegates after finish(), so the superclass also sees the home item.
        return super.onOptionsItemSelected(item);
    }

    public BleManager bleManager = BleManager.getInstance();
    public BluetoothCommandManager bleUtils = BluetoothCommandManager.getInstance();
    /**
     * Shared by every send method; it is fetched once, when the activity object is created.
     */
    public final CommandSender commandSender = CommandSender.getInstance();
    public int confirmValue = 60;

    public final void appendLog(String data) {
        mtv_test_log.append(data + "\n");
        // 异步滚动到底部
        scheduleScrollToBottom();
    }

    public final void scheduleScrollToBottom() {
        // post runs the scroll later on the UI thread rather than inside appendLog.
        mtest_scrollView.post(this::scrollToBottom);
    }

    private void scrollToBottom() {
        mtest_scrollView.fullScroll(View.FOCUS_DOWN);
    }

    @Override
    public int getLayoutId() {
        // Every id bound in TestActivity1_ViewBinding must exist in this layout, since the
        // binding's required lookups fail otherwise.
        return R.layout.baidu_mobads_notification_layout;
    }

    /**
     * These fields are assigned by TestActivity1_ViewBinding and set back to null by its unbind,
     * so they are only usable between the two.
     */
    @BindView(R.id.tv_mg_short_center_user_phone_id)
    public Toolbar toolbar;
    @BindView(R.id.tv_mg_short_history_count)
    public TextView titleName;

    @BindView(R.id.clear_text)
    public Button mbt_send_0x00;
    @BindView(R.id.compatible)
    public Button mbt_send_0x01;
    @BindView(R.id.compress)
    public Button mbt_send_0x02;
    @BindView(R.id.confirm_button)
    public Button mbt_send_0x03;
    @BindView(R.id.confirm_tv)
    public Button mbt_send_0x04;
    @BindView(R.id.constraint)
    public Button mbt_send_0x05;
    @BindView(R.id.container)
    public Button mbt_send_0x06;

    @BindView(R.id.is_pooling_container_tag)
    public EditText met_test;
    @BindView(R.id.mtv_test_log)
    public TextView mtv_test_log;
    @BindView(R.id.tv_left)
    public ScrollView mtest_scrollView;

}
