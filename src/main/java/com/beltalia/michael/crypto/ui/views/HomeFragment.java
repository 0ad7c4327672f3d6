/*
 * Runs the home screen: category cards and secure-tool shortcuts that navigate through the
 * NavController, a prefix search over a fixed tool catalogue, and a favorites list fed by
 * FavoriteViewModel. onCreate fetches activity-scoped view models and the default preferences, and
 * onViewCreated wires every click, builds the search and favorites lists, then observes favorites
 * and ad-free state. An editing mode, toggled by setSearchMode, attaches an ItemTouchHelper so
 * favorites can be dragged. Leaving that mode rewrites the stored favorites in the adapter's
 * order. The host activity must implement NoticeDialogListener, which onAttach enforces.
 */
package com.beltalia.michael.crypto.ui.views;

import adapter.FavoritesAdapter;
import app.adapter.SearchResultAdapter;
import app.billing.FragmentTransitions;
import app.billing.ToolDescriptor;
import app.ui.binding.ActivityMainBinding;
import listeners.NoticeDialogListener;
import app.share.AppUtils;
import app.viewmodel.AdViewModel;
import app.viewmodel.FavoriteViewModel;
import app.viewmodel.SettingsViewModel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.chip.Chip;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.elevation.SurfaceColors;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.database.model.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * The main Home page of the app. Contains the tool categories, the tool search and the favourite
 * tools.
 */
public class HomeFragment extends Fragment implements FavoritesAdapter.FavoriteListener, SearchResultAdapter.SearchSelectListener {
    /**
     * Host activity cast in onAttach; search selections from the result adapter are passed on to
     * it through onQuerySelected.
     */
    private NoticeDialogListener listener;
    /**
     * Default shared preferences, used here to read the two welcome flags and to write the
     * welcome-card flag.
     */
    private SharedPreferences preferences;

    /**
     * Assigned in onCreateView, so it is null before the view exists; updateBannerAdVisibility
     * checks for that.
     */
    private ActivityMainBinding binding;
    //adapter objects
    private SearchResultAdapter searchAdapter;
    /**
     * Created in setupFavoritesList; onResume and showFavoritesOnly test it for null before use.
     */
    private FavoritesAdapter favoritesAdapter;

    /**
     * Built once per view and attached to the favorites list only while setSearchMode(true) is in
     * effect.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Full catalogue from buildToolList, rebuilt each time setupSearch runs, and scanned in order
     * by filterTools.
     */
    private ArrayList<ToolDescriptor> allTools;
    /**
     * The same list instance handed to searchAdapter, so filterTools edits it in place and then
     * calls refresh instead of passing a new list.
     */
    private ArrayList<ToolDescriptor> filteredTools;

    //viewmodel objects
    private SettingsViewModel keyViewModel;
    private FavoriteViewModel favoriteViewModel;
    /**
     * Source of the ad-free state and the interstitial-ad decisions used by updateBannerAd and
     * navigateToSecureTool.
     */
    private AdViewModel authViewModel;

    private RecyclerView searchResults;
    private EditText searchField;
    /**
     * Reused to show the no-results message when a query matches no tool.
     */
    private Chip noResultsChip;

    /**
     * Public no-argument constructor, which the fragment framework needs to re-create the
     * fragment.
     */
    public HomeFragment() {
    }


