/*
 * Callbacks for a list row identified by position: an option click and four decrease actions, two
 * of which also receive the View.
 */
package unnamed;

import android.view.View;

public interface ItemActionListener {

    void onOptionClick(View view, int position);

    void onDecrease(int position);

    void onDecreaseQuick(int position);

    void onDecreaseAt(View view, int position);

    void onDecreaseQuickAt(View view, int position);

}
