/*
 * Shows text decoded from a scanned QR code next to a freshly rendered QR image of that text, and
 * offers copy, share, re-encode and result-screen actions on it. A scan starts in
 * requestCameraPermission and reaches startScanner either directly or through
 * onRequestPermissionsResult with request code 2; showQrCode then fills contentText and reveals
 * resultLayout. The view fields are looked up in onViewCreated, so showQrCode, the copy/share
 * actions and both navigation methods need that step to have run first. The navigation methods
 * read the shown text back out of contentText and pass it on under the "content" key. An info
 * note's visibility follows a shared preference and is checked again on each resume.
 */
package com.beltalia.michael.crypto.ui.views.tools.others;

import app.share.AppUtils;
import app.share.ClipboardHelper;
import app.share.InfoDialog;
import app.ui.binding.ActionSheetBinding;
import app.ui.handlers.QrBackClickListener;
import app.ui.handlers.QrCodoraClickListener;
import app.ui.handlers.QrEncodeClickListener;
import app.ui.handlers.QrHelpClickListener;
import app.ui.handlers.QrLiveDataObserver;
import app.ui.handlers.QrOpenToolsClickListener;
import app.ui.handlers.QrResultClickListener;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.beltalia.michael.crypto.R;

import base.BaseToolFragment;

/**
 * Fragment of the QR code decoder tool. It shows decoded content together
 * with a QR code image of that content.
 */
public class QrCodeDecoderFragment extends BaseToolFragment {
    
