/*
 * Computes and shows Euler's totient for numbers typed into the inputs, as a TeX-formatted
 * MathView result. One field takes n and shows CryptoMath.phi(n). Two other fields take p and q,
 * each checked with CryptoMath.isPrime; when both hold accepted primes, CryptoMath.productN and
 * CryptoMath.phiPrime fill two result views. The p and q watchers share state through the error
 * flags of inputLayoutP and inputLayoutQ, each reading the other's flag to decide whether the pair
 * is complete. Favorite toggling and hiding the analysis item go through the host activity's
 * OnFragmentInteractionListener.
 */
package com.beltalia.michael.cryptotools.functions;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;
import com.beltalia.michael.cryptotools.support.CryptoMath;

import io.github.kexanie.library.MathView;

public class MathEulerFragment extends Fragment {

  /**
   * Accepts only one or more ASCII digits, so an empty string, a sign, or a separator fails the
   * match.
   */
  private static final String REGEX_NUMBERS = "^[0-9]+$";
  ImageButton clearPhi;
  ImageButton clearPhiPrime;
  MathView phi;
  MathView phiPrime;
  MathView phiProduct;
  TextInputLayout inputLayoutP;
  TextInputLayout inputLayoutQ;
  EditText phiInput;
  EditText phiPrimeInputP;
  EditText phiPrimeInputQ;
  OnFragmentInteractionListener mListener;

  public MathEulerFragment() {
  }

  /**
   * The host activity's layout must contain nested_scroll_view, appbar and fab_simple, because
   * these are looked up on the activity rather than on the inflated view.
   */
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    final View v = inflater.inflate(R.layout.fragment_math_euler, container, false);

    // set actionbar title
    getActivity().setTitle(getString(R.string.title_euler));
    // set AppBarLayout Header if NestedScrollView is used
    NestedScrollView scrollView = getActivity().findViewById(R.id.nested_scroll_view);
    scrollView.setNestedScrollingEnabled(true);
    AppBarLayout appBarLayout = getActivity().findViewById(R.id.appbar);
    appBarLayout.setExpanded(true, true);
    // hide fab simple
    FloatingActionButton fab = getActivity().findViewById(R.id.fab_simple);
    fab.setVisibility(View.GONE);
    // set textinputlayout's
    inputLayoutP = v.findViewById(R.id.input_layout_phi_p);
    inputLayoutQ = v.findViewById(R.id.input_layout_phi_q);
    // set views for phi(n)
    phiInput = v.findViewById(R.id.phi_input_n);
    // set views for phi(n') phi(n) = (p-1)*(q-1)
    phiPrimeInputP = v.findViewById(R.id.phi_input_p);
    phiPrimeInputQ = v.findViewById(R.id.phi_input_q);

    // The watchers read phi, phiProduct, phiPrime and the clear buttons, which are only assigned
    // below, so no text change may fire before those assignments run.
    phiInput.addTextChangedListener(phiInputTextwatcher);
    phiPrimeInputP.addTextChangedListener(phiPrimeInputTextwatcherP);
    phiPrimeInputQ.addTextChangedListener(phiPrimeInputTextwatcherQ);

    phi = v.findViewById(R.id.phi_result);
    phiProduct = v.findViewById(R.id.formula_phi_n_result);
    phiPrime = v.findViewById(R.id.formula_phi_result);

    // set clear buttons for phi inputs
    clearPhi = v.findViewById(R.id.clear_button_phi);
    clearPhiPrime = v.findViewById(R.id.clear_button_phi_prime);

