/*
 * Interface that reports whether a feature is available and supplies its FeatureConfig.
 */
package unnamed;

public interface FeatureSource {

    public boolean isAvailable();

     FeatureConfig getConfig();
}
