/*
 * Gives typed access to the views of the page detail layout, whose root must be a
 * NestedScrollView. inflate builds the tree from R.layout.page_detail, attaches it when asked, and
 * passes the root to bind. bind resolves 33 child ids in a fixed order, and between the hint_text
 * and detail_one lookups it takes the root itself as scrollContainer, so rootScroll and
 * scrollContainer end up as one object. Any missing id stops the chain with a NullPointerException
 * naming it; otherwise the private constructor receives every view, so each field of a returned
 * instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Can only be created through bind or inflate. All fields are final and set once, so they keep
 * pointing at the same views for the life of the object.
 */
public final class PageDetailBinding {
    /**
     * Root scroll view, kept private and exposed through getRootScroll. It holds the same
     * reference as the public scrollContainer field.
     */
    private final NestedScrollView rootScroll;
    /**
     * Comes from id title_text, the first lookup in bind, so a layout missing it fails before
     * anything else is searched.
     */
    public final TextView titleText;
    /**
     * primaryButton and secondaryButton come from primary_button and secondary_button, which are
     * looked up right after the title.
     */
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    /**
     * From content_card. It is typed as MaterialCardView, so the view under that id must be that
     * class or a subclass.
     */
    public final MaterialCardView contentCard;
    public final TextView subtitleText;
    public final TextView captionText;
    /**
     * Three ConstraintLayout Groups from group_first, group_second and group_third; bind requires
     * all three.
     */
    public final Group groupFirst;
    public final Group groupSecond;
    public final Group groupThird;
    /**
     * Guidelines from guideline_start, guideline_top, guideline_end and guideline_bottom. These
     * are the same R.id constants DashboardBinding uses, but each binding searches only below the
     * root it is given.
     */
    public final Guideline guidelineStart;
    public final Guideline guidelineTop;
    public final Guideline guidelineEnd;
    public final Guideline guidelineBottom;
    /**
     * Seven labels from label_one through label_seven, checked in that order.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    /**
     * Six image views from icon_one through icon_six, checked in that order.
     */
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;
    public final ImageView iconSix;
    /**
     * From footer_text, the last view looked up before root_layout.
     */
    public final TextView footerText;
    /**
     * Despite its name, this is a child ConstraintLayout found by id root_layout. It is not the
     * binding's root, which is the NestedScrollView in rootScroll.
     */
    public final ConstraintLayout rootLayout;
    /**
     * LinearLayout found by id button_row.
     */
    public final LinearLayout buttonRow;
    /**
     * From hint_text, the last id checked before the root is taken as scrollContainer.
     */
    public final TextView hintText;
    /**
     * Not looked up by id: bind assigns the root view itself, so this equals getRootScroll().
     */
    public final NestedScrollView scrollContainer;
    /**
     * Three text views from detail_one through detail_three, the last ids bind checks.
     */
    public final TextView detailOne;
    public final TextView detailTwo;
    public final TextView detailThree;

    /**
     * Stores each view bind resolved, without checks. Many parameters share TextView or ImageView,
     * so reordering the call in bind would compile yet put views in the wrong fields.
     */
    private PageDetailBinding(NestedScrollView rootScroll, TextView titleText, MaterialButton primaryButton,
            MaterialButton secondaryButton, MaterialCardView contentCard, TextView subtitleText, TextView captionText,
            Group groupFirst, Group groupSecond, Group groupThird, Guideline guidelineStart, Guideline guidelineTop,
            Guideline guidelineEnd, Guideline guidelineBottom, TextView labelOne, TextView labelTwo,
            TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven,
            ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive,
            ImageView iconSix, TextView footerText, ConstraintLayout rootLayout, LinearLayout buttonRow,
            TextView hintText, NestedScrollView scrollContainer, TextView detailOne, TextView detailTwo,
            TextView detailThree) {
        this.rootScroll = rootScroll;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.contentCard = contentCard;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.groupThird = groupThird;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.guidelineEnd = guidelineEnd;
        this.guidelineBottom = guidelineBottom;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.footerText = footerText;
        this.rootLayout = rootLayout;
        this.buttonRow = buttonRow;
        this.hintText = hintText;
        this.scrollContainer = scrollContainer;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
        this.detailThree = detailThree;
    }

