/*
 * Holds four groups of three values, each group a switch followed by a width and a height. Fields
 * are public and also reachable through plain getters and setters, so both routes read and write
 * the same values. No setter checks its input or links one field to another.
 */
package unnamed;

/**
 * Picture kinds the watch takes (command 17), four groups of switch, width and height: the
 * default kind, then modes 1 to 3. Stored as JSON in the settings.
 */
public class DialSizeConfig {
    /**
     * Starts false and the widths and heights start at 0 until a setter runs, so an unset group
     * reads as switched off with zero size.
     */
    public boolean defaultEnabled;
    public int defaultWidth;
    public int defaultHeight;
    /**
     * Mode 1 repeats the default group's layout of switch, width, height; modes 2 and 3 below
     * follow the same order.
     */
    public boolean mode1Enabled;
    public int mode1Width;
    public int mode1Height;
    public boolean mode2Enabled;
    public int mode2Width;
    public int mode2Height;
    public boolean mode3Enabled;
    public int mode3Width;
    public int mode3Height;

    /**
     * Boolean switches use the is prefix for their getters, while widths and heights use get.
     */
    public boolean isDefaultEnabled() {
        return defaultEnabled;
    }

    public void setDefaultEnabled(boolean defaultEnabled) {
        this.defaultEnabled = defaultEnabled;
    }

    public int getDefaultWidth() {
        return defaultWidth;
    }

    public void setDefaultWidth(int defaultWidth) {
        this.defaultWidth = defaultWidth;
    }

    public int getDefaultHeight() {
        return defaultHeight;
    }

    public void setDefaultHeight(int defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    public boolean isMode1Enabled() {
        return mode1Enabled;
    }

    public void setMode1Enabled(boolean mode1Enabled) {
        this.mode1Enabled = mode1Enabled;
    }

    public int getMode1Width() {
        return mode1Width;
    }

    public void setMode1Width(int mode1Width) {
        this.mode1Width = mode1Width;
    }

    public int getMode1Height() {
        return mode1Height;
    }

    public void setMode1Height(int mode1Height) {
        this.mode1Height = mode1Height;
    }

    public boolean isMode2Enabled() {
        return mode2Enabled;
    }

    public void setMode2Enabled(boolean mode2Enabled) {
        this.mode2Enabled = mode2Enabled;
    }

    public int getMode2Width() {
        return mode2Width;
    }

    public void setMode2Width(int mode2Width) {
        this.mode2Width = mode2Width;
    }

    public int getMode2Height() {
        return mode2Height;
    }

    public void setMode2Height(int mode2Height) {
        this.mode2Height = mode2Height;
    }

    public boolean isMode3Enabled() {
        return mode3Enabled;
    }

    public void setMode3Enabled(boolean mode3Enabled) {
        this.mode3Enabled = mode3Enabled;
    }

    public int getMode3Width() {
        return mode3Width;
    }

    public void setMode3Width(int mode3Width) {
        this.mode3Width = mode3Width;
    }

    public int getMode3Height() {
        return mode3Height;
    }

    public void setMode3Height(int mode3Height) {
        this.mode3Height = mode3Height;
    }
}
