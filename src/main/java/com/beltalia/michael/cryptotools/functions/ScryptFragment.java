package com.beltalia.michael.cryptotools.functions;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.Html;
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
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;
import com.beltalia.michael.cryptotools.userInteraction.SaveKeyIvDialog;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Formatter;

import org.spongycastle.crypto.generators.SCrypt;

/**
 * Implements Scrypt Key Derivation Function
 */
public class ScryptFragment extends Fragment {

    /**==========================================
     * FRAGMENT CONSTANTS
     * ========================================*/

    private static final String SENDER = "MAC";
    /**
     * Milliseconds between the end of derivation and dismissing the progress dialog.
     */
    private static final int DELAY = 1000;

    /**==========================================
     * FRAGMENT FIELDS
     * ========================================*/

    private OnFragmentInteractionListener mListener;
    EditText key, salt, info;
    TextInputLayout inputLayoutKey, inputLayoutSalt, inputLayoutInfo;
    Button proceed, saveKey;
    TextView result;
    NestedScrollView scrollView;
    TextView statTime;
    TextView requiredMemory;
    TextView costN;
    TextView blocksizeR;
    TextView paraP;
    private ScryptTask scryptTask;
    ImageButton clear, randomSalt;
    RadioGroup radioGroupBlockSize;
    SeekBar seekBarCost, seekBarBlockSize, seekBarPara;
    RadioGroup radioGroupOutputSize;
    LinearLayout layoutResult;

