/*
 * Shows a menu of analysis cards and, on a tap, swaps the selected tool's fragment into the host's
 * fragment container. onAttach requires the host activity to implement the listener interface,
 * because each selection is reported through logSelectFunction before the transaction.
 * onCreateView inflates the cards, resets shared host views (title, app bar, toolbar subtitle,
 * floating button) and binds each card to a key string. goToFunction turns that key into a new
 * fragment, its arguments and a back-stack name. Turning on the options menu lets
 * onCreateOptionsMenu hide three host menu items while this menu is shown.
 */
package com.beltalia.michael.cryptotools.menues;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.functions.BreakCaesarFragment;
import com.beltalia.michael.cryptotools.functions.DecodePemCertificateFragment;
import com.beltalia.michael.cryptotools.functions.DecodeRsaModulusFragment;
import com.beltalia.michael.cryptotools.functions.FactorizationFragment;
import com.beltalia.michael.cryptotools.functions.FindDivisorFragment;
import com.beltalia.michael.cryptotools.functions.FrequencyAnalysisFragment;
import com.beltalia.michael.cryptotools.functions.PrimeSearchFragment;

public class MenuAnalysisFragment extends Fragment {

	//Log_Variables
	private static final String FREQUENCY_ANALYSIS = "FA";
	/**
	 * Keys passed to goToFunction for the frequency analysis and Caesar cards; the other cards
	 * pass the literals "FAC", "DEC_RSA", "PS", "FD" and "DEC_PEM", which must match the case
	 * labels there exactly.
	 */
	private static final String BREAK_CAEASAR = "BC";

	CardView applyFa, applyBc, factorization, decodeRsa, primeSearch, findDivisor, decodePem;

	/**
	 * The host activity must implement this interface; goToFunction calls logSelectFunction with
	 * the chosen fragment's simple class name on each card tap.
	 */
	public interface OnFragmentInteractionListener {
		boolean isLoggingEnabled();
		void logSelectFunction(String function);
	}

	MenuAnalysisFragment.OnFragmentInteractionListener mListener;

	/**
	 * Casting at attach time, rather than on first use, makes a host without the interface fail as
	 * soon as the fragment is attached, with a message naming the activity.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mListener = (MenuAnalysisFragment.OnFragmentInteractionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_menu_analysis, container, false);
		getActivity().setTitle(getString(R.string.title_analysis));
		// These lookups search the activity's layout, not the view inflated above, so the host
		// must contain views with these ids. Each time this menu is created, the app bar is
		// expanded, the subtitle cleared and the floating button hidden.
		NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
		scrollView.setNestedScrollingEnabled(true);
		AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
		appBarLayout.setExpanded(true, true);
		appBarLayout.setElevation(16);
		Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
		toolbar.setSubtitle(null);
		FloatingActionButton fabMSimple = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
		fabMSimple.setVisibility(View.GONE);

		applyFa = (CardView) v.findViewById(R.id.cardview_frequency_analysis);
		applyBc = (CardView) v.findViewById(R.id.cardview_break_caesar);
		factorization = (CardView) v.findViewById(R.id.cardview_factorization);
		decodeRsa = (CardView) v.findViewById(R.id.cardview_decode_rsa);
		primeSearch = (CardView) v.findViewById(R.id.cardview_prime_search);
		findDivisor = (CardView) v.findViewById(R.id.cardview_find_divisor);
		decodePem = (CardView) v.findViewById(R.id.cardview_decode_pem_cert);

		applyFa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToFunction(FREQUENCY_ANALYSIS);
			}
		});

		applyBc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToFunction(BREAK_CAEASAR);
			}
		});

		factorization.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToFunction("FAC");
			}
		});

		decodeRsa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToFunction("DEC_RSA");
			}
		});

		primeSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToFunction("PS");
			}
		});

		findDivisor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToFunction("FD");
			}
		});

		decodePem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goToFunction("DEC_PEM");
			}
		});
		// Without this call the framework would not call onCreateOptionsMenu below, and the host's
		// analysis, favorite and info items would stay visible.
		setHasOptionsMenu(true);
		return v;
	}

	/**
	 * Main method that switches between diffrent functions.
	 * It also adds a NEW instance of a Fragment to BackStack
	 * with the SimpleName of the replacing fragment (this Function).
	 * @param sender String which represents the calling function.
	 */
	private void goToFunction(String sender) {
		Fragment fragment = null;
		String TAG = "";
		Bundle args = new Bundle();
		// Only some keys carry arguments: frequency analysis gets "input" set to null, and
		// factorization and RSA modulus decoding get "setMod" false; the other tools receive an
		// empty bundle.
		switch (sender) {
			case FREQUENCY_ANALYSIS:
				fragment = new FrequencyAnalysisFragment();
				TAG = FrequencyAnalysisFragment.class.getSimpleName();
				args.putString("input", null);
				break;
			case BREAK_CAEASAR:
				fragment = new BreakCaesarFragment();
				TAG = BreakCaesarFragment.class.getSimpleName();
				break;
			case "FAC":
				args.putBoolean("setMod", false);
				fragment = new FactorizationFragment();
				TAG = FactorizationFragment.class.getSimpleName();
				break;
			case "DEC_RSA":
				args.putBoolean("setMod", false);
				fragment = new DecodeRsaModulusFragment();
				TAG = DecodeRsaModulusFragment.class.getSimpleName();
				break;
			case "DEC_PEM":
				fragment = new DecodePemCertificateFragment();
				TAG = DecodePemCertificateFragment.class.getSimpleName();
				break;
			case "PS":
				fragment = new PrimeSearchFragment();
				TAG = PrimeSearchFragment.class.getSimpleName();
				break;
			case "FD":
				fragment = new FindDivisorFragment();
				TAG = FindDivisorFragment.class.getSimpleName();
				break;
		}
		// The listener is told the tool's simple class name before the transaction is committed.
		mListener.logSelectFunction(TAG);
		fragment.setArguments(args);
		// Each tap replaces the container's fragment with a fresh instance and records the step on
		// the back stack under that fragment's simple class name, so Back returns to this menu.
		getFragmentManager()
				.beginTransaction()
				.setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
				.replace(R.id.fragment, fragment)
				.addToBackStack(fragment.getClass().getSimpleName())
				.commit();
	}

	/**
	 * Handles the effects when a {@link Menu} is created.
	 * Set the visibility from buttons to disable.
	 * @param menu The options menu in which you place your items.
	 * @param inflater Places items in the action bar based on attr values.
	 * 		           Used by Activities to inflate the options menu
	 *                 and by Fragments to inflate their corresponding items to add to the options menu.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// findItem reads the host's menu and inflates nothing here, so these three ids must
		// already be in the activity's menu; disabling them as well as hiding them keeps them from
		// firing while this menu is shown.
		MenuItem analysis = menu.findItem(R.id.action_analysis);
		MenuItem favorite = menu.findItem(R.id.action_favorite);
		MenuItem info = menu.findItem(R.id.action_info);
		analysis.setEnabled(false).setVisible(false);
		favorite.setEnabled(false).setVisible(false);
		info.setEnabled(false).setVisible(false);
		super.onCreateOptionsMenu(menu, inflater);
	}

}
