/*
 * Carries one sport session as the watch sent it: start and end timestamps, mode, totals and
 * averages, each behind a plain getter and setter. The timestamps are long and every other measure
 * is int. Units are not fixed here, so the code that fills or reads the object decides them.
 */
package unnamed;

/**
 * One sport session (command 46).
 */
public class SportReturn {
    /**
     * The speed and heart rate samples of commands 47 to 49 name their sport by its start time, so
     * this value acts as the session's key.
     */
    public long startTimestamp;
    public long endTimestamp;
    /**
     * Nothing here checks the mode against any list of sport types.
     */
    public int mode;
    /**
     * Both duration and time are stored, and this class does not relate one to the other.
     */
    public int duration;
    public int step;
    public int distance;
    public int calories;
    public int time;
    /**
     * Speed, per-kilometre time, pace and stride are whole numbers, so any scaling to decimals
     * happens outside this class.
     */
    public int averageSpeed;
    public int averageEveryKMTime;
    public int averagePace;
    public int averageStride;
    /**
     * The session's average and maximum rates come with it, while the per-sample rates arrive
     * separately as SportHeartRateReturn.
     */
    public int averageHeartRate;
    public int maximumHeartRate;

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(int averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public int getAverageEveryKMTime() {
        return averageEveryKMTime;
    }

    public void setAverageEveryKMTime(int averageEveryKMTime) {
        this.averageEveryKMTime = averageEveryKMTime;
    }

    public int getAveragePace() {
        return averagePace;
    }

    public void setAveragePace(int averagePace) {
        this.averagePace = averagePace;
    }

    public int getAverageStride() {
        return averageStride;
    }

    public void setAverageStride(int averageStride) {
        this.averageStride = averageStride;
    }

    public int getAverageHeartRate() {
        return averageHeartRate;
    }

    public void setAverageHeartRate(int averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    public int getMaximumHeartRate() {
        return maximumHeartRate;
    }

    public void setMaximumHeartRate(int maximumHeartRate) {
        this.maximumHeartRate = maximumHeartRate;
    }
}
