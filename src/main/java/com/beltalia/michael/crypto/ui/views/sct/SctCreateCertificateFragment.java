/*
 * Collects a certificate subject, a password with its confirmation, a validity period and a key
 * size, validates them, and returns the built Certificate to the previous destination as a
 * fragment result before navigating up. onCreate fetches activity-scoped view models. onCreateView
 * inflates the binding. onViewCreated then wires the inputs, seek bar, chip group, toolbar and
 * buttons, mostly through small listener classes built with this fragment. Each text watcher
 * clears the error of one input layout as soon as its field changes, and the validate methods set
 * those errors again on the create click. The premium state observer decides whether the advanced
 * options button appears.
 */
package com.beltalia.michael.crypto.ui.views.sct;

import app.crypto.CryptoGenerators;

import app.certificate.Certificate;

import app.ui.binding.FragmentSctCreateCertificateBinding;

import app.share.AppUtils;
import app.share.ClipboardHelper;

import app.sct.listeners.CreateCertificateClickListener;
import app.sct.listeners.SctCreateCertificateBooleanCallback;
import app.sct.listeners.SctCreateCertificateChipListener;
import app.sct.listeners.SctCreateCertificateClickListener;
import app.sct.listeners.SctCreateCertificateInsetsListener;
import app.sct.listeners.SctCreateCertificateScrollListener;
import app.sct.listeners.SctCreateCertificateSubmitClickListener;
import app.sct.listeners.SctCreateCertificateTapClickListener;

import com.beltalia.michael.crypto.R;
import navigation.NavigationHelper;

import app.billing.FragmentTransitions;

import callbacks.OnFragmentInteractionListener;

import viewmodels.PremiumViewModel;
import app.viewmodel.SecurityToolViewModel;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.chip.ChipGroup;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

import java.util.Calendar;
import java.util.Locale;

import kotlin.Unit;

public final class SctCreateCertificateFragment extends Fragment {
    private OnFragmentInteractionListener listener;
    /**
     * Set in onCreateView; the watchers, validators and listeners all dereference it, so they rely
     * on the view having been created first.
     */
    private FragmentSctCreateCertificateBinding binding;
    private PremiumViewModel premiumViewModel;
    private SecurityToolViewModel certificateViewModel;

    /**
     * Holds the validity period in months, not a key size: buildCertificate passes it to
     * monthsFromNow and setValidityMonths. The starting value of 12 is the same value that seek
     * bar step 3 produces.
     */
    private int keySize = 12;

    /**
     * Clears the name layout error on any edit, so a message left by validateCommonName goes away
     * while the user types; the other two callbacks do nothing.
     */
    private final TextWatcher commonNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            binding.nameLayout.setErrorEnabled(false);
            binding.nameLayout.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * Registered on priceInput, so it clears countryLayout, the layout that validateSubject marks
     * when the single subject field is empty or invalid.
     */
    private final TextWatcher altNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            binding.countryLayout.setErrorEnabled(false);
            binding.countryLayout.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * Registered on emailInput and clears phoneLayout, where validateOrganization reports that
     * field's errors.
     */
    private final TextWatcher organizationWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            binding.phoneLayout.setErrorEnabled(false);
            binding.phoneLayout.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * Registered on timeInput and clears zipLayout, where validateCountry reports errors.
     */
    private final TextWatcher countryWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            binding.zipLayout.setErrorEnabled(false);
            binding.zipLayout.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * Registered on notesInput and clears addressLayout, which validateSubject marks for the first
     * split field.
     */
    private final TextWatcher stateWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            binding.addressLayout.setErrorEnabled(false);
            binding.addressLayout.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * Registered on dateInput and clears cityLayout, which validateSubject marks for the second
     * split field.
     */
    private final TextWatcher localityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            binding.cityLayout.setErrorEnabled(false);
            binding.cityLayout.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * Registered on taxInput, the password, and clears dateLayout, where the required and
     * too-short password errors appear.
     */
    private final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            binding.dateLayout.setErrorEnabled(false);
            binding.dateLayout.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * Registered on discountInput, the confirmation; only edits to this input clear the mismatch
     * error on confirmPasswordLayout.
     */
    private final TextWatcher confirmPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            binding.confirmPasswordLayout.setErrorEnabled(false);
            binding.confirmPasswordLayout.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * The empty check runs before isValidInput, so an empty field gets the required message rather
     * than the invalid one.
     */
    private boolean validateCommonName() {
        if (String.valueOf(binding.nameInput.getText()).length() == 0) {
            binding.nameLayout.setErrorEnabled(true);
            binding.nameLayout.setError(getString(R.string.error_field_required));
            return false;
        } else if (!Certificate.Companion.isValidInput(String.valueOf(binding.nameInput.getText()))) {
            binding.nameLayout.setErrorEnabled(true);
            binding.nameLayout.setError(getString(R.string.error_field_invalid));
            return false;
        }
        return true;
    }

