/*
 * Takes a PEM certificate typed into a text field, parses it into an X509Certificate and fills
 * result views with the certificate's text form, its Base64 public key and signature, and the
 * subject's common name, organization, country and locality. The proceed button drives the flow.
 * decodeCertificate reads the PEM block and parses its DER content. The subject X500Principal
 * string is then cut apart by the get* helpers with plain index searches, and showResult reveals
 * the result layouts. Parse failures show a toast through handleError instead of results.
 * Long-clicks copy values, taps expand them, and the options menu adds or removes this screen as a
 * favorite through the host activity.
 */
package com.beltalia.michael.cryptotools.functions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.CertificateData;
import com.beltalia.michael.cryptotools.data.Favorite;
import com.beltalia.michael.cryptotools.sct.SctAuthCheckCertFragment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

import org.spongycastle.asn1.ASN1InputStream;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.util.io.pem.PemObject;
import org.spongycastle.util.io.pem.PemReader;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link DecodePemCertificateFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class DecodePemCertificateFragment extends Fragment {

    /**
     * Host activity cast in onAttach; used only for favorite lookups and changes.
     */
    private OnFragmentInteractionListener mListener;

    LinearLayout layoutDetails;
    LinearLayout layoutAsn1;

    ImageButton clear;

    EditText input;

    TextInputLayout inputLayoutCert;

    Button proceed;

    TextView asn1;

    TextView commonName;
    TextView organization;
    TextView country;
    TextView locality;
    TextView publicKey;
    TextView signature;
    TextView serial;
    TextView type;
    TextView keySize;
    TextView sigAlg;
    TextView notBefore;
    TextView notAfter;
    TextView version;

    /**
     * Expansion state for the public key view: false means the next tap shows all lines, true
     * means the next tap folds it back to one line.
     */
    private boolean publickeyToggle = false;
    /**
     * Same expansion state as publickeyToggle, for the signature view.
     */
    private boolean signatureToggle = false;

    private static final String REGEX_BASE64 = "^[a-zA-Z0-9+/\\r\\n]+" ;


    public DecodePemCertificateFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_decode_pem_certificate, container, false);

        // The title, scroll view and app bar live in the host activity, so these lookups need the
        // activity's layout to hold these ids.
        getActivity().setTitle(getString(R.string.title_decode_pem_certificate));

        NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);

        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        // Expands the app bar with animation each time this screen's view is created.
        appBarLayout.setExpanded(true, true);

        //LinearLayouts of Result
        layoutDetails = (LinearLayout) v.findViewById(R.id.layout_cert_details);
        layoutAsn1 =  (LinearLayout) v.findViewById(R.id.layout_asn1);

        asn1 = (TextView) v.findViewById(R.id.asn1);
        commonName = (TextView) v.findViewById(R.id.cert_cn);
        organization = (TextView) v.findViewById(R.id.cert_o);
        country = (TextView) v.findViewById(R.id.cert_c);
        locality = (TextView) v.findViewById(R.id.cert_l);
        publicKey =  (TextView) v.findViewById(R.id.cert_public_key) ;
        signature = (TextView) v.findViewById(R.id.cert_signature);

        input = (EditText) v.findViewById(R.id.input_cert);
        inputLayoutCert = (TextInputLayout) v.findViewById(R.id.input_layout_cert);

        proceed = (Button) v.findViewById(R.id.button_proceed);
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field makes the button do nothing; old results stay as they are.
                if (!input.getText().toString().isEmpty()){
                    hideKeyboard();
                    // Drops focus so the keyboard stays hidden; inputTouchListener makes the field
                    // focusable again on the next touch.
                    input.setFocusable(false);
                    final String pem = input.getText().toString();
                    try {
                        final X509Certificate x509Certificate = decodeCertificate(pem);

                        // Null means decodeCertificate already showed the error toast; the result
                        // views keep their earlier contents and visibility.
                        if (x509Certificate != null) {

                            // Its string form, e.g. "CN=host, O=Org, C=US", is the input for all
                            // four subject parsers below.
                            X500Principal x500Principal = x509Certificate.getSubjectX500Principal();
                            // The ASN.1 view shows the certificate's toString text, which is all
                            // getAsn1 returns.
                            asn1.setText(getAsn1(x509Certificate));
                            // Copies the RSA modulus cut out of the certificate's text form, not
                            // the displayed ASN.1 text. extractModulus gives an empty string if that
                            // text lacks "Modulus" or "Exponent".
                            asn1.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    // Whitespace is removed first because extractModulus searches
                                    // for "Modulus" and "Exponent" in one unbroken string.
                                    ClipData clip = ClipData.newPlainText(getString(R.string.rsa_modulus), extractModulus(x509Certificate.toString().replaceAll("\\s+", "")));
                                    clipboard.setPrimaryClip(clip);
                                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.snackbar_rsa_modulus_copied), Snackbar.LENGTH_SHORT).show();
                                    return true;
                                }
                            });
                            // Flag 3 is Base64.NO_PADDING | NO_WRAP, so the key shows as one line
                            // with no trailing '=' characters.
                            publicKey.setText(Base64.encodeToString(x509Certificate.getPublicKey().getEncoded(), 3));
                            // Same encoding as the public key, applied to the raw signature bytes.
                            signature.setText(Base64.encodeToString(x509Certificate.getSignature(), 3));

                            // Each subject field is parsed in its own try block. A field that
                            // cannot be cut out is logged and cleared, and the other
                            // fields and showResult still run.
                            try {
                                // With no ", O" in the subject, getCommonName throws; the catch
                                // then leaves the field empty.
                                commonName.setText(getCommonName(x500Principal.toString()));
                            } catch (Exception e) {
                                commonName.setText("");
                                e.printStackTrace();
                            }

                            try {
                                organization.setText(getOrganization(x500Principal.toString()));
                            } catch (Exception e) {
                                organization.setText("");
                                e.printStackTrace();
                            }

                            try {
                                country.setText(getCountry(x500Principal.toString()));
                            } catch (Exception e) {
                                country.setText("");
                                e.printStackTrace();
                            }

                            try {
                                locality.setText(getLocality(x500Principal.toString()));
                            } catch (Exception e) {
                                locality.setText("");
                                e.printStackTrace();
                            }

                            // Runs even if every subject field came out empty, as long as a
                            // certificate was decoded.
                            showResult();
                        }
                    } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
                        handleError();
                        e.printStackTrace();
                    }
                }
            }
        });

        clear = (ImageButton) v.findViewById(R.id.button_clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires textWatcherInput, which hides the clear button.
                input.setText("");
                // Hides both result layouts straight away, as the watcher does for empty text.
                hideResult();
            }
        });

        // Each tap flips the public key between one line and full wrapping.
        publicKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!publickeyToggle){
                    publicKey.setSingleLine(false);
                    publickeyToggle = true;
                } else{
                    publicKey.setSingleLine(true);
                    publickeyToggle = false;
                }
            }
        });

        // Copies the Base64 text exactly as shown, hiding the keyboard first so the snackbar is
        // not covered.
        publicKey.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                hideKeyboard();
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.public_key), publicKey.getText().toString());
                clipboard.setPrimaryClip(clip);
                Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.snackbar_public_key_copied), Snackbar.LENGTH_SHORT).show();
                return true;
            }
        });

        // Each tap flips the signature between one line and full wrapping.
        signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!signatureToggle){
                    signature.setSingleLine(false);
                    signatureToggle = true;
                } else{
                    signature.setSingleLine(true);
                    signatureToggle = false;
                }
            }
        });

        // Copies the displayed Base64 signature, as the public key long-click does.
        signature.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                hideKeyboard();
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.signature), signature.getText().toString());
                clipboard.setPrimaryClip(clip);
                Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.snackbar_signature_copied), Snackbar.LENGTH_SHORT).show();
                return true;
            }
        });

        // The touch listener restores the focusability that the proceed button and the line below
        // turn off.
        input.setOnTouchListener(inputTouchListener);
        input.addTextChangedListener(textWatcherInput);
        // The field starts unfocusable, so opening the screen does not bring up the keyboard until
        // the user touches it.
        input.setFocusable(false);

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);

        return v;
    }

    // Metods
    private String decodeCert(final String base64EncodedCertificate){
        return new String(Base64.decode(base64EncodedCertificate.getBytes(), 3)); // NO_PADDING | NO_WRAP
    }

    private CertificateData deserialize(final String jsonString) {
        return new Gson().fromJson(jsonString, CertificateData.class);
    }

    /**
     * Expects "Modulus" before "Exponent" in t, with whitespace already removed. Example:
     * "...Modulus:abcdExponent:65537..." gives start = index of "Modulus" + 8, skipping
     * "Modulus:", and returns "abcd". If either word is missing, an empty string is returned.
     */
    private String extractModulus(String t){
        int start = t.indexOf("Modulus") + 8;
        int end = t.indexOf("Exponent");
        if (start < 8 || end < start) return "";

        return String.valueOf(t.subSequence(start, end));
    }

    /**
     * Returns null when no PEM block can be read or the content is not an X.509 certificate. In
     * both cases the error toast has already been shown.
     */
    private X509Certificate decodeCertificate(final String cert) throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {

        PemReader reader = new PemReader(new StringReader(cert));
        PemObject pemObject;

        try {
            pemObject = reader.readPemObject();
        } catch (IOException e) {
            handleError();
            e.printStackTrace();
            return null;
        }

        reader.close();

        X509Certificate certificate = null;

        try {
            byte[] data = pemObject.getContent();
            ASN1InputStream inputStream = new ASN1InputStream(data);
            ASN1Primitive asn1Certificate = inputStream.readObject();
            ASN1Sequence certSequence =  ASN1Sequence.getInstance(asn1Certificate);
            // The DER bytes from the PEM body go to the platform X.509 factory; any parse failure,
            // including a null pemObject, falls into the catch below, leaving certificate null.
            Certificate certificate1 = (Certificate) CertificateFactory.getInstance("X.509").generateCertificate( new ByteArrayInputStream(data));
            certificate = (X509Certificate) certificate1;
        } catch (Exception e) {
            handleError();
            e.printStackTrace();
        }

        return certificate;
    }

    private String getAsn1(X509Certificate x509Certificate){
        return x509Certificate.toString();
    }

    /**
     * For "CN=host, O=Org, C=US": start = 0 + 3 = 3 and end = index of ", O" = 7, giving "host".
     * If ", O" is missing, end is -1 and subSequence throws, which the caller catches.
     */
    private String getCommonName(String cert) {
        int start = cert.indexOf("CN=") + 3;
        int end = cert.indexOf(", O");

        return String.valueOf(cert.subSequence(start, end));
    }

    /**
     * Value between "O=" and the next comma, or the end of the string.
     */
    private String getOrganization(String cert){
        // For "CN=host, O=Org, C=US": "O=" is at 9, so start = 11, the next comma is at 14, giving
        // "Org".
        int start = cert.indexOf("O=") + 2;
        int end = cert.indexOf(",", start);
        if (end < 0) end = cert.length();

        return String.valueOf(cert.subSequence(start, end));
    }

    /**
     * Value between the first "C=" and the next comma, or the end of the string.
     */
    private String getCountry(String cert){
        // For "CN=host, O=Org, C=US": "C=" is at 16, so start = 18, and with no later comma end =
        // length 20, giving "US". "CN=" does not match, since its "C" is followed by "N".
        int start = cert.indexOf("C=") + 2;
        int end = cert.indexOf(",", start);
        if (end < 0) end = cert.length();

        return String.valueOf(cert.subSequence(start, end));
    }

    /**
     * Value between "L=" and the next comma, or the end of the string; empty if there is no
     * locality.
     */
    private String getLocality(String cert){
        int start = cert.indexOf("L=") + 2;
        // A missing "L=" gives -1 + 2 = 1, which this check catches.
        if (start < 2) return "";
        int end = cert.indexOf(",", start);
        if (end < 0) end = cert.length();

        return String.valueOf(cert.subSequence(start, end));
    }

    /**
     * Does nothing if the fragment has no view or no view in the activity has focus; otherwise it
     * closes the keyboard for the focused view's window.
     */
    private void hideKeyboard() {
        // Check if no view has focus:
        View view = getView();
        if (view != null) {
            View focus = getActivity().getCurrentFocus();
            if (focus != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Shared by every decode failure path; it only shows a short toast and changes no views.
     */
    private void handleError(){
        Toast.makeText(getActivity(), getString(R.string.error_no_json), Toast.LENGTH_SHORT).show();
    }

    private void goToCertificate(Bundle arguments){
        // Create fragment and give it an argument
        arguments.putBoolean("shortcut", false);
        arguments.putBoolean("isFromTextInput", true);
        Fragment fragment = new SctAuthCheckCertFragment();
        fragment.setArguments(arguments);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        transaction.setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit);

        transaction.replace(R.id.fragment, fragment);

        transaction.addToBackStack(DecodePemCertificateFragment.class.getSimpleName());

        transaction.commit();
    }

    private TextWatcher textWatcherInput = new TextWatcher() {
        @Override
        public void beforeTextChanged (CharSequence s,int start, int count, int after){
            //override method
        }

        @Override
        public void onTextChanged ( CharSequence s,int start, int before, int count){
            // Any edit clears the error on the input layout.
            inputLayoutCert.setErrorEnabled(false);
            inputLayoutCert.setError(null);

            // Emptying the field hides the clear button and both result layouts; any other text
            // shows the clear button.
            if (input.getText().toString().isEmpty()) {
                clear.setVisibility(View.GONE);
                hideResult();
            } else clear.setVisibility(View.VISIBLE);
        }

        @Override
        public void afterTextChanged (Editable s){
            //override method
        }
    };

    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            // Returning false lets the EditText still handle the touch itself, so focus and cursor
            // placement work on the same touch.
            return false;
        }
    };

    private void showResult(){
        // The ASN.1 layout is shown only on API 24 (N) and above; below that, only the details
        // layout appears.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            layoutAsn1.setVisibility(View.VISIBLE);
        }
        layoutDetails.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both layouts whatever the API level, the opposite of showResult.
     */
    private void hideResult(){
        layoutAsn1.setVisibility(View.GONE);
        layoutDetails.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the listener fails at attach time with a message
            // naming the activity.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // findItem results are used without null checks, so the menu must already hold both the
        // analysis and favorite items.
        MenuItem item3 = menu.findItem(R.id.action_analysis);
        item3.setEnabled(false).setVisible(false);

        MenuItem item4 = menu.findItem(R.id.action_favorite);
        // Favorites are keyed by the class's simple name, the same name buildFavorite stores, so
        // the icon matches the saved state.
        if (mListener.isFavorite(DecodePemCertificateFragment.class.getSimpleName())) {
            item4.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            item4.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.action_favorite:
                // Toggles the stored favorite and swaps the icon to match; the false passed to
                // removeFavorite is its undo flag.
                if (mListener.isFavorite(DecodePemCertificateFragment.class.getSimpleName())) {
                    mListener.removeFavorite(DecodePemCertificateFragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                // Only the favorite item counts as handled; any other item returns false, so other
                // handlers may take it.
                result = true;
                break;
        }
        return result;
    }

    /**
     * The name must equal the key used by isFavorite and removeFavorite in this class, or the
     * toggle would lose track of the entry.
     */
    private Favorite buildFavorite(){
        Favorite favorite = new Favorite();
        String name = DecodePemCertificateFragment.class.getSimpleName();
        String title = getString(R.string.title_decode_pem_certificate);

        favorite.setName(name);
        favorite.setTitle(title);
        favorite.setSubtitle(null);
        // Files this screen under the "analysis" category, with no subtitle and no extra data.
        favorite.setCategory("analysis");
        favorite.setExtra(null);

        return favorite;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        boolean isFavorite(String fragment);
        void saveFavorite(Favorite favorite);
        void removeFavorite(String fragment, boolean undo);
    }

}
