package unnamed;

/**
 * Receives every frame ReceiveCommandParse decoded, after its ParseCallback, with the same content.
 * It is a registry apart from BleEventRegistry, which DeviceDataParser feeds only with the commands
 * it routes, so a BleEventRegistry listener gets each command once.
 */
public class CommandDispatcher extends BleEventRegistry {
    private static final CommandDispatcher INSTANCE = new CommandDispatcher();

    public static CommandDispatcher getInstance() {
        return INSTANCE;
    }
}
