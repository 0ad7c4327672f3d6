/*
 * Builds a typed holder for the views of the result layout. inflate creates the layout, and bind
 * checks nine IDs in turn and hands the found views to a private constructor. The first ID that is
 * not found is reported in a NullPointerException by its resource name. Unlike the other two
 * bindings here, it wraps no included sub-layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;

public final class ResultBinding {
	private final CoordinatorLayout rootView;

	public final ImageView iconView;
	public final MaterialButton confirmButton;
	public final LinearLayout footerLayout;
	public final NestedScrollView scrollView;
	public final ImageView secondIconView;
	public final TextView footerText;
	public final TextView detailText;
	public final TextView labelText;
	public final TextView subtitleText;

	/**
	 * Private and positional; labelText, subtitleText, detailText and footerText are all
	 * TextViews, so swapping two of them in the call from bind compiles unnoticed.
	 */
	private ResultBinding(CoordinatorLayout rootView, MaterialButton confirmButton, TextView labelText,
			ImageView iconView, TextView subtitleText, NestedScrollView scrollView, TextView detailText,
			ImageView secondIconView, TextView footerText, LinearLayout footerLayout) {
		this.rootView = rootView;
		this.confirmButton = confirmButton;
		this.labelText = labelText;
		this.iconView = iconView;
		this.subtitleText = subtitleText;
		this.scrollView = scrollView;
		this.detailText = detailText;
		this.secondIconView = secondIconView;
		this.footerText = footerText;
		this.footerLayout = footerLayout;
	}

	// Resolves every child view; throws naming the first missing ID.
	public static ResultBinding bind(View view) {
		// Written only in a failing branch, with the ID that id held when its lookup returned
		// null.
		int  maxId;
		int id = R.id.confirmButton3;
		// The local actionButton, found under R.id.confirmButton3, becomes the field
		// confirmButton.
		MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
		if (actionButton != null) {
			id = R.id.labelText2;
			TextView labelText = ViewBindings.findChildViewById(view, id);
			if (labelText != null) {
				id = R.id.iconView2;
				ImageView iconView = ViewBindings.findChildViewById(view, id);
				if (iconView != null) {
					id = R.id.subtitleText2;
					TextView subtitleText = ViewBindings.findChildViewById(view, id);
					if (subtitleText != null) {
						// R.id.layoutAdContent and, last, R.id.bottomLayout are the same IDs the
						// other bindings read; bottomLayout fills footerLayout here.
						id = R.id.layoutAdContent;
						NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
						if (scrollView != null) {
							id = R.id.detailText;
							TextView detailText = ViewBindings.findChildViewById(view, id);
							if (detailText != null) {
								id = R.id.secondIconView;
								ImageView secondIconView = ViewBindings.findChildViewById(view, id);
								if (secondIconView != null) {
									id = R.id.footerText4;
									TextView footerText = ViewBindings.findChildViewById(view, id);
									if (footerText != null) {
										id = R.id.bottomLayout;
										LinearLayout footerLayout = ViewBindings.findChildViewById(view, id);
										if (footerLayout != null) {
											// Reached only after all nine lookups succeed; the
											// root is then cast, so a root that is not a
											// CoordinatorLayout throws ClassCastException at this
											// point.
											return new ResultBinding((CoordinatorLayout) view, actionButton, labelText, iconView,
													subtitleText, scrollView, detailText, secondIconView, footerText, footerLayout);
										}else
											maxId = id;
									}else
										maxId = id;
								}else
									maxId = id;
							}else
								maxId = id;
						}else
							maxId = id;
					}else
						maxId = id;
				}else
					maxId = id;
			}else
				maxId = id;
		}else
			maxId = id;

		throw new NullPointerException("Missing required view with ID: ".concat(
				view.getResources().getResourceName(maxId)));
	}

	public static ResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflated detached so inflate returns the layout's own root, then added to parent only
		// when attachToParent is true.
		View root = inflater.inflate(R.layout.result, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}


	public CoordinatorLayout getRoot() {
		return rootView;
	}

}
