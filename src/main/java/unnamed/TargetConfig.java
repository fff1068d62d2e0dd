package unnamed;

/**
 * Daily targets (command 0x1A): steps, calories, distance and duration.
 */
public class TargetConfig {
    public int steps;
    public int calories;
    public int distance;
    public int duration;

    public int getSteps() {
        return steps;
    }

    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
