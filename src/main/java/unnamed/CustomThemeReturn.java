package unnamed;

/**
 * Custom watch face (command 26): picture size, whether the dial can be edited, and its edit
 * state.
 */
public class CustomThemeReturn {
    public int width;
    public int height;
    public int supportEdit;
    public int editState;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSupportEdit() {
        return supportEdit;
    }

    public void setSupportEdit(int supportEdit) {
        this.supportEdit = supportEdit;
    }

    public int getEditState() {
        return editState;
    }

    public void setEditState(int editState) {
        this.editState = editState;
    }
}
