/*
 * Runs requests on a shared worker executor and relays their callbacks onto a separate callback
 * executor, both taken from Config. submitRequest wraps the caller's callback in a
 * ThreadSwitchCallback, builds a RequestTask keyed by requestKey, records it in requestMap, then
 * hands it to the worker; on completion the wrapper removes the key again. The returned task
 * serves as the caller's handle.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public class RequestDispatcher {

    public static volatile RequestDispatcher instance;

    public final Executor executor = Config.getInstance().getWorkExecutor();
    private final RequestQueue requestMap = new RequestQueue();

    /**
     * Double-checked locking; the volatile field makes a fully constructed instance visible to
     * other threads.
     */
    public static RequestDispatcher getInstance() {
        if (instance == null) {
            synchronized (RequestDispatcher.class) {
                if (instance == null) {
                    instance = new RequestDispatcher();
                }
            }
        }

        return instance;
    }

    public <S, F> RequestHandle submitRequest(final RequestKey requestKey, RequestCallback<S, F> callback) {
        RequestConfig<S, F> requestConfig = new RequestConfig<>(requestKey, callback.getFailedType(), callback.getSucceedType());
        RequestTask<S, F> requestTask = new RequestTask<>(requestConfig, new ThreadSwitchCallback<S, F>(callback) {
            @Override
            public void onComplete() {
                // The key is removed on the reporting thread right after the caller's onComplete
                // is queued, not after it has run.
                super.onComplete();
                requestMap.remove(requestKey);
            }
        });

        // The task is registered before it is executed, so its completion cannot try to remove a
        // key that has not been added yet.
        requestMap.put(requestKey, requestTask);
        executor.execute(requestTask);

        return requestTask;
    }

    /**
     * Forwards each event to the wrapped callback through the callback executor, so the caller's
     * methods run on whatever thread that executor uses rather than on the reporting thread; the
     * type getters forward directly.
     */
    public static class ThreadSwitchCallback<S, F> extends RequestCallback<S, F> {
        private final RequestCallback<S, F> delegate;
        public final Executor callbackExecutor;

        public ThreadSwitchCallback(RequestCallback<S, F> delegate) {
            this.delegate = delegate;
            this.callbackExecutor = Config.getInstance().getCallbackExecutor();
        }

        @Override
        public Type getSucceedType() {
            return delegate.getSucceedType();
        }

        @Override
        public Type getFailedType() {
            return delegate.getFailedType();
        }

        @Override
        public void onStart() {
            // A null delegate makes every event a no-op, though the type getters still call the
            // delegate directly.
            if (delegate == null) {
                return;
            }

            callbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    delegate.onStart();
                }
            });
        }

        @Override
        public void onComplete() {
            if (delegate == null) {
                return;
            }

            callbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    delegate.onComplete();
                }
            });
        }

        @Override
        public void onError(final Exception e) {
            if (delegate == null) {
                return;
            }

            callbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    delegate.onError(e);
                }
            });
        }

        @Override
        public void onSucceed(final Response2<S, F> response2) {
            if (delegate == null) {
                return;
            }

            callbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    delegate.onSucceed(response2);
                }
            });
        }

        @Override
        public void onCancel() {
            if (delegate == null) {
                return;
            }

            callbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    delegate.onCancel();
                }
            });
        }
    }

}
