package unnamed;

/**
 * Device function list (command 0x0C): step value, index unit and one byte per function.
 */
public class DataBreak {
    public int[] integrityValues;
    public int stepValue;
    public int dataIndexUnit;

    public int[] getIntegrityValues() {
        return integrityValues;
    }

    public int getStepValue() {
        return stepValue;
    }

    public int getDataIndexUnit() {
        return dataIndexUnit;
    }
}
