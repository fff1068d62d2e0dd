package unnamed;

/**
 * One permission's answer, as PermissionRequester.requestEach hands it out.
 */
public class PermissionResult {

    public final String name;
    public final boolean granted;

    public PermissionResult(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