    /**
     * Reads emailInput but reports on phoneLayout, with the same required-then-invalid order as
     * validateCommonName.
     */
    private boolean validateOrganization() {
        if (String.valueOf(binding.emailInput.getText()).length() == 0) {
            binding.phoneLayout.setErrorEnabled(true);
            binding.phoneLayout.setError(getString(R.string.error_field_required));
            return false;
        } else if (!Certificate.Companion.isValidInput(String.valueOf(binding.emailInput.getText()))) {
            binding.phoneLayout.setErrorEnabled(true);
            binding.phoneLayout.setError(getString(R.string.error_field_invalid));
            return false;
        }
        return true;
    }

    /**
     * Reads timeInput and reports on zipLayout.
     */
    private boolean validateCountry() {
        if (String.valueOf(binding.timeInput.getText()).length() == 0) {
            binding.zipLayout.setErrorEnabled(true);
            binding.zipLayout.setError(getString(R.string.error_field_required));
            return false;
        } else if (!Certificate.Companion.isValidInput(String.valueOf(binding.timeInput.getText()))) {
            binding.zipLayout.setErrorEnabled(true);
            binding.zipLayout.setError(getString(R.string.error_field_invalid));
            return false;
        }
        return true;
    }

    /**
     * The fields checked depend on autoSaveCheck. When it is checked, notesInput and then
     * dateInput must each be non-empty and pass isValidInput. When it is unchecked, only
     * priceInput is checked. Inputs of the other mode are ignored, and the first failing input is
     * the only one that gets an error.
     */
    private boolean validateSubject() {
        if (binding.autoSaveCheck.isChecked()) {
            if (String.valueOf(binding.notesInput.getText()).length() == 0) {
                binding.addressLayout.setErrorEnabled(true);
                binding.addressLayout.setError(getString(R.string.error_field_required));
                return false;
            } else if (!Certificate.Companion.isValidInput(String.valueOf(binding.notesInput.getText()))) {
                binding.addressLayout.setErrorEnabled(true);
                binding.addressLayout.setError(getString(R.string.error_field_invalid));
                return false;
            } else if (String.valueOf(binding.dateInput.getText()).length() == 0) {
                binding.cityLayout.setErrorEnabled(true);
                binding.cityLayout.setError(getString(R.string.error_field_required));
                return false;
            } else if (!Certificate.Companion.isValidInput(String.valueOf(binding.dateInput.getText()))) {
                binding.cityLayout.setErrorEnabled(true);
                binding.cityLayout.setError(getString(R.string.error_field_invalid));
                return false;
            }
        } else {
            if (String.valueOf(binding.priceInput.getText()).length() == 0) {
                binding.countryLayout.setErrorEnabled(true);
                binding.countryLayout.setError(getString(R.string.error_field_required));
                return false;
            } else if (!Certificate.Companion.isValidInput(String.valueOf(binding.priceInput.getText()))) {
                binding.countryLayout.setErrorEnabled(true);
                binding.countryLayout.setError(getString(R.string.error_field_invalid));
                return false;
            }
        }
        return true;
    }

