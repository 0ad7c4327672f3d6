package com.beltalia.michael.cryptotools.functions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;
import com.beltalia.michael.cryptotools.data.HashObject;

import java.util.ArrayList;

/**
 * Screen that shares the entered text through the activity's bottom sheet and lets the user mark
 * this screen as a favorite.
 */
public class KdfFragment extends Fragment {
  /**
   * Sent with every share request so the activity can tell which screen asked for the bottom
   * sheet.
   */
  private static final String SENDER = "MAC";
  EditText input;
  TextView skein;
  TextView poly;
  TextView cmac;
  LinearLayout layoutResult;
  private OnFragmentInteractionListener mListener;

  public KdfFragment() {
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    final View v = inflater.inflate(R.layout.fragment_mac, container, false);
    // set actionbar title
    getActivity().setTitle(getString(R.string.title_mac));
    // set AppBarLayout Header if NestedScrollView is used
    NestedScrollView scrollView = getActivity().findViewById(R.id.nested_scroll_view);
    scrollView.setNestedScrollingEnabled(true);
    AppBarLayout appBarLayout = getActivity().findViewById(R.id.appbar);
    appBarLayout.setExpanded(true, true);
    // set fab visible show share icon
    FloatingActionButton fab = getActivity().findViewById(R.id.fab_simple);
    fab.setImageResource(R.drawable.ic_share_white_24dp);
    fab.setVisibility(View.VISIBLE);
    fab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        // Sharing is only offered once the input holds at least one character; otherwise a toast
        // explains there is nothing to send.
        if (!input.getText().toString().isEmpty()) {
          // reset edittext input focus
          input.setFocusable(false);
          // close keyboard
          hideKeyboard();
          // empty list of hashes to share
          ArrayList<HashObject> hashObjects = new ArrayList<>();
          // send and update bottomsheet
          mListener.bottomSheetShareHash(hashObjects, SENDER);
        } else {
          Toast.makeText(getActivity(), getString(R.string.nothing_to_send), Toast.LENGTH_SHORT).show();
        }
      }
    });
    // set input edittext to enter message input
    input = v.findViewById(R.id.text_input);
    layoutResult = v.findViewById(R.id.layout_result);
    // Focus is restored on the next touch, before the EditText handles it. Returning false lets
    // the EditText process the touch as usual, so the cursor and keyboard still appear.
    input.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(final View v, final MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false;
      }
    });
    // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
    // fragment.
    setHasOptionsMenu(true);
    return v;
  }

  private String getSkeinMac(String text) {
    String t = "";
    return t;
  }

  private String getCmac(String text) {
    String t = "";
    return t;
  }

  private String getPolyMac(String text) {
    String t = "";
    return t;
  }


  /**
   * Does nothing when the fragment has no view yet. The window token comes from the fragment's
   * view.
   */
  private void hideKeyboard() {
    View view = getView();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      // Hide the keyboard
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    try {
      // Fails at attach time with a message naming the host activity, rather than failing at the
      // first callback.
      mListener = (OnFragmentInteractionListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // disable or hide analysis menu item
    final MenuItem analysis = menu.findItem(R.id.action_analysis);
    analysis.setEnabled(false).setVisible(false);
    // set favorite icon if to this fragment
    final MenuItem favorite = menu.findItem(R.id.action_favorite);
    // Favorites are keyed by the simple class name. buildFavorite and removeFavorite use the same
    // key, so all three must stay in step.
    if (mListener.isFavorite(KdfFragment.class.getSimpleName())) {
      favorite.setIcon(R.drawable.ic_favorite_white_24dp);
    } else {
      favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
    }
    // set howto menu item visible
    final MenuItem info = menu.findItem(R.id.action_info);
    info.setEnabled(true).setVisible(true);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_favorite:
        if (mListener.isFavorite(KdfFragment.class.getSimpleName())) {
          mListener.removeFavorite(KdfFragment.class.getSimpleName(), false);
          item.setIcon(R.drawable.ic_favorite_border_white_24dp);
        } else {
          mListener.saveFavorite(buildFavorite());
          item.setIcon(R.drawable.ic_favorite_white_24dp);
        }
        return true;
    }
    // Returning false passes any other menu item on to the activity.
    return false;
  }

  private Favorite buildFavorite() {
    Favorite favorite = new Favorite();
    String name = KdfFragment.class.getSimpleName();
    String title = getString(R.string.title_mac);
    favorite.setName(name);
    favorite.setTitle(title);
    favorite.setSubtitle(null);
    favorite.setCategory("hash");
    favorite.setExtra(null);
    return favorite;
  }

  /**
   * This interface must be implemented by activities that contain this
   * fragment to allow an interaction in this fragment to be communicated
   * to the activity and potentially other fragments contained in that
   * activity.
   * <p/>
   */
  public interface OnFragmentInteractionListener {
    void bottomSheetShareHash(ArrayList<HashObject> hashObjects, String sender);

    boolean isFavorite(String name);

    void removeFavorite(String name, boolean showDialog);

    void saveFavorite(Favorite favorite);
  }
}
