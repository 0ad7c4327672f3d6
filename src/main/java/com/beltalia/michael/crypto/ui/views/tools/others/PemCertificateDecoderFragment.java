/*
 * Decodes a pasted PEM certificate and shows its fields. decodeCertificate parses the input
 * through CertCrypto, keeps the X509Certificate in a field, and fills the result views from a
 * Certificate built from it. copyCertificate and shareCertificate read that field and do nothing
 * until a decode has succeeded. The caption copy and wrap handlers, by contrast, work on the
 * displayed text. The input watcher clears errors and hides the result when the field empties;
 * onViewCreated wires handler objects that are each given this fragment.
 */
package com.beltalia.michael.crypto.ui.views.tools.others;

import app.crypto.CertCrypto;

import app.certificate.Certificate;

import app.ui.binding.ContentSheetBinding;

import app.share.ClipboardHelper;
import app.share.AppUtils;
import app.ui.handlers.PemClearClickListener;
import app.ui.handlers.PemCopyClickListener;
import app.ui.handlers.PemCopyIssuerLongClickListener;
import app.ui.handlers.PemCopyPemLongClickListener;
import app.ui.handlers.PemDecodeClickListener;
import app.ui.handlers.PemFocusClickListener;
import app.ui.handlers.PemInsetsListener;
import app.ui.handlers.PemLiveDataObserver;
import app.ui.handlers.PemMenuItemClickListener;
import app.ui.handlers.PemNavigateUpClickListener;
import app.ui.handlers.PemScrollChangeListener;
import app.ui.handlers.PemShareClickListener;
import app.ui.handlers.PemToggleLinesClickListener;
import app.ui.handlers.PemToggleWrapClickListener;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import java.security.cert.X509Certificate;
import java.util.Date;

import base.BaseToolFragment;

public class PemCertificateDecoderFragment extends BaseToolFragment {

    private ContentSheetBinding binding;
    /**
     * Assigned on every decode attempt, so a failed parse resets it to null, and copy and share do
     * nothing until the next success.
     */
    private X509Certificate certificate;

    /**
     * Both flags start false, the state before the first tap of toggleWrap or toggleSingleLine.
     */
    private boolean isWrapped = false;
    private boolean isSingleLine = false;

    /**
     * Created with the fragment but reads binding, so it must only fire after onCreateView;
     * onViewCreated attaches it.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // reset error state
            binding.inputLayout.setErrorEnabled(false);
            binding.inputLayout.setError(null);
            // Results are hidden only when the field becomes empty; other edits leave the previous
            // result showing.
            if (binding.inputField.getText().toString().isEmpty()) {
                setResultVisible(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /*

    BUSINESS LOGIC

     */

    public static WindowInsets applyBottomInsets(View v, WindowInsets windowInsets) {
        v.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }

    public void navigateBack(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    public boolean handleMenuItem(MenuItem item) {
        int itemId = item.getItemId();
        // Every branch returns false.
        if (itemId == R.id.action_tool_explanation) {
            toggleFavorite("pem_decoder", item);
            return false;
        } else if (itemId == R.id.action_settings) {
            openToolInfo("pem_decoder");
            return false;
        }
        return false;
    }

    public boolean copyPem(View view) {
        // Copies the displayed public key text, not the certificate, and always returns true.
        AppUtils.hideKeyboard(getActivity());
        ClipboardHelper.copy(
                requireContext(),
                getString(R.string.pem_codes),
                binding.captionFive.getText().toString());
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar.make(requireActivity().findViewById(R.id.scroll_view),
                    getString(R.string.toast_copied, getString(R.string.pem_codes)),
                    Snackbar.LENGTH_SHORT).show();
        }
        return true;
    }

    public void toggleSingleLine(View view) {
        if (!isSingleLine) {
            // The first tap lets caption seven span several lines; the next tap restores a single
            // line.
            binding.captionSeven.setSingleLine(false);
            isSingleLine = true;
        } else {
            binding.captionSeven.setSingleLine(true);
            isSingleLine = false;
        }
    }

