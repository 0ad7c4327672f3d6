/*
 * Lets the user type text and see it live as Base64, hex, binary and URL-encoded text, or read the
 * typed text as one of those forms and show the decoded result. Every edit goes through the text
 * watcher, which calls setEncodings or setDecodings depending on the operation radio group. The
 * type radio group picks which decoder setDecodings runs, and any decoder exception is routed to
 * handleError. The view fields are set in onCreateView, so the listeners that use them must only
 * fire after it has run. The hosting activity must implement OnFragmentInteractionListener, which
 * receives shared results and stores the favorite state.
 */
package com.beltalia.michael.cryptotools.menues;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;
import com.beltalia.michael.cryptotools.data.HashObject;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

public class MenuEncodingFragment extends Fragment {
	/**
	 * Tag passed along with the four encodings to bottomSheetShareHash.
	 */
	private static final String SENDER = "ENCODING";

	/**
	 * Set in onAttach from the hosting activity; used for sharing and for the favorite toggle.
	 */
	OnFragmentInteractionListener mListener;
	LinearLayout layoutEncodings;
	LinearLayout layoutDecoded;
	LinearLayout layoutInputType;
	CardView hashesCard;
	TextView base64View;
	TextView hexView;
	TextView binaryView;
	TextView urlView;
	TextView decodedText;
	ImageButton clear;
	EditText input;
	RadioGroup radioGroupOperation;
	RadioGroup radioGroupType;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The cast throws ClassCastException when the activity does not implement the
			// interface; it is rethrown with the activity's text in the message, so the fragment
			// cannot attach without a listener.
			mListener = (OnFragmentInteractionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.fragment_menu_encoding, container,
				false);
		getActivity().setTitle(getString(R.string.encoding));
		// The scroll view, app bar, toolbar and floating button belong to the activity's layout,
		// not to v, so the activity must contain these ids; a null from findViewById here would
		// make the next call throw.
		NestedScrollView nestedScrollView = (NestedScrollView) getActivity().findViewById(
				R.id.nested_scroll_view);
		nestedScrollView.setNestedScrollingEnabled(true);

		AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
		appBarLayout.setExpanded(true, true);
		appBarLayout.setElevation(16);

		Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
		toolbar.setSubtitle(null);

		layoutEncodings = (LinearLayout) v.findViewById(R.id.layout_encodings);
		layoutDecoded = (LinearLayout) v.findViewById(R.id.layout_decoded);
		layoutInputType = (LinearLayout) v
				.findViewById(R.id.layout_input_type);

		base64View = (TextView) v.findViewById(R.id.encoded_base64);
		hexView = (TextView) v.findViewById(R.id.encoded_hex);
		binaryView = (TextView) v.findViewById(R.id.encoded_binary);
		urlView = (TextView) v.findViewById(R.id.encoded_url);
		decodedText = (TextView) v.findViewById(R.id.decoded_text);

		input = (EditText) v.findViewById(R.id.text_input);
		// The watcher recomputes the results on every edit; see textWatcher.
		input.addTextChangedListener(textWatcher);

		base64View.setOnLongClickListener(onLongClickListener);
		hexView.setOnLongClickListener(onLongClickListener);
		binaryView.setOnLongClickListener(onLongClickListener);
		urlView.setOnLongClickListener(onLongClickListener);

