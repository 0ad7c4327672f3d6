/*
 * Searches an inclusive integer range for probable primes and shows them as a grid of numbers that
 * can be copied with a long press. The proceed button checks both fields and starts
 * BruteForceTask, which tests each integer in turn, fills the shared primeList and drives a
 * progress dialog. When it finishes, showResult fills in the statistics and starts BuildLayoutTask
 * to add one TextView per prime, capped at 5000 cells. The column button later rebuilds the grid
 * from the same primeList. The options menu toggles a favorite through the host activity, which
 * onAttach requires to implement OnFragmentInteractionListener.
 */
package com.beltalia.michael.cryptotools.functions;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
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
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;

import java.math.BigInteger;
import java.util.ArrayList;

public class PrimeSearchFragment extends Fragment {
    private static final String SENDER = "PS";
    /**
     * Milliseconds that both tasks wait after finishing before dismissing their progress dialog.
     */
    private static final int DELAY = 500;
    private static final BigInteger ZERO = new BigInteger("0");
    private static final BigInteger ONE = new BigInteger("1");
    private static final BigInteger TWO = new BigInteger("2");
    private OnFragmentInteractionListener mListener;
    private BruteForceTask bruteForceTask;
    private BuildLayoutTask buildLayoutTask;
    /**
     * Written by BruteForceTask.doInBackground and then read by BuildLayoutTask and
     * columnCountListener, so it holds the results of the latest search.
     */
    private ArrayList<String> primeList;
    EditText from;
    EditText to;
    Button proceed;
    LinearLayout layoutResult;
    LinearLayout layoutStats;
    LinearLayout layoutTooMuchOutput;
    GridLayout layoutGridResult;
    TextView statNoOfPrimes;
    TextView statBits;
    TextView statTime;
    ImageButton columnCount;
    ImageButton clear;


