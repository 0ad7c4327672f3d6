/*
 * Key exchange screen that only routes: it shows a title, a toolbar menu and two rows, and sends
 * each click to another screen, the host activity or back. onAttach stores the host activity as
 * OnFragmentInteractionListener and onCreateView stores the DetailPanelBinding. onViewCreated then
 * wires the toolbar, scroll view and rows to listener objects built with this fragment. The static
 * helpers take the fragment as an argument and handle menu clicks, back navigation, bottom inset
 * padding, toolbar-title toggling on scroll, and navigation to the guide and info screens.
 */
package com.beltalia.michael.crypto.ui.views.sct;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.DetailPanelBinding;
import callbacks.OnFragmentInteractionListener;
import navigation.NavigationHelper;
import app.billing.FragmentTransitions;
import app.sct.listeners.KeyExchangeClickListener;
import app.sct.listeners.SctKeyExchangeClickListener;
import app.sct.listeners.SctKeyExchangeCloseClickListener;
import app.sct.listeners.SctKeyExchangeInsetsListener;
import app.sct.listeners.SctKeyExchangeMenuListener;
import app.sct.listeners.SctKeyExchangeScrollListener;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

/**
 * mListener is set in onAttach and binding in onCreateView; the static helpers read both directly
 * and fail with UninitializedPropertyAccessException if called earlier.
 */
public final class SctKeyExchangeFragment extends Fragment {
    private OnFragmentInteractionListener mListener;
    private DetailPanelBinding binding;

    @Override
    public void onAttach(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.onAttach(activity);

        try {
            // The cast fails unless the host activity implements OnFragmentInteractionListener;
            // the rethrown exception names the activity in its message.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement" +
                    " OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireContext() is usable here because onCreate runs after onAttach; the event carries
        // an empty parameter bundle.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_sct_keyex", new Bundle());

        FragmentTransitions.Transitions transitions = FragmentTransitions.instance;
        transitions.applySlideHorizontal(this);
        transitions.setVerticalAnimations(this, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        DetailPanelBinding inflate = DetailPanelBinding.inflate(inflater, container, false);
        binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        DetailPanelBinding detailPanelBinding = binding;
        if (detailPanelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailPanelBinding = null;
        }  detailPanelBinding.headerBinding.titleText.setText(R.string.key_exchange);

        detailPanelBinding.headerBinding.toolbar.setNavigationOnClickListener(new SctKeyExchangeClickListener(this));
        // R.menu.share_menu is inflated before the item listener is attached; handleMenuItem
        // reacts only to menu_settings.
        detailPanelBinding.headerBinding.toolbar.inflateMenu(R.menu.share_menu);
        detailPanelBinding.headerBinding.toolbar.setOnMenuItemClickListener(new SctKeyExchangeMenuListener(this));

        View.OnApplyWindowInsetsListener insetsListener = new SctKeyExchangeInsetsListener();
        detailPanelBinding.scrollView.setOnApplyWindowInsetsListener(insetsListener);
        detailPanelBinding.scrollView.setOnScrollChangeListener(new SctKeyExchangeScrollListener(this));
        detailPanelBinding.secondRow.setOnClickListener(new SctKeyExchangeCloseClickListener(this));
        detailPanelBinding.firstRow.setOnClickListener(new KeyExchangeClickListener(this));
    }

    /**
     * Acts only on menu_settings, asking the host activity to open the screen named "sct_keyex";
     * any other item id does nothing. mListener must already be set by onAttach.
     */
    public static final boolean handleMenuItem(SctKeyExchangeFragment fragment, MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId == com.beltalia.michael.crypto.R.id.menu_settings) {
            OnFragmentInteractionListener onFragmentInteractionListener = fragment.mListener;
            if (onFragmentInteractionListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mListener");
                onFragmentInteractionListener = null;
            }
            onFragmentInteractionListener.openScreen("sct_keyex");
        }
        return false;
    }

    /**
     * Pops the top destination of the enclosing NavController; the boolean result is ignored, so
     * nothing more happens if there was nothing to pop.
     */
    public static final void navigateBack(SctKeyExchangeFragment fragment, View view) {
        NavController navController = NavHostFragment.Companion.findNavController(fragment);
        navController.popBackStack();
    }

    /**
     * Left, top and right padding become 0 and bottom equals the system window bottom inset, e.g.
     * an inset of 48 px gives (0, 0, 0, 48). The same insets object is returned unconsumed.
     */
    public static final WindowInsets applyBottomPadding(View v, WindowInsets insets) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(insets, "insets");
        int systemBottom = insets.getSystemWindowInsetBottom();
        v.setPadding(0, 0, 0, systemBottom);
        return insets;
    }

    /**
     * Hides the toolbar title while the content's own titleText is visible on
     * screen. Shows it again (0) once that text scrolls fully out. The two views share the name
     * titleText but belong to different bindings.
     */
    public static final void updateScrollButtonVisibility(SctKeyExchangeFragment fragment,
                                                          View v, int x, int y, int oldX, int oldY) {
        Intrinsics.checkNotNullParameter(v, "v");

        // rect starts as v's hit rectangle but is overwritten by getLocalVisibleRect, so only that
        // call's boolean result decides the branch.
        Rect rect = new Rect();
        v.getHitRect(rect);
        DetailPanelBinding detailPanelBinding = fragment.binding;
        DetailPanelBinding detailPanelBinding2 = null;
        if (detailPanelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailPanelBinding = null;
        }
        View titleTextView = detailPanelBinding.titleText;
        DetailPanelBinding detailPanelBinding3 = null;
        // true while any part of the content titleText is on screen; the header title is then
        // hidden to avoid showing the same heading twice.
        if (titleTextView.getLocalVisibleRect(rect)) {
            if (detailPanelBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                detailPanelBinding2 = detailPanelBinding;
            }
            detailPanelBinding2.headerBinding.titleText.setVisibility(View.GONE);
        } else {
            DetailPanelBinding detailPanelBinding4 = fragment.binding;
            if (detailPanelBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                detailPanelBinding3 = detailPanelBinding4;
            }
            detailPanelBinding3.headerBinding.titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Navigates by action id on the fragment's NavController without arguments; the action must
     * exist from this screen's destination for NavController to accept it.
     */
    public static final void openKeyExchangeGuide(SctKeyExchangeFragment fragment, View view) {
        NavController navController = FragmentKt.findNavController(fragment);
        NavigationHelper.navigate(navController, R.id.action_keyExchangeToolFragment_to_keyExchangeGuideFragment);
    }

    /**
     * Same pattern as openKeyExchangeGuide, using the info action instead; no arguments are
     * passed.
     */
    public static final void openKeyExchangeInfo(SctKeyExchangeFragment fragment, View view) {
        NavController navController = FragmentKt.findNavController(fragment);
        NavigationHelper.navigate(navController, R.id.action_keyExchangeToolFragment_to_keyExchangeInfoFragment);
    }
}
