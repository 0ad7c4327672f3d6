package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a CoordinatorLayout-rooted screen with a nested header binding, a title, a scroll
 * view and a content row.
 */
public final class ScrollContentBinding2 {
    private final CoordinatorLayout rootView;

    public final ToolbarBinding header;
    public final LinearLayout contentLayout;
    public final NestedScrollView scrollView;
    public final TextView titleText;

    private ScrollContentBinding2(CoordinatorLayout coordinatorLayout, ToolbarBinding appBarBinding, TextView textView, NestedScrollView nestedScrollView, LinearLayout linearLayout) {
        this.rootView = coordinatorLayout;
        this.header = appBarBinding;
        this.titleText = textView;
        this.scrollView = nestedScrollView;
        this.contentLayout = linearLayout;
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run in a fixed order and stop at the first null, so the error names the first child
     * not found.
     */
    public static ScrollContentBinding2 bind(View view) {
        // Holds the ID of the current lookup so the thrown message names it.
        int i = 2131296473;
        View appBar = ViewBindings.findChildViewById(view, 2131296473);
        if (appBar != null) {
            // Built as soon as its view is found, so an error from the nested bind surfaces before
            // the remaining lookups.
            ToolbarBinding header = ToolbarBinding.bind(appBar);
            i = 2131296946;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296946);
            if (textView != null) {
                i = 2131297485;
                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, 2131297485);
                if (nestedScrollView != null) {
                    i = 2131297940;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131297940);
                    if (linearLayout != null) {
                        return new ScrollContentBinding2((CoordinatorLayout) view, header, textView, nestedScrollView, linearLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates without attaching so that bind() searches the inflated view, not viewGroup.
     * viewGroup must be non-null when z is true.
     */
    public static ScrollContentBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(2131493032, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