    /**
     * Set in onCreateView; its root is where onViewCreated looks up every other view field.
     */
    private ActionSheetBinding binding;
    private LinearLayout noteLayout;
    private Button openQrToolsButton;
    private TextView qrToolsText;
    private TextView contentText;
    private LinearLayout resultLayout;
    private ImageView qrImageView;
    private Button encodeButton;
    private Button navigateButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolId is inherited from the base class and must be set before logging, so the event
        // name becomes "view_tool_qr_decoder".
        toolId = "qr_decoder";
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_" + toolId, new Bundle());
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = ActionSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Encodes data with ZXing into an 800 by 800 QR matrix and paints each module black or white.
     * It returns null when ZXing rejects the input with IllegalArgumentException, for example on
     * empty content, and lets WriterException reach the caller.
     */
    private Bitmap createQrBitmap(String data) throws WriterException {
        MultiFormatWriter writer = new MultiFormatWriter();
        final int SIZE = 800;
        final BitMatrix result;
        try {
            result = writer.encode(data, BarcodeFormat.QR_CODE, SIZE, SIZE, null);
        } catch (IllegalArgumentException iaex) {
            //qr code is null
            return null;
        }

        // Dimensions are read from the matrix instead of using SIZE, because ZXing can return a
        // matrix larger than the requested size.
        int width = result.getWidth();
        int height = result.getHeight();
        // Pixels are stored row by row: with width 800, row 2 column 5 sits at 2*800+5 = 1605,
        // which matches the stride passed to setPixels.
        int[] pixels = new int[width * height];
        for (int i = 0; i < height; i++) {
            int offset = i * width;
            for (int j = 0; j < width; j++) {
                // BitMatrix.get takes (x, y), so j is the column and i is the row.
                pixels[offset + j] = result.get(j, i) ? Color.BLACK : Color.WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }

    /**
     * Public so that it can be called with scan results from outside this fragment. The text and
     * the result layout are updated after the try/catch, so they still change when encoding
     * throws.
     */
    public void showQrCode(String content) {
        try {
            Bitmap bm = createQrBitmap(content);
            qrImageView.setImageBitmap(bm);
        }
        catch (WriterException ex) {
            Toast.makeText(getActivity(), "Error generating QR code", Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        }

        contentText.setText(content);
        resultLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Only request code 2 is handled, and only the first grant result is checked because only
        // CAMERA is requested; a denial does nothing.
        if (requestCode == 2 &&
                grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScanner();
        }
    }

    @Override
    public void onResume() {
        // Reads the preference again on every resume, so a change to the note setting made
        // elsewhere shows up when the user comes back to this screen.
        updateNoteVisibility();
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.footer.titleText.setText(R.string.nav_header_subtitle_others_qr_decoder);
        binding.footer.toolbar.setNavigationOnClickListener(new QrBackClickListener(this));
        binding.footer.toolbar.inflateMenu(R.menu.menu_others);
        // onMenuSelected returns false, so the toolbar sees every item as not consumed.
        binding.footer.toolbar.setOnMenuItemClickListener(this::onMenuSelected);
        MenuItem item = binding.footer.toolbar.getMenu().findItem(R.id.menu_tool);
        setupFavoriteItem(item, "qr_decoder");

        // Pads the bottom by the system window inset so the content is not covered by the
        // navigation bar; the insets are returned unconsumed.
        binding.scrollView.setOnApplyWindowInsetsListener((v, insets) -> {
            v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
            return insets;
        });

        // The cast selects View.OnScrollChangeListener; the header title is updated on every
        // scroll change.
        binding.scrollView.setOnScrollChangeListener(
                (View.OnScrollChangeListener) (v, x, y, oldX, oldY) -> updateHeaderVisibility(v, x, y, oldX, oldY));

        // Views are found from the binding root; the fields set here are used later by showQrCode
        // and the copy, share and navigation methods.
        View view1 = binding.getRoot();
        contentText = view1.findViewById(R.id.tv_message_content);
        resultLayout = view1.findViewById(R.id.layout_result);
        qrImageView = view1.findViewById(R.id.iv_qr_code);
        encodeButton = view1.findViewById(R.id.btn_encode);
        navigateButton = view1.findViewById(R.id.btn_export);


        // Set up click listeners
        Button scanButton = view1.findViewById(R.id.btn_scan);
        scanButton.setOnClickListener(v -> requestCameraPermission(v));

        Button copyButton = view1.findViewById(R.id.btn_copy);
        copyButton.setOnClickListener(v -> copyResult(v));

        Button shareButton = view1.findViewById(R.id.btn_share);
        shareButton.setOnClickListener(v -> shareResult(v));

        // The handler classes receive this fragment so that they can call back into its public
        // methods.
        navigateButton.setOnClickListener(new QrResultClickListener(this));
        encodeButton.setOnClickListener(new QrEncodeClickListener(this));

        noteLayout = view1.findViewById(R.id.layout_info_note);
        openQrToolsButton = view1.findViewById(R.id.btn_open_qr_tools);
        qrToolsText = view1.findViewById(R.id.tv_use_qr_tools);

        // The note text and the button action depend on whether the launcher intent for the
        // package resolves; null means the package cannot be launched.
        PackageManager pm = getActivity().getPackageManager();
        Intent qrToolsApp = pm.getLaunchIntentForPackage("com.example.qrtools");
        if (qrToolsApp != null) {
            qrToolsText.setText(R.string.info_use_qr_tools_qr_tools_installed);
            openQrToolsButton.setText(R.string.info_use_qr_tools_open_qr_tools);
            openQrToolsButton.setOnClickListener(new QrOpenToolsClickListener(this));
        } else {
            openQrToolsButton.setText(R.string.info_use_qr_tools_qr_tools_not_installed);
            qrToolsText.setText(R.string.info_use_qr_tools_display_qr_tools);
            openQrToolsButton.setOnClickListener(new QrCodoraClickListener(this));
        }
        noteLayout.setOnClickListener(new QrHelpClickListener(this));
        updateNoteVisibility();
        // Scoped to the view lifecycle owner, so the observer is removed when the view is
        // destroyed and does not touch a destroyed binding.
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), new QrLiveDataObserver(this));
    }

    /**
     * menu_tool toggles the favorite state for "qr_decoder", menu_codora opens the tool info, and
     * any other id does nothing.
     */
    private boolean onMenuSelected(MenuItem menuItem) {
        int item = menuItem.getItemId();
        if (item == R.id.menu_tool) {
            toggleFavorite("qr_decoder", menuItem);
        } else if (item == R.id.menu_codora) {
            openToolInfo("qr_decoder");
        }
        return false;
    }

    /**
     * Passes the text currently shown, not a stored scan result, so this has to run after
     * showQrCode has filled contentText.
     */
    public void openResultScreen(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("content", contentText.getText().toString());
        NavHostFragment.findNavController(this)
                .navigate(R.id.action_qrDecoderFragment_to_resultFragment, bundle);
    }

    private void updateNoteVisibility() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The preference defaults to true, so the note stays visible until it has been saved as
        // false.
        boolean showNote = sharedPref.getBoolean("pref_codora_show_note", true);
        if (showNote) {
            noteLayout.setVisibility(View.VISIBLE);
        } else {
            noteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Besides the content, it passes "tool_id" as "qr_decoder" to the encoder screen.
     */
    public void openEncoderWithContent(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("content", contentText.getText().toString());
        bundle.putString("tool_id", "qr_decoder");
        NavHostFragment.findNavController(this)
                .navigate(R.id.action_qrDecoderFragment_to_qrEncoderFragment, bundle);
    }

    /**
     * Hides the toolbar title while any part of messageText lies inside the scroll view's hit
     * rectangle, and shows it once messageText has scrolled out of view.
     */
    private void updateHeaderVisibility(View view, int x, int y, int oldX, int oldY) {
        Rect scrollBounds = new Rect();
        view.getHitRect(scrollBounds);
        if (binding.messageText.getLocalVisibleRect(scrollBounds)) {
            binding.footer.titleText.setVisibility(View.GONE);
        } else {
            binding.footer.titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses request code 2, which onRequestPermissionsResult relies on. When permission is already
     * held, the scanner is started directly without a request.
     */
    private void requestCameraPermission(@NonNull View v) {
        if (!hasCameraPermission()) {
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    2);
        } else if (hasCameraPermission()) {
            startScanner();
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The host starts the scanner activity and hands its "result" extra to showQrCode. */
    private void startScanner() {
        if (interactionListener != null) {
            // Tab index 2 is what the host listener receives; nothing happens when no listener is
            // attached.
            interactionListener.switchTab(2);
        }
    }

    public void onOpenCodoraClicked(@NonNull View v) {
        openCodora();
    }

    private void openCodora() {
        new InfoDialog(requireActivity()).show(InfoDialog.InfoDialogType.CODORA);
    }

    private void copyResult(View v) {
        AppUtils.hideKeyboard(getActivity());
        ClipboardHelper.copy(requireContext(), getString(R.string.title_qr_code_content), contentText.getText().toString());
        // The snackbar appears only when the clipboard helper asks for copy feedback.
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            // The snackbar is anchored to the activity's layout_content view rather than to this
            // fragment's view.
            Snackbar snackbar = Snackbar.make(
                    requireActivity().findViewById(R.id.layout_content),
                    getString(R.string.snackbar_copied, getString(R.string.title_qr_code_content)),
                    Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    private void shareResult(View view) {
        String title = getString(R.string.title_qr_code_content);
        Intent sendIntent = AppUtils.createSendTextIntent(getActivity(),
                contentText.getText().toString(),
                title,
                false);
        // The chooser title is the "shared successfully" string formatted with the content title.
        startActivity(Intent.createChooser(sendIntent,
                getString(R.string.snackbar_shared_successfully, title)));
    }

    /**
     * Resolves the launch intent again at call time instead of reusing the one from onViewCreated.
     */
    private void launchQrToolsApp() {
        PackageManager pm = getActivity().getPackageManager();
        Intent qrToolsApp = pm.getLaunchIntentForPackage("com.example.qrtools");
        startActivity(qrToolsApp);
    }

    public void openQrToolsApp(@NonNull View v) {
        launchQrToolsApp();
    }

    public void sendFeedback(View view) {
        openToolInfo("qr_decoder");
    }

    /**
     * Navigates up through this fragment's NavController.
     */
    public void navigateBack(@NonNull View view) {
        NavHostFragment.findNavController(QrCodeDecoderFragment.this)
                .navigateUp();
    }

    /**
     * isEnabled is unboxed, so a null value from the observed state would throw. On false, the
     * banner is shown only while adViewModel.isAdShown() is true; otherwise its state is left
     * unchanged.
     */
    public void updateCameraState(Boolean isEnabled) {
        if (isEnabled) {
            updateAdView(true, binding.header.adView);
        } else if (adViewModel.isAdShown()) {
            updateAdView(false, binding.header.adView);
        }
    }

}
