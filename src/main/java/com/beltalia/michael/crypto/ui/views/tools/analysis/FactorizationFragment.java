/*
 * Finds the distinct prime factors of a typed whole number on a background task, then shows them
 * with the bit length, factor count and run time. onFactorizeClicked validates the digits and
 * starts a FactorizationTask. Its worker thread calls collectFactors, which splits composites with
 * the Pollard's rho search in findFactor and fills the shared factors list. finishWithResult
 * dismisses the progress dialog and renders the list through showResults. The recursion and the
 * search both poll factorTask's cancelled flag, so cancelling stops them without interrupting the
 * thread. Any edit to the input while results are shown clears them.
 */
package com.beltalia.michael.crypto.ui.views.tools.analysis;

import base.BaseToolFragment;

import com.google.android.material.color.MaterialColors;

import app.ui.binding.ContentFormBinding;

import app.billing.SurfaceColors;

import app.share.AppUtils;
import app.share.ClipboardHelper;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;

/**
 * Factorization-Tool - the Analysis subcategory.
 * <p>
 * This tool finds the prime factors of a given number.
 */
public class FactorizationFragment extends BaseToolFragment {

    /**
     * Fixed values for the comparisons in collectFactors, findFactor and the zero check in
     * onFactorizeClicked.
     */
    private static final BigInteger ZERO = new BigInteger("0");
    private static final BigInteger ONE = new BigInteger("1");
    private static final BigInteger TWO = new BigInteger("2");
    private static final BigInteger THREE = new BigInteger("3");
    private static final BigInteger FOUR = new BigInteger("4");
    private ContentFormBinding binding;
    /**
     * The task for the current run; collectFactors and findFactor read its cancelled flag, so it
     * must be assigned before execute, as onFactorizeClicked does.
     */
    private FactorizationTask factorTask;
    /**
     * Raw list of decimal strings, one per distinct prime factor; each run creates a new one on
     * the worker thread, and resetResults empties it.
     */
    private ArrayList factors;