    /**
     * Fails at attach time if the host does not implement NoticeDialogListener, rather than later
     * when a query is selected.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            listener = (NoticeDialogListener)context;
        } catch (ClassCastException e){
            throw new ClassCastException(context + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Ad-free hides the banner and the two buttons beside it; otherwise it builds a new AdRequest,
     * so every non-ad-free call starts a fresh load. With no inflated view it does nothing.
     */
    void updateBannerAdVisibility(boolean isAdFree) {
        if (binding == null) {
            return;
        }
        if (isAdFree) {
            binding.helpButton.setVisibility(View.GONE);
            binding.actionEight.setVisibility(View.GONE);
            binding.adView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);
            binding.adView.setVisibility(View.VISIBLE);
            binding.actionEight.setVisibility(View.VISIBLE);
            binding.helpButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The three view models come from the activity's ViewModelProvider, so they are shared with
     * other fragments of the same activity. Each creation also logs a "view_home" analytics event
     * with an empty bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        favoriteViewModel = new ViewModelProvider(requireActivity()).get(FavoriteViewModel.class);
        authViewModel = new ViewModelProvider(requireActivity()).get(AdViewModel.class);
        keyViewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
        preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        // Sets vertical enter/exit animations on this fragment before it is shown.
        FragmentTransitions.Transitions transitions = FragmentTransitions.instance;
        transitions.setVerticalAnimations(this, true);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(requireContext());
        Bundle bundle = new Bundle();
        analytics.logEvent("view_home", bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ActivityMainBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Main scrollView
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainScroll, this::onApplyInsets);
        binding.mainScroll.setOnScrollChangeListener((View.OnScrollChangeListener) this::onScrollChanged);

        SurfaceColors.SURFACE_1.getColor(requireContext());

        // Each category card goes through navigateToToolCategory, and each secure-tool card goes
        // through navigateToSecureTool.
        binding.cardFour.setOnClickListener(this::openEncryptionCategory);
        binding.cardTwo.setOnClickListener(this::openAsymmetricCategory);
        binding.cardFive.setOnClickListener(this::openAnalysisCategory);
        binding.cardSix.setOnClickListener(this::openMathCategory);
        binding.cardThree.setOnClickListener(this::openChecksumCategory);
        binding.cardSeven.setOnClickListener(this::openOtherToolsCategory);
        binding.cardEight.setOnClickListener(this::openAuthSecureTool);
        binding.cardTen.setOnClickListener(this::openKeyExchangeTool);
        binding.cardThirteen.setOnClickListener(this::openAesTool);

        binding.cardTwelve.setOnClickListener(this::openSignatureTool);
        binding.cardEleven.setOnClickListener(this::openKeystoreTool);
        binding.cardNine.setOnClickListener(this::openFileEncryptionTool);

        // shareButton enters favorites editing, and actionFour saves the new order and leaves
        // editing.
        binding.shareButton.setOnClickListener(this::showFavoritesOnly);
        binding.actionFour.setOnClickListener(this::hideFavorites);
        binding.actionOne.setOnClickListener(this::openUpgradeScreen);
        binding.actionFive.setOnClickListener(this::openHelpScreen);
        binding.settingsButton.setOnClickListener(this::openSettings);
        binding.actionTwo.setOnClickListener(this::openSupportScreen);
        binding.actionSeven.setOnClickListener(this::acceptWelcome);
        binding.actionSix.setOnClickListener(this::dismissWelcome);

        binding.iconButton.setOnClickListener(this::openDiscoverScreen);
        binding.closeButton.setOnClickListener(this::openScanScreen);
        binding.helpButton.setOnClickListener(this::openFavoritesFromToolbar);
        binding.actionEight.setOnClickListener(this::openFavoritesFromHome);
        binding.actionThree.setOnClickListener(this::showInfoDialog);
        binding.menuButton.setOnClickListener(this::openMenu);

        // load the welcome message card
        showWelcomeIfNeeded();
        setupSearch();
        setupFavoritesList();

        //Get favorites data
        favoriteViewModel.getFavorites().observe(getViewLifecycleOwner(), this::updateFavoriteList);

        // Check ad-free mode
        authViewModel.getAdFreeState().observe(getViewLifecycleOwner(), this::updateBannerAd);
    }

    /**
     * The welcome card shows while "pref_welcome_message_shown" is unset, since it defaults to
     * false. The welcome screen opens while "pref_is_first_start" is unset, since it defaults to
     * true, and only when AppUtils.isTabChanged reports false for the home destination. This
     * method reads both flags but never writes either.
     */
    private void showWelcomeIfNeeded() {

        // Set a welcome card or skip it if the welcome card was dismissed
        // previously.
        if (!preferences.getBoolean("pref_welcome_message_shown", false)) {
            binding.cardOne.setVisibility(View.VISIBLE);
        }

        // Show welcome screen if app is first started.
        boolean isFirstStart = preferences.getBoolean("pref_is_first_start", true);
        NavController navController = NavHostFragment.findNavController(this);
        if (isFirstStart && !AppUtils.isTabChanged(navController, R.id.home)) {
            navController.navigate(R.id.welcomeScreen);
        }
    }

