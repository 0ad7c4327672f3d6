/*
 * Shows a list of hash or encoded values passed in through the fragment arguments and shares the
 * one the user taps as plain text through the system chooser. onCreate reads the "mode" argument
 * and logs an analytics event. onViewCreated then builds a HashToolsAdapter over the "hashes" list
 * and passes this sheet as its ToolListener. Each of the two callbacks turns the pair's first
 * element into a share subject, sends the second element as the text, and closes the sheet. mode
 * must be set in onCreate before onViewCreated runs, because a null mode dismisses the sheet with
 * an error toast instead of building the list.
 */
package com.beltalia.michael.crypto.ui.bottomSheets;

import app.adapter.HashToolsAdapter;
import app.billing.StringPair;
import app.ui.listeners.ShareHashInsetsListener;
import app.share.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import java.util.ArrayList;

public class BottomSheetShareHash extends BottomSheetDialogFragment implements HashToolsAdapter.ToolListener {

    private TextView hashLabel;
    private RecyclerView hashList;
    private String mode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments mode stays null, which onViewCreated treats as the error path.
        if (getArguments() != null)
            mode = getArguments().getString("mode");

        // Only the event name is recorded; the bundle is empty.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("view_share_hash", bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.sheet_share_hash, null);
    }

    @Override
    public void onToolSelected(StringPair tool) {
        // The label is matched exactly and is case-sensitive, so a name not listed here, for
        // example "SHA-224", falls through to the generic hash subject.
        String subject;
        switch (tool.getFirst()) {
            case "SHA-1":
                subject = getString(R.string.share_subject_sha1);
                break;
            case "SHA-256":
                subject = getString(R.string.share_subject_sha256);
                break;
            case "SHA-384":
                subject = getString(R.string.share_subject_sha384);
                break;
            case "SHA-512":
                subject = getString(R.string.share_subject_sha512);
                break;
            case "SHA-3 (224)":
                subject = getString(R.string.share_subject_sha3_224);
                break;
            case "SHA-3 (256)":
                subject = getString(R.string.share_subject_sha3_256);
                break;
            case "SHA-3 (384)":
                subject = getString(R.string.share_subject_sha3_384);
                break;
            case "SHA-3 (512)":
                subject = getString(R.string.share_subject_sha3_512);
                break;
            case "MD2":
                subject = getString(R.string.share_subject_md2);
                break;
            case "MD4":
                subject = getString(R.string.share_subject_md4);
                break;
            case "MD5":
                subject = getString(R.string.share_subject_md5);
                break;
            case "Tiger":
                subject = getString(R.string.share_subject_tiger);
                break;
            case "GOST3411":
                subject = getString(R.string.share_subject_gost3411);
                break;
            case "RIPEMD-160":
                subject = getString(R.string.share_subject_ripemd160);
                break;
            case "RIPEMD-320":
                subject = getString(R.string.share_subject_ripemd320);
                break;
            case "Whirlpool":
                subject = getString(R.string.share_subject_whirlpool);
                break;
            default:
                subject = getString(R.string.share_subject_hash);
                break;
        }

        // The pair's second element is the text actually shared; the subject only labels it.
        Intent shareIntent = AppUtils.createSendTextIntent(getActivity(), tool.getSecond(), subject, false);

        // The subject is also formatted into the chooser title, so the title and the subject
        // always name the same algorithm.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_hash_chooser_title, subject)));

        // The chooser has already been started, so closing the sheet here leaves it showing over
        // the host screen.
        dismiss();
    }

    @Override
    public void onToolEncoded(StringPair tool) {
        String subject;
        if (tool.getFirst().equals(getString(R.string.base64_label))) {
            subject = getString(R.string.base64_label);
        } else if (tool.getFirst().equals(getString(R.string.encoded_hex_label))) {
            subject = getString(R.string.encoded_hex_label);
        } else if (tool.getFirst().equals(getString(R.string.binary_label))) {
            subject = getString(R.string.binary_label);
        } else if (tool.getFirst().equals(getString(R.string.hex_label))) {
            subject = getString(R.string.hex_label);
        } else if (tool.getFirst().equals(getString(R.string.urlEncoded_label))) {
            subject = getString(R.string.urlEncoded_label);
        } else {
            subject = getString(R.string.share_subject_encoding);
        }

        Intent shareIntent = AppUtils.createSendTextIntent(getActivity(), tool.getSecond(), subject, false);

        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_encoded_chooser_title, subject)));

        dismiss();
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hashLabel = view.findViewById(R.id.footer_text);
        hashList = view.findViewById(R.id.tool_list);

        view.setOnApplyWindowInsetsListener(new ShareHashInsetsListener(this));

        if (mode != null) {
            // Reaching this branch means arguments existed, since mode was read from them; the
            // list is expected under "hashes" as an ArrayList of StringPair.
            @SuppressWarnings("unchecked")
            ArrayList<StringPair> hashitems = (ArrayList<StringPair>) getArguments().getSerializable("hashes");
            HashToolsAdapter adapter = new HashToolsAdapter(getActivity(), hashitems, mode, this);
            hashList.setAdapter(adapter);
            // Nested scrolling is turned off so the list scrolls together with the sheet rather
            // than on its own.
            hashList.setNestedScrollingEnabled(false);
            hashList.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
            hashList.setLayoutManager(layoutManager);
        } else {
            // A missing mode closes the sheet at once and reports a generic error instead of
            // showing an empty list.
            dismiss();
            Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pads only the list's bottom by the system window inset so its last rows clear the navigation
     * area; the insets are returned unconsumed for further handling.
     */
    public WindowInsets applyBottomInset(View v, WindowInsets insets) {
        hashList.setPadding(
                0,
                0,
                0,
                insets.getSystemWindowInsetBottom()
        );
        return insets;
    }
}
