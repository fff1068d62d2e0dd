package unnamed;

/**
 * Hears that the shown day's data must be reloaded (the user or the date changed).
 */
public interface UserChangeListener {
    void onChange();
}
