/*
 * Binds a scrolling content layout rooted at a CoordinatorLayout, which holds a toolbar header, a
 * text view, a NestedScrollView and a LinearLayout. inflate() builds it from scroll_content2, and
 * bind() checks the four children in order, throwing a NullPointerException that names the first
 * missing ID.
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
import com.beltalia.michael.crypto.R;

public final class ScrollContentBinding2 {
    private final CoordinatorLayout rootView;

    /**
     * Built from the contentBar view; there is no appBar lookup here, so this binding holds no
     * AdBannerBinding.
     */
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
     * i holds the ID of the lookup in progress, so the single throw below reports whichever lookup
     * returned null. For example, a missing layoutAdContent leaves i equal to
     * R.id.layoutAdContent.
     */
    public static ScrollContentBinding2 bind(View view) {
        int i = R.id.contentBar;
        View appBar = ViewBindings.findChildViewById(view, R.id.contentBar);
        if (appBar != null) {
            ToolbarBinding header = ToolbarBinding.bind(appBar);
            i = R.id.descriptionText;
            TextView textView = ViewBindings.findChildViewById(view, R.id.descriptionText);
            if (textView != null) {
                i = R.id.layoutAdContent;
                NestedScrollView nestedScrollView = ViewBindings.findChildViewById(view, R.id.layoutAdContent);
                if (nestedScrollView != null) {
                    i = R.id.bottomLayout;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.bottomLayout);
                    if (linearLayout != null) {
                        // The root is cast only after all four children are found; a root of
                        // another class throws ClassCastException here.
                        return new ScrollContentBinding2((CoordinatorLayout) view, header, textView, nestedScrollView, linearLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Adds the view to viewGroup itself only when attachToParent is true, which then needs a
     * non-null viewGroup; bind() runs after the add.
     */
    public static ScrollContentBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.scroll_content2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
