/*
 * Shows one category of tools as a list, picked by the "category_id" argument. onCreateView maps
 * that id to one of the six build*Items methods, sets the host title and hands the list to a
 * ToolAdapter with this fragment as its listener. Adapter callbacks come back here. Item clicks go
 * to the host's Listener.navigate, info clicks open an InfoDialogFragment, and query changes go to
 * the SearchViewModel in viewModel. The host activity must implement Listener, and fab, looked up
 * in onCreateView, is used again in f1, so f1 depends on onCreateView having run.
 */
package com.beltalia.michael.crypto;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import databinding.FragmentToolCategoryBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import models.CipherToolBuilder;
import models.ToolItem;

import viewmodels.SearchViewModel;
import viewmodels.ToolViewModel;

import java.util.ArrayList;

import adapters.ToolAdapter;

import dialogs.InfoDialogFragment;

/**
 * Serves as the ToolAdapterListener for the adapter it builds, so all the onItemClick,
 * onItemInfoClick and onQueryChanged calls below come from that adapter.
 */
public class ToolCategoryFragment extends Fragment implements ToolAdapter.ToolAdapterListener {
    /**
     * The host activity cast in onAttach; onItemClick uses it for every navigation.
     */
    private Listener listener;
    /**
     * Set in K0 and read by onQueryChanged, which therefore needs K0 to have run first.
     */
    private SearchViewModel viewModel;
    private FloatingActionButton fab;
    private FragmentToolCategoryBinding binding;

    /**
     * Each build method makes fresh ToolItem objects and returns a new list, so the adapter never
     * shares items between categories or calls. The first string in each item is the id the item
     * carries, and the order of add calls is the order handed to the adapter.
     */
    private ArrayList<ToolItem> buildAnalysisItems() {
        ToolItem frequencyAnalysis = new ToolItem("frequency_analysis", l0(R.string.title_frequency_analysis), l0(R.string.function_desc_frequency_analysis), true);
        ToolItem breakCaesar = new ToolItem("break_caesar", l0(R.string.title_break_caesar), l0(R.string.function_desc_break_caesar), true);
        ToolItem factorisation = new ToolItem("factorization", l0(R.string.title_factorization), l0(R.string.function_desc_factorization), false);

        ArrayList<ToolItem> toolItems = new ArrayList<>();
        toolItems.add(frequencyAnalysis);
        toolItems.add(breakCaesar);
        toolItems.add(factorisation);
        return toolItems;
    }

    private ArrayList<ToolItem> buildAsymmetricItems() {
        ToolItem rsa = new ToolItem("rsa", l0(R.string.title_rsa), l0(R.string.function_subtitle_rsa), l0(R.string.function_desc_rsa), true);
        ToolItem dh = new ToolItem("dh", l0(R.string.title_dh), l0(R.string.function_desc_dh), true);
        ToolItem elgamal = new ToolItem("elgamal", l0(R.string.title_elgamal), l0(R.string.function_desc_elgamal), true);
        ToolItem dsa = new ToolItem("dsa", l0(R.string.title_dsa), l0(R.string.function_subtitle_dsa), l0(R.string.function_desc_dsa), true);

        ArrayList<ToolItem> toolItems = new ArrayList<>();
        toolItems.add(rsa);
        toolItems.add(dh);
        toolItems.add(elgamal);
        toolItems.add(dsa);
        return toolItems;
    }

    private ArrayList<ToolItem> buildChecksumItems() {
        final ToolItem sha = new ToolItem("sha", l0(R.string.title_sha), l0(R.string.function_subtitle_sha), l0(R.string.function_desc_sha));
        ToolItem hash = new ToolItem("hash", l0(R.string.title_hash), l0(R.string.function_desc_hash));
        final ToolItem hmac = new ToolItem("hmac", l0(R.string.title_hmac), l0(R.string.function_subtitle_hmac), l0(R.string.function_desc_hmac));
        final ToolItem mac = new ToolItem("mac", l0(R.string.title_mac), l0(R.string.function_subtitle_mac), l0(R.string.function_desc_mac));
        final ToolItem hkdf = new ToolItem("hkdf", l0(R.string.title_hkdf), l0(R.string.function_subtitle_hkdf), l0(R.string.function_desc_hkdf));
        final ToolItem scrypt = new ToolItem("scrypt", l0(R.string.title_scrypt), l0(R.string.function_desc_scrypt));
        ToolItem crc32 = new ToolItem("crc32", l0(R.string.title_crc32), l0(R.string.function_subtitle_crc), l0(R.string.function_desc_crc32));

        ArrayList<ToolItem> toolItems = new ArrayList<>();
        toolItems.add(sha);
        toolItems.add(hash);
        toolItems.add(hmac);
        toolItems.add(mac);
        toolItems.add(hkdf);
        toolItems.add(scrypt);
        toolItems.add(crc32);
        return toolItems;
    }