    /**
     * Copies caption seven, which decodeCertificate fills with the signature, under the digest
     * label; always returns true.
     */
    public boolean copyDigest(View view) {
        AppUtils.hideKeyboard(getActivity());
        ClipboardHelper.copy(
                requireContext(),
                getString(R.string.digest),
                binding.captionSeven.getText().toString());
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar.make(requireActivity().findViewById(R.id.scroll_view),
                    getString(R.string.toast_copied, getString(R.string.digest)),
                    Snackbar.LENGTH_SHORT).show();
        }
        return true;
    }

    public void updateAdVisibility(Boolean premium) {
        boolean showBanner = premium;
        if (showBanner) {
            updateAdView(true, binding.header.adView);
        } else if (adViewModel.isAdShown()) {
            updateAdView(false, binding.header.adView);
        }
    }

    public void updateScrollButton(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect scrollBounds = new Rect();
        view.getHitRect(scrollBounds);
        // Hides the toolbar title while any part of captionView is on screen and shows it
        // otherwise.
        if (binding.captionView.getLocalVisibleRect(scrollBounds)) {
            binding.footer.titleText.setVisibility(View.GONE);
        } else {
            binding.footer.titleText.setVisibility(View.VISIBLE);
        }
    }

    public void decodeCertificate(View view) {
        // Empty input sets an inline error on the layout instead of parsing.
        if (!binding.inputField.getText().toString().isEmpty()) {
            AppUtils.hideKeyboard(getActivity());
            String input = binding.inputField.getText().toString();
            // A null result from the parser marks input that could not be read as a PEM
            // certificate.
            certificate = CertCrypto.Companion.parsePemCertificate(input);
            if (certificate != null) {
                // titleView gets the certificate's full toString text; the other views each get a
                // single field.
                binding.titleView.setText(certificate.toString());
                Certificate subject = Certificate.Companion.fromX509Certificate(certificate);
                binding.labelView.setText(subject.getCommonName());
                binding.captionFour.setText(subject.getOrganization());
                binding.subtitleView.setText(subject.getCountry());
                binding.footnoteView.setText(subject.getLocality());
                binding.captionFive.setText(subject.getPublicKey());
                binding.captionSeven.setText(subject.getSignature());
                // getNotBefore and getNotAfter are used as epoch milliseconds; Date.toString
                // formats them in the device's default time zone.
                binding.captionTwo.setText(new Date(subject.getNotBefore()).toString());
                binding.captionOne.setText(new Date(subject.getNotAfter()).toString());
                binding.captionSix.setText(String.valueOf(subject.getKeySize()));
                binding.captionEight.setText(subject.getSignatureAlgorithm());
                setResultVisible(true);
            } else {
                // The watcher reverses both error calls on the next edit.
                binding.inputLayout.setError(getString(R.string.error_ascii_characters));
                binding.inputLayout.setErrorEnabled(true);
            }
        } else {
            // require user input
            binding.inputLayout.setError(getString(R.string.no_message));
            binding.inputLayout.setErrorEnabled(true);
        }
    }

    public void clearInput(View view) {
        AppUtils.hideKeyboard(getActivity());
        // Emptying the field makes the watcher hide the result.
        binding.inputField.setText("");
    }

    public void focusInput(View view) {
        AppUtils.pasteIntoField(getContext(), binding.inputField);
    }

    public void copyCertificate(View view) {
        // Guards against the state before any decode and after a failed one.
        if (certificate == null) {
            return;
        }
        ClipboardHelper.copy(
                requireContext(),
                getString(R.string.pem),
                certificate.toString());
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar.make(requireActivity().findViewById(R.id.scroll_view),
                    getString(R.string.toast_copied, getString(R.string.pem)),
                    Snackbar.LENGTH_SHORT).show();
        }
    }

    public void shareCertificate(View view) {
        if (certificate == null) {
            return;
        }
        // mode serves both as the intent's label and as the chooser title.
        String mode = getString(R.string.pem_certificate);
        startActivity(
                Intent.createChooser(
                        AppUtils.createSendTextIntent(getContext(), certificate.toString(), mode, false),
                        mode
                ));
    }

    public void toggleWrap(View view) {
        if (!isWrapped) {
            // The first tap lets caption five wrap over several lines; the next tap makes it
            // single-line again.
            binding.captionFive.setSingleLine(false);
            isWrapped = true;
        } else {
            binding.captionFive.setSingleLine(true);
            isWrapped = false;
        }
    }


    /*

    LIFECYCLE METHODS

    */

    private void setResultVisible(boolean visible) {
        // Called with true after a successful decode and with false when the input empties.
        if (visible) {
            binding.rightRow.setVisibility(View.VISIBLE);
        } else {
            binding.rightRow.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolId is set before logging, so the event is named "view_tool_pem_decoder".
        toolId = "pem_decoder";
        FirebaseAnalytics.getInstance(requireContext())
                .logEvent("view_tool_" + toolId, new Bundle());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = ContentSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up footer
        binding.footer.titleText.setText(R.string.title_pem_decoder);
        binding.footer.toolbar.setNavigationOnClickListener(new PemNavigateUpClickListener(this));
        binding.footer.toolbar.inflateMenu(R.menu.menu_tool);
        binding.footer.toolbar.setOnMenuItemClickListener(new PemMenuItemClickListener(this));
        final MenuItem actionToolExplanation = binding.footer.toolbar.getMenu().findItem(R.id.action_tool_explanation);
        // The menu must be inflated before the explanation item can be found and set up as the
        // favorite toggle.
        setupFavoriteItem(actionToolExplanation, "pem_decoder");

        // Handle edge-to-edge insets
        binding.scrollView.setOnApplyWindowInsetsListener(new PemInsetsListener());

        // Show the toolbar title once the page title scrolls out of view
        binding.scrollView.setOnScrollChangeListener(new PemScrollChangeListener(this));

        binding.actionButton.setOnClickListener(new PemDecodeClickListener(this));
        binding.infoBinding.clearChip.setOnClickListener(new PemClearClickListener(this));
        binding.infoBinding.pasteChip.setOnClickListener(new PemFocusClickListener(this));
        binding.summaryBinding.copyButton.setOnClickListener(new PemCopyClickListener(this));
        binding.summaryBinding.shareButton.setOnClickListener(new PemShareClickListener(this));

        // captionFive and captionSeven each get a tap handler and a separate long-press handler.
        binding.captionFive.setOnClickListener(new PemToggleWrapClickListener(this));
        binding.captionFive.setOnLongClickListener(new PemCopyPemLongClickListener(this));

        binding.captionSeven.setOnClickListener(new PemToggleLinesClickListener(this));
        binding.captionSeven.setOnLongClickListener(new PemCopyIssuerLongClickListener(this));

        // Attached only here, after the binding exists, since the watcher reads binding.
        binding.inputField.addTextChangedListener(inputWatcher);

        // Observe premium status
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), new PemLiveDataObserver(this));
    }
}