    private final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // thirdRow is made visible at the end of showResults, so its visibility marks results
            // on screen; an edit then clears them so they never describe a different number.
            if (binding.thirdRow.getVisibility() == View.VISIBLE)
                resetResults();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolId = "factorization";
        Bundle bundle = new Bundle();
        // Logs view_tool_factorization with an empty parameter bundle, once per fragment creation.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_" + toolId, bundle);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = ContentFormBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Initializes UI components, adds listeners, and retrieves data from arguments.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyTint();
        binding.innerBar.titleText.setText(R.string.tool_name_factorization);
        binding.innerBar.toolbar.setNavigationOnClickListener(this::onBackClicked);
        binding.innerBar.toolbar.inflateMenu(R.menu.menu_tools);
        binding.innerBar.toolbar.setOnMenuItemClickListener(this::handleMenuItem);
        Menu menu = binding.innerBar.toolbar.getMenu();
        menu.findItem(R.id.action_save).setEnabled(true).setVisible(true);
        MenuItem item = menu.findItem(R.id.action_info);
        this.setupFavoriteItem(item, "factorization");
        binding.scrollView.setOnApplyWindowInsetsListener(FactorizationFragment::applyBottomInsetPadding);
        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::updateScrollVisibility);
        binding.inputField.addTextChangedListener(inputWatcher);
        // The end icon empties the field; that edit reaches inputWatcher and clears any results
        // shown.
        binding.emailLayout.setEndIconOnClickListener(this::clearInput);
        binding.submitButton.setOnClickListener(this::onFactorizeClicked);
        // Another screen can prefill the field by passing set_mod as true together with a modulus
        // string; nothing is factored until the button is pressed.
        if (getArguments() != null && getArguments().getBoolean("set_mod", false)) {
            String modulus = getArguments().getString("modulus");
            binding.inputField.setText(modulus);
        }
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), this::onLockChanged);
    }
    public static WindowInsets applyBottomInsetPadding(View v, WindowInsets insets) {
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }
    private void applyTint() {
        SurfaceColors colors = new SurfaceColors(requireContext());
        // One surface colour from SurfaceColors tints both rows.
        int background = colors.getSurface2();
        binding.firstRow.setBackgroundTintList(ColorStateList.valueOf(background));
        binding.optionsRow.setBackgroundTintList(ColorStateList.valueOf(background));
    }

    /**
     * Splits the given number recursively and stores each distinct probable prime factor,
     * except 2 and the entered number itself.
     *
     * @param n the given number for factorization
     */
    private void collectFactors(BigInteger n) {
        // A value of 1, from a finished split or from a search that was cancelled and returned 1,
        // ends the branch without storing anything.
        if (n.compareTo(ONE) != 0) {
            // With certainty 20, a composite passes with probability at most 2^-20, so stored
            // values are probable primes.
            if (n.isProbablePrime(20)) {
                // The entered number is never stored, so a prime input yields an empty list. For
                // example, 12 splits into 2 and 6, then 6 into 2 and 3, and the list ends as
                // ["2","3"].
                if (n.equals(new BigInteger(binding.inputField.getText().toString()))) {
                    return;
                }
                String value = String.valueOf(n);
                // The contains check keeps one entry per prime, so a repeated factor such as the
                // two 2s of 12 is listed once.
                if (!factors.contains(value)) {
                    factors.add(value);
                }
            } else {
                // A cancelled task stops splitting here; if findFactor was stopped and returned 1,
                // the call on n / 1 arrives back at this check with n and ends.
                if (!factorTask.isCancelled()) {
                    // The divisor returned is greater than 1 but can be n itself; the first call
                    // then retries n with new random values and the second gets 1.
                    BigInteger factor = findFactor(n);
                    collectFactors(factor);
                    collectFactors(n.divide(factor));
                }
            }
        }
    }

    /**
     * Hides every result row and the empty-result caption, removes the factor TextViews that
     * showResults added and empties the list.
     */
    private void resetResults() {
        binding.thirdRow.setVisibility(View.GONE);
        binding.fifthRow.setVisibility(View.GONE);
        binding.footerRow.setVisibility(View.GONE);
        binding.secondRow.setVisibility(View.GONE);
        binding.fourthRow.setVisibility(View.GONE);
        binding.captionText.setVisibility(View.GONE);
        binding.footerRow.removeAllViews();
        if (factors != null)
            factors.clear();
    }

    private void onBackClicked(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    private boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_info:
                toggleFavorite("factorization", item);
                break;
            case R.id.action_save:
                openToolInfo("factorization");
                break;
        }
        return false;
    }

    private void updateScrollVisibility(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect rect = new Rect();
        scrollView.getHitRect(rect);
        if (binding.titleText.getLocalVisibleRect(rect))
            binding.innerBar.titleText.setVisibility(View.GONE);
        else
            binding.innerBar.titleText.setVisibility(View.VISIBLE);
    }

    private void clearInput(View v) {
        binding.inputField.setText("");
    }

    private void onFactorizeClicked(View v) {
        // Empty input only shows a toast. Otherwise old results are cleared first, input with any
        // non-digit goes to AppUtils.sanitizeDigits and stops, and a zero value, even one typed as
        // several zeros, stops without starting a task.
        if (!binding.inputField.getText().toString().isEmpty()) {
            resetResults();
            String number = binding.inputField.getText().toString();
            if (!number.matches("^[0-9]+$")) {
                AppUtils.sanitizeDigits(getContext(), binding.inputField);
                return;
            }
            if (new BigInteger(binding.inputField.getText().toString()).equals(ZERO)) {
                return;
            }

            ClipboardHelper.hideKeyboard(requireActivity(), getView());

            // A new task for each run, because an AsyncTask instance can be executed only once.
            factorTask = new FactorizationTask();
            factorTask.execute(new Void[0]);

        } else {
            Toast.makeText(getContext(), R.string.error_fill_input, Toast.LENGTH_SHORT).show();
        }
    }

    private void onLockChanged(Boolean locked) {
        if (locked)
            updateAdView(true, binding.innerSection.adView);
        else if (adViewModel.isAdShown())
            updateAdView(false, binding.innerSection.adView);
    }

    /**
     * Long-click handler for a listed factor: copies its text under the input hint label and
     * returns true so the long click counts as handled.
     */
    private boolean copyInput(TextView v, View view) {
        ClipboardHelper.copy(requireActivity(), getString(R.string.hint_input), v.getText().toString());
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar.make(requireActivity().findViewById(R.id.bottomNavigation), getString(R.string.toast_copy_clipboard, v.getText().toString()), Snackbar.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * Pollard's rho search for a factor of n.
     */
    private BigInteger findFactor(BigInteger n) {
        BigInteger x;
        BigInteger fx;
        BigInteger factor;

        // New random values on each call, each below 2^bitLength and so possibly above n; the mod
        // n in each step brings them into range.
        SecureRandom rand = new SecureRandom();
        BigInteger c = new BigInteger(n.bitLength(), rand);
        x = new BigInteger(n.bitLength(), rand);
        fx = x;

        // check divisibility by 2
        if (n.mod(TWO).compareTo(ZERO) == 0)
            return TWO;

        // Floyd cycle search on f(v) = v*v + c mod n: x takes one step per round and fx two. A
        // difference sharing a divisor with n gives a gcd above 1 and ends the loop; if x equals
        // fx, gcd(0, n) is n itself.
        do {
            x = x.multiply(x).mod(n).add(c).mod(n);
            fx = fx.multiply(fx).mod(n).add(c).mod(n);
            fx = fx.multiply(fx).mod(n).add(c).mod(n);
            factor = x.subtract(fx).gcd(n);
        } while (factor.compareTo(ONE) == 0 && !factorTask.isCancelled());

        // A cancelled task can leave the loop with 1 here, which collectFactors treats as a
        // finished branch.
        return factor;
    }

    private void showResults(ArrayList factors, long runTime) {
        // The entered number is parsed again from the field to get its bit length and each
        // cofactor.
        BigInteger value = new BigInteger(binding.inputField.getText().toString());
        Object[] formatArgs = new Object[1];
        formatArgs[0] = String.valueOf(new BigInteger(binding.inputField.getText().toString()).bitLength());
        // Html.fromHtml renders markup in the formatted strings; the labels show the bit length
        // (12 has 4 bits), the count of distinct factors and the run time in milliseconds.
        binding.footerLabelThree.setText(Html.fromHtml(getString(R.string.format_bit_length, formatArgs)));
        binding.footerLabelTwo.setText(Html.fromHtml(getString(R.string.format_numbers_of_factors, String.valueOf(factors.size()))));
        binding.footerLabelFour.setText(Html.fromHtml(getString(R.string.format_execution_time, String.valueOf(runTime))));
        binding.fifthRow.setVisibility(View.VISIBLE);
        // A factor f whose cofactor value / f is a probable prime is shown as a pair instead of
        // the list. With several matches, the last one stays shown. For example, 15 gives
        // ["3","5"] and ends showing 5 and 3, and 14 gives ["2","7"] and ends showing 7 and 2.
        if (factors.size() != 0) {
            boolean prime = false;
            for (int i = 0; i < factors.size(); i++) {
                // Integer division, exact because each listed value divides the entered number.
                BigInteger prod = value.divide(new BigInteger((String) factors.get(i)));
                if (prod.isProbablePrime(20)) {
                    binding.labelOne.setText((String) factors.get(i));
                    binding.labelTwo.setText(String.valueOf(prod));
                    binding.secondRow.setVisibility(View.VISIBLE);
                    prime = true;
                }
            }
            // If no cofactor is prime, each factor gets its own TextView in footerRow; for 12,
            // 12/2 = 6 and 12/3 = 4 are composite, so 2 and 3 are listed.
            if (!prime) {
                binding.fourthRow.setVisibility(View.VISIBLE);
                // Each row uses 16 sp text in the theme's primary text colour and copies its value
                // on long click.
                for (String entry : (Iterable<String>) factors) {
                    TextView text = new TextView(getContext());
                    text.setText(entry);
                    text.setTextSize(16);
                    text.setTextColor(MaterialColors.getColor(requireContext(), android.R.attr.textColorPrimary, 0));
                    text.setOnLongClickListener(v -> copyInput(text, v));
                    binding.footerRow.addView(text);
                }
                binding.footerRow.setVisibility(View.VISIBLE);
            }
        } else
            binding.captionText.setVisibility(View.VISIBLE);
        // Made visible in every case; inputWatcher checks this row to clear stale results.
        binding.thirdRow.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the factoring off the main thread: onPreExecute shows the progress dialog,
     * doInBackground runs factorInBackground, and completion or cancellation is handled back on
     * the main thread.
     */
    class FactorizationTask extends AsyncTask {
        ProgressDialog progressDialog;
        /**
         * Wall-clock milliseconds around the background run; their difference is the execution
         * time shown.
         */
        long startTime;
        long endTime;

        private FactorizationTask() {
        }

        @Override
        protected ArrayList doInBackground(Object[] objects) {
            return factorInBackground((Void[]) objects);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getContext(), R.style.DialogTheme);
            progressDialog.setMessage(getString(R.string.dialog_progress_processing));
            // The dialog can't be dismissed with back or an outside tap; its cancel button is the
            // way to stop a run.
            progressDialog.setCancelable(false);
            progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getString(R.string.button_cancel), new FactorizationClickListener(this));
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Object o) {
            // AsyncTask calls this only for a run that was not cancelled.
            showResult((ArrayList) o);
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            updateProgress((Integer[]) values);
        }

        @Override
        protected void onCancelled(Object o) {
            // For a cancelled run AsyncTask calls this instead of onPostExecute, so only a toast
            // appears and the partial list is not shown.
            showCancelledToast((ArrayList) o);
        }

        private ArrayList factorInBackground(Void... params) {
            // Replaces the shared list here on the worker thread, so each run starts empty.
            factors = new ArrayList();
            this.startTime = System.currentTimeMillis();

            BigInteger n = new BigInteger(binding.inputField.getText().toString());
            // recursive function to get factors
            collectFactors(n);

            return factors;
        }

        protected void showCancelledToast(ArrayList o) {
            Toast.makeText(getContext(), getString(R.string.toast_cancel_calculation), Toast.LENGTH_SHORT).show();
        }

        protected void showResult(ArrayList factors) {
            super.onPostExecute(factors);
            // The end time is taken before the one-second delay below, so the shown time covers
            // only the background work.
            this.endTime = System.currentTimeMillis();
            long time = this.endTime - this.startTime;

            if (progressDialog != null) {
                // The Handler created without arguments uses the current thread's looper, here the
                // main thread that runs onPostExecute.
                new Handler().postDelayed(new FactorizationResultRunnable(this, factors, time), 1000);
            }
        }

        void finishWithResult(ArrayList factors, long time) {
            // A screen rebuilt or left in the meantime has no dialog or views left to update.
            if (isAdded()) {
                progressDialog.dismiss();
                showResults(factors, time);
            }
        }

        protected void updateProgress(Integer... progress) {
            // progress[0] is passed on as the dialog's progress value.
            progressDialog.setProgress(progress[0]);
        }

        void cancelFactoring(DialogInterface dialogInterface, int i) {
            // cancel(false) does not interrupt the worker thread; collectFactors and findFactor
            // see the flag at their next check and unwind.
            factorTask.cancel(false);
        }
    }
}
