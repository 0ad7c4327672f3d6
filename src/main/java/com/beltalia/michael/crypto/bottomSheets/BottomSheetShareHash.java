/*
 * Lists hash or encoding results passed in as arguments and shares the one the user taps through
 * the system chooser. a(...) reads "mode", and setupDialog builds the list from the serialized
 * "hashes" argument only when a mode was given. The adapter calls back onHashChosen or
 * onEncodingChosen; each turns the result's name into a display label, builds a share intent and
 * chooser titled with that label, starts it and calls k(). sheetCallback shifts the title while
 * sliding and calls k() when hidden.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.adapters.HashListAdapter;
import com.beltalia.michael.crypto.models.HashResult;
import com.beltalia.michael.crypto.utils.AppUtils;

import java.util.ArrayList;

public class BottomSheetShareHash extends BaseBottomSheet implements HashListAdapter.HashAdapterListener {

    private RecyclerView recyclerView;
    /**
     * Read from the "mode" argument and passed to the adapter; when null, setupDialog shows an
     * error toast instead of building the list.
     */
    private String mode;

    private TextView title;

    /**
     * Top system inset stored by onApplyInsets for the title offset in onSlide; 0 before insets
     * arrive.
     */
    private int insetTop;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        if (x() != null) {
            mode = x().getString("mode");
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(A(), R.layout.bottomsheet_share_hash, null);

        title = contentView.findViewById(R.id.title);
        recyclerView = contentView.findViewById(R.id.recycler_view);

        contentView.setOnApplyWindowInsetsListener((v, insets) -> onApplyInsets(v, insets));

        // The "hashes" list is only read when mode is set, so both arguments are expected
        // together.
        if (mode != null) {
            ArrayList<HashResult> hashResults = (ArrayList<HashResult>) x().getSerializable("hashes");

            HashListAdapter adapter = new HashListAdapter(C(), hashResults, mode, this);

            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setHasFixedSize(true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(C()) {
                @Override
                public boolean g() {
                    return true;
                }
            };

            recyclerView.setLayoutManager(layoutManager);
        } else {
            // Without a mode, k() is called and a short "Error" toast shown; the empty content
            // view is still set on the dialog below.
            k();
            Toast.makeText(C(), "Error", Toast.LENGTH_SHORT).show();
        }
        dialog.setContentView(contentView);

        //get the bottom sheet view
        FrameLayout bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);

        // Attaches the callback for slide and hide events
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).a(sheetCallback);
        }

    }

    private WindowInsets onApplyInsets(View v, WindowInsets insets) {

        this.insetTop = insets.getSystemWindowInsetTop();
        // Unlike the selection sheets there is no top padding; the bottom padding is the bottom
        // system inset plus dpToPx(20).
        recyclerView.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom() + AppUtils.dpToPx(20));

        return insets;
    }

    private BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Calls k() on STATE_HIDDEN and ignores every other state.
            switch (newState) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    k();
                    break;
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            // Moves the title down with the slide so it clears the status bar inset
            if (slideOffset < 1f) {
                // Margin is offset × insetTop / 1.5 truncated to int, e.g. insetTop 90 and offset
                // 0.4 give 0.4 × 60 = 24; once the offset reaches 1 the margin is left as it was.
                int marginTop = (int) (slideOffset * (insetTop / 1.5));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
                layoutParams.topMargin = marginTop;
                title.setLayoutParams(layoutParams);
            }
        }
    };

    /**
     * Maps the result's name to a label string, e.g. "SHA-256" becomes R.string.sha256; any name
     * not listed falls to the default R.string.mac_long label.
     */
    @Override
    public void onHashChosen(HashResult hashResult) {
        String hashAlgorithm;

        switch (hashResult.getName()) {
            case "MD2":
                hashAlgorithm = getString(R.string.md2);
                break;

            case "MD4":
                hashAlgorithm = getString(R.string.md4);
                break;

            case "MD5":
                hashAlgorithm = getString(R.string.md5);
                break;

            case "SHA-1":
                hashAlgorithm = getString(R.string.sha1);
                break;

            case "SHA-256":
                hashAlgorithm = getString(R.string.sha256);
                break;

            case "SHA-384":
                hashAlgorithm = getString(R.string.sha384);
                break;

            case "SHA-512":
                hashAlgorithm = getString(R.string.sha512);
                break;

            case "SHA-3 (224)":
                hashAlgorithm = getString(R.string.sha3_224);
                break;

            case "SHA-3 (256)":
                hashAlgorithm = getString(R.string.sha3_256);
                break;

            case "SHA-3 (384)":
                hashAlgorithm = getString(R.string.sha3_384);
                break;

            case "SHA-3 (512)":
                hashAlgorithm = getString(R.string.sha3_512);
                break;

            case "RIPEMD-160":
                hashAlgorithm = getString(R.string.ripe_md_160);
                break;

            case "RIPEMD-320":
                hashAlgorithm = getString(R.string.ripe_md_320);
                break;

            case "Tiger":
                hashAlgorithm = getString(R.string.tiger);
                break;

            case "Whirlpool":
                hashAlgorithm = getString(R.string.whirlpool);
                break;

            case "GOST3411":
                hashAlgorithm = getString(R.string.gost3411);
                break;

            default:
                hashAlgorithm = getString(R.string.mac_long);
                break;
        }

        // The same label is the share intent's subject argument and, through ph_send_mac, the
        // chooser title.
        Intent intent = AppUtils.createShareIntent(C(), hashResult.getValue(), hashAlgorithm, false);
        String title = getString(R.string.ph_send_mac, hashAlgorithm);
        Intent chooser = Intent.createChooser(intent, title);

        startActivity(chooser);

        k();
    }

    /**
     * Each known encoding name is compared with its own string resource and, on a match, keeps
     * that same text as the label; any other name gets the generic R.string.encoding label.
     */
    @Override
    public void onEncodingChosen(HashResult hashResult) {
        String encodingType = hashResult.getName();

        String fromattedEncodingType;

        // Checks run in order and the first equal resource wins, e.g. a name equal to
        // getString(R.string.hexadecimal) passes the base64, base58 and binary checks first.
        if (encodingType.equals(getString(R.string.base64))) {
            fromattedEncodingType = getString(R.string.base64);
        } else if (encodingType.equals(getString(R.string.base58))) {
            fromattedEncodingType = getString(R.string.base58);
        } else if (encodingType.equals(getString(R.string.binary))) {
            fromattedEncodingType = getString(R.string.binary);
        } else if (encodingType.equals(getString(R.string.hexadecimal))) {
            fromattedEncodingType = getString(R.string.hexadecimal);
        } else if (encodingType.equals(getString(R.string.url))) {
            fromattedEncodingType = getString(R.string.url);
        } else {
            fromattedEncodingType = getString(R.string.encoding);
        }

        // The label is used as the share intent's subject argument and in the ph_send_encoding
        // chooser title, after which the chooser starts and k() is called.
        Intent intent = AppUtils.createShareIntent(C(), hashResult.getValue(), fromattedEncodingType, false);
        String title = getString(R.string.ph_send_encoding, fromattedEncodingType);
        Intent chooser = Intent.createChooser(intent, title);

        startActivity(chooser);

        k();
    }
}
