/*
 * Builds a typed holder for the views of the quiz_form layout. inflate creates the layout, and
 * bind checks 24 IDs one after another and passes the found views to a private constructor. A
 * missing view aborts bind with a NullPointerException naming its resource. Three included
 * sub-layouts are wrapped first, by AdBannerBinding, ToolbarBinding and CardItemBinding, before
 * the plain views are looked up. The result exposes eight MathViews, a title TextView, four answer
 * fields with their four layouts, the two buttons, and the scroll and bottom containers as public
 * final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.github.kexanie.library.MathView;

/**
 * Only bind creates instances, since the constructor is private, and no field is changed after
 * construction.
 */
public final class QuizFormBinding {
    /**
     * formulaView1 to formulaView8 are mostly filled from IDs ending in View, as
     * R.id.formulaView2View for this one; slots five and six are the exceptions handled in bind.
     */
    public final MathView formulaView2;
    public final MathView formulaView3;
    /**
     * The root view bind received, cast to CoordinatorLayout and exposed only through getRoot.
     */
    private final CoordinatorLayout rootView;
    /**
     * Filled from R.id.closeButton2, shared with QuestionBinding2.
     */
    public final ImageButton closeButton;
    public final MathView formulaView4;
    public final MathView formulaView5;
    public final MathView formulaView6;
    public final MathView formulaView7;
    public final MathView formulaView8;
    /**
     * Filled from R.id.bottomLayout through the constructor parameter contentLayout0.
     */
    public final LinearLayout contentLayout;
    /**
     * Filled from R.id.layoutAdContent, the second to last ID bind checks.
     */
    public final NestedScrollView scrollView;
    /**
     * Binding of the sub-layout found under R.id.footerInclude, built by CardItemBinding.bind and
     * passed to the constructor as itemBinding.
     */
    public final CardItemBinding contentBinding;
    /**
     * Typed TextView, unlike the numbered MathView fields; it holds the view with
     * R.id.descriptionText, which the constructor receives as titleText.
     */
    public final TextView formulaView;
    public final MathView formulaView1;
    /**
     * Binding of the sub-layout under R.id.appBar, the very first ID bind checks.
     */
    public final AdBannerBinding headerBinding;

    /**
     * Only answerInput2 is filled from an ID with a suffix, R.id.answerInput2Input; the other
     * three inputs use IDs equal to their names.
     */
    public final TextInputEditText answerInput1;
    public final TextInputEditText answerInput2;
    public final TextInputEditText answerInput3;
    public final TextInputEditText answerInput4;

    /**
     * Likewise only answerLayout2 uses a suffixed ID, R.id.answerLayout2Layout.
     */
    public final TextInputLayout answerLayout1;
    public final TextInputLayout answerLayout2;
    public final TextInputLayout answerLayout3;
    public final TextInputLayout answerLayout4;

    /**
     * Filled from R.id.submitButton3, not the R.id.submitButton2 that QuestionBinding2 reads.
     */
    public final MaterialButton submitButton;


    /**
     * Private and positional, with 25 parameters: eight MathViews, four TextInputEditTexts and
     * four TextInputLayouts each arrive as a run of one type, so a swap inside the call in bind
     * compiles and silently exchanges views. The parameter order also differs from the field
     * order, and infoBinding comes third here though its field is declared last.
     */
    private QuizFormBinding(CoordinatorLayout rootView,
                            AdBannerBinding headerBinding,
                            ToolbarBinding infoBinding,
                            CardItemBinding itemBinding,
                            ImageButton closeButton,
                            MaterialButton submitButton,
                            TextView titleText,
                            MathView formulaView1,
                            MathView formulaView2,
                            MathView formulaView3,
                            MathView formulaView4,
                            MathView formulaView5,
                            MathView formulaView6,
                            MathView formulaView7,
                            MathView formulaView8,
                            TextInputEditText answerInput1,
                            TextInputEditText answerInput2,
                            TextInputEditText answerInput3,
                            TextInputEditText answerInput4,
                            TextInputLayout answerLayout1,
                            TextInputLayout answerLayout2,
                            TextInputLayout answerLayout3,
                            TextInputLayout answerLayout4,
                            NestedScrollView scrollView,
                            LinearLayout contentLayout0) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        // The parameter itemBinding is stored in contentBinding.
        this.contentBinding = itemBinding;
        this.closeButton = closeButton;
        this.submitButton = submitButton;
        // The TextView parameter titleText is stored in the field formulaView; the names differ,
        // so follow the assignment, not the name.
        this.formulaView = titleText;
        this.formulaView1 = formulaView1;
        this.formulaView2 = formulaView2;
        this.formulaView3 = formulaView3;
        this.formulaView4 = formulaView4;
        this.formulaView5 = formulaView5;
        this.formulaView6 = formulaView6;
        this.formulaView7 = formulaView7;
        this.formulaView8 = formulaView8;
        this.answerInput1 = answerInput1;
        this.answerInput2 = answerInput2;
        this.answerInput3 = answerInput3;
        this.answerInput4 = answerInput4;

