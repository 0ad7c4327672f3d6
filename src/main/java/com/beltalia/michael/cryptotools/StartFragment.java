/*
 * Home screen fragment that builds optional cards (a favorites list, secure-communication
 * shortcuts, and upgrade and test cards) inside the host activity's shared scroll view. Taps
 * either replace the current fragment on the back stack or start other activities. The host
 * activity must implement OnFragmentInteractionListener; onAttach stores it in mListener, and
 * every logging, settings and QR-scan call goes through it. Which cards appear comes from the
 * Bundle returned by getWidgetSettings, read in onCreateView and again on every onResume via
 * refreshWidgets, so changed settings apply when the screen returns. The favorites card keeps
 * recyclerView, noFavLayout and adapter as shared state; these stay null until setWidgetFav has
 * run, and refreshFavorites checks for that before reloading from FavoritesDatabase.
 */
package com.beltalia.michael.cryptotools;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.cryptotools.config.Constants;
import com.beltalia.michael.cryptotools.data.Favorite;
import com.beltalia.michael.cryptotools.data.FavoritesDatabase;
import com.beltalia.michael.cryptotools.functions.MathEulerFragment;
import com.beltalia.michael.cryptotools.functions.MathGcdFragment;
import com.beltalia.michael.cryptotools.functions.MathPrimeFragment;
import com.beltalia.michael.cryptotools.infoPages.InfoPageActivity;
import com.beltalia.michael.cryptotools.menues.MathActivity;
import com.beltalia.michael.cryptotools.sct.SctAesFragment;
import com.beltalia.michael.cryptotools.sct.SctAuthFragment;
import com.beltalia.michael.cryptotools.sct.SctKeyExchangeFragment;
import com.beltalia.michael.cryptotools.support.FavoriteAdapter;
import com.beltalia.michael.cryptotools.userInteraction.ConfirmDeleteFavoriteDialog;

import java.util.ArrayList;

public class StartFragment extends Fragment implements FavoriteAdapter.OnClickListener{

    /**
     * Root view from onCreateView; the setWidget methods find their child views in it, so they
     * must only run after it has been inflated.
     */
    private View v;
    /**
     * Host activity cast in onAttach; it is already used inside onCreateView, which the framework
     * calls after onAttach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Replaced by a new adapter holding a fresh favorites list on each setWidgetFav and
     * refreshFavorites call, rather than updated in place.
     */
    FavoriteAdapter adapter;
    RecyclerView recyclerView;
    LinearLayout noFavLayout;
    ImageButton favMenu;
    PopupMenu popup;

    /**
     * Cards declared in fragment_start; each setWidget method turns its card VISIBLE and
     * hideWidget turns it GONE.
     */
    CardView widgetFav, widgetMath, widgetSct, widgetUpgrade, widgetTest;
    LinearLayout layoutMathPrime, layoutMathGcd, layoutMathEuler;
    LinearLayout layoutAuth, layoutKeyEx, layoutEnc;
    ImageButton sctInfo;

    /**
     * Request code for the camera permission; onRequestPermissionsResult matches on it and passes
     * it on to scanQrCode.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 1;

    /**
     * Contract the host activity must fulfil: analytics logging, entering test mode, starting a QR
     * scan and supplying the per-card visibility settings.
     */
    public interface OnFragmentInteractionListener {
        boolean isLoggingEnabled();
        void logMathWidgetUsage(String name);
        void logSelectFunction(String function);
        void logInfoPageUsage(String page);
        void enableTestMode();
        void scanQrCode(int id);
        Bundle getWidgetSettings();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_start, container, false);

