/*
 * Holds per-prefix level state in preferences. The constructor restores the saved level index only
 * if its saved time is under three hours old. Otherwise it removes both saved keys, and the index
 * stays 0.
 */
package unnamed;

/**
 * 降级控制器
 */
public class DowngradeController {

    /**
     * The first column of each row is a duration in milliseconds: 2, 2, 4, 8 and 16 minutes.
     */
    public static final long[][] DOWNGRADE_LEVELS = new long[][]{
            {2 * 60 * 1000, 0, 12},
            {2 * 60 * 1000, 5, 1},
            {4 * 60 * 1000, 5, 1},
            {8 * 60 * 1000, 4, 1},
            {16 * 60 * 1000, 2, 1},
    };

    public int failureCount;
    public int successCount;
    public long lastTime;
    public long startTime;
    public AppConfig config;
    public String keyPrefix;
    public int downgradeIndex;

    public DowngradeController(String keyPrefix, AppConfig config) {
        this.config = config;
        this.keyPrefix = keyPrefix;
        this.downgradeIndex = 0;
        long lastNetworkOptExpiredTime = this.config.preferences.getLong(this.keyPrefix + "downgrade_time", 0L);    //降级过期
        // 3 * 60 * 60 * 1000 ms is three hours. A missing time defaults to 0, which makes the
        // difference huge, so the stale keys are cleared.
        if (System.currentTimeMillis() - lastNetworkOptExpiredTime < 3 * 60 * 60 * 1000) {   //保存3小时
            this.downgradeIndex = this.config.preferences.getInt(this.keyPrefix + "downgrade_index", 0);
        } else {
            this.config.preferences.edit()
                    .remove(this.keyPrefix + "downgrade_time")
                    .remove(this.keyPrefix + "downgrade_index").apply();
        }
    }

    public final boolean isEnabled() {
        return this.config.switches.isOn();
    }
}
