/*
 * Gives typed access to the views of the dashboard layout. inflate builds the view tree from
 * R.layout.dashboard, attaches it to a parent when asked, and hands the root to bind, which is the
 * only place any field gets its value. bind resolves 39 ids in a fixed order below the root and
 * wraps each of the four included sub-layouts in its own binding class. Only after every lookup
 * succeeds does it call the private constructor, with the root cast to CoordinatorLayout. A
 * missing id ends the chain with a NullPointerException naming that id, so a caller gets either an
 * instance with every public field non-null or no instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

/**
 * Immutable holder that can only be created through bind or inflate, because the constructor is
 * private. Every field is final and set once from what bind resolved, so each keeps pointing at
 * the same view for the life of the object, though the views themselves stay mutable.
 */
public final class DashboardBinding {
    /**
     * Root of the bound tree, the same object bind received. Unlike the other fields it comes from
     * a cast rather than an id lookup; it is kept private and exposed only through
     * getRootCoordinator.
     */
    private final CoordinatorLayout rootCoordinator;
    /**
     * Nested binding built by AdBannerBinding.bind from the view with id header_include. Views
     * inside that include are reached through this object, not through fields of this class.
     */
    public final AdBannerBinding headerInclude;
    /**
     * Nested binding for the view with id summary_include, built by ToolbarBinding.bind. The field
     * name, the id and the binding type all differ, so trace it back to the layout by id.
     */
    public final ToolbarBinding summaryInclude;
    public final MaterialButton actionButton;
    /**
     * Six cards bound from card_one through card_six in that order. Each is required, and bind
     * fails on the first one missing.
     */
    public final CardView cardOne;
    public final CardView cardTwo;
    public final CardView cardThree;
    public final CardView cardFour;
    public final CardView cardFive;
    public final CardView cardSix;
    /**
     * Bar chart from the imported charting library, looked up by id chart. This class only finds
     * it and configures nothing on it.
     */
    public final BarChart chart;
    public final MaterialDivider dividerTop;
    public final MaterialDivider dividerBottom;
    /**
     * Filled from id heading_text, not title_text, so the field name and the id differ here.
     */
    public final TextView titleText;
    /**
     * ConstraintLayout Group found by id group. Like the guidelines below it is a layout helper
     * rather than visible content, yet bind still treats it as required.
     */
    public final Group group;
    /**
     * guidelineOne to guidelineFour hold guideline_start, guideline_top, guideline_end and
     * guideline_bottom respectively, which is also the order bind looks them up.
     */
    public final Guideline guidelineOne;
    public final Guideline guidelineTwo;
    public final Guideline guidelineThree;
    public final Guideline guidelineFour;
    /**
     * Seven text views bound from text_one through text_seven, in that order.
     */
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final TextView textSeven;
    /**
     * Nested binding built by InputRowBinding.bind from the view with id item_include.
     */
    public final InputRowBinding itemInclude;
    /**
     * Nested binding built by FieldBinding.bind from the view with id footer_include.
     */
    public final FieldBinding footerInclude;
    /**
     * Inner ConstraintLayout with id content_layout. It is a child found by lookup, distinct from
     * the CoordinatorLayout root held in rootCoordinator.
     */
    public final ConstraintLayout contentLayout;
    /**
     * Scroll container with id scroll_view. It is also a child found by id rather than the root.
     */
    public final NestedScrollView scrollView;
    /**
     * Six text views bound from value_one through value_six.
     */
    public final TextView valueOne;
    public final TextView valueTwo;
    public final TextView valueThree;
    public final TextView valueFour;
    public final TextView valueFive;
    public final TextView valueSix;
    /**
     * rowOne and rowTwo are LinearLayouts bound from row_one and row_two. row_two is the last id
     * checked, so its presence is verified only after every other view has been found.
     */
    public final LinearLayout rowOne;
    /**
     * noteOne and noteTwo come from note_one and note_two, which are looked up between the two
     * rows.
     */
    public final TextView noteOne;
    public final TextView noteTwo;
    public final LinearLayout rowTwo;