    /**
     * The insertion order differs from the declaration order: enigma is declared last but added
     * fourth, after the three classical ciphers. 3DES, Serpent, IDEA and RC6 are made by
     * CipherToolBuilder from a key string instead of by the ToolItem constructors.
     */
    private ArrayList<ToolItem> buildEncryptionItems() {
        final ToolItem caesar = new ToolItem("caesar", l0(R.string.title_caesar), l0(R.string.function_desc_caesar), true);
        ToolItem vignere = new ToolItem("vigenere", l0(R.string.title_vigenere), l0(R.string.function_desc_vignere), true);
        ToolItem skytale = new ToolItem("skytale", l0(R.string.title_skytale), l0(R.string.function_desc_skytale), true);
        final ToolItem des = new ToolItem("des", l0(R.string.title_des), l0(R.string.function_subtitle_des), l0(R.string.function_desc_des), 1);
        ToolItem des3 = new CipherToolBuilder(B(), "3des_cipher").build();
        final ToolItem aes = new ToolItem("aes", l0(R.string.title_aes), l0(R.string.function_subtitle_aes), l0(R.string.function_desc_aes), 3);
        ToolItem blowfish = new ToolItem("blowfish", l0(R.string.title_blowfish), null,l0(R.string.function_desc_blowfish), 1);
        ToolItem twofish = new ToolItem("twofish", l0(R.string.title_twofish), null,l0(R.string.function_desc_twofish), 2);
        ToolItem serpent = new CipherToolBuilder(B(), "serpent_cipher").build();
        ToolItem idea = new CipherToolBuilder(B(), "idea_cipher").build();
        ToolItem rc6 = new CipherToolBuilder(B(), "rc6_cipher").build();
        ToolItem rc4 = new ToolItem("rc4", l0(R.string.title_rc4), l0(R.string.function_subtitle_rc4), l0(R.string.function_desc_rc4), 1);
        ToolItem salsa20 = new ToolItem("salsa20", l0(R.string.title_salsa20), null,l0(R.string.function_desc_salsa20), 1);
        ToolItem chacha20 = new ToolItem("chacha", l0(R.string.title_chacha), null, l0(R.string.function_desc_chacha), 2);
        ToolItem enigma = new ToolItem("enigma_cipher", l0(R.string.title_enigma), l0(R.string.function_desc_enigma), true);

        ArrayList<ToolItem> toolItems = new ArrayList<>();
        toolItems.add(caesar);
        toolItems.add(vignere);
        toolItems.add(skytale);
        toolItems.add(enigma);
        toolItems.add(des);
        toolItems.add(des3);
        toolItems.add(aes);
        toolItems.add(blowfish);
        toolItems.add(twofish);
        toolItems.add(serpent);
        toolItems.add(idea);
        toolItems.add(rc6);
        toolItems.add(rc4);
        toolItems.add(salsa20);
        toolItems.add(chacha20);
        return toolItems;
    }

    private ArrayList<ToolItem> buildMathItems() {
        ToolItem primality = new ToolItem("primality_test", l0(R.string.title_primality_test), l0(R.string.function_desc_primality_test));
        ToolItem greatestCommonDivisor = new ToolItem("gcd", l0(R.string.title_gcd), l0(R.string.function_subtitle_gcd), l0(R.string.function_desc_gcd));
        ToolItem euler = new ToolItem("toitent", l0(R.string.title_euler), l0(R.string.function_desc_euler));
        ToolItem primeSearch = new ToolItem("prime_search", l0(R.string.title_prime_search), l0(R.string.function_desc_prime_search));
        ToolItem find_divisors = new ToolItem("find_divisors", l0(R.string.title_find_divisors), l0(R.string.function_desc_find_divisors));

        ArrayList<ToolItem> toolItems = new ArrayList<>();
        toolItems.add(primality);
        toolItems.add(greatestCommonDivisor);
        toolItems.add(euler);
        toolItems.add(primeSearch);
        toolItems.add(find_divisors);
        return toolItems;
    }

