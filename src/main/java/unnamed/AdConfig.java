package unnamed;

import android.content.Context;

import com.ixrinex.bmwear.R;

/**
 * The ad slot ids of the tabs, read from the app's resources.
 */
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    /** The home tab's template ad. */
    public String getTemplateAdId(Context context) {
        return context.getString(R.string.ad_template_id);
    }

    /** The device tab's ad. */
    public String getAdPosition(Context context) {
        return context.getString(R.string.ad_position_id);
    }

    /** The older device tab's ad. */
    public String getPlacementId(Context context) {
        return context.getString(R.string.ad_placement_id);
    }
}
