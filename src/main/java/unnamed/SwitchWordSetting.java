package unnamed;

/**
 * A switch with a word value (command 7).
 */
public class SwitchWordSetting {
    public boolean enabled;
    public int value;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