    public PrimeSearchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_prime_search, container, false);
        getActivity().setTitle(getString(R.string.title_prime_search));

        // These views belong to the hosting activity rather than to this fragment's layout, so
        // they are looked up through getActivity().
        final NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);
        final AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);

        FloatingActionButton mFab = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        mFab.setVisibility(View.GONE);

        final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        // Tapping the toolbar scrolls the shared scroll view back to the top.
        toolbar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                scrollView.smoothScrollTo(0, 0);
            }
        });

        layoutResult = (LinearLayout) v.findViewById(R.id.layout_result);
        layoutStats = (LinearLayout) v.findViewById(R.id.layout_stats);
        layoutTooMuchOutput = (LinearLayout) v.findViewById(R.id.layout_too_much_output);
        layoutGridResult = (GridLayout) v.findViewById(R.id.layout_grid_result);

        from = (EditText) v.findViewById(R.id.input_from);
        to = (EditText) v.findViewById(R.id.input_to);
        statNoOfPrimes = (TextView) v.findViewById(R.id.stat_no_of_primes);
        statBits = (TextView) v.findViewById(R.id.stat_bits);
        statTime = (TextView) v.findViewById(R.id.stat_time);

        columnCount = (ImageButton) v.findViewById(R.id.button_column_count);
        columnCount.setOnClickListener(columnCountListener);

        proceed = (Button) v.findViewById(R.id.button_proceed);
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search starts only when both fields are non-empty, the upper bound is strictly
                // greater than the lower bound and the lower bound is not zero. Parsing assumes
                // both fields hold decimal integers, because BigInteger(String) throws
                // NumberFormatException otherwise.
                if (!from.getText().toString().isEmpty() && !to.getText().toString().isEmpty()) {
                    BigInteger p = new BigInteger(from.getText().toString());
                    BigInteger q = new BigInteger(to.getText().toString());
                    if (q.compareTo(p) > 0) {
                        hideKeyboard();
                        hideResult();
                        // Focus is removed so the fields stay inactive until touched again;
                        // inputTouchListener restores it.
                        from.setFocusable(false);
                        to.setFocusable(false);
                        // With a zero lower bound the old results are already hidden and the
                        // fields unfocused, but no task is started. For example, from=0 and to=50
                        // clears the screen and searches nothing.
                        if (!new BigInteger(from.getText().toString()).equals(ZERO)) {

                            bruteForceTask = new BruteForceTask();
                            bruteForceTask.execute();
                        }
                    }
                }
            }
        });
        from.addTextChangedListener(inputTextWatcher);
        to.addTextChangedListener(inputTextWatcher);
        from.setOnTouchListener(inputTouchListener);
        to.setOnTouchListener(inputTouchListener);
        // Both fields start non-focusable, so the keyboard does not open when the fragment
        // appears; a touch makes them editable.
        from.setFocusable(false);
        to.setFocusable(false);
        setHasOptionsMenu(true);

        return v;
    }


    private TextWatcher inputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Re-enables focus on the touched field. Returning false lets the EditText still handle the
     * touch itself, for example placing the cursor and opening the keyboard.
     */
    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        }
    };

    /**
     * The list is in ascending order, so its last entry is the largest prime found and gives the
     * bit size shown. For example, a last prime of 97 gives 7 bits. The time is in milliseconds.
     */
    private void showResult(ArrayList<String> list, long time, boolean wasCancelled) {
        if (list.size() > 0) {
            String bits = String.valueOf(new BigInteger(list.get(list.size() - 1)).bitLength());

            statNoOfPrimes.setText(Html.fromHtml(getString(R.string.ph_prime_no_of_primes, String.valueOf(list.size()))));
            statBits.setText(Html.fromHtml(getString(R.string.ph_prime_search_size, bits)));
            statTime.setText(Html.fromHtml(getString(R.string.ph_factor_time, String.valueOf(time))));

            // The grid is built in a second task only when at least one prime was found; an empty
            // list just shows a toast.
            buildLayoutTask = new BuildLayoutTask();
            buildLayoutTask.execute();

        } else {
            Toast.makeText(getActivity(), getString(R.string.no_primes_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called before each new search so that cells, the overflow notice and the result section from
     * the previous run disappear.
     */
    private void hideResult() {
        layoutGridResult.removeAllViews();
        layoutTooMuchOutput.setVisibility(View.GONE);
        layoutResult.setVisibility(View.GONE);
    }

    private void hideKeyboard() {
        View view = getView();
        // getView() is null before the view is created or after it is destroyed, and then there is
        // no window token to hide the keyboard from.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the listener; otherwise the cast failure is
            // rethrown with a message naming the activity.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This screen has no analysis action, so the shared menu item is hidden and disabled.
        MenuItem analysis = menu.findItem(R.id.action_analysis);
        analysis.setEnabled(false).setVisible(false);
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        // The icon is filled when this screen is already a favorite and outlined otherwise, using
        // the class simple name as the key.
        if (mListener.isFavorite(PrimeSearchFragment.class.getSimpleName()))
            favorite.setIcon(R.drawable.ic_favorite_white_24dp);
        else
            favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = false;
        switch (item.getItemId()) {
            case R.id.action_favorite:
                // Toggles the favorite state and swaps the icon to match. Only this item is
                // reported as handled, so every other item returns false and is left to other
                // handlers.
                if (mListener.isFavorite(PrimeSearchFragment.class.getSimpleName())) {
                    mListener.removeFavorite(PrimeSearchFragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                b = true;
                break;

            default:
                break;
        }

        return b;
    }

    /**
     * The name is the class simple name, the same key passed to isFavorite and removeFavorite, so
     * saving and removing refer to the same entry.
     */
    private Favorite buildFavorite() {
        Favorite favorite = new Favorite();
        String name = PrimeSearchFragment.class.getSimpleName();
        String title = getString(R.string.title_prime_search);
        favorite.setName(name);
        favorite.setTitle(title);
        favorite.setSubtitle(null);
        favorite.setCategory("analysis");
        favorite.setExtra(null);
        return favorite;
    }

    public interface OnFragmentInteractionListener {
        void saveFavorite(Favorite favorite);

        void removeFavorite(String sender, boolean byExtra);

        boolean isFavorite(String sender);
    }

    /**
     * Cycles the grid width 3, 4, 5, 6, 7, 8 and then back to 3. Any other current count is left
     * unchanged.
     */
    private View.OnClickListener columnCountListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int c = layoutGridResult.getColumnCount();
            switch (c) {
                case 3:
                    layoutGridResult.setColumnCount(4);
                    break;
                case 4:
                    layoutGridResult.setColumnCount(5);
                    break;
                case 5:
                    layoutGridResult.setColumnCount(6);
                    break;
                case 6:
                    layoutGridResult.setColumnCount(7);
                    break;
                case 7:
                    layoutGridResult.setColumnCount(8);
                    break;
                case 8:
                    // Going back to 3 columns clears the grid and re-adds the cells from
                    // primeList, with the same 5000-cell cap and long-press copy as
                    // BuildLayoutTask.
                    layoutGridResult.removeAllViews();
                    layoutGridResult.setColumnCount(3);
                    if (primeList.size() < 5000) {
                        for (String s : primeList) {
                            final TextView t = new TextView(getActivity());
                            t.setText(s);
                            t.setTextColor(getResources().getColor(R.color.black));
                            t.setTextSize(16.0F);
                            t.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    // A long press copies that cell's number as plain text to the
                                    // clipboard and confirms it with a snackbar.
                                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    android.content.ClipData clip = android.content.ClipData.newPlainText(getString(R.string.ciphertext), t.getText().toString());
                                    clipboard.setPrimaryClip(clip);
                                    Snackbar.make(getActivity().findViewById(R.id.co_layout),
                                            getString(R.string.ph_snackbar_content_copied_to_clipboard, t.getText().toString()),
                                            Snackbar.LENGTH_SHORT).show();
                                    return true;
                                }
                            });
                            layoutGridResult.addView(t);
                        }
                    } else {
                        for (int i = 0; i < 5000; i++) {
                            final TextView t = new TextView(getActivity());
                            t.setText(primeList.get(i));
                            t.setTextColor(getResources().getColor(R.color.black));
                            t.setTextSize(16.0F);
                            t.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    android.content.ClipData clip = android.content.ClipData.newPlainText(getString(R.string.ciphertext), t.getText().toString());
                                    clipboard.setPrimaryClip(clip);
                                    Snackbar.make(getActivity().findViewById(R.id.co_layout),
                                            getString(R.string.ph_snackbar_content_copied_to_clipboard, t.getText().toString()),
                                            Snackbar.LENGTH_SHORT).show();
                                    return true;
                                }
                            });
                            layoutGridResult.addView(t);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Runs the trial search off the UI thread, reports coarse progress in tens of percent and
     * hands the list to showResult.
     */
    private class BruteForceTask extends AsyncTask<Void, Integer, ArrayList<String>> {

        long finishTime;
        long initialTime;
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(getActivity(), R.style.DialogStyle_Progress);
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.setProgressNumberFormat(null);
            pd.setMessage(getString(R.string.searching_primes));
            pd.setCancelable(false);
            // The dialog cannot be dismissed by back or outside taps, so this button is the only
            // way to stop the search. cancel(false) does not interrupt the thread; the loop
            // notices it through isCancelled().
            pd.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    bruteForceTask.cancel(false);
                }
            });
            pd.show();
        }

        @Override
        protected ArrayList<String> doInBackground(Void... params) {

            // A new list is created for every run, replacing the one the grid and column button
            // read from.
            primeList = new ArrayList<>();

            initialTime = System.currentTimeMillis();
            final BigInteger p = new BigInteger(from.getText().toString());
            BigInteger q = new BigInteger(to.getText().toString());

            // These are integer fractions of the span s = q - p, used as progress thresholds. For
            // p=100 and q=200, s=100 gives ten=10, twenty=20, thirty=30 and so on up to ninety=90.
            // Integer division rounds down, so for small spans several thresholds can be equal.
            BigInteger s = q.subtract(p);
            BigInteger ten = s.divide(new BigInteger("10"));
            BigInteger twenty = s.divide(new BigInteger("5"));
            BigInteger thirty = twenty.add(ten);
            BigInteger fourty = twenty.multiply(TWO);
            BigInteger fifty = s.divide(TWO);
            BigInteger sixty = fifty.add(ten);
            BigInteger seventy = sixty.add(ten);
            BigInteger eighty = seventy.add(ten);
            BigInteger ninety = eighty.add(ten);

            int tolerance = 20;
            // Both bounds are included, so for p=10 and q=20 the loop tests 10 through 20 one by
            // one.
            for (BigInteger i = p; i.compareTo(q) <= 0; i = i.add(ONE)) {

                // The cancel flag is checked on each step, so a cancelled search stops after the
                // current number and keeps the primes found so far.
                if (isCancelled())
                    break;

                // With certainty 20, BigInteger reports a composite as prime with probability at
                // most 2^-20, and it never rejects a true prime.
                if (i.isProbablePrime(tolerance)) {
                    primeList.add(String.valueOf(i));
                }
                BigInteger d = i.subtract(p);
                // Each band publishes its percentage while the offset d lies strictly between two
                // thresholds. For p=100 and q=200, i=125 gives d=25 and publishes 20. An offset
                // exactly on a threshold, such as d=20, matches no band, so the bar keeps its
                // previous value.
                if (d.compareTo(ninety) > 0 && d.compareTo(s) < 0) {
                    publishProgress(90);
                }
                if (d.compareTo(ninety) < 0 && d.compareTo(eighty) > 0) {
                    publishProgress(80);
                }
                if (d.compareTo(eighty) < 0 && d.compareTo(seventy) > 0) {
                    publishProgress(70);
                }
                if (d.compareTo(seventy) < 0 && d.compareTo(sixty) > 0) {
                    publishProgress(60);
                }
                if (d.compareTo(sixty) < 0 && d.compareTo(fifty) > 0) {
                    publishProgress(50);
                }
                if (d.compareTo(fifty) < 0 && d.compareTo(fourty) > 0) {
                    publishProgress(40);
                }
                if (d.compareTo(fourty) < 0 && d.compareTo(thirty) > 0) {
                    publishProgress(30);
                }
                if (d.compareTo(thirty) < 0 && d.compareTo(twenty) > 0) {
                    publishProgress(20);
                }
                if (d.compareTo(twenty) < 0 && d.compareTo(ten) > 0) {
                    publishProgress(10);
                }
                // Once the offset from p reaches s, every later step publishes 100.
                if (d.compareTo(s) >= 0)
                    publishProgress(100);
            }
            return primeList;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Runs on the UI thread and moves the horizontal bar to the published percentage.
            pd.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(final ArrayList<String> list) {
            super.onPostExecute(list);
            finishTime = System.currentTimeMillis();
            // The elapsed time runs from the start of the search loop to completion and does not
            // include the DELAY wait that follows.
            final long consumptedTime = finishTime - initialTime;
            if (pd != null) {
                Handler handler = new Handler();
                // The dialog stays up for DELAY more milliseconds, and the result is shown only
                // once it is dismissed.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        pd.dismiss();
                        showResult(list, consumptedTime, false);
                    }
                }, DELAY);
            }
        }

        @Override
        protected void onCancelled() {
            // Per AsyncTask, a cancelled task runs this instead of onPostExecute, so showResult is
            // not called after a cancel.
            Toast.makeText(getActivity(), getString(R.string.prime_search_cancelled), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the result grid from primeList while a progress dialog is shown, then reveals the
     * result section.
     */
    private class BuildLayoutTask extends AsyncTask<Void, Integer, ArrayList<String>> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(getActivity(), R.style.DialogStyle_Progress);
            pd.setMessage(getString(R.string.searching_primes_layout_preparing));
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected ArrayList<String> doInBackground(Void... params) {
            // Adding views must happen on the UI thread, so the grid work is posted there and this
            // background method just returns after posting it.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
            // Each new result starts at 5 columns, which the column button then cycles from.
            layoutGridResult.setColumnCount(5);
            layoutGridResult.setUseDefaultMargins(true);
            // At most 5000 cells are added. For example, a list of 7000 primes shows its first
            // 5000 and lists of up to 4999 are shown whole.
            if (primeList.size() < 5000) {
                for (String s : primeList) {
                    if (!isCancelled()) {
                        final TextView t = new TextView(getActivity());
                        t.setText(s);
                        t.setTextColor(getResources().getColor(R.color.black));
                        t.setTextSize(16.0F);
                        t.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                android.content.ClipData clip = android.content.ClipData.newPlainText(getString(R.string.ciphertext), t.getText().toString());
                                clipboard.setPrimaryClip(clip);
                                Snackbar.make(getActivity().findViewById(R.id.co_layout),
                                        getString(R.string.ph_snackbar_content_copied_to_clipboard, t.getText().toString()),
                                        Snackbar.LENGTH_SHORT).show();
                                return true;
                            }
                        });
                        layoutGridResult.addView(t);
                    }
                }
            } else {
                for (int i = 0; i < 5000; i++) {
                    if (!isCancelled()) {
                        final TextView t = new TextView(getActivity());
                        t.setText(primeList.get(i));
                        t.setTextColor(getResources().getColor(R.color.black));
                        t.setTextSize(16.0F);
                        t.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                android.content.ClipData clip = android.content.ClipData.newPlainText(getString(R.string.ciphertext), t.getText().toString());
                                clipboard.setPrimaryClip(clip);
                                Snackbar.make(getActivity().findViewById(R.id.co_layout),
                                        getString(R.string.ph_snackbar_content_copied_to_clipboard, t.getText().toString()),
                                        Snackbar.LENGTH_SHORT).show();
                                return true;
                            }
                        });
                        layoutGridResult.addView(t);
                    }
                }
            }
                }
            });

            // Triggers onProgressUpdate on the UI thread, which makes the result section visible.
            publishProgress(1);
            return primeList;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // The overflow notice appears only for lists longer than 5000. A list of exactly 5000
            // fills the grid completely without it.
            if (primeList.size() > 5000)
                layoutTooMuchOutput.setVisibility(View.VISIBLE);
            layoutResult.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(final ArrayList<String> list) {
            super.onPostExecute(list);
            if (pd != null) {
                Handler handler = new Handler();
                // As in BruteForceTask, the dialog is dismissed only after a further DELAY
                // milliseconds.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        pd.dismiss();
                    }
                }, DELAY);
            }
        }

        @Override
        protected void onCancelled() {
            Toast.makeText(getActivity(), getString(R.string.prime_search_cancelled), Toast.LENGTH_SHORT).show();
        }
    }

}
