package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Binds an included row of input action chips (paste, clear, generate, keystore, encode, pick a
 * file). The root is the ChipGroup itself, so rootView and actionsLayout hold the same object;
 * a screen shows or hides the whole row through it.
 */
public final class FieldBinding {
  @NonNull
  private final ChipGroup rootView;

  @NonNull
  public final ChipGroup actionsLayout;

  @NonNull
  public final Chip pasteChip;

  @NonNull
  public final Chip clearChip;

  @NonNull
  public final Chip generateChip;

  @NonNull
  public final Chip keystoreChip;

  @NonNull
  public final Chip encodeChip;

  @NonNull
  public final Chip selectFileChip;

  private FieldBinding(@NonNull ChipGroup rootView, @NonNull ChipGroup actionsLayout,
      @NonNull Chip pasteChip, @NonNull Chip clearChip, @NonNull Chip generateChip,
      @NonNull Chip keystoreChip, @NonNull Chip encodeChip, @NonNull Chip selectFileChip) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.pasteChip = pasteChip;
    this.clearChip = clearChip;
    this.generateChip = generateChip;
    this.keystoreChip = keystoreChip;
    this.encodeChip = encodeChip;
    this.selectFileChip = selectFileChip;
  }

  @NonNull
  public ChipGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params here; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.chip_paste;
      Chip pasteChip = ViewBindings.findChildViewById(rootView, id);
      if (pasteChip == null) {
        break missingId;
      }

      id = R.id.chip_clear;
      Chip clearChip = ViewBindings.findChildViewById(rootView, id);
      if (clearChip == null) {
        break missingId;
      }

      id = R.id.chip_generate;
      Chip generateChip = ViewBindings.findChildViewById(rootView, id);
      if (generateChip == null) {
        break missingId;
      }

      id = R.id.keystore_chip;
      Chip keystoreChip = ViewBindings.findChildViewById(rootView, id);
      if (keystoreChip == null) {
        break missingId;
      }

      id = R.id.chip_encode;
      Chip encodeChip = ViewBindings.findChildViewById(rootView, id);
      if (encodeChip == null) {
        break missingId;
      }

      id = R.id.chip_select_file;
      Chip selectFileChip = ViewBindings.findChildViewById(rootView, id);
      if (selectFileChip == null) {
        break missingId;
      }

      return new FieldBinding((ChipGroup) rootView, (ChipGroup) rootView, pasteChip, clearChip,
          generateChip, keystoreChip, encodeChip, selectFileChip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
