/*
 * Gives typed references to the views of one content sheet, found once so callers can use them
 * without repeated lookups. inflate builds the view tree from R.layout.sheet_content, optionally
 * attaches it to a parent, and hands it to bind. bind walks a fixed sequence of ids beneath the
 * root and casts each match to its widget type, or wraps it in a nested binding. It calls the
 * private constructor only when every lookup succeeded. If an id is absent, bind stops at the
 * first gap and throws a NullPointerException naming that id's resource.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The constructor is private, so instances come only from bind or inflate. Every public field is
 * final, so a binding keeps pointing at the same views for its whole life.
 */
public final class ContentSheetBinding {

	/**
	 * Kept private and exposed through getRoot. bind obtains it by casting the very view it was
	 * given, so it is the object passed to bind, or the one inflate created.
	 */
	private final CoordinatorLayout root;

	/**
	 * header and footer hold nested bindings built from the header and footer child views, not the
	 * views themselves. Reach the underlying widgets through those bindings.
	 */
	public final AdBannerBinding header;
	public final ToolbarBinding footer;
	public final TextView titleView;
	public final MaterialButton actionButton;
	public final TextInputEditText inputField;
	public final TextView labelView;
	public final SummaryBinding summaryBinding;
	public final TextView subtitleView;
	public final TextView captionView;
	/**
	 * The four Group and four Guideline fields are ConstraintLayout helpers, but bind looks them
	 * up and requires them exactly like ordinary views.
	 */
	public final Group groupOne;
	public final Group groupTwo;
	public final Group groupThree;
	public final Group groupFour;
	public final Guideline guidelineOne;
	public final Guideline guidelineTwo;
	public final Guideline guidelineThree;
	public final Guideline guidelineFour;
	/**
	 * valueOne to valueThirteen are separate fields bound from value_one to value_thirteen in that
	 * order. There is no array, so code that treats them as a set must name each field.
	 */
	public final TextView valueOne;
	public final TextView valueTwo;
	public final TextView valueThree;
	public final TextView valueFour;
	public final TextView valueFive;
	public final TextView valueSix;
	public final TextView valueSeven;
	public final TextView valueEight;
	public final TextView valueNine;
	public final TextView valueTen;
	public final TextView valueEleven;
	public final TextView valueTwelve;
	public final TextView valueThirteen;
	/**
	 * iconOne to iconTen come from icon_one to icon_ten. A view with one of these ids that is not
	 * an ImageView makes the cast in bind throw ClassCastException.
	 */
	public final ImageView iconOne;
	public final ImageView iconTwo;
	public final ImageView iconThree;
	public final ImageView iconFour;
	public final ImageView iconFive;
	public final ImageView iconSix;
	public final ImageView iconSeven;
	public final ImageView iconEight;
	public final ImageView iconNine;
	public final ImageView iconTen;
	/**
	 * Like header, footer and summaryBinding, this holds a nested binding rather than a widget.
	 */
	public final FieldBinding infoBinding;
	public final TextInputLayout inputLayout;
	public final TextView hintView;
	/**
	 * leftRow and rightRow come from left_row and right_row and are typed as LinearLayout, so the
	 * layout must use LinearLayout or a subclass for both ids.
	 */
	public final LinearLayout leftRow;
	public final LinearLayout rightRow;
	public final ConstraintLayout contentLayout;
	public final TextView footnoteView;
	public final NestedScrollView scrollView;
	/**
	 * captionOne to captionTen map to caption_one to caption_ten. They are distinct from
	 * captionView, which comes from caption_view.
	 */
	public final TextView captionOne;
	public final TextView captionTwo;
	public final TextView captionThree;
	public final TextView captionFour;
	public final TextView captionFive;
	public final TextView captionSix;
	public final TextView captionSeven;
	public final TextView captionEight;
	public final TextView captionNine;
	public final TextView captionTen;
	/**
	 * Bound from the id action_row, not from an id spelled after the field. Search the layout for
	 * action_row when changing this row.
	 */
	public final LinearLayout bottomRow;

