/*
 * Builds a typed holder for the views of the question2 layout. inflate creates the layout and
 * passes its root to bind. bind looks up each required child by resource ID in a fixed order and,
 * only when all 34 lookups find a view, calls the private constructor, which stores every view in
 * a public final field. The first lookup that comes back empty ends the chain, and bind throws a
 * NullPointerException naming that view's resource. The included header found under
 * R.id.contentBar is wrapped in its own ToolbarBinding during the same pass, and apart from
 * getRoot callers simply read the fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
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
 * Holds the views of one inflated question layout: twenty formula views, two answer fields with
 * their layouts, three row layouts and one nested ToolbarBinding. Every field is non-null once
 * built.
 */
public final class QuestionBinding2 {


	/**
	 * The view handed to bind, cast to CoordinatorLayout; it is private, reachable only through
	 * getRoot, and is the root every other field was looked up under.
	 */
	private final CoordinatorLayout rootView;
	/**
	 * Filled from R.id.answerInput1Input, and answerLayout1 from R.id.answerLayout1Layout, while
	 * answerInput2 and answerLayout2 use IDs equal to their names; a failure message from bind
	 * shows the resource ID, so match on the ID rather than on the field name.
	 */
	public final TextInputEditText answerInput1;
	public final TextInputEditText answerInput2;
	public final TextInputLayout answerLayout1;
	public final TextInputLayout answerLayout2;
	/**
	 * Filled from R.id.closeButton2, the same ID QuizFormBinding reads for its close button.
	 */
	public final ImageButton closeButton;
	/**
	 * Filled from R.id.bottomLayout, the last ID bind resolves; ResultBinding reads that same ID
	 * into footerLayout.
	 */
	public final LinearLayout contentLayout;
	/**
	 * The formula fields are declared out of numeric order, with formulaView1 after titleText;
	 * declaration order has no effect because the constructor assigns each field by name.
	 */
	public final MathView formulaView10;
	public final MathView formulaView11;
	public final MathView formulaView12;
	public final MathView formulaView13;
	public final MathView formulaView14;
	public final MathView formulaView15;
	public final MathView formulaView16;
	public final MathView formulaView17;
	public final MathView formulaView18;
	public final MathView formulaView19;
	public final MathView formulaView2;
	public final MathView formulaView20;
	public final MathView formulaView3;
	public final MathView formulaView4;
	public final MathView formulaView5;
	public final MathView formulaView6;
	public final MathView formulaView7;
	public final MathView formulaView8;
	public final MathView formulaView9;
	/**
	 * Filled from R.id.descriptionText; QuizFormBinding stores the view with that ID in a field
	 * called formulaView.
	 */
	public final TextView titleText;
	public final MathView formulaView1;
	/**
	 * Filled from R.id.imageView2, the first lookup after the twenty formula views.
	 */
	public final ImageView imageView;
	/**
	 * Filled from R.id.layoutAdContent; all three bindings in this package read their
	 * NestedScrollView from that ID.
	 */
	public final NestedScrollView scrollView;

	/**
	 * The three row layouts come from IDs equal to their names and are resolved in order 1, 2, 3,
	 * right after both answer layouts.
	 */
	public final LinearLayout rowLayout1;
	public final LinearLayout rowLayout2;
	public final LinearLayout rowLayout3;
	/**
	 * Filled from R.id.submitButton2; QuizFormBinding uses R.id.submitButton3 instead.
	 */
	public final MaterialButton submitButton;
	/**
	 * Same field name as in QuizFormBinding but a different type: there headerBinding is an
	 * AdBannerBinding, here it is an ToolbarBinding.
	 */
	public final ToolbarBinding headerBinding;

