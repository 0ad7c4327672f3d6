/*
 * Bottom sheet offering actions on one stored key. setupDialog reads the serialized Key and its
 * list position from the arguments, shows the key text, an optional description, the key type and
 * the creation date, and wires four action rows. Each action forwards the key, or for delete and
 * edit the key plus its position, to the host activity through the listener captured in onAttach,
 * then dismisses the sheet. onAttach must therefore run before any row is clicked, and the
 * arguments must carry "key" and "pos".
 */
package com.beltalia.michael.cryptotools.userInteraction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Key;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BottomSheetKeystoreFragment extends BottomSheetDialogFragment {

    LinearLayout keyExchange;
    LinearLayout deleteKey;
    LinearLayout saveKey;
    LinearLayout keyDerivation;
    LinearLayout editKey;

    TextView description;
    TextView keyInfo;
    TextView keyDate;
    TextView sKey;
    /**
     * The key and its index in the caller's list, read from the arguments in setupDialog and
     * handed back unchanged to deleteKey and openEditKeyDialog so the host can update the matching
     * row.
     */
    private Key key;
    private int pos;

    private OnFragmentInteractionListener mListener;


    /**
     * Callbacks the host activity provides; each wired action row calls exactly one of them.
     */
    public interface OnFragmentInteractionListener {
        boolean isLoggingEnabled();

        void goToKeyExchange(Key key);

        /**
         * Receives the key string rather than the Key object, so the derivation screen gets only
         * the text value.
         */
        void goToScrypt(String key);

        void deleteKey(Key key, int pos);

        void openEditKeyDialog(Key key, int pos);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement the listener; otherwise attaching fails with a
        // ClassCastException whose message names the activity.
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
        }
    }


    /**
     * The support library marks setupDialog as restricted, so overriding it needs the lint
     * suppression; the whole sheet is built here instead of in onCreateView.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View v = View.inflate(getContext(), R.layout.bottom_sheet_keystore_actions, null);
        sKey = (TextView) v.findViewById(R.id.key);
        description = (TextView) v.findViewById(R.id.description);
        keyExchange = (LinearLayout) v.findViewById(R.id.layout_action_key_exchange);
        deleteKey = (LinearLayout) v.findViewById(R.id.layout_action_delete);
        saveKey = (LinearLayout) v.findViewById(R.id.layout_action_save);
        keyDerivation = (LinearLayout) v.findViewById(R.id.layout_action_key_derivation);
        editKey = (LinearLayout) v.findViewById(R.id.layout_action_edit);
        keyInfo = (TextView) v.findViewById(R.id.key_info);
        keyDate = (TextView) v.findViewById(R.id.key_date);

        final Bundle args = getArguments();
        key = (Key) args.getSerializable("key");
        // Bundle.getInt returns 0 when "pos" is absent, so a missing position silently refers to
        // the first row.
        pos = args.getInt("pos");
        Date date = key.getDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The pattern has no zero padding, so a single-digit day or month prints as one digit
        // before the four-digit year.
        SimpleDateFormat dateformat = new SimpleDateFormat("d.M.yyyy", Locale.getDefault());
        String dateString = dateformat.format(date);

        sKey.setText(key.getKey());
        // The description row is made visible only for a non-empty description; otherwise it keeps
        // whatever visibility the layout gives it.
        if (!key.getDescription().isEmpty()) {
            description.setText(key.getDescription());
            description.setVisibility(View.VISIBLE);
        }
        keyInfo.setText(getString(R.string.ph_key_type, key.getFunction()));
        keyDate.setText(getString(R.string.ph_key_date, dateString));


        // Each handler calls the listener first and then dismisses, so the host acts on the key
        // while the sheet is still attached.
        keyExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.goToKeyExchange(key);
                dismiss();
            }
        });
        deleteKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.deleteKey(key, pos);
                dismiss();
            }
        });
        editKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.openEditKeyDialog(key, pos);
                dismiss();
            }
        });
        keyDerivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.goToScrypt(key.getKey());
                dismiss();
            }
        });

        // The content view is set only after every view is filled and wired, so the sheet appears
        // complete.
        dialog.setContentView(v);
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, final int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_COLLAPSED:
                    // Bottom Sheet is collapsed
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    // Bottom Sheet is completely hidden
                    dismiss();
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    // Bottom Sheet is expanded
                case BottomSheetBehavior.STATE_SETTLING:
                    // Bottom Sheet is settling
                case BottomSheetBehavior.STATE_DRAGGING:
                    // Bottom Sheet is being dragged
                default:
                    return;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

}
