/*
 * Describes one selectable style entry with an identifier, a path and a display name, plus a
 * selected flag the caller toggles through setSelected.
 */
package com.ixrinex.running.bean;

public class AiDialImgBean {

    private String styleId;
    private String path;
    private String styleName;
    /**
     * Starts false under both constructors; only setSelected changes it.
     */
    private boolean selected = false;

    /**
     * Leaves styleId null; use the three-argument form or setStyleId when an id is needed.
     */
    public AiDialImgBean(String path, String styleName) {
        this.path = path;
        this.styleName = styleName;
    }

    public AiDialImgBean(String styleId, String path, String styleName) {
        this.styleId = styleId;
        this.path = path;
        this.styleName = styleName;
    }

    public String getPath() {
        return path;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getStyleName() {
        return styleName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    @Override
    public String toString() {
        // Prints all four fields, with unset strings shown as null inside the quotes.
        return "AiDialImgBean{" +
                "styleId='" + styleId + '\'' +
                ", path='" + path + '\'' +
                ", styleName='" + styleName + '\'' +
                ", selected=" + selected +
                '}';
    }
}
