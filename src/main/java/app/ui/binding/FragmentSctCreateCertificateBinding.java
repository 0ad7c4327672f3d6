/*
 * Wraps the certificate-creation layout in typed references to its views. inflate builds the tree
 * and passes it to bind. bind checks twenty-nine child ids in a fixed order, building the nested
 * toolbar binding first, and either returns a binding whose fields all point into that one tree or
 * throws, naming the first id it could not find. The class adds no listeners and reads no values;
 * it only hands out the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of R.layout.fragment_sct_create_certificate, with the toolbar as a nested
 * binding. Every field is non-null once bind returns.
 */
public final class FragmentSctCreateCertificateBinding {
  /**
   * The view given to bind, cast to CoordinatorLayout; getRoot returns it, and every other field
   * is a descendant of it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A ToolbarBinding built from the container found under R.id.toolbar_layout, not a Toolbar
   * itself, so toolbar widgets are reached through that binding's own fields.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A CheckedTextView does not flip its checked state when tapped, so whatever toggles this option
   * must call setChecked or toggle on it.
   */
  @NonNull
  public final CheckedTextView autoSaveCheck;

  /**
   * Both containers are bound even when one is hidden, since an id lookup also finds views that
   * are gone or invisible; showing one and hiding the other is left to the owner.
   */
  @NonNull
  public final LinearLayout splitFieldsContainer;

  @NonNull
  public final LinearLayout singleFieldContainer;

  /**
   * Each TextInputLayout field carries hint and error display, while each TextInputEditText field
   * holds the typed text, so errors are set on layout fields and values are read from input
   * fields.
   */
  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout zipLayout;

  @NonNull
  public final TextInputEditText timeInput;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputEditText notesInput;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextInputEditText dateInput;

  @NonNull
  public final TextInputLayout countryLayout;

  @NonNull
  public final TextInputEditText priceInput;

  @NonNull
  public final TextInputLayout dateLayout;

  @NonNull
  public final TextInputEditText taxInput;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputEditText discountInput;

  /**
   * getCheckedChipId on this group returns View.NO_ID, which is -1, when no chip is checked; that
   * value equals neither chip id it is compared with.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip filterChipTwo;

  @NonNull
  public final Chip filterChipThree;

  @NonNull
  public final MaterialButton advancedOptionsButton;

  /**
   * The binding does not connect this seek bar to validityText; any text shown for a progress
   * value is set by the owner of the binding.
   */
  @NonNull
  public final SeekBar validitySeekBar;

  @NonNull
  public final TextView validityText;

  @NonNull
  public final MaterialButton createButton;

