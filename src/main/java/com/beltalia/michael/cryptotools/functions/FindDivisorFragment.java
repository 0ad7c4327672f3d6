/*
 * Finds every divisor of a whole number typed by the user by trial division, from 2 up to the
 * value CryptoMath.sqrt returns for it, and shows each divisor next to its cofactor. A tap on
 * proceed starts BruteForceTask, which fills the shared divisorsList off the UI thread behind a
 * progress dialog. When that task ends, it waits DELAY ms and calls showResult, which fills in the
 * statistics and starts BuildLayoutTask to fill the result grid. The column button later re-lays
 * out that grid from the same list, and the favorite menu item talks to the host activity through
 * OnFragmentInteractionListener.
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
import android.view.Gravity;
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
import com.beltalia.michael.cryptotools.support.CryptoMath;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * This Fragment shows the searching for divisors with brute force of a number
 * the input can only be integers with no specified length
 */

public class FindDivisorFragment extends Fragment {

    private static final String SENDER = "FD";
    /**
     * Milliseconds both tasks wait after finishing before dismissing their progress dialog, so the
     * dialog stays up for at least that long.
     */
    private static final int DELAY = 500;
    /**
     * Shared BigInteger constants: ZERO is the remainder test in the trial division, and ONE and
     * TWO set the start, step and lower bound of the search.
     */
    private static final BigInteger ZERO = new BigInteger("0");
    private static final BigInteger ONE = new BigInteger("1");
    private static final BigInteger TWO = new BigInteger("2");
    /**
     * Held in a field so the progress dialog's cancel button can reach the running search and
     * cancel it.
     */
    private FindDivisorFragment.BruteForceTask bruteForceTask;
    private FindDivisorFragment.BuildLayoutTask buildLayoutTask;
    /**
     * Set in onAttach from the host activity and used only by the favorite menu code, so the menu
     * methods need onAttach to have run.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Replaced with a new list at the start of each search and filled in ascending order, since
     * the trial divisor only grows. BuildLayoutTask and the column listener read it later to build
     * the grid.
     */
    private ArrayList<String> divisorsList;

    /**
     * The number under test is read from this field again by each task and by the column listener,
     * so its text must still be the searched number while a result is shown.
     */
    EditText input;

    private TextView statNoOfDivisor;
    private TextView statBits;
    private TextView statTime;

    /**
     * Holds two cells per divisor, the divisor followed by n divided by it, so the column count
     * decides how many pairs share a row.
     */
    GridLayout layoutGridResult;
    LinearLayout layoutStats;
    LinearLayout layoutResult;
    LinearLayout layoutTooMuchOutput;