	/**
	 * Private, so bind is the only caller and every instance holds views that passed its checks.
	 * Arguments are positional: twenty MathView parameters sit side by side, so swapping two of
	 * them in the call inside bind still compiles but puts each formula in the wrong field. The
	 * parameter order differs from the field order, and the call must follow the parameters.
	 */
	private QuestionBinding2(CoordinatorLayout rootView, ToolbarBinding headerBinding, ImageButton closeButton,
			MaterialButton submitButton, TextView titleText, MathView formulaView1, MathView formulaView2,
			MathView formulaView3, MathView formulaView4, MathView formulaView5, MathView formulaView6,
			MathView formulaView7, MathView formulaView8, MathView formulaView9, MathView formulaView10,
			MathView formulaView11, MathView formulaView12, MathView formulaView13, MathView formulaView14,
			MathView formulaView15, MathView formulaView16, MathView formulaView17, MathView formulaView18,
			MathView formulaView19, MathView formulaView20, ImageView imageView, TextInputEditText answerInput1,
			TextInputEditText answerInput2, TextInputLayout answerLayout1, TextInputLayout answerLayout2,
			LinearLayout rowLayout1, LinearLayout rowLayout2, LinearLayout rowLayout3, NestedScrollView scrollView,
			LinearLayout contentLayout) {
		// Every final field must be assigned exactly once in this body, or the class does not
		// compile.
		this.rootView = rootView;
		this.headerBinding = headerBinding;
		this.closeButton = closeButton;
		this.submitButton = submitButton;
		this.titleText = titleText;
		this.formulaView1 = formulaView1;
		this.formulaView2 = formulaView2;
		this.formulaView3 = formulaView3;
		this.formulaView4 = formulaView4;
		this.formulaView5 = formulaView5;
		this.formulaView6 = formulaView6;
		this.formulaView7 = formulaView7;
		this.formulaView8 = formulaView8;
		this.formulaView9 = formulaView9;
		this.formulaView10 = formulaView10;
		this.formulaView11 = formulaView11;
		this.formulaView12 = formulaView12;
		this.formulaView13 = formulaView13;
		this.formulaView14 = formulaView14;
		this.formulaView15 = formulaView15;
		this.formulaView16 = formulaView16;
		this.formulaView17 = formulaView17;
		this.formulaView18 = formulaView18;
		this.formulaView19 = formulaView19;
		this.formulaView20 = formulaView20;
		this.imageView = imageView;
		this.answerInput1 = answerInput1;
		this.answerInput2 = answerInput2;
		this.answerLayout1 = answerLayout1;
		this.answerLayout2 = answerLayout2;
		this.rowLayout1 = rowLayout1;
		this.rowLayout2 = rowLayout2;
		this.rowLayout3 = rowLayout3;
		this.scrollView = scrollView;
		this.contentLayout = contentLayout;
	}

