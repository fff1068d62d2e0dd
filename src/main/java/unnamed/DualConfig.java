/*
 * Groups two Endpoint values with one ku4 each in four final fields, stored as passed by the
 * constructor with no null checks.
 */
package unnamed;

public class DualConfig {
    public final Endpoint primary;
    public final Endpoint secondary;
    public final ku4 primaryConfig;
    public final ku4 secondaryConfig;

    public DualConfig(Endpoint primary, Endpoint secondary, ku4 primaryConfig, ku4 secondaryConfig) {
        this.primary = primary;
        this.secondary = secondary;
        this.primaryConfig = primaryConfig;
        this.secondaryConfig = secondaryConfig;
    }
}
