/*
 * Demonstrates ElGamal signing and verification with small numbers on a single screen. In onCreate
 * the four key values p, g, x and y are read from the serialized "parameter_set" argument, but
 * only when its algorithm is "elgamal"; otherwise they stay 0. onViewCreated binds the views,
 * picks a LaTeX text colour from the theme, and renders the key values and the formula labels.
 * After that, every edit to the message or k field runs the whole chain again: validate k, sign
 * with signWith, render r and s, then compute and render both sides of the verification and show
 * an icon when they match. The save button forwards the parameter set to a file-save destination.
 */
package com.beltalia.michael.crypto.ui.views.tools.asymmetric.result;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.beltalia.michael.crypto.R;

import app.billing.FragmentTransitions;
import app.certificate.KeyAlgorithmInfo;
import app.crypto.MathUtils;
import app.share.AppUtils;
import app.ui.binding.FormulaDetailBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;

import storage.AsymmetricParameterSetStore;

import content.ContentType;

public class ElGamalResultFragment extends Fragment {

    private LinearLayout verifyResultLayout;
    private EditText messageInput;
    private EditText kInput;
    private TextInputLayout messageInputLayout;
    private TextInputLayout kInputLayout;
    private MathView headerView;
    private MathView modulusView;
    private MathView generatorView;
    private MathView privateKeyView;
    private MathView publicKeyView;
    private MathView rValueView;
    private MathView sValueView;
    private MathView verifyLeftView;
    private MathView verifyRightView;
    private LinearLayout signResultLayout;
    private ImageView verifiedIcon;
    private ImageButton actionButton;

    /**
     * Key values copied from the parameter set in onCreate and read by every calculation and
     * rendering method. Each stays 0 when the argument is missing or is not an ElGamal set.
     */
    private long modulusP;
    private long generatorG;
    private long privateKeyX;
    private long publicKeyY;

    private KeyAlgorithmInfo parameterSet;

    private FormulaDetailBinding binding;
    /**
     * Either "white" or "black", used inside every LaTeX \color command. It is set in
     * onViewCreated before anything is rendered, so text is drawn in the colour that fits the
     * theme.
     */
    private String colorName;

