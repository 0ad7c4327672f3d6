package com.beltalia.michael.crypto.ui.views;

import app.ui.binding.AdListBinding;

import app.billing.PurchaseRecord;

import app.adapter.ToolCategoryAdapter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import app.viewmodel.FavoriteViewModel;
import app.viewmodel.AdViewModel;
import app.viewmodel.SettingsViewModel;

import app.billing.ToolDescriptor;
import app.billing.FragmentTransitions;

import listeners.NoticeDialogListener;

import listener.MenuItemListener;
import listener.WindowInsetsListener;
import listener.ScrollChangeListener;
import listener.ClearInputsListener;

import java.util.ArrayList;

/**
 * Displays a list of tools belonging to a selected tool category.
 *
 * <p>This fragment presents the user with a categorized view of the available
 * tools, such as encryption, checksums, or asymmetric operations. It integrates
 * with {@link AdViewModel} to manage ad-related behavior and with {@link FavoriteViewModel}
 * to support pinning favorite tools.</p>
 *
 * <p>The tool category is defined via the bundle argument {@code "category_id"}
 * and determines which list of {@link PurchaseRecord} objects is populated
 * into the list view.</p>
 *
 */
public class ToolCategoryFragment extends Fragment implements ToolCategoryAdapter.ToolCategoryListener {

    private NoticeDialogListener listener;
    private AdViewModel billingViewModel;
    private String categoryId;
    private AdListBinding binding;
    private FavoriteViewModel encryptionViewModel;
    private ArrayList<PurchaseRecord> tools;
    private SettingsViewModel toolViewModel;

    /**
     * Constructs and returns a list of mathematical tools.
     *
     * <p>This method builds and populates a list of {@link PurchaseRecord} objects
     * representing various mathematical tools, such as GCD calculators,
     * totient calculators, divisor searches, primality tests, and prime searches.</p>
     *
     * @return an {@code ArrayList<PurchaseRecord>} containing mathematical tool information.
     *
     */
    private ArrayList<PurchaseRecord> createMathematicsTools() {

        // Entries are built in one order but added below in another; the order of the add calls is
        // the list order, so prime_search comes before find_divisors.
        PurchaseRecord primalityTest = new PurchaseRecord("primality_test", getString(R.string.label_primality_test_title), getString(R.string.desc_trial_division_concise));

        PurchaseRecord gcd = new PurchaseRecord("gcd", getString(R.string.label_gcd_title), getString(R.string.desc_euclidean_techniques), getString(R.string.desc_four_methods));

        PurchaseRecord toitent = new PurchaseRecord("toitent", getString(R.string.label_euler_totient_title), getString(R.string.desc_prime_factorization));

        PurchaseRecord findDivisors = new PurchaseRecord("find_divisors", getString(R.string.label_find_divisors_title), getString(R.string.desc_find_all_divisors));

        PurchaseRecord primeSearch = new PurchaseRecord("prime_search", getString(R.string.label_prime_search_title), getString(R.string.desc_search_algorithms));

        // Each call builds a new list, so callers may keep or change it without touching earlier
        // results.
        ArrayList<PurchaseRecord> otherList = new ArrayList<>();
        otherList.add(primalityTest);
        otherList.add(gcd);
        otherList.add(toitent);
        otherList.add(primeSearch);
        otherList.add(findDivisors);

        return otherList;
    }

