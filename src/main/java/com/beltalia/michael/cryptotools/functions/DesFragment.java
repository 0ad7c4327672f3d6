/*
 * Builds an Android screen that encrypts or decrypts text with DES through the SpongyCastle block
 * cipher classes, and hands the outcome to the Result activity. onCreateView wires the form's
 * fields, buttons and radio groups to listeners. A tap on the proceed button runs
 * proceedClickListener, which checks text, key and IV against the chosen operation, mode and
 * padding; only when every check passes does it call goToResult. goToResult then calls encrypt or
 * decrypt, which read the same radio groups again to build the cipher, and packs the text, key, IV
 * and operation into the intent. The host activity must implement OnFragmentInteractionListener,
 * which onAttach stores for the key, IV and favorite actions.
 */
package com.beltalia.michael.cryptotools.functions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;
import com.beltalia.michael.cryptotools.data.Iv;
import com.beltalia.michael.cryptotools.data.Key;
import com.beltalia.michael.cryptotools.result.Result;

import java.security.SecureRandom;

import org.spongycastle.crypto.BufferedBlockCipher;
import org.spongycastle.crypto.InvalidCipherTextException;
import org.spongycastle.crypto.engines.DESEngine;
import org.spongycastle.crypto.modes.CBCBlockCipher;
import org.spongycastle.crypto.modes.CFBBlockCipher;
import org.spongycastle.crypto.modes.OFBBlockCipher;
import org.spongycastle.crypto.paddings.BlockCipherPadding;
import org.spongycastle.crypto.paddings.PKCS7Padding;
import org.spongycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.spongycastle.crypto.paddings.TBCPadding;
import org.spongycastle.crypto.paddings.ZeroBytePadding;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;

/**
 * fragment to execute encryption and decryption with the DES algorithm
 */

public class DesFragment extends Fragment {

	/**
	 * Sent as the "sender" extra so the Result activity knows which function produced the data.
	 */
	private static final String SENDER = "DES";
	/**
	 * Accepts only letters, digits, '+', '/' and line breaks, with no '=' characters, which
	 * matches the unpadded Base64 that encrypt emits; String.matches needs the whole text to fit.
	 */
	private static final String REGEX_BASE64 = "^[a-zA-Z0-9+/\\r\\n]+";
	private static final String ENCRYPT = "ENCRYPT";
	private static final String DECRYPT = "DECRYPT";
	/**
	 * DES block length in bytes, used to check that unpadded plaintext fills whole blocks.
	 */
	private static final int BLOCKSIZE = 8;

	/**
	 * Host activity callbacks, set in onAttach; every use assumes the fragment is attached.
	 */
	OnFragmentInteractionListener mListener;

	TextInputLayout inputLayoutText;
	TextInputLayout inputLayoutKey;
	TextInputLayout inputLayoutIv;
	EditText input;
	EditText key;
	EditText iv;
	LinearLayout layoutNoteBase64;

	ImageButton clear;
	ImageButton randomIv;
	ImageButton selectIv;
	ImageButton randomKey;
	ImageButton selectKey;

	RadioGroup radioGroupMode;
	RadioGroup radioGroupPadding;
	RadioGroup radioGroupOperation;

	ImageView iconOperation;

	Button proceedButton;


