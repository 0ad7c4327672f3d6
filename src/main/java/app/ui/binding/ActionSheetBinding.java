/*
 * Wraps an inflated action sheet layout whose root is a CoordinatorLayout and exposes its required
 * children as final fields. inflate() inflates the layout, optionally adds it to the parent, and
 * hands it to bind(). bind() looks up twelve children in a fixed order, wrapping the appBar and
 * contentBar subviews in their own bindings, and calls the private constructor only when every one
 * is found. The first missing child aborts the walk with a NullPointerException naming its
 * resource ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;

public final class ActionSheetBinding {
    /**
     * Private and reached through getRoot(); it is the same object passed to bind(), cast to
     * CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    /**
     * Built from the appBar view as soon as that view is found, so AdBannerBinding.bind runs
     * before any later child is checked.
     */
    public final AdBannerBinding header;
    public final ToolbarBinding footer;
    public final LinearLayout buttonRow;
    public final LinearLayout detailsLayout;
    public final LinearLayout footerRow;
    public final MaterialButton primaryButton;
    public final NestedScrollView scrollView;
    public final Button secondaryButton;
    public final TextView captionText;
    public final TextView messageText;
    public final TextView titleText;
    public final ImageView iconView;

    /**
     * The parameter order differs from the field order, and bind() must pass arguments in this
     * order. Three LinearLayout and three TextView parameters share a type, so a swap among them
     * compiles and binds the wrong view.
     */
    private ActionSheetBinding(CoordinatorLayout rootView, AdBannerBinding adBannerBinding, ToolbarBinding appBarBinding, Button button, MaterialButton materialButton, LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, NestedScrollView nestedScrollView, TextView textView2, ImageView imageView, TextView textView3, LinearLayout linearLayout3) {
        this.rootView = rootView;
        this.header = adBannerBinding;
        this.footer = appBarBinding;
        this.secondaryButton = button;
        this.primaryButton = materialButton;
        this.buttonRow = linearLayout;
        this.messageText = textView;
        this.detailsLayout = linearLayout2;
        this.scrollView = nestedScrollView;
        this.titleText = textView2;
        this.iconView = imageView;
        this.captionText = textView3;
        this.footerRow = linearLayout3;
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Before each lookup, viewId is set to that lookup's ID, so a null result drops through every
     * enclosing if to the throw with viewId naming that child. For example, if appBar and
     * contentBar are found but secondaryButton2 is not, the message names secondaryButton2 and no
     * later child is searched.
     */
    public static ActionSheetBinding bind(View root) {
        int viewId = R.id.appBar;
        View adBanner = ViewBindings.findChildViewById(root, R.id.appBar);
        if (adBanner != null) {
            AdBannerBinding header = AdBannerBinding.bind(adBanner);
            viewId = R.id.contentBar;
            View bottomBar = ViewBindings.findChildViewById(root, R.id.contentBar);
            if (bottomBar != null) {
                ToolbarBinding footer = ToolbarBinding.bind(bottomBar);
                viewId = R.id.secondaryButton2;
                // The generic lookup result is cast to Button on assignment, so a view of an
                // unrelated class under this ID throws ClassCastException rather than the
                // missing-view error.
                Button secondaryButton = ViewBindings.findChildViewById(root, R.id.secondaryButton2);
                if (secondaryButton != null) {
                    viewId = R.id.primaryButton4;
                    MaterialButton primaryButton = ViewBindings.findChildViewById(root, R.id.primaryButton4);
                    if (primaryButton != null) {
                        viewId = R.id.buttonRowLayout;
                        LinearLayout buttonRow = ViewBindings.findChildViewById(root, R.id.buttonRowLayout);
                        if (buttonRow != null) {
                            viewId = R.id.descriptionText;
                            TextView messageText = ViewBindings.findChildViewById(root, R.id.descriptionText);
                            if (messageText != null) {
                                viewId = R.id.detailsLayout;
                                LinearLayout detailsLayout = ViewBindings.findChildViewById(root, R.id.detailsLayout);
                                if (detailsLayout != null) {
                                    viewId = R.id.layoutAdContent;
                                    NestedScrollView scrollView = ViewBindings.findChildViewById(root, R.id.layoutAdContent);
                                    if (scrollView != null) {
                                        viewId = R.id.titleText4;
                                        // Fields take views by the IDs used here: titleText from
                                        // titleText4, messageText from descriptionText, iconView
                                        // from imageLogo and footerRow from bottomLayout.
                                        TextView titleText = ViewBindings.findChildViewById(root, R.id.titleText4);
                                        if (titleText != null) {
                                            viewId = R.id.imageLogo;
                                            ImageView iconView = ViewBindings.findChildViewById(root, R.id.imageLogo);
                                            if (iconView != null) {
                                                viewId = R.id.captionText2;
                                                TextView captionText = ViewBindings.findChildViewById(root, R.id.captionText2);
                                                if (captionText != null) {
                                                    viewId = R.id.bottomLayout;
                                                    LinearLayout footerRow = ViewBindings.findChildViewById(root, R.id.bottomLayout);
                                                    if (footerRow != null) {
                                                        // The root is cast only here, after all lookups
                                                        // succeed, so a root that is not a CoordinatorLayout
                                                        // throws ClassCastException even when every child is
                                                        // present.
                                                        return new ActionSheetBinding((CoordinatorLayout) root, header, footer, secondaryButton, primaryButton, buttonRow, messageText, detailsLayout, scrollView, titleText, iconView, captionText, footerRow);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed lookup, because the success path returns inside the nesting;
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attach set to false, so parent only supplies layout params, and then adds the
     * view itself when attachToParent is true. In that case parent must be non-null, or addView
     * throws NullPointerException. Binding runs after the add, so a missing child throws while the
     * view stays in parent.
     */
    public static ActionSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.action_sheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
