/*
 * Named style values held as three shared public constants; since the constructor and setName are
 * public, new styles can be made and names changed.
 */
package unnamed;

public class ToneStyle{
    /**
     * 拼音带有数字音调
     */
    public static final ToneStyle
            WITH_TONE_NUMBER = new ToneStyle("WITH_TONE_NUMBER");
    /**
     * 拼音不带声调
     */
    public static final ToneStyle
            WITHOUT_TONE = new ToneStyle("WITHOUT_TONE");
    /**
     * 拼音带有声调
     */
    public static final ToneStyle
            WITH_TONE_MARK = new ToneStyle("WITH_TONE_MARK");

    public String name;
    /**
     * Goes through setName, so both ways of naming store the value identically.
     */
    public ToneStyle(String name) {
        setName(name);
    }
    public void setName(String name){
        this.name = name;
    }

}
