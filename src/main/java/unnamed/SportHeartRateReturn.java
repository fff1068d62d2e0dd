package unnamed;

/**
 * One heart rate sample of a sport (command 47): the sport's start time, the sample's time and
 * the rate.
 */
public class SportHeartRateReturn {
    public long sportId;
    public int timestamp;
    public int heartRate;

    public long getSportId() {
        return sportId;
    }

    public void setSportId(long sportId) {
        this.sportId = sportId;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }
}