	/**
	 * Stores each argument unchanged, with no null checks of its own. The fields are non-null only
	 * because bind checks every lookup before calling here, and bind is the only caller.
	 */
	private ContentSheetBinding(CoordinatorLayout root,
	                            AdBannerBinding header,
	                            ToolbarBinding footer,
	                            TextView titleView,
	                            MaterialButton actionButton,
	                            TextInputEditText inputField,
	                            TextView labelView,
	                            SummaryBinding summaryBinding,
	                            TextView subtitleView,
	                            TextView captionView,
	                            Group groupOne,
	                            Group groupTwo,
	                            Group groupThree,
	                            Group groupFour,
	                            Guideline guidelineOne,
	                            Guideline guidelineTwo,
	                            Guideline guidelineThree,
	                            Guideline guidelineFour,
	                            TextView valueOne,
	                            TextView valueTwo,
	                            TextView valueThree,
	                            TextView valueFour,
	                            TextView valueFive,
	                            TextView valueSix,
	                            TextView valueSeven,
	                            TextView valueEight,
	                            TextView valueNine,
	                            TextView valueTen,
	                            TextView valueEleven,
	                            TextView valueTwelve,
	                            TextView valueThirteen,
	                            ImageView iconOne,
	                            ImageView iconTwo,
	                            ImageView iconThree,
	                            ImageView iconFour,
	                            ImageView iconFive,
	                            ImageView iconSix,
	                            ImageView iconSeven,
	                            ImageView iconEight,
	                            ImageView iconNine,
	                            ImageView iconTen,
	                            FieldBinding infoBinding,
	                            TextInputLayout inputLayout,
	                            TextView hintView,
	                            LinearLayout leftRow,
	                            LinearLayout rightRow,
	                            ConstraintLayout contentLayout,
	                            TextView footnoteView,
	                            NestedScrollView scrollView,
	                            TextView captionOne,
	                            TextView captionTwo,
	                            TextView captionThree,
	                            TextView captionFour,
	                            TextView captionFive,
	                            TextView captionSix,
	                            TextView captionSeven,
	                            TextView captionEight,
	                            TextView captionNine,
	                            TextView captionTen,
	                            LinearLayout bottomRow) {
		// Many parameters share a type, so a swapped argument in bind would compile silently. Keep
		// this parameter order and the argument order in bind's return statement identical.
		this.root = root;
		this.header = header;
		this.footer = footer;
		this.titleView = titleView;
		this.actionButton = actionButton;
		this.inputField = inputField;
		this.labelView = labelView;
		this.summaryBinding = summaryBinding;
		this.subtitleView = subtitleView;
		this.captionView = captionView;
		this.groupOne = groupOne;
		this.groupTwo = groupTwo;
		this.groupThree = groupThree;
		this.groupFour = groupFour;
		this.guidelineOne = guidelineOne;
		this.guidelineTwo = guidelineTwo;
		this.guidelineThree = guidelineThree;
		this.guidelineFour = guidelineFour;
		this.valueOne = valueOne;
		this.valueTwo = valueTwo;
		this.valueThree = valueThree;
		this.valueFour = valueFour;
		this.valueFive = valueFive;
		this.valueSix = valueSix;
		this.valueSeven = valueSeven;
		this.valueEight = valueEight;
		this.valueNine = valueNine;
		this.valueTen = valueTen;
		this.valueEleven = valueEleven;
		this.valueTwelve = valueTwelve;
		this.valueThirteen = valueThirteen;
		this.iconOne = iconOne;
		this.iconTwo = iconTwo;
		this.iconThree = iconThree;
		this.iconFour = iconFour;
		this.iconFive = iconFive;
		this.iconSix = iconSix;
		this.iconSeven = iconSeven;
		this.iconEight = iconEight;
		this.iconNine = iconNine;
		this.iconTen = iconTen;
		this.infoBinding = infoBinding;
		this.inputLayout = inputLayout;
		this.hintView = hintView;
		this.leftRow = leftRow;
		this.rightRow = rightRow;
		this.contentLayout = contentLayout;
		this.footnoteView = footnoteView;
		this.scrollView = scrollView;
		this.captionOne = captionOne;
		this.captionTwo = captionTwo;
		this.captionThree = captionThree;
		this.captionFour = captionFour;
		this.captionFive = captionFive;
		this.captionSix = captionSix;
		this.captionSeven = captionSeven;
		this.captionEight = captionEight;
		this.captionNine = captionNine;
		this.captionTen = captionTen;
		this.bottomRow = bottomRow;
	}

