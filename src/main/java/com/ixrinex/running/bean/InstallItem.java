/*
 * Describes one item by a type code, a string value and an image resource id, with mutable fields
 * and a toString for logging.
 */
package com.ixrinex.running.bean;

public class InstallItem {

    /**
     * Type codes run 0 to 20 with no gaps; a new code needs a value not already used, since the
     * type field holds plain ints and nothing checks them.
     */
    public static final int TYPE_PAGE_SHOW = 0;
    public static final int TYPE_DIAL = 1;
    public static final int TYPE_NOTIFY = 2;
    public static final int TYPE_HR_DETECTION = 3;
    public static final int TYPE_BP_DETECTION = 4;
    public static final int TYPE_TEMP = 5;
    public static final int TYPE_GOAL = 6;
    public static final int TYPE_MUSIC = 7;
    public static final int TYPE_ALBUM = 8;
    public static final int TYPE_SOUND = 9;
    public static final int TYPE_E_BOOK = 10;
    public static final int TYPE_SEDENTARY = 11;
    public static final int TYPE_DRINK = 12;
    public static final int TYPE_DISTURB = 13;
    public static final int TYPE_CONTACTS = 14;
    public static final int TYPE_NAVI = 15;
    public static final int TYPE_MENSTRUAL = 16;//生理期
    public static final int TYPE_AI_DIAL = 17;
    public static final int TYPE_BOOT_ANIMATION = 18;
    public static final int TYPE_QR_CODE_WALLET = 19;
    public static final int TYPE_QR_CODE_B_CARD = 20;

    /**
     * The no-argument constructor keeps this default, so new InstallItem().getType() returns 0,
     * TYPE_PAGE_SHOW.
     */
    private int type = TYPE_PAGE_SHOW;
    private int imgResId;
    private String value;

    /**
     * Parameter order is type, value, imgResId, which differs from the field order; swapping value
     * and imgResId will not compile since their types differ, but nothing checks the type code.
     */
    public InstallItem(int type, String value, int imgResId) {
        this.type = type;
        this.value = value;
        this.imgResId = imgResId;
    }

    public InstallItem() {
    }

    public int getImgResId() {
        return imgResId;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Output begins with HomeItem{ rather than the class name, so search logs for that prefix.
        return "HomeItem{" +
                "type=" + type +
                ", value='" + value + '\'' +
                ", imgResId=" + imgResId +
                '}';
    }
}