	// Resolves every child view; throws naming the first missing ID.
	public static QuestionBinding2 bind(View view) {
		// Declared without a value: it is written only in the else branch of a failed lookup, and
		// every path that does not return passes through one such branch, which is what lets the
		// compiler accept its use in the throw below.
		int maxId;
		// id holds the ID of the lookup in progress and is overwritten before each one, so when a
		// check fails it still names the view just missed; if R.id.formulaView7 were absent, the
		// else branch under that check would copy R.id.formulaView7 into maxId.
		int id = R.id.contentBar;
		// ViewBindings.findChildViewById returns null when no descendant of view carries the ID,
		// and that null is the only condition each step tests.
		View headerView = ViewBindings.findChildViewById(view, id);
		if (headerView != null) {
			// The nested binding is built as soon as its root is found, before any other ID is
			// checked, so an exception thrown inside ToolbarBinding.bind reaches the caller
			// instead of this method's own message.
			ToolbarBinding headerBinding = ToolbarBinding.bind(headerView);

			id = R.id.closeButton2;
			ImageButton closeButton = ViewBindings.findChildViewById(view, id);
			if (closeButton != null) {
				id = R.id.submitButton2;
				MaterialButton submitButton = ViewBindings.findChildViewById(view, id);
				if (submitButton != null) {
					id = R.id.descriptionText;
					TextView titleText = ViewBindings.findChildViewById(view, id);
					if (titleText != null) {
						// The twelve formula IDs from here run consecutively (R.id.formulaView1 to
						// R.id.formulaView12). The last eight jump (R.id.formulaView13, R.id.formulaFour, R.id.formulaView15 and
						// onward), so a loop over one ID range would not reproduce these lookups.
						id = R.id.formulaView1;
						MathView formulaView1 = ViewBindings.findChildViewById(view, id);
						if (formulaView1 != null) {
							id = R.id.formulaView2;
							MathView formulaView2 = ViewBindings.findChildViewById(view, id);
							if (formulaView2 != null) {
								id = R.id.formulaView3;
								MathView formulaView3 = ViewBindings.findChildViewById(view, id);
								if (formulaView3 != null) {
									id = R.id.formulaView4;
									MathView formulaView4 = ViewBindings.findChildViewById(view, id);
									if (formulaView4 != null) {
										id = R.id.formulaView5;
										MathView formulaView5 = ViewBindings.findChildViewById(view, id);
										if (formulaView5 != null) {
											id = R.id.formulaView6;
											MathView formulaView6 = ViewBindings.findChildViewById(view, id);
											if (formulaView6 != null) {
												id = R.id.formulaView7;
												MathView formulaView7 = ViewBindings.findChildViewById(view, id);
												if (formulaView7 != null) {
													id = R.id.formulaView8;
													MathView formulaView8 = ViewBindings.findChildViewById(view, id);
													if (formulaView8 != null) {
														id = R.id.formulaView9;
														MathView formulaView9 = ViewBindings.findChildViewById(view, id);
														if (formulaView9 != null) {
															id = R.id.formulaView10;
															MathView formulaView10 = ViewBindings.findChildViewById(view, id);
															if (formulaView10 != null) {
																id = R.id.formulaView11;
																MathView formulaView11 = ViewBindings.findChildViewById(view, id);
																if (formulaView11 != null) {
																	id = R.id.formulaView12;
																	MathView formulaView12 = ViewBindings.findChildViewById(view, id);
																	if (formulaView12 != null) {
																		id = R.id.formulaView13;
																		MathView formulaView13 = ViewBindings.findChildViewById(view, id);
																		if (formulaView13 != null) {
																			id = R.id.formulaFour;
																			// The local is named formulaView14 so it fills the
																			// fourteenth formula slot in the constructor call,
																			// whatever its ID is called.
																			MathView formulaView14 = ViewBindings.findChildViewById(view, id);
																			if (formulaView14 != null) {
																				id = R.id.formulaView15;
																				MathView formulaView15 = ViewBindings.findChildViewById(view, id);
																				if (formulaView15 != null) {
																					id = R.id.formulaView16;
																					MathView formulaView16 = ViewBindings.findChildViewById(view, id);
																					if (formulaView16 != null) {
																						id = R.id.formulaView17;
																						MathView formulaView17 = ViewBindings.findChildViewById(view, id);
																						if (formulaView17 != null) {
																							id = R.id.formulaView18;
																							MathView formulaView18 = ViewBindings.findChildViewById(view, id);
																							if (formulaView18 != null) {
																								id = R.id.formulaView19;
																								MathView formulaView19 = ViewBindings.findChildViewById(view, id);
																								if (formulaView19 != null) {
																								// Indentation stops growing from here, yet each if
																								// below still nests inside the one before it, as the
																								// long run of closing else branches shows; when
																								// adding or removing a lookup, count braces and add
																								// or drop its matching else.
																								id = R.id.formulaView20;
																								MathView formulaView20 = ViewBindings.findChildViewById(view, id);
																								if (formulaView20 != null) {
																								id = R.id.imageView2;
																								ImageView imageView = ViewBindings.findChildViewById(view, id);
																								if (imageView != null) {
																								id = R.id.answerInput1Input;
																								TextInputEditText answerInput1 = ViewBindings.findChildViewById(view, id);
																								if (answerInput1 != null) {
																								id = R.id.answerInput2;
																								TextInputEditText answerInput2 = ViewBindings.findChildViewById(view, id);
																								if (answerInput2 != null) {
																								id = R.id.answerLayout1Layout;
																								TextInputLayout answerLayout1 = ViewBindings.findChildViewById(view, id);
																								if (answerLayout1 != null) {
																								id = R.id.answerLayout2;
																								TextInputLayout answerLayout2 = ViewBindings.findChildViewById(view, id);
																								if (answerLayout2 != null) {
																								id = R.id.rowLayout1;
																								LinearLayout rowLayout1 = ViewBindings.findChildViewById(view, id);
																								if (rowLayout1 != null) {
																								id = R.id.rowLayout2;
																								LinearLayout rowLayout2 = ViewBindings.findChildViewById(view, id);
																								if (rowLayout2 != null) {
																								id = R.id.rowLayout3;
																								LinearLayout rowLayout3 = ViewBindings.findChildViewById(view, id);
																								if (rowLayout3 != null) {
																								id = R.id.layoutAdContent;
																								NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
																								if (scrollView != null) {
																								id = R.id.bottomLayout;
																								LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
																								if (contentLayout != null) {
																											// Reached only after all 34 lookups succeed; the
																											// cast throws ClassCastException when the root is
																											// not a CoordinatorLayout, so that mismatch is
																											// reported only after every child check.
																											return new QuestionBinding2((CoordinatorLayout) view, headerBinding, closeButton,
																													submitButton, titleText, formulaView1, formulaView2,
																													formulaView3, formulaView4, formulaView5, formulaView6,
																													formulaView7, formulaView8, formulaView9, formulaView10,
																													formulaView11, formulaView12, formulaView13, formulaView14,
																													formulaView15, formulaView16, formulaView17, formulaView18,
																													formulaView19, formulaView20, imageView, answerInput1,
																													answerInput2, answerLayout1, answerLayout2, rowLayout1,
																													rowLayout2, rowLayout3, scrollView, contentLayout);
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

		// getResourceName turns the failed integer ID into its full resource name (package, type
		// and entry), so the message points at the exact view.
		throw new NullPointerException("Missing required view with ID: ".concat(
				view.getResources().getResourceName(maxId)));
	}

	/**
	 * Creates a fresh question2 layout and returns its binding; parent may be null only when
	 * attachToParent is false, because it is dereferenced when attaching.
	 */
	public static QuestionBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// attachToRoot is false so inflate returns the layout's own root; with true it would
		// return parent, and bind would then search and cast the wrong view. Passing parent still
		// lets the root receive layout parameters suited to it.
		View root = inflater.inflate(R.layout.question2, parent, false);
		if (attachToParent) {
			// Attached by hand, since inflate was told not to attach, and before bind runs.
			parent.addView(root);
		}
		// A missing view surfaces here as the NullPointerException from bind, so inflate never
		// returns a partly filled binding.
		return bind(root);
	}

	/**
	 * Returns the same view that bind received, which is the inflated layout root when built
	 * through inflate.
	 */
	public CoordinatorLayout getRoot() {
		return rootView;
	}

}
