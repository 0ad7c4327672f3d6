/*
 * Binds a ConstraintLayout dialog layout to typed fields for its image, text views, four
 * guidelines and a barrier. bind() casts the root first and then looks up twelve children in a
 * fixed nested order. It tracks the current ID in viewId, so the first missing child is named in
 * the thrown NullPointerException. The constructor runs only when every lookup succeeds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;
import com.beltalia.michael.crypto.R;

public final class DialogDetailsBinding {
    /**
     * Holds the same object as layout, because bind() passes the root for both.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout layout;
    public final ImageView image;
    public final TextView title;
    public final TextView subtitle;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final Guideline guidelineStart;
    public final Guideline guidelineTop;
    public final Guideline guidelineEnd;
    public final Guideline guidelineBottom;
    public final Barrier barrier;

    /**
     * Here the guideline parameters come before the labels, while the fields list the labels
     * first, and bind() must follow this parameter order. The four Guideline parameters share a
     * type, as do the four label TextViews, so a swap compiles and binds the wrong view.
     */
    private DialogDetailsBinding(ConstraintLayout rootView, ConstraintLayout layout, ImageView image, TextView title, TextView subtitle, Guideline guidelineStart, Guideline guidelineTop, Guideline guidelineEnd, Guideline guidelineBottom, TextView label1, TextView label2, TextView label3, TextView label4, Barrier barrier) {
        this.rootView = rootView;
        this.layout = layout;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.guidelineEnd = guidelineEnd;
        this.guidelineBottom = guidelineBottom;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.barrier = barrier;
    }

    public static DialogDetailsBinding bind(View root) {
        int viewId = R.id.image;
        // The cast runs before any lookup, so a root of another class throws ClassCastException at
        // once instead of the missing-view error.
        ConstraintLayout layout = (ConstraintLayout) root;
        ImageView image = ViewBindings.findChildViewById(root, R.id.image);
        if (image != null) {
            viewId = R.id.subtitleView2;
            // title is taken from the view with ID subtitleView2. subtitle2 is searched only after
            // this succeeds, so the error reports only the first missing ID.
            TextView title = ViewBindings.findChildViewById(root, R.id.subtitleView2);
            if (title != null) {
                viewId = R.id.subtitle2;
                TextView subtitle = ViewBindings.findChildViewById(root, R.id.subtitle2);
                if (subtitle != null) {
                    viewId = R.id.startGuideline;
                    Guideline guidelineStart = ViewBindings.findChildViewById(root, R.id.startGuideline);
                    if (guidelineStart != null) {
                        viewId = R.id.endGuideline;
                        // Fields take views by the IDs used here: guidelineTop holds the
                        // endGuideline view and guidelineEnd holds the topGuideline view.
                        Guideline guidelineTop = ViewBindings.findChildViewById(root, R.id.endGuideline);
                        if (guidelineTop != null) {
                            viewId = R.id.topGuideline;
                            Guideline guidelineEnd = ViewBindings.findChildViewById(root, R.id.topGuideline);
                            if (guidelineEnd != null) {
                                viewId = R.id.bottomGuideline;
                                Guideline guidelineBottom = ViewBindings.findChildViewById(root, R.id.bottomGuideline);
                                if (guidelineBottom != null) {
                                    viewId = R.id.label1Text;
                                    TextView label1 = ViewBindings.findChildViewById(root, R.id.label1Text);
                                    if (label1 != null) {
                                        viewId = R.id.label2Text;
                                        TextView label2 = ViewBindings.findChildViewById(root, R.id.label2Text);
                                        if (label2 != null) {
                                            viewId = R.id.label3Text;
                                            TextView label3 = ViewBindings.findChildViewById(root, R.id.label3Text);
                                            if (label3 != null) {
                                                viewId = R.id.label4Text;
                                                TextView label4 = ViewBindings.findChildViewById(root, R.id.label4Text);
                                                if (label4 != null) {
                                                    viewId = R.id.barrier;
                                                    Barrier barrier = ViewBindings.findChildViewById(root, R.id.barrier);
                                                    if (barrier != null) {
                                                        // layout is passed twice, filling both rootView and
                                                        // the public layout field.
                                                        return new DialogDetailsBinding(layout, layout, image, title, subtitle, guidelineStart, guidelineTop, guidelineEnd, guidelineBottom, label1, label2, label3, label4, barrier);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId still holds the ID of the lookup that returned null; when all twelve lookups
        // succeed, the method returns before this line.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
