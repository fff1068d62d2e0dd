/*
 * Holds one row of the contacts list: an id, the name, the phone number, the name's initial and
 * pinyin, a header text and two flags, one marking a group header and one marking selection. Each
 * field has a plain getter and setter with no checks or derived values.
 */
package com.ixrinex.running.bean;

/**
 * One row of the contacts list: a phone contact, or (isTitle) the header of its initial's group.
 */
public class ContactsBean {
    private int id;
    private String name;
    private String phone;
    private String nameInitial;
    private String namePinYin;
    private String title;
    private boolean isTitle;
    private boolean selected;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getNameInitial() { return nameInitial; }
    public void setNameInitial(String nameInitial) { this.nameInitial = nameInitial; }
    public String getNamePinYin() { return namePinYin; }
    public void setNamePinYin(String namePinYin) { this.namePinYin = namePinYin; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean isTitle() { return isTitle; }
    /**
     * This overloads setTitle. Passing a boolean sets the header flag read by isTitle(). Passing a
     * String sets the header text read by getTitle().
     */
    public void setTitle(boolean isTitle) { this.isTitle = isTitle; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
