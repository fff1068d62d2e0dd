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

    public void sendOpcode0(int value) {
        NavigationInfo info = info(0);
        info.value = value;
        send(info);
    }

    public void sendOpcode1(int direction) {
        NavigationInfo info = info(1);
        info.direction = direction;
        send(info);
    }

    public void sendOpcode2(int distance) {
        NavigationInfo info = info(2);
        info.distance = distance;
        send(info);
    }

    public void sendOpcode3(int duration) {
        NavigationInfo info = info(3);
        info.duration = duration;
        send(info);
    }

    public void sendOpcode4(String roadName) {
        NavigationInfo info = info(4);
        info.roadName = roadName;
        send(info);
    }

    public void sendOpcode5(int status) {
        NavigationInfo info = info(5);
        info.status = status;
        send(info);
    }

    public void sendOpcode6(int mode) {
        NavigationInfo info = info(6);
        info.mode = mode;
        send(info);
    }

    private static NavigationInfo info(int type) {
        NavigationInfo info = new NavigationInfo();
        info.type = type;
        return info;
    }

    private static void send(NavigationInfo info) {
        BleManager.getInstance().writeData(BluetoothCommandManager.getInstance().buildNavigationCommand(info));
    }
}
