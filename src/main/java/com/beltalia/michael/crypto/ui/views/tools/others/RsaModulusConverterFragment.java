/*
 * Lets the user turn a hex RSA modulus, colons allowed, into its decimal value and bit length, and
 * generate a fresh modulus of a chosen size. Toolbar, menu and ad events are wired in
 * onViewCreated through listener objects that are given this fragment. calculateModulus parses the
 * input through parseHexModulus, which stores the bit length in a field that showResult then
 * reads, so the two must run in that order. A checked size chip goes through applyKeySize and
 * startGeneration to a ModulusGenerator task that builds the key off the main thread and, after a
 * short delay, writes the hex modulus back into the input field. Editing the input clears errors
 * or hides the results through a text watcher.
 */
package com.beltalia.michael.crypto.ui.views.tools.others;

import app.ui.binding.ChipFilterBinding;

import app.share.AppUtils;
import app.share.ClipboardHelper;
import app.ui.handlers.RsaCalculateClickListener;
import app.ui.handlers.RsaChipCheckListener;
import app.ui.handlers.RsaClearClickListener;
import app.ui.handlers.RsaNavigateUpClickListener;
import app.ui.handlers.RsaShareModulusClickListener;
import app.ui.handlers.RsaNavigateToSetModulusClickListener;
import app.ui.handlers.RsaCopyClickListener;
import app.ui.handlers.RsaInputClickListener;
import app.ui.handlers.RsaInsetsListener;
import app.ui.handlers.RsaMenuItemClickListener;
import app.ui.handlers.RsaObserver;
import app.ui.handlers.RsaScrollChangeListener;

import base.BaseToolFragment;

import com.beltalia.michael.crypto.R;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * Converts a hex RSA modulus to its decimal form and generates random moduli of a chosen size.
 */
public class RsaModulusConverterFragment extends BaseToolFragment {

	/**
	 * View binding for the layout, set in onCreateView; the input and result views below are
	 * looked up by id from its root.
	 */
	private ChipFilterBinding binding;

	//input:
	private EditText modulusInput;
	private TextInputLayout modulusInputLayout;

	//output:
	private LinearLayout resultContainer;
	private TextView resultModulus, resultBitLength, sizeWarning;
	private ChipGroup keySizeChips;
	/**
	 * Decimal bit count of the last parsed modulus, written by parseHexModulus and read by
	 * showResult through Integer.parseInt; it stays null until the first successful parse.
	 */
	private String bitLength;

	//task running in Background
	private ModulusGenerator generatorTask;

	static {
		// Registers the Spongy Castle provider at top priority when the class loads, so the "SC"
		// lookups in generateRsaModulus can find a provider by that name.
		Security.insertProviderAt(new BouncyCastleProvider(), 1);
	}

