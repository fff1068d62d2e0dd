package unnamed;

public interface Initializable {

    /**
     * Returns true if the built Object has been initialized
     */
    boolean isInitialized();

}
