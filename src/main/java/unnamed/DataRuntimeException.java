/*
 * An unchecked data error, created with or without a message.
 */
package unnamed;

public class DataRuntimeException extends RuntimeException {
  public DataRuntimeException() {
    super();
  }

  public DataRuntimeException(String msg) {
    super(msg);
  }
}