    /**
     * Runs the full check-sign-verify chain whenever the message changes. k is validated first
     * because signing cannot start without a usable k.
     */
    private TextWatcher messageWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Nicht verwendet
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty k hides both result blocks and clears any k error, even when a message has
            // been entered.
            if (!kInput.getText().toString().isEmpty()) {
                long k = MathUtils.parseOrMax(kInput.getText().toString());

                //K-Wert prüfen
                if (!isCoprimeK(k)) {
                    // With an invalid k, the results are hidden so that no signature built from a
                    // rejected k stays on screen.
                    kInputLayout.setErrorEnabled(true);
                    kInputLayout.setError(getString(R.string.invalid_k));
                    signResultLayout.setVisibility(View.GONE);
                    verifyResultLayout.setVisibility(View.GONE);
                } else {
                    kInputLayout.setErrorEnabled(false);
                    kInputLayout.setError(null);
                    if (!messageInput.getText().toString().isEmpty()) {
                        //m-Wert prüfen
                        if (messageInput.getText().toString().matches("^[0-9]+$")) {
                            long m;
                            try {
                                // The regex accepts only digits, but a digit string too long for a
                                // long still throws here. In that case the toast is shown and the
                                // results are hidden.
                                m = Long.parseLong(messageInput.getText().toString());
                            } catch (NumberFormatException e) {
                                Toast.makeText(getContext(), R.string.only_full_numbers, Toast.LENGTH_SHORT).show();
                                signResultLayout.setVisibility(View.GONE);
                                verifyResultLayout.setVisibility(View.GONE);
                                return;
                            }
                            long[] rs = signWith(m, k);
                            showSignResult(rs, k, m);
                        } else {
                            Toast.makeText(getContext(), R.string.only_full_numbers, Toast.LENGTH_SHORT).show();
                            // Dots, minus signs and commas are stripped and the text is written
                            // back. Because setText fires this watcher again, the chain re-runs on
                            // the cleaned text.
                            String fixed = messageInput.getText().toString().replaceAll("\\.", "").replaceAll("\\-", "").replaceAll("\\,", "");
                            messageInput.setText(fixed);
                        }
                    } else {
                        signResultLayout.setVisibility(View.GONE);
                        verifyResultLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                kInputLayout.setErrorEnabled(false);
                kInputLayout.setError(null);
                signResultLayout.setVisibility(View.GONE);
                verifyResultLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Nicht verwendet
        }
    };

    /**
     * Mirrors messageWatcher, but starts from k. It checks that k is all digits before testing it,
     * and the message is parsed without a regex check.
     */
    private TextWatcher kWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Nicht verwendet
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!kInput.getText().toString().isEmpty()) {
                //K-Wert prüfen
                if (kInput.getText().toString().matches("^[0-9]+$")) {
                    long k = MathUtils.parseOrMax(kInput.getText().toString());
                    if (!isCoprimeK(k)) {
                        kInputLayout.setErrorEnabled(true);
                        kInputLayout.setError(getString(R.string.invalid_k));
                        signResultLayout.setVisibility(View.GONE);
                        verifyResultLayout.setVisibility(View.GONE);
                    } else {
                        kInputLayout.setErrorEnabled(false);
                        kInputLayout.setError(null);
                        if (!messageInput.getText().toString().isEmpty()) {
                            long m;
                            try {
                                m = Long.parseLong(messageInput.getText().toString());
                            } catch (NumberFormatException e) {
                                // A message that cannot be parsed as a long hides the results
                                // without showing a toast.
                                signResultLayout.setVisibility(View.GONE);
                                verifyResultLayout.setVisibility(View.GONE);
                                return;
                            }
                            long[] rs = signWith(m, k);
                            showSignResult(rs, k, m);
                        } else {
                            signResultLayout.setVisibility(View.GONE);
                            verifyResultLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Toast.makeText(getContext(), R.string.only_full_numbers, Toast.LENGTH_SHORT).show();
                    // As in messageWatcher, writing the cleaned text back re-enters this watcher,
                    // and the chain continues with the stripped k.
                    String fixed = kInput.getText().toString().replaceAll("\\.", "").replaceAll("\\-", "").replaceAll("\\,", "");
                    kInput.setText(fixed);
                }
            } else {
                kInputLayout.setErrorEnabled(false);
                kInputLayout.setError(null);
                signResultLayout.setVisibility(View.GONE);
                verifyResultLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Nicht verwendet
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The argument is cast to KeyAlgorithmInfo. Any other algorithm leaves p, g, x and y
            // at their default of 0.
            parameterSet = (KeyAlgorithmInfo) getArguments().getSerializable("parameter_set");
            if (parameterSet != null) {
                if (parameterSet.getAlgorithm().equals("elgamal")) {
                    modulusP = parameterSet.getPrimeBits();
                    generatorG = parameterSet.getSubprimeBits();
                    privateKeyX = parameterSet.getGeneratorBits();
                    publicKeyY = parameterSet.getValueBits();
                }
            }
        }

        // Logs an analytics event and sets the slide transition each time the fragment is created.
        FirebaseAnalytics.getInstance(this.requireContext()).logEvent("view_asymmetric_result_el_gamal", new Bundle());
        FragmentTransitions.instance.applySlideHorizontal(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FormulaDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.headerLayout.titleText.setText(R.string.el_gamal);
        binding.headerLayout.toolbar.setNavigationOnClickListener(v -> onBackClick(this, v));
        // Passes window insets through applyBottomInset, so the scroll content gets bottom padding
        // equal to the system inset.
        binding.scrollView.setOnApplyWindowInsetsListener(ElGamalResultFragment::applyBottomInset);
        binding.scrollView.setOnScrollChangeListener(
                (View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                        onScrollChange(this, v, scrollX, scrollY, oldScrollX, oldScrollY));

        View rootView = binding.getRoot();
        verifyResultLayout = rootView.findViewById(R.id.layout_verify);
        messageInput = rootView.findViewById(R.id.input_message);
        kInput = rootView.findViewById(R.id.input_k);
        messageInputLayout = rootView.findViewById(R.id.layout_message);
        kInputLayout = rootView.findViewById(R.id.layout_k);
        headerView = rootView.findViewById(R.id.math_view_header);
        modulusView = rootView.findViewById(R.id.math_view_modulus);
        generatorView = rootView.findViewById(R.id.math_view_generator);
        privateKeyView = rootView.findViewById(R.id.math_view_private_key);
        publicKeyView = rootView.findViewById(R.id.math_view_public_key);
        rValueView = rootView.findViewById(R.id.math_view_r);
        sValueView = rootView.findViewById(R.id.math_view_s);
        verifyLeftView = rootView.findViewById(R.id.math_view_verify_left);
        verifyRightView = rootView.findViewById(R.id.math_view_verify_right);
        signResultLayout = rootView.findViewById(R.id.layout_sign_result);
        verifiedIcon = rootView.findViewById(R.id.icon_result);

        actionButton = rootView.findViewById(R.id.button_reset);
        // The view lambdas go through the static forwarders at the end of the class, and each
        // forwarder calls back into this fragment.
        actionButton.setOnClickListener(v -> onClearClick(this, v));
        binding.submitButton.setOnClickListener(v -> onSaveClick(this, v));

        // The watchers are attached only after every view field above is bound, because their
        // callbacks touch those views directly.
        messageInput.addTextChangedListener(messageWatcher);
        kInput.addTextChangedListener(kWatcher);

        //lade Farben
        if (AppUtils.isDarkTheme(requireContext())) {
            colorName = "white";
        } else {
            colorName = "black";
        }

        showKeyParameters();
        setFormulaLabels(rootView);
    }


    /**
     * Writes the fixed formula labels for m, k, r, s and the verification congruence. Only the
     * colour changes; no numbers appear in these labels.
     */
    private void setFormulaLabels(View view) {
        MathView formulaM = view.findViewById(R.id.math_view_m);
        MathView formulaK = view.findViewById(R.id.math_view_k);
        MathView formulaSign1 = view.findViewById(R.id.math_view_sign1);
        MathView formulaSign2 = view.findViewById(R.id.math_view_sign2);
        MathView formulaVerify = view.findViewById(R.id.math_view_verify);
        formulaM.setText("\\( \\color{ " + colorName + " }{ m = } \\)");
        formulaK.setText("\\( \\color{ " + colorName + " }{ k = } \\)");
        formulaSign1.setText("\\( \\color{ " + colorName + " }{ {r =  g^{k} \\ mod \\ p } } \\)");
        formulaSign2.setText("\\( \\color{ " + colorName + " }{ {s = \\big( H(m) - x * r \\big) * k^{-1} \\ \\big( mod \\ p-1 \\big) } } \\)");
        formulaVerify.setText("\\( \\color{ " + colorName + " }{ { y^{r} * r^{s} \\equiv g^{m} \\ \\ \\big( mod \\ p \\big) } } \\)");
    }

    /**
     * @param rs Long-array mit r,s - den Teilen der Signatur.
     * @param k  long-Wert, der für die Signatur gewählt wurde.
     * @param m  long-Wert der Nachricht (im Englischen message).
     *           Zeigt die Signatur mit den gegebenen Werten an.
     *           Aus r und s wird anschließend die Verifizierung berechnet.
     *           Alle Ergebnise werden für die Anzeige ausgegeben.
     */
    private long[] showSignResult(long[] rs, long k, long m) {

        // rs comes from signWith, with r at index 0 and s at index 1.
        long r = rs[0];
        long s = rs[1];

        // The LaTeX shows each formula with the actual numbers substituted, followed by the
        // result.
        rValueView.setText("\\( \\color{ " + colorName + " }{ r = " + generatorG + "^{" + k + "} \\ mod \\ " + modulusP + " = " + r + " } \\)");
        sValueView.setText("\\( \\color{ " + colorName + " }{ s = \\big( " + m + " - " + privateKeyX + " * " + r + " \\big) * " + k + "^{-1} \\ mod \\ " + (modulusP - 1) + " = " + s + " } \\)");

        // Verification runs only when r and s are both nonzero. Otherwise k is flagged as invalid,
        // while the signature block is still shown.
        if (r == 0 || s == 0) {
            kInputLayout.setErrorEnabled(true);
            kInputLayout.setError(getString(R.string.invalid_k));
        } else {
            showVerification(rs, m);
        }

        signResultLayout.setVisibility(View.VISIBLE);
        return rs;
    }

    /**
     * @param rs Long-array mit r, s - den Teilen der Signatur.
     * @param m  long-Wert der Nachricht (im Englischen message).
     *           Berechnet die Verifizierung mit den gegebenen Werten.
     *           Alles Ergebnise werden für die Anzeige ausgegeben.
     */
    private long[] showVerification(long[] rs, long m) {

        // Verifizieren: vv[0] = y^r * r^s mod p, vv[1] = g^m mod p
        long[] vv = computeVerification(m, rs);

        // Renders the left side y^r * r^s mod p and the right side g^m mod p, each with its
        // computed value. With p=23, g=5, y=8, m=7, r=10 and s=19, both sides come out as 17.
        verifyLeftView.setText("\\( \\color{ " + colorName + " }{ " + publicKeyY + "^{" + rs[0] + "} * " + rs[0] + "^{" + rs[1] + "} \\ mod \\ " + modulusP + " = " + vv[0] + " } \\)");
        verifyRightView.setText("\\( \\color{ " + colorName + " }{ " + generatorG + "^{" + m + "} \\ mod \\ " + modulusP + " = " + vv[1] + " } \\)");

        // The icon appears only when both sides reduce to the same residue mod p.
        if (vv[0] == vv[1]) {
            verifiedIcon.setVisibility(View.VISIBLE);
        } else {
            verifiedIcon.setVisibility(View.GONE);
        }
        verifyResultLayout.setVisibility(View.VISIBLE);
        return vv;
    }

    /**
     * Computes the signature with s = k^-1 * (m - x*r) mod (p-1). For example, with p = 23, g = 5,
     * x = 6, k = 3 and m = 7, r is 5^3 mod 23 = 10, and k^-1 mod 22 is 15. That gives 15 * (7 -
     * 60 mod 22) = -135, whose Java remainder mod 22 is -3, so s = 19.
     */
    private long[] signWith(long m, long k) {
        // r = g^k mod p. With g=5, k=3 and p=23 this gives 125 mod 23 = 10.
        long r = modPow(generatorG, k, modulusP);
        // Each factor is reduced mod (p-1) before the subtraction. The difference can still be
        // negative, and Java's % keeps its sign, so the product and the remainder can also be
        // negative.
        long s = (modInverse3(k, modulusP - 1) * (m % (modulusP - 1) - privateKeyX * r % (modulusP - 1))) % (modulusP - 1);
        // A remainder of zero or below gets p-1 added. The returned s therefore lies between 1 and
        // p-1.
        if (s <= 0) {
            s += (modulusP - 1);
        }
        return new long[]{r, s};
    }

    // modInverse für k modulo (p-1) – mit BigInteger
    private long modInverse3(long k, long m) {
        // BigInteger.modInverse throws ArithmeticException when k and m are not coprime. Callers
        // reach this method only after isCoprimeK has confirmed gcd(k, p-1) = 1. Example: the
        // inverse of 3 mod 22 is 15, because 45 = 2*22 + 1.
        BigInteger kBig = new BigInteger(String.valueOf(k));
        BigInteger mBig = new BigInteger(String.valueOf(m));
        return kBig.modInverse(mBig).longValue();
    }

    // Verifikation: y^r * r^s mod p == g^m mod p
    private long[] computeVerification(long m, long[] rs) {
        // y^r and r^s are computed separately and multiplied once, then reduced mod p. With y=8,
        // r=10, s=19 and p=23 this is 3 * 21 = 63, and 63 mod 23 = 17.
        long leftA = modPow(publicKeyY, rs[0], modulusP);
        long leftB = modPow(rs[0], rs[1], modulusP);
        long left = (leftA * leftB) % modulusP;
        // g^m mod p. With g=5, m=7 and p=23 this gives 17, which matches the left side above.
        long right = modPow(generatorG, m, modulusP);
        return new long[]{left, right};

    }

    /**
     * Squares and multiplies once per bit of exp, so the run time grows with the bit length of the
     * exponent, and an exp of 0 or less returns 1. result * base and base * base must fit in a
     * long, which holds for reduced operands while mod stays below about 3.04e9.
     */
    private long modPow(long base, long exp, long mod) {
        long result = 1L;
        // Invariant: result * base^exp mod mod equals the original base^exp mod mod. Example for
        // 5^3 mod 23: the first bit gives result 5 and base 2; the second bit gives result 10 and
        // base 4; exp is then 0.
        while (exp > 0) {
            if ((exp & 1L) == 1L) {
                result = (result * base) % mod;
            }
            base = (base * base) % mod;
            exp >>= 1;
        }
        return result;
    }

    /**
     * @param k long-Wert, der für die Signatur gewählt wurde.
     * @return boolean True bei erfolgreicher Überprüfung, False bei fehlgeschlagener Überprüfung.
     * <p>
     * Prüft den K-Wert.
     */
    private boolean isCoprimeK(long k) {
        // k has to fall strictly between 1 and p-1. With p=23 this allows 2 to 21.
        if (k <= 1 || k >= modulusP - 1) return false;

        //K darf max p-3 sein
        if (k > modulusP - 3) {
            return false;
        }

        // Euklidischer Algorithmus für gcd(k, p-1)
        long a = k;
        long b = modulusP - 1;

        // Euclid's algorithm on (k, p-1). With k=3 and p-1=22 the pairs go (3,22), (22,3), (3,1),
        // (1,0), so the gcd is 1 and k is accepted. With k=4 the gcd is 2, so k is rejected.
        while (b != 0) {
            long temp = b;
            b = a % b;
            a = temp;
        }
        return a == 1; // ggT === 1 --> coprim
    }


    private void hideKeyboard() {
        AppUtils.hideKeyboard(getActivity());
    }

    private void showKeyParameters() {
        // Renders p, g, x and y once, when the view is created. These values do not change while
        // the fragment is shown.
        modulusView.setText("\\( \\color{ " + colorName + " }{ p = " + modulusP + " } \\)");
        generatorView.setText("\\( \\color{ " + colorName + " }{ g = " + generatorG + " } \\)");
        privateKeyView.setText("\\( \\color{ " + colorName + " }{ \\text{Private Key} \\ x = " + privateKeyX + " } \\)");
        publicKeyView.setText("\\( \\color{ " + colorName + " }{ \\text{Public Key} \\ y = " + publicKeyY + " } \\)");
    }


    private void clearInputs(View view) {
        hideKeyboard();
        // Clearing both fields fires both watchers with empty text. Their empty branches hide the
        // result blocks and clear the k error.
        messageInput.setText("");
        kInput.setText("");
    }

    private void saveParameterSet(View view) {
        // The default name is numbered one past the current count of stored sets. With 2 stored
        // sets, for example, it is built from "3".
        AsymmetricParameterSetStore pStore = new AsymmetricParameterSetStore(requireContext());
        int listLength = pStore.getAll().size();
        parameterSet.setName(getString(R.string.parameter_set_name, String.valueOf(listLength + 1)));
        // The description is generated from the set itself, and then the set is handed to the
        // file-save destination along with its content type.
        parameterSet.setDescription(parameterSet.toDisplayString(requireContext()));

        Bundle bundle = new Bundle();
        bundle.putSerializable("content_type", ContentType.ASYMMETRIC_PARAMETER_SET);
        bundle.putSerializable("asymmetric_parameter_set", parameterSet);
        NavHostFragment.findNavController(this).navigate(R.id.file_save_dest, bundle);
    }

    private void navigateBack(View view) {
        // Pops this fragment off the navigation back stack.
        NavHostFragment.findNavController(this).navigateUp();
    }

    private void updateScrollVisibility(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Fills scrollBounds with the scroll view's hit rectangle, then asks whether any part of
        // the in-content title is visible within it. The toolbar title is hidden while the
        // in-content title is visible and shown once it scrolls out of view.
        Rect scrollBounds = new Rect();
        v.getHitRect(scrollBounds);
        if (binding.titleView.getLocalVisibleRect(scrollBounds)) {
            binding.headerLayout.titleText.setVisibility(View.GONE);
        } else {
            binding.headerLayout.titleText.setVisibility(View.VISIBLE);
        }
    }

    public static WindowInsets applyBottomInset(View view, WindowInsets windowInsets) {
        // Only the bottom system inset is applied as padding, and the left, top and right padding
        // are reset to 0. The insets are returned as they came, so other views still receive them.
        int bottomInset = windowInsets.getSystemWindowInsetBottom();
        view.setPadding(0, 0, 0, bottomInset);
        return windowInsets;
    }

    /**
     * Static forwarder called by the toolbar's navigation click lambda; it delegates to
     * navigateBack on the given fragment.
     */
    public static void onBackClick(ElGamalResultFragment fragment, View view) {
        fragment.navigateBack(view);
    }

    /**
     * Static forwarder for the submit button, which starts saving the parameter set.
     */
    public static void onSaveClick(ElGamalResultFragment fragment, View view) {
        fragment.saveParameterSet(view);
    }

    /**
     * Static forwarder that passes the scroll-change arguments unchanged to
     * updateScrollVisibility.
     */
    public static void onScrollChange(ElGamalResultFragment fragment, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        fragment.updateScrollVisibility(v, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    /**
     * Static forwarder for the reset button, which clears both input fields.
     */
    public static void onClearClick(ElGamalResultFragment fragment, View view) {
        fragment.clearInputs(view);
    }
}
