/*
 * Mutable holder for a more-sports flag and three integer sport groups, filled through setters and
 * read through getters. Its toString lists all four fields.
 */
package unnamed;

public class SportModeReturn {
    /**
     * Nothing ties the flag to the group values or checks their ranges; each setter stores its
     * argument as given.
     */
    public boolean moreSports;
    public int sportGroup1;
    public int sportGroup2;
    public int sportGroup3;

    public int getSportGroup1() {
        return sportGroup1;
    }

    public int getSportGroup2() {
        return sportGroup2;
    }

    public int getSportGroup3() {
        return sportGroup3;
    }

    public boolean isMoreSports() {
        return moreSports;
    }

    public void setMoreSports(boolean moreSports) {
        this.moreSports = moreSports;
    }

    public void setSportGroup1(int sportGroup1) {
        this.sportGroup1 = sportGroup1;
    }

    public void setSportGroup2(int sportGroup2) {
        this.sportGroup2 = sportGroup2;
    }

    public void setSportGroup3(int sportGroup3) {
        this.sportGroup3 = sportGroup3;
    }

    @Override
    public String toString() {
        return "SportModeReturn{" +
                "moreSports=" + moreSports +
                ", sportGroup1=" + sportGroup1 +
                ", sportGroup2=" + sportGroup2 +
                ", sportGroup3=" + sportGroup3 +
                '}';
    }
}
