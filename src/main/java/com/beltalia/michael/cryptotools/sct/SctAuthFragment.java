/*
 * Shows and manages one user certificate. Its RSA key pair lives in the Android keystore, and its
 * subject fields and alias sit in the database row with id 1. When the view is created, the
 * database decides the state: with no rows a note appears and the shared floating button opens the
 * creation dialog; otherwise the certificate is read from the keystore by the stored alias, the
 * card is filled, and the button shares it. Creation runs through CreateCertTask, which calls
 * createUserCertificate off the UI thread and reloads the card after a delay. Deletion removes
 * both the keystore entry and the row. The host activity must implement
 * OnFragmentInteractionListener, cast in onAttach, for settings, logging, authentication and
 * drawer updates.
 */
package com.beltalia.michael.cryptotools.sct;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.security.KeyPairGeneratorSpec;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.CertificateData;
import com.beltalia.michael.cryptotools.data.Database;
import com.beltalia.michael.cryptotools.result.ResultSimple;
import com.beltalia.michael.cryptotools.userInteraction.AboutCertificateDialog;

import java.io.IOException;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;

import javax.security.auth.x500.X500Principal;

import org.spongycastle.util.io.pem.PemObject;
import org.spongycastle.util.io.pem.PemObjectGenerator;
import org.spongycastle.util.io.pem.PemWriter;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link SctAuthFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class SctAuthFragment extends Fragment {

    /**
     * Keystore alias of a separate app certificate, read only by setAppCert.
     */
    private static final String APP_CERT_ALIAS = "CryptoCert";
    /**
     * Milliseconds that onPostExecute waits before refreshing the card and dismissing the progress
     * dialog.
     */
    private static final int DELAY = 1000;
    TextView commonName;
    TextView organization;
    TextView country;
    TextView locality;
    TextView privateKey;
    TextView publicKey;
    TextView serial;
    TextView signature;
    TextView noteNoCert;
    CardView cardViewUserCert;
    FloatingActionButton fab;
    ImageButton delete;
    ImageButton moreCertData;
    Button asn1;
    private OnFragmentInteractionListener mListener;
    private CreateCertTask createCertTask = null;
    LinearLayout layoutMoreCertData;
    /**
     * Each flag records whether its text view currently shows all lines; a click flips the flag
     * together with setSingleLine.
     */
    private boolean publickeyToggle = false;
    private boolean signatureToggle = false;
    private boolean certDataToggle = false;
    Database db;
    /**
     * Filled by setUserCertificate and handed to AboutCertificateDialog as its arguments; it stays
     * null until a certificate has been loaded.
     */
    private Bundle dialogArgs;
    /**
     * Last certificate read from the keystore by setUserCertificate; goToAsn1 turns it into PEM
     * and text form.
     */
    X509Certificate x509Certificate;
    /**
     * Subject fields, key, signature and validity built by setCertificateData and passed to the
     * result screen when sharing.
     */
    CertificateData certificateData;

    public SctAuthFragment() {
        // Required empty public constructor
    }

    /**
     * Besides inflating its own layout, this looks up the scroll view, app bar and floating button
     * in the host activity, so those ids must exist in the activity layout.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstaneState) {
        //        Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_sct_auth, container, false);
        getActivity().setTitle(getString(R.string.title_sct_auth));
        NestedScrollView scrollView = ((NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view));
        scrollView.setNestedScrollingEnabled(true);
        AppBarLayout appBarLayout = ((AppBarLayout) getActivity().findViewById(R.id.appbar));
        appBarLayout.setExpanded(true, true);
        // One Database per view creation; every later read and write of the certificate row goes
        // through it.
        db = new Database(getActivity());
        //GUI elements
        fab = ((FloatingActionButton) getActivity().findViewById(R.id.fab_simple));
        // The floating button belongs to the activity, so this fragment makes it visible and later
        // rebinds its icon and click action.
        fab.setVisibility(View.VISIBLE);
        commonName = ((TextView) v.findViewById(R.id.cert_cn));
        organization = ((TextView) v.findViewById(R.id.cert_o));
        country = ((TextView) v.findViewById(R.id.cert_c));
        locality = ((TextView) v.findViewById(R.id.cert_l));
        publicKey = ((TextView) v.findViewById(R.id.cert_public_key));
        signature = ((TextView) v.findViewById(R.id.cert_signature));
        // Tapping expands the long Base64 key to all lines and tapping again collapses it to one.
        publicKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!publickeyToggle) {
                    publicKey.setSingleLine(false);
                    publickeyToggle = true;
                } else {
                    publicKey.setSingleLine(true);
                    publickeyToggle = false;
                }

            }
        });
        // The clip takes the view's full text, so the whole key is copied even while the view
        // shows a single line.
        publicKey.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.public_key), publicKey.getText().toString());
                clipboard.setPrimaryClip(clip);
                Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.snackbar_public_key_copied), Snackbar.LENGTH_SHORT).show();
                return true;
            }
        });
        signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!signatureToggle) {
                    signature.setSingleLine(false);
                    signatureToggle = true;
                } else {
                    signature.setSingleLine(true);
                    signatureToggle = false;
                }
            }
        });
        signature.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.signature), signature.getText().toString());
                clipboard.setPrimaryClip(clip);
                Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.snackbar_signature_copied), Snackbar.LENGTH_SHORT).show();
                return true;
            }
        });
        noteNoCert = ((TextView) v.findViewById(R.id.note_add));
        layoutMoreCertData = ((LinearLayout) v.findViewById(R.id.layout_more_cert_data));
        cardViewUserCert = ((CardView) v.findViewById(R.id.cardview_user_cert));
        delete = ((ImageButton) v.findViewById(R.id.button_delete));
        // The click only asks the host to authenticate the user; the keystore and database removal
        // is done in deleteUserCertificate.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.authenticateUserForDeleteCertificate();
            }
        });
        moreCertData = ((ImageButton) v.findViewById(R.id.button_details));
        moreCertData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAboutCertificateDialog();
            }
        });
        asn1 = ((Button) v.findViewById(R.id.button_asn1));
        asn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAsn1();
            }
        });
        // The ASN.1 button is made visible and enabled only from API 24 on; below that it keeps
        // the state set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            asn1.setVisibility(View.VISIBLE);
            asn1.setEnabled(true);
        }
        // A keystore or database exception is printed, and the view is returned with neither the
        // note nor the certificate state applied.
        try {
            if (noCertificate()) {
                noteNoCert.setVisibility(View.VISIBLE);
                setFabAddAction();
            } else {
                setUserCertificate();
                setFabShareAction();
            }
        } catch (CertificateException | NoSuchAlgorithmException | IOException | KeyStoreException e) {
            e.printStackTrace();
        }

        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        return v;
    }

    /**
     * Reads the dialog values under keys cn, o, c and l, and runs on the background thread of
     * CreateCertTask. The serial is fixed at 1, so the alias is the common name plus "-1", for
     * example "Test" gives "Test-1". After the key is generated, the serial and alias are added to
     * the same Bundle and stored as the database row.
     */
    public void createUserCertificate(Bundle args) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        BigInteger serial = BigInteger.valueOf(1);
        String alias = args.getString("cn") + "-" + serial;
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // Validity runs from now until the same day and time two calendar years later.
        end.add(Calendar.YEAR, 2);
        KeyPairGenerator kpg = null;
        // Initialize a KeyPair generator using the the intended algorithm (in this example, RSA and the KeyStore.
        // This example uses the AndroidKeyStore.
        try {
            // With the AndroidKeyStore provider, the generated private key stays inside the
            // keystore under the spec alias, together with a self-signed certificate.
            kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            e.printStackTrace();
        }
        //Create a KeyPair and self sign a certificate using the selected signature algorithm, storing them in the KeyStore.
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(getActivity())
                .setAlias(alias)
                .setSubject(new X500Principal(String.format("CN=%s, O=%s, C=%s, L=%s",
                        escapeDnValue(args.getString("cn")),
                        escapeDnValue(args.getString("o")),
                        escapeDnValue(args.getString("c")),
                        escapeDnValue(args.getString("l")))))
                .setSerialNumber(serial)
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .setKeySize(2048)
                .build();
        try {
            kpg.initialize(spec);
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        // The returned pair is not kept, because later reads fetch the certificate from the
        // keystore by alias.
        kpg.generateKeyPair();
        // The host's security settings are switched on once a certificate exists;
        // deleteUserCertificate switches them off again.
        mListener.setSecuritySettings(true);
        mListener.logSctUsage("Zertifikat erstellen");
        // Storing serial and alias in the row lets setUserCertificate and deleteUserCertificate
        // find the keystore entry from the database.
        args.putInt("serial", serial.intValue());
        args.putString("alias", alias);
        db.createUserCert(args);
    }

    /**
     * Backslash-escapes characters that are special in an X.500 name string, so user text cannot
     * add or split attributes. A null value stays null. For example, "Smith, Co" becomes "Smith\,
     * Co" and " x " becomes "\ x\ ".
     */
    private static String escapeDnValue(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            // The characters , + " \ < > ; = are escaped anywhere; '#' or a space only as the
            // first character; a space only as the last. A single space matches both positions but
            // gets one backslash.
            if (",+\"\\<>;=".indexOf(ch) >= 0 || (i == 0 && (ch == '#' || ch == ' '))
                    || (i == value.length() - 1 && ch == ' ')) {
                sb.append('\\');
            }
            sb.append(ch);
        }
        return sb.toString();
    }

    /**
     * Always works on database row 1. It reads the alias from the row, deletes the keystore entry
     * and the row, then checks containsAlias before switching the UI back to the no-certificate
     * state. If the alias is still present, only an error toast is shown.
     */
    public void deleteUserCertificate() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        // An AndroidKeyStore instance must be loaded, with null parameters, before any entry can
        // be read or deleted.
        ks.load(null);
        Bundle b = db.getUserCertById(1L);
        String alias = b.getString("alias");
        ks.deleteEntry(alias);
        db.deleteUserCert(1L);
        // Success is judged by the keystore, not the database, because the row is already gone at
        // this point.
        if (!ks.containsAlias(alias)) {
            cardViewUserCert.setVisibility(View.GONE);
            noteNoCert.setVisibility(View.VISIBLE);
            setFabAddAction();
            mListener.disableCertInNavDrawerHeader();
            mListener.setSecuritySettings(false);
            // Deletion is logged only when the host reports logging as enabled.
            if (mListener.isLoggingEnabled()) {
                mListener.logSctUsage("Zertifikat l\u00f6schen");
            }
            Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.snackbar_cert_deleted), Snackbar.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only delegates to setAppCert, passing its checked exceptions on.
     */
    private void createAppCertifcate() throws NoSuchProviderException, NoSuchAlgorithmException, IOException, InvalidAlgorithmParameterException, CertificateException, KeyStoreException, UnrecoverableEntryException {
        setAppCert();
    }

    /**
     * Returns true when the database holds no certificate rows; the keystore is loaded but its
     * contents are not part of the answer.
     */
    private boolean noCertificate() throws CertificateException, NoSuchAlgorithmException, IOException, KeyStoreException {
        boolean noCert;
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        ArrayList<Bundle> userCerts = db.getAllUserCerts();
        noCert = userCerts.size() == 0;
        return noCert;
    }

    /**
     * Sends the data built by setCertificateData to the result screen under key
     * "icon_certificate", with a sender tag. This action is bound to the button only after
     * setUserCertificate has run.
     */
    private void goToQr() {
        mListener.logSctUsage("Zertfikat teilen");
        Intent i = new Intent(getActivity(), ResultSimple.class);
        i.putExtra("icon_certificate", certificateData);
        i.putExtra("sender", "SCT_AUTH_QR");
        startActivityForResult(i, ResultSimple.ID);
    }

    /**
     * If PEM conversion fails, pemData stays empty and the screen still opens with the text form.
     * The certificate is read from the field set by setUserCertificate, and 125 is the request
     * code.
     */
    private void goToAsn1() {
        String pemData = "";
        try {
            pemData = getPemOfCertificate(x509Certificate);
        } catch (CertificateEncodingException | IOException e) {
            e.printStackTrace();
        }
        mListener.logSctUsage("Zertifikat Darstellungen ansehen");
        Intent i = new Intent(getActivity(), SctAuthCertRepresentationsActivity.class);
        i.putExtra("asn1", x509Certificate.toString());
        i.putExtra("pem", pemData);
        i.putExtra("sender", "SCT_AUTH_ASN1");
        startActivityForResult(i, 125);
    }

    /**
     * Starts certificate creation with the values from the create dialog; the work and the UI
     * refresh happen in CreateCertTask.
     */
    public void retrieveCertificateData(Bundle args) {
        createCertTask = new CreateCertTask();
        createCertTask.execute(args);
    }

    /**
     * Wraps the DER bytes from getEncoded in a CERTIFICATE PEM block. Closing the PemWriter at the
     * end of the try block flushes it into sw before the text is read.
     */
    private String getPemOfCertificate(X509Certificate certificate) throws CertificateEncodingException, IOException {
        StringWriter sw = new StringWriter();
        PemObjectGenerator pemObject = new PemObject("CERTIFICATE", certificate.getEncoded());
        try (
                PemWriter pw = new PemWriter(sw)
        ) {
            pw.writeObject(pemObject);

        }
        return sw.toString();
    }

    /**
     * Uses the Activity form of onAttach and fails early with a ClassCastException if the host
     * does not implement the listener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Takes alias and subject strings from database row 1 and the certificate from the keystore.
     * If the keystore has no certificate under that alias, it returns and leaves every view
     * unchanged. Key and signature are shown as unpadded Base64 with no line breaks so they fit a
     * single-line view.
     */
    private void setUserCertificate() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        Bundle args;
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        args = db.getUserCertById(1L);
        x509Certificate = (X509Certificate) ks.getCertificate(args.getString("alias"));
        if (x509Certificate == null) {
            return;
        }
        if (x509Certificate != null) {
            publicKey.setText(Base64.encodeToString(x509Certificate.getPublicKey().getEncoded(), Base64.NO_PADDING | Base64.NO_WRAP));
            signature.setText(Base64.encodeToString(x509Certificate.getSignature(), Base64.NO_PADDING | Base64.NO_WRAP));
        }
        // These keys are what AboutCertificateDialog reads; the key size comes from a string
        // resource, not from the key itself.
        dialogArgs = new Bundle();
        dialogArgs.putString("type", x509Certificate.getType());
        dialogArgs.putString("version", String.valueOf(x509Certificate.getVersion()));
        dialogArgs.putString("serial", String.valueOf(x509Certificate.getSerialNumber()));
        dialogArgs.putString("notBefore", x509Certificate.getNotBefore().toString());
        dialogArgs.putString("notAfter", x509Certificate.getNotAfter().toString());
        dialogArgs.putString("sigAlg", x509Certificate.getSigAlgName());
        dialogArgs.putString("keySize", getString(R.string.cert_key_size));
        // Subject fields are shown from the database row rather than parsed out of the
        // certificate.
        commonName.setText(args.getString("cn"));
        organization.setText(args.getString("o"));
        country.setText(args.getString("c"));
        locality.setText(args.getString("l"));

        setCertificateData(args, x509Certificate);
        noteNoCert.setVisibility(View.GONE);
        cardViewUserCert.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the on-screen text, key and signature here use default Base64, padded and split into
     * lines; validity dates are stored as epoch milliseconds.
     */
    private void setCertificateData(Bundle args, X509Certificate x509Certificate) {
        certificateData = new CertificateData();
        certificateData.setCn(args.getString("cn"));
        certificateData.setO(args.getString("o"));
        certificateData.setC(args.getString("c"));
        certificateData.setL(args.getString("l"));
        certificateData.setKey(Base64.encodeToString(x509Certificate.getPublicKey().getEncoded(), Base64.DEFAULT));
        certificateData.setSig(Base64.encodeToString(x509Certificate.getSignature(), Base64.DEFAULT));
        certificateData.setnBefore(x509Certificate.getNotBefore().getTime());
        certificateData.setnAfter(x509Certificate.getNotAfter().getTime());
    }

    /**
     * Puts the button into its certificate-present state, where a tap shares the certificate.
     */
    private void setFabShareAction() {
        fab.setImageResource(R.drawable.ic_share_white_24dp);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToQr();
            }
        });
    }

    /**
     * Puts the button into its no-certificate state, where a tap opens the creation dialog.
     */
    private void setFabAddAction() {
        fab.setImageResource(R.drawable.ic_add_white_24dp);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCreateCertDialog();
            }
        });
    }

    /**
     * Reads the private key entry under APP_CERT_ALIAS with no protection parameter, then writes
     * its serial, public key, full text and signature into the text views.
     */
    private void setAppCert() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException, UnrecoverableEntryException {
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        KeyStore.Entry entry = ks.getEntry(APP_CERT_ALIAS, null);
        KeyStore.PrivateKeyEntry pkEntry = ((KeyStore.PrivateKeyEntry) entry);
        PrivateKey privateKey = pkEntry.getPrivateKey();
        Certificate cert = ks.getCertificate(APP_CERT_ALIAS);
        X509Certificate x509Certificate = ((X509Certificate) cert);
            Principal subjectDN = x509Certificate.getSubjectX500Principal();
            serial.setText(String.valueOf(x509Certificate.getSerialNumber()));
            publicKey.setText(Base64.encodeToString(cert.getPublicKey().getEncoded(), Base64.DEFAULT));
            this.privateKey.setText(cert.toString());
            signature.setText(Base64.encodeToString(x509Certificate.getSignature(), Base64.DEFAULT));
    }

    /**
     * The dialog is added as a fragment over android.R.id.content and put on the back stack, so
     * Back removes it.
     */
    private void openCreateCertDialog() {
        FragmentManager fm = getFragmentManager();
        SctAuthCreateCertificateDialog dialog = new SctAuthCreateCertificateDialog();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit).
                add(android.R.id.content, dialog).
                addToBackStack(null).
                commit();
    }

    /**
     * Shows whatever setUserCertificate last put in dialogArgs.
     */
    private void openAboutCertificateDialog() {
        AboutCertificateDialog dialog = new AboutCertificateDialog();
        dialog.setArguments(dialogArgs);
        dialog.show(getFragmentManager(), "about_cert");
    }

    /**
     * Works on items already inflated by the activity: analysis and favorite are hidden and
     * disabled, while contacts and info stay visible, with info using the help icon.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem analysis = menu.findItem(R.id.action_analysis);
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        MenuItem contacts = menu.findItem(R.id.action_contacts);
        analysis.setEnabled(false).setVisible(false);
        favorite.setEnabled(false).setVisible(false);
        contacts.setEnabled(true).setVisible(true);
        MenuItem info = menu.findItem(R.id.action_info);
        info.setEnabled(true).setVisible(true);
        info.setIcon(getResources().getDrawable(R.drawable.ic_help_white_24dp));
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Callbacks this fragment needs from its host; setCertInNavDrawerHeader may throw keystore
     * errors because it reads the certificate.
     */
    public interface OnFragmentInteractionListener {
        void setSecuritySettings(boolean b);

        void authenticateUserForDeleteCertificate();

        void setCertInNavDrawerHeader() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException;

        void disableCertInNavDrawerHeader();

        void logSctUsage(String change);

        boolean isLoggingEnabled();
    }

    /**
     * onPreExecute shows a non-cancelable progress dialog on the UI thread, doInBackground creates
     * the key and row, and onPostExecute refreshes the UI. The result list carries no data.
     */
    private class CreateCertTask extends AsyncTask<Bundle, Integer, ArrayList<String>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(getActivity(), R.style.DialogStyle_Progress);
            pd.setMessage(getString(R.string.cert_is_created));
            pd.setCancelable(false);
            pd.show();
        }

        /**
         * Set in onPreExecute and closed in the delayed runnable of onPostExecute.
         */
        ProgressDialog pd;

        @Override
        protected ArrayList<String> doInBackground(Bundle... params) {
            try {
                createUserCertificate(params[0]);
            } catch (CertificateException | NoSuchAlgorithmException | IOException | KeyStoreException e) {
                // A failure is only printed; onPostExecute still runs and then finds no
                // certificate to show.
                e.printStackTrace();
            }
            // Always empty; onPostExecute ignores its argument.
            return new ArrayList<>();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            pd.setProgress(values[0]);
        }

        /**
         * Waits DELAY milliseconds before acting. If the fragment has left its activity by then,
         * the dialog is only dismissed, and only while its window is still attached. Otherwise the
         * card is reloaded, the drawer header updated, the button switched to share, a snackbar
         * shown and the dialog closed.
         */
        @Override
        protected void onPostExecute(ArrayList<String> strings) {
            super.onPostExecute(strings);
            if (pd != null) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // Prevents touching views or getString after the fragment is detached
                        // during the delay.
                        if (getActivity() == null) {
                            if (pd.getWindow().getDecorView().getWindowToken() != null) {
                                pd.dismiss();
                            }
                            return;
                        }
                        try {
                            setUserCertificate();
                            mListener.setCertInNavDrawerHeader();
                        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {

                            e.printStackTrace();
                        }
                        setFabShareAction();
                        Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.snackbar_cert_created), Snackbar.LENGTH_SHORT).show();
                        pd.dismiss();
                    }
                }, DELAY);
            }
        }

        /**
         * Cancellation does nothing here, so the delayed runnable in onPostExecute is the only
         * place pd is dismissed.
         */
        @Override
        protected void onCancelled(ArrayList<String> strings) {

        }
    }
}
