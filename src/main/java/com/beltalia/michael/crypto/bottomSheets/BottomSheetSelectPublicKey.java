/*
 * Lets the user pick a saved certificate from a horizontal list in a bottom sheet and hands it to
 * the host activity. Unlike the other sheets it extends BottomSheetDialogFragment directly, so
 * setupDialog applies the app's theme settings and the sheet background itself. The certificates
 * are loaded once, reversed, and the database closed before the adapter is built. A pick reaches
 * onCertificateChosen, which forwards it to CertificateSelectListener with the "fragment_id"
 * argument.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.adapters.CertificateListAdapter;
import com.beltalia.michael.crypto.models.CertificateData;
import com.beltalia.michael.crypto.models.DatabaseHelper;
import com.beltalia.michael.crypto.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class BottomSheetSelectPublicKey extends BottomSheetDialogFragment implements CertificateListAdapter.CertificateAdapterListener{

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;

    /**
     * Host activity cast in onAttach; it receives the chosen certificate and the "fragment_id"
     * argument.
     */
    private CertificateSelectListener listener;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(A(), R.layout.bottomsheet_select_public_key, null);

        // Styles the dialog from the application's primary and secondary theme settings, since
        // this class does not inherit styling from BaseBottomSheet.
        AppUtils.applyDialogStyle(C(), dialog,InitApplication.getInstance().getThemeSetting(),InitApplication.getInstance().getSecondaryThemeSetting());

        recyclerView = contentView.findViewById(R.id.recycler_view);

        DatabaseHelper certificateDatabase = new DatabaseHelper(C());

        ArrayList<CertificateData> certificateDataArrayList = certificateDatabase.getCertificates();
        // Reverses the loaded list in place; the database is closed right after because the list
        // already holds every certificate needed.
        Collections.reverse(certificateDataArrayList);

        certificateDatabase.close();

        // With no certificates the selection hint is hidden and the "no contact" note shown; the
        // recycler then gets no adapter or layout manager.
        if (certificateDataArrayList.size() == 0) {
            TextView noteSelectCertificate = contentView.findViewById(R.id.note_select_certificate);
            noteSelectCertificate.setVisibility(View.GONE);

            TextView noteNoContact = contentView.findViewById(R.id.note_no_contact);
            noteNoContact.setVisibility(View.VISIBLE);
        } else {
            adapter = new CertificateListAdapter(C(), certificateDataArrayList, this);


            // Certificates are laid out in one horizontal row without reversed layout.
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(C(), LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean f() {
                    return true;
                }

                @Override
                public boolean g() {
                    return false;
                }
            };

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setAdapter(adapter);
        }


        dialog.setContentView(contentView);

        // design_bottom_sheet is the Material dialog's sheet container; it exists only after
        // setContentView, which is why the background is set here.
        FrameLayout bottomSheet = (FrameLayout) dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.drawable.background_bottomsheet);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
    }

    @Override
    public void onCertificateChosen(CertificateData certificateData) {
        // "fragment_id" is read at pick time, not at creation, and passed to the host with the
        // certificate before k() is called.
        listener.onCertificateChosen(certificateData, x().getString("fragment_id"));
        k();
    }

    @Override
    public void T() {
        super.T();
    }

    /**
     * Throws a ClassCastException when the host activity does not implement
     * CertificateSelectListener.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            listener = (CertificateSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement NoticeDialogListener");
        }
    }

    public interface CertificateSelectListener {
        void onCertificateChosen(CertificateData certificateData, String fragmentId);
    }
}
