package unnamed;

/**
 * The module-manager entry at the end of the home list (it opens ModuleActivity).
 */
public class HomeBanner {
    private static final boolean MODULE_MANAGE = true;

    public static boolean isEnabled() {
        return MODULE_MANAGE;
    }
}
