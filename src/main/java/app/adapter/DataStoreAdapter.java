/*
 * Each row's text is read from whichever sub-object of a LegacyCryptoContent matches the current
 * ContentType, so setContentType must come before rows are bound. submitList copies the given
 * items into the adapter's own list and refreshes everything. The delete button does not remove
 * anything itself; it only passes the item, its type and its shown title to the listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.database.legacy.models.LegacyCryptoContent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.share.AppUtils;
import content.ContentType;

/**
 * Lists the stored items of one content type in the data store (DataStoreFragment). Each row
 * shows the item's title, description and creation date, and its delete button reports the item
 * to the listener.
 */
public final class DataStoreAdapter extends RecyclerView.Adapter<DataStoreAdapter.ViewHolder> {

    /** Receives the delete request of a row: the item, its type and the title the row shows. */
    public interface OnContentActionListener {
        /**
         * contentTitle is the same text the row displays, so a confirmation message can name the
         * item.
         */
        void onContentAction(LegacyCryptoContent cryptoContent, ContentType contentType, String contentTitle);
    }

    private final Context context;
    private final OnContentActionListener listener;
    /**
     * Owned by the adapter and only refilled by submitList, so later changes to the caller's list
     * do not show.
     */
    private final List<LegacyCryptoContent> items = new ArrayList<>();
    /**
     * Must be set before the first bind: a switch on a null enum throws NullPointerException.
     */
    private ContentType contentType;

    public DataStoreAdapter(Context context, OnContentActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The type of the listed items; it tells which field of each item holds its value. */
    public void setContentType(ContentType contentType) {
        // Does not refresh; rows already on screen keep the old type's fields until the next
        // submitList or rebind.
        this.contentType = contentType;
    }

    /** Shows a copy of the given items. */
    public void submitList(List<LegacyCryptoContent> contents) {
        // Clearing first makes the call replace the list, not append to it; a null argument makes
        // addAll throw.
        items.clear();
        items.addAll(contents);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one, so the row takes the
        // list's theme.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_store, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LegacyCryptoContent content = items.get(position);
        String title;
        String description;
        long created;
        // Each case reads one field of the item, which must be non-null for that type.
        switch (contentType) {
            case INITIALIZATION_VECTOR:
                title = content.initializationVector.getIvContent();
                description = content.initializationVector.getDescription();
                created = content.initializationVector.getDateCreated();
                break;
            case ENIGMA_CONFIGURATION:
                title = content.enigmaConfig.getName();
                description = content.enigmaConfig.getDescription();
                created = content.enigmaConfig.getDateCreated();
                break;
            case ASYMMETRIC_PARAMETER_SET:
                title = content.asymmetricParameterSet.getName();
                description = content.asymmetricParameterSet.getDescription();
                created = content.asymmetricParameterSet.getCreationTime();
                break;
            case CIPHER_CONFIGURATION:
                title = content.cipherConfig.getName();
                description = content.cipherConfig.getDescription();
                // A missing cipher date becomes 0 ms, the epoch, so the date line is never empty.
                created = content.cipherConfig.getDateCreated() != null ? content.cipherConfig.getDateCreated().getTime() : 0;
                break;
            // Content types outside these four cannot be listed by this adapter.
            default:
                throw new IllegalStateException("Unexpected value: " + contentType);
        }
        holder.titleText.setText(title);
        holder.descriptionText.setText(description);
        // A null or empty description hides the line instead of leaving a blank gap.
        holder.descriptionText.setVisibility(description == null || description.isEmpty() ? View.GONE : View.VISIBLE);
        holder.dateText.setText(AppUtils.formatDate(new Date(created)));
        // The local copy lets the lambda keep the type this row was bound with, even if
        // setContentType is called later.
        ContentType type = contentType;
        // The handler is reset on each bind because holders are reused for other items.
        holder.deleteButton.setOnClickListener(v -> listener.onContentAction(content, type, title));
    }

    /**
     * Static and holding only view references; all per-item data is set in onBindViewHolder.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final TextView descriptionText;
        final TextView dateText;
        final ImageButton deleteButton;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.name);
            descriptionText = itemView.findViewById(R.id.subtitle);
            dateText = itemView.findViewById(R.id.date_created);
            deleteButton = itemView.findViewById(R.id.delete_button);
        }
    }
}
