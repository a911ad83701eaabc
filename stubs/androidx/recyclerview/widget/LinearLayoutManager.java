// Stand-in for androidx LinearLayoutManager (not served here): lays the rows out in one direction.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * reverseLayout is ignored in this stub, unlike androidx, which then lays the items out
     * reversed.
     */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
