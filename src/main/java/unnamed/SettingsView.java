/*
 * View contract made of single-value setters for state such as expanded, enabled, loading, level,
 * title and image, plus reset and a two-string showMessage; it extends BaseView2 typed on
 * MineContract.
 */
package unnamed;

import android.graphics.Bitmap;

public interface SettingsView extends BaseView2<MineContract> {

    void setExpanded(boolean value);

    void setFocusable(boolean value);

    void setClickable(boolean value);

    void setPressed(boolean value);

    void setColor(int value);

    void setSelected(boolean value);

    void setEnabled(boolean value);

    void setScrollable(boolean value);

    void setVisible(boolean value);

    void setTitle(String title);

    void setInteractive(boolean value);

    void setLoading(boolean value);

    void setLevel(int value);

    void setCurrentIndex(int value);

    void setImage(Bitmap bitmap);

    void setDark(boolean value);

    void setMuted(boolean value);

    void reset();

    void showMessage(String first, String second);
}