        // These lookups reach into the host activity's layout, not this fragment's, and assume
        // those ids exist there; otherwise findViewById returns null and the next call throws.
        NestedScrollView nestedScrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        nestedScrollView.setNestedScrollingEnabled(true);

        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true,true);
        appBarLayout.setElevation(16.0F);

        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setSubtitle(null);

        FloatingActionButton fab = (FloatingActionButton)getActivity().findViewById(R.id.fab_simple);
        // The start screen uses no floating action button, so both FAB styles the activity offers
        // are hidden.
        fab.setVisibility(View.GONE);

        LinearLayout fabLayout = (LinearLayout)getActivity().findViewById(R.id.layout_proceed_fab_style);
        fabLayout.setVisibility(View.GONE);

        widgetFav = (CardView)v.findViewById(R.id.widget_fav);
        widgetMath = (CardView)v.findViewById(R.id.widget_math);
        widgetSct = (CardView)v.findViewById(R.id.widget_sct);
        widgetUpgrade = (CardView)v.findViewById(R.id.widget_uprgrade);
        widgetTest = (CardView)v.findViewById(R.id.widget_test);

        // The test card clears the pro flag before asking the host to enter test mode, so test
        // mode starts from the non-pro state.
        widgetTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.isProVersion = false;
                mListener.enableTestMode();
            }
        });

        // Bundle.getBoolean returns false for a missing key, so a card whose setting is absent is
        // not set up here.
        Bundle settings = mListener.getWidgetSettings();

        boolean showFav = settings.getBoolean("widgetFavorites");
        boolean showMath = settings.getBoolean("widgetMath");
        boolean showSct = settings.getBoolean("widgetSct");

        // Only cards switched on are set up here; hiding the others is left to refreshWidgets,
        // which onResume runs after the view is created.
        if (showFav) setWidgetFav();
        if (showSct) setWidgetSct();


        // The title follows the static pro flag; onResume repeats the same check so the title
        // tracks later changes to Constants.isProVersion.
        if (Constants.isProVersion == false){
            getActivity().setTitle(getString(R.string.app_name));
        } else {
            getActivity().setTitle(getString(R.string.app_name_pro));
        }

        // Opens the upgrade screen as a back-stack entry so Back returns here. It logs a Firebase
        // SELECT_CONTENT event with the fragment's simple name as the item category and records
        // the same name through MainActivity.setNav.
        widgetUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
                        .replace(R.id.fragment, new UpgradeCryptoFragment())
                        .addToBackStack(UpgradeCryptoFragment.class.getSimpleName())
                        .commit();

                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, UpgradeCryptoFragment.class.getSimpleName());
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                MainActivity.setNav(UpgradeCryptoFragment.class.getSimpleName());
            }
        });

        // The math card is hidden here whatever showMath holds; setWidgetMath is the only code
        // that makes it visible.
        widgetMath.setVisibility(View.GONE);

        // Needed for the framework to call onCreateOptionsMenu below for this fragment.
        setHasOptionsMenu(true);
        return v;
    }

    /**
     * Runs after onCreateView and on every return to this screen, bringing the title, upgrade
     * card, favorites list and card visibility in line with the current flag, database and
     * settings. In the pro case the upgrade card keeps whatever visibility it already had.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Constants.isProVersion == false){
            getActivity().setTitle(getString(R.string.app_name));
            widgetUpgrade.setVisibility(View.VISIBLE);
        } else {
            getActivity().setTitle(getString(R.string.app_name_pro));
        }

        // refresh favorites and widgets
        refreshFavorites(0);
        refreshWidgets();
    }

    /**
     * Shows the favorites overflow menu anchored to the tapped button. Delete all removes every
     * stored favorite one id at a time, or only shows a toast when there are none. It returns true
     * to mark the item as handled; any other item returns false.
     */
    private void inflateFavoriteMenu(View v){
        // connecting popup with a style
        Context wrapper = new ContextThemeWrapper(getActivity(), R.style.PopUpMenu);

        // linking popup to the layout view
        popup = new PopupMenu(wrapper, v);

        // inflate the menu
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_favorite, popup.getMenu());
        popup.show();

        // whenever an entry is clicked this call will be executed
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.delete_all:

                        FavoritesDatabase database = new FavoritesDatabase(getActivity());
                        ArrayList<Favorite> favorites = database.getAllFavorites();


                        if (favorites.size() == 0){
                            Toast.makeText(getActivity(), getString(R.string.file_none_available), Toast.LENGTH_SHORT).show();
                        } else {
                            for (Favorite f : favorites){
                                database.deleteFavorite(f.getId());
                            }
                            Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.file_all_deleted), Snackbar.LENGTH_SHORT).show();
                            // Calling onResume directly reruns refreshFavorites and
                            // refreshWidgets, so the emptied list and the placeholder appear at
                            // once.
                            onResume();
                        }
                        return true;
                    default:
                }
                return false;
            }
        });
    }

    /**
     * Reloads all favorites from the database into a new adapter. It returns at once when the
     * favorites card was never set up, since only setWidgetFav assigns recyclerView and
     * noFavLayout. The placeholder is made visible when the list comes back empty.
     */
    public void refreshFavorites(int pos){
        if (recyclerView == null || noFavLayout == null) return;
        FavoritesDatabase database = new FavoritesDatabase(getActivity());
        ArrayList<Favorite> favorites = database.getAllFavorites();

        // allocate the adapter to the recyclerview
        adapter = new FavoriteAdapter(favorites, this);
        recyclerView.setAdapter(adapter);

        if (favorites.size() == 0) {
            noFavLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from FavoriteAdapter; passes the given string to ConfirmDeleteFavoriteDialog under
     * the key favorite and shows the dialog with the tag confirmDelete.
     */
    @Override
    public void openDeleteDialog(String favorite) {
        ConfirmDeleteFavoriteDialog dialog = new ConfirmDeleteFavoriteDialog();

        Bundle args = new Bundle();
        args.putString("favorite", favorite);

        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "confirmDelete");
    }

    /**
     * Opens the info page activity with callingFragment set to sct; any result comes back under
     * the request code InfoPageActivity.ID.
     */
    private void goToSctInfo(){
        Intent intent = new Intent(getActivity(), InfoPageActivity.class);
        intent.putExtra("callingFragment", "sct");
        startActivityForResult(intent, InfoPageActivity.ID);
    }

    /**
     * Opens MathActivity in widget mode with the requested function name, using request code 123.
     */
    private void goToMath(String function){
        Intent intent = new Intent(getActivity(), MathActivity.class);
        intent.putExtra("widget", true);
        intent.putExtra("function", function);
        startActivityForResult(intent, 123);
    }

    /**
     * FavoriteAdapter callbacks are handed straight to the host listener.
     */
    @Override
    public boolean isLoggingEnabled(){
        return mListener.isLoggingEnabled();
    }

    @Override
    public void logSelectFunction(String type){
         mListener.logSelectFunction(type);
    }

    /**
     * Set up the favorites widget.
     */
    private void setWidgetFav(){
        // handles the menu
        favMenu = (ImageButton) v.findViewById(R.id.fav_menu);
        // The popup is anchored to the clicked menu button, so that view is passed on.
        favMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inflateFavoriteMenu(v);
            }
        });

        // placeholder shown when no favorites are available
        noFavLayout = (LinearLayout) v.findViewById(R.id.no_fav_layout);

        // retrieve the saved favorites from the database
        FavoritesDatabase database = new FavoritesDatabase(getActivity());

        ArrayList<Favorite> favorites = database.getAllFavorites();
        ArrayList<String> items = new ArrayList<>();


        for (Favorite f : favorites){
            items.add(f.getName());
        }

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
        // Vertical scrolling is switched off here and in the layout manager below, so the list
        // lays out every row at full height and the host's NestedScrollView scrolls the whole
        // screen.
        recyclerView.setNestedScrollingEnabled(false);


        // display the data in a vertical list
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);

        // adapter handles click-events in the list
        adapter = new FavoriteAdapter(favorites, this);
        recyclerView.setAdapter(adapter);

        if (favorites.size() == 0) {
            noFavLayout.setVisibility(View.VISIBLE);
        }

        // Shown last, once the list and placeholder are in place. This method runs again on every
        // onResume via refreshWidgets and rebinds the listener and adapter each time.
        widgetFav.setVisibility(View.VISIBLE);
    }

    /**
     * Set up the mathematical functions widget.
     */
    private void setWidgetMath(){

        layoutMathPrime = (LinearLayout) v.findViewById(R.id.layout_math_prime);
        layoutMathGcd = (LinearLayout) v.findViewById(R.id.layout_math_gcd);
        layoutMathEuler = (LinearLayout) v.findViewById(R.id.layout_math_euler);

        // Each math row replaces the current fragment with its function screen on the back stack,
        // logs a fixed label through the host and sets navigation to MenuMathFragment.
        layoutMathPrime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
                        .replace(R.id.fragment, new MathPrimeFragment())
                        .addToBackStack(MathPrimeFragment.class.getSimpleName())
                        .commit();

                mListener.logMathWidgetUsage("Primzahltest");
                MainActivity.setNav("MenuMathFragment");
            }
        });

        layoutMathGcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
                        .replace(R.id.fragment, new MathGcdFragment())
                        .addToBackStack(MathGcdFragment.class.getSimpleName())
                        .commit();

                mListener.logMathWidgetUsage("GGT");
                MainActivity.setNav("MenuMathFragment");
            }
        });

        layoutMathEuler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
                        .replace(R.id.fragment, new MathEulerFragment())
                        .addToBackStack(MathEulerFragment.class.getSimpleName())
                        .commit();

                mListener.logMathWidgetUsage("Euler");
                MainActivity.setNav("MenuMathFragment");
            }
        });

        widgetMath.setVisibility(View.VISIBLE);
    }

    /**
     * Set up the widget for various secure communication technologies (SCT).
     */
    private void setWidgetSct(){
        layoutAuth = (LinearLayout) v.findViewById(R.id.layout_scm_auth);
        layoutKeyEx = (LinearLayout) v.findViewById(R.id.layout_scm_key_ex);
        layoutEnc = (LinearLayout) v.findViewById(R.id.layout_scm_enc);

        // Each SCT row opens its fragment on the back stack and logs the fragment's simple name
        // only when the host has logging enabled; the info button further down logs without that
        // check.
        layoutEnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
                        .replace(R.id.fragment, new SctAesFragment())
                        .addToBackStack(SctAesFragment.class.getSimpleName())
                        .commit();

                if (mListener.isLoggingEnabled()) {
                    mListener.logSelectFunction(SctAesFragment.class.getSimpleName());
                }
            }
        });

        layoutAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
                        .replace(R.id.fragment, new SctAuthFragment())
                        .addToBackStack(SctAuthFragment.class.getSimpleName())
                        .commit();

                if (mListener.isLoggingEnabled()) {
                    mListener.logSelectFunction(SctAuthFragment.class.getSimpleName());
                }
            }
        });

        layoutKeyEx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
                        .replace(R.id.fragment, new SctKeyExchangeFragment())
                        .addToBackStack(SctKeyExchangeFragment.class.getSimpleName())
                        .commit();

                if (mListener.isLoggingEnabled()) {
                    mListener.logSelectFunction(SctKeyExchangeFragment.class.getSimpleName());
                }
            }
        });

        sctInfo = (ImageButton) v.findViewById(R.id.sct_info);
        sctInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSctInfo();
                mListener.logInfoPageUsage("SctInfoPage");
            }
        });

        widgetSct.setVisibility(View.VISIBLE);
    }

    /**
     * Hide single widget based on the destination position.
     * @param id the id of the widget to be hidden.
     *           0: Favorites
     *           1: Mathematical functions
     *           2: Various secure communication technologies (SCT)
     */
    private void hideWidget(int id){
        // Ids outside 0 to 2 match no case and change nothing.
        switch (id){
            case 0:
                widgetFav.setVisibility(View.GONE);
                break;
            case 1:
                widgetMath.setVisibility(View.GONE);
                break;
            case 2:
                widgetSct.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Refresh all of the widgets.
     */
    public void refreshWidgets(){
        // Same keys as in onCreateView; a missing key reads as false, which hides that card.
        Bundle settings = mListener.getWidgetSettings();

        boolean showFav = settings.getBoolean("widgetFavorites");
        boolean showMath = settings.getBoolean("widgetMath");
        boolean showSct = settings.getBoolean("widgetSct");

        if (showFav){
            setWidgetFav();
        } else {
            hideWidget(0);
        }
        // Both branches hide the math card, so it stays hidden whatever showMath holds.
        if (showMath){
            hideWidget(1);
        } else {
            hideWidget(1);
        }
        if (showSct){
            setWidgetSct();
        } else {
            hideWidget(2);
        }
    }

    /**
     * Set the upgrade widget.
     */
    public void setWidgetUpgrade(){
        // Only changes visibility; the card's click handler is set in onCreateView.
        widgetUpgrade.setVisibility(View.VISIBLE);
    }

    // region *** Callbacks ***

    private boolean haveCameraPermission() {
        // Below API 23 permissions are granted at install time, so this returns true; from 23 on
        // it asks the activity for the runtime CAMERA grant.
        return !(Build.VERSION.SDK_INT >= 23) || getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the camera request code is handled. A grant starts the QR scan through the host
        // with the same code; a denial or cancel does nothing.
        switch (requestCode) {
            case PERMISSION_REQUEST_CAMERA: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    mListener.scanQrCode(PERMISSION_REQUEST_CAMERA);
                }
            }
        }
    }

    /**
     * Uses the Activity overload. If the host does not implement the listener, it throws a
     * ClassCastException naming the activity here, before any mListener call can run.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        }
        catch (ClassCastException e){
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Adjusts items that already exist in the menu the host activity built. No findItem result is
     * checked for null, so those ids must be present. Favorite and analysis actions are hidden and
     * disabled; info and share are shown, and info gets a white icon.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        favorite.setVisible(false).setEnabled(false);

        MenuItem analysis = menu.findItem(R.id.action_analysis);
        analysis.setEnabled(false).setVisible(false);

        MenuItem appInfo = menu.findItem(R.id.action_info);
        appInfo.setEnabled(true).setVisible(true);
        appInfo.setIcon(R.drawable.ic_info_white_24dp);

        MenuItem share = menu.findItem(R.id.action_share);
        share.setEnabled(true).setVisible(true);


        super.onCreateOptionsMenu(menu,inflater);
    }


    // endregion
}
