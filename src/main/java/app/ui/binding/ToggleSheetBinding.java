/*
 * Binds a toggle sheet: header and footer nested bindings, three buttons, text views, rows, a
 * scroll view and a button toggle group. inflate creates the tree from R.layout.sheet_toggles,
 * optionally attaches it, and passes it to bind. bind checks ids in a fixed order and stops at the
 * first absent one, throwing a NullPointerException with its resource name. Otherwise it casts the
 * root to CoordinatorLayout and fills every field through the private constructor.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToggleSheetBinding {

	private final CoordinatorLayout root;

	/**
	 * As in the content sheet, header and footer are nested bindings rather than views.
	 */
	public final AdBannerBinding header;
	public final ToolbarBinding footer;
	public final MaterialButton positiveButton;
	public final MaterialButton negativeButton;
	public final MaterialButton neutralButton;
	/**
	 * Bound from caption_view, not from an id named after the field.
	 */
	public final TextView titleView;
	public final LinearLayout firstRow;
	public final LinearLayout secondRow;
	public final NestedScrollView scrollView;
	public final TextView messageView;
	/**
	 * Bound from toggle_subtitle, so this field and the content sheet's subtitleView read
	 * different ids.
	 */
	public final TextView subtitleView;
	public final MaterialButtonToggleGroup toggleGroup;
	public final LinearLayout actionRow;

	private ToggleSheetBinding(CoordinatorLayout root,
	                           AdBannerBinding header,
	                           ToolbarBinding footer,
	                           MaterialButton positiveButton,
	                           MaterialButton negativeButton,
	                           MaterialButton neutralButton,
	                           TextView titleView,
	                           LinearLayout firstRow,
	                           LinearLayout secondRow,
	                           NestedScrollView scrollView,
	                           TextView messageView,
	                           TextView subtitleView,
	                           MaterialButtonToggleGroup toggleGroup,
	                           LinearLayout actionRow) {
		this.root = root;
		this.header = header;
		this.footer = footer;
		this.positiveButton = positiveButton;
		this.negativeButton = negativeButton;
		this.neutralButton = neutralButton;
		this.titleView = titleView;
		this.firstRow = firstRow;
		this.secondRow = secondRow;
		this.scrollView = scrollView;
		this.messageView = messageView;
		this.subtitleView = subtitleView;
		this.toggleGroup = toggleGroup;
		this.actionRow = actionRow;
	}

	public CoordinatorLayout getRoot() {
		return root;
	}

	/**
	 * Requires view to be a CoordinatorLayout containing every listed id. Each cast runs before
	 * its null test, so a view of the wrong type throws ClassCastException rather than the
	 * missing-view error.
	 */
	public static ToggleSheetBinding bind(View view) {
		int id;
		// Each lookup records its id first, so a missing view leaves the block with that id
		missing: {
			id = R.id.header;
			var headerView = ViewBindings.findChildViewById(view, R.id.header);
			if (headerView == null) break missing;
			var header = AdBannerBinding.bind(headerView);
			id = R.id.footer;
			var footerView = ViewBindings.findChildViewById(view, R.id.footer);
			if (footerView == null) break missing;
			var footer = ToolbarBinding.bind(footerView);
			id = R.id.positive_button;
			var positiveButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.positive_button);
			if (positiveButton == null) break missing;
			id = R.id.negative_button;
			var negativeButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.negative_button);
			if (negativeButton == null) break missing;
			id = R.id.neutral_button;
			var neutralButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.neutral_button);
			if (neutralButton == null) break missing;
			id = R.id.caption_view;
			// The id caption_view feeds titleView here. Keep this in mind when renaming either
			// one.
			var titleView = (TextView) ViewBindings.findChildViewById(view, R.id.caption_view);
			if (titleView == null) break missing;
			id = R.id.first_row;
			var firstRow = (LinearLayout) ViewBindings.findChildViewById(view, R.id.first_row);
			if (firstRow == null) break missing;
			id = R.id.second_row;
			var secondRow = (LinearLayout) ViewBindings.findChildViewById(view, R.id.second_row);
			if (secondRow == null) break missing;
			id = R.id.scroll_view;
			var scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view);
			if (scrollView == null) break missing;
			id = R.id.message_view;
			var messageView = (TextView) ViewBindings.findChildViewById(view, R.id.message_view);
			if (messageView == null) break missing;
			id = R.id.toggle_subtitle;
			var subtitleView = (TextView) ViewBindings.findChildViewById(view, R.id.toggle_subtitle);
			if (subtitleView == null) break missing;
			id = R.id.toggle_group;
			var toggleGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(view, R.id.toggle_group);
			if (toggleGroup == null) break missing;
			id = R.id.action_row;
			var actionRow = (LinearLayout) ViewBindings.findChildViewById(view, R.id.action_row);
			if (actionRow == null) break missing;
			// Arguments are positional, and several share a type: swapping positiveButton and
			// negativeButton, for example, would compile and bind the wrong buttons.
			return new ToggleSheetBinding(
					(CoordinatorLayout) view, header, footer,
					positiveButton, negativeButton, neutralButton,
					titleView, firstRow, secondRow, scrollView,
					messageView, subtitleView, toggleGroup, actionRow
			);
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public static ToggleSheetBinding inflate(LayoutInflater inflater,
	                                         ViewGroup parent,
	                                         boolean attachToParent) {
		// attachToRoot false makes inflate return the sheet itself with layout parameters taken
		// from parent. Attaching is left to the next line.
		var view = inflater.inflate(R.layout.sheet_toggles, parent, false);
		// parent must be non-null when attachToParent is true, since addView is called on it
		// directly.
		if (attachToParent) parent.addView(view);
		return bind(view);
	}
}