    ImageButton columnCount;
    ImageButton clear;
    Button proceed;
    /**
     * Keeps the result consistent with the input: any edit while a result is shown removes it, so
     * the grid never shows divisors of a number other than the one in the field.
     */
    private final TextWatcher inputTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text hides both the result and the clear button, since there is nothing to
            // clear.
            if (input.getText().toString().isEmpty()) {
                hideResult();
                clear.setVisibility(View.GONE);
            } else{
                // When a result is shown, the edit only removes it and leaves the clear button as
                // it is; otherwise the edit makes the clear button visible.
                if(layoutResult.getVisibility() == View.VISIBLE) {
                    hideResult();
                } else {
                    clear.setVisibility(View.VISIBLE);
                }
            }
        }

        public void afterTextChanged(Editable s) {
        }
    };

    public FindDivisorFragment() {
    }

    /**
     * Inflates the layout and sets up the host activity's shared chrome: title, scrolling, app bar
     * and toolbar. It hides the activity's floating button, binds this fragment's views and
     * listeners, and leaves the input non-focusable until the user touches it.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_find_divisor, container, false);
        //set Title
        getActivity().setTitle(getString(R.string.title_find_divisors));
        //add touch to scrollview
        final NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);
        //expand appbar
        final AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);
        //init fab
        final FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        fab.setVisibility(View.GONE);
        //init toolbar
        final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        // A tap on the toolbar scrolls the page back to the top.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.smoothScrollTo(0, 0);
            }
        });
        //init layout ids
        layoutResult = (LinearLayout) v.findViewById(R.id.layout_result);
        layoutStats = (LinearLayout) v.findViewById(R.id.layout_stats);
        layoutTooMuchOutput = (LinearLayout) v.findViewById(R.id.layout_too_much_output);
        layoutGridResult = (GridLayout) v.findViewById(R.id.layout_grid_result);
        statNoOfDivisor = (TextView) v.findViewById(R.id.stat_no_of_divisors);
        statBits = (TextView) v.findViewById(R.id.stat_bits);
        statTime = (TextView) v.findViewById(R.id.stat_time);
        input = (EditText) v.findViewById(R.id.input_n);
        columnCount = (ImageButton) v.findViewById(R.id.button_column_count);
        // The listener field is declared further down, but field initializers run when the
        // fragment is constructed, so it is already set here.
        columnCount.setOnClickListener(columnCountListener);
        clear = (ImageButton) v.findViewById(R.id.button_clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the text watcher, which hides the clear button
                // because the text is now empty.
                input.setText("");
                hideResult();
                hideKeyboard();
            }
        });
        proceed = (Button) v.findViewById(R.id.button_proceed);
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored. Otherwise the text must parse as a decimal integer for
                // BigInteger to accept it.
                if (!input.getText().toString().isEmpty()) {
                    //hide stats and hide keyboard
                    hideResult();
                    hideKeyboard();
                    // Dropping focus keeps the keyboard from coming back while the search runs;
                    // the touch listener gives focus back on the next touch.
                    input.setFocusable(false);
                    //Big Integers for calculating
                    BigInteger n = new BigInteger(input.getText().toString());
                    //check if it is greater than 1
                    if (n.compareTo(ONE) > 0) {
                        //brute force async
                        bruteForceTask = new FindDivisorFragment.BruteForceTask();
                        bruteForceTask.execute();
                    }
                }
            }

        });
        // Together with the setFocusable(false) call below, focus and the soft keyboard come only
        // from a real touch on the field, not from the fragment opening.
        input.setOnTouchListener(inputTouchListener);
        input.addTextChangedListener(inputTextWatcher);
        //disable keyboard show with onTouch focusable
        input.setFocusable(false);
        setHasOptionsMenu(true);
        return v;
    }

    /**
     * Makes the field focusable at the moment it is touched. Returning false lets the EditText go
     * on to handle the same touch, so it gains focus and places the cursor as usual.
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
     * Runs the trial division in the background and reports progress in tens of percent of the
     * square root. It hands the divisor list back to the UI thread and measures how long the
     * search took.
     */
    private class BruteForceTask extends AsyncTask<Void, Integer, ArrayList<String>> {

        ProgressDialog pd;
        long initialTime;
        long finishTime;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //show dialog
            pd = new ProgressDialog(getActivity(), R.style.DialogStyle_Progress);
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.setProgressNumberFormat(null);
            pd.setMessage(getString(R.string.searching_divisors));
            // The dialog cannot be dismissed with back or an outside touch. Its cancel button is
            // the only way out; it calls cancel(false), the loop sees the flag and stops, and
            // AsyncTask then calls onCancelled instead of onPostExecute.
            pd.setCancelable(false);
            pd.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    bruteForceTask.cancel(false);
                }
            });
            pd.show();
        }

        /**
         * Tests every integer i from 2 to s and adds each i that divides n exactly, so 1 and n
         * itself never appear. For example, with n = 30 and s = 5, the list becomes 2, 3 and 5,
         * and a prime n leaves it empty.
         */
        @Override
        protected ArrayList<String> doInBackground(Void... voids) {
            divisorsList = new ArrayList<>();
            initialTime = System.currentTimeMillis();
            BigInteger n = new BigInteger(input.getText().toString());
            BigInteger s = CryptoMath.sqrt(n);
            // Progress thresholds are fractions of s built from integer division. With s = 100
            // they are 10, 20, 30 and so on up to 90; with a small s such as 7, several of them
            // collapse to the same value.
            BigInteger ten = s.divide(new BigInteger("10"));
            BigInteger twenty = s.divide(new BigInteger("5"));
            BigInteger thirty = twenty.add(ten);
            BigInteger fourty = twenty.multiply(TWO);
            BigInteger fifty = s.divide(TWO);
            BigInteger sixty = fifty.add(ten);
            BigInteger seventy = sixty.add(ten);
            BigInteger eighty = seventy.add(ten);
            BigInteger ninety = eighty.add(ten);

            // The cancellation check runs before each division, so a cancelled search stops within
            // one step and keeps the divisors found so far.
            for (BigInteger i = TWO; i.compareTo(s) <= 0; i = i.add(ONE)) {
                if (isCancelled()) {
                    break;
                }
                if (n.mod(i).equals(ZERO)) {
                    divisorsList.add(String.valueOf(i));
                }
                //publish progress in steps of ten percent of the square root
                if (i.compareTo(ninety) > 0 && i.compareTo(s) < 0) {
                    publishProgress(90);
                }
                if (i.compareTo(ninety) < 0 && i.compareTo(eighty) > 0) {
                    publishProgress(80);
                }
                if (i.compareTo(eighty) < 0 && i.compareTo(seventy) > 0) {
                    publishProgress(70);
                }
                if (i.compareTo(seventy) < 0 && i.compareTo(sixty) > 0) {
                    publishProgress(60);
                }
                if (i.compareTo(sixty) < 0 && i.compareTo(fifty) > 0) {
                    publishProgress(50);
                }
                if (i.compareTo(fifty) < 0 && i.compareTo(fourty) > 0) {
                    publishProgress(40);
                }
                if (i.compareTo(fourty) < 0 && i.compareTo(thirty) > 0) {
                    publishProgress(30);
                }
                if (i.compareTo(thirty) < 0 && i.compareTo(twenty) > 0) {
                    publishProgress(20);
                }
                if (i.compareTo(twenty) < 0 && i.compareTo(ten) > 0) {
                    publishProgress(10);
                }
                // Only the last pass, where i has reached s, reports 100.
                if (i.compareTo(s) >= 0) {
                    publishProgress(100);
                }
            }
            return divisorsList;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Runs on the UI thread with the most recently published band value.
            pd.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(final ArrayList<String> list) {
            super.onPostExecute(list);
            // The elapsed time covers the search itself plus the hop back to the UI thread, but
            // not the DELAY wait that follows.
            finishTime = System.currentTimeMillis();
            final long consumptedTime = finishTime - initialTime;
            if (pd != null) {
                // The handler belongs to the UI thread because onPostExecute runs there, so the
                // dismiss and showResult run there as well, DELAY ms later.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                        showResult(list, consumptedTime, false);
                    }
                }, DELAY);
            }
        }

        @Override
        protected void onCancelled() {
            // A cancelled search shows only this message; no result or statistics are displayed.
            Toast.makeText(getActivity(), getString(R.string.finding_divisors_cancelled), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the result grid from divisorsList, covering the first 5000 divisors at most, behind a
     * non-cancelable dialog. It then makes the result section visible and shows the extra note
     * when the list was cut short.
     */
    private class BuildLayoutTask extends AsyncTask<Void, Integer, ArrayList<String>> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //show dialog
            pd = new ProgressDialog(getActivity(), R.style.DialogStyle_Progress);
            pd.setMessage(getString(R.string.searching_primes_layout_preparing));
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected ArrayList<String> doInBackground(Void... params) {
            // n is parsed again from the input so each divisor's cofactor can be computed. This
            // relies on the text still holding the searched number, which the text watcher ensures
            // by hiding results on any edit.
            final BigInteger n = new BigInteger(input.getText().toString());
            // Views may only be touched on the UI thread, so all cell creation is queued there
            // through View.post; the background method itself only parses n, publishes progress
            // and returns.
            layoutGridResult.post(new Runnable() {
                @Override
                public void run() {
            // Six columns fit three divisor and cofactor pairs on each row; the column button
            // changes this later.
            layoutGridResult.setColumnCount(6);
            layoutGridResult.setUseDefaultMargins(true);
            //only the first 5000 divisors are shown
            if (divisorsList.size() < 5000) {
                for (final String s : divisorsList) {
                    if (!isCancelled()) {
                        final TextView t = new TextView(getActivity());
                        t.setText(s);
                        t.setTextColor(getResources().getColor(R.color.black));
                        t.setTextSize(16);
                        t.setGravity(Gravity.END);
                        // A long press copies the cell's number to the clipboard and confirms it
                        // with a snackbar in the host's co_layout. Returning true consumes the
                        // press.
                        t.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData data = ClipData.newPlainText(getString(R.string.ciphertext), t.getText().toString());
                                clipboard.setPrimaryClip(data);
                                Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.ph_snackbar_content_copied_to_clipboard, t.getText().toString()), Snackbar.LENGTH_SHORT).show();
                                return true;
                            }
                        });
                        layoutGridResult.addView(t);
                        // The division is exact because each stored s divides n; with n = 30 the
                        // divisor 3 gets the cofactor 10.
                        BigInteger b = n.divide(new BigInteger(s));
                        final TextView d = new TextView(getActivity());
                        d.setText(String.valueOf(b));
                        d.setTextSize(16);
                        d.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData data = ClipData.newPlainText(getString(R.string.ciphertext), d.getText().toString());
                                clipboard.setPrimaryClip(data);
                                Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.ph_snackbar_content_copied_to_clipboard, d.getText().toString()), Snackbar.LENGTH_SHORT).show();
                                return true;
                            }
                        });
                        layoutGridResult.addView(d);
                    }
                }
            } else {
                // Only the first 5000 divisors, which are the smallest ones since the list is
                // ascending, become cells.
                for (int i = 0; i < 5000; i++) {
                    if (!isCancelled()) {
                        final TextView t = new TextView(getActivity());
                        t.setText(divisorsList.get(i));
                        t.setTextColor(getResources().getColor(R.color.black));
                        t.setTextSize(16);
                        t.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData data = ClipData.newPlainText(getString(R.string.ciphertext), t.getText().toString());
                                clipboard.setPrimaryClip(data);
                                Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.ph_snackbar_content_copied_to_clipboard, t.getText().toString()), Snackbar.LENGTH_SHORT).show();
                                return true;
                            }
                        });
                        layoutGridResult.addView(t);
                        BigInteger b = n.divide(new BigInteger(divisorsList.get(i)));
                        final TextView d = new TextView(getActivity());
                        d.setText(String.valueOf(b));
                        d.setTextSize(16);
                        d.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData data = ClipData.newPlainText(getString(R.string.ciphertext), d.getText().toString());
                                clipboard.setPrimaryClip(data);
                                Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.ph_snackbar_content_copied_to_clipboard, d.getText().toString()), Snackbar.LENGTH_SHORT).show();
                                return true;
                            }
                        });
                        layoutGridResult.addView(d);
                    }
                }
            }
                }
            });
            // The value 1 is never read; this call only makes onProgressUpdate run on the UI
            // thread to reveal the result section.
            publishProgress(1);
            return divisorsList;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // The note about cut-off output appears only when there are more divisors than cells
            // built, that is more than 5000.
            if (divisorsList.size() > 5000) {
                layoutTooMuchOutput.setVisibility(View.VISIBLE);
            }
            layoutResult.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(ArrayList<String> list) {
            super.onPostExecute(list);
            // The dialog closes DELAY ms after the task finishes, on the UI thread that ran
            // onPostExecute.
            if (pd != null) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                    }
                }, DELAY);
            }
        }

        @Override
        protected void onCancelled() {
            Toast.makeText(getActivity(), getString(R.string.finding_divisors_cancelled), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cycles the grid between 2, 4 and 6 columns, which means one, two or three divisor pairs per
     * row; any other column count is left unchanged. Moving to 4 or 6 only resets the count on the
     * existing cells.
     */
    final Button.OnClickListener columnCountListener = new Button.OnClickListener() {

        @Override
        public void onClick(View view) {
            int c = layoutGridResult.getColumnCount();
            switch (c) {
                case 2:
                    layoutGridResult.setColumnCount(4);
                    break;
                case 4:
                    layoutGridResult.setColumnCount(6);
                    break;
                case 6:
                    // Going from 6 back to 2 columns rebuilds the whole grid synchronously on the
                    // UI thread, without a progress dialog, using the same 5000-entry cap as
                    // BuildLayoutTask.
                    layoutGridResult.removeAllViews();
                    layoutGridResult.setColumnCount(2);
                    // The number is parsed again from the input to compute cofactors, so the
                    // listener depends on the field still holding the searched number.
                    BigInteger n = new BigInteger(input.getText().toString());
                    //only the first 5000 divisors are shown
                    if (divisorsList.size() < 5000) {
                        for (final String s : divisorsList) {
                            final TextView t = new TextView(getActivity());
                            t.setText(s);
                            t.setTextColor(getResources().getColor(R.color.black));
                            t.setTextSize(16);
                            t.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData data = ClipData.newPlainText(getString(R.string.ciphertext), t.getText().toString());
                                    clipboard.setPrimaryClip(data);
                                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.ph_snackbar_content_copied_to_clipboard, t.getText().toString()), Snackbar.LENGTH_SHORT).show();
                                    return true;
                                }
                            });
                            layoutGridResult.addView(t);
                            BigInteger b = n.divide(new BigInteger(s));
                            final TextView d = new TextView(getActivity());
                            d.setText(String.valueOf(b));
                            d.setTextSize(16);
                            d.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData data = ClipData.newPlainText(getString(R.string.ciphertext), d.getText().toString());
                                    clipboard.setPrimaryClip(data);
                                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.ph_snackbar_content_copied_to_clipboard, d.getText().toString()), Snackbar.LENGTH_SHORT).show();
                                    return true;
                                }
                            });
                            layoutGridResult.addView(d);
                        }
                    } else {
                        for (int i = 0; i < 5000; i++) {
                            final TextView t = new TextView(getActivity());
                            t.setText(divisorsList.get(i));
                            t.setTextSize(16);
                            t.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData data = ClipData.newPlainText(getString(R.string.ciphertext), t.getText().toString());
                                    clipboard.setPrimaryClip(data);
                                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.ph_snackbar_content_copied_to_clipboard, t.getText().toString()), Snackbar.LENGTH_SHORT).show();
                                    return true;
                                }
                            });
                            layoutGridResult.addView(t);
                            BigInteger b = n.divide(new BigInteger(divisorsList.get(i)));
                            final TextView d = new TextView(getActivity());
                            d.setText(String.valueOf(b));
                            d.setTextSize(16);
                            d.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData data = ClipData.newPlainText(getString(R.string.ciphertext), d.getText().toString());
                                    clipboard.setPrimaryClip(data);
                                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.ph_snackbar_content_copied_to_clipboard, d.getText().toString()), Snackbar.LENGTH_SHORT).show();
                                    return true;
                                }
                            });
                            layoutGridResult.addView(d);
                        }
                    }
                    break;
            }
        }
    };

    //show the result of the divisor search
    private void showResult(ArrayList<String> list, long time, boolean wasCancelled) {
        if (list.size() > 0) {
            // The last entry is the largest divisor found because the search adds them in
            // ascending order, so this is the bit length of the largest divisor found. With n = 30
            // the largest is 5, which gives 3 bits.
            String bits = String.valueOf(new BigInteger(list.get(list.size() - 1)).bitLength());
            statNoOfDivisor.setText(Html.fromHtml(getString(R.string.ph_divisor_no_of_divisors, String.valueOf(list.size()))));
            statBits.setText(Html.fromHtml(getString(R.string.ph_divisor_size_of_greatest_number, bits)));
            statTime.setText(Html.fromHtml(getString(R.string.ph_factor_time, String.valueOf(time))));
            buildLayoutTask = new FindDivisorFragment.BuildLayoutTask();
            buildLayoutTask.execute();
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_divisors_found), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * hide result
     */
    private void hideResult() {
        // Removing the cells and hiding both layouts returns the screen to its input-only state,
        // so a later search starts from an empty grid.
        layoutGridResult.removeAllViews();
        layoutTooMuchOutput.setVisibility(View.GONE);
        layoutResult.setVisibility(View.GONE);
    }

    /**
     * hide the KeyBoard
     */
    private void hideKeyboard() {
        // getView is null before the layout exists or after it is destroyed; in that case there is
        // no window token and the keyboard is left alone.
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The analysis action is hidden for this screen. The favorite icon is shown filled or
        // outlined depending on whether this fragment is already saved as a favorite.
        MenuItem analysis_item = menu.findItem(R.id.action_analysis);
        analysis_item.setEnabled(false).setVisible(false);
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        if (mListener.isFavorite(FindDivisorFragment.class.getSimpleName())) {
            favorite.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.action_favorite:
                if (mListener.isFavorite(FindDivisorFragment.class.getSimpleName())) {
                    // The false argument is passed through to the host's removeFavorite as its
                    // reload flag.
                    mListener.removeFavorite(FindDivisorFragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                handled = true;
                break;
        }
        return handled;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Favorites are looked up by this fragment's simple class name, the same key buildFavorite
         * stores and removeFavorite is given.
         */
        boolean isFavorite(String title);

        void saveFavorite(Favorite favorite);

        void removeFavorite(String title, boolean reload);

    }

    /**
     * Builds the favorite record saved for this screen. The simple class name is its key, the
     * screen title is its label, its category is "analysis", and it has no subtitle or extra data.
     */
    private Favorite buildFavorite() {
        Favorite favorite = new Favorite();
        String name = FindDivisorFragment.class.getSimpleName();
        String title = getString(R.string.title_find_divisors);
        favorite.setName(name);
        favorite.setTitle(title);
        favorite.setSubtitle(null);
        favorite.setCategory("analysis");
        favorite.setExtra(null);
        return favorite;
    }
}
