/*
 * Binds the settings2 layout into one object of typed view references, along the same
 * inflate-then-bind path as FilterDialogBinding. inflate creates the tree, optionally adds it to a
 * parent, and then calls bind. bind finds each required view by id in order, converts the two
 * included layouts with ToolbarBinding and ContentRootBinding, and builds the binding. The first
 * id that cannot be found ends the search and is reported in a NullPointerException, so a caller
 * gets either a complete binding or none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;

/**
 * Created only through bind. Every field is final and points into the single tree that bind was
 * given.
 */
public final class SettingsBinding2 {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView helperText;

  /**
   * A nested ToolbarBinding for the include found under R.id.contentBar, not a View.
   */
  @NonNull
  public final ToolbarBinding includeNew;

  /**
   * The five buttons are found one by one under ids with the same names, with no grouping, so only
   * their ids tell them apart.
   */
  @NonNull
  public final MaterialButton materialButton1;

  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final MaterialButton materialButton3;

  @NonNull
  public final MaterialButton materialButton4;

  @NonNull
  public final MaterialButton materialButton5;

  /**
   * Found under R.id.menuButton2.
   */
  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final TextView primaryText;

  /**
   * Read from R.id.descriptionText, which FilterDialogBinding stores as labelSubtitle.
   */
  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final LinearLayout settingsRow1;

  @NonNull
  public final LinearLayout settingsRow2;

  @NonNull
  public final LinearLayout settingsRow3;

  @NonNull
  public final LinearLayout settingsRow4;

  @NonNull
  public final LinearLayout settingsRow5;

  /**
   * Unlike settingsRow1 to settingsRow5, this holds a ContentRootBinding built from the view under
   * R.id.settingsRow50, not a LinearLayout.
   */
  @NonNull
  public final ContentRootBinding settingsRow50;

  @NonNull
  public final LinearLayout toggleRow;

  /**
   * A NestedScrollView found under R.id.layoutAdContent.
   */
  @NonNull
  public final NestedScrollView tvContent;

  /**
   * tvHeart and tvVolUp are ImageButtons, while tvTitle and tvVolume are TextViews. A type
   * mismatch in the layout fails with ClassCastException during bind.
   */
  @NonNull
  public final ImageButton tvHeart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageButton tvVolUp;

  @NonNull
  public final TextView tvVolume;

  /**
   * Found under R.id.bottomLayout.
   */
  @NonNull
  public final LinearLayout updateBar;

