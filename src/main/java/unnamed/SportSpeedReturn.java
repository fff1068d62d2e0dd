package unnamed;

/**
 * One speed sample of a sport (commands 48 and 49): the sport's start time and the value.
 */
public class SportSpeedReturn {
    public long timestamp;
    public int speed;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
