package unnamed;

/**
 * Single no-argument callback method that implementers run when invoked.
 */
public interface ProceedListener {
  void proceed();
}
