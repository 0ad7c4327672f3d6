/*
 * Computes keyed hashes (HMACs) of a text with a key under ten digest algorithms and shows them in
 * an Android fragment. Each edit to the text or key field goes through one shared text watcher,
 * which calls setHmacs when both fields are non-empty and hideHmacs otherwise. setHmacs runs
 * encrypt, which fills the ten hex-string fields, and then copies them into the matching text
 * views. The share button, the long-press copy listener and the favorite menu read that state or
 * hand it to the host activity through OnFragmentInteractionListener, which onAttach requires the
 * activity to implement.
 */
package com.beltalia.michael.cryptotools.functions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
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
import android.widget.TextView;
import android.widget.Toast;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;
import com.beltalia.michael.cryptotools.data.HashObject;
import com.beltalia.michael.cryptotools.data.Key;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Formatter;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.crypto.digests.GOST3411Digest;
import org.spongycastle.crypto.digests.MD2Digest;
import org.spongycastle.crypto.digests.MD4Digest;
import org.spongycastle.crypto.digests.TigerDigest;
import org.spongycastle.crypto.digests.WhirlpoolDigest;
import org.spongycastle.crypto.macs.HMac;
import org.spongycastle.crypto.params.KeyParameter;

public class HmacFragment extends Fragment {
	/**
	 * Passed as the cause argument of bottomSheetShareHash so the share sheet can tell which
	 * screen sent the list.
	 */
	private static final String SENDER = "HMAC";
	public HmacFragment() {
	}
	EditText input;
	EditText key;
	/**
	 * Each private *String field holds the lowercase hex HMAC from the last encrypt call, and the
	 * TextView declared after it shows that value; the share button reads the strings, while the
	 * copy listener reads the views.
	 */
	private String md5String;
	TextView md5;
	private String sha1String;
	TextView sha1;
	private String sha256String;
	TextView sha256;
	private String sha384String;
	TextView sha384;
	private String sha512String;
	TextView sha512;
	private String tigerString;
	TextView tiger;
	private String whirlpoolString;
	TextView whirlpool;
	private String md2String;
	TextView md2;
	private String md4String;
	TextView md4;
	private String gostString;
	TextView gost;
	ImageButton clear;
	OnFragmentInteractionListener mListener;
	LinearLayout layoutHashes;
	LinearLayout layoutNoteClipboard;
	CardView hashesCard;

	/**
	 * Attached to both the text field and the key field, so an edit to either one recomputes or
	 * hides all ten results.
	 */
	private final TextWatcher inputTextWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			// The clear button depends only on the text field, so it still shows when the key is
			// empty.
			if (!input.getText().toString().isEmpty()) {
				clear.setVisibility(View.VISIBLE);
			} else {
				clear.setVisibility(View.GONE);
			}
			// Both fields must be non-empty before encrypt runs; this also keeps an empty key
			// array away from SecretKeySpec, which rejects it with an IllegalArgumentException
			// that encrypt does not catch.
			if (noneEmpty()) {
				setHmacs();
			} else {
				hideHmacs();
			}


		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The cast fails when the host activity lacks the interface; the rethrown exception
			// names that activity in its message.
			mListener = (OnFragmentInteractionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_hmac,
				container, false);
		getActivity().setTitle(getString(R.string.title_hmac));

		// The scroll view, app bar and floating button are looked up in the activity's layout, not
		// the fragment's, so that layout must contain these ids or the calls below fail with a
		// null pointer.
		NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
		scrollView.setNestedScrollingEnabled(true);

		final AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
		appBarLayout.setExpanded(true, true);

