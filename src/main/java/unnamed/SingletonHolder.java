/*
 * One eagerly created instance, returned by getInstance typed as BaseHolder.
 */
package unnamed;

public class SingletonHolder extends BaseHolder {
    public static SingletonHolder instance = new SingletonHolder();


    public static BaseHolder getInstance() {
        return instance;
    }


}