    /**
     * Returns the root passed to bind, the same object as scrollContainer.
     */
    public NestedScrollView getRootScroll() {
        return rootScroll;
    }

    /**
     * Inflates page_detail without attaching, so inflate returns the layout root rather than
     * parent. It then attaches the root if asked and binds it; parent must be non-null when
     * attachToParent is true.
     */
    public static PageDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_detail, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so a failing bind leaves the new view inside
            // parent.
            parent.addView(root);
        }
        // The root reaching bind must be a NestedScrollView, or the scrollContainer cast inside
        // bind throws.
        return bind(root);
    }

    /**
     * Finds each required view in sequence and builds the binding only when all 33 lookups return
     * non-null. The nested ifs let the first null skip every remaining lookup and fall to the
     * throw.
     */
    public static PageDetailBinding bind(View view) {
        // Updated just before each lookup so that the final throw can name the one that failed.
        int id;
        id = R.id.title_text;
        // findChildViewById's generic result is assigned straight to the declared type. A view of
        // the wrong class under an id therefore raises ClassCastException here instead of counting
        // as missing.
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.primary_button;
            MaterialButton primaryButton = ViewBindings.findChildViewById(view, id);
            if (primaryButton != null) {
                id = R.id.secondary_button;
                MaterialButton secondaryButton = ViewBindings.findChildViewById(view, id);
                if (secondaryButton != null) {
                    id = R.id.content_card;
                    MaterialCardView contentCard = ViewBindings.findChildViewById(view, id);
                    if (contentCard != null) {
                        id = R.id.subtitle_text;
                        TextView subtitleText = ViewBindings.findChildViewById(view, id);
                        if (subtitleText != null) {
                            id = R.id.caption_text;
                            TextView captionText = ViewBindings.findChildViewById(view, id);
                            if (captionText != null) {
                                // The three groups are all required, even though Groups only
                                // manage other views' visibility and draw nothing.
                                id = R.id.group_first;
                                Group groupFirst = ViewBindings.findChildViewById(view, id);
                                if (groupFirst != null) {
                                    id = R.id.group_second;
                                    Group groupSecond = ViewBindings.findChildViewById(view, id);
                                    if (groupSecond != null) {
                                        id = R.id.group_third;
                                        Group groupThird = ViewBindings.findChildViewById(view, id);
                                        if (groupThird != null) {
                                            // These ids match the guideline ids of the dashboard
                                            // layout, but the search stays within this view's
                                            // subtree.
                                            id = R.id.guideline_start;
                                            Guideline guidelineStart = ViewBindings.findChildViewById(view, id);
                                            if (guidelineStart != null) {
                                                id = R.id.guideline_top;
                                                Guideline guidelineTop = ViewBindings.findChildViewById(view, id);
                                                if (guidelineTop != null) {
                                                    id = R.id.guideline_end;
                                                    Guideline guidelineEnd = ViewBindings.findChildViewById(view, id);
                                                    if (guidelineEnd != null) {
                                                        id = R.id.guideline_bottom;
                                                        Guideline guidelineBottom = ViewBindings.findChildViewById(view, id);
                                                        if (guidelineBottom != null) {
                                                            id = R.id.label_one;
                                                            TextView labelOne = ViewBindings.findChildViewById(view, id);
                                                            if (labelOne != null) {
                                                                id = R.id.label_two;
                                                                TextView labelTwo = ViewBindings.findChildViewById(view, id);
                                                                if (labelTwo != null) {
                                                                    id = R.id.label_three;
                                                                    TextView labelThree = ViewBindings.findChildViewById(view, id);
                                                                    if (labelThree != null) {
                                                                        id = R.id.label_four;
                                                                        TextView labelFour = ViewBindings.findChildViewById(view, id);
                                                                        if (labelFour != null) {
                                                                            id = R.id.label_five;
                                                                            TextView labelFive = ViewBindings.findChildViewById(view, id);
                                                                            if (labelFive != null) {
                                                                                id = R.id.label_six;
                                                                                TextView labelSix = ViewBindings.findChildViewById(view, id);
                                                                                if (labelSix != null) {
                                                                                    id = R.id.label_seven;
                                                                                    TextView labelSeven = ViewBindings.findChildViewById(view, id);
                                                                                    if (labelSeven != null) {
                                                                                        // The six icons follow the seven labels, so a
                                                                                        // missing label is reported before any missing icon.
                                                                                        id = R.id.icon_one;
                                                                                        ImageView iconOne = ViewBindings.findChildViewById(view, id);
                                                                                        if (iconOne != null) {
                                                                                            id = R.id.icon_two;
                                                                                            ImageView iconTwo = ViewBindings.findChildViewById(view, id);
                                                                                            if (iconTwo != null) {
                                                                                                id = R.id.icon_three;
                                                                                                ImageView iconThree = ViewBindings.findChildViewById(view, id);
                                                                                                if (iconThree != null) {
                                                                                                    id = R.id.icon_four;
                                                                                                    ImageView iconFour = ViewBindings.findChildViewById(view, id);
                                                                                                    if (iconFour != null) {
                                                                                                        id = R.id.icon_five;
                                                                                                        ImageView iconFive = ViewBindings.findChildViewById(view, id);
                                                                                                        if (iconFive != null) {
                                                                                                            id = R.id.icon_six;
                                                                                                            ImageView iconSix = ViewBindings.findChildViewById(view, id);
                                                                                                            if (iconSix != null) {
                                                                                                                id = R.id.footer_text;
                                                                                                                TextView footerText = ViewBindings.findChildViewById(view, id);
                                                                                                                if (footerText != null) {
                                                                                                                    id = R.id.root_layout;
                                                                                                                    // Searched like any other child. The root cannot be
                                                                                                                    // this ConstraintLayout, since a completed bind has
                                                                                                                    // cast the root to NestedScrollView.
                                                                                                                    ConstraintLayout rootLayout = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (rootLayout != null) {
                                                                                                                        id = R.id.button_row;
                                                                                                                        LinearLayout buttonRow = ViewBindings.findChildViewById(view, id);
                                                                                                                        if (buttonRow != null) {
                                                                                                                            id = R.id.hint_text;
                                                                                                                            TextView hintText = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (hintText != null) {
                                                                                                                                // The root is cast here, mid-chain, instead of being
                                                                                                                                // looked up, and id still holds hint_text. A root
                                                                                                                                // that is not a NestedScrollView throws
                                                                                                                                // ClassCastException at this point, after 30 lookups
                                                                                                                                // succeeded; the cast is never reached if any of
                                                                                                                                // those lookups failed.
                                                                                                                                NestedScrollView scrollContainer = (NestedScrollView) view;
                                                                                                                                id = R.id.detail_one;
                                                                                                                                TextView detailOne = ViewBindings.findChildViewById(view, id);
                                                                                                                                if (detailOne != null) {
                                                                                                                                    id = R.id.detail_two;
                                                                                                                                    TextView detailTwo = ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (detailTwo != null) {
                                                                                                                                        id = R.id.detail_three;
                                                                                                                                        TextView detailThree = ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (detailThree != null) {
                                                                                                                                            // rootScroll gets the root by a second cast, which
                                                                                                                                            // cannot fail because the same cast already
                                                                                                                                            // succeeded for scrollContainer.
                                                                                                                                            return new PageDetailBinding((NestedScrollView) view, titleText, primaryButton, secondaryButton, contentCard, subtitleText, captionText, groupFirst, groupSecond, groupThird, guidelineStart, guidelineTop, guidelineEnd, guidelineBottom, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, iconOne, iconTwo, iconThree, iconFour, iconFive, iconSix, footerText, rootLayout, buttonRow, hintText, scrollContainer, detailOne, detailTwo, detailThree);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup. For example, with every label present but icon_four
        // missing, id was set to R.id.icon_four before the failed search, so the message names
        // icon_four's full resource name, and the root cast for scrollContainer never ran.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
