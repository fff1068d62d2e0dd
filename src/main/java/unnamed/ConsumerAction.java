package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A one-value callback that can subscribe to the streams PermissionRequester returns.
 */
public interface ConsumerAction<T> extends Consumer<T> {

    void call(T t);

    @Override
    default void accept(T t) {
        call(t);
    }
}