		input = (EditText) v.findViewById(R.id.text_input);
		key = (EditText) v.findViewById(R.id.key_input);
		md2 = (TextView) v.findViewById(R.id.md2);
		md4 = (TextView) v.findViewById(R.id.md4);
		md5 = (TextView) v.findViewById(R.id.md5);
		sha1 = (TextView) v.findViewById(R.id.sha1);
		sha256 = (TextView) v.findViewById(R.id.sha256);
		sha384 = (TextView) v.findViewById(R.id.sha384);
		sha512 = (TextView) v.findViewById(R.id.sha512);
		tiger = (TextView) v.findViewById(R.id.tiger);
		whirlpool = (TextView) v.findViewById(R.id.whirlpool);
		gost = (TextView) v.findViewById(R.id.gost);
		md2.setOnLongClickListener(copyClickListener);
		md4.setOnLongClickListener(copyClickListener);
		md5.setOnLongClickListener(copyClickListener);
		sha1.setOnLongClickListener(copyClickListener);
		sha256.setOnLongClickListener(copyClickListener);
		sha384.setOnLongClickListener(copyClickListener);
		sha512.setOnLongClickListener(copyClickListener);
		tiger.setOnLongClickListener(copyClickListener);
		whirlpool.setOnLongClickListener(copyClickListener);
		gost.setOnLongClickListener(copyClickListener);
		layoutHashes = (LinearLayout) v.findViewById(R.id.layout_hashes);
		layoutNoteClipboard = (LinearLayout) v.findViewById(R.id.layout_note_clipboard);
		input.addTextChangedListener(inputTextWatcher);
		key.addTextChangedListener(inputTextWatcher);

