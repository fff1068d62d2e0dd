/*
 * Adds a fragment to a container view in one committed transaction; addFragmentToActivity is the
 * same call under another name.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Puts a screen's fragment into its container view.
 */
public class FragmentUtils {

    public static void addFragment(FragmentManager manager, Fragment fragment, int containerId) {
        // commit schedules the transaction to run later, so the fragment is not attached yet when
        // this returns.
        manager.beginTransaction().add(containerId, fragment).commit();
    }

    public static void addFragmentToActivity(FragmentManager manager, Fragment fragment, int containerId) {
        addFragment(manager, fragment, containerId);
    }
}
