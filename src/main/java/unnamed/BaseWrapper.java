/*
 * Abstract base that holds a public Context2 delegate set once by its constructor.
 */
package unnamed;

public abstract class BaseWrapper {

    public Context2 delegate;

    public BaseWrapper(Context2 delegate) {
        this.delegate = delegate;
    }
}