		clear = (ImageButton) v.findViewById(R.id.clear);
		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Emptying the text already makes the watcher call hideHmacs; the explicit call
				// then also hides the clipboard note.
				input.setText("");
				hideKeyboard();
				hideHmacs();
			}
		});
		// A long press clears both fields and drops focus from them, so the soft keyboard does not
		// come back at once.
		clear.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				hideKeyboard();
				input.setFocusable(false);
				key.setFocusable(false);
				input.setText("");
				key.setText("");
				return true;
			}
		});
		final FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
		fab.setImageResource(R.drawable.ic_share_white_24dp);
		fab.setVisibility(View.VISIBLE);
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listed strings come from the last recompute by the text watcher, which ran
				// with the current non-empty text and key, so they match what is shown.
				if (noneEmpty()) {
					hideKeyboard();
					input.setFocusable(false);
					key.setFocusable(false);
					// The order of this list sets the order of the entries in the share sheet.
					final ArrayList<HashObject> hashObjects = new ArrayList<>();
					hashObjects.add(new HashObject(getString(R.string.md2), md2String));
					hashObjects.add(new HashObject(getString(R.string.md4), md4String));
					hashObjects.add(new HashObject(getString(R.string.md5), md5String));
					hashObjects.add(new HashObject(getString(R.string.sha1), sha1String));
					hashObjects.add(new HashObject(getString(R.string.sha256), sha256String));
					hashObjects.add(new HashObject(getString(R.string.sha384), sha384String));
					hashObjects.add(new HashObject(getString(R.string.sha512), sha512String));
					hashObjects.add(new HashObject(getString(R.string.tiger), tigerString));
					hashObjects.add(new HashObject(getString(R.string.whirlpool), whirlpoolString));
					hashObjects.add(new HashObject(getString(R.string.gost3411), gostString));
					mListener.bottomSheetShareHash(hashObjects, SENDER);
				} else {
					Toast.makeText(getActivity(), getString(R.string.nothing_to_send), Toast.LENGTH_SHORT).show();
				}
			}
		});

		final ImageButton randomKey = (ImageButton) v.findViewById(R.id.button_random_key);
		randomKey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SecureRandom sr = new SecureRandom();
				// 12 * 8 = 96
				byte[] ivb = sr.generateSeed(12);
				// Twelve bytes are a multiple of three, so the Base64 text is exactly 16
				// characters with or without padding. The HMAC key is later taken as the UTF-8
				// bytes of this text, meaning 16 ASCII bytes, not the 12 random bytes.
				String iv = Base64.encodeToString(ivb, Base64.NO_PADDING | Base64.NO_WRAP);
				key.setText(iv);
			}
		});
		randomKey.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				SecureRandom sr = new SecureRandom();
				// 24 * 8 = 192
				byte[] ivb = sr.generateSeed(24);
				String iv = Base64.encodeToString(ivb, Base64.NO_PADDING | Base64.NO_WRAP);
				key.setText(iv);
				return true;
			}
		});
		final ImageButton selectKey = (ImageButton) v.findViewById(R.id.button_select_key);
		selectKey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.bottomSheetSelectKey();
			}
		});
		// Touching a field makes it focusable again after the code turned focus off; returning
		// false lets the field still handle the touch itself, so the cursor and keyboard work as
		// usual.
		key.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				return false;
			}
		});
		input.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				return false;
			}
		});
		// Both fields start unfocusable, so neither takes focus or opens the keyboard when the
		// screen first opens; the touch listeners above undo this.
		input.setFocusable(false);
		key.setFocusable(false);
		setHasOptionsMenu(true);
		return v;
	}

	/**
	 * Runs encrypt first so the string fields are current before any view is updated, then reveals
	 * the results block.
	 */
	private void setHmacs() {


		String t = input.getText().toString();
		String k = key.getText().toString();

		encrypt(t, k);

		md2.setText(md2String);
		md4.setText(md4String);
		md5.setText(md5String);
		sha1.setText(sha1String);
		sha256.setText(sha256String);
		sha384.setText(sha384String);
		sha512.setText(sha512String);
		tiger.setText(tigerString);
		whirlpool.setText(whirlpoolString);
		gost.setText(gostString);

		layoutHashes.setVisibility(View.VISIBLE);
	}

	private void hideHmacs() {
		layoutHashes.setVisibility(View.GONE);
		layoutNoteClipboard.setVisibility(View.GONE);
	}

	private boolean noneEmpty() {
		return !input.getText().toString().isEmpty() && !key.getText().toString().isEmpty();
	}

	/**
	 * Setting the text fires the shared text watcher, so the hashes are recomputed at once if the
	 * text field is not empty.
	 */
	public void setKey(Key key) {
		this.key.setText(key.getKey());
	}

	/**
	 * Callbacks the host activity must supply: opening the key picker and share sheets, and
	 * storing or removing this screen as a favorite under its simple class name.
	 */
	public interface OnFragmentInteractionListener {

		void bottomSheetSelectKey();

		void bottomSheetShareHash(ArrayList<HashObject> hashObjects, String cause);

		boolean isFavorite(String name);

		void saveFavorite(Favorite favorite);

		void removeFavorite(String name, boolean openFavorite);
	}

	/**
	 * getView is null before the view is created or after it is destroyed; the check skips the
	 * call in those cases.
	 */
	private void hideKeyboard() {
		View view = getView();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Writes two lowercase hex digits per byte, so a 16-byte HMAC-MD5 turns into 32 characters. A
	 * negative byte is formatted as its unsigned value, so -1 gives "ff".
	 */
	private static String toHexString(byte[] bytes) {
		Formatter formatter = new Formatter();

		for (byte b : bytes) {
			formatter.format("%02x", b);
		}

		return formatter.toString();
	}

	/**
	 * Uses the platform JCA Mac for MD5 and the SHA family, and the SpongyCastle HMac wrapper for
	 * MD2, MD4, Tiger, Whirlpool and GOST 3411. Text and key are both encoded as UTF-8. If an
	 * exception is caught partway through, the fields not yet reached keep the values from the
	 * previous call.
	 */
	private void encrypt(String t, String k) {
		try {
			// A new key spec and Mac instance are made for each algorithm because the algorithm
			// name is fixed in both when they are created.
			SecretKeySpec signingKey = new SecretKeySpec(k.getBytes("UTF-8"), "HmacMD5");
			Mac mac = Mac.getInstance("HmacMD5");
			mac.init(signingKey);
			md5String = toHexString(mac.doFinal(t.getBytes("UTF-8")));

			signingKey = new SecretKeySpec(k.getBytes("UTF-8"), "HmacSHA1");
			mac = Mac.getInstance("HmacSHA1");
			mac.init(signingKey);
			sha1String = toHexString(mac.doFinal(t.getBytes("UTF-8")));

			signingKey = new SecretKeySpec(k.getBytes("UTF-8"), "HmacSHA256");
			mac = Mac.getInstance("HmacSHA256");
			mac.init(signingKey);
			sha256String = toHexString(mac.doFinal(t.getBytes("UTF-8")));

			signingKey = new SecretKeySpec(k.getBytes("UTF-8"), "HmacSHA384");
			mac = Mac.getInstance("HmacSHA384");
			mac.init(signingKey);
			sha384String = toHexString(mac.doFinal(t.getBytes("UTF-8")));

			signingKey = new SecretKeySpec(k.getBytes("UTF-8"), "HmacSHA512");
			mac = Mac.getInstance("HmacSHA512");
			mac.init(signingKey);
			sha512String = toHexString(mac.doFinal(t.getBytes("UTF-8")));

			// One key parameter object is shared by all five HMac instances; each init call reads
			// the same key bytes.
			KeyParameter keyParam = new KeyParameter(k.getBytes("UTF-8"));

			TigerDigest tiger = new TigerDigest();
			WhirlpoolDigest whirlpool = new WhirlpoolDigest();
			MD2Digest md2 = new MD2Digest();
			MD4Digest md4 = new MD4Digest();
			GOST3411Digest gost = new GOST3411Digest();

			HMac hmacMD2 = new HMac(md2);
			hmacMD2.init(keyParam);
			// getMacSize gives the digest's output length, so the buffer fits the whole MAC and
			// doFinal writes it from offset 0.
			byte[] resBuf = new byte[hmacMD2.getMacSize()];
			hmacMD2.update(t.getBytes("UTF-8"), 0, t.getBytes("UTF-8").length);
			hmacMD2.doFinal(resBuf, 0);
			md2String = toHexString(resBuf);

			HMac hmacMD4 = new HMac(md4);
			hmacMD4.init(keyParam);
			// A fresh buffer is needed for each algorithm because the output lengths differ.
			resBuf = new byte[hmacMD4.getMacSize()];
			hmacMD4.update(t.getBytes("UTF-8"), 0, t.getBytes("UTF-8").length);
			hmacMD4.doFinal(resBuf, 0);
			md4String = toHexString(resBuf);

			HMac hmacTiger = new HMac(tiger);
			hmacTiger.init(keyParam);
			resBuf = new byte[hmacTiger.getMacSize()];
			hmacTiger.update(t.getBytes("UTF-8"), 0, t.getBytes("UTF-8").length);
			hmacTiger.doFinal(resBuf, 0);
			tigerString = toHexString(resBuf);

			HMac hmacWhirl = new HMac(whirlpool);
			hmacWhirl.init(keyParam);
			resBuf = new byte[hmacWhirl.getMacSize()];
			hmacWhirl.update(t.getBytes("UTF-8"), 0, t.getBytes("UTF-8").length);
			hmacWhirl.doFinal(resBuf, 0);
			whirlpoolString = toHexString(resBuf);

			HMac hmacGost = new HMac(gost);
			hmacGost.init(keyParam);
			resBuf = new byte[hmacGost.getMacSize()];
			hmacGost.update(t.getBytes("UTF-8"), 0, t.getBytes("UTF-8").length);
			hmacGost.doFinal(resBuf, 0);
			gostString = toHexString(resBuf);

		} catch (java.io.UnsupportedEncodingException | java.security.InvalidKeyException | NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The analysis action is hidden here, while the info action is shown and enabled.
		final MenuItem analysis = menu.findItem(R.id.action_analysis);
		analysis.setEnabled(false).setVisible(false);
		final MenuItem favorite = menu.findItem(R.id.action_favorite);
		// The favorite icon shows whether this screen is stored, looked up by its simple class
		// name, which must match the name buildFavorite stores.
		if (mListener.isFavorite(HmacFragment.class.getSimpleName())) {
			favorite.setIcon(R.drawable.ic_favorite_white_24dp);
		} else {
			favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
		}
		final MenuItem info = menu.findItem(R.id.action_info);
		info.setEnabled(true).setVisible(true);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_favorite:
				// The current state is read again on each tap, so the icon flips to match whether
				// the favorite was removed or saved.
				if (mListener.isFavorite(HmacFragment.class.getSimpleName())) {
					mListener.removeFavorite(HmacFragment.class.getSimpleName(), false);
					item.setIcon(R.drawable.ic_favorite_border_white_24dp);
				} else {
					mListener.saveFavorite(buildFavorite());
					item.setIcon(R.drawable.ic_favorite_white_24dp);
				}
				return true;
		}

		// Returning false lets the activity or other fragments handle any other menu item.
		return false;
	}

	/**
	 * Shared by all ten result views; the view id picks the clipboard label and the confirmation
	 * message. The copy uses the text the view shows, so it gives whatever setHmacs last wrote
	 * there.
	 */
	private View.OnLongClickListener copyClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData cd;

			hideKeyboard();

			switch (v.getId()) {
				case R.id.md2:
					cd = ClipData.newPlainText("MD2", md2.getText().toString());
					clipboard.setPrimaryClip(cd);
					// The snackbar is anchored to a view in the activity layout, which must
					// contain the co_layout id.
					Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_md2), Snackbar.LENGTH_SHORT).show();
					break;
				case R.id.md4:
					cd = ClipData.newPlainText("MD4", md4.getText().toString());
					clipboard.setPrimaryClip(cd);
					Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_md4), Snackbar.LENGTH_SHORT).show();
					break;
				case R.id.md5:
					cd = ClipData.newPlainText("MD5", md5.getText().toString());
					clipboard.setPrimaryClip(cd);
					Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_md5), Snackbar.LENGTH_SHORT).show();
					break;
				case R.id.sha1:
					cd = ClipData.newPlainText("SHA-1", sha1.getText().toString());
					clipboard.setPrimaryClip(cd);
					Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_sha1), Snackbar.LENGTH_SHORT).show();
					break;
				case R.id.sha256:
					cd = ClipData.newPlainText("SHA-256", sha256.getText().toString());
					clipboard.setPrimaryClip(cd);
					Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_sha256), Snackbar.LENGTH_SHORT).show();
					break;
				case R.id.sha384:
					cd = ClipData.newPlainText("SHA-384", sha384.getText().toString());
					clipboard.setPrimaryClip(cd);
					Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_sha384), Snackbar.LENGTH_SHORT).show();
					break;
				case R.id.sha512:
					cd = ClipData.newPlainText("SHA-512", sha512.getText().toString());
					clipboard.setPrimaryClip(cd);
					Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_sha512), Snackbar.LENGTH_SHORT).show();
					break;
				case R.id.tiger:
					cd = ClipData.newPlainText("Tiger", tiger.getText().toString());
					clipboard.setPrimaryClip(cd);
					Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_tiger), Snackbar.LENGTH_SHORT).show();
					break;
				case R.id.whirlpool:
					cd = ClipData.newPlainText("Whirlpool", whirlpool.getText().toString());
					clipboard.setPrimaryClip(cd);
					Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_whirlpool), Snackbar.LENGTH_SHORT).show();
					break;
				case R.id.gost:
					cd = ClipData.newPlainText("Gost3411", gost.getText().toString());
					clipboard.setPrimaryClip(cd);
					Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_gost), Snackbar.LENGTH_SHORT).show();
					break;
			}
			// Returning true consumes the long press, so no ordinary click follows it.
			return true;
		}
	};

	/**
	 * Builds the stored favorite record; its name matches the class-name key used by isFavorite
	 * and removeFavorite, and its category is the literal "hash" with no subtitle or extra data.
	 */
	private Favorite buildFavorite() {
		Favorite favorite = new Favorite();
		final String name = HmacFragment.class.getSimpleName();
		final String title = getString(R.string.title_hmac);
		final String subtitle = null;
		final String category = "hash";
		final String extra = null;
		favorite.setName(name);
		favorite.setTitle(title);
		favorite.setSubtitle(subtitle);
		favorite.setCategory(category);
		favorite.setExtra(extra);
		return favorite;
	}
}
