/*
 * Extends BasePolicy with two queries: a caching on/off flag and the CacheStrategy to use.
 */
package unnamed;

public interface CachePolicy extends BasePolicy {

    boolean isCacheEnabled();

    CacheStrategy getStrategy();
}
