/*
 * Lets the user pick one key from a list of key cards. It reuses the key list's card layout, with
 * the overflow button hidden and a tap as the only action. Cards show the key text or a fixed
 * mask, the optional description and the creation date on the chip. A tap goes through a
 * HashToolClickListener built from this adapter and holder, and handleClick reports the key at the
 * holder's current position to the KeyPickerListener. The masked flag is shared by all rows and
 * applied on bind, so setMasked rebinds every row.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class KeyPickerAdapter
        extends ListAdapter<Key, KeyPickerAdapter.KeyPickerViewHolder> {
    private final Context context;
    private final KeyPickerListener listener;

    /**
     * False by default, so keys appear in clear until setMasked(true) is called.
     */
    private boolean masked;

    public interface KeyPickerListener {
        void onKeySelected(Key selectedKey);
    }

    /**
     * Matches items by id alone, so rows with unchanged ids keep their place when a new list is
     * submitted.
     */
    public static final class KeyPickerDiffCallback
            extends DiffUtil.ItemCallback<Key> {

        @Override
        public boolean areItemsTheSame(
                @NonNull Key oldItem
                , @NonNull Key newItem
        ) {
            return
                    oldItem.getId() == newItem.getId();
        }

        /**
         * @noinspection DiffUtilEquals
         */
        @Override
        public boolean areContentsTheSame(
                @NonNull Key oldItem
                , @NonNull Key newItem
        ) {
            // Always false, so every item matched by id is rebound on each submitted list.
            return false;
        }

    }

    public KeyPickerAdapter(
            Context context
            , KeyPickerListener listener
    ) {
        super(new KeyPickerDiffCallback());
        this.context =
                context;
        this.listener =
                listener;
    }

    public void setMasked(
            boolean masked
    ) {
        this.masked =
                masked;
        // The list does not change when only the flag flips, so every row is rebound by hand to
        // apply or remove the mask.
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public KeyPickerViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent
            , int viewType
    ) {
        // Uses the same home_item_key layout as KeyListAdapter. Its date text and checkbox are not
        // looked up here.
        View v =
                LayoutInflater.from(
                                context
                        )
                        .inflate(
                                R.layout.home_item_key
                                , parent
                                , false
                        );
        return
                new KeyPickerViewHolder(
                        v
                );
    }

    @Override
    public void onBindViewHolder(
            @NonNull KeyPickerViewHolder holder
            , int position
    ) {
        holder.bind(
                this.getItem(
                        position
                )
        );
    }

    /**
     * Holds references to the title, subtitle, chip, card and overflow button of one card, looked
     * up once in the constructor.
     */
    public final class KeyPickerViewHolder
            extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private TextView subtitleText;
        private final Chip chipView;
        private final CardView card;
        private final ImageButton moreButton;

        public KeyPickerViewHolder(
                @NonNull View itemView
        ) {
            super(
                    itemView
            );
            titleText =
                    itemView
                            .findViewById(
                                    R.id.title
                            );
            subtitleText =
                    itemView
                            .findViewById(
                                    R.id.subtitle
                            );

            chipView =
                    itemView
                            .findViewById(
                                    R.id.primaryChip
                            );
            card =
                    itemView
                            .findViewById(
                                    R.id.key_card
                            );
            moreButton =
                    itemView
                            .findViewById(
                                    R.id.item_card_more
                            );
        }

        /**
         * Sets the title, subtitle, chip date and card tint. The click handler is replaced on
         * every bind, and the overflow button is hidden each time.
         */
        public void bind(
                final Key key
        ) {
            // 1. Set key name
            this.titleText
                    .setText(
                            masked
                                    ? "**************************"   // dein Placeholder-Text
                                    : key.getKey()
                    );
            // An empty description hides the subtitle; VISIBLE is restored because a recycled
            // holder may still be hidden from an earlier key.
            if( key.getDescription().length() > 0 ) {
                subtitleText
                        .setText(
                                key.getDescription()
                        );
                this.subtitleText
                        .setVisibility(
                                View.VISIBLE
                        );
            } else {
                this.subtitleText
                        .setVisibility(
                                View.GONE
                        );
            }

            // 3. Show creation date on the chip
            this.chipView
                    .setText(
                            AppUtils
                                    .formatDate(
                                            new Date(
                                                    key
                                                            .getDateCreated()
                                            )
                                    )
                    );

            // 4. Tint card background
            this.card
                    .setBackgroundTintList(
                            ColorStateList.valueOf(
                                    new SurfaceColors(
                                            context
                                    )
                                            .getSurface2()
                            )
                    );

            // --- Listener auf die ganze Card setzen ---
            this.card
                    .setOnClickListener(
                            new HashToolClickListener(KeyPickerAdapter.this, this)
                    );
            // Hidden on every bind because the picker offers no menu; a tap on the card is the
            // only action.
            this.moreButton.setVisibility(View.GONE);
        }

        /** The tapped card's key, read at click time, is reported as the selection. */
        public void handleClick(View v) {
            // NO_POSITION means the row is being removed or is not yet laid out, so the tap
            // selects nothing.
            if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onKeySelected(getItem(getBindingAdapterPosition()));
            }
        }
    }

}
