/*
 * Immutable result pairing a success flag with an optional StatusInfo. The single-argument
 * constructor leaves status null.
 */
package unnamed;

public final class StatusResult {

    public final boolean success;
    public final StatusInfo status;

    public StatusResult(boolean success) {
        this(null, success);
    }

    public StatusResult(StatusInfo status, boolean success) {
        this.success = success;
        this.status = status;
    }

    public StatusInfo getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }
}
