package unnamed;

/**
 * The test screen's navigation commands (0xDF): opcode N sends a NavigationInfo of type N, with the
 * value in the field that type carries (0 value, 1 direction, 2 distance, 3 duration, 4 road name,
 * 5 status, 6 mode).
 */
public class CommandSender {
    private static volatile CommandSender instance;

    public static CommandSender getInstance() {
        if (instance == null) {
            synchronized (CommandSender.class) {
                if (instance == null) instance = new CommandSender();
            }
        }
        return instance;
    }

    public void sendNavigationValue(int value) {
        send(0, value, null);
    }

    public void sendNavigationDirection(int direction) {
        send(1, direction, null);
    }

    public void sendNavigationDistance(int distance) {
        send(2, distance, null);
    }

    public void sendNavigationDuration(int duration) {
        send(3, duration, null);
    }

    public void sendNavigationRoadName(String roadName) {
        send(4, 0, roadName);
    }

    public void sendNavigationStatus(int status) {
        send(5, status, null);
    }

    public void sendNavigationMode(int mode) {
        send(6, mode, null);
    }

    /** The command carries only the field of the type, so the number fills every int field. */
    private static void send(int type, int number, String roadName) {
        NavigationInfo info = new NavigationInfo();
        info.type = type;
        info.value = info.direction = info.distance = info.duration = info.status = info.mode = number;
        info.roadName = roadName;
        BleManager.getInstance().writeData(BluetoothCommandManager.getInstance().buildNavigationCommand(info));
    }
}
