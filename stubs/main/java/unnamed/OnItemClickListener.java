// Stand-in for the row click listener of the recycler helper library (com.control.recycler, not served).
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OnItemClickListener {
    public abstract void onItemClick(RecyclerView.ViewHolder holder, int position);
}
