/*
 * Drives the certificate screen from SecurityToolViewModel's LiveData: observers for the own
 * certificate, the contacts' list, the sort order and the ad-free flag redraw the view, and the
 * click listeners lead into the public methods here. Creating or renewing ends in generateKeyPair,
 * which runs createKeyPair on the IO dispatcher and moves its completion to the main thread, where
 * the certificate is saved only if the key pair was made. Deleting or renewing a certificate that
 * requires authentication shows AuthDialogFragment first and goes on only when the result says
 * is_authenticated. userCertificates and sorting are both kept, so either observer can redraw the
 * sorted list.
 */
package com.beltalia.michael.crypto.ui.views.sct;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.CertificateAdapter;
import app.auth.dialog.AuthDialogFragment;
import app.auth.dialog.PasswordDialogFragment;
import app.billing.FragmentTransitions;
import app.certificate.Certificate;
import app.sct.listeners.CertificatesBundleCallback;
import app.sct.listeners.CertificatesClickListener;
import app.sct.listeners.CertificatesShareOwnCertificateClickListener;
import app.sct.listeners.CertificatesDetailHandler;
import app.sct.listeners.CertificatesDialogClickListener;
import app.sct.listeners.CertificatesErrorHandler;
import app.sct.listeners.CertificatesResultCallback;
import app.sct.listeners.CertificatesOpenOwnCertificateClickListener;
import app.sct.listeners.CertificatesSecondaryClickListener;
import app.sct.listeners.CertificatesStaticDialogListener;
import app.sct.listeners.CertificatesTaskRunnable;
import app.sct.listeners.CertificatesTertiaryClickListener;
import app.sct.listeners.SctCertificatesApplyAdFreeStateCallback;
import app.sct.listeners.SctCertificatesAddUserCertificateClickListener;
import app.sct.listeners.SctCertificatesDeleteOwnCertificateClickListener;
import app.sct.listeners.SctCertificatesCreateOwnCertificateClickListener;
import app.sct.listeners.SctCertificatesRenewOwnCertificateClickListener;
import app.sct.listeners.SctCertificatesChangePasswordClickListener;
import app.sct.listeners.SctCertificatesDeleteAllUserCertificatesClickListener;
import app.sct.listeners.SctCertificatesDeleteOwnConfirmedDialogClickListener;
import app.sct.listeners.SctCertificatesDeleteOwnCancelDialogClickListener;
import app.sct.listeners.SctCertificatesDeleteAllCancelDialogClickListener;
import app.sct.listeners.SctCertificatesDeleteAllConfirmedDialogClickListener;
import app.sct.listeners.SctCertificatesInsetsListener;
import app.sct.listeners.SctCertificatesApplySortingCallback;
import app.sct.listeners.SctCertificatesListCallback;
import app.sct.listeners.SctCertificatesMenuListener;
import app.sct.listeners.SctCertificatesScrollListener;
import app.sct.listeners.SctCertificatesCreateCertificateCallback;
import app.sct.listeners.SctCertificatesUpdateCertificateCallback;
import app.ui.binding.DetailedLayoutBinding;
import app.viewmodel.AdViewModel;
import app.viewmodel.SecurityToolViewModel;

import callbacks.OnFragmentInteractionListener;

import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetSortUserCertificates;
import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetUpdateCertificate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import dialogs.ErrorDialog;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import navigation.NavigationHelper;

import types.ErrorType;
import types.RequestKey;

/**
 * "SCT auth": the own certificate (create, show, share, formats, renew, delete, password) and the
 * contacts' certificates (add, sort, open, delete all). The own certificate's RSA key pair is
 * generated in the AndroidKeyStore when the create screen or the renew sheet hands back a
 * certificate. The host activity must implement OnFragmentInteractionListener.
 */
public final class SctCertificatesFragment extends Fragment implements CertificateAdapter.CertificateListener {
    /**
     * Request keys shared with the create screen and the renew sheet; they must match the keys
     * those screens set their results under, or no result arrives here.
     */
    private static final String RESULT_CREATE_CERTIFICATE = "result_create_certificate";
    private static final String RESULT_UPDATE_CERTIFICATE = "result_update_certificate";

