/*
 * Binds an already inflated list screen. bind casts the root to LinearLayout, looks up seven
 * required child views in order, and builds the holder only when all of them are present. A
 * missing id throws a NullPointerException naming it. There is no inflate method, so the caller
 * must supply the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButton;

public final class ListScreenBinding {
    /**
     * Private and without a getter, so the root is reached through contentLayout.
     */
    private final LinearLayout rootLayout;
    /**
     * Receives the very same root object as rootLayout, so both fields point to one LinearLayout.
     */
    public final LinearLayout contentLayout;
    public final MaterialButton cancelButton;
    public final MaterialButton confirmButton;
    public final TextView messageText;
    public final LinearLayout emptyLayout;
    public final TextView emptyText;
    public final ProgressBar loadingBar;
    public final RecyclerView listView;

    private ListScreenBinding(LinearLayout rootLayout, LinearLayout contentLayout, MaterialButton cancelButton,
            MaterialButton confirmButton, TextView messageText, LinearLayout emptyLayout, TextView emptyText,
            ProgressBar loadingBar, RecyclerView listView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.loadingBar = loadingBar;
        this.listView = listView;
    }

    public static ListScreenBinding bind(View view) {
        int id;
        // The cast runs before any lookup, so a root of another type fails at once with
        // ClassCastException, never with the missing-view error.
        LinearLayout rootLayout = (LinearLayout) view;
        id = R.id.cancel_button;
        MaterialButton cancelButton = ViewBindings.findChildViewById(view, id);
        if (cancelButton != null) {
            id = R.id.confirm_button;
            MaterialButton confirmButton = ViewBindings.findChildViewById(view, id);
            if (confirmButton != null) {
                id = R.id.message_text;
                TextView messageText = ViewBindings.findChildViewById(view, id);
                if (messageText != null) {
                    id = R.id.empty_layout;
                    LinearLayout emptyLayout = ViewBindings.findChildViewById(view, id);
                    if (emptyLayout != null) {
                        id = R.id.empty_text;
                        TextView emptyText = ViewBindings.findChildViewById(view, id);
                        if (emptyText != null) {
                            id = R.id.loading_bar;
                            ProgressBar loadingBar = ViewBindings.findChildViewById(view, id);
                            if (loadingBar != null) {
                                id = R.id.list_view;
                                RecyclerView listView = ViewBindings.findChildViewById(view, id);
                                if (listView != null) {
                                    // The root is passed twice, filling both rootLayout and
                                    // contentLayout.
                                    return new ListScreenBinding(rootLayout, rootLayout, cancelButton, confirmButton, messageText, emptyLayout, emptyText, loadingBar, listView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the seven lookups returned null, and id then names that view. For
        // example, if the first five are found but loading_bar is not, the message carries
        // loading_bar's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
