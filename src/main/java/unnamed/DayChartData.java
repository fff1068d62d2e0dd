package unnamed;

/**
 * One night of sleep for the day chart: its segments (minutes and stage of each), first and last minute and totals.
 */
public class DayChartData {
    public int segmentCount;
    public int startMinute;
    public int endMinute;
    public int totalSleep;
    public int awakeTime;
    public float[] durations = new float[0];
    public int[] states = new int[0];
    public String date;

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public int getTotal() {
        return segmentCount;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setTotalSleep(int totalSleep) {
        this.totalSleep = totalSleep;
    }

    public int getTotalSleep() {
        return totalSleep;
    }

    public void setAwakeTime(int awakeTime) {
        this.awakeTime = awakeTime;
    }

    public void setDurations(float[] durations) {
        this.durations = durations;
    }

    public float[] getValues() {
        return durations;
    }

    public void setStates(int[] states) {
        this.states = states;
    }

    public int[] getTypes() {
        return states;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    /** Minutes the night's segments span. */
    public int getDayNum() {
        int sum = 0;
        for (float d : durations) sum += (int) d;
        return sum;
    }

    /** Minutes left free beyond the segments on the chart's axis: none. */
    public int getMarginNum() {
        return 0;
    }
}