    /**
     * Set in onAttach, where the type check makes a host without the interface fail on attach
     * instead of on the first menu click.
     */
    private OnFragmentInteractionListener listener;
    private DetailedLayoutBinding binding;
    private SecurityToolViewModel securityToolViewModel;
    private AdViewModel adViewModel;
    private CertificateAdapter adapter;
    /**
     * Latest value from the own-certificate observer, null while there is none; the click handlers
     * check it before acting.
     */
    private Certificate ownCertificate;
    /**
     * Unsorted list from the observer; showUserCertificates sorts a fresh copy each time, so this
     * list is never reordered.
     */
    private List<Certificate> userCertificates = new ArrayList<>();
    /** 0 newest on top, 1 oldest on top, 2 alphabetically (see BottomSheetSortUserCertificates). */
    private int sorting;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new ClassCastException(context + " must implement OnFragmentInteractionListener");
        }
        listener = (OnFragmentInteractionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the certificates, the sort order and the selected certificate
        // are shared with the other screens that ask the activity's ViewModelProvider.
        securityToolViewModel = new ViewModelProvider(requireActivity()).get(SecurityToolViewModel.class);
        adViewModel = new ViewModelProvider(requireActivity()).get(AdViewModel.class);
        // The create screen and the renew sheet hand their certificate back through the parent
        // fragment manager, which this screen shares with them.
        getParentFragmentManager().setFragmentResultListener(RESULT_CREATE_CERTIFICATE, this,
                new SctCertificatesCreateCertificateCallback(this));
        // Registered in onCreate with this fragment as lifecycle owner, so a result set while this
        // screen is stopped under the create screen is delivered once it is started again.
        getParentFragmentManager().setFragmentResultListener(RESULT_UPDATE_CERTIFICATE, this,
                new SctCertificatesUpdateCertificateCallback(this));
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_sct_auth", new Bundle());
        FragmentTransitions.instance.applySlideHorizontal(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetailedLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.banner.titleText.setText(R.string.title_sct_auth);
        binding.headerText.setText(R.string.title_sct_auth);
        binding.banner.toolbar.setNavigationOnClickListener(new CertificatesClickListener(this));
        binding.banner.toolbar.inflateMenu(R.menu.fragment_sct);
        binding.banner.toolbar.setOnMenuItemClickListener(new SctCertificatesMenuListener(this));
        binding.bodyScroll.setOnApplyWindowInsetsListener(new SctCertificatesInsetsListener());
        binding.bodyScroll.setOnScrollChangeListener((View.OnScrollChangeListener) new SctCertificatesScrollListener(this));

        // Own certificate
        binding.detailCard.setOnClickListener(new CertificatesOpenOwnCertificateClickListener(this));
        binding.saveButton.setOnClickListener(new SctCertificatesCreateOwnCertificateClickListener(this));
        binding.actionOne.setOnClickListener(new CertificatesShareOwnCertificateClickListener(this));
        binding.actionTwo.setOnClickListener(new SctCertificatesRenewOwnCertificateClickListener(this));
        binding.actionThree.setOnClickListener(new SctCertificatesDeleteOwnCertificateClickListener(this));
        binding.shareButton.setOnClickListener(new CertificatesTertiaryClickListener(this));
        binding.nextButton.setOnClickListener(new SctCertificatesChangePasswordClickListener(this));

        // Contacts
        adapter = new CertificateAdapter(requireContext(), this);
        binding.listView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.listView.setAdapter(adapter);
        binding.menuButton.setOnClickListener(new CertificatesSecondaryClickListener(this));
        binding.previousButton.setOnClickListener(new SctCertificatesDeleteAllUserCertificatesClickListener(this));
        binding.fab.setOnClickListener(new SctCertificatesAddUserCertificateClickListener(this));

        // The view's lifecycle owner stops updates when the view is destroyed, so no observer
        // touches a stale binding; when the view is recreated all four redraw from their latest
        // value.
        securityToolViewModel.getOwnCertificate().observe(getViewLifecycleOwner(),
                new FunctionObserver(new CertificatesDetailHandler(this)));
        securityToolViewModel.getUserCertificates().observe(getViewLifecycleOwner(),
                new FunctionObserver(new SctCertificatesListCallback(this)));
        securityToolViewModel.getCertificatesSorting().observe(getViewLifecycleOwner(),
                new FunctionObserver(new SctCertificatesApplySortingCallback(this)));
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(),
                new FunctionObserver(new SctCertificatesApplyAdFreeStateCallback(this)));
    }

    // Toolbar and scrolling _____________________________________________________________________

    public void navigateBack(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /** The settings item opens the info page of this tool. */
    public boolean onMenuItemSelected(MenuItem item) {
        // Only the settings item is handled; returning false lets the toolbar treat any other item
        // as unhandled.
        if (item.getItemId() == R.id.action_settings) {
            listener.onFragmentInteraction("sct_auth");
            return true;
        }
        return false;
    }

    /** Pads only the bottom, by the system window inset; the insets are returned unconsumed. */
    public static WindowInsets applyBottomInset(View v, WindowInsets insets) {
        // The left, top and right padding are set to 0 each time, replacing any padding from the
        // layout.
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    /** The toolbar title shows only once the large title has scrolled out of view. */
    public void updateToolbarTitle(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // rect is only scratch: getLocalVisibleRect overwrites it and returns whether any part of
        // headerText is visible, and the toolbar title appears only when none of it is.
        Rect rect = new Rect();
        v.getHitRect(rect);
        binding.banner.titleText.setVisibility(binding.headerText.getLocalVisibleRect(rect) ? View.GONE : View.VISIBLE);
    }

    // Own certificate ____________________________________________________________________________

    /** Observer of the own certificate: shows it, or the create button when there is none. */
    public Unit applyOwnCertificate(Certificate certificate) {
        // Stored first because setGenerating and the click handlers read ownCertificate.
        ownCertificate = certificate;
        boolean present = certificate != null;
        // All own-certificate controls share one visibility and the create button takes the
        // opposite, so exactly one of the two states is on screen.
        int visibleWithCertificate = present ? View.VISIBLE : View.GONE;
        binding.detailCard.setVisibility(visibleWithCertificate);
        binding.actionOne.setVisibility(visibleWithCertificate);
        binding.actionTwo.setVisibility(visibleWithCertificate);
        binding.actionThree.setVisibility(visibleWithCertificate);
        binding.shareButton.setVisibility(visibleWithCertificate);
        binding.nextButton.setVisibility(visibleWithCertificate);
        binding.rowB.setVisibility(visibleWithCertificate);
        binding.saveButton.setVisibility(present ? View.GONE : View.VISIBLE);
        if (present) {
            binding.nameText.setText(certificate.getCommonName());
            // For example organization "Org" and country "DE" show as "Org, DE".
            binding.infoText.setText(certificate.getOrganization() + ", " + certificate.getCountry());
            binding.detailText.setText(getString(R.string.certificate_key_size_bits, certificate.getKeySize()));
            binding.dateText.setText(getString(R.string.certificate_valid_until,
                    DateFormat.getDateInstance().format(new Date(certificate.getNotAfter()))));
            binding.statusText.setText(certificate.isExpired() ? R.string.certificate_expired : R.string.certificate_valid);
        }
        return Unit.INSTANCE;
    }

    /** Opens the details of the own certificate. */
    public void openOwnCertificate(View view) {
        if (ownCertificate == null) {
            return;
        }
        // The details screen reads the own certificate from the shared view model and gets only
        // the type "OWN" in the bundle; a contact's certificate goes in the bundle instead, see
        // onCertificateClick.
        securityToolViewModel.selectCertificate(ownCertificate);
        Bundle bundle = new Bundle();
        bundle.putString("certificate_type", "OWN");
        NavigationHelper.navigate(NavHostFragment.findNavController(this), R.id.certificateDetailsFragment, bundle);
    }

    public void createOwnCertificate(View view) {
        NavigationHelper.navigate(NavHostFragment.findNavController(this), R.id.sctCreateCertificateFragment, null);
    }

    /** Opens the QR code / PEM share screen of the own certificate. */
    public void shareOwnCertificate(View view) {
        if (ownCertificate == null) {
            return;
        }
        securityToolViewModel.selectCertificate(ownCertificate);
        NavigationHelper.navigate(NavHostFragment.findNavController(this), R.id.sctShareCertificateFragment, null);
    }

    /** Opens the ASN.1 / PEM / JWK forms of the own certificate. */
    public void showOwnCertificateFormats(View view) {
        if (ownCertificate != null) {
            showFormats(ownCertificate);
        }
    }

    /** The renew sheet hands the changed certificate back under RESULT_UPDATE_CERTIFICATE. */
    public void renewOwnCertificate(View view) {
        // Shown on the parent fragment manager, the same one this screen's result listeners are
        // registered on, so the sheet's result can reach them.
        new BottomSheetUpdateCertificate().show(getParentFragmentManager(), "update_certificate");
    }

    public void changePassword(View view) {
        new PasswordDialogFragment().show(getParentFragmentManager(), "password");
    }

    public void deleteOwnCertificate(View view) {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.dialog_confirm_delete_certificate_own_title)
                .setMessage(R.string.dialog_confirm_delete_certificate_own_message)
                .setPositiveButton(R.string.dialog_delete, new SctCertificatesDeleteOwnConfirmedDialogClickListener(this))
                .setNegativeButton(R.string.dialog_cancel, new SctCertificatesDeleteOwnCancelDialogClickListener())
                .show();
    }

    /** Deleting the own certificate needs the same authentication as using it. */
    public void onDeleteOwnConfirmed(DialogInterface dialog, int which) {
        // Dismissed before either branch, so the confirm dialog is gone before the auth dialog
        // shows or the deletion runs.
        dialog.dismiss();
        if (ownCertificate == null) {
            return;
        }
        // A protected certificate waits for the auth dialog, whose result comes under
        // SCT_DELETE_OWN_CERTIFICATE; the deletion happens only if that result says
        // is_authenticated.
        if (ownCertificate.requiresAuthentication()) {
            AuthDialogFragment.Factory.showWithCertificate(RequestKey.SCT_DELETE_OWN_CERTIFICATE,
                    getParentFragmentManager(), new CertificatesBundleCallback(this), ownCertificate);
        } else {
            removeOwnCertificate();
        }
    }

    public void onDeleteAuthResult(String requestKey, Bundle result) {
        // A missing is_authenticated key reads as false, so a failed or cancelled authentication
        // deletes nothing.
        if (result.getBoolean("is_authenticated")) {
            removeOwnCertificate();
        }
    }

    private void removeOwnCertificate() {
        securityToolViewModel.deleteOwnCertificate();
        FirebaseAnalytics.getInstance(requireContext()).logEvent("sct_own_certificate_deleted", new Bundle());
        Snackbar.make(binding.getRoot(), R.string.snackbar_cert_deleted, Snackbar.LENGTH_SHORT).show();
    }

    /** Result of the create screen: a new own certificate whose key pair is still to be made. */
    public void onCreateCertificateResult(String requestKey, Bundle result) {
        // getSerializable returns null when the key is missing, so such a result is ignored. The
        // certificate is saved only once its key pair exists, in onKeyPairReady.
        Certificate certificate = (Certificate) result.getSerializable("certificate");
        if (certificate != null) {
            generateKeyPair(certificate);
        }
    }

    /** Result of the renew sheet: renewing makes a new key pair, so the user confirms first. */
    public void onUpdateCertificateResult(String requestKey, Bundle result) {
        Certificate certificate = (Certificate) result.getSerializable("certificate");
        if (certificate == null) {
            return;
        }
        // The sheet's certificate lives only in the OK listener until the user confirms; nothing
        // else keeps it.
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.dialog_confirm_update_certificate_title)
                .setMessage(R.string.dialog_confirm_update_certificate_message)
                .setPositiveButton(R.string.ok, new CertificatesDialogClickListener(this, certificate))
                .setNegativeButton(R.string.dialog_cancel, new CertificatesStaticDialogListener())
                .show();
    }

    public void onRenewConfirmed(Certificate certificate, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Authentication is checked on the certificate the sheet returned, not on the stored
        // ownCertificate.
        if (certificate.requiresAuthentication()) {
            AuthDialogFragment.Factory.showWithCertificate(RequestKey.SCT_UPDATE_OWN_CERTIFICATE,
                    getParentFragmentManager(), new CertificatesResultCallback(this, certificate), certificate);
        } else {
            renew(certificate);
        }
    }

    public void onRenewAuthResult(Certificate certificate, String requestKey, Bundle result) {
        // A missing is_authenticated key reads as false, so without authentication nothing is
        // renewed.
        if (result.getBoolean("is_authenticated")) {
            renew(certificate);
        }
    }

    /** A renewed certificate gets the next serial, and with it a new alias and key pair. */
    private void renew(Certificate certificate) {
        // Example: serial 4 becomes 5 and the alias is rebuilt from the common name and 5, so the
        // new key pair is stored under a new alias. dateCreated stays as it was.
        certificate.setSerial(certificate.getSerial() + 1);
        certificate.setAlias(Certificate.Companion.createAlias(certificate.getCommonName(), certificate.getSerial()));
        certificate.setDateUpdated(Calendar.getInstance().getTimeInMillis());
        generateKeyPair(certificate);
    }

    /**
     * Generates the key pair off the main thread, in the activity-scoped view model's scope so a
     * started generation is not cancelled by leaving this screen.
     */
    private void generateKeyPair(Certificate certificate) {
        // Disables the create and renew buttons for the run, so a second tap cannot start a
        // parallel generation.
        setGenerating(true);
        // Kotlin Ref holders carry the certificate and the result flag from the IO lambda to the
        // completion; created stays false unless createKeyPair returns true.
        Ref.ObjectRef<Certificate> session = new Ref.ObjectRef<>();
        session.element = certificate;
        Ref.BooleanRef created = new Ref.BooleanRef();
        SecurityToolViewModel viewModel = securityToolViewModel;
        Job job = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> {
                    created.element = viewModel.createKeyPair(certificate);
                    return Unit.INSTANCE;
                });
        // The completion handler runs once the job ends, whether it finished, failed or was
        // cancelled, on whatever thread that happens, with a null throwable on success.
        job.invokeOnCompletion(new CertificatesErrorHandler(this, session, created));
    }

    /** Completion of the generation, on any thread: the rest runs on the main thread. */
    public Unit onKeyPairJobCompleted(Ref.ObjectRef<Certificate> session, Ref.BooleanRef created, Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
            // Any failure, cancellation included, counts as not created, so the certificate is not
            // saved.
            created.element = false;
        }
        // Posted to the main looper because completion may run on an IO thread, while views, the
        // snackbar and the dialog must be used on the main thread.
        new Handler(Looper.getMainLooper()).post(new CertificatesTaskRunnable(this, session, created));
        return Unit.INSTANCE;
    }

    /** Stores a certificate whose key pair was made; the feedback needs this screen attached. */
    public void onKeyPairReady(Ref.ObjectRef<Certificate> session, Ref.BooleanRef created) {
        // Saved before the attach check, so a key pair made after the user left this screen still
        // gets its certificate stored.
        if (created.element) {
            securityToolViewModel.saveOwnCertificate(session.element);
        }
        // When this screen is detached or its view is gone, only the save above happens and no
        // feedback is shown.
        if (!isAdded() || getView() == null) {
            return;
        }
        setGenerating(false);
        if (created.element) {
            Snackbar.make(binding.getRoot(), R.string.snackbar_certificate_saved, Snackbar.LENGTH_SHORT).show();
        } else {
            new ErrorDialog(requireContext(), ErrorType.CERTIFICATE_RELATED).show();
        }
    }

    private void setGenerating(boolean generating) {
        binding.saveButton.setEnabled(!generating);
        binding.actionTwo.setEnabled(!generating);
        if (generating) {
            // While generating, this text replaces the certificate's validity;
            // setGenerating(false) restores it from ownCertificate, or clears it when there is
            // none.
            binding.statusText.setText(R.string.certificate_generating_key_pair);
        } else if (ownCertificate != null) {
            binding.statusText.setText(ownCertificate.isExpired() ? R.string.certificate_expired : R.string.certificate_valid);
        } else {
            binding.statusText.setText("");
        }
    }

    // Contacts' certificates _____________________________________________________________________

    public void addUserCertificate(View view) {
        NavigationHelper.navigate(NavHostFragment.findNavController(this), R.id.addUserCertificateToolFragment, null);
    }

    public void showSorting(View view) {
        new BottomSheetSortUserCertificates().show(getParentFragmentManager(), "sort_user_certificates");
    }

    public void deleteAllUserCertificates(View view) {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.dialog_confirm_delete_user_certificates_title)
                .setMessage(R.string.dialog_confirm_delete_user_certificates_message)
                .setPositiveButton(R.string.dialog_delete, new SctCertificatesDeleteAllConfirmedDialogClickListener(this))
                .setNegativeButton(R.string.dialog_cancel, new SctCertificatesDeleteAllCancelDialogClickListener())
                .show();
    }

    public void onDeleteAllConfirmed(DialogInterface dialog, int which) {
        securityToolViewModel.deleteAllUserCertificates();
        dialog.dismiss();
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public Unit applyUserCertificates(List<Certificate> certificates) {
        // A null list is taken as empty, which shows tagText and hides the delete-all button.
        userCertificates = certificates != null ? certificates : new ArrayList<>();
        showUserCertificates();
        return Unit.INSTANCE;
    }

    public Unit applySorting(Integer sorting) {
        // Null means newest on top, like 0 and any value other than 1 or 2, which all fall to the
        // default branch.
        this.sorting = sorting != null ? sorting : 0;
        showUserCertificates();
        return Unit.INSTANCE;
    }

    private void showUserCertificates() {
        // Sorted on a copy so the observer's list keeps its order. Collections.sort is stable, so
        // certificates with equal dates keep the view model's order.
        List<Certificate> sorted = new ArrayList<>(userCertificates);
        // Long.compare avoids the overflow that subtracting two millisecond timestamps could
        // cause.
        Comparator<Certificate> byDate = (a, b) -> Long.compare(a.getDateCreated(), b.getDateCreated());
        switch (sorting) {
            case 1:
                Collections.sort(sorted, byDate);
                break;
            case 2:
                // Case is ignored, so "alice" sorts before "Bob".
                Collections.sort(sorted, (a, b) -> a.getCommonName().compareToIgnoreCase(b.getCommonName()));
                break;
            default:
                // Example: certificates created at 100, 300 and 200 ms show as 300, 200, 100 here,
                // and as 100, 200, 300 with sorting 1.
                Collections.sort(sorted, Collections.reverseOrder(byDate));
                break;
        }
        adapter.submitList(sorted);
        binding.countText.setText(String.valueOf(sorted.size()));
        // tagText shows only when the list is empty, and the delete-all button shows only when it
        // is not.
        binding.tagText.setVisibility(sorted.isEmpty() ? View.VISIBLE : View.GONE);
        binding.previousButton.setVisibility(sorted.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** A contact's certificate opens its details. */
    @Override
    public void onCertificateClick(Certificate certificate) {
        Bundle bundle = new Bundle();
        bundle.putString("certificate_type", "USER");
        // A contact's certificate goes in the bundle, so Certificate must be Serializable,
        // together with the type "USER".
        bundle.putSerializable("certificate", certificate);
        NavigationHelper.navigate(NavHostFragment.findNavController(this), R.id.certificateDetailsFragment, bundle);
    }

    /** A long press shows the contact's certificate in its ASN.1 / PEM / JWK forms. */
    @Override
    public void onCertificateLongClick(Certificate certificate) {
        showFormats(certificate);
    }

    private void showFormats(Certificate certificate) {
        securityToolViewModel.selectCertificate(certificate);
        NavigationHelper.navigate(NavHostFragment.findNavController(this), R.id.sctCertificateFormatsFragment, null);
    }

    // Ads ________________________________________________________________________________________

    public Unit applyAdFreeState(Boolean adFree) {
        // TRUE hides the banner. False or null loads a new ad only while the ad view model says
        // ads are shown, and otherwise leaves the banner as it is.
        if (Boolean.TRUE.equals(adFree)) {
            binding.adView.setVisibility(View.GONE);
        } else if (adViewModel.isAdShown()) {
            binding.adView.loadAd(new AdRequest.Builder().build());
            binding.adView.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