    /**
     * TextWatcher which checks for input in key field
     */
    private TextWatcher textWatcherInput = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The clear button is shown only while the key field has text.
            if (!key.getText().toString().isEmpty()) {
                clear.setVisibility(View.VISIBLE);

                // Any edit to the key makes the shown result stale, so it is removed.
                hideResult();
            } else {
                clear.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private RadioGroup.OnCheckedChangeListener changeListenerOutputSize = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // A different output size would give a different key, so the old result is hidden.
            hideResult();
        }
    };

    /**
     * OnTouchListener for all editable elements of current fragment
     * to set focus on the element which is subject to a touch event
     */
    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false lets the normal touch handling still run, so the same touch places
            // the cursor and opens the keyboard.
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        }
    };

    /**
     * AsyncTask for scrypt key derivation
     */
    private class ScryptTask extends AsyncTask<Void, String, String> {

        ProgressDialog pd;
        /**
         * These are written on the worker thread and read in onPostExecute. AsyncTask makes values
         * set in doInBackground visible there.
         */
        long initialTime;
        long finishTime;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(getActivity(), R.style.DialogStyle_Progress);
            pd.setMessage(getString(R.string.dialog_message_deriving_key));
            // Back and outside touches do not close the dialog; only the negative button requests
            // cancellation.
            pd.setCancelable(false);
            pd.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dialog_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // cancel(false) does not interrupt the running derivation. When
                            // doInBackground returns, onCancelled runs instead of onPostExecute.
                            scryptTask.cancel(false);
                        }
                    });
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // start timing
            initialTime = System.currentTimeMillis();
            // init key
            String derivedKey = "";
            try {
                derivedKey = getScryptKey();
                if (derivedKey == null) {
                    scryptTask.cancel(false);
                }
            } catch (UnsupportedEncodingException e) {
                // After cancel, AsyncTask delivers the result to onCancelled rather than
                // onPostExecute.
                scryptTask.cancel(false);
                e.printStackTrace();
            }
            return derivedKey;
        }

        protected void onProgressUpdate(Integer... values) {
            pd.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            finishTime = System.currentTimeMillis();
            // The measured time runs from the start of doInBackground to onPostExecute. It
            // excludes the DELAY wait below.
            final long consumptedTime = finishTime - initialTime;
            if (pd != null) {
                Handler handler = new Handler();
                // The dialog stays up for DELAY milliseconds before the result is shown.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                        // show result
                        showResult(result, consumptedTime);
                    }
                }, DELAY);
            }
        }

        @Override
        protected void onCancelled(String s) {
            if (pd != null) {
                pd.dismiss();
            }
            Toast.makeText(getActivity(), getString(R.string.key_derivation_cancelled), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_scrypt, container, false);

        // Change title
        getActivity().setTitle(getString(R.string.title_scrypt));

        // These views belong to the host activity's layout, not to this fragment's view.
        scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);

        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);
        appBarLayout.setElevation(16);

        // initialize FAB for sharing the derived key
        final FloatingActionButton fab = (FloatingActionButton) getActivity()
                .findViewById(R.id.fab_simple);
        fab.setImageResource(R.drawable.ic_share_white_24dp);
        fab.setVisibility(View.VISIBLE);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* Share the derived key */
                if (layoutResult.getVisibility() == View.VISIBLE) {
                    setInputFocusability();
                    hideKeyboard();
                    // Creating an implicit share intent and add the derived key as extra
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, result.getText().toString());
                    sendIntent.setType("text/plain");
                    // Get shared preferences
                    final SharedPreferences sharedPreferences = PreferenceManager
                            .getDefaultSharedPreferences(getActivity());
                    // Check if a default app for direct share was set and direct to it if preference is not none
                    String directShare = sharedPreferences.getString("directShare", "none");
                    // The preference value "none" leaves the chooser open to all apps. Any other
                    // value limits the intent to that package.
                    if (!directShare.equals("none")) {
                        sendIntent.setPackage(directShare);
                    }
                    // Display the chooser dialog to share the derived key
                    startActivity(Intent.createChooser(sendIntent,
                            getString(R.string.send_kdf_key)));
                } else {
                    // Otherwise display a toast to tell the user there is nothing to share
                    Toast.makeText(getActivity(), getString(R.string.nothing_to_send),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        key = (EditText) v.findViewById(R.id.key_input);
        salt = (EditText) v.findViewById(R.id.salt_input);
        inputLayoutKey = (TextInputLayout) v.findViewById(R.id.input_layout_key);
        inputLayoutSalt = (TextInputLayout) v.findViewById(R.id.input_layout_salt);
        result = (TextView) v.findViewById(R.id.result);
        result.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                hideKeyboard();
                setInputFocusability();
                // Get the clipboard system service
                ClipboardManager clipboard = (ClipboardManager) getActivity()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // Create a new clip
                ClipData data = ClipData.newPlainText(getString(R.string.derived_key),
                        result.getText().toString());
                // Set the clipboard's primary clip
                clipboard.setPrimaryClip(data);
                // Display a snack with information
                Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_kdf_key),
                        Snackbar.LENGTH_SHORT).show();
                return true;
            }
        });
        layoutResult = (LinearLayout) v.findViewById(R.id.layout_result);
        statTime = (TextView) v.findViewById(R.id.stat_time);
        requiredMemory = (TextView) v.findViewById(R.id.memory);

        radioGroupOutputSize = (RadioGroup) v.findViewById(R.id.radio_group_scrypt_output);
        radioGroupOutputSize.setOnCheckedChangeListener(changeListenerOutputSize);

        seekBarCost = (SeekBar) v.findViewById(R.id.seekbar_cost_n);
        // N is the largest power of two not above progress + 2, so N ranges from 2 to 65536. The
        // default progress of 16384 gives N = 16384.
        seekBarCost.setMax(99998);
        // The progress is set before the listener is attached. Otherwise onProgressChanged would
        // run while costN and requiredMemory are still null.
        seekBarCost.setProgress(16384);
        seekBarCost.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // set actual cost
                costN.setText(String.valueOf(Integer.highestOneBit(progress + 2)));
                hideResult();

                setRequiredMemory();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seekBarBlockSize = (SeekBar) v.findViewById(R.id.seekbar_blocksize_r);
        // r = progress + 1, so r ranges from 1 to 16, with a default of 8.
        seekBarBlockSize.setMax(15);
        seekBarBlockSize.setProgress(7);
        seekBarBlockSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // set actual blocksize
                blocksizeR.setText(String.valueOf(progress + 1));
                hideResult();

                setRequiredMemory();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seekBarPara = (SeekBar) v.findViewById(R.id.seekbar_para_p);
        // p = progress + 1, so p ranges from 1 to 20, with a default of 1.
        seekBarPara.setMax(19);
        seekBarPara.setProgress(0);
        seekBarPara.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // set actual parallelism level
                paraP.setText(String.valueOf(progress + 1));
                hideResult();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        costN = (TextView) v.findViewById(R.id.cost_n);
        // The labels are filled in by hand because the listeners did not fire for the initial
        // progress values. The offsets must match the ones in the listeners and in getScryptKey.
        costN.setText(String.valueOf(Integer.highestOneBit(seekBarCost.getProgress() + 2)));
        blocksizeR = (TextView) v.findViewById(R.id.blocksize_r);
        blocksizeR.setText(String.valueOf(seekBarBlockSize.getProgress() + 1));
        paraP = (TextView) v.findViewById(R.id.para_p);
        paraP.setText(String.valueOf(seekBarPara.getProgress() + 1));

        setRequiredMemory();

        // get argument to see whether fragment was opened from keystore
        boolean fromKeystore = getArguments().getBoolean("fromKeystore", false);
        // if so, show password extra in password field
        if (fromKeystore) {
            key.setText(getArguments().getString("password"));
        }

        proceed = (Button) v.findViewById(R.id.button_proceed);
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Check if input fields are empty
                if (!key.getText().toString().isEmpty()
                        && !salt.getText().toString().isEmpty()) {
                    // Hiding the soft keyboard
                    hideKeyboard();
                    setInputFocusability();
                    // start key derivation function in own thread
                    scryptTask = new ScryptTask();
                    scryptTask.execute();
                }
            }
        });

        clear = (ImageButton) v.findViewById(R.id.button_clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                key.setText("");
                // A short press clears only the key; a long press clears the salt as well.
                layoutResult.setVisibility(View.GONE);
            }
        });
        clear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                key.setText("");
                salt.setText("");
                setInputFocusability();
                layoutResult.setVisibility(View.GONE);
                return true;
            }
        });

        randomSalt = (ImageButton) v.findViewById(R.id.button_random_salt);
        randomSalt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideResult();
                // set salt value to 12 random bytes
                byte[] bytes = new SecureRandom().generateSeed(12);
                salt.setText(Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP));
            }
        });
        randomSalt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                hideResult();
                // set salt value to 24 random bytes
                byte[] bytes = new SecureRandom().generateSeed(24);
                salt.setText(Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP));
                return true;
            }
        });

        saveKey = (Button) v.findViewById(R.id.button_save_key);
        saveKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSaveDialog();
            }
        });

        // ===================
        // Set listeners
        // ===================

        key.setOnTouchListener(inputTouchListener);
        salt.setOnTouchListener(inputTouchListener);
        // The watcher is added after the keystore prefill and after clear is assigned. If it were
        // added earlier, that setText would run the watcher against a null clear button.
        key.addTextChangedListener(textWatcherInput);

        // The fields start without focus, so the keyboard does not open until the user touches a
        // field.
        setInputFocusability();

        setHasOptionsMenu(true);

        return v;
    }

    /**
     * Sets the layout_resultText field to the passed derived key
     * @param key The derived key to be displayed
     * @param time The time it took to calculate the key
     */
    private void showResult(final String key, final long time) {
        // Every result that gets displayed is reported to the host activity.
        mListener.logOther("Scrypt - Key Derivation");
        result.setText(key);
        // The time is in milliseconds.
        statTime.setText(Html.fromHtml(getString(R.string.ph_factor_time, String.valueOf(time))));
        layoutResult.setVisibility(View.VISIBLE);
        layoutResult.requestFocus();
    }

    /**
     * Hides the visible result. Used if inputs for key derivation elements have changed.
     */
    private void hideResult() {
        // Clearing the text also empties what share, copy and save would pick up.
        result.setText("");
        statTime.setText("");
        layoutResult.setVisibility(View.GONE);
    }

    private void setRequiredMemory() {
        // Example: N = 16384 and r = 8 give 128 * 8 * 16384 = 16,777,216 bytes, which is shown as
        // 16 MB after integer division.
        long mem = calcRequiredMemory(Integer.highestOneBit(seekBarCost.getProgress() + 2),
                seekBarBlockSize.getProgress() + 1);
        requiredMemory.setText(getString(R.string.ph_scrypt_required_memory,
                String.valueOf(mem), String.valueOf(mem / 1024 / 1024)));
    }

    /**
     * Derives a cryptographic key from the input
     * @return HexString of the derivedKey
     * @throws UnsupportedEncodingException
     */
    private String getScryptKey() throws UnsupportedEncodingException {
        // get inputs to byte[]
        byte[] keyBytes = key.getText().toString().getBytes("UTF-8");
        // The salt is used as the UTF-8 bytes of the typed text. A random salt is therefore the
        // bytes of its Base64 characters, not the generated bytes.
        byte[] saltBytes = salt.getText().toString().getBytes("UTF-8");

        byte[] derivedKey;
        try {
            // Parameters are read with the same offsets as the seek bar labels. The bit size is
            // divided by 8 to get bytes, so 256 bits give 32 bytes, or 64 hex characters.
            derivedKey = SCrypt.generate(keyBytes, saltBytes,
                    Integer.highestOneBit(seekBarCost.getProgress() + 2),
                    seekBarBlockSize.getProgress() + 1,
                    seekBarPara.getProgress() + 1,
                    getOutputSize() / 8);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure inside the derivation yields a null result rather than an exception on
            // the task.
            return null;
        }
        return toHexString(derivedKey);
    }

    /**
     * Returns the maximum value for the parallelisation parameter
     * @return paraMax Value
     */
    private int getParaMax() {
        return 262143;
    }

    /**
     * Determines the size of the output derived Key based on the selected RadioButton
     * @return The actual bit size of the derived key.
     */
    private int getOutputSize() {
        int outputSize;
        // If no button is checked, 128 bits are used.
        switch (radioGroupOutputSize.getCheckedRadioButtonId()) {
            case R.id.radio_scrypt_output_64:
                outputSize = 64;
                break;
            case R.id.radio_scrypt_output_128:
                outputSize = 128;
                break;
            case R.id.radio_scrypt_output_192:
                outputSize = 192;
                break;
            case R.id.radio_scrypt_output_256:
                outputSize = 256;
                break;
            case R.id.radio_scrypt_output_512:
                outputSize = 512;
                break;
            default:
                outputSize = 128;
        }

        return outputSize;
    }

    /**
     * Checks whether the inputs are within the specified bounds
     * @return Boolean indicating whether bounds are matched
     */
    private boolean inputMatchesScrypt() {
        return true;
    }

    /**
     * Calculates the required RAM Memory to execute scrypt key derivation
     * @param costN Size of used CPU memory
     * @param blocksizeR Blocksize of memory values
     * @return bytes that are required by scrypt key derivation
     */
    private long calcRequiredMemory(int costN, int blocksizeR) {
        // The product is computed in int and only then widened to long. It still fits: the largest
        // settings give 128 * 16 * 65536 = 134,217,728 bytes. The parallelism p is not part of
        // this estimate.
        return 128 * blocksizeR * costN;
    }

    /**
     * Hides the input keyboard if it is open
     */
    private void hideKeyboard() {
        View view = getView();
        View focus = getActivity().getCurrentFocus();
        if (view != null && focus != null) {
            InputMethodManager imm = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard for the window that currently holds focus.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Sets boolean value to disallow editable fields from receiving focus.
     */
    private void setInputFocusability() {
        // setFocusable(false) also clears focusable-in-touch-mode. This is why the touch listener
        // restores both flags.
        key.setFocusable(false);
        salt.setFocusable(false);
    }

    private static String toHexString(byte[] array) {
        Formatter formatter = new Formatter();
        for (byte b : array) {
            // Formatter prints a negative byte as its unsigned value, so -1 becomes "ff" and every
            // byte takes exactly two characters. An empty array yields "".
            formatter.format("%02x", b);
        }
        return formatter.toString();
    }

    /**
     * Opens a dialog to name the data to be saved
     */
    public void openSaveDialog() {
        SaveKeyIvDialog saveKeyDialog = new SaveKeyIvDialog();
        Bundle bundle = new Bundle();
        bundle.putString("function", getString(R.string.derived_key) + " (Scrypt)");
        bundle.putString("type", "key");
        // Saves whatever the result view holds, which is empty after hideResult.
        bundle.putString("content", result.getText().toString());
        saveKeyDialog.setArguments(bundle);
        saveKeyDialog.show(getFragmentManager(), "save");
    }

    /**
     * Just a default lifecycle method which checks if all attached
     * activities implements the interface for onFragmentInteraction
     *
     * @param activity Activity which has attached the current fragment
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the listener; attaching to any other activity fails
            // here.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // disable analysis mode feature
        MenuItem item = menu.findItem(R.id.action_analysis);
        // findItem is not null-checked, so the menu inflated by the activity must contain these
        // items.
        item.setEnabled(false).setVisible(false);

        // set correct favorite button state
        item = menu.findItem(R.id.action_favorite);
        // Favorites are keyed by the simple class name. The same key is used when removing and
        // when building a favorite.
        if (mListener.isFavorite(ScryptFragment.class.getSimpleName())) {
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
        boolean changed = false;

        switch (item.getItemId()) {
            case R.id.action_favorite:
                if (mListener.isFavorite(ScryptFragment.class.getSimpleName())) {
                    mListener.removeFavorite(ScryptFragment.class.getSimpleName(), false);
                    // change icon
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    mListener.saveFavorite(buildFavorite());
                    // change icon
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                changed = true;
                break;
            default:
                break;
        }

        // Only the favorite item is handled here. Other items return false so the activity can
        // handle them.
        return changed;
    }

    /**
     * Helper method to build a Favorite
     * @return The Favorite with the according info
     */
    private Favorite buildFavorite() {
        final Favorite fav = new Favorite();
        String cls = ScryptFragment.class.getSimpleName();
        String title = getString(R.string.title_scrypt);
        String subtitle = null;
        // This function is listed under the "hash" category.
        String category = "hash";
        String extra = null;

        fav.setName(cls);
        fav.setTitle(title);
        fav.setSubtitle(subtitle);
        fav.setCategory(category);
        fav.setExtra(extra);

        return fav;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {

        void logOther(String message);

        boolean isFavorite(final String function);

        void saveFavorite(Favorite fav);

        void removeFavorite(final String function, final boolean showMessage);

    }
}
