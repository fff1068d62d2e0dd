package unnamed;

import com.ixrinex.running.bean.ItemModule;

import java.util.List;

/**
 * The home card screen, driven by ModulePresenterContract.
 */
public interface ModuleViewContract extends BaseView2<ModulePresenterContract> {
    void showModules(List<ItemModule> data, List<ItemModule> notInData);
}
