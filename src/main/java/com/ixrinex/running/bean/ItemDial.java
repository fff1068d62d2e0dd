/*
 * Holds a dial name with selected and edit-support flags, both false on creation.
 */
package com.ixrinex.running.bean;

public class ItemDial {

    private String dialName;
    private boolean selected;
    private boolean supportEdit;

    /**
     * Sets dialName to an empty string so getDialName is not null until setDialName(null) is
     * called.
     */
    public ItemDial() {
        dialName = "";
    }

    public String getDialName() {
        return dialName;
    }

    /**
     * Boolean getter named getSelected rather than isSelected; callers and any property-based
     * tooling must use that name.
     */
    public boolean getSelected() {
        return selected;
    }

    public boolean isSupportEdit() {
        return supportEdit;
    }

    public void setDialName(String dialName) {
        this.dialName = dialName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSupportEdit(boolean supportEdit) {
        this.supportEdit = supportEdit;
    }

    @Override
    public String toString() {
        return "ItemDial{" +
                "dialName='" + dialName + '\'' +
                ", selected=" + selected +
                ", supportEdit=" + supportEdit +
                '}';
    }
}