	/**
	 * For a binding made by inflate, this is the freshly inflated sheet, attached to the parent
	 * only if attachToParent was true.
	 */
	public CoordinatorLayout getRoot() {
		return root;
	}

	/**
	 * Precondition: view must be a CoordinatorLayout containing every listed id. The checks run in
	 * a fixed order and stop at the first absent id. For example, with both value_three and
	 * icon_two missing, the exception names only value_three.
	 */
	public static ContentSheetBinding bind(View view) {
		// id has no initial value. The compiler accepts its use after the block because it is
		// assigned before every break, and the return inside the block means the throw is reached
		// only through a break.
		int id;
		// Each lookup records its id first, so a missing view leaves the block with that id
		missing: {
			id = R.id.header;
			// findChildViewById searches the children of view and their descendants, not view
			// itself, so an id placed on the root would not be found. When an id occurs more than
			// once, the match under the earliest child wins.
			var headerView = ViewBindings.findChildViewById(view, R.id.header);
			if (headerView == null) break missing;
			// The nested binding is created only after the null check, and AdBannerBinding.bind
			// receives the header view as its own root.
			var header = AdBannerBinding.bind(headerView);
			id = R.id.footer;
			var footerView = ViewBindings.findChildViewById(view, R.id.footer);
			if (footerView == null) break missing;
			var footer = ToolbarBinding.bind(footerView);
			id = R.id.title_view;
			var titleViewView = ViewBindings.findChildViewById(view, R.id.title_view);
			// The cast runs before the null test. A null result passes through the cast unchanged
			// and is caught on the next line, but a non-null view of another type throws
			// ClassCastException instead of the missing-view error. The same holds for every cast
			// below.
			var titleView = (TextView) titleViewView;
			if (titleView == null) break missing;
			id = R.id.action_button;
			var actionButtonView = ViewBindings.findChildViewById(view, R.id.action_button);
			var actionButton = (MaterialButton) actionButtonView;
			if (actionButton == null) break missing;
			id = R.id.input_field;
			var inputFieldView = ViewBindings.findChildViewById(view, R.id.input_field);
			var inputField = (TextInputEditText) inputFieldView;
			if (inputField == null) break missing;
			id = R.id.label_view;
			var labelViewView = ViewBindings.findChildViewById(view, R.id.label_view);
			var labelView = (TextView) labelViewView;
			if (labelView == null) break missing;
			// The id summary_sheet feeds summaryBinding. As with header, the found view is wrapped
			// by SummaryBinding.bind instead of being stored directly.
			id = R.id.summary_sheet;
			var summaryView = ViewBindings.findChildViewById(view, R.id.summary_sheet);
			if (summaryView == null) break missing;
			var summaryBinding = SummaryBinding.bind(summaryView);
			id = R.id.subtitle_view;
			var subtitleViewView = ViewBindings.findChildViewById(view, R.id.subtitle_view);
			var subtitleView = (TextView) subtitleViewView;
			if (subtitleView == null) break missing;
			id = R.id.caption_view;
			var captionViewView = ViewBindings.findChildViewById(view, R.id.caption_view);
			var captionView = (TextView) captionViewView;
			if (captionView == null) break missing;
			// The four Group lookups run group_one to group_four, and a gap stops bind before any
			// guideline is looked up.
			id = R.id.group_one;
			var groupOneView = ViewBindings.findChildViewById(view, R.id.group_one);
			var groupOne = (Group) groupOneView;
			if (groupOne == null) break missing;
			id = R.id.group_two;
			var groupTwoView = ViewBindings.findChildViewById(view, R.id.group_two);
			var groupTwo = (Group) groupTwoView;
			if (groupTwo == null) break missing;
			id = R.id.group_three;
			var groupThreeView = ViewBindings.findChildViewById(view, R.id.group_three);
			var groupThree = (Group) groupThreeView;
			if (groupThree == null) break missing;
			id = R.id.group_four;
			var groupFourView = ViewBindings.findChildViewById(view, R.id.group_four);
			var groupFour = (Group) groupFourView;
			if (groupFour == null) break missing;
			// The Guideline ids are checked like any other view, so removing a guideline from the
			// layout breaks bind even if no code reads the field.
			id = R.id.guideline_one;
			var guidelineOneView = ViewBindings.findChildViewById(view, R.id.guideline_one);
			var guidelineOne = (Guideline) guidelineOneView;
			if (guidelineOne == null) break missing;
			id = R.id.guideline_two;
			var guidelineTwoView = ViewBindings.findChildViewById(view, R.id.guideline_two);
			var guidelineTwo = (Guideline) guidelineTwoView;
			if (guidelineTwo == null) break missing;
			id = R.id.guideline_three;
			var guidelineThreeView = ViewBindings.findChildViewById(view, R.id.guideline_three);
			var guidelineThree = (Guideline) guidelineThreeView;
			if (guidelineThree == null) break missing;
			id = R.id.guideline_four;
			var guidelineFourView = ViewBindings.findChildViewById(view, R.id.guideline_four);
			var guidelineFour = (Guideline) guidelineFourView;
			if (guidelineFour == null) break missing;
			// The value lookups run value_one to value_thirteen. A missing value_seven, for
			// instance, stops bind before any icon is looked up.
			id = R.id.value_one;
			var valueOneView = ViewBindings.findChildViewById(view, R.id.value_one);
			var valueOne = (TextView) valueOneView;
			if (valueOne == null) break missing;
			id = R.id.value_two;
			var valueTwoView = ViewBindings.findChildViewById(view, R.id.value_two);
			var valueTwo = (TextView) valueTwoView;
			if (valueTwo == null) break missing;
			id = R.id.value_three;
			var valueThreeView = ViewBindings.findChildViewById(view, R.id.value_three);
			var valueThree = (TextView) valueThreeView;
			if (valueThree == null) break missing;
			id = R.id.value_four;
			var valueFourView = ViewBindings.findChildViewById(view, R.id.value_four);
			var valueFour = (TextView) valueFourView;
			if (valueFour == null) break missing;
			id = R.id.value_five;
			var valueFiveView = ViewBindings.findChildViewById(view, R.id.value_five);
			var valueFive = (TextView) valueFiveView;
			if (valueFive == null) break missing;
			id = R.id.value_six;
			var valueSixView = ViewBindings.findChildViewById(view, R.id.value_six);
			var valueSix = (TextView) valueSixView;
			if (valueSix == null) break missing;
			id = R.id.value_seven;
			var valueSevenView = ViewBindings.findChildViewById(view, R.id.value_seven);
			var valueSeven = (TextView) valueSevenView;
			if (valueSeven == null) break missing;
			id = R.id.value_eight;
			var valueEightView = ViewBindings.findChildViewById(view, R.id.value_eight);
			var valueEight = (TextView) valueEightView;
			if (valueEight == null) break missing;
			id = R.id.value_nine;
			var valueNineView = ViewBindings.findChildViewById(view, R.id.value_nine);
			var valueNine = (TextView) valueNineView;
			if (valueNine == null) break missing;
			id = R.id.value_ten;
			var valueTenView = ViewBindings.findChildViewById(view, R.id.value_ten);
			var valueTen = (TextView) valueTenView;
			if (valueTen == null) break missing;
			id = R.id.value_eleven;
			var valueElevenView = ViewBindings.findChildViewById(view, R.id.value_eleven);
			var valueEleven = (TextView) valueElevenView;
			if (valueEleven == null) break missing;
			id = R.id.value_twelve;
			var valueTwelveView = ViewBindings.findChildViewById(view, R.id.value_twelve);
			var valueTwelve = (TextView) valueTwelveView;
			if (valueTwelve == null) break missing;
			id = R.id.value_thirteen;
			var valueThirteenView = ViewBindings.findChildViewById(view, R.id.value_thirteen);
			var valueThirteen = (TextView) valueThirteenView;
			if (valueThirteen == null) break missing;
			// The icon lookups follow the same pattern, from icon_one to icon_ten.
			id = R.id.icon_one;
			var iconOneView = ViewBindings.findChildViewById(view, R.id.icon_one);
			var iconOne = (ImageView) iconOneView;
			if (iconOne == null) break missing;
			id = R.id.icon_two;
			var iconTwoView = ViewBindings.findChildViewById(view, R.id.icon_two);
			var iconTwo = (ImageView) iconTwoView;
			if (iconTwo == null) break missing;
			id = R.id.icon_three;
			var iconThreeView = ViewBindings.findChildViewById(view, R.id.icon_three);
			var iconThree = (ImageView) iconThreeView;
			if (iconThree == null) break missing;
			id = R.id.icon_four;
			var iconFourView = ViewBindings.findChildViewById(view, R.id.icon_four);
			var iconFour = (ImageView) iconFourView;
			if (iconFour == null) break missing;
			id = R.id.icon_five;
			var iconFiveView = ViewBindings.findChildViewById(view, R.id.icon_five);
			var iconFive = (ImageView) iconFiveView;
			if (iconFive == null) break missing;
			id = R.id.icon_six;
			var iconSixView = ViewBindings.findChildViewById(view, R.id.icon_six);
			var iconSix = (ImageView) iconSixView;
			if (iconSix == null) break missing;
			id = R.id.icon_seven;
			var iconSevenView = ViewBindings.findChildViewById(view, R.id.icon_seven);
			var iconSeven = (ImageView) iconSevenView;
			if (iconSeven == null) break missing;
			id = R.id.icon_eight;
			var iconEightView = ViewBindings.findChildViewById(view, R.id.icon_eight);
			var iconEight = (ImageView) iconEightView;
			if (iconEight == null) break missing;
			id = R.id.icon_nine;
			var iconNineView = ViewBindings.findChildViewById(view, R.id.icon_nine);
			var iconNine = (ImageView) iconNineView;
			if (iconNine == null) break missing;
			id = R.id.icon_ten;
			var iconTenView = ViewBindings.findChildViewById(view, R.id.icon_ten);
			var iconTen = (ImageView) iconTenView;
			if (iconTen == null) break missing;
			// The info view is passed straight to FieldBinding.bind. This sheet keeps only the
			// resulting binding, not the raw view.
			id = R.id.info;
			var infoView = ViewBindings.findChildViewById(view, R.id.info);
			if (infoView == null) break missing;
			var infoBinding = FieldBinding.bind(infoView);
			// input_layout is required separately from input_field. bind does not check that one
			// sits inside the other.
			id = R.id.input_layout;
			var inputLayoutView = ViewBindings.findChildViewById(view, R.id.input_layout);
			var inputLayout = (TextInputLayout) inputLayoutView;
			if (inputLayout == null) break missing;
			id = R.id.hint_view;
			var hintViewView = ViewBindings.findChildViewById(view, R.id.hint_view);
			var hintView = (TextView) hintViewView;
			if (hintView == null) break missing;
			id = R.id.left_row;
			var leftRowView = ViewBindings.findChildViewById(view, R.id.left_row);
			var leftRow = (LinearLayout) leftRowView;
			if (leftRow == null) break missing;
			id = R.id.right_row;
			var rightRowView = ViewBindings.findChildViewById(view, R.id.right_row);
			var rightRow = (LinearLayout) rightRowView;
			if (rightRow == null) break missing;
			// content_layout must be a ConstraintLayout or subclass, or the cast throws
			// ClassCastException.
			id = R.id.content_layout;
			var contentLayoutView = ViewBindings.findChildViewById(view, R.id.content_layout);
			var contentLayout = (ConstraintLayout) contentLayoutView;
			if (contentLayout == null) break missing;
			id = R.id.footnote_view;
			var footnoteViewView = ViewBindings.findChildViewById(view, R.id.footnote_view);
			var footnoteView = (TextView) footnoteViewView;
			if (footnoteView == null) break missing;
			// scroll_view must resolve to a NestedScrollView, not a plain ScrollView, or the cast
			// fails.
			id = R.id.scroll_view;
			var scrollViewView = ViewBindings.findChildViewById(view, R.id.scroll_view);
			var scrollView = (NestedScrollView) scrollViewView;
			if (scrollView == null) break missing;
			// The caption lookups run caption_one to caption_ten, in that order.
			id = R.id.caption_one;
			var captionOneView = ViewBindings.findChildViewById(view, R.id.caption_one);
			var captionOne = (TextView) captionOneView;
			if (captionOne == null) break missing;
			id = R.id.caption_two;
			var captionTwoView = ViewBindings.findChildViewById(view, R.id.caption_two);
			var captionTwo = (TextView) captionTwoView;
			if (captionTwo == null) break missing;
			id = R.id.caption_three;
			var captionThreeView = ViewBindings.findChildViewById(view, R.id.caption_three);
			var captionThree = (TextView) captionThreeView;
			if (captionThree == null) break missing;
			id = R.id.caption_four;
			var captionFourView = ViewBindings.findChildViewById(view, R.id.caption_four);
			var captionFour = (TextView) captionFourView;
			if (captionFour == null) break missing;
			id = R.id.caption_five;
			var captionFiveView = ViewBindings.findChildViewById(view, R.id.caption_five);
			var captionFive = (TextView) captionFiveView;
			if (captionFive == null) break missing;
			id = R.id.caption_six;
			var captionSixView = ViewBindings.findChildViewById(view, R.id.caption_six);
			var captionSix = (TextView) captionSixView;
			if (captionSix == null) break missing;
			id = R.id.caption_seven;
			var captionSevenView = ViewBindings.findChildViewById(view, R.id.caption_seven);
			var captionSeven = (TextView) captionSevenView;
			if (captionSeven == null) break missing;
			id = R.id.caption_eight;
			var captionEightView = ViewBindings.findChildViewById(view, R.id.caption_eight);
			var captionEight = (TextView) captionEightView;
			if (captionEight == null) break missing;
			id = R.id.caption_nine;
			var captionNineView = ViewBindings.findChildViewById(view, R.id.caption_nine);
			var captionNine = (TextView) captionNineView;
			if (captionNine == null) break missing;
			id = R.id.caption_ten;
			var captionTenView = ViewBindings.findChildViewById(view, R.id.caption_ten);
			var captionTen = (TextView) captionTenView;
			if (captionTen == null) break missing;
			// This is the last check, so reaching the return means every lookup above found its
			// view.
			id = R.id.action_row;
			var bottomRowView = ViewBindings.findChildViewById(view, R.id.action_row);
			var bottomRow = (LinearLayout) bottomRowView;
			if (bottomRow == null) break missing;
			// The root is cast only here, after every child was found. A root that is not a
			// CoordinatorLayout fails with ClassCastException rather than the missing-view
			// message. Arguments are positional and must follow the constructor's order.
			return new ContentSheetBinding((CoordinatorLayout) view, header, footer, titleView, actionButton, inputField, labelView, summaryBinding, subtitleView, captionView, groupOne, groupTwo, groupThree, groupFour, guidelineOne, guidelineTwo, guidelineThree, guidelineFour, valueOne, valueTwo, valueThree, valueFour, valueFive, valueSix, valueSeven, valueEight, valueNine, valueTen, valueEleven, valueTwelve, valueThirteen, iconOne, iconTwo, iconThree, iconFour, iconFive, iconSix, iconSeven, iconEight, iconNine, iconTen, infoBinding, inputLayout, hintView, leftRow, rightRow, contentLayout, footnoteView, scrollView, captionOne, captionTwo, captionThree, captionFour, captionFive, captionSix, captionSeven, captionEight, captionNine, captionTen, bottomRow);
		}
		// getResourceName turns the recorded id into its package:type/entry name, so the message
		// shows a readable id instead of a number.
		String resourceName = view.getResources().getResourceName(id);
		// Callers that catch this exception learn from its message which id was the first one
		// missing.
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public static ContentSheetBinding inflate(LayoutInflater inflater,
	                                          ViewGroup parent,
	                                          boolean attachToParent) {
		// Inflating with attachToRoot false lets parent supply layout parameters without
		// attaching, and makes inflate return the sheet root rather than parent, which bind needs.
		var view = inflater.inflate(R.layout.sheet_content, parent, false);
		// When attachToParent is true, parent must be non-null because addView is called on it
		// directly. When it is false, parent may be null.
		if (attachToParent) parent.addView(view);
		// bind runs after attachment, so if a view is missing the exception is thrown with the
		// sheet already added to parent when attachToParent was true.
		return bind(view);
	}
}
