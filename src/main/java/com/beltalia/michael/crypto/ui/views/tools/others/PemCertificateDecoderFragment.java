package com.beltalia.michael.crypto.ui.views.tools.others;

import app.crypto.CertCrypto;

import app.certificate.Certificate2;

import app.ui.binding.ContentSheetBinding;

import app.share.ClipboardHelper;
import app.share.AppUtils;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import java.security.cert.X509Certificate;
import java.util.Date;

import base.BaseToolFragment;

/**
 * Screen that parses a PEM certificate and shows its subject fields, key, signature and validity
 * dates. The long text fields can be expanded by tapping them and copied by long-pressing them.
 */
public class PemCertificateDecoderFragment extends BaseToolFragment {

    private ContentSheetBinding binding;
    /**
     * Holds the last parse result. It is null before the first parse and after a failed one, and
     * copy and share read it.
     */
    private X509Certificate certificate;

    /**
     * Each flag is true once its view has been switched to multi-line, so the first tap always
     * expands the view.
     */
    private boolean isWrapped = false;
    private boolean isSingleLine = false;

    /**
     * Every edit clears the error. The result is hidden only when the field becomes empty;
     * otherwise the earlier result stays on screen.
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

    private void navigateBack(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    private boolean handleMenuItem(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_tool_explanation) {
            handleToolMenuItem("pem_decoder", item);
            return false;
        } else if (itemId == R.id.action_settings) {
            toolLogger.logMenuSelection("pem_decoder");
            return false;
        }
        return false;
    }

    /**
     * Returning true consumes the long press, so the tap toggle does not also fire.
     */
    private boolean copyPem(View view) {
        AppUtils.hideKeyboard(getContext());
        ClipboardHelper.ClipboardCopier instance = ClipboardHelper.instance;
        instance.copy(
                requireContext(),
                getString(R.string.pem_codes),
                binding.captionFive.getText().toString());
        if (instance.isCopied()) {
            Snackbar.make(requireActivity().findViewById(R.id.scroll_view),
                    getString(R.string.toast_copied, getString(R.string.pem_codes)),
                    Snackbar.LENGTH_SHORT).show();
        }
        // Returned regardless of whether the copy succeeded.
        return true;
    }

    private void toggleSingleLine(View view) {
        if (!isSingleLine) {
            binding.captionSeven.setSingleLine(false);
            isSingleLine = true;
        } else {
            binding.captionSeven.setSingleLine(true);
            isSingleLine = false;
        }
    }

    private boolean copyDigest(View view) {
        AppUtils.hideKeyboard(getContext());
        ClipboardHelper.ClipboardCopier instance = ClipboardHelper.instance;
        instance.copy(
                requireContext(),
                getString(R.string.digest),
                binding.captionSeven.getText().toString());
        if (instance.isCopied()) {
            Snackbar.make(requireActivity().findViewById(R.id.scroll_view),
                    getString(R.string.toast_copied, getString(R.string.digest)),
                    Snackbar.LENGTH_SHORT).show();
        }
        return true;
    }

    private void updateAdVisibility(Boolean premium) {
        boolean showBanner = premium;
        if (showBanner) {
            setViewVisible(true, binding.header.container);
        } else if (featureFlags.isPremiumActive()) {
            setViewVisible(false, binding.header.container);
        }
    }

