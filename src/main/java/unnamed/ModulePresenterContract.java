package unnamed;

/**
 * Drives the home card screen: which card types are on the home tab.
 */
public interface ModulePresenterContract extends ModuleListener {
    void loadData();

    void onDestroy();
}
