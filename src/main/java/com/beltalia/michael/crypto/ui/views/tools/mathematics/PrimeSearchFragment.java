/*
 * Searches an inclusive range of whole numbers for probable primes and lays them out in a grid.
 * Two text fields hold the bounds, and a watcher strips stray separators, toggles the clear button
 * and shows the range width. startSearch checks the bounds, resets the panels and runs
 * PrimeSearchTask, whose background loop collects primes as decimal strings while a progress
 * dialog shows ten-percent steps. On completion a delayed runnable dismisses the dialog, and
 * showSearchResult fills in the count, bit length, time and grid; cancelling instead shows a toast
 * and redisplays any earlier results. The last result list stays in primes so the column toggle
 * can rebuild the grid.
 */
package com.beltalia.michael.crypto.ui.views.tools.mathematics;

import com.beltalia.michael.crypto.R;
import com.google.android.material.color.MaterialColors;

import app.billing.SurfaceColors;
import app.share.AppUtils;
import app.share.ClipboardHelper;
import app.ui.binding.KeypadSheetBinding;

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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigInteger;
import java.util.ArrayList;

import base.BaseToolFragment;

import app.mathematics.listeners.PrimeSearchStartSearchClickListener;
import app.mathematics.listeners.PrimeSearchScrollToTopClickListener;
import app.mathematics.listeners.PrimeSearchClearInputsClickListener;
import app.mathematics.listeners.PrimeSearchInsetsListener;
import app.mathematics.listeners.PrimeSearchLongClickListener;
import app.mathematics.listeners.PrimeSearchMenuItemListener;
import app.mathematics.listeners.PrimeSearchObserver;
import app.mathematics.listeners.PrimeSearchRunnable;
import app.mathematics.listeners.PrimeSearchScrollListener;
import app.mathematics.listeners.PrimeSearchNavigateUpClickListener;
import app.mathematics.listeners.PrimeSearchCopyValueToClipboardLongClickListener;
import app.mathematics.listeners.PrimeSearchCycleColumnCountClickListener;

public class PrimeSearchFragment extends BaseToolFragment {
   /**
    * Shared BigInteger constants: ZERO is the starting offset and the rejected start value, ONE
    * the loop increment, and TWO the divisor and multiplier for the half and forty-percent
    * thresholds.
    */
   private static final BigInteger ZERO = new BigInteger("0");
   private static final BigInteger ONE = new BigInteger("1");
   private static final BigInteger TWO = new BigInteger("2");

   private KeypadSheetBinding binding;
   private EditText startInput;
   private EditText endInput;
   private Button searchButton;
   private ImageButton columnButton;
   private ImageButton clearButton;
   private TextView timeText;
   private TextView truncatedText;
   private TextView noResultsText;
   private TextView bitLengthText;
   private TextView countText;
   private TextView differenceText;
   private LinearLayout contentLayout;
   private LinearLayout detailsLayout;
   private LinearLayout progressLayout;
   private LinearLayout resultsLayout;
   private GridLayout resultsGrid;
   /**
    * Latest results as decimal strings in ascending order. The list outlives a single search, so
    * cycleColumnCount and onCancelled rebuild the grid from it, and a cancelled search redisplays
    * the previous run's list. It stays null until a search first completes.
    */
   private ArrayList primes;

