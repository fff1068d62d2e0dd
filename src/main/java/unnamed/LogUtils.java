package unnamed;

public class LogUtils extends Logger {
}
