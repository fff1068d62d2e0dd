/*
 * Builds the home-screen module list, where each index 0–8 is a module type that appears only if
 * the device's function-config bits support it. Each listed type goes to the added or unadded list
 * by bit i of the stored homeModule mask. loadData reads the three stored ints once, and
 * setModuleState flips one bit, saves the mask and rebuilds the list from the cached config.
 */
package com.ixrinex.running.function.module;

import android.util.Log;

import com.ixrinex.running.bean.ItemModule;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.utils.DeviceFunctionUtils;

import java.util.ArrayList;

import unnamed.ModulePresenterContract;
import unnamed.ModuleViewContract;

public class ModulePresenter implements ModulePresenterContract {
    private final static String TAG = "ModulePresenter";
    private int homeModule;
    private int functionConfig;
    private int functionConfig1;
    private ModuleViewContract mView;
    private PreferencesHelper preferencesHelper;

    public ModulePresenter(ModuleViewContract view){
        this.mView = view;
        mView.setPresenter(this);
        preferencesHelper = PreferencesHelper.getInstance();
    }

    @Override
    public void loadData() {
        homeModule = preferencesHelper.getHomeModule();
        functionConfig = preferencesHelper.getFunctionConfig();
        functionConfig1 = preferencesHelper.getFunctionConfig1();
        setListData();
    }

    private void setListData() {
        Log.e(TAG, "setListData: homeModule = "+homeModule);
        boolean bind = preferencesHelper.isDeviceBind();
        ArrayList<ItemModule> added = new ArrayList<>();
        ArrayList<ItemModule> unadded = new ArrayList<>();
        preferencesHelper.getSerialNumber();
        for (int i = 0; i <= 8; i++) {
            // When no device is bound, types 6–8 are skipped regardless of config.
            if (!bind && (i == 6 || i == 7 || i == 8))
                continue;
            int smallBall = functionConfig & 0x01;
            int hugeBall = (functionConfig >> 1) & 0x01;
            int telemetryst = (functionConfig >> 2) & 0x01;
            boolean notRing = DeviceFunctionUtils.deviceNotIsRing(functionConfig1);
            // Type 4 needs bit 13 of functionConfig and a non-ring device, while types 6–8 come
            // from bits 11–13 of functionConfig1.
            int pressure = ((functionConfig >> 13) & 0x01) != 0 && notRing ? 1 : 0;
            int riding = ((functionConfig >> 19) & 0x01) != 0 ? 1 : 0;
            int bloodoxygen = ((functionConfig1 >> 11) & 0x01) != 0 ? 1 : 0;
            int ecg = ((functionConfig1 >> 12) & 0x01) != 0 ? 1 : 0;
            int bloodsugar = ((functionConfig1 >> 13) & 0x01) != 0 ? 1 : 0;
            boolean open = true;
            // Type 3 has no support check, so it is always listed.
            if ((i == 0 && smallBall == 0) || (i == 1 && hugeBall == 0)
                    || (i == 2 && telemetryst == 0) || (i == 4 && pressure == 0)
                    || (i == 5 && riding == 0) || (i == 6 && bloodoxygen == 0)
                    || (i == 7 && ecg == 0) || (i == 8 && bloodsugar == 0))
            {
                continue;
            }
            // Example: homeModule 0x01F7 has bit 3 clear, so type 3 goes to unadded.
            int type = (homeModule >> i) & 0x0001;
            open = type != 0;
            ItemModule module = new ItemModule();
            module.setAdded(open);
            module.setType(i);
            if (open){
                added.add(module);
            } else {
                unadded.add(module);
            }
        }
        mView.showModules(added, unadded);
    }

    @Override
    public void setModuleState(int type, boolean add) {
        if (add) {
            // Example: adding type 3 to 0x01F7 gives 0x01FF, and removing it from 0x01FF gives
            // 0x01F7.
            homeModule = homeModule | (0x01<<type);
        } else {
            int a = 0x01<<type;
            homeModule = homeModule & (~a);
        }
        preferencesHelper.setHomeModule(homeModule);
        // The rebuild reuses the config cached by loadData; if loadData never ran, every config
        // field is 0, so only type 3 is listed.
        setListData();
    }

    @Override
    public void onDestroy() {

    }
}