    /**
     * Stores each view bind already resolved, without checks; being private, it cannot receive
     * views that skipped bind's null tests. The argument order must match the call in bind
     * exactly: many parameters share a type, so a swap would compile and silently put views in the
     * wrong fields.
     */
    private DashboardBinding(CoordinatorLayout rootCoordinator, AdBannerBinding headerInclude,
            ToolbarBinding summaryInclude, MaterialButton actionButton, CardView cardOne, CardView cardTwo,
            CardView cardThree, CardView cardFour, CardView cardFive, CardView cardSix, BarChart chart,
            MaterialDivider dividerTop, MaterialDivider dividerBottom, TextView titleText, Group group,
            Guideline guidelineOne, Guideline guidelineTwo, Guideline guidelineThree, Guideline guidelineFour,
            TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive,
            TextView textSix, TextView textSeven, InputRowBinding itemInclude, FieldBinding footerInclude,
            ConstraintLayout contentLayout, NestedScrollView scrollView, TextView valueOne, TextView valueTwo,
            TextView valueThree, TextView valueFour, TextView valueFive, TextView valueSix, LinearLayout rowOne,
            TextView noteOne, TextView noteTwo, LinearLayout rowTwo) {
        this.rootCoordinator = rootCoordinator;
        this.headerInclude = headerInclude;
        this.summaryInclude = summaryInclude;
        this.actionButton = actionButton;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.cardFive = cardFive;
        this.cardSix = cardSix;
        this.chart = chart;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.titleText = titleText;
        this.group = group;
        this.guidelineOne = guidelineOne;
        this.guidelineTwo = guidelineTwo;
        this.guidelineThree = guidelineThree;
        this.guidelineFour = guidelineFour;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.itemInclude = itemInclude;
        this.footerInclude = footerInclude;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.rowOne = rowOne;
        this.noteOne = noteOne;
        this.noteTwo = noteTwo;
        this.rowTwo = rowTwo;
    }

    /**
     * Returns the root view that bind received and cast. After inflate this is the freshly
     * inflated layout root, which is attached to parent only if attachToParent was true.
     */
    public CoordinatorLayout getRootCoordinator() {
        return rootCoordinator;
    }

