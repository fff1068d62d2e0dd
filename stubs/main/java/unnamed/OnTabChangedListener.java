// Stand-in for the tab listener of AlphaTabsIndicator in the widget library com.control (not served).
package unnamed;

public interface OnTabChangedListener {
    void onTabSelected(int index);
}
