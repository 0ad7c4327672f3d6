/*
 * Lets the user type a decimal integer and searches for its prime factors on a background
 * AsyncTask. The search either tests every probable prime below the value CryptoMath.sqrt gives
 * for the number, or splits the number recursively with Pollard rho. Pressing proceed starts a
 * fresh task, which fills the shared factorList field behind a progress dialog and hands its list
 * to showResult one second after finishing. showResult shows a p and q pair when some factor
 * leaves a probable prime cofactor, and otherwise lists every factor with long-press copying.
 * Editing or clearing the input and starting a new run call hideResult, which hides those views
 * and empties factorList.
 */
package com.beltalia.michael.cryptotools.functions;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;
import com.beltalia.michael.cryptotools.support.CryptoMath;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public class FactorizationFragment extends Fragment
{
    private static final String SENDER = "FAC";
    private static final BigInteger ZERO = new BigInteger("0");
    private static final BigInteger ONE = new BigInteger("1");
    private static final BigInteger TWO = new BigInteger("2");
    private static final BigInteger THREE = new BigInteger("3");
    private static final BigInteger FOUR = new BigInteger("4");
    /**
     * Milliseconds the finished dialog stays up before the result replaces it. The elapsed time is
     * taken before this wait, so the wait is not counted in it.
     */
    private static final int DELAY = 1000;
    /**
     * Source of the random constant and start value drawn on every rho call.
     */
    private static final SecureRandom random = new SecureRandom();

    /**
     * A new task object is made for each run. The dialog's cancel button, and for rho the loop
     * checks in rho and factor, reach the running task through these fields.
     */
    private BruteForceTask bruteForceTask;
    private PollardRhoTask pollardRhoTask;
    /**
     * Written by whichever task runs and emptied by hideResult. The rho task hands this same list
     * object to showResult, while brute force shows a reversed copy.
     */
    private ArrayList<String> factorList;
    /**
     * Host activity, set in onAttach; it handles favorites and usage logging.
     */
    private OnFragmentInteractionListener mListener;

    TextInputLayout inputLayoutN;
    LinearLayout layoutResult;
    LinearLayout layoutFactors;
    LinearLayout layoutStats;
    LinearLayout layoutFactorization;
    LinearLayout layoutNoModulus;
    LinearLayout layoutNoFactors;
    LinearLayout layoutLengthWarning;
    EditText input;
    ImageButton clear;
    TextView statBits;
    TextView statFactors;
    TextView noteTaskCancelled;
    TextView statTime;
    TextView resultP;
    TextView resultQ;
    RadioGroup method;
    Button proceed;

    private final TextWatcher inputTextWatcher = new TextWatcher()
    {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Three cases. Emptied text hides results and the clear button. Any edit while a
            // result is showing hides that result and leaves the clear button as it was. Otherwise
            // the clear button appears.
            if(input.getText().toString().isEmpty())
            {
                hideResult();
                clear.setVisibility(View.GONE);
            }
            else if(layoutResult.getVisibility() == View.VISIBLE)
            {
                hideResult();
            }
            else
            {
                clear.setVisibility(View.VISIBLE);
            }

            // Only brute force gets the length warning. It shows for text longer than 13
            // characters, so 14 digits show it and 13 do not.
            if(method.getCheckedRadioButtonId() == R.id.radio_brute_force)
            {
                if(!input.getText().toString().isEmpty() && input.getText().toString().length() > 13)
                {
                    layoutLengthWarning.setVisibility(View.VISIBLE);
                }
                else
                {
                    layoutLengthWarning.setVisibility(View.GONE);
                }
            }
        }

        @Override public void afterTextChanged(Editable s) { }
    };
    /**
     * The field is made unfocusable after setup and after each proceed. The first touch restores
     * focusability, and returning false lets the EditText handle that same touch itself.
     */
    private View.OnTouchListener inputTouchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        }
    };
    private RadioGroup.OnCheckedChangeListener methodListener = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId)
        {
            // Rho and sieve always hide the length warning. Brute force shows it for text over 13
            // characters but does not hide it for shorter text.
            switch(checkedId)
            {
                case R.id.radio_pollard_rho:
                    layoutLengthWarning.setVisibility(View.GONE);
                    break;
                case R.id.radio_brute_force:
                    if(!input.getText().toString().isEmpty() && input.getText().toString().length() > 13)
                    {
                        layoutLengthWarning.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.radio_sieve:
                    layoutLengthWarning.setVisibility(View.GONE);
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_factorization, container, false);
        // Reaches into the host activity's layout. Those ids must exist there, or the casts and
        // calls fail on null. For this screen, nested scrolling is enabled, the app bar is
        // expanded and the floating button is hidden.
        getActivity().setTitle(getString(R.string.title_factorization));

        NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);

        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        fab.setVisibility(View.GONE);

        layoutResult = (LinearLayout) v.findViewById(R.id.layout_factors);
        layoutFactors = (LinearLayout) v.findViewById(R.id.result_factors);
        layoutStats = (LinearLayout) v.findViewById(R.id.layout_stats);
        layoutFactorization = (LinearLayout) v.findViewById(R.id.layout_factorizations);
        layoutNoModulus = (LinearLayout) v.findViewById(R.id.layout_no_valid_modulus);
        layoutNoFactors = (LinearLayout) v.findViewById(R.id.layout_no_factors);
        layoutLengthWarning = (LinearLayout) v.findViewById(R.id.layout_length_warning);

        inputLayoutN = (TextInputLayout) v.findViewById(R.id.input_layout_n);
        input = (EditText) v.findViewById(R.id.input_n);
        statBits = (TextView) v.findViewById(R.id.stat_n_bits);
        statFactors = (TextView) v.findViewById(R.id.stat_factors);
        statTime = (TextView) v.findViewById(R.id.stat_time);
        resultP = (TextView) v.findViewById(R.id.result_factorization_p);
        resultQ = (TextView) v.findViewById(R.id.result_factorization_q);
        noteTaskCancelled = (TextView) v.findViewById(R.id.stat_cancelled);

        method = (RadioGroup) v.findViewById(R.id.radio_group_method);
        method.setOnCheckedChangeListener(methodListener);

        clear = (ImageButton) v.findViewById(R.id.button_clear);
        clear.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                input.setText("");
                hideResult();
            }
        });
        proceed = (Button) v.findViewById(R.id.button_proceed);
        proceed.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Empty input does nothing. Otherwise the keyboard and old results are hidden and
                // the field loses focus before any task starts.
                if(!input.getText().toString().isEmpty())
                {
                    hideKeyboard();
                    hideResult();
                    input.setFocusable(false);

                    // Text that is not a decimal integer makes this constructor throw. Zero stops
                    // here, after the old result is already hidden, and no task starts.
                    if(new BigInteger(input.getText().toString()).equals(ZERO))
                        return;

                    // Each press makes a new task object, because an AsyncTask instance can be
                    // executed only once.
                    switch(method.getCheckedRadioButtonId())
                    {
                        case R.id.radio_pollard_rho:
                            pollardRhoTask = new PollardRhoTask();
                            pollardRhoTask.execute();
                            break;
                        case R.id.radio_brute_force:
                            bruteForceTask = new BruteForceTask();
                            bruteForceTask.execute();
                            break;
                        case R.id.radio_sieve:
                            break;
                    }
                }
            }
        });
        // getArguments must not be null, so the fragment has to be created with an arguments
        // Bundle. When setMod is true, the modulus string is prefilled and the clear button is
        // shown.
        boolean setMod = getArguments().getBoolean("setMod", false);
        if(setMod)
        {
            String mod = getArguments().getString("modulus");
            input.setText(mod);
            clear.setVisibility(View.VISIBLE);
        }
        // The watcher is attached after the prefill, so the prefilled text does not trigger it.
        // The length warning is therefore not checked until the text or the method changes.
        input.addTextChangedListener(inputTextWatcher);
        input.setOnTouchListener(inputTouchListener);
        input.setFocusable(false);

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);

        return v;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Replaces the bare cast failure with a message naming the missing interface.
        try
        {
            mListener = (OnFragmentInteractionListener) activity;
        }
        catch(ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Both item ids must exist in the inflated menu, since findItem returns null otherwise.
        // Analysis is hidden, and the favorite icon shows whether the class's simple name is
        // saved.
        MenuItem analysis = menu.findItem(R.id.action_analysis);
        analysis.setEnabled(false).setVisible(false);

        MenuItem favorite = menu.findItem(R.id.action_favorite);
        if(mListener.isFavorite(FactorizationFragment.class.getSimpleName()))
        {
            favorite.setIcon(R.drawable.ic_favorite_white_24dp);
        }
        else
        {
            favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The favorite item toggles. A saved entry is removed with false as the restore flag, an
        // unsaved one is saved, and the icon swaps to match. Other items return false and are left
        // to other handlers.
        switch(item.getItemId())
        {
            case R.id.action_favorite:
                if(mListener.isFavorite(FactorizationFragment.class.getSimpleName()))
                {
                    mListener.removeFavorite(FactorizationFragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                }
                else
                {
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                return true;

            default:
                return false;
        }
    }

    /**
     * The name is the class's simple name, the same key that isFavorite and removeFavorite use, so
     * the toggle finds a saved favorite again.
     */
    private Favorite buildFavorite()
    {
        Favorite favorite = new Favorite();

        final String fragment = FactorizationFragment.class.getSimpleName();
        final String name = getString(R.string.title_factorization);
        favorite.setName(fragment);
        favorite.setTitle(name);
        favorite.setSubtitle(null);
        favorite.setCategory("analysis");
        favorite.setExtra(null);

        return favorite;
    }

    /**
     * Trial division behind a horizontal progress dialog. Candidates run downward from one below
     * s, the value CryptoMath.sqrt gives for n, to 1. Each probable prime that divides n is
     * recorded, so the results come out descending and are reversed before being returned.
     */
    private class BruteForceTask extends AsyncTask<Void, Integer, ArrayList<String>>
    {
        ProgressDialog pd;
        long initialTime;
        long finishTime;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            pd = new ProgressDialog(getActivity(), R.style.DialogStyle_Progress);
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.setProgressNumberFormat(null);
            pd.setMessage(getString(R.string.searching_prime_factors));
            // Back presses and outside taps cannot close the dialog, so the cancel button is the
            // way out. It only sets the cancel flag, which the loop polls.
            pd.setCancelable(false);
            pd.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dialog_cancel), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    bruteForceTask.cancel(false);
                }
            });
            pd.show();
        }

        @Override
        protected ArrayList<String> doInBackground(Void... params)
        {
            // Replaces the shared list for this run. The input is read from the EditText again
            // here, not passed in.
            factorList = new ArrayList<>();

            initialTime = System.currentTimeMillis();

            BigInteger n = new BigInteger(input.getText().toString());
            BigInteger s = CryptoMath.sqrt(n);
            BigInteger quarter = s.divide(FOUR);
            BigInteger half = s.divide(TWO);
            BigInteger all = half.add(quarter);

            // The progress bounds are tenths of s. Example with s = 1000: ten is 100, twenty 200,
            // thirty 300, fourty 400, fifty 500, and so on up to ninety 900 and nineteyPlus 950.
            BigInteger ten = s.divide(new BigInteger("10"));
            BigInteger twenty = s.divide(new BigInteger("5"));
            BigInteger thirty = twenty.add(ten);
            BigInteger fourty = twenty.multiply(TWO);
            BigInteger fifty = s.divide(TWO);
            BigInteger sixty = fifty.add(ten);
            BigInteger seventy = sixty.add(ten);
            BigInteger eighty = seventy.add(ten);
            BigInteger ninety = eighty.add(ten);
            BigInteger nineteyPlus = ninety.add(ten.divide(new BigInteger("2")));

            // Example: n = 77 with s = 8 tests i from 7 down to 1. 7 is a probable prime dividing
            // 77, so the list is [7]. 1 is never recorded because isProbablePrime rejects it.
            // Cancellation is checked once per candidate.
            for(BigInteger i = s.subtract(ONE); i.compareTo(ZERO) > 0; i = i.subtract(ONE))
            {
                if(!isCancelled())
                {
                    // With certainty 20, a composite passes with probability at most 2^-20.
                    if(i.isProbablePrime(20))
                    {
                        if(n.mod(i).equals(ZERO))
                        {
                            factorList.add(String.valueOf(i));
                        }
                    }

                    // Progress rises as i falls through the bands, with strict comparisons at both
                    // ends. With s = 1000, i from 999 to 950 publishes nothing, 949 to 901
                    // publishes 10, 899 to 801 publishes 20, and below 100 publishes 100. A value
                    // exactly on a bound, such as 900, publishes nothing.
                    if(i.compareTo(nineteyPlus) < 0 && i.compareTo(ninety) > 0)
                    {
                        publishProgress(10);
                    }
                    if(i.compareTo(ninety) < 0 && i.compareTo(eighty) > 0)
                    {
                        publishProgress(20);
                    }
                    if(i.compareTo(eighty) < 0 && i.compareTo(seventy) > 0)
                    {
                        publishProgress(30);
                    }
                    if(i.compareTo(seventy) < 0 && i.compareTo(sixty) > 0)
                    {
                        publishProgress(40);
                    }
                    if(i.compareTo(sixty) < 0 && i.compareTo(fifty) > 0)
                    {
                        publishProgress(50);
                    }

                    if(i.compareTo(fifty) < 0 && i.compareTo(fourty) > 0)
                    {
                        publishProgress(60);
                    }
                    if(i.compareTo(fourty) < 0 && i.compareTo(thirty) > 0)
                    {
                        publishProgress(70);
                    }
                    if(i.compareTo(thirty) < 0 && i.compareTo(twenty) > 0)
                    {
                        publishProgress(80);
                    }
                    if(i.compareTo(twenty) < 0 && i.compareTo(ten) > 0)
                    {
                        publishProgress(90);
                    }
                    if(i.compareTo(ten) < 0 && i.compareTo(ZERO) > 0)
                    {
                        publishProgress(100);
                    }
                    if(i.compareTo(ZERO) <= 0)
                    {
                        publishProgress(100);
                    }
                }
                else
                {
                    break;
                }
            }

            return changeOrder(factorList);
        }

        @Override
        protected void onProgressUpdate(Integer... values)
        {
            // Values are the band percentages published in doInBackground.
            pd.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(final ArrayList<String> list)
        {
            // Reached only when the task was not cancelled. The elapsed time is fixed now, before
            // the one-second delay.
            super.onPostExecute(list);
            finishTime = System.currentTimeMillis();
            final long consumptedTime = finishTime - initialTime;

            if(pd != null)
            {
                // The Handler is created on the main thread here, so the delayed runnable also
                // runs there and may touch views.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // A screen rebuilt or left in the meantime has no dialog or views left.
                        if(isAdded())
                        {
                            pd.dismiss();
                            showResult(list, consumptedTime, false);
                        }
                    }
                }, DELAY);
            }
        }

        @Override
        protected void onCancelled(ArrayList<String> list)
        {
            // Runs instead of onPostExecute after a cancel, so the partial list is never
            // displayed.
            Toast.makeText(getActivity(), getString(R.string.factorization_cancelled), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pollard rho splitting behind a spinner-style dialog. Its cancel button sets the flag that
     * rho and factor poll.
     */
    private class PollardRhoTask extends AsyncTask<Void, Integer, ArrayList<String>>
    {
        ProgressDialog pd;
        long initialTime;
        long finishTime;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            pd = new ProgressDialog(getActivity(), R.style.DialogStyle_Progress);
            pd.setMessage(getString(R.string.searching_prime_factors));
            pd.setCancelable(false);
            pd.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dialog_cancel), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which) { pollardRhoTask.cancel(false); }
            });
            pd.show();
        }

        @Override
        protected ArrayList<String> doInBackground(Void... params)
        {
            factorList = new ArrayList<>();
            initialTime = System.currentTimeMillis();

            // factor fills factorList directly, and that same list object is returned. Its primes
            // appear in the order the splits reached them.
            BigInteger n = new BigInteger(input.getText().toString());
            factor(n);

            return factorList;
        }

        @Override
        protected void onProgressUpdate(Integer... values) { pd.setProgress(values[0]); }

        @Override
        protected void onPostExecute(final ArrayList<String> list)
        {
            super.onPostExecute(list);
            finishTime = System.currentTimeMillis();
            final long consumptedTime = finishTime - initialTime;

            if(pd != null)
            {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // A screen rebuilt or left in the meantime has no dialog or views left.
                        if(isAdded())
                        {
                            pd.dismiss();
                            showResult(list, consumptedTime, false);
                        }
                    }
                }, DELAY);
            }
        }

        @Override
        protected void onCancelled(ArrayList<String> list)
        {
            Toast.makeText(getActivity(), getString(R.string.factorization_cancelled), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Implemented by the host activity. Favorite tags are the fragment's class simple name, and
     * logOther receives the usage label passed by showResult.
     */
    public interface OnFragmentInteractionListener
    {
        void saveFavorite(Favorite favorite);
        void removeFavorite(String tag, boolean restore);
        boolean isFavorite(String tag);
        void logOther(String function);
    }

    private void showResult(ArrayList<String> factors, long time, boolean wasCancelled)
    {
        boolean isFactorizable = false;
        // n is parsed from the input again, so the text must still be the one that was factored.
        BigInteger n = new BigInteger(input.getText().toString());

        if(factors.size() != 0)
        {
            String s = "";
            for(int i = 0; i < factors.size(); i++)
            {
                s = s + factors.get(i) + "\n";

                // Each factor p is tested for a probable prime cofactor n / p, and every match
                // overwrites the shown pair, so the last match wins. Example: rho on 15 may give
                // [3, 5]. 15 / 3 = 5 shows 3 and 5, then 15 / 5 = 3 overwrites it with 5 and 3.
                BigInteger d = n.divide(new BigInteger(factors.get(i)));
                if(d.isProbablePrime(20))
                {
                    isFactorizable = true;
                    resultP.setText(factors.get(i));
                    resultQ.setText(String.valueOf(d));
                    layoutFactorization.setVisibility(View.VISIBLE);
                }
            }
            // The stats are the bit length of n, the count of factors found and the elapsed
            // milliseconds, each formatted through an HTML string resource.
            String n_bits = String.valueOf(new BigInteger(input.getText().toString()).bitLength());
            statBits.setText(Html.fromHtml(getString(R.string.ph_factor_size_n, n_bits)));
            statFactors.setText(Html.fromHtml(getString(R.string.ph_factor_prime_factors, String.valueOf(factors.size()))));
            statTime.setText(Html.fromHtml(getString(R.string.ph_factor_time, String.valueOf(time))));

            // Without a prime cofactor, the factors are listed instead. Example: 30 with [2, 3, 5]
            // gives cofactors 15, 10 and 6, none of them prime, so all three are listed.
            if(!isFactorizable)
            {
                layoutNoModulus.setVisibility(View.VISIBLE);
                // One TextView is added per factor. hideResult removes them all, so repeated runs
                // do not pile up entries.
                for(final String f : factors)
                {
                    final TextView t = new TextView(getActivity());
                    t.setText(f);
                    t.setTextColor(getResources().getColor(R.color.black));
                    // A long press copies the factor to the clipboard and confirms with a Snackbar
                    // anchored on the activity's co_layout view.
                    t.setOnLongClickListener(new View.OnLongClickListener()
                    {
                        @Override
                        public boolean onLongClick(View v)
                        {
                            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
                            ClipData data = ClipData.newPlainText(getString(R.string.ciphertext), t.getText().toString());
                            clipboard.setPrimaryClip(data);
                            Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.ph_snackbar_content_copied_to_clipboard, t.getText().toString()), Snackbar.LENGTH_SHORT).show();
                            return true;
                        }
                    });
                    layoutFactors.addView(t);
                }
                layoutFactors.setVisibility(View.VISIBLE);
            }
            layoutStats.setVisibility(View.VISIBLE);
        }
        else
        {
            // An empty list, for example from a prime input under rho, shows the no-factors note
            // and hides the stats.
            layoutNoFactors.setVisibility(View.VISIBLE);
            layoutStats.setVisibility(View.GONE);
        }
        // Logged and revealed on every path, whether or not factors were found.
        mListener.logOther("RSA Faktorisierung");
        layoutResult.setVisibility(View.VISIBLE);
    }

    /**
     * Resets every result view and empties factorList in place, so a list showResult received from
     * the rho task is cleared too. The null check covers calls made before any task has run.
     */
    private void hideResult()
    {
        layoutResult.setVisibility(View.GONE);
        layoutFactors.setVisibility(View.GONE);
        layoutFactorization.setVisibility(View.GONE);
        layoutNoModulus.setVisibility(View.GONE);
        layoutNoFactors.setVisibility(View.GONE);

        layoutFactors.removeAllViews();
        if(factorList != null)
        {
            factorList.clear();
        }
    }

    /**
     * Performs the same downward probable-prime trial division as BruteForceTask, without progress
     * or cancellation, and returns the factors in descending order.
     */
    private ArrayList<String> bruteForce(BigInteger n)
    {
        ArrayList<String> factors = new ArrayList<>();
        BigInteger s = CryptoMath.sqrt(n);
        BigInteger quarter = s.divide(FOUR);
        BigInteger half = s.divide(TWO);
        BigInteger all = half.add(quarter);
        for(BigInteger i = s.subtract(ONE); i.compareTo(ZERO) > 0; i = i.subtract(ONE))
        {
            if(i.isProbablePrime(20))
            {
                if(n.mod(i).equals(ZERO))
                {
                    factors.add(String.valueOf(i));
                }
            }
        }
        return factors;
    }

    /**
     * Returns a divisor of N found by Floyd cycle detection on f(v) = v^2 + c mod N, where x takes
     * one step and xx two steps per round. c and x are random numbers of N's bit length, so they
     * may exceed N until the first reduction.
     */
    private BigInteger rho(BigInteger N)
    {
        BigInteger divisor;
        BigInteger c  = new BigInteger(N.bitLength(), random);
        BigInteger x  = new BigInteger(N.bitLength(), random);
        BigInteger xx = x;

        // check divisibility by 2
        if(N.mod(TWO).compareTo(ZERO) == 0) return TWO;

        do
        {
            x  = x.multiply(x).mod(N).add(c).mod(N);
            xx = xx.multiply(xx).mod(N).add(c).mod(N);
            xx = xx.multiply(xx).mod(N).add(c).mod(N);
            // The gcd stays 1 until the two walks collide modulo some factor. If x equals xx, the
            // gcd is N itself. factor then calls itself on N, which draws a fresh c and x, and on
            // N / N = 1, which returns at once. A cancelled run leaves the loop with 1, which
            // leads factor back to N and stops.
            divisor = x.subtract(xx).gcd(N);
        }
        while((divisor.compareTo(ONE) == 0) && !pollardRhoTask.isCancelled());

        return divisor;
    }

    /**
     * Recursively splits N until the parts are prime. Only distinct primes are recorded, so 9 = 3
     * * 3 gives [3]. The whole input is never recorded. Cancellation stops
     * further splitting, and the partial list is discarded because onPostExecute does not run.
     */
    private void factor(BigInteger N)
    {
        // 1 arrives from dividing N by itself, or as a returned divisor of 1.
        if(N.compareTo(ONE) == 0) return;
        if(N.isProbablePrime(20))
        {
            // Example: an input of 12 splits into 2 and 6, then 2 and 3, and records [2, 3].
            if(!N.equals(new BigInteger(input.getText().toString())))
            {
                String n = String.valueOf(N);
                if(!factorList.contains(n))
                    factorList.add(n);
            }
        }
        else if(!pollardRhoTask.isCancelled())
        {
            // Both parts are split further. The order in which primes are recorded follows
            // whichever divisor rho happened to return.
            BigInteger divisor = rho(N);
            factor(divisor);
            factor(N.divide(divisor));
        }
    }

    private void hideKeyboard()
    {
        // getView is null when no view exists, and then nothing is done.
        View view = getView();
        if(view != null)
        {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * LinkedHashSet keeps the first occurrence of each entry in its original order, so [3, 2, 3]
     * becomes [3, 2].
     */
    private ArrayList<String> removeDuplicates(ArrayList<String> list)
    {
        return new ArrayList<>(new LinkedHashSet(list));
    }

    /**
     * Returns a reversed copy and leaves the input list untouched. Brute force's descending [7, 3,
     * 2] becomes [2, 3, 7], and an empty list stays empty.
     */
    private ArrayList<String> changeOrder(ArrayList<String> list)
    {
        ArrayList<String> orderedList = new ArrayList<>();
        for(int i = list.size() - 1; i >= 0; i--)
        {
            orderedList.add(list.get(i));
        }
        return orderedList;
    }
}
