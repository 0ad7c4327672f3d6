/*
 * Lists the stored certificate contacts and drives the actions on them. onCreateView loads all
 * contacts from Database into a list that backs a CertContactsAdapter, or shows a note instead
 * when the list is empty. It also wires the activity-owned bottom sheet buttons for adding a
 * certificate by QR scan or by text input. The adapter calls back through
 * CertContactsAdapter.OnClickListener to open the delete dialog, the validity dialog or the key
 * exchange screen. deleteContact removes a row from the database, the list and the adapter
 * together. Because the bottom sheet belongs to the activity, the lifecycle methods show it only
 * while this fragment is resumed.
 */
package com.beltalia.michael.cryptotools.sct;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.CertificateContact;
import com.beltalia.michael.cryptotools.data.Database;
import com.beltalia.michael.cryptotools.support.CertContactsAdapter;
import com.beltalia.michael.cryptotools.userInteraction.CertificateValidityDialog;

import java.util.ArrayList;
import java.util.Date;

public class SctAuthContactsFragment extends Fragment implements CertContactsAdapter.OnClickListener {

    /**
     * Request code that onRequestPermissionsResult matches to tell the camera request apart from
     * others.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 1;

    private OnFragmentInteractionListener mListener;
    private RecyclerView recyclerView;
    /**
     * Created only when the database returned at least one contact. It must be changed in step
     * with contacts, so that adapter positions match list indexes.
     */
    private RecyclerView.Adapter adapter;
    /**
     * The same list instance is handed to the adapter, so removals made here are what the adapter
     * sees after the notify calls.
     */
    private ArrayList<CertificateContact> contacts;
    private Database db;
    private TextView noteNoContacts;
    private BottomSheetBehavior bottomSheetBehavior;
    private ImageButton checkQrCode;
    private ImageButton checkText;
    private LinearLayout bottomSheetAddCertificate;

