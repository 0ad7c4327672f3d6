/*
 * Backs the Home list of favourite tools: each row shows a favourite's title and an icon chosen
 * from its category, and a remove button only in editing mode. The list is held by reference, so
 * setItems, getItems and moveItem all work on the caller's own list. A row tap passes the tool id
 * to onQuerySelected. The remove button passes the tool id and row position to onFavoriteRemoved,
 * and the row stays until the caller changes the list.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.database.model.Favorite;

import java.util.ArrayList;
import java.util.Collections;

import app.adapter.SearchResultAdapter;

/**
 * The favourite tools on Home. A tap opens the tool; while editing, the rows can be dragged into
 * another order and each shows a button that removes it.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.FavoriteViewHolder> {
    /**
     * Used only to get the inflater for new rows.
     */
    private final Context context;
    /**
     * Gets both the row tap and the remove tap; the adapter never calls it with a null item.
     */
    private final FavoriteListener listener;
    /**
     * Replaced by setItems without copying, so the caller and the adapter share one list and
     * moveItem reorders it in place.
     */
    private ArrayList<Favorite> items = new ArrayList<>();
    /**
     * Read at bind time; true makes every row show its remove button.
     */
    private boolean swipeEnabled;

    public FavoritesAdapter(Context context, FavoriteListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public ArrayList<Favorite> getItems() {
        return items;
    }

    /**
     * Changes made to the list afterwards without a notify call are not shown until the next
     * rebind.
     */
    public void setItems(ArrayList<Favorite> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** Moves the favourite at position from to position to, as dragged. */
    public void moveItem(int from, int to) {
        // Indices outside 0..size-1 are ignored, so a stale drag callback cannot throw.
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
            return;
        }
        // Exchanges the two entries, e.g. from 0 to 2 on [A,B,C] gives [C,B,A]; for neighbouring
        // rows such as 0 to 1 this equals a move and gives [B,A,C].
        Collections.swap(items, from, to);
        notifyItemMoved(from, to);
    }

    /** Editing mode: shows the remove buttons. */
    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        // A full refresh is needed because the flag changes every row's button visibility.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_favorite, parent, false);
        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, int position) {
        Favorite favorite = items.get(position);
        holder.titleView.setText(favorite.getTitle());
        holder.iconView.setImageResource(iconOf(favorite.getCategory()));
        holder.removeButton.setVisibility(swipeEnabled ? View.VISIBLE : View.GONE);
    }

    /** The icon of a tool group, the same as in the search results. */
    private static int iconOf(String group) {
        // A String switch throws NullPointerException on null, so null is mapped to "" and, like
        // any unknown group, falls to the generic tool icon.
        switch (group == null ? "" : group) {
            case "qrcode": return R.drawable.ic_group_qrcode;
            case "math": return R.drawable.ic_group_math;
            case "encryption": return R.drawable.ic_group_encryption;
            case "encoding": return R.drawable.ic_group_encoding;
            case "blockchain": return R.drawable.ic_group_blockchain;
            case "certificate": return R.drawable.ic_group_certificate;
            case "checksum": return R.drawable.ic_group_checksum;
            case "asymmetric": return R.drawable.ic_group_asymmetric;
            case "analysis": return R.drawable.ic_group_analysis;
            default: return R.drawable.ic_group_tool;
        }
    }

    /** Home: opens a favourite's tool, and removes a favourite by its tool id. */
    public interface FavoriteListener extends SearchResultAdapter.SearchSelectListener {
        /**
         * index is the row's adapter position when the remove button was tapped.
         */
        void onFavoriteRemoved(String toolId, int index);
    }

    /**
     * Inner, not static, because its click handlers read the adapter's current items and listener.
     */
    class FavoriteViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final ImageView iconView;
        private final ImageButton removeButton;

        FavoriteViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.favoriteTitle);
            iconView = view.findViewById(R.id.favoriteIcon);
            removeButton = view.findViewById(R.id.favoriteRemove);
            view.setOnClickListener(v -> {
                // The position is read at click time, not bind time, so a row moved by dragging
                // reports where it is now; NO_POSITION means the row is mid-update and the tap is
                // dropped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onQuerySelected(items.get(position).getToolID());
                }
            });
            removeButton.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onFavoriteRemoved(items.get(position).getToolID(), position);
                }
            });
        }
    }
}