    /**
     * Inflates the dashboard layout and returns its binding. parent may be null only when
     * attachToParent is false, because attaching calls addView on it.
     */
    public static DashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent. A non-null parent still supplies the layout params, and attaching is done
        // separately in the next step.
        View root = inflater.inflate(R.layout.dashboard, parent, false);
        if (attachToParent) {
            // The view is attached before bind runs, so if bind then throws, the new view stays
            // added to parent.
            parent.addView(root);
        }
        // bind works on the root returned by inflate, so its final cast requires the top element
        // of the dashboard layout to be a CoordinatorLayout.
        return bind(root);
    }

    /**
     * Resolves every required view below the given root and builds the binding, or throws if one
     * is missing. The nested ifs mean each lookup runs only after all earlier ones returned
     * non-null, and the first null skips the rest and falls through to the throw at the end.
     */
    public static DashboardBinding bind(View view) {
        // Holds the id currently being searched. Each step writes it before its lookup, so the
        // error after the chain names whichever id failed.
        int id;
        // Every step follows the same order: set id, search for it below view, then test the
        // result for null.
        id = R.id.header_include;
        // Included layouts are first found as a plain View, because their root type belongs to the
        // included layout. They are then wrapped in that layout's own binding class.
        View headerView = ViewBindings.findChildViewById(view, id);
        if (headerView != null) {
            // The nested binding is built as soon as its root is found, before any later outer id
            // is searched, so its work runs even if an outer view looked up afterwards turns out
            // to be missing.
            AdBannerBinding headerInclude = AdBannerBinding.bind(headerView);
            id = R.id.summary_include;
            View summaryView = ViewBindings.findChildViewById(view, id);
            if (summaryView != null) {
                ToolbarBinding summaryInclude = ToolbarBinding.bind(summaryView);
                id = R.id.action_button;
                // findChildViewById is generic, so its result goes straight into a MaterialButton
                // with no explicit cast. A view of another class under this id fails with
                // ClassCastException at this assignment instead of being treated as missing.
                MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
                if (actionButton != null) {
                    id = R.id.card_one;
                    CardView cardOne = ViewBindings.findChildViewById(view, id);
                    if (cardOne != null) {
                        id = R.id.card_two;
                        CardView cardTwo = ViewBindings.findChildViewById(view, id);
                        if (cardTwo != null) {
                            id = R.id.card_three;
                            CardView cardThree = ViewBindings.findChildViewById(view, id);
                            if (cardThree != null) {
                                id = R.id.card_four;
                                CardView cardFour = ViewBindings.findChildViewById(view, id);
                                if (cardFour != null) {
                                    id = R.id.card_five;
                                    CardView cardFive = ViewBindings.findChildViewById(view, id);
                                    if (cardFive != null) {
                                        id = R.id.card_six;
                                        CardView cardSix = ViewBindings.findChildViewById(view, id);
                                        if (cardSix != null) {
                                            id = R.id.chart;
                                            BarChart chart = ViewBindings.findChildViewById(view, id);
                                            if (chart != null) {
                                                id = R.id.divider_top;
                                                MaterialDivider dividerTop = ViewBindings.findChildViewById(view, id);
                                                if (dividerTop != null) {
                                                    id = R.id.divider_bottom;
                                                    MaterialDivider dividerBottom = ViewBindings.findChildViewById(view, id);
                                                    if (dividerBottom != null) {
                                                        // The id searched here is heading_text, although the
                                                        // result goes into titleText.
                                                        id = R.id.heading_text;
                                                        TextView titleText = ViewBindings.findChildViewById(view, id);
                                                        if (titleText != null) {
                                                            id = R.id.group;
                                                            Group group = ViewBindings.findChildViewById(view, id);
                                                            if (group != null) {
                                                                // Guidelines are searched in the order start, top,
                                                                // end, bottom and end up in One to Four in that same
                                                                // order.
                                                                id = R.id.guideline_start;
                                                                Guideline guidelineOne = ViewBindings.findChildViewById(view, id);
                                                                if (guidelineOne != null) {
                                                                    id = R.id.guideline_top;
                                                                    Guideline guidelineTwo = ViewBindings.findChildViewById(view, id);
                                                                    if (guidelineTwo != null) {
                                                                        id = R.id.guideline_end;
                                                                        Guideline guidelineThree = ViewBindings.findChildViewById(view, id);
                                                                        if (guidelineThree != null) {
                                                                            id = R.id.guideline_bottom;
                                                                            Guideline guidelineFour = ViewBindings.findChildViewById(view, id);
                                                                            if (guidelineFour != null) {
                                                                                // The seven text ids are checked in numeric order,
                                                                                // so a layout missing both text_two and text_five
                                                                                // reports only text_two.
                                                                                id = R.id.text_one;
                                                                                TextView textOne = ViewBindings.findChildViewById(view, id);
                                                                                if (textOne != null) {
                                                                                    id = R.id.text_two;
                                                                                    TextView textTwo = ViewBindings.findChildViewById(view, id);
                                                                                    if (textTwo != null) {
                                                                                        id = R.id.text_three;
                                                                                        TextView textThree = ViewBindings.findChildViewById(view, id);
                                                                                        if (textThree != null) {
                                                                                            id = R.id.text_four;
                                                                                            TextView textFour = ViewBindings.findChildViewById(view, id);
                                                                                            if (textFour != null) {
                                                                                                id = R.id.text_five;
                                                                                                TextView textFive = ViewBindings.findChildViewById(view, id);
                                                                                                if (textFive != null) {
                                                                                                    id = R.id.text_six;
                                                                                                    TextView textSix = ViewBindings.findChildViewById(view, id);
                                                                                                    if (textSix != null) {
                                                                                                        id = R.id.text_seven;
                                                                                                        TextView textSeven = ViewBindings.findChildViewById(view, id);
                                                                                                        if (textSeven != null) {
                                                                                                            id = R.id.item_include;
                                                                                                            // Second pair of includes, handled like the first:
                                                                                                            // find the view, then wrap it at once.
                                                                                                            View itemView = ViewBindings.findChildViewById(view, id);
                                                                                                            if (itemView != null) {
                                                                                                                // As with the header include, this nested bind runs
                                                                                                                // before any remaining outer ids are checked.
                                                                                                                InputRowBinding itemInclude = InputRowBinding.bind(itemView);
                                                                                                                id = R.id.footer_include;
                                                                                                                View footerView = ViewBindings.findChildViewById(view, id);
                                                                                                                if (footerView != null) {
                                                                                                                    FieldBinding footerInclude = FieldBinding.bind(footerView);
                                                                                                                    id = R.id.content_layout;
                                                                                                                    // content_layout is checked after both footer-side
                                                                                                                    // includes, so a missing include is reported ahead
                                                                                                                    // of it.
                                                                                                                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (contentLayout != null) {
                                                                                                                        id = R.id.scroll_view;
                                                                                                                        NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
                                                                                                                        if (scrollView != null) {
                                                                                                                            // The value ids are checked in order from value_one
                                                                                                                            // to value_six; the first missing one is the one
                                                                                                                            // reported.
                                                                                                                            id = R.id.value_one;
                                                                                                                            TextView valueOne = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (valueOne != null) {
                                                                                                                                id = R.id.value_two;
                                                                                                                                TextView valueTwo = ViewBindings.findChildViewById(view, id);
                                                                                                                                if (valueTwo != null) {
                                                                                                                                    id = R.id.value_three;
                                                                                                                                    TextView valueThree = ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (valueThree != null) {
                                                                                                                                        id = R.id.value_four;
                                                                                                                                        TextView valueFour = ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (valueFour != null) {
                                                                                                                                            id = R.id.value_five;
                                                                                                                                            TextView valueFive = ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (valueFive != null) {
                                                                                                                                                id = R.id.value_six;
                                                                                                                                                TextView valueSix = ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (valueSix != null) {
                                                                                                                                                    id = R.id.row_one;
                                                                                                                                                    LinearLayout rowOne = ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (rowOne != null) {
                                                                                                                                                        id = R.id.note_one;
                                                                                                                                                        TextView noteOne = ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (noteOne != null) {
                                                                                                                                                            id = R.id.note_two;
                                                                                                                                                            TextView noteTwo = ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (noteTwo != null) {
                                                                                                                                                                // Last lookup in the chain. Reaching the body below
                                                                                                                                                                // means all 39 ids were found.
                                                                                                                                                                id = R.id.row_two;
                                                                                                                                                                LinearLayout rowTwo = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (rowTwo != null) {
                                                                                                                                                                    // The root is cast only here, after every lookup. A
                                                                                                                                                                    // root that is not a CoordinatorLayout therefore
                                                                                                                                                                    // shows up as ClassCastException only when all
                                                                                                                                                                    // children were found; otherwise the missing-view
                                                                                                                                                                    // exception is thrown first.
                                                                                                                                                                    return new DashboardBinding((CoordinatorLayout) view, headerInclude, summaryInclude, actionButton, cardOne, cardTwo, cardThree, cardFour, cardFive, cardSix, chart, dividerTop, dividerBottom, titleText, group, guidelineOne, guidelineTwo, guidelineThree, guidelineFour, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, itemInclude, footerInclude, contentLayout, scrollView, valueOne, valueTwo, valueThree, valueFour, valueFive, valueSix, rowOne, noteOne, noteTwo, rowTwo);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, so id holds the id that failed. For
        // example, if card_one and card_two exist but card_three does not, id was set to
        // R.id.card_three just before the failed search, and the message carries card_three's full
        // resource name in package:type/entry form. The exception is a NullPointerException even
        // though nothing was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
