/*
 * Holds typed references to the views of the ad_layout layout so callers can reach them without
 * repeated lookups. inflate builds the view tree and hands its root to bind. bind looks up each
 * required child by id in a fixed order, and either returns a fully filled instance or throws at
 * the first view it cannot find. The toolbar include is wrapped in its own ToolbarBinding rather
 * than kept as a raw view. Every field is final and is set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

public final class AdLayoutBinding {
    @NonNull public final AdView adView;
    /**
     * Wraps the include found under id contentBar, so the toolbar's own children are reached
     * through this nested binding.
     */
    @NonNull public final ToolbarBinding header;
    @NonNull public final MaterialButton manageSubscriptionButton;
    @NonNull public final TextView description;
    /**
     * Bound to the view with id bottomLayout, not an id matching the field name.
     */
    @NonNull public final LinearLayout featuresList;
    @NonNull public final NestedScrollView layoutAdContent;
    @NonNull public final ImageView imageLogo;
    @NonNull public final TextView duration;

    /**
     * The layout's outermost view. bind casts the passed root to CoordinatorLayout, so a root of
     * any other type fails there.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * description and duration are both TextView, so they are told apart only by position. bind
     * must pass arguments in exactly this order, because a swap still compiles but binds the wrong
     * views.
     */
    private AdLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
            @NonNull ToolbarBinding header, @NonNull MaterialButton manageSubscriptionButton,
            @NonNull TextView description,
            @NonNull LinearLayout featuresList, @NonNull NestedScrollView layoutAdContent,
            @NonNull ImageView imageLogo, @NonNull TextView duration) {
        this.rootView = rootView;
        this.adView = adView;
        this.header = header;
        this.manageSubscriptionButton = manageSubscriptionButton;
        this.description = description;
        this.featuresList = featuresList;
        this.layoutAdContent = layoutAdContent;
        this.imageLogo = imageLogo;
        this.duration = duration;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take the root's layout params
        // from parent without adding it. Attaching is done separately because inflating with
        // attachToRoot true would return parent instead of the layout's own root.
        View root = inflater.inflate(R.layout.ad_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true the caller must supply a parent, since it is
            // dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id naming the view that was
        // missing. Only the first missing view in this order is reported. For example, if
        // contentBar is absent, the later ids are never checked and the message names contentBar.
        missingId: {
            id = R.id.adView2;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.contentBar;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Wrapping happens only after the null check, so ToolbarBinding.bind is never handed
            // null.
            ToolbarBinding binding_header = ToolbarBinding.bind(header);

            id = R.id.manageSubscriptionButton;
            MaterialButton manageSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
            if (manageSubscriptionButton == null) {
                break missingId;
            }

            id = R.id.descriptionText;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.layoutAdContent;
            NestedScrollView layoutAdContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdContent == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.imageLogo;
            ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageLogo == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            LinearLayout featuresList = ViewBindings.findChildViewById(rootView, id);
            if (featuresList == null) {
                break missingId;
            }

            // Argument order follows the constructor, not the lookup order above, where duration
            // and imageLogo come before featuresList. The cast throws ClassCastException if
            // rootView is not a CoordinatorLayout.
            return new AdLayoutBinding((CoordinatorLayout) rootView, adView, binding_header, manageSubscriptionButton,
                    description, featuresList, layoutAdContent, imageLogo, duration);
        }
        // Reached when the view with the last checked id is missing
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
