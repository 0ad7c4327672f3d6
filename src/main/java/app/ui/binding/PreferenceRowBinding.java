/*
 * Binds a card-rooted row holding a title text and a seek bar. bind finds row_title and then
 * seek_bar beneath the given view and throws a NullPointerException naming the first one absent.
 * Otherwise it casts the root to MaterialCardView and builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.card.MaterialCardView;

public final class PreferenceRowBinding {

	private final MaterialCardView root;

	public final TextView titleView;
	public final AppCompatSeekBar seekBar;

	private PreferenceRowBinding(MaterialCardView root,
	                             TextView titleView,
	                             AppCompatSeekBar seekBar) {
		this.root = root;
		this.titleView = titleView;
		this.seekBar = seekBar;
	}

	public MaterialCardView getRoot() {
		return root;
	}

	/**
	 * row_title is checked first, so when both views are missing the message names row_title. The
	 * root cast runs last, only after both were found.
	 */
	public static PreferenceRowBinding bind(View view) {
		int id;
		// Each lookup records its id first, so a missing view leaves the block with that id
		missing: {
			id = R.id.row_title;
			var titleView = (TextView) ViewBindings.findChildViewById(view, R.id.row_title);
			if (titleView == null) break missing;
			id = R.id.seek_bar;
			var seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(view, R.id.seek_bar);
			if (seekBar == null) break missing;
			return new PreferenceRowBinding((MaterialCardView) view, titleView, seekBar);
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