    /**
     * Navigates back to the previous fragment.
     *
     * <p>Triggered when the top navigation button is pressed, this method
     * returns the user to the fragment below this one in the navigation graph.
     * It is invoked from a {@link View.OnClickListener} in the toolbar.</p>
     *
     * @param v the view that triggered the navigation event.
     *
     */
    private void navigateUp(View v) {
        // Bound as a method reference so the toolbar listener can reach this private method
        // through handleNavigationClick.
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * This replaces all four paddings: left, top and right become 0 and only the bottom system
     * inset is kept. With a 48px bottom inset the padding is (0, 0, 0, 48).
     */
    public static WindowInsets applyBottomInsetPadding(View v, WindowInsets insets) {
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    /**
     * Static bridges to the private methods below. The listener objects set up in r1 take the
     * fragment instance and need an entry point they can reach.
     */
    public static void handleScrollChange(ToolCategoryFragment fragment,
                                          View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        fragment.updateTitleVisibility(v, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    public static void handleNavigationClick(ToolCategoryFragment fragment, View v) {
        fragment.navigateUp(v);
    }

    public static void observeProStatus(ToolCategoryFragment fragment, Boolean pro) {
        fragment.onProStatusChanged(pro);
    }

    /**
     * Updates the visibility of the title text based on its visibility in the view.
     *
     * @param v          the view to check visibility within.
     * @param scrollX    the horizontal scroll position.
     * @param scrollY    the vertical scroll position.
     * @param oldScrollX the previous horizontal scroll position.
     * @param oldScrollY the previous vertical scroll position.
     *
     */
    private void updateTitleVisibility(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The scroll values are not used. Only the current layout decides which title shows, so
        // the result is the same however the scroll position was reached.
        Rect rect = new Rect();
        v.getHitRect(rect);
        // At most one title shows at a time. While any part of the in-content title lies inside
        // the scroll view's hit rect, the toolbar title is hidden. Once it scrolls fully out, the
        // toolbar title appears.
        if (binding.titleText.getLocalVisibleRect(rect)) {
            binding.header.titleText.setVisibility(View.GONE);
        } else {
            binding.header.titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reacts to changes in the pro (ads-free) state.
     *
     * @param pro {@code true} if the user has upgraded to pro, {@code false} otherwise.
     *
     */
    private void onProStatusChanged(Boolean pro) {
        // Unboxes pro, so a null value here throws NullPointerException.
        if (pro) {
            listener.onUpgradeRequested();
        } else {
            ToolCategoryFragment.this.billingViewModel.isAdShown();
        }
    }

    /**
     * Populates the tool list based on the current category ID.
     *
     * <p>This method selects the appropriate set of tools based on the
     * {@code categoryId}, assigns a display title, and updates both
     * the UI and the RecyclerView accordingly.</p>
     *
     */
    private void populateTools() {

        // Stays empty when categoryId matches no case. Both title views then show blank text, and
        // tools keeps whatever it held before this call.
        String titel = "";

        // A switch on a String throws NullPointerException when categoryId is null. The cases must
        // match the category_id values passed to this fragment exactly.
        switch (categoryId) {
            case "tool_category_checksum":
                tools = createChecksumTools();
                titel = getString(R.string.label_tool_category_checksum);
                break;
            case "tool_category_asymmetric":
                tools = createAsymmetricTools();
                titel = getString(R.string.label_tool_category_asymmetric);
                break;
            case "tool_category_analysis":
                tools = createAnalysisTools();
                titel = getString(R.string.label_tool_category_analysis);
                break;
            case "tool_category_mathematics":
                tools = createMathematicsTools();
                titel = getString(R.string.label_tool_category_math);
                break;
            case "tool_category_other_tools":
                tools = createOtherTools();
                titel = getString(R.string.label_tool_category_other);
                break;
            case "tool_category_encryption":
                tools = createEncryptionTools();
                titel = getString(R.string.label_tool_category_encryption);
                break;
        }

        // The same title goes to the in-content title and the toolbar title, because
        // updateTitleVisibility switches between these two views.
        this.binding.titleText.setText(titel);
        this.binding.header.titleText.setText(titel);

        // The adapter gets this fragment as its listener, so clicks, long clicks and pinned-state
        // queries come back to onToolClick, onToolLongClick and isPinned.
        ToolCategoryAdapter adapter =
                new ToolCategoryAdapter(getActivity(), this.tools, this.categoryId, this);

        // Anonymous subclass whose n() always returns false, in place of the default behaviour.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The list sits inside binding.scrollView, so nested scrolling is turned off and the outer
        // view handles scrolling.
        this.binding.recyclerView.setNestedScrollingEnabled(false);
        this.binding.recyclerView.setLayoutManager(layoutManager);
        this.binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Creates and returns an ArrayList of analysis tools.
     *
     * <p>Each tool in this list represents a cryptographic analysis utility, such as frequency analysis,
     * Caesar cipher breaking, or factorization.</p>
     *
     * @return an ArrayList of PurchaseRecord objects representing the cryptographic analysis tools.
     *
     */
    private ArrayList<PurchaseRecord> createAnalysisTools() {

        // The trailing boolean picks another PurchaseRecord constructor; here only factorization
        // passes false.
        PurchaseRecord freqAnalysis = new PurchaseRecord("frequency_analysis", getString(R.string.label_frequency_analysis_title), getString(R.string.desc_analyze_letter_frequencies),true);

        PurchaseRecord breakCaesar = new PurchaseRecord("break_caesar", getString(R.string.label_break_caesar_title), getString(R.string.desc_decrypt_text_left_right_shifted_messages),true);

        PurchaseRecord factorization = new PurchaseRecord("factorization", getString(R.string.label_factorization_title), getString(R.string.desc_prime_factorization_by_trial_division), false);

        ArrayList<PurchaseRecord> analysisList = new ArrayList<>();
        analysisList.add(freqAnalysis);
        analysisList.add(breakCaesar);
        analysisList.add(factorization);

        return analysisList;
    }

    /**
     * Creates and returns an ArrayList of asymmetric tools.
     *
     * <p>Each tool in this list represents an asymmetric cryptographic utility, such as RSA, DH, ElGamal, and DSA.</p>
     *
     * @return an ArrayList of PurchaseRecord objects representing the asymmetric tools.
     *
     */
    private ArrayList<PurchaseRecord> createAsymmetricTools() {

        // rsa and dsa use the four-string-plus-boolean form, while dh and elgamal leave out the
        // extra text argument.
        PurchaseRecord rsa = new PurchaseRecord("rsa", getString(R.string.label_rsa_title), getString(R.string.desc_key_encryption_signatures), getString(R.string.txt_multiple_algorithms),true);

        PurchaseRecord dh = new PurchaseRecord("dh", getString(R.string.label_dh_title), getString(R.string.desc_key_exchange),true);

        PurchaseRecord elGamal = new PurchaseRecord("elgamal", getString(R.string.label_elgamal_title), getString(R.string.desc_public_key_encryption),true);

        PurchaseRecord dsa = new PurchaseRecord("dsa", getString(R.string.label_dsa_title), getString(R.string.desc_message_verification), getString(R.string.desc_encryption_algorithm),true);

        ArrayList<PurchaseRecord> asymmetricList = new ArrayList<>();
        asymmetricList.add(rsa);
        asymmetricList.add(dh);
        asymmetricList.add(elGamal);
        asymmetricList.add(dsa);

        return asymmetricList;
    }

    /**
     * Creates and returns an ArrayList of checksum tools.
     *
     * <p>Each tool in this list represents a checksum utility, such as SHA, Hash, HMAC, and MAC.</p>
     *
     * @return an ArrayList of PurchaseRecord objects representing the checksum tools.
     *
     */
    private ArrayList<PurchaseRecord> createChecksumTools() {

        PurchaseRecord sha = new PurchaseRecord("sha", getString(R.string.label_sha_title), getString(R.string.desc_many_algorithms), getString(R.string.desc_secure_hash));

        PurchaseRecord hash = new PurchaseRecord("hash", getString(R.string.label_hash_title), getString(R.string.desc_compute_and_compare_hashes));

        PurchaseRecord hmac = new PurchaseRecord("hmac", getString(R.string.label_hmac_title), getString(R.string.desc_cryptographic_authentication_codes), getString(R.string.desc_message_authentication));

        PurchaseRecord mac = new PurchaseRecord("mac", getString(R.string.label_mac_title), getString(R.string.desc_keyed_1), getString(R.string.desc_more_options));

        PurchaseRecord hkdf = new PurchaseRecord("hkdf", getString(R.string.label_hkdf_title), getString(R.string.desc_key_derivation), getString(R.string.lin3));

        PurchaseRecord scrypt = new PurchaseRecord("scrypt", getString(R.string.label_scrypt_title), getString(R.string.desc_password_hashing));

        PurchaseRecord cRC32 = new PurchaseRecord("crc32", getString(R.string.label_crc32_title), getString(R.string.desc_cyclic_redundancy), getString(R.string.desc_file_checks));

        // Named analysisList, but it holds the checksum tools. Its add order sets the displayed
        // order.
        ArrayList<PurchaseRecord> analysisList = new ArrayList<>();
        analysisList.add(sha);
        analysisList.add(hash);
        analysisList.add(hmac);
        analysisList.add(mac);
        analysisList.add(hkdf);
        analysisList.add(scrypt);
        analysisList.add(cRC32);

        return analysisList;
    }

    /**
     * Builds the encryption category. Most entries are created inline. 3des_cipher,
     * serpent_cipher, idea_cipher and rc6_cipher come from ToolDescriptor.createSummary.
     */
    private ArrayList<PurchaseRecord> createEncryptionTools() {

        ArrayList<PurchaseRecord> encryption = new ArrayList<>();

        PurchaseRecord caesar = new PurchaseRecord("caesar", getString(R.string.label_caesar_title), getString(R.string.desc_caesar_cipher), true);

        PurchaseRecord vigenere = new PurchaseRecord("vigenere", getString(R.string.label_vigenere_title), getString(R.string.desc_polyalphabetic), true);

        PurchaseRecord skytale = new PurchaseRecord("skytale", getString(R.string.label_skytale_title), getString(R.string.desc_columnar_transposition), true);

        PurchaseRecord enigma = new PurchaseRecord("enigma_cipher", getString(R.string.label_enigma_title), getString(R.string.desc_rotor_machine), true);

        // The trailing int is passed as given per cipher: 1 for des, rc4, blowfish and salsa20; 2
        // for twofish and chacha; 3 for aes.
        PurchaseRecord desCipher = new PurchaseRecord("des", getString(R.string.label_des_title), getString(R.string.desc_data_encryption_standard), getString(R.string.des_algorithm_name), 1);

        ToolDescriptor tripleSeDescriptor = new ToolDescriptor(getActivity(), "3des_cipher");
        PurchaseRecord tDESCipher = tripleSeDescriptor.createSummary();

        PurchaseRecord aesCipher = new PurchaseRecord("aes", getString(R.string.label_aes_title), getString(R.string.desc_aes_algorithm), getString(R.string.aes_algorithm_name), 3);

        // Blowfish, twofish, salsa20 and chacha pass null as the description argument. Any
        // consumer of PurchaseRecord must accept a null there.
        PurchaseRecord blowfishCipher = new PurchaseRecord("blowfish", getString(R.string.label_blowfish_title), null, getString(R.string.blowfish_algorithm_name), 1);

        PurchaseRecord twofishCipher = new PurchaseRecord("twofish", getString(R.string.label_twofish_title), null, getString(R.string.twofish_algorithm_name), 2);

        ToolDescriptor serpentCipherDescriptor = new ToolDescriptor(getActivity(), "serpent_cipher");
        PurchaseRecord serpentCipher = serpentCipherDescriptor.createSummary();

        ToolDescriptor ideaCipherDescriptor = new ToolDescriptor(getActivity(), "idea_cipher");
        PurchaseRecord ideaCipher = ideaCipherDescriptor.createSummary();

        ToolDescriptor rc6CipherDescriptor = new ToolDescriptor(getActivity(), "rc6_cipher");
        PurchaseRecord rc6Cipher = rc6CipherDescriptor.createSummary();

        PurchaseRecord rc4Cipher = new PurchaseRecord("rc4", getString(R.string.label_rc4_title), getString(R.string.desc_rc4_algorithm), getString(R.string.rc4_algorithm_name), 1);

        PurchaseRecord salsa20Cipher = new PurchaseRecord("salsa20", getString(R.string.label_salsa20_title), null, getString(R.string.salsa20_algorithm_name), 1);

        PurchaseRecord chacha20Cipher = new PurchaseRecord("chacha", getString(R.string.label_chacha20_title), null, getString(R.string.chacha20_algorithm_name),2);

        // The order of these add calls is the list order. The classic ciphers come first, then the
        // block and stream ciphers.
        encryption.add(caesar);
        encryption.add(vigenere);
        encryption.add(skytale);
        encryption.add(enigma);
        encryption.add(desCipher);
        encryption.add(tDESCipher);
        encryption.add(aesCipher);
        encryption.add(blowfishCipher);
        encryption.add(twofishCipher);
        encryption.add(serpentCipher);
        encryption.add(ideaCipher);
        encryption.add(rc6Cipher);
        encryption.add(rc4Cipher);
        encryption.add(salsa20Cipher);
        encryption.add(chacha20Cipher);

        return encryption;
    }

    /**
     * Opens the selected tool.
     *
     * <p>The tool's id is passed as the {@code "tool_id"} argument of the navigation destination.</p>
     *
     * @param toolId The tool that was selected.
     *
     */
    @Override
    public void onToolLongClick(PurchaseRecord toolId) {

        Bundle bundle = new Bundle();
        // The receiving destination reads the product id of the record under the "tool_id" key.
        // Renaming either side breaks the hand-off.
        bundle.putString("tool_id", toolId.getProductId());

        // Goes to the nav_subscription destination with the bundle as its arguments.
        NavHostFragment.findNavController(this).navigate(R.id.nav_subscription, bundle);
    }

    /**
     * Called when the fragment is first attached to its hosting activity.
     *
     * <p>This method checks whether the host activity implements the {@code NoticeDialogListener}
     * interface. If it does, that instance is assigned to the {@code listener} field for use in user interaction
     * callbacks (e.g., ad state changes, tool selection).</p>
     *
     * @param context The context of the activity to which this fragment is being attached.
     * @throws ClassCastException If the host activity does not implement {@code NoticeDialogListener}.
     *
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast happens at attach time, so a host that does not implement NoticeDialogListener
        // fails here rather than on the first click or pro-state change.
        try {
            listener = (NoticeDialogListener) context;
        } catch (ClassCastException e) {
            // The context is included in the message so the failing host can be identified.
            throw new ClassCastException(context + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Called when the fragment is first created.
     *
     * <p>This method initializes view models ({@code FavoriteViewModel}, {@code AdViewModel},
     * {@code SettingsViewModel}), retrieves arguments passed to the fragment, triggers a
     * Firebase Analytics event for tool selection tracking and sets up the fragment transitions.</p>
     *
     * @param savedInstanceState the previously saved state of the fragment, or {@code null} if none.
     *
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three view models come from a ViewModelProvider with requireActivity() as owner, so they are
        // shared with other users of that owner rather than tied to this fragment.
        encryptionViewModel = new ViewModelProvider(requireActivity()).get(FavoriteViewModel.class);
        billingViewModel = new ViewModelProvider(requireActivity()).get(AdViewModel.class);
        toolViewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);

        categoryId = "tool_category_encryption";
        if (getArguments() != null) {
            // A missing "category_id" argument falls back to the encryption category.
            categoryId = getArguments().getString("category_id", "tool_category_encryption");
        }

        // The event name drops the "tool_category_" prefix. For example, "tool_category_checksum"
        // logs "view_tool_selection_checksum". categoryId must be non-null here, or replace
        // throws.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_selection_" + categoryId.replace("tool_category_", ""), new Bundle());
        final FragmentTransitions.Transitions transitions = FragmentTransitions.instance;
        transitions.applySlideHorizontal(this);
        transitions.setHorizontalAnimations(this, true);
    }

    /**
     * Called to create the view hierarchy associated with this fragment.
     *
     * <p>This method inflates the layout using the generated binding and returns the root view
     * for display in the UI.</p>
     *
     * @param inflater           the LayoutInflater used to inflate views.
     * @param container          the parent view to attach the fragment’s UI to, if any.
     * @param savedInstanceState a Bundle containing the fragment’s previous state.
     * @return the root view of the inflated layout.
     *
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding exists only from here on. Every method that touches binding must run after
        // W0.
        binding = AdListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Handles tool item click events from the RecyclerView.
     *
     * <p>If ads are enabled and the ad is shown, this method triggers
     * the display of a secondary interstitial ad based on app settings. After that,
     * the selected tool ID is passed to the listener for further handling.</p>
     *
     * @param toolId the unique identifier of the clicked tool.
     *
     */
    @Override
    public void onToolClick(String toolId) {

        // The interstitial shows only when all three checks pass. The tool is still handed to the
        // listener either way.
        if (billingViewModel.shouldShowAds() && billingViewModel.isAdShown() && toolViewModel.isSettingFour()) {
            billingViewModel.showInterstitialAdSecondary(requireActivity());
        }
        listener.onToolSelected(toolId);
    }

    /**
     * Returns the pinned (favorite) state for a given tool.
     *
     * <p>This helper method queries the {@code FavoriteViewModel} to determine
     * whether the tool with the specified ID is marked as a favorite.</p>
     *
     * @param toolId the unique identifier of the tool to check.
     * @return {@code true} if the tool is pinned, {@code false} otherwise.
     *
     */
    @Override
    public boolean isPinned(String toolId) {
        return encryptionViewModel.isFavorite(toolId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are attached before populateTools, so they are in place when the list first
        // lays out.
        binding.header.toolbar.setNavigationOnClickListener(new MenuItemListener(this));

        binding.scrollView.setOnApplyWindowInsetsListener(new WindowInsetsListener());

        binding.scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));

        // Needs binding from W0 and categoryId from S0, so it cannot move earlier than this
        // callback.
        populateTools();

        // The ad-free state is observed only after the list exists, so the callback never runs
        // against an unpopulated view.
        billingViewModel.getAdFreeState().observe(getViewLifecycleOwner(),
                new ClearInputsListener(this));
    }

    private ArrayList<PurchaseRecord> createOtherTools() {

        PurchaseRecord btcAddress = new PurchaseRecord("bitcoin_address", getString(R.string.label_btc_address_title), getString(R.string.desc_generate_and_validate), true);

        PurchaseRecord encoding = new PurchaseRecord("encoding", getString(R.string.label_encoding_title), getString(R.string.desc_multiple_encoding_schemes));

        PurchaseRecord base64 = new PurchaseRecord("base64", getString(R.string.label_base64_title), getString(R.string.desc_encode_decode));

        PurchaseRecord rsaConverter = new PurchaseRecord("rsa_converter", getString(R.string.label_rsa_converter_title), getString(R.string.desc_convert_openssh_keys), true);

        PurchaseRecord pemDecoder = new PurchaseRecord("pem_decoder", getString(R.string.label_pem_decoder_title), getString(R.string.desc_decode_visualize));

        PurchaseRecord qrGenerator = new PurchaseRecord("qr_generator", getString(R.string.label_qr_generator_title), getString(R.string.desc_generate_qr_codes));

        PurchaseRecord qrDecoder = new PurchaseRecord("qr_decoder", getString(R.string.label_qr_decoder_title), getString(R.string.desc_decode_qr_codes));

        PurchaseRecord morse = new PurchaseRecord("morse_code", getString(R.string.label_morse_translator_title), getString(R.string.desc_encode_decode_morse));

        // As in the other builders, add order sets list order. morse_code is placed fourth,
        // although it is constructed last.
        ArrayList<PurchaseRecord> otherList = new ArrayList<>();
        otherList.add(btcAddress);
        otherList.add(encoding);
        otherList.add(base64);
        otherList.add(morse);
        otherList.add(rsaConverter);
        otherList.add(pemDecoder);
        otherList.add(qrGenerator);
        otherList.add(qrDecoder);

        return otherList;
    }
}