    /**
     * The footer title appears only once captionView has fully left the visible area.
     */
    private void updateScrollButton(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect scrollBounds = new Rect();
        view.getHitRect(scrollBounds);
        if (binding.captionView.getLocalVisibleRect(scrollBounds)) {
            binding.footer.titleView.setVisibility(View.GONE);
        } else {
            binding.footer.titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty input sets the error without calling the parser. A null result from parsePem is
     * treated as invalid input.
     */
    private void decodeCertificate(View view) {
        if (!binding.inputField.getText().toString().isEmpty()) {
            AppUtils.hideKeyboard(getContext());
            String input = binding.inputField.getText().toString();
            // The field is overwritten on every attempt, including with null.
            certificate = CertCrypto.instance.parsePem(input);
            if (certificate != null) {
                binding.titleView.setText(certificate.toString());
                Certificate2 subject = Certificate2.factory.from(certificate);
                binding.labelView.setText(subject.getCommonName());
                binding.captionFour.setText(subject.getOrganization());
                binding.subtitleView.setText(subject.getCountry());
                binding.footnoteView.setText(subject.getLocality());
                binding.captionFive.setText(subject.getPublicKey());
                binding.captionSeven.setText(subject.getSignature2());
                // Date(long) takes milliseconds since the epoch, so these values are read as such.
                binding.captionTwo.setText(new Date(subject.getNotBefore()).toString());
                binding.captionOne.setText(new Date(subject.getNotAfter()).toString());
                binding.keySizeView.setText(String.valueOf(subject.getKeySize()));
                binding.captionEight.setText(subject.getSignatureAlgorithm());
                setResultVisible(true);
            } else {
                // The error text is set before the error is enabled; the text watcher clears both
                // in the opposite order.
                binding.inputLayout.setError(getString(R.string.error_ascii_characters));
                binding.inputLayout.setErrorEnabled(true);
            }
        } else {
            // require user input
            binding.inputLayout.setError(getString(R.string.no_message));
            binding.inputLayout.setErrorEnabled(true);
        }
    }

    private void clearInput(View view) {
        AppUtils.hideKeyboard(getContext());
        binding.inputField.setText("");
    }

    private void focusInput(View view) {
        AppUtils.pasteIntoField(getContext(), binding.inputField);
    }

    private void copyCertificate(View view) {
        ClipboardHelper.ClipboardCopier instance = ClipboardHelper.instance;
        instance.copy(
                requireContext(),
                getString(R.string.pem),
                certificate.toString());
        if (instance.isCopied()) {
            Snackbar.make(requireActivity().findViewById(R.id.scroll_view),
                    getString(R.string.send_text_intent, getString(R.string.pem)),
                    Snackbar.LENGTH_SHORT).show();
        }
    }

    private void shareCertificate(View view) {
        String mode = getString(R.string.pem_certificate);
        startActivity(
                Intent.createChooser(
                        AppUtils.createSendTextIntent(getContext(), certificate.toString(), mode, false),
                        mode
                ));
    }

    private void toggleWrap(View view) {
        if (!isWrapped) {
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
        if (visible) {
            binding.rightRow.setVisibility(View.VISIBLE);
        } else {
            binding.rightRow.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolId must be set before logging, so the event name becomes "view_tool_pem_decoder".
        toolId = "pem_decoder";
        FirebaseAnalytics.getInstance(requireContext())
                .logEvent("view_tool_" + toolId, new Bundle());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ContentSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up footer
        binding.footer.titleView.setText(R.string.title_pem_decoder);
        binding.footer.toolbar.setNavigationOnClickListener(this::navigateBack);
        binding.footer.toolbar.inflateMenu(R.menu.menu_tool);
        binding.footer.toolbar.setOnMenuItemClickListener(this::handleMenuItem);
        final MenuItem actionToolExplanation = binding.footer.toolbar.getMenu().findItem(R.id.action_tool_explanation);
        setupToolMenuItem(actionToolExplanation, "pem_decoder");

        // Handle edge-to-edge insets
        binding.scrollView.setOnApplyWindowInsetsListener((v, windowInsets) -> {
            // Bottom padding keeps the content above the system bars. The insets are returned
            // unconsumed so other views still receive them.
            v.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
            return windowInsets;
        });

        // Show the toolbar title once the page title scrolls out of view
        binding.scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateScrollButton(v, scrollX, scrollY, oldScrollX, oldScrollY));

        binding.actionButton.setOnClickListener(this::decodeCertificate);
        binding.infoBinding.focusButton.setOnClickListener(this::clearInput);
        binding.infoBinding.pasteButton.setOnClickListener(this::focusInput);
        binding.summaryBinding.copyButton.setOnClickListener(this::copyCertificate);
        binding.summaryBinding.shareButton.setOnClickListener(this::shareCertificate);

        // A tap toggles line mode and a long press copies. copyPem consumes the long press so both
        // never fire together.
        binding.captionFive.setOnClickListener(this::toggleWrap);
        binding.captionFive.setOnLongClickListener(this::copyPem);

        binding.captionSeven.setOnClickListener(this::toggleSingleLine);
        binding.captionSeven.setOnLongClickListener(this::copyDigest);

        // The watcher is added once here. It reads binding, so it must not run before onCreateView
        // has set binding.
        binding.inputField.addTextChangedListener(inputWatcher);

        // Observe premium status
        featureFlags.getPremiumStatus().observe(getViewLifecycleOwner(), isPremium -> updateAdVisibility(isPremium));
    }
}