    /**
     * Checks for presence, then for a minimum length of 8 counted before trimming, then compares
     * both inputs after trimming. For example, "abcdefgh " and "abcdefgh" pass because trimming
     * drops the trailing space; "abc" fails as too short, and the match is never tested.
     */
    private boolean validateCertificatePassword() {
        if (String.valueOf(binding.taxInput.getText()).length() == 0) {
            binding.dateLayout.setErrorEnabled(true);
            binding.dateLayout.setError(getString(R.string.sct_cert_error_password_required));
            return false;
        } else if (String.valueOf(binding.taxInput.getText()).length() < 8) {
            binding.dateLayout.setErrorEnabled(true);
            binding.dateLayout.setError(getString(R.string.sct_cert_error_password_short));
            return false;
        } else if (!String.valueOf(binding.taxInput.getText()).trim().equals(String.valueOf(binding.discountInput.getText()).trim())) {
            binding.confirmPasswordLayout.setErrorEnabled(true);
            binding.confirmPasswordLayout.setError(getString(R.string.txt_error_password_no_match));
            return false;
        }
        return true;
    }

    /**
     * The && chain stops at the first false, so at most one field gets a new error per create
     * click, in this order: common name, subject, organization, country, password.
     */
    private boolean validateForm() {
        return validateCommonName() && validateSubject() && validateOrganization() &&
                validateCountry() && validateCertificatePassword();
    }

    /**
     * Reads the inputs without checking them, so onCreateClick calls it only after validateForm
     * succeeds. The created, updated and notBefore times come from separate Calendar calls and may
     * differ by a few milliseconds. For example, at seek bar step 4 keySize is 18, so
     * validityMonths is 18 and notAfter is monthsFromNow(18).
     */
    private Certificate buildCertificate() {
        // Every field starts at its default; the masks select all of them.
        Certificate certificate2 = new Certificate(0L, 0, 0L, 0L, null, null, null, false, false, false, false, null, null, 0, null, 0, 0, 0,
                0L, 0L, null, null, null, null, null, null, null, null, null, null, null, null, null, -1, 1, null);
        certificate2.setOwnCertificate(true);
        certificate2.setPrimaryCertificate(true);
        certificate2.setDateCreated(Calendar.getInstance().getTimeInMillis());
        certificate2.setDateUpdated(Calendar.getInstance().getTimeInMillis());
        certificate2.setVersion(1);
        certificate2.setSerial(1);
        certificate2.setNotBefore(Calendar.getInstance().getTimeInMillis());
        certificate2.setNotAfter(Certificate.Companion.monthsFromNow(keySize));
        certificate2.setValidityMonths(keySize);
        // In split mode the identifier is built from both split inputs, lowercased with the device
        // default locale; in single mode priceInput is used exactly as typed.
        String commonName;
        if (binding.autoSaveCheck.isChecked()) {
            commonName = Certificate.Companion.createIdentifier(
                    String.valueOf(binding.notesInput.getText()).toLowerCase(Locale.getDefault()),
                    String.valueOf(binding.dateInput.getText()).toLowerCase(Locale.getDefault())
            );
        } else {
            commonName = String.valueOf(binding.priceInput.getText());
        }

        certificate2.setSubject(String.valueOf(binding.nameInput.getText()), commonName,
                String.valueOf(binding.timeInput.getText()),
                String.valueOf(binding.emailInput.getText()));

        // A new salt is generated on every build and passed to setCredentials together with the
        // password and the algorithm name.
        String salt = CryptoGenerators.Companion.generateSalt(16);
        certificate2.setCredentials(String.valueOf(binding.taxInput.getText()), salt, "SHA-512",
                true, false);
        // Must run after setSubject and setSerial, because it reads the common name and serial
        // back from the certificate; with the serial fixed at 1, every alias built here uses
        // serial 1.
        certificate2.setAlias(
                Certificate.Companion.createAlias(certificate2.getCommonName(), certificate2.getSerial())
        );

        // No fallback key size is set here; with no chip checked, setKeySize is skipped.
        // onKeySizeChipChanged re-checks R.id.chipOne, which maps to 2048, whenever the selection is
        // cleared.
        switch (binding.chipGroup.getCheckedChipId()) {
            case R.id.chipOne:
                certificate2.setKeySize(2048);
                break;
            case R.id.chipTwo:
                certificate2.setKeySize(3072);
                break;
            case R.id.chipThree:
                certificate2.setKeySize(4096);
                break;
            default:
                break;
        }
        // Runs only for a certificate that is about to be returned, with an empty parameter
        // bundle.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE)
                .logEvent("sct_own_certificate_created", new Bundle());
        return certificate2;
    }

