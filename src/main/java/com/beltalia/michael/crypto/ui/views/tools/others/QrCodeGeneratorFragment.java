/*
 * Turns typed or passed-in text into an 800-pixel QR bitmap, then saves it as a PNG through the
 * system document picker or shares it through a FileProvider URI that points to a cached file.
 * generateQrCode checks that the input is not empty, renders into qrImageView and reveals
 * resultLayout; textWatcher hides that result again on any edit, so no stale image stays on
 * screen. Saving runs startSaveDocument, then saveLauncher, then handleSaveResult, then
 * saveBitmapToUri. Sharing runs shareQrCode and exportQrImage, which writes tempImageFile, and
 * onActivityResult with code 1 deletes that file. A "content" argument fills in the input and
 * triggers generation once, after which the arguments are cleared.
 */
package com.beltalia.michael.crypto.ui.views.tools.others;

import app.share.AppUtils;
import app.share.InfoDialog;
import app.ui.binding.FormScreenBinding;
import app.ui.handlers.QrGeneratorNavigateBackClickListener;
import app.ui.handlers.QrGeneratorGenerateQrCodeClickListener;
import app.ui.handlers.QrGeneratorClearInputClickListener;
import app.ui.handlers.QrGeneratorPasteInputClickListener;
import app.ui.handlers.QrGeneratorStartSaveDocumentClickListener;
import app.ui.handlers.QrGeneratorShareQrCodeClickListener;
import app.ui.handlers.QrGeneratorOpenToolsClickListener;
import app.ui.handlers.QrGeneratorCodoraMenuClickListener;
import app.ui.handlers.QrGeneratorMenuListener;
import app.ui.handlers.QrGeneratorObserver;
import app.ui.handlers.QrGeneratorScrollListener;
import app.ui.handlers.QrGeneratorWindowInsetsListener;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.beltalia.michael.crypto.R;

import dialogs.ErrorDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import base.BaseToolFragment;

import types.ErrorType;

/**
 * Generates a QR code image from the entered text and lets the user
 * save it to a document or share it.
 */
