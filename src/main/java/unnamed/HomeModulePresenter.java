/*
 * Presenter that sorts ten home-screen module types, numbered 0 to 9, into modules added to the
 * home screen and modules still available. The choice rests on a bitmask kept in SettingsStore and
 * on two device feature-flag words. The constructor registers itself with the view; loadData reads
 * the mask and flags, and setModuleState flips one bit, saves the mask and rebuilds the lists.
 * updateListData sends both lists to the view through showModules.
 */
package unnamed;

import android.util.Log;

import com.ixrinex.running.bean.ItemModule;

import java.util.ArrayList;

/**
 * Home Module Presenter for managing home modules
 */
public class HomeModulePresenter implements ModulePresenterContract {
    public static final String TAG = "ic2";
    
    public ModuleViewContract view; // 主界面View接口，用于向View返回数据集
    public SettingsStore model;
    public int homeModule; // homeModule
    public int menuFlags; //  菜单功能开关
    public int menuFlagsExtra; //  菜单功能开关扩展


    public HomeModulePresenter(ModuleViewContract mainView) {
        view = mainView;
        view.setPresenter(this);
        model = SettingsStore.getInstance();
    }

    @Override
    public void setModuleState(int type, boolean isAdd) {
        if (isAdd) {
            // Bit number type marks module type as added, e.g. type 3 sets 0x8; setting a set bit
            // or clearing a clear one leaves the mask unchanged.
            homeModule = homeModule | (1 << type);
        } else {
            homeModule = homeModule & ~(1 << type);
        }
        model.setHomeModule(homeModule);
        updateListData();
    }

    @Override
    public void loadData() {
        // This must run before setModuleState. Otherwise the mask starts at 0 and a toggle would
        // save that over the stored value.
        homeModule = model.getHomeModule();
        menuFlags = model.getBleFunctionConfig();
        menuFlagsExtra = model.getBleFunctionConfig1();
        updateListData();
    }

    @Override
    public void onDestroy() {

    }

    public final void updateListData() {
        Log.e(TAG, "setListData: homeModule = " + homeModule);
        boolean isConnected = model.isDeviceBind();
        ArrayList<ItemModule> addList = new ArrayList<>();
        ArrayList<ItemModule> availableList  = new ArrayList<>();
        model.getBleSerialNumber();
        //设备支持
        final boolean supportStep = (menuFlags & (1 << 0)) != 0;
        final boolean supportHrm = (menuFlags >> 1 & 1) != 0;
        final boolean supportBloodOxygen = (menuFlags >> 2 & 1) != 0;
        final boolean supportTemp = (menuFlags >> 13 & 1) != 0 && TemperatureUtils.isValid(menuFlagsExtra);
        final boolean supportBp = (menuFlags >> 19 & 1) != 0;
        final boolean supportBpSos = (menuFlagsExtra >> 11 & 1) != 0;
        final boolean supportBpSms = (menuFlagsExtra >> 12 & 1) != 0;
        final boolean supportBpSettings = (menuFlagsExtra >> 13 & 1) != 0;
        final boolean supportBpReal = (menuFlagsExtra >> 7 & 1) != 0;
        // Type 3 has no support check; types 6 to 8 are also left out while no device is bound.
        for (int i = 0; i <= 9; i++) {
            // 未连接设备时，不显示以下模块
            if (!isConnected && (i == 6 || i == 7 || i == 8)) {
                continue;
            }
            if ((i == 0 && !supportStep) ||
                    (i == 1 && !supportHrm) ||
                    (i == 2 && !supportBloodOxygen) ||
                    (i == 4 && !supportTemp) ||
                    (i == 5 && !supportBp) ||
                    (i == 6 && !supportBpSos) ||
                    (i == 7 && !supportBpSms) ||
                    (i == 8 && !supportBpSettings) ||
                    (i == 9 && !supportBpReal)
                ) {
                continue;
            }
            // With homeModule 0b101, types 0 and 2 go to addList if supported; skipped types keep
            // their saved bit, since only setModuleState clears it.
            boolean isInHomeModule = ((homeModule >> i) & 1) != 0;
            ItemModule item = new ItemModule();
            item.setAdded(isInHomeModule);
            item.setType(i);
            if (isInHomeModule) {
                addList.add(item);
            } else {
                availableList.add(item);
            }
        }
        view.showModules(addList, availableList);
    }
}
