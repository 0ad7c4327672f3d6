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

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the ad layout, with the same contract as the other bindings: every field is non-null
 * and instances are built only through bind.
 */
public final class AdLayoutBinding {
    @NonNull public final AdView adView;
    @NonNull public final ToolbarBinding header;
    @NonNull public final MaterialButton manageSubscriptionButton;
    @NonNull public final TextView description;
    @NonNull public final LinearLayout featuresList;
    @NonNull public final NestedScrollView layoutAdContent;
    @NonNull public final ImageView imageLogo;
    @NonNull public final TextView duration;

    @NonNull
    private final CoordinatorLayout rootView;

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
        // If attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(2131493048, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Stops at the first missing id and throws for it. A wrong view class throws
        // ClassCastException, and the root must be a CoordinatorLayout.
        missingId: {
            id = 2131296453;
            AdView adView = (AdView) ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = 2131296473;
            // This id is the one ProfileFormBinding binds as bottomBar. Lookups go by id only, so
            // the field name need not match, and the error message shows the id's resource name
            // rather than "header".
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // ToolbarBinding.bind can throw on its own for views missing inside the included
            // header.
            ToolbarBinding binding_header = ToolbarBinding.bind(header);

            id = 2131296632;
            MaterialButton manageSubscriptionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (manageSubscriptionButton == null) {
                break missingId;
            }

            id = 2131296946;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = 2131297485;
            NestedScrollView layoutAdContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (layoutAdContent == null) {
                break missingId;
            }

            id = 2131297512;
            TextView duration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = 2131297602;
            ImageView imageLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageLogo == null) {
                break missingId;
            }

            id = 2131297940;
            LinearLayout featuresList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (featuresList == null) {
                break missingId;
            }

            // The constructor order differs from the lookup order. description and duration are
            // both TextViews, so swapping them still compiles without error.
            return new AdLayoutBinding((CoordinatorLayout) rootView, adView, binding_header, manageSubscriptionButton,
                    description, featuresList, layoutAdContent, imageLogo, duration);
        }
        // Reached when the view with the last checked id is missing
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