public class QrCodeGeneratorFragment extends BaseToolFragment {
    /**
     * Set in onCreateView; the view fields below are looked up from its root in onViewCreated.
     */
    private FormScreenBinding binding;
    private EditText inputText;
    private TextInputLayout inputLayout;
    private Button generateButton;
    private LinearLayout resultLayout;
    private ImageView qrImageView;
    private LinearLayout noteLayout;
    private Button openQrToolsButton;
    private TextView qrToolsText;
    /**
     * Holds the file written by the most recent exportQrImage call; onActivityResult deletes it
     * when the share chooser returns.
     */
    private File tempImageFile;
    /**
     * Attached in onViewCreated only after the view fields have been assigned, so resultLayout and
     * inputLayout are non-null whenever it fires.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence cs, int start, int before, int count) {}

        @Override
        public void onTextChanged(CharSequence cs, int start, int before, int count) {
            // Any edit hides the shown QR code, so the image never stands for text other than what
            // is in the field.
            if (resultLayout.getVisibility() == View.VISIBLE) {
                resultLayout.setVisibility(View.GONE);
            }
            // Clears the empty-input error that generateQrCode sets, as soon as the user types.
            inputLayout.setErrorEnabled(false);
            inputLayout.setError(null);
        }

        @Override
        public void afterTextChanged(Editable editable) {}
    };
    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * constructed, which registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> saveLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::handleSaveResult);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolId = "qr_generator";
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_" + toolId, new Bundle());
    }

    /**
     * Saves only on RESULT_OK with both an Intent and a URI present; a cancelled picker leaves
     * nothing written.
     */
    private void handleSaveResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    saveBitmapToUri(uri);
                }
            }
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FormScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The note preference is read again on each resume, before the base class runs its own
        // resume logic.
        updateNoteVisibility();
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.footer.titleText.setText(R.string.nav_header_generate_qr_code);
        binding.footer.toolbar.setNavigationOnClickListener(new QrGeneratorNavigateBackClickListener(this));
        binding.footer.toolbar.inflateMenu(R.menu.menu_others);
        binding.footer.toolbar.setOnMenuItemClickListener(new QrGeneratorMenuListener(this));
        MenuItem item = binding.footer.toolbar.getMenu().findItem(R.id.menu_tool);
        setupFavoriteItem(item, "qr_generator");

        binding.scrollView.setOnApplyWindowInsetsListener(new QrGeneratorWindowInsetsListener());
        binding.scrollView.setOnScrollChangeListener(new QrGeneratorScrollListener(this));
        View root = binding.getRoot();
        inputText = root.findViewById(R.id.et_input_text);
        inputLayout = root.findViewById(R.id.input_layout);
        resultLayout = root.findViewById(R.id.layout_result);
        qrImageView = root.findViewById(R.id.iv_qr_code);


        generateButton = root.findViewById(R.id.btn_generate);
        generateButton.setOnClickListener(new QrGeneratorGenerateQrCodeClickListener(this));

        Chip clearChip = root.findViewById(R.id.chip_clear);
        clearChip.setOnClickListener(new QrGeneratorClearInputClickListener(this));
        Chip pasteChip = root.findViewById(R.id.chip_paste);
        pasteChip.setOnClickListener(new QrGeneratorPasteInputClickListener(this));

        Button saveButton = root.findViewById(R.id.btn_export);
        saveButton.setOnClickListener(new QrGeneratorStartSaveDocumentClickListener(this));

        Button shareButton = root.findViewById(R.id.btn_share);
        shareButton.setOnClickListener(new QrGeneratorShareQrCodeClickListener(this));

        noteLayout = root.findViewById(R.id.layout_info_note);
        openQrToolsButton = root.findViewById(R.id.btn_open_qr_tools);
        qrToolsText = root.findViewById(R.id.tv_use_qr_tools);

        // The note text and the button handler depend on whether the launcher intent for the
        // package resolves.
        PackageManager pm = getActivity().getPackageManager();
        Intent qrToolsApp = pm.getLaunchIntentForPackage("com.example.qrtools");
        if (qrToolsApp != null) {
            qrToolsText.setText(R.string.info_use_qr_tools_qr_tools_installed);
            openQrToolsButton.setText(R.string.info_use_qr_tools_open_qr_tools);
            openQrToolsButton.setOnClickListener(new QrGeneratorOpenToolsClickListener(this));
        } else {
            qrToolsText.setText(R.string.info_use_qr_tools_display_qr_tools);
            openQrToolsButton.setText(R.string.info_use_qr_tools_qr_tools_not_installed);
            openQrToolsButton.setOnClickListener(new QrGeneratorCodoraMenuClickListener(this));
        }
        // Tapping the note opens the tool info for "qr_generator" through sendFeedback.
        noteLayout.setOnClickListener(v -> sendFeedback(v));
        updateNoteVisibility();

        // The watcher is added before arguments are handled, so the setText below fires it,
        // clearing any error and hiding the result.
        inputText.addTextChangedListener(textWatcher);
        Bundle args = getArguments();
        if (args != null) {
            // Example: content "abc" fills the field, the watcher hides the result, and
            // performClick runs the generate handler, which shows the new code. The arguments are
            // then cleared, so a later onViewCreated call does not overwrite the field again.
            String content = args.getString("content", null);
            if (content != null) {
                inputText.setText(content);
                generateButton.performClick();
                // Clear the arguments after handling them
                args.clear();
            }
        }
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), new QrGeneratorObserver(this));
    }

    /**
     * Same encoding as the decoder screen: an 800 by 800 ZXing QR matrix turned into a black and
     * white ARGB_8888 bitmap, with null returned when ZXing throws IllegalArgumentException.
     */
    private Bitmap createQrBitmap(String data) throws WriterException {
        MultiFormatWriter writer = new MultiFormatWriter();
        final int SIZE = 800;
        final BitMatrix result;
        try {
            result = writer.encode(data, BarcodeFormat.QR_CODE, SIZE, SIZE, null);
        } catch (IllegalArgumentException iaex) {
            // qr code is null
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int i = 0; i < height; i++) {
            int offset = i * width;
            for (int j = 0; j < width; j++) {
                pixels[offset + j] = result.get(j, i) ? Color.BLACK : Color.WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }

    /**
     * Request code 1 comes from shareQrCode; the temporary file is deleted whatever result code
     * the chooser returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share chooser has returned, so the temporary image is no longer needed
        if (requestCode == 1)  {
            if (tempImageFile != null) {
                try {
                    tempImageFile.delete();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Writes the ImageView's bitmap as a PNG into the external cache and returns a content URI for
     * it. It returns null when the drawable is not a BitmapDrawable (for example before any code
     * has been generated), when the cache dir is unavailable (after showing an error dialog), or
     * when writing fails.
     */
    public Uri exportQrImage(ImageView imageView) {
        if (imageView.getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
            Bitmap bitmap = drawable.getBitmap();

            try {
                // Cache directory
                File cacheDir = getActivity().getExternalCacheDir();
                if (cacheDir == null) {
                    ErrorDialog dialog = new ErrorDialog(requireContext(), ErrorType.GENERIC);
                    dialog.show();
                    return null;
                }
                // Makes sure the cache directory exists before the file is created in it.
                cacheDir.mkdirs();
                // Create file with unique name
                String fileName = "qr_code_" + System.currentTimeMillis() + ".png";
                tempImageFile = new File(cacheDir, fileName);
                // Save bitmap
                FileOutputStream out = new FileOutputStream(tempImageFile);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                // Return FileProvider URI
                return FileProvider.getUriForFile(
                        getActivity(),
                        "com.example.crypto",
                        tempImageFile
                );
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Reads the bitmap straight from qrImageView and writes it as a PNG to the URI the document
     * picker returned.
     */
    private void saveBitmapToUri(@NonNull Uri uri) {
        BitmapDrawable drawable = (BitmapDrawable) qrImageView.getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        try {
            // The stream is opened through the content resolver, so it writes to whatever storage
            // provider the user picked.
            FileOutputStream fos = (FileOutputStream) getContext()
                    .getContentResolver()
                    .openOutputStream(uri);
            if (fos != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            }
            Snackbar.make(getActivity().findViewById(R.id.layout_content),
                            getString(R.string.snackbar_qr_code_stored_successfully),
                            Snackbar.LENGTH_SHORT)
                    .show();
        } catch (IOException e) {
            // Write failures show a short toast.
            Toast.makeText(requireContext(), R.string.msg_error_file_save, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public void onOpenToolsClicked(@NonNull View v) {
        launchQrToolsApp();
    }

    /**
     * Resolves the launch intent again at call time and starts it.
     */
    private void launchQrToolsApp() {
        PackageManager pm = getActivity().getPackageManager();
        Intent qrToolsApp = pm.getLaunchIntentForPackage("com.example.qrtools");
        startActivity(qrToolsApp);
    }

    private void updateNoteVisibility() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean showNote = sharedPref.getBoolean("pref_codora_show_note", true);
        if (showNote) {
            noteLayout.setVisibility(View.VISIBLE);
        } else {
            noteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same padding rule as the decoder screen: bottom padding equals the system window inset, and
     * the insets are returned unconsumed.
     */
    public static WindowInsets applyWindowInsets(View view, WindowInsets insets) {
        view.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    public void onCodoraMenuClicked(@NonNull View v) {
        openCodora();
    }

    /**
     * Handles menu item selections.
     *
     * @param menuItem The selected menu item.
     * @return True to consume the event, false otherwise.
     */
    public boolean handleMenuItem(MenuItem menuItem) {
        int item = menuItem.getItemId();
        if (item == R.id.menu_tool) {
            toggleFavorite("qr_generator", menuItem);
        } else if (item == R.id.menu_codora) {
            openToolInfo("qr_generator");
        }
        // Every branch returns false, including unmatched ids.
        return false;
    }

    /**
     * Opens the Codora information dialog.
     */
    private void openCodora() {
        new InfoDialog(requireActivity()).show(InfoDialog.InfoDialogType.CODORA);
    }

    private void sendFeedback(@NonNull View view) {
        openToolInfo("qr_generator");

    }

    /**
     * Navigates back to the previous fragment.
     *
     * @param view The view that triggered this action.
     */
    public void navigateBack(@NonNull View view) {
        NavHostFragment.findNavController(QrCodeGeneratorFragment.this)
                .navigateUp();
    }

    /**
     * isEnabled is unboxed, so a null value would throw. True shows the ad view update with true;
     * false applies it only while adViewModel reports an ad as shown.
     */
    public void updateCameraState(Boolean isEnabled) {
        if (isEnabled) {
            updateAdView(true, binding.header.adView);
        } else if (adViewModel.isAdShown()) {
            updateAdView(false, binding.header.adView);
        }
    }

    /**
     * Hides the toolbar title while binding.titleText is at least partly inside the scroll view's
     * hit rectangle, and shows it otherwise; the scroll offsets are not used.
     */
    public void updateScrollVisibility(@NonNull View v, int x, int y, int oldX, int oldY) {
        Rect scrollBounds = new Rect();
        v.getHitRect(scrollBounds);

        if (binding.titleText.getLocalVisibleRect(scrollBounds)) {
            binding.footer.titleText.setVisibility(View.GONE);
        } else {
            binding.footer.titleText.setVisibility(View.VISIBLE);
        }
    }

    public void generateQrCode(@NonNull View v) {
        // Empty input never reaches the encoder here, so the empty-content null path of
        // createQrBitmap is not taken from this method.
        if (!inputText.getText().toString().isEmpty()) {
            AppUtils.hideKeyboard(getActivity());
            try {
                Bitmap bm = createQrBitmap(inputText.getText().toString());
                qrImageView.setImageBitmap(bm);
                resultLayout.setVisibility(View.VISIBLE);
            } catch (WriterException ex) {
                ex.printStackTrace();
            }
        } else {
            // The error stays until the next edit, when textWatcher disables it.
            String error = getString(R.string.msg_error_empty_input);
            inputLayout.setError(error);
            inputLayout.setErrorEnabled(true);
        }
    }

    /**
     * Setting an empty text fires textWatcher, which also hides any result that is shown.
     */
    public void clearInput(@NonNull View v) {
        AppUtils.hideKeyboard(getActivity());
        inputText.setText("");
    }

    public void pasteInput(@NonNull View v) {
        AppUtils.pasteIntoField(getActivity(), inputText);
    }

    /**
     * Opens the system create-document picker for a PNG whose suggested name carries a millisecond
     * timestamp; the chosen URI arrives in handleSaveResult.
     */
    public void startSaveDocument(@NonNull View v) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_TITLE, "crypto_qr_code_" + System.currentTimeMillis() );
        saveLauncher.launch(intent);
    }

    /**
     * Exports the current image to the cache and opens a share chooser; nothing happens when
     * exportQrImage returns null.
     */
    public void shareQrCode(@NonNull View view) {
        AppUtils.hideKeyboard(getActivity());
        Uri imageUri = exportQrImage(qrImageView);
        if (imageUri != null) {
            String title = getString(R.string.title_qr_code);
            Intent sendIntent = AppUtils.createSendImageIntent(getActivity(), imageUri, title);
            // Request code 1 ties this chooser to the temp-file cleanup in onActivityResult.
            startActivityForResult(Intent.createChooser(
                    sendIntent,
                    getString(R.string.snackbar_shared_successfully, getString(R.string.title_qr_code))),
                    1
            );
        }
    }
}
