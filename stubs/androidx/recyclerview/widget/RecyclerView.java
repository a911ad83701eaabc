// Stand-in for androidx RecyclerView (not served here): a small list that shows one row per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        setOrientation(layoutManager.orientation);
    }

    /** Shows a row for each of the adapter's items, in order. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(Adapter adapter) {
        removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // All rows are built at once with view type 0 and are never recycled or refreshed,
            // while androidx binds only the visible rows, reuses holders and asks getItemViewType.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    public abstract static class LayoutManager {
        int orientation = VERTICAL;
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }
}