   /**
    * The most recently started task; onDestroyView and cancelSearch act on this field, not on any
    * earlier task.
    */
   private PrimeSearchTask searchTask;

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // toolId must be set before the analytics call, because the logged event name is built from
      // it and reads view_tool_prime_search.
      this.toolId = "prime_search";
      FirebaseAnalytics.getInstance(this.requireContext()).logEvent("view_tool_" + this.toolId, new Bundle());
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment framework attaches the returned root to the
      // container itself.
      this.binding = KeypadSheetBinding.inflate(inflater, container, false);
      return this.binding.getRoot();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.applyButtonTint();
      this.binding.footer.titleText.setText(R.string.label_prime_search_title);
      this.binding.footer.titleText.setOnClickListener(new PrimeSearchScrollToTopClickListener(this));
      this.binding.footer.toolbar.setNavigationOnClickListener(new PrimeSearchNavigateUpClickListener(this));
      this.binding.footer.toolbar.inflateMenu(R.menu.menu_tool_options);
      this.binding.footer.toolbar.setOnMenuItemClickListener(new PrimeSearchMenuItemListener(this));
      this.setupFavoriteItem(this.binding.footer.toolbar.getMenu().findItem(R.id.action_tool_menu), "prime_search");
      this.binding.scrollView.setOnApplyWindowInsetsListener(new PrimeSearchInsetsListener());
      this.binding.scrollView.setOnScrollChangeListener(new PrimeSearchScrollListener(this));
      View root = this.binding.getRoot();
      // Views exist only after inflation, so the lookups happen here. Several ids differ from the
      // field names (row4 becomes contentLayout and label32 becomes countText), so keep this
      // mapping in step with the layout.
      this.resultsLayout = root.findViewById(R.id.thirdLayout);
      this.detailsLayout = root.findViewById(R.id.row1);
      this.contentLayout = root.findViewById(R.id.row4);
      this.progressLayout = root.findViewById(R.id.row2);
      this.truncatedText = root.findViewById(R.id.truncatedText);
      this.resultsGrid = root.findViewById(R.id.keypadGrid);
      this.startInput = root.findViewById(R.id.startInput);
      this.endInput = root.findViewById(R.id.endInput);
      this.countText = root.findViewById(R.id.label32);
      this.bitLengthText = root.findViewById(R.id.bitLengthText);
      this.timeText = root.findViewById(R.id.timeText);
      this.differenceText = root.findViewById(R.id.differenceText);
      this.noResultsText = root.findViewById(R.id.noResultsText);
      this.columnButton = root.findViewById(R.id.columnButton);
      this.columnButton.setOnClickListener(new PrimeSearchCycleColumnCountClickListener(this));
      this.clearButton = root.findViewById(R.id.closeButton2);
      this.clearButton.setOnClickListener(new PrimeSearchClearInputsClickListener(this));
      this.searchButton = root.findViewById(R.id.searchButton);
      this.searchButton.setOnClickListener(new PrimeSearchStartSearchClickListener(this));
      // The watcher is attached only after clearButton and differenceText are assigned, because
      // its callback reads them; the field initializer has already created it during construction.
      this.startInput.addTextChangedListener(this.inputWatcher);
      this.endInput.addTextChangedListener(this.inputWatcher);
      // Tied to the view lifecycle owner, so the observer is removed when the view is destroyed.
      this.adViewModel.getAdFreeState().observe(this.getViewLifecycleOwner(), new PrimeSearchObserver(this));
   }

   /**
    * Pads only the bottom edge by the system window inset and returns the same insets without
    * consuming them.
    */
   public static WindowInsets applyBottomInsets(View v, WindowInsets insets) {
      v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
      return insets;
   }

   private void applyButtonTint() {
      // Tints the row1 panel with the surface-2 color from SurfaceColors.
      int color = (new SurfaceColors(this.requireContext())).getSurface2();
      this.binding.row1.setBackgroundTintList(ColorStateList.valueOf(color));
   }

   /**
    * Prepares for a new search by hiding every result panel and showing only the progress layout.
    * The grid is emptied here because populateResultViews only appends, so old entries would
    * otherwise stay.
    */
   private void resetViews() {
      this.resultsLayout.setVisibility(View.GONE);
      this.contentLayout.setVisibility(View.GONE);
      this.detailsLayout.setVisibility(View.GONE);
      this.resultsGrid.setVisibility(View.GONE);
      this.resultsGrid.removeAllViews();
      this.truncatedText.setVisibility(View.GONE);
      this.noResultsText.setVisibility(View.GONE);
      this.progressLayout.setVisibility(View.VISIBLE);
   }

   /**
    * Copies the entry's text under the primes label and, when ClipboardHelper allows it, confirms
    * with a snackbar that quotes the value. Returning true marks the long click as handled.
    */
   public boolean copyValueToClipboard(TextView textView, View v) {
      ClipboardHelper.copy(this.requireContext(), this.getString(R.string.prime_search_primes_label), textView.getText().toString());
      if (ClipboardHelper.shouldShowCopyFeedback()) {
         Snackbar.make(this.requireActivity().findViewById(R.id.snackbarHost), this.getString(R.string.key_exchange_value_copied, textView.getText().toString()), Snackbar.LENGTH_SHORT).show();
      }
      return true;
   }

   /**
    * Same steps as copyValueToClipboard: it copies the text, shows optional snackbar feedback and
    * returns true to consume the long click.
    */
   public boolean copyResultToClipboard(TextView otherTextView, View v) {
      ClipboardHelper.copy(this.requireContext(), this.getString(R.string.prime_search_primes_label), otherTextView.getText().toString());
      if (ClipboardHelper.shouldShowCopyFeedback()) {
         Snackbar.make(this.requireActivity().findViewById(R.id.snackbarHost), this.getString(R.string.key_exchange_value_copied, otherTextView.getText().toString()), Snackbar.LENGTH_SHORT).show();
      }
      return true;
   }

   /**
    * Animates the scroll view back to its top; it is wired to the toolbar title.
    */
   public void scrollToTop(View v) {
      this.binding.scrollView.smoothScrollTo(0, 0);
   }

   /**
    * Steps the column count through 3, 4, 5, 6, 7, 8 and back to 3, and leaves any other count
    * unchanged. Moving up only reflows the existing views, while the wrap to 3 empties the grid
    * and repopulates it from primes. After a search sets 5 columns, taps give 6, 7, 8, then 3 and
    * 4.
    */
   public void cycleColumnCount(View v) {
      switch (this.resultsGrid.getColumnCount()) {
         case 3:
            this.resultsGrid.setColumnCount(4);
            break;
         case 4:
            this.resultsGrid.setColumnCount(5);
            break;
         case 5:
            this.resultsGrid.setColumnCount(6);
            break;
         case 6:
            this.resultsGrid.setColumnCount(7);
            break;
         case 7:
            this.resultsGrid.setColumnCount(8);
            break;
         case 8:
            // Cleared first because populateResultViews appends rather than replaces.
            this.resultsGrid.removeAllViews();
            this.resultsGrid.setColumnCount(3);
            this.populateResultViews();
      }

   }

   /**
    * Each setText fires the input watcher, which hides the clear button and the range text once
    * both fields are empty.
    */
   public void clearInputs(View v) {
      this.startInput.setText("");
      this.endInput.setText("");
   }

   public void navigateUp(View v) {
      NavHostFragment.findNavController(this).navigateUp();
   }

   /**
    * Returns false even for the two handled items, so the click is reported as not consumed.
    */
   public boolean handleMenuItem(MenuItem item) {
      int action = item.getItemId();
      if (action == R.id.action_tool_menu) {
         this.toggleFavorite("prime_search", item);
      } else if (action == R.id.action_tool_log) {
         this.openToolInfo("prime_search");
      }

      return false;
   }

   /**
    * Shows the toolbar title only after the subtitle has scrolled fully out of view.
    * getLocalVisibleRect fills rect and returns true while any part of the subtitle is visible.
    */
   public void updateTitleVisibility(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      Rect rect = new Rect();
      v.getHitRect(rect);
      if (this.binding.subtitleText.getLocalVisibleRect(rect)) {
         this.binding.footer.titleText.setVisibility(View.GONE);
      } else {
         this.binding.footer.titleText.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Runs on every edit of either bound; each setText inside it re-enters this callback, so the
    * checks run again on the new text.
    */
   private final TextWatcher inputWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
         // INVISIBLE keeps the clear button's space in the layout; the button appears as soon as
         // either field has text.
         if (PrimeSearchFragment.this.startInput.getText().toString().isEmpty() && PrimeSearchFragment.this.endInput.getText().toString().isEmpty()) {
            PrimeSearchFragment.this.clearButton.setVisibility(View.INVISIBLE);
         } else {
            PrimeSearchFragment.this.clearButton.setVisibility(View.VISIBLE);
         }

         // strip separators and signs from input that is not a plain number
         if (!PrimeSearchFragment.this.startInput.getText().toString().isEmpty() && !PrimeSearchFragment.this.startInput.getText().toString().matches("^[0-9]+$")) {
            Toast.makeText(PrimeSearchFragment.this.getActivity(), R.string.error_invalid_number, Toast.LENGTH_SHORT).show();
            // Only dots, minus signs and commas are removed, so 1.000,5 becomes 10005. The start
            // field is checked first, so one call cleans at most one field, and the setText that
            // follows triggers the watcher again to check the result.
            String cleaned = PrimeSearchFragment.this.startInput.getText().toString().replaceAll("\\.", "")
                    .replaceAll("\\-", "").replaceAll("\\,", "");
            PrimeSearchFragment.this.startInput.setText(cleaned);
         } else if (!PrimeSearchFragment.this.endInput.getText().toString().isEmpty() && !PrimeSearchFragment.this.endInput.getText().toString().matches("^[0-9]+$")) {
            Toast.makeText(PrimeSearchFragment.this.getActivity(), R.string.error_invalid_number, Toast.LENGTH_SHORT).show();
            String cleaned = PrimeSearchFragment.this.endInput.getText().toString().replaceAll("\\.", "")
                    .replaceAll("\\-", "").replaceAll("\\,", "");
            PrimeSearchFragment.this.endInput.setText(cleaned);
         }

         // The range width is shown only when both bounds are present, because
         // updateDifferenceText parses both fields.
         if (!PrimeSearchFragment.this.startInput.getText().toString().isEmpty() && !PrimeSearchFragment.this.endInput.getText().toString().isEmpty()) {
            PrimeSearchFragment.this.updateDifferenceText();
         } else {
            PrimeSearchFragment.this.differenceText.setVisibility(View.GONE);
         }
      }
   };

   /**
    * Does nothing but show a toast when the end bound is empty. An empty start becomes 1, which
    * also fires the watcher. The search runs only when end is greater than start and start is not
    * zero; otherwise the tap is ignored without a message. For example, start 0 with end 50 is
    * ignored, while an empty start with end 50 searches 1 to 50.
    */
   public void startSearch(View v) {
      if (!this.endInput.getText().toString().isEmpty()) {
         if (this.startInput.getText().toString().isEmpty()) {
            this.startInput.setText("1");
         }

         BigInteger start = new BigInteger(this.startInput.getText().toString());
         BigInteger end = new BigInteger(this.endInput.getText().toString());
         if (end.compareTo(start) > 0) {
            AppUtils.hideKeyboard(this.getActivity());
            if (!new BigInteger(this.startInput.getText().toString()).equals(ZERO)) {
               this.resetViews();
               // A new task is created for every search because an AsyncTask can be executed only
               // once; replacing the field lets later cancels reach this run.
               this.searchTask = new PrimeSearchTask();
               this.searchTask.execute(new String[]{this.startInput.getText().toString(), this.endInput.getText().toString()});
            }
         }
      } else {
         Toast.makeText(this.getActivity(), R.string.error_field_required, Toast.LENGTH_SHORT).show();
      }

   }

   /**
    * True hides the ad view. False shows it only when an ad has been shown; otherwise it keeps its
    * current state.
    */
   public void handleStateChange(Boolean isLoading) {
      if (isLoading) {
         this.updateAdView(true, this.binding.header.adView);
      } else if (this.adViewModel.isAdShown()) {
         this.updateAdView(false, this.binding.header.adView);
      }

   }

   /**
    * Stops the search when the view goes away. cancel(false) lets the loop end at its next
    * isCancelled check, and the dialog is dismissed so it does not stay on screen. The task's
    * callbacks check getView for the same reason.
    */
   @Override
   public void onDestroyView() {
      if (this.searchTask != null) {
         this.searchTask.cancel(false);
         if (this.searchTask.progressDialog != null) {
            this.searchTask.progressDialog.dismiss();
         }
      }
      super.onDestroyView();
   }

   /**
    * Swaps the progress layout for the details, content and grid; the callers show resultsLayout
    * separately.
    */
   public void showContentPanel() {
      this.progressLayout.setVisibility(View.GONE);
      this.contentLayout.setVisibility(View.VISIBLE);
      this.detailsLayout.setVisibility(View.VISIBLE);
      this.resultsGrid.setVisibility(View.VISIBLE);
   }

   /**
    * Exactly 5000 results are all shown without the truncation notice.
    */
   private void populateResultViews() {
      // at most 5000 results get a view of their own
      if (this.primes.size() <= 5000) {
         // Text color comes from the theme's primary text color, with 0 as the fallback if the
         // attribute is missing.
         for (Object item : this.primes) {
            String entry = (String) item;
            TextView textView = new TextView(this.getActivity());
            textView.setText(entry);
            textView.setTextColor(MaterialColors.getColor(this.requireContext(), android.R.attr.textColorPrimary, 0));
            textView.setTextSize(16.0F);
            textView.setOnLongClickListener(new PrimeSearchLongClickListener(this, textView));
            this.resultsGrid.addView(textView);
         }
      } else {
         // Only indices 0 to 4999 get views; with 7000 results the last 2000 are left out and the
         // truncation notice is shown.
         for (int i = 0; i < 5000; ++i) {
            TextView textView = new TextView(this.getActivity());
            textView.setText((CharSequence) this.primes.get(i));
            textView.setTextColor(MaterialColors.getColor(this.requireContext(), android.R.attr.textColorPrimary, 0));
            textView.setTextSize(16.0F);
            textView.setOnLongClickListener(new PrimeSearchCopyValueToClipboardLongClickListener(this, textView));
            this.resultsGrid.addView(textView);
         }

         this.truncatedText.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Shows end minus start, or 0 when end is not greater than start; for example, start 10 and end
    * 25 gives 15. The watcher calls this only when both fields are non-empty.
    */
   private void updateDifferenceText() {
      BigInteger start = new BigInteger(this.startInput.getText().toString());
      BigInteger end = new BigInteger(this.endInput.getText().toString());
      if (end.compareTo(start) > 0) {
         String mstring = this.getString(R.string.prime_search_range, end.subtract(start).toString());
         this.differenceText.setText(mstring);
      } else {
         String mstring = this.getString(R.string.prime_search_range, "0");
         this.differenceText.setText(mstring);
      }

      this.differenceText.setVisibility(View.VISIBLE);
   }

   /**
    * Copies the list into primes and then fills the statistics from it. The loop adds primes in
    * ascending order, so the last entry is the largest; a largest prime of 97 gives a bit length
    * of 7.
    */
   private void showSearchResult(ArrayList results, long elapsedTime, boolean skipDialog) {
      this.primes = new ArrayList(results);
      if (this.primes.size() > 0) {
         BigInteger maxPrime = new BigInteger((String) this.primes.get(this.primes.size() - 1));
         Object[] maxBitFormatArgs = {String.valueOf(maxPrime.bitLength())};
         this.countText.setText(Html.fromHtml(this.getString(R.string.prime_search_count, String.valueOf(this.primes.size()))));
         this.bitLengthText.setText(Html.fromHtml(this.getString(R.string.prime_search_bit_length, maxBitFormatArgs)));
         this.timeText.setText(Html.fromHtml(this.getString(R.string.prime_search_elapsed_time, String.valueOf(elapsedTime))));
         // Every new result set resets the grid to 5 columns, whatever the column toggle was set
         // to before.
         this.resultsGrid.setColumnCount(5);
         this.resultsGrid.setUseDefaultMargins(true);
         this.populateResultViews();
         // The Handler binds to the calling UI thread's looper and runs PrimeSearchRunnable half a
         // second later.
         Handler handler = new Handler();
         handler.postDelayed(new PrimeSearchRunnable(this), 500L);
      } else {
         // With no primes, only the notice and the content panel appear; resultsLayout stays
         // hidden because onPostExecute shows it only for non-empty results.
         this.noResultsText.setVisibility(View.VISIBLE);
         this.showContentPanel();
      }

   }

   /**
    * A non-static inner AsyncTask, so it can reach the fragment's views. It uses raw generics, so
    * the Object overloads at the end cast and forward to the typed methods. Call order:
    * onPreExecute on the UI thread, findPrimes in the background, then either onPostExecute or,
    * after a cancel, onCancelled.
    */
   class PrimeSearchTask extends AsyncTask {
      /**
       * Created in onPreExecute; onProgressUpdate and finishSearch use it, and onDestroyView
       * dismisses it.
       */
      ProgressDialog progressDialog;
      /**
       * startTime is taken when the background loop begins and endTime in onPostExecute, so the
       * elapsed time leaves out the dialog setup and the 500 ms delivery delay.
       */
      long startTime;
      long endTime;

      private PrimeSearchTask() {
      }

      /**
       * Static entry points that PrimeSearchCancelListener and PrimeSearchResultRunnable use to
       * reach the private methods.
       */
      public static void onCancelDialog(PrimeSearchTask task, DialogInterface dialog, int which) {
         task.cancelSearch(dialog, which);
      }

      public static void onSearchFinished(PrimeSearchTask task, ArrayList results, long time) {
         task.finishSearch(results, time);
      }

      private void cancelSearch(DialogInterface dialog, int which) {
         // Cancels the fragment's current searchTask rather than the receiver. cancel(false) only
         // sets a flag; the loop stops at its next isCancelled check, and then onCancelled runs
         // instead of onPostExecute.
         PrimeSearchFragment.this.searchTask.cancel(false);
      }

      private void finishSearch(ArrayList ar, long time) {
         // The dialog is dismissed before the view check, so it closes even if the view was
         // destroyed during the delay.
         this.progressDialog.dismiss();
         if (PrimeSearchFragment.this.getView() == null) {
            return;
         }
         PrimeSearchFragment.this.showSearchResult(ar, time, false);
      }

      /**
       * Tests every integer from start to end, both included, and collects the hits as decimal
       * strings in ascending order; start 1 and end 10 give 2, 3, 5 and 7. offset counts the
       * distance from start and selects the progress band.
       */
      protected ArrayList findPrimes(String... bounds) {
         ArrayList noOfPrimes = new ArrayList();
         this.startTime = System.currentTimeMillis();
         BigInteger current = new BigInteger(bounds[0]);
         BigInteger max = new BigInteger(bounds[1]);
         // The thresholds are fractions of the range width, computed with integer division. For
         // example, start 1 and end 101 give a width of 100 and steps at 10, 20, 30 and so on up
         // to 90. A width of 95 gives steps of 9, 19 and 28. They are compared against the distance
         // of the current value from the start.
         BigInteger progressMax = max.subtract(current);
         BigInteger progressStep10 = progressMax.divide(new BigInteger("10"));
         BigInteger progressStep20 = progressMax.divide(new BigInteger("5"));
         BigInteger progressStep30 = progressStep20.add(progressStep10);
         BigInteger progressStep40 = progressStep20.multiply(PrimeSearchFragment.TWO);
         BigInteger progressStep50 = progressMax.divide(PrimeSearchFragment.TWO);
         BigInteger progressStep60 = progressStep50.add(progressStep10);
         BigInteger progressStep70 = progressStep60.add(progressStep10);
         BigInteger progressStep80 = progressStep70.add(progressStep10);
         BigInteger progressStep90 = progressStep80.add(progressStep10);

         BigInteger offset = PrimeSearchFragment.ZERO;
         // progress is reported in steps of ten percent
         while (current.compareTo(max) <= 0 && !this.isCancelled()) {
            // With certainty 20, a composite passes with probability at most two to the minus
            // twentieth power; 1 is never reported as prime.
            if (current.isProbablePrime(20)) {
               noOfPrimes.add(String.valueOf(current));
            }

            // The bands use strict comparisons, so an offset exactly on a threshold publishes
            // nothing, and every number inside a band publishes again. With a width of 100,
            // offsets 11 to 19 publish 10 and offsets 91 to 99 publish 90.
            if (offset.compareTo(progressStep90) > 0 && offset.compareTo(progressMax) < 0) {
               this.publishProgress(new Integer[]{90});
            }

            if (offset.compareTo(progressStep90) < 0 && offset.compareTo(progressStep80) > 0) {
               this.publishProgress(new Integer[]{80});
            }

            if (offset.compareTo(progressStep80) < 0 && offset.compareTo(progressStep70) > 0) {
               this.publishProgress(new Integer[]{70});
            }

            if (offset.compareTo(progressStep70) < 0 && offset.compareTo(progressStep60) > 0) {
               this.publishProgress(new Integer[]{60});
            }

            if (offset.compareTo(progressStep60) < 0 && offset.compareTo(progressStep50) > 0) {
               this.publishProgress(new Integer[]{50});
            }

            if (offset.compareTo(progressStep50) < 0 && offset.compareTo(progressStep40) > 0) {
               this.publishProgress(new Integer[]{40});
            }

            if (offset.compareTo(progressStep40) < 0 && offset.compareTo(progressStep30) > 0) {
               this.publishProgress(new Integer[]{30});
            }

            if (offset.compareTo(progressStep30) < 0 && offset.compareTo(progressStep20) > 0) {
               this.publishProgress(new Integer[]{20});
            }

            if (offset.compareTo(progressStep20) < 0 && offset.compareTo(progressStep10) > 0) {
               this.publishProgress(new Integer[]{10});
            }

            // Offset reaches the width only on the last number, so 100 is published once, at the
            // end.
            if (offset.compareTo(progressMax) >= 0) {
               this.publishProgress(new Integer[]{100});
            }

            current = current.add(PrimeSearchFragment.ONE);
            offset = offset.add(PrimeSearchFragment.ONE);
         }

         return noOfPrimes;
      }

      /**
       * Measures the elapsed time, then delays delivery by 500 ms through
       * PrimeSearchResultRunnable, which dismisses the dialog and reaches showSearchResult via
       * finishSearch.
       */
      protected void onPostExecute(ArrayList ar) {
         super.onPostExecute(ar);
         this.endTime = System.currentTimeMillis();
         long difference = this.endTime - this.startTime;
         // resultsLayout is shown now only for non-empty results; showSearchResult handles the
         // empty case.
         if (ar.size() > 0) {
            PrimeSearchFragment.this.resultsLayout.setVisibility(View.VISIBLE);
         }

         if (this.progressDialog != null) {
            new Handler().postDelayed(new PrimeSearchResultRunnable(this, ar, difference), 500L);
         }

      }

      /**
       * Runs on the UI thread with the band value, from 10 to 100.
       */
      protected void onProgressUpdate(Integer... values) {
         this.progressDialog.setProgress(values[0]);
      }

      @Override
      protected void onCancelled() {
         // The task can end after the view is destroyed, so nothing is touched once getView
         // returns null.
         if (PrimeSearchFragment.this.getView() == null) {
            return;
         }
         Toast.makeText(PrimeSearchFragment.this.getActivity(), PrimeSearchFragment.this.getString(R.string.prime_search_cancelled), Toast.LENGTH_SHORT).show();
         PrimeSearchFragment.this.progressLayout.setVisibility(View.GONE);
         // Redisplays the list kept from the previous completed search, since resetViews emptied
         // the grid; when there is none, only the progress layout is hidden.
         if (PrimeSearchFragment.this.primes != null && PrimeSearchFragment.this.primes.size() > 0) {
            PrimeSearchFragment.this.resultsLayout.setVisibility(View.VISIBLE);
            PrimeSearchFragment.this.populateResultViews();
            PrimeSearchFragment.this.showContentPanel();
         }
      }

      @Override
      protected void onPreExecute() {
         super.onPreExecute();
         this.progressDialog = new ProgressDialog(PrimeSearchFragment.this.getActivity(), 2132017473);
         // Horizontal bar with no number text. Back presses and outside taps do not close it, so
         // the negative Cancel button is the only way to stop the search.
         this.progressDialog.setProgressStyle(1);
         this.progressDialog.setProgressNumberFormat(null);
         this.progressDialog.setMessage(PrimeSearchFragment.this.getString(R.string.prime_search_progress));
         this.progressDialog.setCancelable(false);
         this.progressDialog.setButton(-2, PrimeSearchFragment.this.getString(R.string.cancel), new PrimeSearchCancelListener(this));
         this.progressDialog.show();
      }

      /**
       * Bridge for the raw AsyncTask: params holds the start and end strings passed to execute.
       */
      @Override
      protected Object doInBackground(Object[] params) {
         return this.findPrimes((String[]) params);
      }

      /**
       * Bridge overloads; the casts hold because publishProgress passes Integer arrays and
       * findPrimes returns an ArrayList.
       */
      @Override
      protected void onProgressUpdate(Object[] values) {
         this.onProgressUpdate((Integer[]) values);
      }

      @Override
      protected void onPostExecute(Object result) {
         this.onPostExecute((ArrayList) result);
      }
   }
}
