/*
 * BaseFlag that also carries a label string, given in the constructor and read through getLabel.
 */
package unnamed;

public class TaggedFlag extends BaseFlag {

    public String label;


    public TaggedFlag(boolean enable, String label) {
        super(enable);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
