/*
 * Lists keys as cards showing the key text or a fixed mask, an optional description and the
 * creation date. Open, overflow menu and long-press gestures are routed to a KeyItemListener. The
 * masked flag is shared by all holders and read during bind, so setMasked rebinds every row. Lists
 * come through ListAdapter's submitList and are matched by id; since contents never compare equal,
 * each matched item is rebound as well.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.beltalia.michael.crypto.R;

import java.util.Date;

import app.billing.SurfaceColors;
import app.certificate.Key;
import app.share.AppUtils;

public final class KeyListAdapter extends ListAdapter<Key, KeyListAdapter.KeyViewHolder> {
    private final Context context;
    private final KeyItemListener listener;

    /**
     * False by default, so key text is shown in clear until setMasked(true) is called.
     */
    private boolean masked;

    public interface KeyItemListener {
        void onOpen(Key key);
        void onMenu(Key key);
        void onLongPress(Key key);
    }

    public static final class KeyDiffCallback extends DiffUtil.ItemCallback<Key> {
        @Override
        public boolean areItemsTheSame(@NonNull Key oldItem, @NonNull Key newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Key oldItem, @NonNull Key newItem) {
            // Always false, so every item kept by id is rebound on each submitted list.
            return false;
        }
    }

    public KeyListAdapter(Context context, KeyItemListener listener) {
        super(new KeyDiffCallback());
        this.context = context;
        this.listener = listener;
    }

    public void setMasked(boolean masked) {
        this.masked = masked;
        // A full refresh is needed because the items themselves do not change, so a diff would
        // find nothing to rebind.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public KeyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, with attachToRoot false
        // because RecyclerView attaches the row.
        View v = LayoutInflater.from(context).inflate(R.layout.home_item_key, parent, false);
        return new KeyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull KeyViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public final class KeyViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText, dateText;
        private TextView subtitleText;
        private final Chip primaryChip, secondaryChip;
        private final CheckBox selectBox;
        private final ImageButton moreButton;
        private final CardView card;

        public KeyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
            subtitleText = itemView.findViewById(R.id.subtitle);
            dateText = itemView.findViewById(R.id.date_created);
            primaryChip = itemView.findViewById(R.id.primaryChip);
            secondaryChip = itemView.findViewById(R.id.primaryChip);
            selectBox = itemView.findViewById(R.id.selectBox);
            card = itemView.findViewById(R.id.key_card);
            moreButton = itemView.findViewById(R.id.item_card_more);
        }

        public void bind(final Key key) {
            // 1. Setze Schlüsselname
            titleText.setText(masked
                    ? "**************************"   // dein Placeholder-Text
                    : key.getKey()
            );
            // An empty description hides the subtitle; VISIBLE is set again because recycled
            // holders may still be hidden from an earlier key.
            if (key.getDescription().length() > 0) {
                subtitleText.setText(key.getDescription());
                subtitleText.setVisibility(View.VISIBLE);
            } else {
                subtitleText.setVisibility(View.GONE);
            }
            // 2. Set creation date
            dateText.setText(AppUtils.formatDate(new Date(key.getDateCreated())));

            // 3. Show creation date on the chip
            primaryChip.setText(AppUtils.formatDate(new Date(key.getDateCreated())));

            // 4. Tint card and let '⋮' open the menu
            card.setBackgroundTintList(
                    ColorStateList.valueOf(
                            new SurfaceColors(context).getSurface2()
                    )
            );
            // Each handler reads the position when the gesture happens, so a moved row reports its
            // current key. NO_POSITION drops the gesture.
            moreButton.setOnClickListener(v -> {
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onMenu(getItem(getBindingAdapterPosition()));
                }
            });

            // --- Listener auf die ganze Card setzen ---
            card.setOnClickListener(v -> {
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onOpen(getItem(getBindingAdapterPosition()));
                }
            });
            // Returning true consumes the long press, so no click follows it. Returning false when
            // the position is unknown lets the event pass on.
            card.setOnLongClickListener(v -> {
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return false;
                }
                listener.onLongPress(getItem(getBindingAdapterPosition()));
                return true;
            });
        }
    }
}
