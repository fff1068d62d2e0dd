package unnamed;

/**
 * The watch's generic response (command -1): the command type it answers and whether it succeeded.
 */
public class BleStateEvent {
    public byte type;
    public boolean success;

    public BleStateEvent(byte type, boolean success) {
        this.type = type;
        this.success = success;
    }

    public byte getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }
}