    public SctAuthContactsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sct_auth_contacts, container, false);
        getActivity().setTitle(getString(R.string.title_sct_contacts));

        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);

        // The bottom sheet lives in the activity layout, not in this fragment's view, hence
        // getActivity().findViewById. Its callback does nothing.
        final View bottomSheet = getActivity().findViewById(R.id.bottomSheetAddCert);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        //the bottom sheet belongs to the activity layout
        bottomSheetAddCertificate = (LinearLayout) getActivity().findViewById(R.id.bottomSheetAddCert);
        bottomSheetAddCertificate.setVisibility(View.VISIBLE);


        /*
        adding SCT (Digital Cert) Snackbar
         */
        boolean isNewContact = getArguments().getBoolean("newContact", false);
        // A confirmation snackbar appears on the activity's co_layout only when the caller passes
        // newContact as true; the default is false.
        if (isNewContact) {
            Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.snackbar_cert_contact_added), Snackbar.LENGTH_SHORT).show();
        }
        /*
        setting up RecyclerView display
         */
        noteNoContacts = (TextView) v.findViewById(R.id.note);
        db = new Database(getActivity());
        contacts = db.getAllContacts();
        // With no contacts, the RecyclerView gets neither a layout manager nor an adapter, and the
        // adapter field stays null.
        if (contacts.size() == 0) {
            noteNoContacts.setVisibility(View.VISIBLE);
        } else {

            recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
            // Vertical scrolling is turned off in both the list and its layout manager, so the
            // list lays out all rows and scrolls with the surrounding layout instead of on its
            // own.
            recyclerView.setNestedScrollingEnabled(false);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            adapter = new CertContactsAdapter(getActivity(), contacts, this);
            recyclerView.setAdapter(adapter);
        }

        checkQrCode = (ImageButton) getActivity().findViewById(R.id.check_qr_code);
        checkText = (ImageButton) getActivity().findViewById(R.id.check_text);

        checkQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On API 23 and above, a missing camera permission triggers a runtime request. The
                // request is asynchronous, so the check just below still fails, and the scan waits
                // for a granted result in onRequestPermissionsResult. Below API 23,
                // haveCameraPermission is already true and the scan starts at once.
                if (!haveCameraPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getActivity().requestPermissions(new String[]{android.Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
                }

                if (haveCameraPermission()) {
                    mListener.scanQrCode();
                }
            }
        });


        checkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps in the text input screen and adds it to the back stack, so Back returns to
                // this list.
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(
                                R.animator.fragment_slide_left_enter,
                                R.animator.fragment_slide_left_exit)
                        .replace(R.id.fragment, new SctAuthInputForCheckCertFragment())
                        .addToBackStack(SctAuthInputForCheckCertFragment.class.getSimpleName())
                        .commit();
            }
        });


        // Logs one usage entry each time the view is created.
        mListener.logSctUsage("Kontakte anzeigen");

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hidden on pause and shown on resume, so the shared bottom sheet is visible only while
        // this fragment is in front; onStop hides it again.
        bottomSheetAddCertificate.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        bottomSheetAddCertificate.setVisibility(View.VISIBLE);

    }

    @Override
    public void onStop() {
        super.onStop();

        bottomSheetAddCertificate.setVisibility(View.GONE);//the bottom sheet belongs to the activity, so hide it again when leaving
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CAMERA: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mListener.scanQrCode();
                }
                return;
            }
        }
    }

    private boolean haveCameraPermission() {
        // Before API 23, permissions are granted at install time, so the runtime check is skipped.
        return Build.VERSION.SDK_INT < 23 || getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void openDeleteDialog(int pos, long id) {
        // The caller tag, row position and database id travel with the dialog in its arguments.
        SctAuthConfirmDeleteCertificateDialog dialog = new SctAuthConfirmDeleteCertificateDialog();

        Bundle b = new Bundle();
        b.putString("caller", "contact");
        b.putInt("pos", pos);
        b.putLong("id", id);
        dialog.setArguments(b);

        dialog.show(getFragmentManager(), "delete");
    }

    /**
     * Deletes by database id but removes from the list by adapter position, so both must refer to
     * the same contact. For example, with contacts A, B, C and B at position 1, B is removed from
     * the database and the list becomes A, C. Rows from position 1 on are then rebound, so C shows
     * at its new position. The empty-list note appears once the last contact is gone.
     */
    public void deleteContact(int pos, long id) {
        db.deleteContact(id);
        contacts.remove(pos);
        adapter.notifyItemRemoved(pos);
        adapter.notifyItemRangeChanged(pos, contacts.size());

        mListener.logSctUsage("Kontakt löschen");

        Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.snackbar_cert_deleted), Snackbar.LENGTH_SHORT).show();

        if (contacts.size() == 0) {
            noteNoContacts.setVisibility(View.VISIBLE);
        }
    }

    public void refreshContacts(CertificateContact contact) {
        // Notifies an insert at the index equal to the current list size, then rebinds every row.
        // The contacts list itself is not changed here.
        adapter.notifyItemInserted(contacts.size());
        adapter.notifyItemRangeChanged(0, contacts.size());
    }

    @Override
    public void goToKeyExchange(CertificateContact c) {

        Bundle b = new Bundle();
        // The key exchange screen receives the contact and a redirect flag through its arguments.
        // Its back stack entry is named after its class.
        b.putBoolean("redirect", true);
        b.putSerializable("contact", c);

        Fragment sctKeyEx = new SctKeyExchangeSenderFragment();
        sctKeyEx.setArguments(b);

        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.animator.fragment_slide_left_enter,
                        R.animator.fragment_slide_left_exit)
                .replace(R.id.fragment, sctKeyEx)
                .addToBackStack(SctKeyExchangeSenderFragment.class.getSimpleName())
                .commit();

        mListener.logSctUsage("Schlüsselaustausch starten (Contacts)");
    }

    @Override
    public void openDialog(CertificateContact c) {
        Bundle b = new Bundle();
        // The validity bounds, in epoch milliseconds, are turned into Date.toString text first, so
        // the dialog receives ready-made strings.
        b.putString("notBefore", new Date(c.getnBefore()).toString());
        b.putString("notAfter", new Date(c.getnAfter()).toString());

        CertificateValidityDialog dialog = new CertificateValidityDialog();
        dialog.setArguments(b);
        dialog.show(getFragmentManager(), "cert_validity");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // An activity that does not implement the interface is rejected at attach time, before
            // any handler can call mListener.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }


    /**
     * Host callbacks. scanQrCode is called only once camera permission is available, and
     * logSctUsage receives a short message for each user action.
     */
    public interface OnFragmentInteractionListener {
        void scanQrCode();

        void logSctUsage(String message);

        boolean isLoggingEnabled();
    }
}
