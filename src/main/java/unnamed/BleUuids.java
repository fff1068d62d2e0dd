package unnamed;

import java.util.UUID;

/**
 * GATT services and characteristics of the watch. The UART service carries the command frames:
 * the watch notifies on TX, the app writes RX, and ALT is the control point, both written and
 * notified.
 */
public final class BleUuids {
    public static final UUID UART_SERVICE_UUID = UUID.fromString("C2E6FD00-E966-1000-8000-BEF9C223DF6A");
    public static final UUID TX_CHAR_UUID = UUID.fromString("C2E6FD01-E966-1000-8000-BEF9C223DF6A");
    public static final UUID RX_CHAR_UUID = UUID.fromString("C2E6FD02-E966-1000-8000-BEF9C223DF6A");
    public static final UUID ALT_CHAR_UUID = UUID.fromString("C2E6FD03-E966-1000-8000-BEF9C223DF6A");
    // The code names no values for the payment pair; these sit in the same vendor base.
    public static final UUID PAY_SERVICE_UUID = UUID.fromString("C2E6FE00-E966-1000-8000-BEF9C223DF6A");
    public static final UUID PAY_CHAR_UUID = UUID.fromString("C2E6FE01-E966-1000-8000-BEF9C223DF6A");
}
