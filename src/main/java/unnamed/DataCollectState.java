package unnamed;

/**
 * Data collection state (commands 42 and 51): the mode and the state, 0 when collection has
 * ended.
 */
public class DataCollectState {
    public int mode;
    public int state;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