    /**
     * Reached only for non-premium users once the premium state is known. It shows the button that
     * opens the key size screen and disables the two filter chips.
     */
    private void showAdvancedOptions() {
        binding.advancedOptionsButton.setVisibility(View.VISIBLE);
        binding.advancedOptionsButton.setOnClickListener(new CreateCertificateClickListener(this));
        binding.filterChipTwo.setEnabled(false);
        binding.filterChipThree.setEnabled(false);
    }

    /**
     * Navigates through NavigationHelper.navigateSafely and passes the string
     * "origin_own_certificate_key_size" under the key "origin".
     */
    public void onAdvancedOptionsClick(View view) {
        NavController navController = FragmentKt.findNavController(this);
        Bundle bundle = new Bundle();
        bundle.putString("origin", "origin_own_certificate_key_size");
        NavigationHelper.navigateSafely(navController, R.id.action_create_certificate_to_key_size, bundle);
    }

    /**
     * Bound to the toolbar navigation icon; it goes up without setting a fragment result, so the
     * caller receives no certificate.
     */
    public void onNavigationClick(View view) {
        NavHostFragment.Companion.findNavController(this).navigateUp();
    }

    // Keeps the scrolling content above the system navigation bar.
    public static WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        // The left, top and right padding are reset to zero, and only the bottom system inset is
        // applied.
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    // Shows the toolbar title only once the in-content title has scrolled out of view.
    public void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect rect = new Rect();
        v.getHitRect(rect);
        // getLocalVisibleRect overwrites rect and returns true while any part of titleView is on
        // screen, so the toolbar title stays hidden until the in-content title scrolls away.
        if (binding.titleView.getLocalVisibleRect(rect)) {
            binding.toolbarLayout.titleText.setVisibility(View.GONE);
            return;
        }
        binding.toolbarLayout.titleText.setVisibility(View.VISIBLE);
    }

    /**
     * Flips autoSaveCheck relative to its state when this method runs and swaps which container is
     * visible. That flag is what validateSubject and buildCertificate read to choose their fields.
     * For example, if it is checked on entry, the single field is shown and the flag ends
     * unchecked.
     */
    public void onSubjectModeClick(View view) {
        if (binding.autoSaveCheck.isChecked()) {
            binding.splitFieldsContainer.setVisibility(View.GONE);
            binding.singleFieldContainer.setVisibility(View.VISIBLE);
            binding.autoSaveCheck.setChecked(false);
            return;
        }
        binding.splitFieldsContainer.setVisibility(View.VISIBLE);
        binding.singleFieldContainer.setVisibility(View.GONE);
        binding.autoSaveCheck.setChecked(true);
    }

    /**
     * Gives haptic feedback and hides the keyboard on every selection change. If group.check
     * causes this method to run again, checkedId is then chipOne's id, so the reset branch is
     * skipped and does not repeat.
     */
    public void onKeySizeChipChanged(ChipGroup group, int checkedId) {
        ClipboardHelper.performHapticFeedback(requireContext(), group);
        ClipboardHelper.hideKeyboard(requireActivity(), getView());
        // Re-select the default key size when the selection is cleared.
        if (checkedId == View.NO_ID) {
            group.check(R.id.chipOne);
        }
    }

    /**
     * Hides the keyboard before validation; if validation fails, the field errors stay shown and
     * the screen stays open.
     */
    public void onCreateClick(View view) {
        ClipboardHelper.hideKeyboard(requireActivity(), getView());
        if (validateForm()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("certificate", buildCertificate());
            // The caller must listen for this exact key. Certificate travels in the bundle as a
            // Serializable.
            getParentFragmentManager().setFragmentResult("result_create_certificate", bundle);
            // Navigates up only after the result is stored, so the result is in place before the
            // previous destination resumes.
            FragmentKt.findNavController(this).navigateUp();
        }
    }

    /**
     * Shows the advanced options only when the user is not premium and premiumViewModel reports
     * the state as known, so a false value of unknown status changes nothing. A later true value
     * does not hide a button that is already shown. The return value is always Unit.INSTANCE.
     */
    public Unit onPremiumStatusChanged(boolean isPremium) {
        if (!isPremium) {
            if (premiumViewModel.isStateKnown()) {
                showAdvancedOptions();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Any host activity that does not implement OnFragmentInteractionListener fails here with a
     * ClassCastException naming the activity, before the fragment is created.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        OnFragmentInteractionListener interactionListener;
        try {
            interactionListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement OnFragmentInteractionListener");
        }
        listener = interactionListener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both view models come from the activity's ViewModelProvider, so they are shared with
        // other fragments of the same activity rather than created per screen.
        premiumViewModel = new ViewModelProvider(requireActivity()).get(PremiumViewModel.class);
        certificateViewModel = new ViewModelProvider(requireActivity()).get(SecurityToolViewModel.class);
        // Logged on each onCreate, including when the fragment is recreated.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_sct_create_certificate", new Bundle());
        FragmentTransitions.instance.applySlideHorizontal(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = FragmentSctCreateCertificateBinding.inflate(inflater, group, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        binding.toolbarLayout.titleText.setText(R.string.title_sct_create_certificate);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(new SctCreateCertificateClickListener(this));
        binding.scrollView.setOnApplyWindowInsetsListener(new SctCreateCertificateInsetsListener());
        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) new SctCreateCertificateScrollListener(this));
        binding.autoSaveCheck.setOnClickListener(new SctCreateCertificateSubmitClickListener(this));
        binding.nameInput.addTextChangedListener(commonNameWatcher);
        binding.priceInput.addTextChangedListener(altNameWatcher);
        binding.emailInput.addTextChangedListener(organizationWatcher);
        binding.timeInput.addTextChangedListener(countryWatcher);
        binding.notesInput.addTextChangedListener(stateWatcher);
        binding.dateInput.addTextChangedListener(localityWatcher);
        binding.taxInput.addTextChangedListener(passwordWatcher);
        binding.discountInput.addTextChangedListener(confirmPasswordWatcher);
        // Gives six steps, 0 to 5, one for each case in the switch below.
        binding.validitySeekBar.setMax(5);
        binding.validitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so programmatic changes such as the setProgress call below
                // run the same feedback, keyboard hiding and label update.
                ClipboardHelper.performHapticFeedback(requireContext(), seekBar);
                ClipboardHelper.hideKeyboard(requireActivity(), getView());
                // Maps the seek bar steps to a validity in months.
                switch (progress) {
                    // For example, progress 0 gives 1 month, 3 gives 12 and 5 gives 24. The
                    // default branch keeps the previous value, and with a maximum of 5 it is not
                    // reached.
                    case 0:
                        keySize = 1;
                        break;
                    case 1:
                        keySize = 3;
                        break;
                    case 2:
                        keySize = 6;
                        break;
                    case 3:
                        keySize = 12;
                        break;
                    case 4:
                        keySize = 18;
                        break;
                    case 5:
                        keySize = 24;
                        break;
                    default:
                        break;
                }
                binding.validityText.setText(getString(R.string.sct_cert_validity_months, String.valueOf(keySize)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        // Called after the listener is registered, so any change to step 3 updates keySize and the
        // label through that listener.
        binding.validitySeekBar.setProgress(3);
        AppUtils.fixWidthToMeasured(binding.validityText);
        binding.chipGroup.setOnCheckedChangeListener(new SctCreateCertificateChipListener(this));
        binding.createButton.setOnClickListener(new SctCreateCertificateTapClickListener(this));
        // Observes with the view lifecycle owner, so observation ends with the view and a new
        // observer is added each time the view is recreated.
        premiumViewModel.getPremiumState().observe(getViewLifecycleOwner(),
                new FunctionObserver(new SctCreateCertificateBooleanCallback(this)));
    }
}
