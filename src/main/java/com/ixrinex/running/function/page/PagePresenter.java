/*
 * Builds the list of device pages the device supports, marks which ones are currently shown, lets
 * the view switch them on or off, and writes the choice back to preferences and to the device over
 * Bluetooth. Both stored serials are dash-separated page numbers such as "1-3-4": the supported
 * serial decides which pages appear and in what order, and the current serial decides which are
 * enabled. onLoadData must run before setItemEnable or saveData, because it creates the
 * supportList that both of them use.
 */
package com.ixrinex.running.function.page;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.ixrinex.library.bean.FunctionReturn;
import com.ixrinex.library.sdk.BTCommandManager;
import com.ixrinex.running.R;
import com.ixrinex.running.bean.DevicePageShow;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.utils.DeviceFunctionUtils;
import com.ixrinex.running.utils.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class PagePresenter implements PageContract.Presenter {

    private static final String TAG = "PagePresenter";
    private PageContract.View mView;
    private PreferencesHelper preferencesHelper;
    /**
     * Filled by getData in supported-serial order; setItemEnable positions index into it and
     * saveData walks it in the same order.
     */
    private ArrayList<DevicePageShow> supportList;

    public PagePresenter(PageContract.View view) {
        mView = view;
        //会调用到当前对象的setPresenter()方法
        view.setPresenter(this);
        preferencesHelper = PreferencesHelper.getInstance();
    }

    @Override
    public void onLoadData() {
        supportList = new ArrayList<>();
        getData();
    }

    private void getData() {

        SparseArray<DevicePageShow> returnList = new SparseArray<>();
        String serials = preferencesHelper.getFunctionSerial1();
        // With no supported serial, the list stays empty and showPageList is never called.
        if (TextUtils.isEmpty(serials)) {//如果设备不支持
            return;
        }
        //根据设备的页面支持情况来显示支持的列表，不支持的列表不用显示
        Log.d(TAG, "getData: supportSerial = " + serials);

        // Page numbers are 1-based, so number n takes its name from pageArr[n - 1]; for example
        // "3" reads the third entry.
        String[] pageArr = UIUtils.getStringArray(R.array.page_show_arr);

        String[] s1 = serials.split("-");
        for (String s : s1) {
            if (!TextUtils.isEmpty(s)) {
                int index = Integer.parseInt(s);
                String type = "";
                // If a number falls outside the name array, the exception is caught and the page
                // keeps an empty name instead of stopping the loop.
                try {
                    type = pageArr[index - 1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When deviceNotIsRing returns false for the stored config, the temperature page
                // is shown under the page_show_temp1 name instead.
                if (UIUtils.getString(R.string.page_show_temp).equals(type)){
                    boolean b = DeviceFunctionUtils.deviceNotIsRing(preferencesHelper.getFunctionConfig1());
                    if (!b){
                        type = UIUtils.getString(R.string.page_show_temp1);
                    }
                }
                DevicePageShow page = new DevicePageShow();
                page.setType(index);
                page.setEanble(false);
                page.setPageName(type);

                // Pages are keyed by number, not position, so the next pass can find a page
                // directly from the current serial.
                returnList.put(index, page);
            }
        }

        // Second pass: each number in the current serial turns its page on, and every other page
        // stays disabled as set above.
        String pageSerial = preferencesHelper.getFunctionSerial();

        String[] split = pageSerial.split("-");
        for (String s : split) {
            if (!TextUtils.isEmpty(s)) {
                int index = Integer.parseInt(s);
                DevicePageShow page = returnList.get(index);
                page.setEanble(true);
                returnList.put(index, page);
            }
        }

        // Third pass rebuilds the list from the supported serial rather than from the SparseArray,
        // whose keys come back sorted, so the device's page order is kept.
        for (String s : s1) {
            int index = Integer.parseInt(s);
            DevicePageShow page = returnList.get(index);
            supportList.add(page);
        }

        mView.showPageList(supportList);
    }

    @Override
    public void setItemEnable(int position, boolean isChecked) {

        // Position is the index shown by the view; the flag changes on the same object, so the set
        // call stores that object back in place.
        DevicePageShow page = supportList.get(position);
        page.setEanble(isChecked);
        supportList.set(position, page);
    }

    @Override
    public void saveData() {
        StringBuilder sb = new StringBuilder();

        // Only enabled pages are written, in list order, with a dash after each one except the
        // last list item; for example, [1,2,3] with 2 off gives "1-3".
        for (int i = 0; i < supportList.size(); i++) {

            DevicePageShow page = supportList.get(i);
            if (page.isEanble()) {
                int type = page.getType();

                if (i == (supportList.size() - 1)) {
                    sb.append(type);
                } else {
                    sb.append(type).append("-");
                }
            }
        }

        String functionSerial = String.valueOf(sb);

        // Stored as the new current serial, which getData reads to set the enabled flags on the
        // next load.
        preferencesHelper.setFunctionSerial(functionSerial);

        sendCommand(functionSerial);
    }

    private void sendCommand(String functionSerial) {
        FunctionReturn functionReturn = new FunctionReturn();
        //设备支持的功能
        int deviceFunction = preferencesHelper.getDeviceFunction();

        int[] serialArray;
        // "1-3" becomes [1,3]; an empty serial splits into one empty piece, which the check below
        // turns into a zero-length array.
        String[] split = functionSerial.split("-");
        int len = split.length;
        serialArray = new int[len];

        for (int i = 0; i < len; i++) {
            String s = split[i];
            //序列为空时，发送空数组
            if (TextUtils.isEmpty(s)) {
                serialArray = new int[0];
                break;
            }
            int j = Integer.parseInt(s);
            serialArray[i] = j;
        }

        Log.d(TAG, "sendCommand: functionSerial = " + Arrays.toString(serialArray));

        // The device function value passes through unchanged from preferences; only the serial and
        // its length come from this screen.
        functionReturn.setFunction(deviceFunction);
        functionReturn.setSerial(serialArray);
        functionReturn.setSerialLength(serialArray.length);

        BTCommandManager.getInstance().command_a2d_setDeviceFunction(functionReturn);
    }

    @Override
    public void onVisibleChange() {

    }
}
