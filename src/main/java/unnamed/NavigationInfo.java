/*
 * Carries one navigation update as public fields with getters only, so callers fill the fields
 * directly because there are no setters. The sender picks among direction, distance, duration,
 * road name, status, mode and value according to type.
 */
package unnamed;

/**
 * One navigation step for the watch (command 0xDF); type selects which field is sent.
 */
public class NavigationInfo {
    public int type;
    public int direction;
    public int distance;
    public int duration;
    public String roadName;
    public int status;
    public int mode;
    public int value;

    public int getType() {
        return type;
    }

    public int getDirection() {
        return direction;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public String getRoadName() {
        return roadName;
    }

    public int getStatus() {
        return status;
    }

    public int getMode() {
        return mode;
    }

    public int getValue() {
        return value;
    }
}