	@Override
	public void onAttach(Activity activity) {
		// Fails at once with a clear message if the host does not implement the callback
		// interface, rather than later on the first button tap.
		super.onAttach(activity);
		try {
			mListener = (OnFragmentInteractionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Views outside the fragment are looked up next in the host activity's layout, so that
		// layout must hold these ids or the calls below throw on null.
		View v = inflater.inflate(R.layout.fragment_des, container, false);

		getActivity().setTitle(getString(R.string.title_des));

		NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
		// Turns off nested scrolling and expands the app bar so the form opens fully in view, and
		// hides the host's floating button on this screen.
		scrollView.setNestedScrollingEnabled(false);

		AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
		appBarLayout.setExpanded(true, true);

		FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
		fab.setVisibility(View.GONE);

		inputLayoutText = (TextInputLayout) v.findViewById(R.id.input_layout_text);
		inputLayoutKey = (TextInputLayout) v.findViewById(R.id.input_layout_key);
		inputLayoutIv = (TextInputLayout) v.findViewById(R.id.input_layout_iv);
		input = (EditText) v.findViewById(R.id.text_input);
		key = (EditText) v.findViewById(R.id.key_input);
		iv = (EditText) v.findViewById(R.id.iv_input);
		layoutNoteBase64 = (LinearLayout) v.findViewById(R.id.layout_note_base64);
		clear = (ImageButton) v.findViewById(R.id.button_clear);
		randomIv = (ImageButton) v.findViewById(R.id.button_random_iv);
		selectIv = (ImageButton) v.findViewById(R.id.button_select_iv);
		randomKey = (ImageButton) v.findViewById(R.id.button_random_key);
		selectKey = (ImageButton) v.findViewById(R.id.button_select_key);
		radioGroupMode = (RadioGroup) v.findViewById(R.id.radio_group_mode);
		radioGroupPadding = (RadioGroup) v.findViewById(R.id.radio_group_padding);
		radioGroupOperation = (RadioGroup) v.findViewById(R.id.radio_group_operation);
		iconOperation = (ImageView) v.findViewById(R.id.icon_operation);
		proceedButton = (Button) v.findViewById(R.id.button_proceed);

		proceedButton.setOnClickListener(proceedClickListener);

		clear = (ImageButton) v.findViewById(R.id.button_clear);
		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				input.setText("");
			}
		});
		clear.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				hideKeyboard();
				setInputFocusablitiy();
				input.setText("");
				key.setText("");
				iv.setText("");
				return true;
			}
		});

		randomKey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SecureRandom random = new SecureRandom();
				byte[] ivb = random.generateSeed(6);
				key.setText(Base64.encodeToString(ivb, Base64.NO_WRAP | Base64.NO_PADDING));
			}
		});

		randomIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SecureRandom random = new SecureRandom();
				if (radioGroupMode.getCheckedRadioButtonId() == R.id.radio_cbc) {
					byte[] ivb = random.generateSeed(6);
					iv.setText(Base64.encodeToString(ivb, Base64.NO_WRAP | Base64.NO_PADDING));
				} else {
					byte[] ivb = random.generateSeed(12);
					iv.setText(Base64.encodeToString(ivb, Base64.NO_WRAP | Base64.NO_PADDING));
				}
			}
		});

		selectKey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.bottomSheetSelectKey();
			}
		});

		selectIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.bottomSheetSelectIv();
			}
		});

		// Fields start unfocusable (see setInputFocusablitiy); the touch listener makes each one
		// focusable again only when the user touches it.
		input.setOnTouchListener(inputTouchListener);
		key.setOnTouchListener(inputTouchListener);
		iv.setOnTouchListener(inputTouchListener);
		input.addTextChangedListener(inputTextWatcher);
		key.addTextChangedListener(keyTextWatcher);
		iv.addTextChangedListener(ivTextWatcher);
		radioGroupMode.setOnCheckedChangeListener(modeListener);
		radioGroupPadding.setOnCheckedChangeListener(paddingListener);
		radioGroupOperation.setOnCheckedChangeListener(operationListener);

		setInputFocusablitiy();

		setHasOptionsMenu(true);

		// The IV controls start disabled; modeListener turns them on when a non-ECB mode is
		// picked.
		disableIv();

		return v;
	}


	/**
	 * Each watcher clears its own field's error as soon as the user edits that field, so stale
	 * messages from the last proceed attempt vanish.
	 */
	private final TextWatcher inputTextWatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			inputLayoutText.setErrorEnabled(false);
			inputLayoutText.setError(null);
		}

		public void afterTextChanged(Editable s) {
		}
	};


	private final TextWatcher keyTextWatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			inputLayoutKey.setError(null);
			inputLayoutKey.setErrorEnabled(false);
		}

		public void afterTextChanged(Editable s) {
		}
	};


	private final TextWatcher ivTextWatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			inputLayoutIv.setError(null);
			inputLayoutIv.setErrorEnabled(false);
		}

		public void afterTextChanged(Editable s) {
		}
	};


	/**
	 * Returns false so the touch is not consumed and the EditText still handles it normally, for
	 * example by placing the cursor and taking focus.
	 */
	private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			v.setFocusable(true);
			v.setFocusableInTouchMode(true);
			return false;
		}
	};


	private View.OnClickListener proceedClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// Hides the keyboard and makes the fields unfocusable before validating, so no field
			// keeps focus while an error shows or the Result screen opens.
			hideKeyboard();
			setInputFocusablitiy();

			// Checks run in order and stop at the first failure, so only one error shows per tap:
			// empty text, empty key, then key length.
			if (input.getText().toString().length() == 0) {
				inputLayoutText.setErrorEnabled(true);
				inputLayoutText.setError(getString(R.string.error_no_text));

			} else if (key.getText().toString().length() == 0) {
				inputLayoutKey.setErrorEnabled(true);
				inputLayoutKey.setError(getString(R.string.error_no_key));

			} else if (key.getText().toString().getBytes().length != 8) {
				inputLayoutKey.setErrorEnabled(true);
				inputLayoutKey.setError(getString(R.string.error_des_key_length));

			} else {

				// set padding condition
				boolean padding;
				// Any padding choice except the no-padding button counts as padded; encrypt and
				// decrypt read the same flag again.
				padding = radioGroupPadding.getCheckedRadioButtonId() != R.id.radio_no_padding;

				if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {

					// Without padding the plaintext must fill whole 8-byte blocks: 5 bytes fails
					// the first check, 12 bytes fails the second (12 % 8 = 4), and 16 bytes
					// passes.
					if (input.getText().toString().getBytes().length < BLOCKSIZE && !padding) {
						inputLayoutText.setErrorEnabled(true);
						inputLayoutText.setError(getString(R.string.error_blowfish_input_too_short));

					} else if (input.getText().toString().getBytes().length % BLOCKSIZE != 0 && !padding) {
						inputLayoutText.setErrorEnabled(true);
						inputLayoutText.setError(getString(R.string.error_blowfish_input_not_multiple));

					} else {

						// The mode decides the IV rule: ECB needs none, CBC needs exactly 8
						// characters, and OFB and CFB need only a non-empty IV.
						switch (radioGroupMode.getCheckedRadioButtonId()) {

							case R.id.radio_ecb:
								inputLayoutText.setErrorEnabled(false);
								inputLayoutText.setError(null);
								goToResult();
								break;

							case R.id.radio_cbc:
								if (iv.getText().toString().length() == 0) {
									inputLayoutIv.setErrorEnabled(true);
									inputLayoutIv.setError(getString(R.string.error_no_iv));

								} else if (iv.getText().toString().length() != 0 && iv.getText().toString().length() != 8) {
									inputLayoutIv.setErrorEnabled(true);
									inputLayoutIv.setError(getString(R.string.error_blowfish_iv_cbc_length));

								} else {
									goToResult();
								}
								break;

							case R.id.radio_ofb:
								if (iv.getText().toString().length() == 0) {
									inputLayoutIv.setErrorEnabled(true);
									inputLayoutIv.setError(getString(R.string.error_no_iv));
								} else {
									goToResult();
								}
								break;

							case R.id.radio_cfb:
								if (iv.getText().toString().length() == 0) {
									inputLayoutIv.setErrorEnabled(true);
									inputLayoutIv.setError(getString(R.string.error_no_iv));
								} else {
									goToResult();
								}
								break;
						}
					}

				} else {

					// Decryption expects Base64 ciphertext; text outside the allowed alphabet is
					// rejected before any decoding.
					if (!input.getText().toString().matches(REGEX_BASE64)) {
						inputLayoutText.setErrorEnabled(true);
						inputLayoutText.setError(getString(R.string.error_text_not_base64));

					} else if (key.getText().toString().length() < 8 || key.getText().toString().length() > 8) {
						inputLayoutKey.setErrorEnabled(true);
						inputLayoutKey.setError(getString(R.string.error_des_key_length));

					} else {

						// Decryption repeats the encryption IV rules; here every goToResult call
						// is wrapped, because bad Base64 or a padding failure inside decrypt
						// throws and is shown as a Base64 error on the text field.
						if (radioGroupMode.getCheckedRadioButtonId() != R.id.radio_ecb) {

							if (iv.getText().toString().length() == 0) {
								inputLayoutIv.setErrorEnabled(true);
								inputLayoutIv.setError(getString(R.string.error_no_iv));

							} else if (radioGroupMode.getCheckedRadioButtonId() == R.id.radio_cbc) {
								if (iv.getText().toString().length() != 0 && iv.getText().toString().length() != 8) {

									inputLayoutIv.setErrorEnabled(true);
									inputLayoutIv.setError(getString(R.string.error_blowfish_iv_cbc_length));

								} else {
									try {
										goToResult();
									} catch (Exception e) {
										hanldeBase64Error();
										e.printStackTrace();
									}
								}

							} else {
								try {
									goToResult();
								} catch (Exception e) {
									hanldeBase64Error();
									e.printStackTrace();
								}
							}

						} else {
							try {
								goToResult();
							} catch (Exception e) {
								hanldeBase64Error();
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	};


	//execute on mode switch. activate or deactivate IV field
	private RadioGroup.OnCheckedChangeListener modeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
			// A mode change clears the IV error; switching to ECB also empties the IV field so
			// goToResult and the ciphers never see a leftover value.
			inputLayoutIv.setErrorEnabled(false);
			inputLayoutIv.setError(null);

			switch (checkedId) {

				case R.id.radio_ecb:
					iv.setText("");
					disableIv();
					break;

				case R.id.radio_cbc:
					enableIv();
					break;

				case R.id.radio_ofb:
					enableIv();
					break;

				case R.id.radio_cfb:
					enableIv();
					break;
			}
		}
	};


	private RadioGroup.OnCheckedChangeListener paddingListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

			// check if padding option is not the first one
			if (radioGroupPadding.getChildAt(0).getId() != checkedId) {
				inputLayoutText.setErrorEnabled(false);
				inputLayoutText.setError(null);
			}
		}
	};


	private RadioGroup.OnCheckedChangeListener operationListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

			switch (checkedId) {
				// Encryption re-enables the first four padding buttons; decryption disables them
				// and shows the Base64 note, but encrypt and decrypt still read whichever padding
				// button is checked.
				case R.id.radio_encryption:
					proceedButton.setText(getString(R.string.encrypt));
					radioGroupPadding.getChildAt(0).setEnabled(true);
					radioGroupPadding.getChildAt(1).setEnabled(true);
					radioGroupPadding.getChildAt(2).setEnabled(true);
					radioGroupPadding.getChildAt(3).setEnabled(true);
					layoutNoteBase64.setVisibility(View.GONE);
					iconOperation.setImageResource(R.drawable.ic_generic_lock_24dp);
					break;
				case R.id.radio_decryption:
					proceedButton.setText(getString(R.string.decrypt));
					radioGroupPadding.getChildAt(0).setEnabled(false);
					radioGroupPadding.getChildAt(1).setEnabled(false);
					radioGroupPadding.getChildAt(2).setEnabled(false);
					radioGroupPadding.getChildAt(3).setEnabled(false);
					layoutNoteBase64.setVisibility(View.VISIBLE);
					iconOperation.setImageResource(R.drawable.ic_generic_lock_open_24dp);
					break;
			}
		}
	};


	//return the selected padding algorithm
	private Object getPadding() {

		// Returns null when no padding is chosen; callers only call it when the padding flag is
		// true, and cast the result to BlockCipherPadding.
		Object o = null;
		switch (radioGroupPadding.getCheckedRadioButtonId()) {
			case R.id.radio_pkcs7_padding:
				o = new PKCS7Padding();
				break;
			case R.id.radio_tbc_padding:
				o = new TBCPadding();
				break;
			case R.id.radio_zero_byte_padding:
				o = new ZeroBytePadding();
				break;
		}

		return o;
	}


	/**
	 * Enabling the IV layout together with its random and select buttons keeps the three controls
	 * in step; disableIv is the exact reverse.
	 */
	private void enableIv() {
		inputLayoutIv.setEnabled(true);
		randomIv.setEnabled(true);
		selectIv.setEnabled(true);
	}


	private void disableIv() {
		inputLayoutIv.setEnabled(false);
		randomIv.setEnabled(false);
		selectIv.setEnabled(false);
	}


	//fill the key field with the given key
	public void setKey(Key key) {
		// Public so the host activity can fill the field from its key picker; it needs
		// onCreateView to have run, or the EditText is still null.
		this.key.setText(key.getKey());
	}


	//fill the iv field with the given iv
	public void setIv(Iv iv) {
		// Same contract as setKey, for the IV field.
		this.iv.setText(iv.getIv());
	}


	//hide keyboard method
	private void hideKeyboard() {

		// Does nothing once the fragment's view is gone; otherwise it hides the soft keyboard of
		// whichever view in the activity holds focus.
		View view = getView();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
			View focus = getActivity().getCurrentFocus();
			if (focus != null) {
				imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
			}
		}
	}


	//pass parameters to Result activity
	private void goToResult() {

		// Both branches fill the same "ciphertext", "plaintext" and "operation" keys; the text the
		// user typed goes in as-is on its own side, and the computed value fills the other.
		Intent intent = new Intent(getActivity(), Result.class);

		if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
			// encrypt runs here, before the activity starts; its exceptions are not caught by the
			// encryption path in proceedClickListener.
			intent.putExtra("ciphertext", encrypt(input.getText().toString(), key.getText().toString()));
			intent.putExtra("plaintext", input.getText().toString());
			intent.putExtra("operation", ENCRYPT);

		} else {
			intent.putExtra("ciphertext", input.getText().toString());
			// decrypt may throw IllegalArgumentException from Base64 decoding or from a padding
			// failure; the decryption path of proceedClickListener catches it.
			intent.putExtra("plaintext", decrypt(input.getText().toString(), key.getText().toString()));
			intent.putExtra("operation", DECRYPT);
		}

		// ECB sends an empty IV, so the result screen never shows a value that took no part in the
		// operation.
		if (!(radioGroupMode.getCheckedRadioButtonId() == R.id.radio_ecb)) {
			intent.putExtra("iv", iv.getText().toString());
		} else {
			intent.putExtra("iv", "");
		}

		intent.putExtra("key", key.getText().toString());
		intent.putExtra("sender", SENDER);
		// Started for a result with Result.ID as request code, and tagged with SENDER so the
		// Result activity can tell which function called it.
		startActivityForResult(intent, Result.ID);
	}


	/**
	 * Shared handler for any exception thrown while decrypting; it always blames the text field's
	 * Base64.
	 */
	private void hanldeBase64Error() {
		inputLayoutText.setErrorEnabled(true);
		inputLayoutText.setError(getString(R.string.error_text_not_base64));
	}


	/**
	 * Clears focusability on all three fields; inputTouchListener restores it per field on the
	 * next touch.
	 */
	private void setInputFocusablitiy() {
		input.setFocusable(false);
		key.setFocusable(false);
		iv.setFocusable(false);
	}


	//generates the ciphertext from plaintext
	private String encrypt(String plaintext, String keyText) {

		// Plaintext, key and IV become bytes in the platform default charset; the key must come
		// out as 8 bytes, as the proceed checks require.
		byte[] ptext = plaintext.getBytes();
		byte[] kbytes = keyText.getBytes();
		byte[] ivbytes = iv.getText().toString().getBytes();

		// set padding condition
		boolean padding = radioGroupPadding.getCheckedRadioButtonId() != R.id.radio_no_padding;

		PaddedBufferedBlockCipher cipherPadding = null;
		BufferedBlockCipher cipherNoPadding = null;
		DESEngine engine = new DESEngine();
		KeyParameter keyParam = new KeyParameter(kbytes);
		// Built for every mode, but ECB initialises with keyParam alone, so the IV plays no part
		// there.
		ParametersWithIV params = new ParametersWithIV(keyParam, ivbytes);

		// select operation mode
		switch (radioGroupMode.getCheckedRadioButtonId()) {

			case R.id.radio_ecb:
				if (padding) {
					cipherPadding = new PaddedBufferedBlockCipher(engine, (BlockCipherPadding) getPadding());
					cipherPadding.init(true, keyParam);
				} else {
					cipherNoPadding = new BufferedBlockCipher(engine);
					cipherNoPadding.init(true, keyParam);
				}
				break;

			case R.id.radio_cbc:
				if (padding) {
					cipherPadding = new PaddedBufferedBlockCipher(new CBCBlockCipher(engine), (BlockCipherPadding) getPadding());
					cipherPadding.init(true, params);
				} else {
					cipherNoPadding = new BufferedBlockCipher(new CBCBlockCipher(engine));
					cipherNoPadding.init(true, params);
				}
				break;

			case R.id.radio_ofb:
				if (padding) {
					// A feedback size of getBlockSize() * 8 = 64 bits makes OFB, and CFB below,
					// work on the full 8-byte DES block.
					cipherPadding = new PaddedBufferedBlockCipher(new OFBBlockCipher(engine,
							engine.getBlockSize() * 8), (BlockCipherPadding) getPadding());
					cipherPadding.init(true, params);
				} else {
					cipherNoPadding = new BufferedBlockCipher(new OFBBlockCipher(engine,
							engine.getBlockSize() * 8));
					cipherNoPadding.init(true, params);
				}
				break;

			case R.id.radio_cfb:
				if (padding) {
					cipherPadding = new PaddedBufferedBlockCipher(new CFBBlockCipher(engine,
							engine.getBlockSize() * 8), (BlockCipherPadding) getPadding());
					cipherPadding.init(true, params);
				} else {
					cipherNoPadding = new BufferedBlockCipher(new CFBBlockCipher(engine,
							engine.getBlockSize() * 8));
					cipherNoPadding.init(true, params);
				}
				break;
		}

		String result;

		if (padding) {
			// With padding, getOutputSize rounds up to whole blocks and adds a full block when the
			// input is already aligned: 5 bytes gives 8, and 8 bytes gives 16.
			byte[] rv = new byte[cipherPadding.getOutputSize(ptext.length)];
			int tam = cipherPadding.processBytes(ptext, 0, ptext.length, rv, 0);
			try {
				cipherPadding.doFinal(rv, tam);
			} catch (InvalidCipherTextException e) {
				e.printStackTrace();
			}
			// Encodes the whole buffer without wrapping or '=' padding, so 8 bytes become 11
			// characters and 16 bytes become 22, which REGEX_BASE64 accepts for decryption.
			result = Base64.encodeToString(rv, Base64.NO_WRAP | Base64.NO_PADDING);

		} else {
			// Without padding, proceedClickListener has already made the input a multiple of 8, so
			// the output is the same length as the input.
			byte[] rv = new byte[cipherNoPadding.getOutputSize(ptext.length)];
			int tam = cipherNoPadding.processBytes(ptext, 0, ptext.length, rv, 0);
			try {
				cipherNoPadding.doFinal(rv, tam);
			} catch (InvalidCipherTextException e) {
				e.printStackTrace();
			}
			result = Base64.encodeToString(rv, Base64.NO_WRAP | Base64.NO_PADDING);
		}

		return result;
	}


	//generates the plaintext from ciphertext
	private String decrypt(String ciphertext, String keyText) {

		// Decoding here can throw IllegalArgumentException on malformed input; it passes up to the
		// caller's catch.
		byte[] ctext = Base64.decode(ciphertext, Base64.NO_WRAP | Base64.NO_PADDING);
		byte[] kbytes = keyText.getBytes();
		byte[] ivbytes = iv.getText().toString().getBytes();

		// set padding condition
		boolean padding = radioGroupPadding.getCheckedRadioButtonId() != R.id.radio_no_padding;

		PaddedBufferedBlockCipher cipherPadding = null;
		BufferedBlockCipher cipherNoPadding = null;
		DESEngine engine = new DESEngine();
		KeyParameter keyParam = new KeyParameter(kbytes);
		ParametersWithIV params = new ParametersWithIV(keyParam, ivbytes);

		// select operation mode
		switch (radioGroupMode.getCheckedRadioButtonId()) {

			case R.id.radio_ecb:
				if (padding) {
					cipherPadding = new PaddedBufferedBlockCipher(engine, (BlockCipherPadding) getPadding());
					cipherPadding.init(false, keyParam);
				} else {
					cipherNoPadding = new BufferedBlockCipher(engine);
					cipherNoPadding.init(false, keyParam);
				}
				break;

			case R.id.radio_cbc:
				// Decryption builds the same cipher as encrypt for each mode, but init is passed
				// false to run it in reverse.
				if (padding) {
					cipherPadding = new PaddedBufferedBlockCipher(new CBCBlockCipher(engine), (BlockCipherPadding) getPadding());
					cipherPadding.init(false, params);
				} else {
					cipherNoPadding = new BufferedBlockCipher(new CBCBlockCipher(engine));
					cipherNoPadding.init(false, params);
				}
				break;

			case R.id.radio_ofb:
				if (padding) {
					cipherPadding = new PaddedBufferedBlockCipher(new OFBBlockCipher(engine,
							engine.getBlockSize() * 8), (BlockCipherPadding) getPadding());
					cipherPadding.init(false, params);
				} else {
					cipherNoPadding = new BufferedBlockCipher(new OFBBlockCipher(engine,
							engine.getBlockSize() * 8));
					cipherNoPadding.init(false, params);
				}
				break;

			case R.id.radio_cfb:
				if (padding) {
					cipherPadding = new PaddedBufferedBlockCipher(new CFBBlockCipher(engine,
							engine.getBlockSize() * 8), (BlockCipherPadding) getPadding());
					cipherPadding.init(false, params);
				} else {
					cipherNoPadding = new BufferedBlockCipher(new CFBBlockCipher(engine,
							engine.getBlockSize() * 8));
					cipherNoPadding.init(false, params);
				}
				break;
		}

		String result;

		if (padding) {
			// The padded buffer is sized for the worst case, and the real plaintext length comes
			// from processBytes plus doFinal; tam limits the String to it so the removed padding
			// bytes never appear.
			byte[] rdata = new byte[cipherPadding.getOutputSize(ctext.length)];
			int tam = cipherPadding.processBytes(ctext, 0, ctext.length, rdata, 0);
			try {
				tam += cipherPadding.doFinal(rdata, tam);
			} catch (InvalidCipherTextException e) {
				e.printStackTrace();
				// A wrong key, IV or padding choice usually breaks the padding check here, and the
				// rethrow sends it to hanldeBase64Error in proceedClickListener.
				throw new IllegalArgumentException(e);
			}
			result = new String(rdata, 0, tam);


		} else {
			// Without padding, the whole buffer becomes the String; for input that is not whole
			// blocks, the unfilled tail stays zero bytes.
			byte[] rdata = new byte[cipherNoPadding.getOutputSize(ctext.length)];
			int tam = cipherNoPadding.processBytes(ctext, 0, ctext.length, rdata, 0);
			try {
				cipherNoPadding.doFinal(rdata, tam);
			} catch (InvalidCipherTextException e) {
				e.printStackTrace();
			}
			result = new String(rdata);
		}
		return result;
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		MenuItem item;
		// The menu must already hold the analysis, favorite and info items, inflated elsewhere, or
		// findItem returns null.
		item = menu.findItem(R.id.action_analysis);
		item.setEnabled(false).setVisible(false);

		item = menu.findItem(R.id.action_favorite);
		// The favorite icon shows whether the host has this function saved, keyed by the simple
		// class name that buildFavorite also uses.
		if (mListener.isFavorite(DesFragment.class.getSimpleName())) {
			item.setIcon(R.drawable.ic_favorite_white_24dp);
		} else {
			item.setIcon(R.drawable.ic_favorite_border_white_24dp);
		}

		item = menu.findItem(R.id.action_info);
		item.setEnabled(true).setVisible(true);

		super.onCreateOptionsMenu(menu, inflater);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Tapping favorite toggles the saved state and swaps the icon; any other item returns
		// false so it goes on to other handlers.
		switch (item.getItemId()) {

			case (R.id.action_favorite):
				if (mListener.isFavorite(DesFragment.class.getSimpleName())) {
					mListener.removeFavorite(DesFragment.class.getSimpleName(), false);
					item.setIcon(R.drawable.ic_favorite_border_white_24dp);
				} else {
					mListener.saveFavorite(buildFavorite());
					item.setIcon(R.drawable.ic_favorite_white_24dp);
				}
				return true;

			default:
				return false;
		}
	}


	//build a Favorite object describing this function
	private Favorite buildFavorite() {

		// The name is the simple class name, the same key that isFavorite and removeFavorite are
		// called with, so saving and removing stay matched.
		Favorite favorite = new Favorite();
		String name = DesFragment.class.getSimpleName();
		String title = getString(R.string.title_des);
		String subtitle = getString(R.string.function_subtitle_des);
		favorite.setName(name);
		favorite.setTitle(title);
		favorite.setSubtitle(subtitle);
		favorite.setCategory("encryption");
		favorite.setExtra(null);

		return favorite;
	}


	/**
	 * Callbacks the host activity provides: bottom-sheet pickers whose choices come back through
	 * setKey and setIv, and storage for the favorite state.
	 */
	public interface OnFragmentInteractionListener {
		void bottomSheetSelectIv();

		void bottomSheetSelectKey();

		boolean isFavorite(String function);

		void removeFavorite(String function, boolean inFavorites);

		void saveFavorite(Favorite favorite);
	}
}