    // clear textview from phi
    clearPhi.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        phiInput.setText("");
        phi.setText("");
      }
    });

    // clear textview's from phi(n')
    clearPhiPrime.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        phiPrimeInputP.setText("");
        phiPrimeInputQ.setText("");
        hidePhiPrime();
      }
    });

    setHasOptionsMenu(true);

    return v;

  }

  /**
   * Wraps the value in TeX inline delimiters so the MathView renders it as a formula; for example,
   * a value of 4 becomes \( \phi (n) = 4 \).
   */
  private void showPhi(long n) {
    String out = "\\( \\phi (n) = " + n + " \\)";
    phi.setText(out);
  }

  private void showPhiPrime(long n, long phi) {
    String formulaResult_N = "\\(n = p * q = " + n + "\\)";
    String formulaResult_Phi = "\\( \\phi (n) = (p-1) * (q-1) = " + phi + "\\)";
    phiProduct.setText(formulaResult_N);
    phiPrime.setText(formulaResult_Phi);
  }

  private void hidePhiPrime() {
    phiProduct.setText("");
    phiPrime.setText("");
  }

  /**
   * The cast fails fast, with a readable message, when the host activity does not implement the
   * listener.
   */
  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    try {
      mListener = (OnFragmentInteractionListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  /**
   * The favorite icon is chosen from the listener's stored state under this class's simple name,
   * so it stays in step with buildFavorite and onOptionsItemSelected.
   */
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // disable or hide analysis menu item
    final MenuItem analysis = menu.findItem(R.id.action_analysis);
    analysis.setEnabled(false).setVisible(false);
    // set favorite icon if to this fragment
    final MenuItem favorite = menu.findItem(R.id.action_favorite);
    if (mListener.isFavorite(MathEulerFragment.class.getSimpleName())) {
      favorite.setIcon(R.drawable.ic_favorite_white_24dp);
    } else {
      favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  /**
   * Only the favorite item is handled here; returning false for any other id leaves that item to
   * other handlers.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_favorite:
        if (mListener.isFavorite(MathEulerFragment.class.getSimpleName())) {
          mListener.removeFavorite(MathEulerFragment.class.getSimpleName(), false);
          item.setIcon(R.drawable.ic_favorite_border_white_24dp);
        } else {
          mListener.saveFavorite(buildFavorite());
          item.setIcon(R.drawable.ic_favorite_white_24dp);
        }
        return true;
    }
    return false;
  }

  /**
   * The name must equal the simple class name, because isFavorite and removeFavorite look
   * favorites up by that same string.
   */
  private Favorite buildFavorite() {
    Favorite favorite = new Favorite();
    String name = MathEulerFragment.class.getSimpleName();
    String title = getString(R.string.title_euler);
    favorite.setName(name);
    favorite.setTitle(title);
    favorite.setSubtitle(null);
    favorite.setCategory("math");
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
    boolean isLoggingEnabled();

    boolean isFavorite(String className);

    void removeFavorite(String className, boolean hideDialog);

    void saveFavorite(Favorite favorite);
  }

  private final TextWatcher phiInputTextwatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
      // The field is read again rather than using s; the checks run on the full current text.
      if (!phiInput.getText().toString().isEmpty()) {
        if (phiInput.getText().toString().matches(REGEX_NUMBERS)) {
          clearPhi.setVisibility(View.VISIBLE);
          final long n;
          try {
            // Parsing can still fail after the digit check when the number exceeds the long range,
            // for example a twenty-digit input, so the result is blanked instead of crashing.
            n = Long.parseLong(phiInput.getText().toString());
          } catch (NumberFormatException e) {
            phi.setText("");
            return;
          }
          showPhi(CryptoMath.phi(n));
        } else {
          // Removes dots, minus signs and commas, and writing the text back re-enters this
          // watcher; for example, "1.234" becomes "1234", which the second pass parses and passes
          // to CryptoMath.phi.
          final String clean = phiInput.getText().toString()
                                       .replaceAll("\\.", "")
                                       .replaceAll("\\-", "")
                                       .replaceAll("\\,", "");
          phiInput.setText(clean);
        }
      } else {
        clearPhi.setVisibility(View.GONE);
        phi.setText("");
      }
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }
  };

  private final TextWatcher phiPrimeInputTextwatcherP = new TextWatcher() {
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
      if (!phiPrimeInputP.getText().toString().isEmpty()) {
        if (phiPrimeInputP.getText().toString().matches(REGEX_NUMBERS)) {
          clearPhiPrime.setVisibility(View.VISIBLE);
          final long p;
          try {
            // An overflowing digit string is reported with the same prime error as a non-prime
            // value, so the Q watcher treats p as invalid.
            p = Long.parseLong(phiPrimeInputP.getText().toString());
          } catch (NumberFormatException e) {
            inputLayoutP.setErrorEnabled(true);
            inputLayoutP.setError(getString(R.string.error_dh_prime));
            clearPhiPrime.setVisibility(View.GONE);
            hidePhiPrime();
            return;
          }
          // The error flag set here is the signal the Q watcher reads to know that p is not
          // usable, so both branches must keep it accurate.
          if (!CryptoMath.isPrime(p)) {
            inputLayoutP.setErrorEnabled(true);
            inputLayoutP.setError(getString(R.string.error_dh_prime));
            clearPhiPrime.setVisibility(View.GONE);
            hidePhiPrime();
          } else {
            inputLayoutP.setErrorEnabled(false);
            inputLayoutP.setError(null);
            // A result is shown only when Q is non-empty and its layout carries no error; for
            // example, with p = 3 and q = 5 accepted, productN and phiPrime are called with (3,
            // 5).
            if (!phiPrimeInputP.getText().toString().isEmpty() && !phiPrimeInputQ.getText().toString().isEmpty() && !inputLayoutQ.isErrorEnabled()) {
              long q = Long.parseLong(phiPrimeInputQ.getText().toString());
              showPhiPrime(CryptoMath.productN(p, q), CryptoMath.phiPrime(p, q));
            } else if (inputLayoutQ.isErrorEnabled()) {
              clearPhiPrime.setVisibility(View.GONE);
            }
          }
        } else {
          // Same cleanup as the n field: writing back re-enters this watcher with the stripped
          // text.
          final String clean = phiPrimeInputP.getText().toString()
                                             .replaceAll("\\.", "")
                                             .replaceAll("\\-", "")
                                             .replaceAll("\\,", "");
          phiPrimeInputP.setText(clean);
        }
      } else {
        // With p emptied, the clear button stays visible only when q still holds an error-free
        // value, and the p error is reset so the Q watcher no longer treats p as invalid.
        hidePhiPrime();
        if (!phiPrimeInputQ.getText().toString().isEmpty() && !inputLayoutQ.isErrorEnabled()) {
          clearPhiPrime.setVisibility(View.VISIBLE);
        } else {
          clearPhiPrime.setVisibility(View.GONE);
        }
        inputLayoutP.setErrorEnabled(false);
        inputLayoutP.setError(null);
      }
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }
  };

  private final TextWatcher phiPrimeInputTextwatcherQ = new TextWatcher() {
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
      if (!phiPrimeInputQ.getText().toString().isEmpty()) {
        if (phiPrimeInputQ.getText().toString().matches(REGEX_NUMBERS)) {
          clearPhiPrime.setVisibility(View.VISIBLE);
          final long q;
          try {
            // Mirrors the P watcher; overflow is reported with the q-specific error string.
            q = Long.parseLong(phiPrimeInputQ.getText().toString());
          } catch (NumberFormatException e) {
            inputLayoutQ.setErrorEnabled(true);
            inputLayoutQ.setError(getString(R.string.error_dh_prime_q));
            clearPhiPrime.setVisibility(View.GONE);
            hidePhiPrime();
            return;
          }
          if (!CryptoMath.isPrime(q)) {
            inputLayoutQ.setErrorEnabled(true);
            inputLayoutQ.setError(getString(R.string.error_dh_prime_q));
            clearPhiPrime.setVisibility(View.GONE);
            hidePhiPrime();
          } else {
            inputLayoutQ.setErrorEnabled(false);
            inputLayoutQ.setError(null);
            // Symmetric to the P watcher: q has just passed the prime check, and p is parsed only
            // when its field is non-empty and its layout carries no error.
            if (!phiPrimeInputP.getText().toString().isEmpty() && !phiPrimeInputQ.getText().toString().isEmpty() && !inputLayoutP.isErrorEnabled()) {
              long p = Long.parseLong(phiPrimeInputP.getText().toString());
              showPhiPrime(CryptoMath.productN(p, q), CryptoMath.phiPrime(p, q));
            } else if (inputLayoutP.isErrorEnabled()) {
              clearPhiPrime.setVisibility(View.GONE);
            }
          }
        } else {
          // Strips the same separators as the other fields; the write-back re-triggers this
          // watcher on the cleaned text.
          final String clean = phiPrimeInputQ.getText().toString()
                                             .replaceAll("\\.", "")
                                             .replaceAll("\\-", "")
                                             .replaceAll("\\,", "");
          phiPrimeInputQ.setText(clean);
        }
      } else {
        // Clearing q removes any pair result, and the q error is reset last so that the P
        // watcher's later checks of inputLayoutQ see q as free of errors.
        hidePhiPrime();
        if (!phiPrimeInputP.getText().toString().isEmpty() && !inputLayoutP.isErrorEnabled()) {
          clearPhiPrime.setVisibility(View.VISIBLE);
        } else {
          clearPhiPrime.setVisibility(View.GONE);
        }
        inputLayoutQ.setErrorEnabled(false);
        inputLayoutQ.setError(null);
      }
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }
  };
}
