/*
 * Shows a worked Diffie-Hellman exchange for a parameter set passed in the fragment arguments.
 * onCreate copies the two private exponents, the two public values, the modulus and both computed
 * secrets into strings. onViewCreated then renders them as LaTeX in MathView widgets, using a text
 * color chosen from the current theme. Nothing is computed here: every number shown arrives
 * ready-made in the arguments. The save button names the set from the count of stored sets and
 * passes it to the configure destination, and the back arrow pops the navigation stack.
 */
package com.beltalia.michael.crypto.ui.views.tools.asymmetric.result;

import app.certificate.KeyAlgorithmInfo;

import app.ui.binding.FormulaBinding;

import content.ContentType;

import storage.AsymmetricParameterSetStore;

import app.billing.FragmentTransitions;

import app.share.AppUtils;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import io.github.kexanie.library.MathView;

public class DiffieHellmanResultFragment extends Fragment {
  private FormulaBinding binding;
  /**
   * Kept after onCreate so saveAndNavigate can rename the same object and put it in the navigation
   * bundle.
   */
  private KeyAlgorithmInfo parameterSet;

  /**
   * These strings stay null unless the arguments carry a parameter set whose algorithm is "dh".
   * String concatenation then renders them as the text "null".
   */
  private String privateKeyAlice;
  private String privateKeyBob;
  private String publicValueA;
  private String publicValueB;
  private String modulus;
  private String secretAlice;
  private String secretBob;

  private MathView aView;
  private MathView bView;
  private MathView aliceSecretView;
  private MathView bobSecretView;
  private MathView sharedSecretView;

  /**
   * Set in onViewCreated before any show method runs. Every LaTeX string embeds it, so it must be
   * assigned before those calls.
   */
  private String textColor;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // Read once per creation. The later view callbacks use only the strings copied below, not
      // the arguments bundle.
      parameterSet = (KeyAlgorithmInfo) getArguments().getSerializable("parameter_set");

