/*
 * Binds a filter panel rooted in a NestedScrollView: a button, three chips, a chip group, title,
 * subtitle and value text views and a SeekBar. inflate builds the chip_filter4 layout and hands
 * its root to bind, and bind can also be called on a root inflated elsewhere. bind looks up each
 * child by ID in a fixed order, stops at the first absent one and throws a NullPointerException
 * naming it, so a returned binding has no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ChipFilterBinding4 {
    private final NestedScrollView rootView;

    public final MaterialButton button;

    public final Chip chipOne;

    public final Chip chipThree;

    public final Chip chipTwo;

    public final ChipGroup chipGroup;

    public final TextView subtitleView;

    public final NestedScrollView scrollView;

    public final SeekBar seekBar;

    public final TextView titleView;

    public final TextView valueView;

    private ChipFilterBinding4(@NonNull NestedScrollView rootView, @NonNull MaterialButton button,
        @NonNull Chip chipOne, @NonNull Chip chipTwo, @NonNull Chip chipThree,
        @NonNull ChipGroup chipGroup, @NonNull TextView titleView, @NonNull TextView subtitleView,
        @NonNull NestedScrollView scrollView, @NonNull TextView valueView,
        @NonNull SeekBar seekBar) {
      this.rootView = rootView;
      this.button = button;
      this.chipOne = chipOne;
      this.chipTwo = chipTwo;
      this.chipThree = chipThree;
      this.chipGroup = chipGroup;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.scrollView = scrollView;
      this.valueView = valueView;
      this.seekBar = seekBar;
    }

    @NonNull
    public NestedScrollView getRoot() {
      return rootView;
    }

    @NonNull
    public static ChipFilterBinding4 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false lets parent supply only the layout params; attaching is
      // done by hand below so that bind runs on the same root either way.
      View root = inflater.inflate(R.layout.chip_filter4, parent, false);
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ChipFilterBinding4 bind(@NonNull View rootView) {
      int id;
      // Each required child is looked up by resource ID; the first missing one is reported below.
      missingId: {
        // The order of these lookups decides which ID is reported when several are missing: the
        // first absent one in this sequence wins.
        id = R.id.button;
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
          break missingId;
        }

        id = R.id.chipOne;
        Chip chipOne = ViewBindings.findChildViewById(rootView, id);
        if (chipOne == null) {
          break missingId;
        }

        id = R.id.chipTwo;
        Chip chipTwo = ViewBindings.findChildViewById(rootView, id);
        if (chipTwo == null) {
          break missingId;
        }

        id = R.id.chipThree;
        Chip chipThree = ViewBindings.findChildViewById(rootView, id);
        if (chipThree == null) {
          break missingId;
        }

        id = R.id.chipGroup2;
        ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
        if (chipGroup == null) {
          break missingId;
        }

        id = R.id.labelTitle;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
          break missingId;
        }

        id = R.id.subtitleView2;
        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
        if (subtitleView == null) {
          break missingId;
        }

        // scrollView is the root cast rather than found, since findChildViewById looks only below
        // the root; a root of another type throws ClassCastException here, after seven lookups
        // passed. getRoot returns this same object.
        NestedScrollView scrollView = (NestedScrollView) rootView;

        id = R.id.valueView;
        TextView valueView = ViewBindings.findChildViewById(rootView, id);
        if (valueView == null) {
          break missingId;
        }

        // The SeekBar is checked last, so it is reported missing only when every earlier view
        // exists and the root cast succeeded.
        id = R.id.seekBarView;
        SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
        if (seekBar == null) {
          break missingId;
        }

        return new ChipFilterBinding4((NestedScrollView) rootView, button, chipOne, chipTwo,
            chipThree, chipGroup, titleView, subtitleView, scrollView, valueView, seekBar);
      }
      // id still holds the ID of the failed lookup; for example, a layout without the SeekBar
      // yields a message ending id/seekBarView.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
