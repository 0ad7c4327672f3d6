/*
 * Lists hash, MAC and encoding tools as title and subtitle rows and tells a ToolListener which one
 * was tapped. The tool type string given to the constructor picks the callback. The types mac,
 * sha, hash and hmac get onToolSelected with the row's StringPair. The type encoding first sets
 * that pair's extra and then calls onToolEncoded.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.StringPair;
import com.beltalia.michael.crypto.R;
import app.billing.SurfaceColors;

import java.util.ArrayList;

public class HashToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Raw list whose elements are cast to StringPair when read, so any other element type fails
     * with ClassCastException on bind or click.
     */
    private ArrayList items;
    private ToolListener listener;
    /**
     * Chooses the click behavior in onClick; it must be non-null, since a switch on a null String
     * throws NullPointerException, and a value outside the listed cases makes taps do nothing.
     */
    private String toolType;

    public class ToolViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Context context;
        private TextView subtitle;
        private TextView title;

        /**
         * Each holder registers itself as the row's click listener and tints the row background
         * with the surface color taken from the parent's context.
         */
        ToolViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            view.setOnClickListener(this);
            this.title = view.findViewById(R.id.label5);
            this.subtitle = view.findViewById(R.id.subtitle3);
            this.itemView.setBackgroundTintList(ColorStateList.valueOf(new SurfaceColors(this.context).getSurface2()));
        }

        static TextView getSubtitle(ToolViewHolder toolViewHolder) {
            return toolViewHolder.subtitle;
        }

        static TextView getTitle(ToolViewHolder toolViewHolder) {
            return toolViewHolder.title;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Hash and MAC tools are passed on as they are; encodings start out as Base64.
            switch (HashToolsAdapter.this.toolType) {
                case "mac":
                case "sha":
                case "hash":
                case "hmac":
                    HashToolsAdapter.this.listener.onToolSelected((StringPair) HashToolsAdapter.this.items.get(getAdapterPosition()));
                    return;
                case "encoding":
                    ((StringPair) HashToolsAdapter.this.items.get(getAdapterPosition())).setExtra("base64");
                    HashToolsAdapter.this.listener.onToolEncoded((StringPair) HashToolsAdapter.this.items.get(getAdapterPosition()));
                    return;
                default:
                    return;
            }
        }
    }

    public interface ToolListener {
        void onToolEncoded(StringPair stringPair);

        void onToolSelected(StringPair stringPair);
    }

    public HashToolsAdapter(Context context, ArrayList arrayList, String str, ToolListener toolListener) {
        this.items = arrayList;
        this.toolType = str;
        this.context = context;
        this.listener = toolListener;
    }

    /**
     * Binding reads position i from the raw list and does not depend on the tool type.
     */
    public void bindItem(ToolViewHolder toolViewHolder, int i) {
        ToolViewHolder.getTitle(toolViewHolder).setText(((StringPair) this.items.get(i)).getFirst());
        ToolViewHolder.getSubtitle(toolViewHolder).setText(((StringPair) this.items.get(i)).getSecond());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ToolViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows are inflated with the parent's context, which the holder also keeps for tinting,
        // rather than the adapter's stored context.
        return new ToolViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, viewGroup, false), viewGroup.getContext());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ToolViewHolder) viewHolder, i);
    }
}