  /**
   * Private, so every instance comes from bind after all twenty-nine lookups have succeeded; the
   * arguments follow the same order as the fields.
   */
  private FragmentSctCreateCertificateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView titleView,
      @NonNull NestedScrollView scrollView, @NonNull CheckedTextView autoSaveCheck,
      @NonNull LinearLayout splitFieldsContainer, @NonNull LinearLayout singleFieldContainer,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputEditText nameInput,
      @NonNull TextInputLayout phoneLayout, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout zipLayout, @NonNull TextInputEditText timeInput,
      @NonNull TextInputLayout addressLayout, @NonNull TextInputEditText notesInput,
      @NonNull TextInputLayout cityLayout, @NonNull TextInputEditText dateInput,
      @NonNull TextInputLayout countryLayout, @NonNull TextInputEditText priceInput,
      @NonNull TextInputLayout dateLayout, @NonNull TextInputEditText taxInput,
      @NonNull TextInputLayout confirmPasswordLayout, @NonNull TextInputEditText discountInput,
      @NonNull ChipGroup chipGroup, @NonNull Chip filterChipTwo, @NonNull Chip filterChipThree,
      @NonNull MaterialButton advancedOptionsButton, @NonNull SeekBar validitySeekBar,
      @NonNull TextView validityText, @NonNull MaterialButton createButton) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.titleView = titleView;
    this.scrollView = scrollView;
    this.autoSaveCheck = autoSaveCheck;
    this.splitFieldsContainer = splitFieldsContainer;
    this.singleFieldContainer = singleFieldContainer;
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
    this.phoneLayout = phoneLayout;
    this.emailInput = emailInput;
    this.zipLayout = zipLayout;
    this.timeInput = timeInput;
    this.addressLayout = addressLayout;
    this.notesInput = notesInput;
    this.cityLayout = cityLayout;
    this.dateInput = dateInput;
    this.countryLayout = countryLayout;
    this.priceInput = priceInput;
    this.dateLayout = dateLayout;
    this.taxInput = taxInput;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.discountInput = discountInput;
    this.chipGroup = chipGroup;
    this.filterChipTwo = filterChipTwo;
    this.filterChipThree = filterChipThree;
    this.advancedOptionsButton = advancedOptionsButton;
    this.validitySeekBar = validitySeekBar;
    this.validityText = validityText;
    this.createButton = createButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSctCreateCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params here; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sct_create_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws with root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSctCreateCertificateBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      // findChildViewById searches below rootView and returns null when nothing matches, or when
      // rootView is not a ViewGroup, so a non-ViewGroup root fails at this first lookup.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Built right after its container is found and before title_view is looked up; anything
      // ToolbarBinding.bind throws leaves this method before any later id is checked.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.auto_save_check;
      CheckedTextView autoSaveCheck = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveCheck == null) {
        break missingId;
      }

      id = R.id.split_fields_container;
      LinearLayout splitFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (splitFieldsContainer == null) {
        break missingId;
      }

      id = R.id.single_field_container;
      LinearLayout singleFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleFieldContainer == null) {
        break missingId;
      }

      // From here the lookups alternate between a TextInputLayout id and a TextInputEditText id; a
      // view of another class under one of these ids fails the implicit cast with
      // ClassCastException, not with the missing-view message.
      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.zip_layout;
      TextInputLayout zipLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipLayout == null) {
        break missingId;
      }

      id = R.id.time_input;
      TextInputEditText timeInput = ViewBindings.findChildViewById(rootView, id);
      if (timeInput == null) {
        break missingId;
      }

      id = R.id.address_layout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.notes_input;
      TextInputEditText notesInput = ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      id = R.id.city_layout;
      TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.date_input;
      TextInputEditText dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.country_layout;
      TextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.price_input;
      TextInputEditText priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.date_layout;
      TextInputLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.tax_input;
      TextInputEditText taxInput = ViewBindings.findChildViewById(rootView, id);
      if (taxInput == null) {
        break missingId;
      }

      id = R.id.confirm_password_layout;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.discount_input;
      TextInputEditText discountInput = ViewBindings.findChildViewById(rootView, id);
      if (discountInput == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // The key-size chips keep the numeric ids that the screen compares getCheckedChipId
      // with (R.id.chipTwo is 3072 bits, R.id.chipThree is 4096 bits).
      id = R.id.chipTwo;
      Chip filterChipTwo = ViewBindings.findChildViewById(rootView, id);
      if (filterChipTwo == null) {
        break missingId;
      }

      id = R.id.chipThree;
      Chip filterChipThree = ViewBindings.findChildViewById(rootView, id);
      if (filterChipThree == null) {
        break missingId;
      }

      id = R.id.advanced_options_button;
      MaterialButton advancedOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (advancedOptionsButton == null) {
        break missingId;
      }

      id = R.id.validity_seek_bar;
      SeekBar validitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (validitySeekBar == null) {
        break missingId;
      }

      id = R.id.validity_text;
      TextView validityText = ViewBindings.findChildViewById(rootView, id);
      if (validityText == null) {
        break missingId;
      }

      id = R.id.create_button;
      MaterialButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; a root that is not a CoordinatorLayout fails here
      // with ClassCastException.
      return new FragmentSctCreateCertificateBinding((CoordinatorLayout) rootView,
          binding_toolbarLayout, titleView, scrollView, autoSaveCheck, splitFieldsContainer,
          singleFieldContainer, nameLayout, nameInput, phoneLayout, emailInput, zipLayout,
          timeInput, addressLayout, notesInput, cityLayout, dateInput, countryLayout, priceInput,
          dateLayout, taxInput, confirmPasswordLayout, discountInput, chipGroup, filterChipTwo,
          filterChipThree, advancedOptionsButton, validitySeekBar, validityText, createButton);
    }
    // Example: a layout that has every view except validity_seek_bar leaves id at
    // R.id.validity_seek_bar, so the message names that entry in package:id/validity_seek_bar
    // form, and validity_text and create_button are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
