/*
 * Holds typed references to the views of the switch_settings layout, mainly two switches, their
 * labels and a footer, along with nested bindings for the app bar, the toolbar and a preference
 * row. inflate creates the view tree and hands its root to bind. bind resolves each required child
 * by id, in order, inside one labeled block. It returns a complete instance or throws naming the
 * first id it could not find. Several fields take ids that differ from their names, and some of
 * those ids are the ones the other layouts bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class SwitchSettingsBinding {
    @NonNull public final AdBannerBinding appBar;
    /**
     * Wraps the include with id contentBar in a ToolbarBinding, the same id the other layouts
     * bind.
     */
    @NonNull public final ToolbarBinding bottomBar;
    @NonNull public final TextView description;
    /**
     * Looked up by id label5.
     */
    @NonNull public final TextView label;
    /**
     * Nested binding for the include with id rowPrimary. rowPrimaryLayout is a separate view with
     * its own id.
     */
    @NonNull public final PreferenceRowBinding rowPrimary;
    @NonNull public final LinearLayout rowPrimaryLayout;
    @NonNull public final NestedScrollView scrollView;
    /**
     * switchPrimary comes from id enabledSwitch, and switchSecondary from id notifySwitch.
     */
    @NonNull public final MaterialSwitch switchPrimary;
    @NonNull public final MaterialSwitch switchSecondary;
    @NonNull public final TextView textFooter;
    /**
     * Bound to id bottomLayout, the last view bind checks.
     */
    @NonNull public final LinearLayout textFooterLayout;

    /**
     * The layout's outermost view, as cast by bind.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Same-typed parameters are matched only by position: the three TextViews, the two
     * LinearLayouts and the two MaterialSwitches. bind must pass them in this order, because a
     * swap compiles but binds the wrong views.
     */
    private SwitchSettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull AdBannerBinding appBar,
            @NonNull ToolbarBinding bottomBar, @NonNull TextView description, @NonNull TextView label,
            @NonNull PreferenceRowBinding rowPrimary, @NonNull LinearLayout rowPrimaryLayout,
            @NonNull NestedScrollView scrollView, @NonNull MaterialSwitch switchPrimary,
            @NonNull MaterialSwitch switchSecondary, @NonNull TextView textFooter,
            @NonNull LinearLayout textFooterLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bottomBar = bottomBar;
        this.description = description;
        this.label = label;
        this.rowPrimary = rowPrimary;
        this.rowPrimaryLayout = rowPrimaryLayout;
        this.scrollView = scrollView;
        this.switchPrimary = switchPrimary;
        this.switchSecondary = switchSecondary;
        this.textFooter = textFooter;
        this.textFooterLayout = textFooterLayout;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root its layout params without adding
        // it. Attaching is done separately so bind receives the layout's own root rather than
        // parent.
        View root = inflater.inflate(R.layout.switch_settings, parent, false);
        if (attachToParent) {
            // A non-null parent is required when attachToParent is true, since it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwitchSettingsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so a break leaves it naming the missing view. For
        // example, if enabledSwitch is absent, the message names enabledSwitch and notifySwitch is
        // never checked.
        missingId: {
            id = R.id.appBar;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // The nested bind runs only after the null check, so AdBannerBinding.bind is never
            // given null.
            AdBannerBinding binding_appBar = AdBannerBinding.bind(appBar);

            id = R.id.contentBar;
            View bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            ToolbarBinding binding_bottomBar = ToolbarBinding.bind(bottomBar);

            id = R.id.descriptionText;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.label5;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.rowPrimary;
            View rowPrimary = ViewBindings.findChildViewById(rootView, id);
            if (rowPrimary == null) {
                break missingId;
            }
            // The include is wrapped only once it has been found.
            PreferenceRowBinding binding_rowPrimary = PreferenceRowBinding.bind(rowPrimary);

            id = R.id.rowPrimaryLayout;
            LinearLayout rowPrimaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (rowPrimaryLayout == null) {
                break missingId;
            }

            id = R.id.layoutAdContent;
            // The field called scrollView is bound from id layoutAdContent.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.enabledSwitch;
            MaterialSwitch switchPrimary = ViewBindings.findChildViewById(rootView, id);
            if (switchPrimary == null) {
                break missingId;
            }

            id = R.id.notifySwitch;
            MaterialSwitch switchSecondary = ViewBindings.findChildViewById(rootView, id);
            if (switchSecondary == null) {
                break missingId;
            }

            id = R.id.textFooter;
            TextView textFooter = ViewBindings.findChildViewById(rootView, id);
            if (textFooter == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            LinearLayout textFooterLayout = ViewBindings.findChildViewById(rootView, id);
            if (textFooterLayout == null) {
                break missingId;
            }

            // Arguments follow the constructor's order. The cast throws ClassCastException unless
            // the root passed to bind is a CoordinatorLayout.
            return new SwitchSettingsBinding((CoordinatorLayout) rootView, binding_appBar, binding_bottomBar, description,
                    label, binding_rowPrimary, rowPrimaryLayout, scrollView, switchPrimary, switchSecondary, textFooter,
                    textFooterLayout);
        }
        // Reached when the view with the last checked id is missing
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