	/**
	 * Watches the input: non-empty text clears a shown error, while emptying the field hides the
	 * result section, so clearing the input also removes an old result.
	 */
	private TextWatcher inputWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			//clear errors:
			if (!modulusInput.getText().toString().isEmpty()) {
				modulusInputLayout.setErrorEnabled(false);
				modulusInputLayout.setError(null);
			} else {
				hideResults();
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Convert the given hex modulus to decimal and store its bit length.
	 *
	 * @param key the modulus in hex format (colons allowed)
	 * @return the modulus in decimal format
	 */
	private String parseHexModulus(String key) {
		// Colons are removed so input such as a1:b2 parses as a1b2, giving 41394 with a bit length
		// of 16; text that is empty after stripping, or has non-hex characters, makes the
		// BigInteger constructor throw NumberFormatException, which calculateModulus turns into
		// the invalid-key error.
		key = key.replace(":", "");
		BigInteger modulus = new BigInteger(key, 16);
		// The bit length is stored as a side effect rather than returned, so showResult must only
		// run after this call has succeeded.
		bitLength = String.valueOf(modulus.bitLength());
		return modulus.toString();
	}

	/**
	 * Generate a new RSA key with the given size.
	 *
	 * @param bitSize The size of the RSA key
	 * @return the modulus of the generated key (in hex format)
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 * @throws InvalidKeySpecException
	 */
	private String generateRsaModulus(int bitSize) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException {
		KeyPairGenerator keyGen = null;
		KeyPair keyPair = null;
		KeyFactory factory = null;

		// Both the generator and the key factory are requested from the provider named "SC", and
		// the chosen size goes straight to initialize.
		keyGen = KeyPairGenerator.getInstance("RSA", "SC");
		//generate RSA key:
		keyGen.initialize(bitSize);
		keyPair = keyGen.generateKeyPair();
		factory = KeyFactory.getInstance("RSA", "SC");
		// The public key is converted to an RSAPublicKeySpec only to read its modulus, and the
		// private key is discarded; the modulus comes back as lowercase hex without colons, which
		// parseHexModulus accepts as is.
		RSAPublicKeySpec rsaPublicKeySpec = factory.getKeySpec(keyPair.getPublic(), RSAPublicKeySpec.class);

		// return modulus
		return rsaPublicKeySpec.getModulus().toString(16);
	}

	/**
	 * Show an error to the user (the key is invalid)
	 */
	private void showInvalidError() {
		modulusInputLayout.setError(getString(R.string.error_invalid_key));
		modulusInputLayout.setErrorEnabled(true);
	}

	/**
	 * Pads the view only at the bottom by the system window inset, setting left, top and right
	 * padding to zero, and passes the insets on unchanged.
	 */
	public static WindowInsets applyBottomInset(View v, WindowInsets insets) {
		v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
		return insets;
	}

	/**
	 * getLocalVisibleRect overwrites the rectangle and returns true while any part of labelTwo is
	 * on screen, so the toolbar title stays hidden until that label scrolls out of view.
	 */
	public void updateTitleVisibility(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		Rect scrollBounds = new Rect();
		v.getHitRect(scrollBounds);
		if (binding.labelTwo.getLocalVisibleRect(scrollBounds)) {
			binding.sectionFooter.titleText.setVisibility(View.GONE);
		} else {
			binding.sectionFooter.titleText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hide the result container
	 */
	private void hideResults() {
		// The warning text is cleared as well as hidden, so a later showResult always sets it
		// fresh.
		resultContainer.setVisibility(View.GONE);
		sizeWarning.setVisibility(View.GONE);
		sizeWarning.setText("");
	}

	/**
	 * Close this fragment and navigate back to the fragment before
	 *
	 * @param v the view, which was clicked
	 */
	public void navigateUp(View v) {
		NavHostFragment.findNavController(this).navigateUp();
	}

	/**
	 * Handle the menu items click events
	 *
	 * @param item the menu item
	 * @return boolean: was the event consumed
	 */
	public boolean handleMenuItem(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_info:
				toggleFavorite("rsa_converter", item);
				break;
			case R.id.action_save:
				openToolInfo("rsa_converter");
				break;
		}
		// False is returned for every item, so the event is never reported as consumed.
		return false;
	}

	/**
	 * Start the task for key generation.
	 *
	 * @param key    the chip group
	 * @param value1 id of the checked chip
	 */
	public void applyKeySize(ChipGroup key, int value1) {
		// The vibration uses the chip group as its view; value1 is the id of the checked chip,
		// which startGeneration maps to a bit size.
		AppUtils.vibrateIfEnabled(getActivity(), key, true);
		startGeneration(value1);
	}

	/**
	 * Update the views that depend on the premium state.
	 *
	 * @param aBoolean is premium
	 */
	public void handlePremiumState(Boolean aBoolean) {
		// True always calls updateAdView with true; false calls it with false only when the view
		// model reports an ad as shown, and otherwise does nothing.
		if (aBoolean) {
			// premium is active
			updateAdView(true, binding.sectionHeader.adView);
		} else if (adViewModel.isAdShown()) {
			updateAdView(false, binding.sectionHeader.adView);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//tool name:
		toolId = "rsa_converter";

		// Logs a view_tool_rsa_converter event each time the fragment is created.
		FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(requireContext());
		analytics.logEvent("view_tool_" + toolId, new Bundle());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToParent is false because the returned root is attached to the container by the
		// fragment framework itself.
		binding = ChipFilterBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		View root = binding.getRoot();

		//toolbar header:
		binding.sectionFooter.titleText.setText(R.string.modulus_decoder);
		binding.sectionFooter.toolbar.setNavigationOnClickListener(new RsaNavigateUpClickListener(this));
		binding.sectionFooter.toolbar.inflateMenu(R.menu.menu_tools);

		//set actions for the menu items:
		binding.sectionFooter.toolbar.setOnMenuItemClickListener(new RsaMenuItemClickListener(this));

		// The action_info item is passed to setupFavoriteItem, matching handleMenuItem, where that
		// item toggles the favorite.
		MenuItem tipsMenu = binding.sectionFooter.toolbar.getMenu().findItem(R.id.action_info);
		setupFavoriteItem(tipsMenu, "rsa_converter");

		//pad for the system insets and show the toolbar title while scrolling:
		binding.scrollView.setOnApplyWindowInsetsListener(new RsaInsetsListener());
		binding.scrollView.setOnScrollChangeListener(new RsaScrollChangeListener(this));

		modulusInput = root.findViewById(R.id.modulus_input_edittext);
		modulusInputLayout = root.findViewById(R.id.modulus_input_layout);
		resultContainer = root.findViewById(R.id.result_container);
		resultModulus = root.findViewById(R.id.output_q);
		resultBitLength = root.findViewById(R.id.output_p);
		sizeWarning = root.findViewById(R.id.security_warning);
		keySizeChips = root.findViewById(R.id.modulus_size_chipgroup);

		binding.secondaryButton.setOnClickListener(new RsaCalculateClickListener(this));
		((Chip) root.findViewById(R.id.clear_clipboard_button)).setOnClickListener(new RsaClearClickListener(this));
		((Chip) root.findViewById(R.id.paste_clipboard_button)).setOnClickListener(new RsaInputClickListener(this));
		((Button) root.findViewById(R.id.action_copy_key)).setOnClickListener(new RsaCopyClickListener(this));
		((Button) root.findViewById(R.id.action_share_key)).setOnClickListener(new RsaShareModulusClickListener(this));
		((Button) root.findViewById(R.id.action_set_key)).setOnClickListener(new RsaNavigateToSetModulusClickListener(this));

		keySizeChips.setOnCheckedChangeListener(new RsaChipCheckListener(this));

		// The watcher is added before the argument text is set below, so a prefilled modulus also
		// goes through it.
		modulusInput.addTextChangedListener(inputWatcher);

		//get fragment arguments:
		if (getArguments() != null) {
			// A missing "modulus" argument becomes an empty string, which the watcher treats as a
			// cleared input.
			String modulus = getArguments().getString("modulus", "");
			modulusInput.setText(modulus);
		}
		// Observing with the view lifecycle owner stops delivery once the view is destroyed, even
		// if the fragment itself lives on.
		adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), new RsaObserver(this));
	}

	public void calculateModulus(View v) {
		// Empty input shows the empty-key error without parsing; any exception from parsing or
		// showing the result, not only malformed hex, shows the invalid-key error.
		if (!modulusInput.getText().toString().isEmpty()) {
			//calculate key
			AppUtils.hideKeyboard(getActivity());
			try {
				showResult(parseHexModulus(modulusInput.getText().toString()));
			} catch (Exception e) {
				showInvalidError();
				e.printStackTrace();
			}
		} else {
			modulusInputLayout.setError(getString(R.string.error_empty_key));
			modulusInputLayout.setErrorEnabled(true);
		}
	}

	public void clearInput(View v) {
		AppUtils.hideKeyboard(getActivity());
		// Setting empty text fires the watcher, which hides the results.
		modulusInput.setText("");
	}

	public void hideKeyboard(View v) {
		AppUtils.pasteIntoField(getActivity(), modulusInput);
	}

	public void copyModulus(View v) {
		// Copies the decimal value shown in the result, not the hex input.
		ClipboardHelper.copy(requireContext(), getString(R.string.modulus_label), resultModulus.getText().toString());

		//show feedback, if necessary:
		if (ClipboardHelper.shouldShowCopyFeedback()) {
			// The snackbar is anchored on the info_fab view looked up in the hosting activity.
			Snackbar.make(requireActivity().findViewById(R.id.info_fab), getString(R.string.msg_copy_to_clip, getString(R.string.modulus_label)), Snackbar.LENGTH_SHORT).show();
		}
	}

	public void shareModulus(View v) {
		String title = getString(R.string.chooser_title, getString(R.string.modulus_label));
		Intent textIntent = AppUtils.createSendTextIntent(getActivity(), resultModulus.getText().toString(), title, false);
		startActivity(Intent.createChooser(textIntent, title));
	}

	public void navigateToSetModulus(View v) {
		Bundle args = new Bundle();
		// The destination receives set_mod as true and the decimal modulus text under the key
		// modulus.
		args.putBoolean("set_mod", true);
		args.putString("modulus", resultModulus.getText().toString());
		NavHostFragment.findNavController(this).navigate(R.id.rsaFragment, args);
	}

	private void startGeneration(int key) {
		//determine size:
		int bitSize = 0;
		// A chip id such as modulus_size_1024 maps to a bit size of 1024; any id not listed leaves
		// bitSize at 0.
		switch (key) {
			case R.id.modulus_size_32:
				bitSize = 32;
				break;
			case R.id.modulus_size_64:
				bitSize = 64;
				break;
			case R.id.modulus_size_128:
				bitSize = 128;
				break;
			case R.id.modulus_size_256:
				bitSize = 256;
				break;
			case R.id.modulus_size_512:
				bitSize = 512;
				break;
			case R.id.modulus_size_1024:
				bitSize = 1024;
				break;
			case R.id.modulus_size_2048:
				bitSize = 2048;
				break;
			case R.id.modulus_size_3072:
				bitSize = 3072;
				break;
			case R.id.modulus_size_4096:
				bitSize = 4096;
				break;
		}
		//start task (in background)
		if (bitSize != 0) {
			// Old results are hidden before the task starts, and a new task object is created each
			// time because an AsyncTask instance can be executed only once.
			hideResults();
			generatorTask = new ModulusGenerator();
			generatorTask.execute(bitSize);
		} else {
			// With no matching size the input is emptied, which through the watcher also hides the
			// results.
			modulusInput.setText("");
		}
	}

	private void fillInput(String modulus) {
		// Results are hidden first because the input now holds a new hex modulus that has not been
		// converted yet; calculateModulus must run to show its decimal form.
		hideResults();
		modulusInput.setText(modulus);
	}

	private void showResult(String modulus) {
		resultContainer.setVisibility(View.VISIBLE);
		resultModulus.setText(modulus);
		resultBitLength.setText(getString(R.string.prime_output_text, bitLength));
		// Worked cases: a bit length of 100 falls in the first branch and shows safe_key_log; 2048
		// fails the first test but exceeds 128 and shows safe_key; 64 or less hides the warning.
		int size = Integer.parseInt(bitLength);
		if (size > 64 && size < 256) {
			sizeWarning.setText(getString(R.string.safe_key_log));
			sizeWarning.setVisibility(View.VISIBLE);
		} else if (size > 128) {
			sizeWarning.setText(getString(R.string.safe_key));
			sizeWarning.setVisibility(View.VISIBLE);
		} else {
			sizeWarning.setVisibility(View.GONE);
		}
	}

	/**
	 * This task can generate an RSA modulus in background.
	 */
	class ModulusGenerator extends AsyncTask<Integer, Integer, String> {
		/**
		 * Created in onPreExecute and dismissed in finishWithResult; it is not cancelable, so it
		 * stays up until the delayed result arrives.
		 */
		private ProgressDialog progressDialog;

		/**
		 * Instances are created only by the enclosing fragment, in startGeneration.
		 */
		private ModulusGenerator() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// animate progress dialog:
			progressDialog = new ProgressDialog(getActivity(), R.style.ProgressThemeInverse);
			progressDialog.setMessage(getString(R.string.generating_key));
			progressDialog.setCancelable(false);
			progressDialog.show();

		}

		@Override
		protected String doInBackground(Integer... args) {
			//run task in background
			int bitSize = args[0];
			// Null is returned when a listed provider or key spec exception occurs, and
			// finishWithResult then leaves the input untouched.
			String modulus = null;
			try {
				modulus = generateRsaModulus(bitSize);
			} catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchProviderException e) {
				e.printStackTrace();
			}
			return modulus;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			progressDialog.setProgress(values[0]);
		}

		@Override
		protected void onPostExecute(String modulus) {
			super.onPostExecute(modulus);
			if (progressDialog != null) {
				// onPostExecute runs on the main thread, so the no-argument Handler posts to its
				// looper; the result reaches finishWithResult through ModulusResultPoster 500 ms
				// later.
				new Handler().postDelayed(new ModulusResultPoster(this, modulus), 500);
			}
		}

		void finishWithResult(String modulus) {
			//Show result:
			try {
				// The dialog is dismissed before the null check, so a failed generation closes it
				// without changing the input or showing a message; a toast appears only if
				// dismissing or filling the input throws.
				progressDialog.dismiss();
				//write modulus to the input field:
				if (modulus != null) {
					fillInput(modulus);
				}
			} catch (Exception ignored) {
				Toast.makeText(requireContext(), R.string.failure_key_gen, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onCancelled() {
		}
	}

}
