package unnamed;

/**
 * One headline for the watch; type 0 is the Zhihu list, 1 the Weibo list.
 */
public class ListItem {

    private int type;
    private String title;

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return title;
    }
}
