package unnamed;

/**
 * Told when a home card is added to or removed from the home tab.
 */
public interface ModuleListener {
    void setModuleState(int type, boolean isAdd);
}
