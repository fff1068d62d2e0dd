/*
 * Callback contract for a request. It supplies the success and failure types and receives start,
 * completion, cancel, error and typed success notifications.
 */
package unnamed;

import java.lang.reflect.Type;

public abstract class RequestCallback<Succeed, Failed> {

    public abstract Type getSucceedType();

    public abstract Type getFailedType();

    public abstract void onStart();

    public abstract void onComplete();

    public abstract void onCancel();

    public abstract void onError(Exception ex);

    public abstract void onSucceed(Response2<Succeed, Failed> response);

}
