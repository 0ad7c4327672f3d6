package com.beltalia.michael.crypto.ui.views.tools.others;

import app.ui.binding.ChipFilterBinding;

import app.share.AppUtils;
import app.share.ClipboardHelper;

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

	private ChipFilterBinding binding;

	//input:
	private EditText modulusInput;
	private TextInputLayout modulusInputLayout;

	//output:
	private LinearLayout resultContainer;
	private TextView resultModulus, resultBitLength, sizeWarning;
	private ChipGroup keySizeChips;
	private String bitLength;

	//task running in Background
	private ModulusGenerator generatorTask;

	static {
		// Installed once per class load at position 1, so the "SC" provider requested in
		// generateRsaModulus is found and takes precedence over other RSA providers.
		Security.insertProviderAt(new BouncyCastleProvider(), 1);
	}

	private TextWatcher inputWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		// Non-empty text clears any earlier error; clearing the field hides the old result
		// instead.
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
		// Colons are stripped so "01:00:01" becomes "010001", which parses as 65537 with a bit
		// length of 17.
		key = key.replace(":", "");
		// Empty or non-hex text throws here; calculateModulus catches it and shows the invalid-key
		// error.
		BigInteger modulus = new BigInteger(key, 16);
		// Stored as a field because showResult reads it, so this must run before showResult for
		// the same input.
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

		// Relies on the "SC" provider installed in the static block.
		keyGen = KeyPairGenerator.getInstance("RSA", "SC");
		//generate RSA key:
		keyGen.initialize(bitSize);
		keyPair = keyGen.generateKeyPair();
		factory = KeyFactory.getInstance("RSA", "SC");
		RSAPublicKeySpec rsaPublicKeySpec = factory.getKeySpec(keyPair.getPublic(), RSAPublicKeySpec.class);

		// return modulus
		return rsaPublicKeySpec.getModulus().toString(16);
	}

	/**
	 * Show an error to the user (the key is invalid)
	 */
	private void showInvalidError() {
		modulusInputLayout.setError(t0(R.string.error_invalid_key));
		modulusInputLayout.setErrorEnabled(true);
	}

	/**
	 * Hide the result container
	 */
	private void hideResults() {
		resultContainer.setVisibility(View.GONE);
		sizeWarning.setVisibility(View.GONE);
		sizeWarning.setText("");
	}

	/**
	 * Close this fragment and navigate back to the fragment before
	 *
	 * @param v the view, which was clicked
	 */
	private void navigateUp(View v) {
		NavHostFragment.w2(this).J();
	}

	/**
	 * Handle the menu items click events
	 *
	 * @param item the menu item
	 * @return boolean: was the event consumed
	 */
	private boolean handleMenuItem(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_copy_tools:
				onToolMenuItemClicked("rsa_converter", item);
				break;
			case R.id.action_info_tools:
				toolLogger.log("rsa_converter");
				break;
		}
		// Always returns false, so the click is never reported as consumed.
		return false;
	}

	/**
	 * Start the task for key generation.
	 *
	 * @param key    the chip group
	 * @param value1 id of the checked chip
	 */
	private void applyKeySize(ChipGroup key, int value1) {
		AppUtils.vibrateIfEnabled(M(), key, true);
		startGeneration(value1);
	}

	/**
	 * Update the views that depend on the premium state.
	 *
	 * @param aBoolean is premium
	 */
	private void handlePremiumState(Boolean aBoolean) {
		if (aBoolean) {
			// premium is active
			updatePremiumViews(true, binding.sectionHeader.container);
		} else if (featureFlags.isEnabled()) {
			updatePremiumViews(false, binding.sectionHeader.container);
		}
	}

	@Override
	public void S0(Bundle savedInstanceState) {
		super.S0(savedInstanceState);

		//tool name:
		toolName = "rsa_converter";

		FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(X1());
		analytics.a("view_tool_" + toolName, new Bundle());
	}

	@Override
	public View W0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = ChipFilterBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void r1(View view, Bundle savedInstanceState) {
		super.r1(view, savedInstanceState);
		View root = binding.getRoot();

		//toolbar header:
		binding.sectionFooter.title.setText(R.string.modulus_decoder);
		binding.sectionFooter.toolbar.setNavigationOnClickListener(this::navigateUp);
		binding.sectionFooter.toolbar.z(R.menu.menu_tools);

		//set actions for the menu items:
		binding.sectionFooter.toolbar.setOnMenuItemClickListener(this::handleMenuItem);

		MenuItem tipsMenu = binding.sectionFooter.toolbar.getMenu().findItem(R.id.action_copy_tools);
		setupToolMenuItem(tipsMenu, "rsa_converter");

		//pad for the system insets and show the toolbar title while scrolling:
		binding.scrollView.setOnApplyWindowInsetsListener((v, insets) -> {
			v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
			return insets;
		});
		binding.scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
			Rect scrollBounds = new Rect();
			v.getHitRect(scrollBounds);
			// The toolbar title stays hidden while labelTwo is visible and appears once it scrolls
			// out of view.
			if (binding.labelTwo.getLocalVisibleRect(scrollBounds)) {
				binding.sectionFooter.title.setVisibility(View.GONE);
			} else {
				binding.sectionFooter.title.setVisibility(View.VISIBLE);
			}
		});

		modulusInput = root.findViewById(R.id.modulus_input_edittext);
		modulusInputLayout = root.findViewById(R.id.modulus_input_layout);
		resultContainer = root.findViewById(R.id.result_container);
		resultModulus = root.findViewById(R.id.output_q);
		resultBitLength = root.findViewById(R.id.output_p);
		sizeWarning = root.findViewById(R.id.security_warning);
		keySizeChips = root.findViewById(R.id.modulus_size_chipgroup);

		binding.secondaryButton.setOnClickListener(this::calculateModulus);
		((Chip) root.findViewById(R.id.clear_clipboard_button)).setOnClickListener(this::clearInput);
		((Chip) root.findViewById(R.id.paste_clipboard_button)).setOnClickListener(this::hideKeyboard);
		((Button) root.findViewById(R.id.action_copy_key)).setOnClickListener(this::copyModulus);
		((Button) root.findViewById(R.id.action_share_key)).setOnClickListener(this::shareModulus);
		((Button) root.findViewById(R.id.action_set_key)).setOnClickListener(this::navigateToSetModulus);

		keySizeChips.setOnCheckedChangeListener(this::applyKeySize);

		modulusInput.addTextChangedListener(inputWatcher);

		//get fragment arguments:
		if (Q() != null) {
			// An argument passed under "modulus" only fills the input; the conversion waits for
			// the button.
			String modulus = Q().getString("modulus", "");
			modulusInput.setText(modulus);
		}
		featureFlags.getPremiumState().h(z0(), this::handlePremiumState);
	}

	private void calculateModulus(View v) {
		if (!modulusInput.getText().toString().isEmpty()) {
			//calculate key
			AppUtils.hideKeyboard(M());
			try {
				// parseHexModulus is evaluated first, so bitLength is set before showResult reads
				// it.
				showResult(parseHexModulus(modulusInput.getText().toString()));
			} catch (Exception e) {
				showInvalidError();
				e.printStackTrace();
			}
		} else {
			modulusInputLayout.setError(t0(R.string.error_empty_key));
			modulusInputLayout.setErrorEnabled(true);
		}
	}

	private void clearInput(View v) {
		AppUtils.hideKeyboard(M());
		modulusInput.setText("");
	}

	private void hideKeyboard(View v) {
		AppUtils.pasteIntoField(M(), modulusInput);
	}

	private void copyModulus(View v) {
		ClipboardHelper.ClipboardCopier clipboardCopier = ClipboardHelper.copier;
		clipboardCopier.copy(X1(), t0(R.string.modulus_label), resultModulus.getText().toString());

		//show feedback, if necessary:
		if (clipboardCopier.needsFeedback()) {
			// Feedback is shown only when the copier reports that it is needed.
			Snackbar.i0(V1().findViewById(R.id.info_fab), u0(R.string.msg_copy_to_clip, t0(R.string.modulus_label)), Snackbar.LENGTH_SHORT).V();
		}
	}

	private void shareModulus(View v) {
		String title = u0(R.string.chooser_title, t0(R.string.modulus_label));
		Intent textIntent = AppUtils.createSendTextIntent(M(), resultModulus.getText().toString(), title, false);
		o2(Intent.createChooser(textIntent, title));
	}

	private void navigateToSetModulus(View v) {
		Bundle args = new Bundle();
		args.putBoolean("set_mod", true);
		// Passes the displayed decimal text, not the hex input.
		args.putString("modulus", resultModulus.getText().toString());
		NavHostFragment.w2(this).F(R.id.rsaFragment, args);
	}

	private void startGeneration(int key) {
		//determine size:
		int bitSize = 0;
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
			hideResults();
			generatorTask = new ModulusGenerator();
			generatorTask.execute(bitSize);
		} else {
			modulusInput.setText("");
		}
	}

	private void fillInput(String modulus) {
		hideResults();
		modulusInput.setText(modulus);
	}

	private void showResult(String modulus) {
		resultContainer.setVisibility(View.VISIBLE);
		resultModulus.setText(modulus);
		resultBitLength.setText(u0(R.string.prime_output_text, bitLength));
		int size = Integer.parseInt(bitLength);
		// For example, 100 bits gets the first warning and 300 bits the second. Sizes 129 to 255
		// fall into the first branch, so the second is reached only at 256 and above, and 64 or
		// less shows no warning.
		if (size > 64 && size < 256) {
			sizeWarning.setText(t0(R.string.safe_key_log));
			sizeWarning.setVisibility(View.VISIBLE);
		} else if (size > 128) {
			sizeWarning.setText(t0(R.string.safe_key));
			sizeWarning.setVisibility(View.VISIBLE);
		} else {
			sizeWarning.setVisibility(View.GONE);
		}
	}

	/**
	 * This task can generate an RSA modulus in background.
	 */
	class ModulusGenerator extends AsyncTask<Integer, Integer, String> {
		private ProgressDialog progressDialog;

		private ModulusGenerator() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// animate progress dialog:
			progressDialog = new ProgressDialog(M(), R.style.ProgressThemeInverse);
			progressDialog.setMessage(t0(R.string.generating_key));
			// The dialog cannot be dismissed by the user; only finishWithResult closes it.
			progressDialog.setCancelable(false);
			progressDialog.show();

		}

		@Override
		protected String doInBackground(Integer... args) {
			//run task in background
			int bitSize = args[0];
			// Stays null if generation throws; finishWithResult then only dismisses the dialog and
			// leaves the input unchanged.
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
				// The result is handled 500 ms later on this thread's looper, through
				// ModulusResultPoster.
				new Handler().postDelayed(new ModulusResultPoster(this, modulus), 500);
			}
		}

		/**
		 * The generated hex goes into the input field, not the result view. The user still has to
		 * convert it.
		 */
		void finishWithResult(String modulus) {
			//Show result:
			try {
				progressDialog.dismiss();
				//write modulus to the input field:
				if (modulus != null) {
					fillInput(modulus);
				}
			} catch (Exception ignored) {
				Toast.makeText(X1(), R.string.failure_key_gen, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onCancelled() {
		}
	}

}
