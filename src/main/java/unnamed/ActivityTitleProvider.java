/*
 * Contract for supplying the title string shown for a given Android activity.
 */
package unnamed;

import android.app.Activity;

public interface ActivityTitleProvider {
    String getActivityTitle(Activity activity);
}
