/*
 * Shows a list of hash or encoding results in a bottom sheet and sends the item the user taps to
 * other apps as plain text. setupDialog builds the sheet from the fragment arguments "mode" and
 * "hashes" and hands them to ShareHashAdapter, with this fragment as the click listener, so taps
 * come back through shareHash or shareEncoding. Each of those builds an ACTION_SEND intent, picks
 * a chooser title from the item's header, and limits the target to one package when the
 * "directShare" preference names one. Outside ENCODING mode, a sheet callback swaps the toolbar
 * and the plain title as the sheet expands or is dragged, and it dismisses the fragment when the
 * sheet is hidden.
 */
package com.beltalia.michael.cryptotools.userInteraction;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.HashObject;
import com.beltalia.michael.cryptotools.support.ShareHashAdapter;

import java.util.ArrayList;

public class BottomSheetShareHashFragment extends BottomSheetDialogFragment implements ShareHashAdapter.OnClickListener {


    /**
     * These views are assigned in setupDialog; the sheet callback reads title and appBarLayout,
     * and it is only registered after they are set.
     */
    TextView title;
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    LinearLayout layout;

    /**
     * Registered only when mode is not ENCODING. Reaching the expanded state shows the app bar
     * with its close button and hides the plain title, and any slide below full expansion swaps
     * them back.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_EXPANDED: {
                    appBarLayout.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);
                }
                break;

                // Collapsed, dragging and settling need no work here because onSlide already
                // handles the header swap.
                case BottomSheetBehavior.STATE_COLLAPSED: {

                }
                break;

                case BottomSheetBehavior.STATE_DRAGGING:
                    break;

                case BottomSheetBehavior.STATE_SETTLING:
                    break;

                // When the sheet is swiped fully away, the dialog fragment is ended too.
                case BottomSheetBehavior.STATE_HIDDEN:
                    dismiss();
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // slideOffset is 1 when the sheet is fully expanded and falls toward 0 at the
            // collapsed height, so any value under 1, such as 0.95 while dragging down, means the
            // sheet has left the expanded state.
            if (slideOffset < 1) {
                appBarLayout.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View v = View.inflate(getContext(), R.layout.bottom_sheet_share_hash, null);

        appBarLayout = (AppBarLayout) v.findViewById(R.id.appbar);
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_generic_close_24dp);
        toolbar.setTitle(getString(R.string.share));
        toolbar.setTitleTextColor(getResources().getColor(R.color.default_grey));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        title = (TextView) v.findViewById(R.id.title);

        // mode decides part of the layout and is passed to the adapter, and hashes is the list the
        // adapter shows. Both come from the arguments bundle, so the caller must set it before
        // showing the sheet.
        String mode = getArguments().getString("mode");
        ArrayList<HashObject> hashes = (ArrayList<HashObject>) getArguments().getSerializable("hashes");

        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);

        // Setup the adapter
        ShareHashAdapter adapter = new ShareHashAdapter(getActivity(), hashes, mode, this);
        recyclerView.setAdapter(adapter);

        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);

        // Now lets make it scrollable
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);

        // Setting the content view places v inside the sheet container, and that container is the
        // parent read below, so the behavior lookup only works after this call.
        dialog.setContentView(v);

        // Set the behavior of the sheet. Not needed for encoding dialog
        if (!mode.equals("ENCODING")) {
            // The parent is the sheet container inside a CoordinatorLayout, and its layout params
            // carry the BottomSheetBehavior.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) v.getParent()).getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

            if (behavior != null && behavior instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
            }
        } else {
            // In ENCODING mode no sheet callback is attached, and the view with id layout is
            // hidden instead.
            layout = (LinearLayout) v.findViewById(R.id.layout);
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void shareHash(HashObject hash) {

        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, hash.getHash());
        sharingIntent.setType("text/plain");
        String header = hash.getHeader();
        String shareString = "";
        switch (header) {
            case "MD5":
                shareString = getString(R.string.send_md5);
                break;
            case "MD4":
                shareString = getString(R.string.send_md4);
                break;
            case "MD2":
                shareString = getString(R.string.send_md2);
                break;
            case "Whirlpool":
                shareString = getString(R.string.send_whirlpool);
                break;
            case "GOST3411":
                shareString = getString(R.string.send_gost);
                break;
            case "SHA-1":
                shareString = getString(R.string.send_sha1);
                break;
            case "SHA-512":
                shareString = getString(R.string.send_sha512);
                break;
            case "SHA-384":
                shareString = getString(R.string.send_sha384);
                break;
            case "SHA-256":
                shareString = getString(R.string.send_sha256);
                break;
            case "SHA-3 (224)":
                shareString = getString(R.string.send_sha3_224);
                break;
            case "SHA-3 (256)":
                shareString = getString(R.string.send_sha3_256);
                break;
            case "SHA-3 (384)":
                shareString = getString(R.string.send_sha3_384);
                break;
            case "SHA-3 (512)":
                shareString = getString(R.string.send_sha3_512);
                break;
            case "RIPEMD-160":
                shareString = getString(R.string.send_ripe160);
                break;
            case "RIPEMD-320":
                shareString = getString(R.string.send_ripe320);
                break;
            case "Tiger":
                shareString = getString(R.string.send_tiger);
                break;
        }

        // directShare holds a package name or the default none. When a package is set, the intent
        // resolves only to that app's activities instead of every app that accepts text/plain.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String packageName = sharedPreferences.getString("directShare", "none");
        if (!packageName.equals("none")) {
            // Send directly to the app chosen in the preferences.
            sharingIntent.setPackage(packageName);
        }
        startActivity(Intent.createChooser(sharingIntent, shareString));
    }

    @Override
    public void shareEncoding(HashObject hash) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, hash.getHash());
        sharingIntent.setType("text/plain");
        String shareString = "";
        String header = hash.getHeader();
        if (header.equals(getString(R.string.base64)))
            shareString = getString(R.string.send_base64);
        else if (header.equals(getString(R.string.binary)))
            shareString = getString(R.string.send_bin);
        else if (header.equals(getString(R.string.hexadecimal)))
            shareString = getString(R.string.send_hex);
        else if (header.equals(getString(R.string.url)))
            shareString = getString(R.string.send_url);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String packageName = sharedPreferences.getString("directShare", "none");
        if (!packageName.equals("none")) {
            // Send directly to the app chosen in the preferences.
            sharingIntent.setPackage(packageName);
        }
        startActivity(Intent.createChooser(sharingIntent, shareString));
    }
}
