/*
 * Shows tool search results, each with its title and an icon chosen from the tool's group. The
 * results come from a list held by reference from the caller. The caller changes that list
 * directly and calls refresh to redraw every row. A tap resolves the tool at the holder's current
 * position, passes its tool id to the SearchSelectListener, and logs a search_result_used event to
 * Firebase Analytics.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltalia.michael.crypto.R;
import com.google.android.material.elevation.SurfaceColors;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import app.billing.ToolDescriptor;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder> {
  private Context context;
  
  /**
   * Kept as the caller's own list and not copied, so getItemCount follows changes made by the
   * caller immediately, while the rows follow only after refresh.
   */
  private ArrayList<ToolDescriptor> items;
  
  private SearchSelectListener listener;
  
  public SearchResultAdapter(Context context, ArrayList<ToolDescriptor> items, SearchSelectListener listener) {
    this.items = items;
    this.listener = listener;
    this.context = context;
  }
  
  public int getItemCount() { return this.items.size(); }

  /** Shows the current content of the list given to the constructor. */
  public void refresh() { notifyDataSetChanged(); }
  
  /**
   * Passes the parent's context to the holder, which uses it for analytics logging.
   */
  public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return new SearchResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_search_result, parent, false), parent.getContext()); }
  
  public void onBindViewHolder(SearchResultViewHolder holder, int position) {
    ToolDescriptor toolDescriptor = this.items.get(position);
    holder.titleView.setText(toolDescriptor.getTitle());
    String group = toolDescriptor.getGroup();
    // The string switch compares with equals, so a null group throws NullPointerException. A group
    // not listed here sets no icon, and the view keeps whatever image it already had.
    switch (group) {
      case "tool":
        holder.iconView.setImageResource(R.drawable.ic_group_tool);
        return;
      case "qrcode":
        holder.iconView.setImageResource(R.drawable.ic_group_qrcode);
        return;
      case "math":
        holder.iconView.setImageResource(R.drawable.ic_group_math);
        return;
      case "encryption":
        holder.iconView.setImageResource(R.drawable.ic_group_encryption);
        return;
      case "encoding":
        holder.iconView.setImageResource(R.drawable.ic_group_encoding);
        return;
      case "blockchain":
        holder.iconView.setImageResource(R.drawable.ic_group_blockchain);
        return;
      case "certificate":
        holder.iconView.setImageResource(R.drawable.ic_group_certificate);
        return;
      case "checksum":
        holder.iconView.setImageResource(R.drawable.ic_group_checksum);
        return;
      case "asymmetric":
        holder.iconView.setImageResource(R.drawable.ic_group_asymmetric);
        return;
      case "analysis":
        holder.iconView.setImageResource(R.drawable.ic_group_analysis);
        return;
      default:
        return;
    } 
  }
  
  public static interface SearchSelectListener {
    void onQuerySelected(String toolId);
  }
  
  public class SearchResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Context context;
    
    private TextView titleView;
    
    private ImageView iconView;
    
    SearchResultViewHolder(View view, Context context) {
      super(view);
      this.context = context;
      // Registered once per holder, since onClick looks up the tool by position at click time.
      view.setOnClickListener(this);
      this.titleView = view.findViewById(R.id.titleView4);
      this.iconView = view.findViewById(R.id.iconView3);
      SurfaceColors.SURFACE_2.getColor(this.context);
    }
    
    public void onClick(View view) {
      // NO_POSITION, for example during a data refresh, drops the tap.
      if (getAdapterPosition() == RecyclerView.NO_POSITION) {
        return;
      }
      ToolDescriptor toolDescriptor = SearchResultAdapter.this.items.get(getAdapterPosition());
      SearchResultAdapter.this.listener.onQuerySelected(toolDescriptor.getToolId());
      // The event is logged after the listener returns and carries an empty Bundle, so it has no
      // parameters.
      FirebaseAnalytics.getInstance(this.context).logEvent("search_result_used", new Bundle());
    }
  }
}
