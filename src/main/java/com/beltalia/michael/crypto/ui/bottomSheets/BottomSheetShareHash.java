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

/**
 * Lists the hash results passed in the "hashes" argument and shares the one the user picks. It
 * needs a "mode" argument; without one it closes itself right away.
 */
public class BottomSheetShareHash extends BottomSheetDialogFragment implements HashToolsAdapter.ToolListener {

    private TextView hashLabel;
    private RecyclerView hashList;
    private String mode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mode is set only here, so a non-null mode also means the arguments bundle exists when
        // onViewCreated reads "hashes".
        if (getArguments() != null)
            mode = getArguments().getString("mode");

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("view_share_hash", bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return View.inflate(getContext(), 2131492912, null);
    }

    @Override
    public void onToolSelected(StringPair tool) {
        String subject;
        // The subject is chosen by the exact label in getFirst(). Any label not listed falls to
        // the default subject. A null label throws NullPointerException, because a switch on a
        // null String does.
        switch (tool.getFirst()) {
            case "SHA-1":
                subject = getString(2131952890);
                break;
            case "SHA-256":
                subject = getString(2131952893);
                break;
            case "SHA-384":
                subject = getString(2131952896);
                break;
            case "SHA-512":
                subject = getString(2131952901);
                break;
            case "SHA-3 (224)":
                subject = getString(2131952897);
                break;
            case "SHA-3 (256)":
                subject = getString(2131952898);
                break;
            case "SHA-3 (384)":
                subject = getString(2131952899);
                break;
            case "SHA-3 (512)":
                subject = getString(2131952900);
                break;
            case "MD2":
                subject = getString(2131952430);
                break;
            case "MD4":
                subject = getString(2131952431);
                break;
            case "MD5":
                subject = getString(2131952432);
                break;
            case "Tiger":
                subject = getString(2131952968);
                break;
            case "GOST3411":
                subject = getString(2131952164);
                break;
            case "RIPEMD-160":
                subject = getString(2131952786);
                break;
            case "RIPEMD-320":
                subject = getString(2131952787);
                break;
            case "Whirlpool":
                subject = getString(2131953158);
                break;
            default:
                subject = getString(2131952405);
                break;
        }

        // getSecond() is the text that gets shared; the subject only labels it.
        Intent shareIntent = AppUtils.createSendTextIntent(getActivity(), tool.getSecond(), subject, false);

        startActivity(Intent.createChooser(shareIntent, getString(2131952693, subject)));

        // The sheet is dismissed after the chooser starts, on every path through the switch.
        dismiss();
    }

    @Override
    public void onToolEncoded(StringPair tool) {
        String subject;
        // Labels are compared with string resources, so a match depends on the current resource
        // values. Anything unmatched gets the fallback subject.
        if (tool.getFirst().equals(getString(2131951720))) {
            subject = getString(2131951720);
        } else if (tool.getFirst().equals(getString(2131951718))) {
            subject = getString(2131951718);
        } else if (tool.getFirst().equals(getString(2131951726))) {
            subject = getString(2131951726);
        } else if (tool.getFirst().equals(getString(2131952203))) {
            subject = getString(2131952203);
        } else if (tool.getFirst().equals(getString(2131953129))) {
            subject = getString(2131953129);
        } else {
            subject = getString(2131951928);
        }

        Intent shareIntent = AppUtils.createSendTextIntent(getActivity(), tool.getSecond(), subject, false);

        startActivity(Intent.createChooser(shareIntent, getString(2131952691, subject)));

        dismiss();
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hashLabel = view.findViewById(R.id.footer_text);
        hashList = view.findViewById(R.id.tool_list);

        // Puts the bottom system inset onto the list so its last rows stay above the system bars.
        view.setOnApplyWindowInsetsListener(new ShareHashInsetsListener(this));

        if (mode != null) {
            @SuppressWarnings("unchecked")
            ArrayList<StringPair> hashitems = (ArrayList<StringPair>) getArguments().getSerializable("hashes");
            HashToolsAdapter adapter = new HashToolsAdapter(getActivity(), hashitems, mode, this);
            hashList.setAdapter(adapter);
            hashList.setNestedScrollingEnabled(false);
            hashList.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
            hashList.setLayoutManager(layoutManager);
        } else {
            // With no mode there is nothing to list, so the sheet is dismissed before the error
            // toast is shown.
            dismiss();
            Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This replaces all four paddings: left, top and right become 0. The insets are returned
     * unconsumed.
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