        this.answerLayout1 = answerLayout1;
        this.answerLayout2 = answerLayout2;
        this.answerLayout3 = answerLayout3;
        this.answerLayout4 = answerLayout4;

        this.scrollView = scrollView;
        this.contentLayout = contentLayout0;
        // infoBinding is declared after the methods, which Java allows; as a final field it must
        // still be assigned exactly once before the constructor ends, so this line cannot be
        // dropped.
        this.infoBinding = infoBinding;
    }

    // Resolves every child view; throws naming the first missing ID.
    public static QuizFormBinding bind(View view) {
        // Assigned only in the else branches; each path that skips the return writes it exactly
        // once, with the ID that failed.
        int maxId;
        // The three included sub-layouts are resolved first, in the order appBar, contentBar,
        // footerInclude, and each one's nested bind runs as soon as its root is found.
        int id = R.id.appBar;
        View headerView = ViewBindings.findChildViewById(view, id);
        if (headerView != null) {
            // Runs before the remaining 23 lookups, so any exception from AdBannerBinding.bind
            // reaches the caller ahead of a missing-view message from this method.
            AdBannerBinding headerBinding = AdBannerBinding.bind(headerView);

            id = R.id.contentBar;
            // R.id.contentBar is the ID QuestionBinding2 stores as headerBinding; here its
            // ToolbarBinding becomes infoBinding.
            View infoView = ViewBindings.findChildViewById(view, id);
            if (infoView != null) {
                ToolbarBinding infoBinding = ToolbarBinding.bind(infoView);

                id = R.id.footerInclude;
                View itemView = ViewBindings.findChildViewById(view, id);
                if (itemView != null) {
                    // Third and last nested binding; after it only plain views are checked.
                    CardItemBinding itemBinding = CardItemBinding.bind(itemView);

                    id = R.id.closeButton2;
                    ImageButton closeButton = ViewBindings.findChildViewById(view, id);
                    if (closeButton != null) {
                        id = R.id.submitButton3;
                        MaterialButton submitButton = ViewBindings.findChildViewById(view, id);
                        if (submitButton != null) {
                            id = R.id.descriptionText;
                            TextView titleText = ViewBindings.findChildViewById(view, id);
                            if (titleText != null) {
                                id = R.id.formulaView1View;
                                MathView formulaView1 = ViewBindings.findChildViewById(view, id);
                                if (formulaView1 != null) {
                                    id = R.id.formulaView2View;
                                    MathView formulaView2 = ViewBindings.findChildViewById(view, id);
                                    if (formulaView2 != null) {
                                        id = R.id.formulaView3View;
                                        MathView formulaView3 = ViewBindings.findChildViewById(view, id);
                                        if (formulaView3 != null) {
                                            id = R.id.formulaView4View;
                                            MathView formulaView4 = ViewBindings.findChildViewById(view, id);
                                            if (formulaView4 != null) {
                                                // Slot five is filled from R.id.fourthAnswerView and
                                                // slot six, next, from R.id.thirdAnswerView. The
                                                // local variable names decide which constructor
                                                // position each view takes, so reordering these two
                                                // checks changes only which ID a missing-view error
                                                // reports first, not where the views land.
                                                id = R.id.fourthAnswerView;
                                                MathView formulaView5 = ViewBindings.findChildViewById(view, id);
                                                if (formulaView5 != null) {
                                                    id = R.id.thirdAnswerView;
                                                    MathView formulaView6 = ViewBindings.findChildViewById(view, id);
                                                    if (formulaView6 != null) {
                                                        id = R.id.formulaView7View;
                                                        MathView formulaView7 = ViewBindings.findChildViewById(view, id);
                                                        if (formulaView7 != null) {
                                                            id = R.id.formulaView8View;
                                                            MathView formulaView8 = ViewBindings.findChildViewById(view, id);
                                                            if (formulaView8 != null) {
                                                                // All four inputs are checked before any of the four
                                                                // layouts.
                                                                id = R.id.answerInput1;
                                                                TextInputEditText answerInput1 = ViewBindings.findChildViewById(view, id);
                                                                if (answerInput1 != null) {
                                                                    id = R.id.answerInput2Input;
                                                                    TextInputEditText answerInput2 = ViewBindings.findChildViewById(view, id);
                                                                    if (answerInput2 != null) {
                                                                        id = R.id.answerInput3;
                                                                        TextInputEditText answerInput3 = ViewBindings.findChildViewById(view, id);
                                                                        if (answerInput3 != null) {
                                                                            id = R.id.answerInput4;
                                                                            TextInputEditText answerInput4 = ViewBindings.findChildViewById(view, id);
                                                                            if (answerInput4 != null) {
                                                                                id = R.id.answerLayout1;
                                                                                TextInputLayout answerLayout1 = ViewBindings.findChildViewById(view, id);
                                                                                if (answerLayout1 != null) {
                                                                                    id = R.id.answerLayout2Layout;
                                                                                    TextInputLayout answerLayout2 = ViewBindings.findChildViewById(view, id);
                                                                                    if (answerLayout2 != null) {
                                                                                        id = R.id.answerLayout3;
                                                                                        TextInputLayout answerLayout3 = ViewBindings.findChildViewById(view, id);
                                                                                        if (answerLayout3 != null) {
                                                                                            id = R.id.answerLayout4;
                                                                                            TextInputLayout answerLayout4 = ViewBindings.findChildViewById(view, id);
                                                                                            if (answerLayout4 != null) {
                                                                                                // R.id.layoutAdContent and then R.id.bottomLayout
                                                                                                // close the chain, as in the other two bindings.
                                                                                                id = R.id.layoutAdContent;
                                                                                                NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
                                                                                                if (scrollView != null) {
                                                                                                    id = R.id.bottomLayout;
                                                                                                    LinearLayout contentLayout0 = ViewBindings.findChildViewById(view, id);
                                                                                                    if (contentLayout0 != null) {
                                                                                                        // Reached only when all 24 lookups found a view; the
                                                                                                        // cast to CoordinatorLayout happens last, so a root
                                                                                                        // of another type fails with ClassCastException only
                                                                                                        // after every child was found.
                                                                                                        return new QuizFormBinding((CoordinatorLayout) view,headerBinding, infoBinding,
                                                                                                                itemBinding, closeButton, submitButton, titleText,
                                                                                                                formulaView1,  formulaView2, formulaView3, formulaView4,
                                                                                                                formulaView5, formulaView6, formulaView7, formulaView8,
                                                                                                                answerInput1, answerInput2, answerInput3, answerInput4,
                                                                                                                answerLayout1, answerLayout2, answerLayout3, answerLayout4,
                                                                                                                scrollView, contentLayout0);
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

        // The failed ID is converted to its full resource name, so the message can be matched
        // against the layout even where field names differ from their IDs.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(maxId)));
    }

    /**
     * Inflates R.layout.quiz_form detached, optionally adds it to parent, then binds; parent must
     * be non-null when attachToParent is true.
     */
    public static QuizFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // Passing false keeps the inflated root as the return value, which bind needs for its
        // lookups and cast; parent still supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.quiz_form, parent, false);
        if (attachToParent) {
            // Added only on request, since inflate itself was told not to attach.
            parent.addView(root);
        }
        // Returns a binding only when every required view exists; otherwise the exception from
        // bind propagates.
        return bind(root);
    }

    /**
     * The layout root, identical to the view passed to bind.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Binding of the include under R.id.contentBar; declared at the end of the class but set in
     * the constructor like the other fields.
     */
    public final ToolbarBinding infoBinding;
}