  /**
   * Stores references only, and relies on bind having resolved every argument.
   */
  private SettingsBinding2(@NonNull CoordinatorLayout rootView, @NonNull TextView bodyText,
      @NonNull TextView captionText, @NonNull TextView counterText, @NonNull TextView helperText,
      @NonNull ToolbarBinding includeNew, @NonNull MaterialButton materialButton1,
      @NonNull MaterialButton materialButton2, @NonNull MaterialButton materialButton3,
      @NonNull MaterialButton materialButton4, @NonNull MaterialButton materialButton5,
      @NonNull ImageButton menuButton, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull LinearLayout settingsRow1,
      @NonNull LinearLayout settingsRow2, @NonNull LinearLayout settingsRow3,
      @NonNull LinearLayout settingsRow4, @NonNull LinearLayout settingsRow5,
      @NonNull ContentRootBinding settingsRow50, @NonNull LinearLayout toggleRow,
      @NonNull NestedScrollView tvContent, @NonNull ImageButton tvHeart,
      @NonNull TextView tvTitle, @NonNull ImageButton tvVolUp, @NonNull TextView tvVolume,
      @NonNull LinearLayout updateBar) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.captionText = captionText;
    this.counterText = counterText;
    this.helperText = helperText;
    this.includeNew = includeNew;
    this.materialButton1 = materialButton1;
    this.materialButton2 = materialButton2;
    this.materialButton3 = materialButton3;
    this.materialButton4 = materialButton4;
    this.materialButton5 = materialButton5;
    this.menuButton = menuButton;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.settingsRow1 = settingsRow1;
    this.settingsRow2 = settingsRow2;
    this.settingsRow3 = settingsRow3;
    this.settingsRow4 = settingsRow4;
    this.settingsRow5 = settingsRow5;
    this.settingsRow50 = settingsRow50;
    this.toggleRow = toggleRow;
    this.tvContent = tvContent;
    this.tvHeart = tvHeart;
    this.tvTitle = tvTitle;
    this.tvVolUp = tvVolUp;
    this.tvVolume = tvVolume;
    this.updateBar = updateBar;
  }

  /**
   * Returns the CoordinatorLayout passed to bind.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since with true addView is called on it.
   */
  @NonNull
  public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the layout's own root comes back for bind, and parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.settings2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws with root possibly already added to parent.
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout at the root of a settings2 tree, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static SettingsBinding2 bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    // Any break leaves this labeled block and skips the constructor, reaching the error below.
    // Only a fully resolved tree returns from inside.
    missingId: {
      id = R.id.bodyText;
      // findChildViewById searches the descendants of rootView, returns null when no view has the
      // id, and takes its type from the assignment.
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // helperText is read from helperText2, and menuButton below from menuButton2. The field
      // names drop the suffix, so match fields to layout ids by the ids used here.
      id = R.id.helperText2;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      // FilterDialogBinding uses this same id for its ToolbarBinding include. Lookups are scoped
      // to each rootView, so both layouts can reuse it, but here the included layout is bound with
      // ToolbarBinding.
      id = R.id.contentBar;
      View includeNew = ViewBindings.findChildViewById(rootView, id);
      if (includeNew == null) {
        break missingId;
      }
      ToolbarBinding binding_includeNew = ToolbarBinding.bind(includeNew);

      id = R.id.materialButton1;
      MaterialButton materialButton1 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton1 == null) {
        break missingId;
      }

      id = R.id.materialButton2;
      MaterialButton materialButton2 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton2 == null) {
        break missingId;
      }

      id = R.id.materialButton3;
      MaterialButton materialButton3 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton3 == null) {
        break missingId;
      }

      id = R.id.materialButton4;
      MaterialButton materialButton4 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton4 == null) {
        break missingId;
      }

      id = R.id.materialButton5;
      MaterialButton materialButton5 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton5 == null) {
        break missingId;
      }

      id = R.id.menuButton2;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.settingsRow1;
      LinearLayout settingsRow1 = ViewBindings.findChildViewById(rootView, id);
      if (settingsRow1 == null) {
        break missingId;
      }

      id = R.id.settingsRow2;
      LinearLayout settingsRow2 = ViewBindings.findChildViewById(rootView, id);
      if (settingsRow2 == null) {
        break missingId;
      }

      id = R.id.settingsRow3;
      LinearLayout settingsRow3 = ViewBindings.findChildViewById(rootView, id);
      if (settingsRow3 == null) {
        break missingId;
      }

      id = R.id.settingsRow4;
      LinearLayout settingsRow4 = ViewBindings.findChildViewById(rootView, id);
      if (settingsRow4 == null) {
        break missingId;
      }

      id = R.id.settingsRow5;
      LinearLayout settingsRow5 = ViewBindings.findChildViewById(rootView, id);
      if (settingsRow5 == null) {
        break missingId;
      }

      id = R.id.settingsRow50;
      // Fetched as a plain View because only ContentRootBinding.bind needs it. The resulting
      // binding is what gets stored.
      View settingsRow50 = ViewBindings.findChildViewById(rootView, id);
      if (settingsRow50 == null) {
        break missingId;
      }
      ContentRootBinding binding_settingsRow50 = ContentRootBinding.bind(settingsRow50);

      id = R.id.toggleRow;
      LinearLayout toggleRow = ViewBindings.findChildViewById(rootView, id);
      if (toggleRow == null) {
        break missingId;
      }

      // The same id FilterDialogBinding reads into nestedScroll. Lookups stay below this rootView,
      // so there is no clash.
      id = R.id.layoutAdContent;
      NestedScrollView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvHeart;
      ImageButton tvHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVolUp;
      ImageButton tvVolUp = ViewBindings.findChildViewById(rootView, id);
      if (tvVolUp == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // updateBar is taken from R.id.bottomLayout. A view of another class there throws
      // ClassCastException instead of the missing-view error.
      id = R.id.bottomLayout;
      LinearLayout updateBar = ViewBindings.findChildViewById(rootView, id);
      if (updateBar == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The many TextView, LinearLayout and MaterialButton
      // arguments in a row mean a swapped order would still compile, so keep it in step with the
      // constructor.
      return new SettingsBinding2((CoordinatorLayout) rootView, bodyText, captionText, counterText,
          helperText, binding_includeNew, materialButton1, materialButton2, materialButton3,
          materialButton4, materialButton5, menuButton, primaryText, secondaryText, settingsRow1,
          settingsRow2, settingsRow3, settingsRow4, settingsRow5, binding_settingsRow50, toggleRow,
          tvContent, tvHeart, tvTitle, tvVolUp, tvVolume, updateBar);
    }
    // Converts the failing id to its package:type/entry name; for example, a missing tvVolume
    // gives a message ending in id/tvVolume. Only the first absent view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never hold a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
