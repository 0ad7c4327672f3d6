/*
 * Gives typed access to the views of the ad_card layout, whose root must be a CoordinatorLayout.
 * inflate builds the layout and passes its root to bind, which looks up each required view by id
 * beneath that root. bind wraps the two included sections in their own binding objects and stops
 * at the first id it cannot find. Every field is final and set once by the private constructor,
 * which only bind calls, so each returned instance holds a non-null reference for every view it
 * looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class AdCardBinding {
    /**
     * Private and reached through getRoot; it is the same view that was passed to bind, cast to
     * CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    public final AdView adView;

    /**
     * A binding object built by ToolbarBinding.bind from the view under R.id.headerBinding, not
     * the raw included view; contentBinding is built the same way with DialogDetailsBinding.
     */
    public final ToolbarBinding headerBinding;

    public final MaterialButton positiveButton;

    public final MaterialButton negativeButton;

    public final MaterialCardView cardView;

    public final DialogDetailsBinding contentBinding;

    public final TextView titleView;

    public final TextView subtitleView;

    public final LinearLayout container;

    public final NestedScrollView scrollView;

    public final LinearLayout buttonRow;

    public final LinearLayout footerRow;

    /**
     * Private, so bind is the only way to get an instance; it stores what it is given and checks
     * nothing itself.
     */
    private AdCardBinding(CoordinatorLayout rootView, AdView adView, ToolbarBinding headerBinding,
            MaterialButton positiveButton, MaterialButton negativeButton,
            MaterialCardView cardView, DialogDetailsBinding contentBinding, TextView titleView,
            TextView subtitleView, LinearLayout container, NestedScrollView scrollView,
            LinearLayout buttonRow, LinearLayout footerRow) {
        this.rootView = rootView;
        this.adView = adView;
        this.headerBinding = headerBinding;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.cardView = cardView;
        this.contentBinding = contentBinding;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
        this.scrollView = scrollView;
        this.buttonRow = buttonRow;
        this.footerRow = footerRow;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static AdCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false still lets parent supply layout params, but it returns the layout's own
        // root instead of parent, which is the view bind needs. The view is then added by hand. If
        // attachToParent is true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.ad_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdCardBinding bind(View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Any break skips the return and lands after the block, with id holding the lookup that
        // failed. Only the first missing view is reported, and later ids are never checked.
        missingId: {
            id = R.id.adView;
            // findChildViewById searches the descendants of rootView child by child, so if an id
            // repeats the first match in child order wins, and the root itself is never matched. A
            // view of the wrong class under an id fails with ClassCastException here, not through
            // the missing-view path.
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.headerBinding;
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            // The include's root is handed to the nested binding, which does its own lookups;
            // nothing here catches what it throws.
            ToolbarBinding binding_headerBinding = ToolbarBinding.bind(headerBinding);

            id = R.id.positiveButton;
            MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.negativeButton;
            MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.contentBinding;
            View contentBinding = ViewBindings.findChildViewById(rootView, id);
            if (contentBinding == null) {
                break missingId;
            }
            DialogDetailsBinding binding_contentBinding = DialogDetailsBinding.bind(contentBinding);

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.buttonRow;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            id = R.id.footerRow;
            LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
            if (footerRow == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a CoordinatorLayout,
            // even when every child was found.
            return new AdCardBinding((CoordinatorLayout) rootView, adView, binding_headerBinding,
                    positiveButton, negativeButton, cardView, binding_contentBinding, titleView,
                    subtitleView, container, scrollView, buttonRow, footerRow);
        }
        // For example, if no view has R.id.positiveButton, id still holds that value, and
        // getResourceName returns the package:type/entry name ending in id/positiveButton, which
        // is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