		clear = (ImageButton) v.findViewById(R.id.button_clear);
		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				input.setText("");
				// Dropping focusability takes the focus off the field so the keyboard can be
				// hidden; touching the field again restores it through the touch listener below.
				input.setFocusable(false);
				hideKeyboard();
				hideEncodings();
			}
		});

		FloatingActionButton fab = (FloatingActionButton) getActivity()
				.findViewById(R.id.fab_simple);
		fab.setImageResource(R.drawable.ic_share_white_24dp);
		fab.setVisibility(View.VISIBLE);
		// Replaces whatever click listener the activity's shared button had with this screen's
		// share action.
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (input.getText().toString().length() != 0) {
					input.setFocusable(false);
					hideKeyboard();
					// In encode mode the four shown encodings are handed to the host as a list; in
					// decode mode the typed input itself, not the decoded text, goes to a system
					// share chooser as plain text.
					if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encoding) {
						ArrayList<HashObject> hashObjects = new ArrayList<>();
						hashObjects
								.add(new HashObject(
										getString(R.string.base64),
										base64View
												.getText()
												.toString()));
						hashObjects.add(new HashObject(
								getString(R.string.binary),
								binaryView.getText().toString()));
						hashObjects.add(new HashObject(
								getString(R.string.hexadecimal),
								hexView.getText().toString()));
						hashObjects.add(new HashObject(
								getString(R.string.url),
								urlView.getText().toString()));
						mListener.bottomSheetShareHash(hashObjects, SENDER);
					} else {
						Intent sendIntent = new Intent();
						sendIntent.setAction(Intent.ACTION_SEND);
						sendIntent.putExtra(Intent.EXTRA_TEXT, input.getText()
								.toString());
						sendIntent.setType("text/plain");
						startActivity(Intent
								.createChooser(sendIntent,
										getString(R.string.send_plaintext)));
					}
				} else {
					Toast.makeText(getActivity(),
							getString(R.string.nothing_to_send),
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		input.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The field starts unfocusable; a touch makes it focusable again, and returning
				// false lets the EditText still handle the touch itself, so the cursor and
				// keyboard appear as usual.
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				return false;
			}
		});
		input.setFocusable(false);

		radioGroupOperation = (RadioGroup) v
				.findViewById(R.id.radio_group_operation);
		radioGroupType = (RadioGroup) v.findViewById(R.id.radio_group_type);

		radioGroupOperation.setOnCheckedChangeListener(operationListener);
		radioGroupType.setOnCheckedChangeListener(typeListener);

		// Needed for onCreateOptionsMenu and onOptionsItemSelected below to be called for this
		// fragment.
		setHasOptionsMenu(true);
		return v;
	}

	/**
	 * Runs all four encoders on the current input and shows their panel; it is only called when
	 * the input is non-empty.
	 */
	private void setEncodings() {
		base64View.setText(encodeBase64());
		hexView.setText(encodeHex());
		binaryView.setText(encodeBinary());
		urlView.setText(encodeUrl());

		layoutEncodings.setVisibility(View.VISIBLE);
	}

	private void hideEncodings() {
		layoutEncodings.setVisibility(View.GONE);
	}

	/**
	 * Runs the one decoder picked by the type radio group. A decoder that throws ends the method
	 * early through handleError, so the decoded panel stays hidden; with no type checked the id
	 * matches no case and the panel is shown with whatever text it already holds.
	 */
	private void setDecodings() {
		int id = radioGroupType.getCheckedRadioButtonId();
		switch (id) {
		case R.id.radio_base64:
			try {
				decodedText.setText(decodeBase64());
			} catch (Exception e) {
				handleError();
				e.printStackTrace();
				return;
			}
			break;
		case R.id.radio_hex:
			try {
				decodedText.setText(decodeHex());
			} catch (Exception e) {
				handleError();
				e.printStackTrace();
				return;
			}
			break;
		case R.id.radio_bin:
			try {
				decodedText.setText(decodeBinary());
			} catch (Exception e) {
				handleError();
				e.printStackTrace();
				return;
			}
			break;
		case R.id.radio_url:
			try {
				decodedText.setText(decodeUrl());
			} catch (Exception e) {
				handleError();
				e.printStackTrace();
				return;
			}
			break;
		default:
			break;
		}
		try {
			layoutDecoded.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			handleError();
			e.printStackTrace();
		}
	}

	/**
	 * Shows a short invalid-input toast, then hides and empties the decoded panel, so an old
	 * result is not left beside bad input.
	 */
	private void handleError() {
		Toast.makeText(getActivity(),
				getString(R.string.error_input_not_valid), Toast.LENGTH_SHORT)
				.show();
		layoutDecoded.setVisibility(View.GONE);
		decodedText.setText("");
	}

	private void hideKeyboard() {
		View view = getView();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
			View focus = getActivity().getCurrentFocus();
			// Nothing may hold the focus, e.g. after the input was made unfocusable
			if (focus != null) {
				imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
			}
		}
	}

	private String encodeBase64() {
		byte[] text = new byte[0];
		try {
			text = input.getText().toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// NO_PADDING drops the trailing '=' and NO_WRAP keeps one line: "A" gives "QQ" instead of
		// "QQ==". If UTF-8 were unsupported, the empty array would give an empty string.
		return Base64.encodeToString(text, Base64.NO_PADDING | Base64.NO_WRAP);
	}

	private String decodeBase64() {
		String text = input.getText().toString();
		// Invalid Base64 makes Base64.decode throw IllegalArgumentException, which setDecodings
		// turns into the error toast. Unpadded input such as "QQ" gives "A".
		return new String(Base64.decode(text, Base64.NO_PADDING
				| Base64.NO_WRAP));
	}

	private String encodeHex() {
		String text = input.getText().toString();
		String hex = "";
		try {
			// The UTF-8 bytes are read as one unsigned big-endian number and printed in lowercase
			// hex, padded to two digits per byte. For example, "A" is 0x41 and gives "41", and
			// "hi" is 0x68 0x69 and gives "6869".
			byte[] bytes = text.getBytes("UTF-8");
			hex = String.format("%0" + Math.max(2, bytes.length * 2) + "x",
					new BigInteger(1, bytes));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return hex;
	}

	private String decodeHex() {
		String text = input.getText().toString();
		// The text is parsed as one base-16 number, so any non-hex character throws
		// NumberFormatException, caught in setDecodings. toByteArray adds a zero sign byte when
		// the top bit is set: "ff" gives 0x00 0xFF, and the check below strips it to 0xFF, while
		// "41" gives just 0x41 and so "A".
		byte[] hex = new BigInteger(text, 16).toByteArray();
		if (hex.length > 1 && hex[0] == 0) {
			hex = Arrays.copyOfRange(hex, 1, hex.length);
		}
		return new String(hex);

	}

	private String encodeBinary() {
		String text = input.getText().toString();
		byte[] bytes = text.getBytes();
		String binary = "";

		for (byte b : bytes) {
			// toBinaryString writes no leading zeros, and every byte is followed by a space, so
			// "A" gives "1000001 ". A byte of 0x80 or above is masked to its unsigned value and
			// gives eight digits.
			binary = binary + Integer.toBinaryString(b & 0xFF) + " ";
		}
		return binary;
	}

	private String decodeBinary() {
		String text = input.getText().toString();
		// Groups are split on any run of whitespace after trimming, so the trailing space that
		// encodeBinary writes does no harm: "1000001 " gives one group. Input of only spaces
		// leaves one empty group, and parseInt then throws.
		String[] parts = text.trim().split("\\s+");
		byte[] bin = new byte[parts.length];
		for (int i = 0; i < parts.length; i++) {
			// Each group is read in base 2 and cast to byte, keeping its low eight bits:
			// "11111111" is 255 and becomes 0xFF, and "100000001" is 257 and becomes 0x01. A digit
			// other than 0 or 1 throws NumberFormatException.
			bin[i] = (byte) Integer.parseInt(parts[i], 2);
		}
		String s = null;
		try {
			s = new String(bin, 0, bin.length, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		new String(bin);
		return s;
	}

	private String encodeUrl() {
		String text = input.getText().toString();
		String url = "";
		try {
			url = URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// URLEncoder uses form encoding and writes a space as '+'; this turns those into %20, so
		// "a b" gives "a%20b". A '+' typed by the user is already "%2B" and is not touched.
		url = url.replaceAll("\\+", "%20");
		return url;
	}

	private String decodeUrl() {
		String text = input.getText().toString();
		String plaintext = "";
		try {
			// URLDecoder turns '+' into a space and %XX sequences into UTF-8 bytes; a broken
			// sequence such as "%G1" throws IllegalArgumentException, which setDecodings reports
			// through handleError.
			plaintext = URLDecoder.decode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return plaintext;
	}

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before,
				int count) {
			// Runs on every change, so each keystroke re-encodes all four forms or re-decodes the
			// whole input. On empty input the clear button and both panels are hidden and the
			// decoded text is cleared.
			if (input.getText().toString().length() != 0) {
				clear.setVisibility(View.VISIBLE);
				if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encoding) {
					setEncodings();
				} else {
					setDecodings();
				}
			} else {
				clear.setVisibility(View.GONE);
				hideEncodings();
				layoutDecoded.setVisibility(View.GONE);
				decodedText.setText("");
			}
		}

		@Override
		public void afterTextChanged(Editable editable) {
		}
	};

	private RadioGroup.OnCheckedChangeListener operationListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
			// Clearing the input runs the text watcher, which hides the clear button and the
			// result panels, so a mode switch starts over with no text.
			input.setText("");
			input.setFocusable(false);
			if (checkedId == R.id.radio_encoding) {
				// The input-type row, which holds the decoder choice, is shown only in decode
				// mode.
				layoutInputType.setVisibility(View.GONE);
				if (layoutDecoded.getVisibility() == View.VISIBLE) {
					layoutDecoded.setVisibility(View.GONE);
					decodedText.setText("");
				}
				if (!input.getText().toString().isEmpty()) {
					setEncodings();
				}
			} else {
				layoutInputType.setVisibility(View.VISIBLE);
				if (layoutEncodings.getVisibility() == View.VISIBLE) {
					layoutEncodings.setVisibility(View.GONE);
				}
				if (!input.getText().toString().isEmpty()) {
					setDecodings();
				}
			}
		}
	};
	private RadioGroup.OnCheckedChangeListener typeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
			if (!input.getText().toString().isEmpty()) {
				// Picking another type re-decodes the current input with the new decoder; with
				// empty input nothing is done.
				setDecodings();
			}
		}
	};

	private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View view) {
			ClipboardManager cm = (ClipboardManager) getActivity()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip;
			// Each long-pressed encoding is copied to the clipboard under its own label and
			// confirmed with a snackbar on the activity's co_layout view; returning true marks the
			// long press as handled, while an unknown view falls through and returns false.
			hideKeyboard();
			switch (view.getId()) {
			case R.id.encoded_base64:
				clip = ClipData.newPlainText(getString(R.string.base64),
						base64View.getText().toString());
				cm.setPrimaryClip(clip);
				Snackbar
						.make(getActivity().findViewById(R.id.co_layout),
								getString(R.string.copy_base64),
								Snackbar.LENGTH_SHORT).show();
				return true;
			case R.id.encoded_hex:
				clip = ClipData.newPlainText(getString(R.string.hexadecimal),
						hexView.getText().toString());
				cm.setPrimaryClip(clip);
				Snackbar
						.make(getActivity().findViewById(R.id.co_layout),
								getString(R.string.copy_hex),
								Snackbar.LENGTH_SHORT).show();
				return true;
			case R.id.encoded_binary:
				clip = ClipData.newPlainText(getString(R.string.binary),
						binaryView.getText().toString());
				cm.setPrimaryClip(clip);
				Snackbar
						.make(getActivity().findViewById(R.id.co_layout),
								getString(R.string.copy_binary),
								Snackbar.LENGTH_SHORT).show();
				return true;
			case R.id.encoded_url:
				clip = ClipData.newPlainText(getString(R.string.url), urlView
						.getText().toString());
				cm.setPrimaryClip(clip);
				Snackbar.make(getActivity().findViewById(R.id.co_layout),
						getString(R.string.copy_url), Snackbar.LENGTH_SHORT)
						.show();
				return true;
			default:
				break;
			}
			return false;
		}
	};

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		MenuItem analysis = menu.findItem(R.id.action_analysis);
		// The analysis action is turned off on this screen, and the favorite icon shows whether
		// the host has this screen stored, keyed by the class's simple name.
		analysis.setEnabled(false).setVisible(false);
		MenuItem favorite = menu.findItem(R.id.action_favorite);
		if (mListener.isFavorite(MenuEncodingFragment.class.getSimpleName())) {
			favorite.setIcon(R.drawable.ic_favorite_white_24dp);
		} else {
			favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle menu button actions
		switch (item.getItemId()) {
		case R.id.action_favorite:
			// Toggles the stored favorite and swaps the icon to match; other items return false so
			// the activity can handle them.
			if (mListener.isFavorite(MenuEncodingFragment.class.getSimpleName())) {
				mListener.removeFavorite(MenuEncodingFragment.class.getSimpleName(),
						false);
				item.setIcon(R.drawable.ic_favorite_border_white_24dp);
			} else {
				mListener.saveFavorite(buildFavorite());
				item.setIcon(R.drawable.ic_favorite_white_24dp);
			}
			return true;
		default:
			break;
		}
		return false;
	}

	private Favorite buildFavorite() {
		Favorite favorite = new Favorite();
		// The simple class name matches the key passed to isFavorite and removeFavorite above.
		String name = MenuEncodingFragment.class.getSimpleName();
		String title = getString(R.string.title_encoding);
		favorite.setName(name);
		favorite.setTitle(title);
		favorite.setSubtitle(null);
		favorite.setCategory("encoding");
		favorite.setExtra(null);
		return favorite;
	}

	/**
	 * Callbacks the hosting activity supplies; this fragment calls it to share encodings and to
	 * check, save and remove its favorite entry.
	 */
	public interface OnFragmentInteractionListener {
		void bottomSheetShareHash(ArrayList<HashObject> hashObjects, String sender);

		boolean isLoggingEnabled();

		boolean isFavorite(String name);

		void saveFavorite(Favorite favorite);

		void removeFavorite(String name, boolean latest);
	}

}