    /**
     * Gives the adapter the empty filteredTools list first. Results appear only after text is
     * typed.
     */
    private void setupSearch() {

        //All tools database
        allTools = new ArrayList<>(buildToolList());
        filteredTools = new ArrayList<>();

        // search result view
        searchAdapter = new SearchResultAdapter(getActivity(), filteredTools, this);
        searchResults = binding.secondaryList;
        searchResults.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        searchResults.setAdapter(searchAdapter);
        noResultsChip = binding.filterChip;

        //Search input field
        searchField = binding.searchInput;
        // Touch handling of the field is delegated to the shared AppUtils listener.
        searchField.setOnTouchListener(AppUtils.touchListener);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // A non-empty text refilters the whole catalogue on every change. Emptying the
                // field, including via clearSearchField, hides both the result list and the
                // no-results chip.
                if (text.length() > 0) {
                    filterTools(text.toString());
                } else {
                    searchResults.setVisibility(View.GONE);
                    noResultsChip.setVisibility(View.GONE);
                }
            }
        });
        // Focus changes scroll the page so the search area comes into view.
        searchField.setOnFocusChangeListener(this::onSearchFocusChanged);
    }

    /**
     * Nested scrolling is turned off so the favorites list scrolls together with the main scroll
     * view instead of on its own.
     */
    private void setupFavoritesList() {
        //Favorites adapter
        favoritesAdapter = new FavoritesAdapter(getActivity(), this);
        // favorites view
        binding.primaryList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.primaryList.setNestedScrollingEnabled(false);
        binding.primaryList.setAdapter(favoritesAdapter);

        //Drag behaviour
        ItemTouchHelper.Callback callback = new FavoriteSwipeCallback(favoritesAdapter);
        // The helper is not attached here; drag only works after setSearchMode(true) attaches it.
        itemTouchHelper = new ItemTouchHelper(callback);
    }

    @Override
    public void onQuerySelected(String query) {
        listener.onQuerySelected(query);
    }


    /**
     * On every resume, editing mode is dropped when there are no favorites. The search field is
     * always emptied, which hides the results and makes the field unfocusable.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (favoritesAdapter != null && favoritesAdapter.isEmpty()) {
            setSearchMode(false);
        }

        clearSearchField();
    }

    /**
     * Switches the favorites list into or out of editing.
     *
     * @param isSearchMode true to show the editing buttons and allow dragging favorites,
     *                     false to hide them and show the edit button again
     */
    private void setSearchMode(boolean isSearchMode) {
        if (isSearchMode) {
            binding.actionThree.setVisibility(View.VISIBLE);
            binding.actionFour.setVisibility(View.VISIBLE);
            binding.shareButton.setVisibility(View.GONE);
            itemTouchHelper.attachToRecyclerView(binding.primaryList);
        } else {
            binding.actionThree.setVisibility(View.GONE);
            binding.actionFour.setVisibility(View.GONE);
            binding.shareButton.setVisibility(View.VISIBLE);
            itemTouchHelper.attachToRecyclerView(null);
        }
        favoritesAdapter.setSwipeEnabled(isSearchMode);
    }

    /**
     * Updates the list of favourites.
     *
     * @param newItems new list of favourites to be updated
     */
    private void updateFavoriteList(List newItems) {
        favoritesAdapter.setItems(new ArrayList<Favorite>(newItems));
        if (newItems.size() > 0) {
            binding.footerContainer.setVisibility(View.GONE);
            binding.primaryList.setVisibility(View.VISIBLE);
            if (!favoritesAdapter.isEmpty()) {
                binding.shareButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (favoritesAdapter.isEmpty()) {
                setSearchMode(false);
            }
            binding.primaryList.setVisibility(View.GONE);
            binding.shareButton.setVisibility(View.GONE);
            binding.footerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFavoriteRemoved(String title, int index) {
        favoriteViewModel.removeFavorite(title);
        Snackbar.make(getActivity().findViewById(R.id.main_layout), getString(R.string.favorite_removed), Snackbar.LENGTH_SHORT).show();
    }


    /**
     * Clears all data from search field.
     */
    private void clearSearchField() {
        searchField.setText("");
        // disable search mode.
        searchField.setFocusable(false);
    }

    /**
     * Replaces the stored favorites with the adapter's current items, keeping their order.
     */
    private void clearFavorites() {
        // save favorites in a temporal list
        ArrayList<Favorite> items = favoritesAdapter.getItems();
        favoriteViewModel.clearFavorites();
        // re-add only those favorites
        for (Favorite favorite : items) {
            favorite.setId(0);
            favoriteViewModel.addFavorite(favorite);
        }
    }

    /**
     * Builds the list of tools for the search function. Gives access to information to each tool.
     *
     * @return list of all crypto tools
     */
    private List buildToolList() {

        List tools = new ArrayList();

        tools.add(new ToolDescriptor(getActivity(), "caesar"));
        tools.add(new ToolDescriptor(getActivity(), "vigenere"));
        tools.add(new ToolDescriptor(getActivity(), "skytale"));
        tools.add(new ToolDescriptor(getActivity(), "enigma_cipher"));
        tools.add(new ToolDescriptor(getActivity(), "des"));
        tools.add(new ToolDescriptor(getActivity(), "3des_cipher"));
        tools.add(new ToolDescriptor(getActivity(), "aes"));
        tools.add(new ToolDescriptor(getActivity(), "blowfish"));
        tools.add(new ToolDescriptor(getActivity(), "twofish"));
        tools.add(new ToolDescriptor(getActivity(), "serpent_cipher"));
        tools.add(new ToolDescriptor(getActivity(), "idea_cipher"));
        tools.add(new ToolDescriptor(getActivity(), "rc6_cipher"));
        tools.add(new ToolDescriptor(getActivity(), "rc4"));
        tools.add(new ToolDescriptor(getActivity(), "salsa20"));
        tools.add(new ToolDescriptor(getActivity(), "chacha"));

        tools.add(new ToolDescriptor(getActivity(), "frequency_analysis"));
        tools.add(new ToolDescriptor(getActivity(), "break_caesar"));

        tools.add(new ToolDescriptor(getActivity(), "factorization"));
        tools.add(new ToolDescriptor(getActivity(), "rsa"));
        tools.add(new ToolDescriptor(getActivity(), "dh"));
        tools.add(new ToolDescriptor(getActivity(), "elgamal"));
        tools.add(new ToolDescriptor(getActivity(), "dsa"));

        tools.add(new ToolDescriptor(getActivity(), "primality_test"));
        tools.add(new ToolDescriptor(getActivity(), "gcd"));
        tools.add(new ToolDescriptor(getActivity(), "toitent"));
        tools.add(new ToolDescriptor(getActivity(), "prime_search"));
        tools.add(new ToolDescriptor(getActivity(), "find_divisors"));

        tools.add(new ToolDescriptor(getActivity(), "sha"));
        tools.add(new ToolDescriptor(getActivity(), "hash"));
        tools.add(new ToolDescriptor(getActivity(), "hmac"));
        tools.add(new ToolDescriptor(getActivity(), "mac"));
        tools.add(new ToolDescriptor(getActivity(), "hkdf"));
        tools.add(new ToolDescriptor(getActivity(), "scrypt"));
        tools.add(new ToolDescriptor(getActivity(), "crc32"));

        tools.add(new ToolDescriptor(getActivity(), "bitcoin_address"));
        tools.add(new ToolDescriptor(getActivity(), "encoding"));
        tools.add(new ToolDescriptor(getActivity(), "base64"));
        tools.add(new ToolDescriptor(getActivity(), "morse_code"));
        tools.add(new ToolDescriptor(getActivity(), "rsa_converter"));
        tools.add(new ToolDescriptor(getActivity(), "pem_decoder"));
        tools.add(new ToolDescriptor(getActivity(), "qr_generator"));
        tools.add(new ToolDescriptor(getActivity(), "qr_decoder"));

        return tools;
    }

    /**
     * Filters a list of tools to find the tools that fit the query entered.
     * @param query string entered by the user in the search field
     */
    private void filterTools(String query) {
        filteredTools.clear();
        for (ToolDescriptor tool : allTools) {
            if (tool.getTitle().toLowerCase().startsWith(query.toLowerCase()) || matchesSearchTerm(query, tool)) {
                filteredTools.add(tool);
            }
        }

        // The adapter holds the same filteredTools list, so it only needs to be told to redraw.
        searchAdapter.refresh();
        if (filteredTools.size() > 0) {
            noResultsChip.setVisibility(View.GONE);
            searchResults.setVisibility(View.VISIBLE);
        } else {
            searchResults.setVisibility(View.GONE);
            noResultsChip.setVisibility(View.VISIBLE);
            // With zero matches, the list is hidden and the chip shows the no-results text
            // instead.
            noResultsChip.setText(R.string.no_results);
        }
    }

    /**
     * Checks if any tag of the tool starts with the query
     * @param query search query entered by user
     * @param tool tool descriptor that we are testing
     * @return true if a tag matches the query
     */
    private boolean matchesSearchTerm(String query, ToolDescriptor tool) {
        if (tool.getTags() != null && tool.getTags().length >= 1) {
            for (String s : tool.getTags()) {
                if (s.toLowerCase().startsWith(query.toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Displays a message to the user, confirming that they want to delete all their favorites.
     */
    private void showInfoDialog(View view) {
        buildInfoDialog();
    }

    /**
     * Builds the dialog to confirm deletion of favorites.
     */
    private void buildInfoDialog() {
        new MaterialAlertDialogBuilder(requireContext())
                .setIcon(R.drawable.ic_warning)
                .setTitle(R.string.clear_favorites_title)
                .setMessage(R.string.clear_favorites)
                .setPositiveButton(R.string.clear_favorites_button, this::confirmClearFavorites)
                .setNegativeButton(R.string.ok, HomeFragment::dismissDialog)
                .show();
    }

    /**
     * Deletes all favorites and confirms it with a snackbar.
     *
     * @param dialog reference to the dialog
     * @param which  reference to button clicked
     */
    private void confirmClearFavorites(DialogInterface dialog, int which) {
       favoriteViewModel.clearFavorites();
       Snackbar.make(requireActivity().findViewById(R.id.main_layout), getString(R.string.cleared_favorites), Snackbar.LENGTH_SHORT).show();
       dialog.dismiss();
    }

    /**
     * Closes the dialog without deleting the favorites.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Scrolls the main view down when the search field gains focus.
     *
     * @param view          View object selected from the screen
     * @param hasSearchFocus true if user is editing search box, false if not
     */
    private void onSearchFocusChanged(View view, boolean hasSearchFocus) {

        if (hasSearchFocus) {
            binding.mainScroll.smoothScrollTo(0, AppUtils.dpToPx(180));
        }
    }

    /**
     * Applies the system bar insets as top and bottom padding of the main scroll view.
     */
    private WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        binding.mainScroll.setPadding(0, insets.top, 0, insets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Hides the keyboard when the view is scrolled while the search field holds text.
     */
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        String queryString = searchField.getText().toString();
        if (!queryString.isEmpty()) {
            AppUtils.hideKeyboard(getActivity());
        }
    }

    /**
     * Opens the help screen.
     */
    private void openHelpScreen(View view) {
        NavHostFragment.findNavController(this).navigate(R.id.help);
    }

    /**
     * Opens the support screen.
     */
    private void openSupportScreen(View view) {
        if (AppUtils.isNotDefaultTab(NavHostFragment.findNavController(this))) {
            return;
        }
        NavHostFragment.findNavController(this).navigate(R.id.donate);
    }

    /**
     * Opens the upgrade screen.
     */
    private void openUpgradeScreen(View view) {
        if (AppUtils.isNotDefaultTab(NavHostFragment.findNavController(this))) {
            return;
        }
        NavHostFragment.findNavController(this).navigate(R.id.upgrade);
    }

    /**
     * Clears the search field and starts editing the favorites.
     */
    private void showFavoritesOnly(View view) {
        clearSearchField();
        if (favoritesAdapter != null && !favoritesAdapter.isEmpty()) {
            setSearchMode(true);
        }
    }

    /**
     * Clears the search field, saves the edited favorites and stops editing.
     */
    private void hideFavorites(View view) {
        clearSearchField();
        clearFavorites();
        setSearchMode(false);
    }

    /**
     * The "origin" argument lets the favorites screen tell this entry point apart from the toolbar
     * one.
     */
    private void openFavoritesFromHome(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("origin", "origin_home");
        NavHostFragment.findNavController(this).navigate(R.id.favorites, bundle);
    }

    /**
     * Same destination as openFavoritesFromHome, with a different "origin" value.
     */
    private void openFavoritesFromToolbar(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("origin", "origin_home_toolbar");
        NavHostFragment.findNavController(this).navigate(R.id.favorites, bundle);
    }

    private void openMenu(View view) {
        NavHostFragment.findNavController(this).navigate(R.id.menu);
    }

    private void openScanScreen(View view) {
        NavHostFragment.findNavController(this).navigate(R.id.scan);
    }

    /**
     * Guarded like the settings, support and upgrade handlers; the menu and scan handlers have no
     * such check.
     */
    private void openDiscoverScreen(View view) {
        if (AppUtils.isNotDefaultTab(NavHostFragment.findNavController(this))) {
            return;
        }
        NavHostFragment.findNavController(this).navigate(R.id.discover);
    }

    /**
     * True always hides the banner. False shows it only when authViewModel.isAdShown() is true;
     * otherwise the banner's visibility is left as it was.
     */
    private void updateBannerAd(Boolean isAdFree) {
        if (isAdFree) {
            updateBannerAdVisibility(true);
        } else {
            if (authViewModel.isAdShown()) {
                updateBannerAdVisibility(false);
            }
        }
    }

    /**
     * Opens the tool category screen for the given category.
     * @param category the code of the category to show
    */
    private void navigateToToolCategory(String category) {
        if (AppUtils.isTabChanged(NavHostFragment.findNavController(this), R.id.home)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("category_id", category);
        NavHostFragment.findNavController(this).navigate(R.id.tool_category, bundle);
    }

    private void openMathCategory(View view) {
        navigateToToolCategory("tool_category_mathematics");
    }

    private void openChecksumCategory(View view) {
        navigateToToolCategory("tool_category_checksum");
    }

    private void openEncryptionCategory(View view) {
        navigateToToolCategory("tool_category_encryption");
    }

    private void openAsymmetricCategory(View view) {
        navigateToToolCategory("tool_category_asymmetric");
    }

    private void openAnalysisCategory(View view) {
        navigateToToolCategory("tool_category_analysis");
    }

    /**
     * Opens the secure tool with the given code, showing an interstitial ad first when due.
     * @param toolCode the code for the tool we wish to navigate to
     */
    private void navigateToSecureTool(String toolCode) {
        // show ad at secure cryptography tool?
        if (authViewModel.shouldShowAds() && authViewModel.isAdShown() && keyViewModel.isSettingSix()
                && !(toolCode.equals("sct_file_encryption") && keyViewModel.isSettingFive())) {
            authViewModel.showInterstitialAdPrimary(requireActivity());
        }
        NavController navController = NavHostFragment.findNavController(this);
        // Each known tool code maps to the navigation destination with the same name.
        switch (toolCode) {
            case "sct_aes":
                navController.navigate(R.id.sct_aes);
                break;
             case "sct_signature":
                navController.navigate(R.id.sct_signature);
                break;
            case "sct_file_encryption":
                navController.navigate(R.id.sct_file_encryption);
                break;
            case "keystore":
                navController.navigate(R.id.keystore);
                break;
            case "sct_auth":
                navController.navigate(R.id.sct_auth);
                break;
            case "sct_keyex":
                navController.navigate(R.id.sct_keyex);
                break;
        }
    }

    /**
     * Opens the AES secure tool through the shared ad and navigation path.
     */
    private void openAesTool(View view) {
        navigateToSecureTool("sct_aes");
    }

    private void openSettings(View view) {
        if (AppUtils.isNotDefaultTab(NavHostFragment.findNavController(this))) {
            return;
        }
        // Guarded by isNotDefaultTab like the support and upgrade screens.
        NavHostFragment.findNavController(this).navigate(R.id.settings);
    }

    private void openSignatureTool(View view) {
        navigateToSecureTool("sct_signature");
    }

    private void openKeystoreTool(View view) {
        navigateToSecureTool("keystore");
    }

    private void openKeyExchangeTool(View view) {
        navigateToSecureTool("sct_keyex");
    }

    private void openAuthSecureTool(View view) {
        navigateToSecureTool("sct_auth");
    }

    private void openFileEncryptionTool(View view) {
        navigateToSecureTool("sct_file_encryption");
    }

    private void openOtherToolsCategory(View view) {
        navigateToToolCategory("tool_category_other_tools");
    }

    /**
     * Hides the welcome card and remembers that it was shown, so it does not come back.
     */
    private void dismissWelcome(View view) {
        preferences.edit().putBoolean("pref_welcome_message_shown", true).apply();
        binding.cardOne.setVisibility(View.GONE);
    }


    /**
     * Opens the backup screen from the welcome card and hides the card, so it does not come back.
     */
    private void acceptWelcome(View view) {
        Bundle bundle = new Bundle();
        // add proof of user origin.
        bundle.putBoolean("from_home", true);
        NavHostFragment.findNavController(this).navigate(R.id.backup, bundle);
        // don't show this message again.
        preferences.edit().putBoolean("pref_welcome_message_shown", true).apply();
        binding.cardOne.setVisibility(View.GONE);
    }

    /**
     * Allows dragging up and down only; swipe flags are zero, so no swipe direction is permitted
     * even though item swiping is reported as enabled.
     */
    private static class FavoriteSwipeCallback extends ItemTouchHelper.Callback {
        private final FavoritesAdapter adapter;

        public FavoriteSwipeCallback(FavoritesAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // A long press starts a drag while the helper is attached in editing mode.
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Specify the allowed movement directions for drag and swipe actions
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Handle item movement, called when an item is dragged to a new position
            adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }
}
