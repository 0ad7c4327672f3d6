package com.beltalia.michael.cryptotools.menues;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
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
import com.beltalia.michael.cryptotools.functions.DiffieHellmanFragment;
import com.beltalia.michael.cryptotools.functions.DsaFragment;
import com.beltalia.michael.cryptotools.functions.ElGamalFragment;
import com.beltalia.michael.cryptotools.functions.FiatShamirFragment;
import com.beltalia.michael.cryptotools.functions.RsaFragment;

/**
 * The AsymmetricMenu offers the possibility to select a cryptographic function.
 */
public class MenuAsymmetricFragment extends Fragment {

	/**
	 * Same contract as the analysis menu. The host activity must implement this or onAttach
	 * throws.
	 */
	public interface OnFragmentInteractionListener {
		boolean isLoggingEnabled();
		void logSelectFunction(String function);
	}

	MenuAsymmetricFragment.OnFragmentInteractionListener mListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mListener = (MenuAsymmetricFragment.OnFragmentInteractionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	CardView rsa, dh, dsa, elgamal, fiatshamir;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_menu_asymmetric, container, false);
		getActivity().setTitle(getString(R.string.asymmettric_methods));
		// Depends on the host layout providing nested_scroll_view, appbar, toolbar and fab_simple
		// when this view is created.
		NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
		scrollView.setNestedScrollingEnabled(true);
		AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
		appBarLayout.setExpanded(true, true);
		appBarLayout.setElevation(16);
		Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
		toolbar.setSubtitle(null);
		FloatingActionButton fabMSimple = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
		fabMSimple.setVisibility(View.GONE);

		rsa = (CardView) v.findViewById(R.id.menu_fragment_item_rsa);
		dh = (CardView) v.findViewById(R.id.menu_fragment_item_dh);
		dsa = (CardView) v.findViewById(R.id.cardview_dsa);
		elgamal = (CardView) v.findViewById(R.id.cardview_elgamal);

		rsa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToFunction("RSA");
			}
		});

		dh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToFunction("DH");
			}
		});

		dsa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToFunction("DSA");
			}
		});

		elgamal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToFunction("ElGamal");
			}
		});

		// Needed so onCreateOptionsMenu below runs and hides the host's menu items.
		setHasOptionsMenu(true);
		return v;
	}

	/**
	 * Main method that switches between diffrent functions.
	 * It also adds a NEW instance of a Fragment to BackStack
	 * with the SimpleName of the replacing fragment (this Function).
	 * @param function String which represents the calling function.
	 */
	private void goToFunction(String function) {
		Fragment fragment = null;
		// The function name is mapped to a class and instantiated reflectively. Each fragment
		// class therefore needs a public no-argument constructor.
		Class fragmentClass = null;
		switch (function) {
			case "RSA":
				fragmentClass = RsaFragment.class;
				break;
			case "DH":
				fragmentClass = DiffieHellmanFragment.class;
				break;
			case "DSA":
				fragmentClass = DsaFragment.class;
				break;
			case "ElGamal":
				fragmentClass = ElGamalFragment.class;
				break;
			case "FiatShamir":
				fragmentClass = FiatShamirFragment.class;
				break;
		}
		try {
			fragment = (Fragment) fragmentClass.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The logged name and the back stack entry name are both the class's simple name.
		mListener.logSelectFunction(fragmentClass.getSimpleName());

		FragmentManager fragmentManager = getFragmentManager();
		// Replaces the container and adds the transaction to the back stack so back returns here.
		// Unlike the analysis menu, no arguments are set on the fragment.
		fragmentManager.beginTransaction()
				.setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
				.replace(R.id.fragment, fragment)
				.addToBackStack(fragmentClass.getSimpleName())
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
		// Hides and disables the host's analysis, favorite and info items while this menu is
		// shown.
		MenuItem analysis = menu.findItem(R.id.action_analysis);
		MenuItem favorite = menu.findItem(R.id.action_favorite);
		MenuItem info = menu.findItem(R.id.action_info);
		analysis.setEnabled(false).setVisible(false);
		favorite.setEnabled(false).setVisible(false);
		info.setEnabled(false).setVisible(false);
		super.onCreateOptionsMenu(menu, inflater);
	}
}