      // The exact string "dh" is required. Any other algorithm, or a null set, leaves every value
      // string null.
      if (parameterSet != null && parameterSet.getAlgorithm().equals("dh")) {

        privateKeyAlice = String.valueOf(parameterSet.getGeneratorBits()); // x
        privateKeyBob = String.valueOf(parameterSet.getValueBits());       // y
        publicValueA = String.valueOf(parameterSet.getPrivateKeyBits());    // A
        publicValueB = String.valueOf(parameterSet.getGroupBits());         // B
        modulus = String.valueOf(parameterSet.getPrimeBits());              // p
        // Bundle.getLong returns 0 when the key is absent, so a missing secret is shown as 0
        // rather than failing.
        secretAlice = String.valueOf(getArguments().getLong("secret_alice")); // S_A
        secretBob = String.valueOf(getArguments().getLong("secret_bob"));     // S_B
      }
    }
    final FirebaseAnalytics firebaseAnalytics =
        FirebaseAnalytics.getInstance(requireContext());
    firebaseAnalytics.logEvent("view_asymmetric_result_diffie_hellman", new Bundle());
    // Logged on every onCreate, including re-creation, before the slide transition is attached.
    FragmentTransitions.instance.applySlideHorizontal(this);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FormulaBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Toolbar
    binding.appBar.titleText.setText(R.string.diffie_hellman);
    // The static forwarders take the fragment explicitly, so each listener lambda passes this.
    binding.appBar.toolbar.setNavigationOnClickListener(v -> onBackClick(this, v));
    // Scrollview
    binding.scrollView.setOnApplyWindowInsetsListener(DiffieHellmanResultFragment::applyBottomInset);
    // The cast picks the View.OnScrollChangeListener overload for the lambda.
    binding.scrollView.setOnScrollChangeListener(
        (View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
            onScrollChanged(this, v, scrollX, scrollY, oldScrollX, oldScrollY));

    View rootView = binding.getRoot();

    // The result views are looked up by id under the binding root and kept in fields so the show
    // methods can reach them.
    aView = rootView.findViewById(R.id.value_a);
    bView = rootView.findViewById(R.id.value_b);
    aliceSecretView = rootView.findViewById(R.id.val_S_A);
    bobSecretView = rootView.findViewById(R.id.val_S_B);
    sharedSecretView = rootView.findViewById(R.id.val_S);

    // Chosen before the show calls below, which read textColor when building their LaTeX.
    if (AppUtils.isDarkTheme(requireContext())) {
      textColor = "white";
    } else {
      textColor = "black";
    }
    // Display values
    showPublicValues(publicValueA, publicValueB);
    showModularResults(publicValueA, publicValueB, privateKeyAlice, privateKeyBob, secretAlice, secretBob, modulus);
    // Only Alice's secret is passed. The line prints it as both S_A and S_B, and Bob's value is
    // shown only in its own row above.
    showSharedSecret(secretAlice);

    // Mathematische Formeln anzeigen
    MathView formulaA = rootView.findViewById(R.id.formula_A);
    MathView formulaB = rootView.findViewById(R.id.formula_B);

    // These are the symbolic forms. The numeric versions with substituted values come from
    // showModularResults.
    formulaA.setText("\\( \\color{ " + textColor + " }{ S_A = B^{X} \\ mod \\ p } \\)");
    formulaB.setText("\\( \\color{ " + textColor + " }{ S_B = A^{Y} \\ mod \\ p } \\)");

    // Store the parameter set
    binding.submitButton.setOnClickListener(v -> onSaveClick(this, v));
  }

  private void showPublicValues(String A, String B) {
    aView.setText("\\( \\color{ " + textColor + " }{ A = " + A + " } \\)");
    bView.setText("\\( \\color{ " + textColor + " }{ B = " + B + " } \\)");
  }

  private void showModularResults(String A, String B, String x, String y, String sA, String sB, String p) {
    // Example: B = 19, x = 6, p = 23 and sA = 2 render as S_A = 19^{6} mod 23 = with 2 in green.
    // The result is the passed-in sA, not recomputed here.
    String formatted_a = "\\( \\color{ " + textColor + " }{ S_A = " + B + "^{" + x + "} \\ mod \\ " + p + " = } \\color{green}{ " + sA + " } \\)";
    aliceSecretView.setText(formatted_a);

    String formatted_b = "\\( \\color{ " + textColor + " }{ S_B = " + A + "^{" + y + "} \\ mod \\ " + p + " = } \\color{green}{ " + sB + " } \\)";
    bobSecretView.setText(formatted_b);
  }

  private void showSharedSecret(String secret) {
    // $$ gives display math, while the other views use inline \( \) delimiters.
    String sharedSecret = "$$ \\color{ " + textColor + " }{S_A = S_B = } \\color{green}{ " + secret + " } $$";
    sharedSecretView.setText(sharedSecret);
  }

  public static WindowInsets applyBottomInset(View view, WindowInsets windowInsets) {
    // Left, top and right padding are set to 0, and the bottom gets the system inset. The insets
    // are returned unchanged so other listeners still see them.
    view.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
    return windowInsets;
  }

  /**
   * The scroll offsets are only passed along to updateButtonVisibility.
   */
  public static void onScrollChanged(DiffieHellmanResultFragment fragment, View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    fragment.updateButtonVisibility(scrollView, scrollX, scrollY, oldScrollX, oldScrollY);
  }

  public static void onSaveClick(DiffieHellmanResultFragment fragment, View v) {
    fragment.saveAndNavigate(v);
  }

  public static void onBackClick(DiffieHellmanResultFragment fragment, View v) {
    fragment.navigateUp(v);
  }

  private void navigateUp(View v) {
    // Pops back to the previous destination. The View argument is not used.
    NavHostFragment.findNavController(this).navigateUp();
  }

  private void updateButtonVisibility(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    // getLocalVisibleRect overwrites the rectangle with the in-page title's visible area and
    // returns whether any part is on screen. The toolbar title is hidden while the page title
    // shows, and shown once it scrolls away.
    final Rect scrollBounds = new Rect();
    scrollView.getHitRect(scrollBounds);
    if (binding.titleText.getLocalVisibleRect(scrollBounds)) {
      binding.appBar.titleText.setVisibility(View.GONE);
    } else {
      binding.appBar.titleText.setVisibility(View.VISIBLE);
    }
  }

  private void saveAndNavigate(View v) {
    AsymmetricParameterSetStore transaction = new AsymmetricParameterSetStore(requireContext());
    // The store is only counted here, not written. With 3 stored sets the new name is built from
    // "4".
    int number = transaction.getAll().size();
    parameterSet.setName(getString(R.string.parameters_name, String.valueOf(number + 1)));
    parameterSet.setDescription(parameterSet.toDisplayString(requireContext()));
    final Bundle bundle = new Bundle();
    bundle.putSerializable("content_type", ContentType.ASYMMETRIC_PARAMETER_SET);
    bundle.putSerializable("asymmetric_parameter_set", parameterSet);
    // The renamed set and its content type go to the configure destination, which receives this
    // same parameterSet instance.
    NavHostFragment.findNavController(this).navigate(R.id.action_global_nav_crypto_configure, bundle);
  }
}
