/*
 * Shows the tools of one category as cards. Each card is bound from a PurchaseRecord with its
 * title, price, an optional section header, a pin icon and an active check mark. The category
 * string given at construction decides which positions get a header. Taps and long presses on the
 * card pass through CardClickListener and CardLongClickListener into the holder, which looks up
 * its current adapter position. A tap then reports the record's product id to onToolClick, and a
 * long press passes the whole record to onToolLongClick. The same ToolCategoryListener also
 * answers isPinned whenever a row binds.
 */
package app.adapter;

import com.beltalia.michael.crypto.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.PurchaseRecord;

import java.util.ArrayList;

public class ToolCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Key matched against fixed strings in bindItem; a key that matches none of them gets no
     * headers.
     */
    private String category;
    private Context context;
    /**
     * Raw list of PurchaseRecord elements, read by position in both binding and gesture handling.
     */
    private ArrayList items;
    /**
     * Must be non-null, as bindItem calls isPinned on every bind and the gesture handlers call it
     * without a check.
     */
    private ToolCategoryListener listener;

    public class ToolCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CardView card;
        private ImageView checkIcon;
        private Context context;
        private ImageView favoriteIcon;
        private TextView header;
        private TextView subtitle;
        private TextView title;

        ToolCategoryViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            view.setOnClickListener(this);
            this.header = view.findViewById(R.id.item_header);
            this.title = view.findViewById(R.id.item_name);
            this.subtitle = view.findViewById(R.id.item_description);
            this.favoriteIcon = view.findViewById(R.id.item_fav);
            this.checkIcon = view.findViewById(R.id.item_check);
            // The layout must contain a view with id tool_card; otherwise findViewById returns
            // null and setting its listeners throws NullPointerException.
            this.card = view.findViewById(R.id.tool_card);
            // Card listeners are created once per holder, not on every bind, because they look up
            // the item by position when the gesture happens.
            this.card.setOnClickListener(new CardClickListener(this));
            this.card.setOnLongClickListener(new CardLongClickListener(this));
        }

        /**
         * Static bridge for CardLongClickListener, a separate class that cannot call the private
         * handleLongClick.
         */
        public static boolean dispatchLongClick(ToolCategoryViewHolder toolCategoryViewHolder, View view) {
            return toolCategoryViewHolder.handleLongClick(view);
        }

        static TextView getSubtitle(ToolCategoryViewHolder toolCategoryViewHolder) {
            return toolCategoryViewHolder.subtitle;
        }

        static ImageView getCheckIcon(ToolCategoryViewHolder toolCategoryViewHolder) {
            return toolCategoryViewHolder.checkIcon;
        }

        static ImageView getFavoriteIcon(ToolCategoryViewHolder toolCategoryViewHolder) {
            return toolCategoryViewHolder.favoriteIcon;
        }

        static TextView getHeader(ToolCategoryViewHolder toolCategoryViewHolder) {
            return toolCategoryViewHolder.header;
        }

        static TextView getTitle(ToolCategoryViewHolder toolCategoryViewHolder) {
            return toolCategoryViewHolder.title;
        }

        /**
         * Returns true to consume the long press so the card's click does not also fire, or false
         * when the holder has no position.
         */
        private boolean handleLongClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return false;
            }
            // Unlike a tap, a long press passes the whole PurchaseRecord rather than only its
            // product id.
            ToolCategoryAdapter.this.listener.onToolLongClick((PurchaseRecord) ToolCategoryAdapter.this.items.get(getAdapterPosition()));
            return true;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
        }

        /**
         * Static bridge for CardClickListener, a separate class that cannot call the private
         * handleClick.
         */
        public static void dispatchClick(ToolCategoryViewHolder toolCategoryViewHolder, View view) {
            toolCategoryViewHolder.handleClick(view);
        }

        private void handleClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            ToolCategoryAdapter.this.listener.onToolClick(((PurchaseRecord) ToolCategoryAdapter.this.items.get(getAdapterPosition())).getProductId());
        }
    }

    public interface ToolCategoryListener {
        boolean isPinned(String str);

        void onToolClick(String str);

        void onToolLongClick(PurchaseRecord purchaseRecord);
    }

    public ToolCategoryAdapter(Context context, ArrayList arrayList, String str, ToolCategoryListener toolCategoryListener) {
        // The caller's list is kept as is, not copied, so the caller's later changes to it show up
        // here once the adapter is notified.
        this.items = arrayList;
        this.context = context;
        this.category = str;
        this.listener = toolCategoryListener;
    }

    /**
     * Sets title and price text, then a header chosen by category and position, then the pin and
     * active icons; the active branch returns before the margin change.
     */
    public void bindItem(ToolCategoryViewHolder toolCategoryViewHolder, int i) {
        PurchaseRecord purchaseRecord = (PurchaseRecord) this.items.get(i);
        ToolCategoryViewHolder.getTitle(toolCategoryViewHolder).setText(purchaseRecord.getTitle());
        ToolCategoryViewHolder.getSubtitle(toolCategoryViewHolder).setText(purchaseRecord.getPrice());
        String str = this.category;
        // Section headers are shown above the first tool of each group in the category.
        switch (str) {
            // Checksum groups start at positions 0, 2, 4 and 6, so each of the first three groups
            // holds two tools; position 3, for example, matches no check and reaches the outer
            // break without touching the header.
            case "tool_category_checksum":
                if (i == 0) {
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setText(R.string.tool_category_hash);
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setVisibility(View.VISIBLE);
                    break;
                } else if (i == 2) {
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setText(R.string.tool_category_mac);
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setVisibility(View.VISIBLE);
                    break;
                } else if (i == 4) {
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setText(R.string.tool_category_key_derivation);
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setVisibility(View.VISIBLE);
                    break;
                } else if (i == 6) {
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setText(R.string.tool_category_digital_signatures);
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setVisibility(View.VISIBLE);
                    break;
                }
                break;
            // Analysis has a tools header at position 0 and a random header at position 2.
            case "tool_category_analysis":
                if (i == 0) {
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setText(R.string.tool_summary_tools);
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setVisibility(View.VISIBLE);
                    break;
                } else if (i == 2) {
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setText(R.string.tool_category_random);
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setVisibility(View.VISIBLE);
                    break;
                }
                break;
            // Asymmetric has a single header above its first tool.
            case "tool_category_asymmetric":
                if (i == 0) {
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setText(R.string.tool_category_asymmetric);
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setVisibility(View.VISIBLE);
                    break;
                }
                break;
            // Groups start at 0, 1, 4 and 6, so quick tools holds one entry, errors holds
            // positions 1 to 3, networking holds 4 and 5, and QR code starts at 6.
            case "tool_category_other_tools":
                if (i == 0) {
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setText(R.string.tool_category_quick_tools);
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setVisibility(View.VISIBLE);
                    break;
                } else if (i == 1) {
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setText(R.string.tool_category_errors);
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setVisibility(View.VISIBLE);
                    break;
                } else if (i == 4) {
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setText(R.string.tool_category_networking);
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setVisibility(View.VISIBLE);
                    break;
                } else if (i == 6) {
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setText(R.string.tool_category_qr_code);
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setVisibility(View.VISIBLE);
                    break;
                }
                break;
            // Encryption groups start at 0, 4 and 12, so positions 4 to 11, eight tools, fall
            // under the format-preserving header.
            case "tool_category_encryption":
                if (i == 0) {
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setText(R.string.tool_summary_tools);
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setVisibility(View.VISIBLE);
                    break;
                } else if (i == 4) {
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setText(R.string.tool_category_format_preserving);
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setVisibility(View.VISIBLE);
                    break;
                } else if (i == 12) {
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setText(R.string.tool_category_stream_ciphers);
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setVisibility(View.VISIBLE);
                    break;
                }
                break;
            // Utility covers positions 0 to 2, and converters start at position 3.
            case "tool_category_mathematics":
                if (i == 0) {
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setText(R.string.tool_category_utility);
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setVisibility(View.VISIBLE);
                    break;
                } else if (i == 3) {
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setText(R.string.tool_category_converters);
                    ToolCategoryViewHolder.getHeader(toolCategoryViewHolder).setVisibility(View.VISIBLE);
                    break;
                }
                break;
            default:
                break;
        }
        // Pinned state is asked of the listener on each bind, keyed by product id, so a change in
        // pinning shows only after the row is rebound.
        if (this.listener.isPinned(purchaseRecord.getProductId())) {
            ToolCategoryViewHolder.getFavoriteIcon(toolCategoryViewHolder).setVisibility(View.VISIBLE);
        }
        // An active record shows the check icon and returns here, leaving the favorite icon's
        // margin as it is.
        if (purchaseRecord.isActive()) {
            ToolCategoryViewHolder.getCheckIcon(toolCategoryViewHolder).setVisibility(View.VISIBLE);
            return;
        }
        // The check icon is set to GONE so it takes no space; the cast below requires the favorite
        // icon's parent to be a ConstraintLayout.
        ToolCategoryViewHolder.getCheckIcon(toolCategoryViewHolder).setVisibility(View.GONE);
        ((ConstraintLayout.LayoutParams) ToolCategoryViewHolder.getFavoriteIcon(toolCategoryViewHolder).getLayoutParams()).setMarginEnd(0);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ToolCategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Cards are inflated from list_item_premium with the parent's context, which the holder
        // keeps; the view type i is ignored, so the cast in onBindViewHolder always holds.
        return new ToolCategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_premium, viewGroup, false), viewGroup.getContext());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ToolCategoryViewHolder) viewHolder, i);
    }
}
