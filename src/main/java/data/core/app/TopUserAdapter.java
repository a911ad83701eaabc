/*
 * Binds a list of TopUser to RecyclerView rows. onCreateViewHolder inflates top_user_row and Row
 * looks up its four text views once, then onBindViewHolder copies the user at each position into
 * them verbatim. The list is kept by reference, so the item count follows its current size, but
 * rows already shown change only after the adapter is notified.
 */
package data.core.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenex.mobilearning.R;

import java.util.List;

/** Shows each top user as a row of rank, name, gmail and points. */
public class TopUserAdapter extends RecyclerView.Adapter<TopUserAdapter.Row> {
    private final List<TopUser> users;
    private final Context context;

    public TopUserAdapter(List<TopUser> users, Context context) {
        this.users = users;
        this.context = context;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, since RecyclerView adds the row itself.
        return new Row(LayoutInflater.from(context).inflate(R.layout.top_user_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        TopUser user = users.get(position);
        row.rank.setText(user.rank);
        row.name.setText(user.name);
        row.gmail.setText(user.gmail);
        row.points.setText(user.points);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public static class Row extends RecyclerView.ViewHolder {
        final TextView rank, name, gmail, points;

        Row(View view) {
            super(view);
            rank = view.findViewById(R.id.toprank);
            name = view.findViewById(R.id.topname);
            gmail = view.findViewById(R.id.topgmail);
            points = view.findViewById(R.id.toppoints);
        }
    }
}
