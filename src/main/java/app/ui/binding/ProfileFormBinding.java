/*
 * Holds typed references to every view of the profile_form layout that is needed: buttons, labels,
 * dividers, guidelines, the two text inputs with their wrappers, and the containers. It also holds
 * three nested bindings, for the app bar, the toolbar and one more include. inflate creates the
 * tree and passes its root to bind. bind resolves each id in sequence inside one labeled block and
 * stops at the first miss, throwing with that view's resource name. Several fields are looked up
 * by ids whose names differ from the field names, and some ids are the same ones the other layouts
 * bind. So any change to a lookup must go by the id, not the field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ProfileFormBinding {
    /**
     * Wraps the include with id appBar in an AdBannerBinding, so the banner's children are reached
     * through it.
     */
    @NonNull public final AdBannerBinding appBar;
    /**
     * Wraps the include with id contentBar in a ToolbarBinding. AdLayoutBinding binds the same id
     * as its header.
     */
    @NonNull public final ToolbarBinding bottomBar;
    /**
     * Looked up by id cancelButton2.
     */
    @NonNull public final MaterialButton cancelButton;
    /**
     * Looked up by id iconButton2.
     */
    @NonNull public final ImageButton iconButton;
    @NonNull public final MaterialButton cancelButtonInline;
    @NonNull public final MaterialButton changeAvatarButton;
    /**
     * Looked up by id shareButton2.
     */
    @NonNull public final MaterialButton actionButton;
    @NonNull public final TextView primaryLabel;
    @NonNull public final TextView secondaryLabel;
    @NonNull public final MaterialDivider dividerBottom;
    @NonNull public final MaterialDivider dividerOffline;
    @NonNull public final TextView description;
    /**
     * guideEnd is looked up by id startGuideline, and guideStart by id endGuideline. Code that
     * positions these guides must go by the id, not by the field name.
     */
    @NonNull public final Guideline guideEnd;
    @NonNull public final Guideline guideStart;
    @NonNull public final Guideline guideTop;
    /**
     * Looked up by id bottomGuideline.
     */
    @NonNull public final Guideline guideTopProgress;
    /**
     * Looked up by id firstInputLayout2.
     */
    @NonNull public final TextInputLayout firstInputLayout;
    @NonNull public final TextInputLayout secondInputLayout;
    /**
     * Nested binding for the include with id includedLayout.
     */
    @NonNull public final IncludedLayoutBinding includedLayout;
    /**
     * firstInput and firstInputContainer come from ids firstEditText and firstEditFrame. The
     * second pair comes likewise from secondEditText and secondEditFrame.
     */
    @NonNull public final TextInputEditText firstInput;
    @NonNull public final FrameLayout firstInputContainer;
    @NonNull public final TextInputEditText secondInput;
    @NonNull public final FrameLayout secondInputContainer;
    @NonNull public final LinearLayout layoutForm;
    /**
     * Bound to id bottomLayout, which is the last view bind checks.
     */
    @NonNull public final LinearLayout layoutOffline;
    /**
     * Bound to id layoutAdContent, the same id AdLayoutBinding exposes as layoutAdContent.
     */
    @NonNull public final NestedScrollView scrollView;
    /**
     * Looked up by id bottomFrame.
     */
    @NonNull public final FrameLayout actionContainer;
    @NonNull public final ImageButton trailingIconButton;
    /**
     * Looked up by id toggleSection.
     */
    @NonNull public final MaterialButtonToggleGroup toggleGroup;

    /**
     * The layout's outermost view. It is valid only because bind casts the passed root to
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Many parameters share a type: four MaterialButtons, four Guidelines, two ImageButtons, and
     * pairs of TextInputLayouts, TextInputEditTexts, FrameLayouts and LinearLayouts. They are
     * matched only by position, so bind must keep this exact order. A swap still compiles but
     * silently binds the wrong views.
     */
    private ProfileFormBinding(@NonNull CoordinatorLayout rootView, @NonNull AdBannerBinding appBar,
            @NonNull ToolbarBinding bottomBar, @NonNull MaterialButton cancelButton,
            @NonNull ImageButton iconButton,
            @NonNull MaterialButton cancelButtonInline, @NonNull MaterialButton changeAvatarButton,
            @NonNull MaterialButton actionButton, @NonNull TextView primaryLabel,
            @NonNull TextView secondaryLabel,
            @NonNull MaterialDivider dividerBottom, @NonNull MaterialDivider dividerOffline,
            @NonNull TextView description,
            @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull Guideline guideTop,
            @NonNull Guideline guideTopProgress, @NonNull TextInputLayout firstInputLayout,
            @NonNull TextInputLayout secondInputLayout, @NonNull IncludedLayoutBinding includedLayout,
            @NonNull TextInputEditText firstInput, @NonNull FrameLayout firstInputContainer,
            @NonNull TextInputEditText secondInput, @NonNull FrameLayout secondInputContainer,
            @NonNull LinearLayout layoutForm,
            @NonNull LinearLayout layoutOffline, @NonNull NestedScrollView scrollView,
            @NonNull FrameLayout actionContainer, @NonNull ImageButton trailingIconButton,
            @NonNull MaterialButtonToggleGroup toggleGroup) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bottomBar = bottomBar;
        this.cancelButton = cancelButton;
        this.iconButton = iconButton;
        this.cancelButtonInline = cancelButtonInline;
        this.changeAvatarButton = changeAvatarButton;
        this.actionButton = actionButton;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.dividerBottom = dividerBottom;
        this.dividerOffline = dividerOffline;
        this.description = description;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.guideTop = guideTop;
        this.guideTopProgress = guideTopProgress;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.includedLayout = includedLayout;
        this.firstInput = firstInput;
        this.firstInputContainer = firstInputContainer;
        this.secondInput = secondInput;
        this.secondInputContainer = secondInputContainer;
        this.layoutForm = layoutForm;
        this.layoutOffline = layoutOffline;
        this.scrollView = scrollView;
        this.actionContainer = actionContainer;
        this.trailingIconButton = trailingIconButton;
        this.toggleGroup = toggleGroup;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attachToRoot false so the root gets layout params from parent
        // but is not added to it. Attaching with true would return parent, and bind would then
        // search from the wrong root.
        View root = inflater.inflate(R.layout.profile_form, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true, since it is
            // dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileFormBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before searching, so after a break id names exactly the view that
        // was missing. Only the first miss is reported. For example, if cancelButton2 is absent,
        // the search stops there even if later ids are also missing.
        missingId: {
            id = R.id.appBar;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // The nested bind runs only after the null check, so AdBannerBinding.bind always
            // receives a real view.
            AdBannerBinding binding_appBar = AdBannerBinding.bind(appBar);

            id = R.id.contentBar;
            View bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            ToolbarBinding binding_bottomBar = ToolbarBinding.bind(bottomBar);

            id = R.id.cancelButton2;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.iconButton2;
            ImageButton iconButton = ViewBindings.findChildViewById(rootView, id);
            if (iconButton == null) {
                break missingId;
            }

            id = R.id.cancelButtonInline;
            MaterialButton cancelButtonInline = ViewBindings.findChildViewById(rootView, id);
            if (cancelButtonInline == null) {
                break missingId;
            }

            id = R.id.changeAvatarButton;
            MaterialButton changeAvatarButton = ViewBindings.findChildViewById(rootView, id);
            if (changeAvatarButton == null) {
                break missingId;
            }

            id = R.id.shareButton2;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.primaryLabel;
            TextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (primaryLabel == null) {
                break missingId;
            }

            id = R.id.secondaryLabel;
            TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondaryLabel == null) {
                break missingId;
            }

            id = R.id.dividerBottom;
            MaterialDivider dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.dividerOffline;
            MaterialDivider dividerOffline = ViewBindings.findChildViewById(rootView, id);
            if (dividerOffline == null) {
                break missingId;
            }

            id = R.id.descriptionText;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The guideline lookups cross over: the view with id startGuideline is stored as
            // guideEnd. The next step does the reverse.
            id = R.id.startGuideline;
            Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
            if (guideEnd == null) {
                break missingId;
            }

            id = R.id.endGuideline;
            Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
            if (guideStart == null) {
                break missingId;
            }

            id = R.id.topGuideline;
            Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
            if (guideTop == null) {
                break missingId;
            }

            id = R.id.bottomGuideline;
            Guideline guideTopProgress = ViewBindings.findChildViewById(rootView, id);
            if (guideTopProgress == null) {
                break missingId;
            }

            id = R.id.firstInputLayout2;
            TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstInputLayout == null) {
                break missingId;
            }

            id = R.id.secondInputLayout;
            TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondInputLayout == null) {
                break missingId;
            }

            id = R.id.includedLayout;
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            // Like the other includes, the raw view is checked for null before it is wrapped.
            IncludedLayoutBinding binding_includedLayout = IncludedLayoutBinding.bind(includedLayout);

            id = R.id.firstEditText;
            TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = R.id.firstEditFrame;
            FrameLayout firstInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstInputContainer == null) {
                break missingId;
            }

            id = R.id.secondEditText;
            TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = R.id.secondEditFrame;
            FrameLayout secondInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondInputContainer == null) {
                break missingId;
            }

            id = R.id.layoutForm;
            LinearLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
            if (layoutForm == null) {
                break missingId;
            }

            // The field called scrollView is bound from id layoutAdContent.
            id = R.id.layoutAdContent;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.bottomFrame;
            FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionContainer == null) {
                break missingId;
            }

            id = R.id.trailingIconButton;
            ImageButton trailingIconButton = ViewBindings.findChildViewById(rootView, id);
            if (trailingIconButton == null) {
                break missingId;
            }

            id = R.id.toggleSection;
            MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
            if (toggleGroup == null) {
                break missingId;
            }

            // layoutOffline is resolved last, yet in the constructor it comes before scrollView.
            // Lookup order only decides which missing view is reported first.
            id = R.id.bottomLayout;
            LinearLayout layoutOffline = ViewBindings.findChildViewById(rootView, id);
            if (layoutOffline == null) {
                break missingId;
            }

            // Arguments follow constructor order, not lookup order. The cast throws
            // ClassCastException if the root passed to bind is not a CoordinatorLayout.
            return new ProfileFormBinding((CoordinatorLayout) rootView, binding_appBar, binding_bottomBar, cancelButton,
                    iconButton, cancelButtonInline, changeAvatarButton, actionButton, primaryLabel, secondaryLabel,
                    dividerBottom, dividerOffline, description, guideEnd, guideStart, guideTop,
                    guideTopProgress, firstInputLayout, secondInputLayout, binding_includedLayout, firstInput,
                    firstInputContainer, secondInput, secondInputContainer, layoutForm, layoutOffline, scrollView,
                    actionContainer, trailingIconButton, toggleGroup);
        }
        // Reached when the view with the last checked id is missing
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