    /**
     * Morse code is added right after base64, not in its declaration position, so moving
     * declarations does not change the displayed order.
     */
    private ArrayList<ToolItem> buildOtherItems() {
        ToolItem bitcoin = new ToolItem("bitcoin_address", l0(R.string.title_bitcoin_address), l0(R.string.function_desc_bitcoin_address), true);
        ToolItem encoding = new ToolItem("encoding", l0(R.string.title_encoding), l0(R.string.function_desc_various_encodings));
        ToolItem base64 = new ToolItem("base64", l0(R.string.title_base64_encoding), l0(R.string.function_desc_base64_encoding));
        ToolItem rsaModUltiliy = new ToolItem("rsa_converter", l0(R.string.title_rsa_modulus_converter), l0(R.string.function_desc_rsa_modulus_converter), true);
        ToolItem rsaPEMUltiliy = new ToolItem("pem_decoder", l0(R.string.title_pem_certificate_decoder), l0(R.string.function_desc_pem_decoder));
        ToolItem qrCode = new ToolItem("qr_generator", l0(R.string.title_qrcode_generator), l0(R.string.function_desc_qrcode_generator));
        ToolItem qrCodeDecoder = new ToolItem("qr_decoder", l0(R.string.title_qrcode_decoder), l0(R.string.function_desc_qrcode_decoder));
        ToolItem morseCode = new ToolItem("morse_code", l0(R.string.title_morse_code), l0(R.string.function_desc_morse_code));

        ArrayList<ToolItem> toolItems = new ArrayList<>();
        toolItems.add(bitcoin);
        toolItems.add(encoding);
        toolItems.add(base64);
        toolItems.add(morseCode);
        toolItems.add(rsaModUltiliy);
        toolItems.add(rsaPEMUltiliy);
        toolItems.add(qrCode);
        toolItems.add(qrCodeDecoder);
        return toolItems;
    }

    /**
     * If the activity does not implement Listener, the cast fails and attachment aborts with a
     * ClassCastException naming the activity.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        try {
            listener = (Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void K0(Bundle savedInstanceState) {
        super.K0(savedInstanceState);
        // Obtained through ViewModelProvider, so the same SearchViewModel instance is returned to
        // every caller that uses the same owner.
        viewModel = new ViewModelProvider(B()).get(SearchViewModel.class);
        ToolViewModel toolViewModel = new ViewModelProvider(B()).get(ToolViewModel.class);
    }

    /**
     * Hides the favorite and info actions while a category list is shown. Both items must already
     * exist in the menu, because Menu.findItem returns null for an absent id.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        menu.findItem(R.id.action_favorite).setEnabled(false).setVisible(false);
        menu.findItem(R.id.action_info).setEnabled(false).setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentToolCategoryBinding.inflate(inflater, container, false);
        View layout = binding.getRoot();
        W1(true);
        // Looked up on every view creation and kept in fab for f1. It is read from the host's
        // views, not from this fragment's layout.
        fab = B().findViewById(R.id.fab);
        if (F() != null) {
            // A missing key falls back to the encryption category, so a fragment created without
            // that entry still shows a list.
            String categoryId = F().getString("category_id", "tool_category_encryption");
            if(categoryId == null) { B().finish(); return null; } //precondition
            ArrayList<ToolItem> toolItems;
            // Each case pairs a builder with its title; the same categoryId is also passed to the
            // adapter below, so both must stay in step.
            switch (categoryId) {
                case "tool_category_analysis": toolItems = buildAnalysisItems(); B().setTitle(R.string.title_cat_analysis); break;
                case "tool_category_asymmetric": toolItems = buildAsymmetricItems(); B().setTitle(R.string.title_cat_asymmetric); break;
                case "tool_category_checksum": toolItems = buildChecksumItems(); B().setTitle(R.string.title_cat_checksum); break;
                case "tool_category_encryption": toolItems = buildEncryptionItems(); B().setTitle(R.string.title_cat_encryption); break;
                case "tool_category_mathematics": toolItems = buildMathItems(); B().setTitle(R.string.title_cat_mathematics); break;
                case "tool_category_other_tools": toolItems = buildOtherItems(); B().setTitle(R.string.title_cat_other_tools); break;
                default: return layout;
            }

            RecyclerView recyclerView = layout.findViewById(R.id.recycler_view);
            // Passing this as the listener routes the adapter's clicks and queries back into this
            // fragment.
            ToolAdapter adapter = new ToolAdapter(B(), toolItems, categoryId, this);
            // Together with the layout manager override below, this stops the list from scrolling
            // on its own, so all items are laid out at full height and any enclosing scroll
            // container does the scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(B()) {
                @Override
                public boolean I() {//disables scrolling
                    return false;
                }
            });
            recyclerView.setAdapter(adapter);
        }
        return layout;
    }

    @Override
    public boolean onQueryChanged(String newText) {
        // Returns the view model's result unchanged, so the adapter receives whatever handleQuery
        // decides.
        return viewModel.handleQuery(newText);
    }

    @Override
    public void onItemInfoClick(ToolItem item) {
        // The dialog is keyed only by the item's id and shown with the fixed tag "tag".
        InfoDialogFragment.newInstance(item.getId()).y2(B().s0(), "tag");
    }

    @Override
    public void f1() {
        super.f1();
        // Acts on fab only when p() returns true; fab must have been assigned in onCreateView.
        if(fab.p()) fab.l();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onItemClick(String route) {
        // Always passes a null bundle and true, so the destination gets only the route string.
        listener.navigate(route, null, true);
    }

    /**
     * Contract the host activity must fulfil for onAttach to succeed; navigate receives the route,
     * an optional bundle and a flag.
     */
    public interface Listener {
        void navigate(String route, Bundle bundle, boolean b);
    }
}
