package com.beltalia.michael.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StoreForTests;
import com.beltalia.michael.crypto.ui.views.settings.Preferences;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.product.ProductType;
import app.settings.SettingsStore;
import app.viewmodel.AdViewModel;
import app.viewmodel.BillingViewModel;
import viewmodels.PremiumViewModel;

/** Settings, help, tool info pages, about and licences, and the upgrade page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsInfoUpgradeTest {

    @Before
    public void resetStorage() {
        AppDriver.resetStorage();
    }

    private static final String SHA1_ABC = "a9993e364706816aba3e25717850c26c9cd0d89d";

    /** Switching "Hash values in uppercase" in Settings makes the SHA tool show uppercase hex. */
    @Test
    public void uppercaseHashesSettingChangesShaOutputCase() {
        AppDriver app = AppDriver.start();
        assertEquals(SHA1_ABC, sha1Of(app, "abc"));

        app.navigate(R.id.settings, null);
        clickPreference(app, app.activity.getString(R.string.pref_title_hash_values_uppercase));
        // The store is written on a background thread (DataStore).
        SettingsStore store = new SettingsStore(app.activity);
        await(app, store::isHashValuesUppercase);

        assertEquals(SHA1_ABC.toUpperCase(), sha1Of(app, "abc"));
    }

    /** A tool's info menu item opens its category's info page with the tool's title. */
    @Test
    public void toolInfoMenuItemOpensInfoPageWithTitle() {
        AppDriver app = AppDriver.start();
        app.openTool("sha");
        androidx.appcompat.widget.Toolbar toolbar = at(app.screen(), "binding.toolbar.toolbar");
        toolbar.getMenu().performIdentifierAction(R.id.tp, 0);
        app.idle();

        assertEquals(R.id.infoChecksumsFragment, app.currentDestination());
        TextView title = at(app.screen(), "binding.titleText");
        assertEquals(app.activity.getString(R.string.tool_info_category,
                app.activity.getString(R.string.tool_checksums_sha)), title.getText().toString());
        app.assertShownChipsAct();
    }

    /**
     * Each tool's toolbar menu says what its items do: one pins the tool to the favourites, the
     * other opens the tool's info page; the secure tools' menus open the secure tools' page.
     */
    @Test
    public void toolMenusSayWhatTheyDo() {
        String about = "About this tool";
        java.util.List<Integer> infoPages = java.util.Arrays.asList(R.id.infoCiphersFragment,
                R.id.infoAnalysisFragment, R.id.infoAsymmetricFragment, R.id.infoMathematicsFragment,
                R.id.infoChecksumsFragment, R.id.infoQrCodeFragment, R.id.infoOtherToolsFragment);
        AppDriver app = AppDriver.start();
        for (String tool : new String[] {"caesar", "vigenere", "skytale", "enigma_cipher", "des",
                "3des_cipher", "aes", "blowfish", "twofish", "serpent_cipher", "idea_cipher", "rc6_cipher",
                "rc4", "salsa20", "chacha", "sha", "hash", "hmac", "mac", "hkdf", "scrypt", "crc32", "rsa",
                "dh", "elgamal", "dsa", "frequency_analysis", "break_caesar", "factorization",
                "primality_test", "gcd", "toitent", "find_divisors", "prime_search", "bitcoin_address",
                "encoding", "base64", "rsa_converter", "pem_decoder", "qr_generator", "qr_decoder",
                "morse_code"}) {
            app.openTool(tool);
            java.util.Map<String, Integer> items = menuItems(app);
            assertEquals(tool, new java.util.TreeSet<>(java.util.Arrays.asList("Add favorite", about)),
                    items.keySet());
            openMenuItem(app, items.get(about));
            assertTrue(tool, infoPages.contains(app.currentDestination()));
            app.nav().popBackStack(R.id.home, false);
            app.idle();
        }
        for (int secure : new int[] {R.id.sct_aes, R.id.sct_file_encryption, R.id.sct_signature,
                R.id.keystore, R.id.sct_auth, R.id.sct_keyex}) {
            app.navigate(secure, null);
            openMenuItem(app, menuItems(app).get(about));
            assertEquals(R.id.infoSctFragment, app.currentDestination());
            app.nav().popBackStack(R.id.home, false);
            app.idle();
        }
    }

    /** The titles and ids of the items the screen's toolbar menu shows. */
    private static java.util.Map<String, Integer> menuItems(AppDriver app) {
        java.util.Map<String, Integer> items = new java.util.TreeMap<>();
        android.view.Menu menu = menuBar(app).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                items.put(menu.getItem(i).getTitle().toString(), menu.getItem(i).getItemId());
            }
        }
        return items;
    }

    private static void openMenuItem(AppDriver app, int id) {
        menuBar(app).getMenu().performIdentifierAction(id, 0);
        app.idle();
    }

    /** The screen's shown toolbar that holds a menu. */
    private static androidx.appcompat.widget.Toolbar menuBar(AppDriver app) {
        for (androidx.appcompat.widget.Toolbar bar : app.views(androidx.appcompat.widget.Toolbar.class)) {
            if (bar.isShown() && bar.getMenu().size() > 0) {
                return bar;
            }
        }
        throw new AssertionError("no toolbar menu on " + app.screen());
    }

    /** Help opens the quick start guide, the secure tools' help and the glossary. */
    @Test
    public void helpPagesOpen() {
        AppDriver app = AppDriver.start();
        app.navigate(R.id.help, null);
        click(app, "binding.address");
        assertEquals(R.id.helpQuickStartGuideFragment, app.currentDestination());
        app.nav().navigateUp();
        app.idle();
        click(app, "binding.phone");
        assertEquals(R.id.helpSctFragment, app.currentDestination());
        app.nav().navigateUp();
        app.idle();
        click(app, "binding.name");
        assertEquals(R.id.helpGlossaryFragment, app.currentDestination());
    }

    /** About opens the privacy policy and the licences page, whose button starts the list. */
    @Test
    public void aboutOpensPrivacyPolicyAndLicences() {
        AppDriver app = AppDriver.start();
        app.navigate(R.id.discover, null);
        click(app, "binding.captionText");
        assertEquals(R.id.privacyPolicyFragment, app.currentDestination());
        app.nav().navigateUp();
        app.idle();
        click(app, "binding.primaryText");
        assertEquals(R.id.licensesFragment, app.currentDestination());
        click(app, "binding.actionButton");

        Intent started = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(OssLicensesMenuActivity.class.getName(), started.getComponent().getClassName());
        OssLicensesMenuActivity licences = Robolectric.buildActivity(OssLicensesMenuActivity.class,
                started).setup().get();
        assertEquals("Open source licenses", licences.getTitle().toString());
    }

    /** About's feedback writes an e-mail whose subject names the version About shows. */
    @Test
    public void aboutFeedbackMailNamesTheVersion() {
        AppDriver app = AppDriver.start();
        app.navigate(R.id.discover, null);
        click(app, "binding.tvHeart");
        Intent mail = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Crypto Tools 5.6.1: feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** About's "What's new" opens what the version About shows holds; its back arrow returns. */
    @Test
    public void aboutWhatsNewOpensTheChangelog() {
        AppDriver app = AppDriver.start();
        app.navigate(R.id.discover, null);
        app.click(R.id.materialButton1);
        assertEquals(R.id.changelogFragment, app.currentDestination());
        assertTrue(app.text(R.id.changelog_text).startsWith("Version 5.6.1"));
        app.clickUp();
        assertEquals(R.id.discover, app.currentDestination());
    }

    /** The upgrade page lists Pro with its price; unpaid, a purchase attempt leaves the ads on. */
    @Test
    public void upgradeShowsProductAndPriceAndPurchaseAttemptEndsUnpaid() {
        AppDriver app = AppDriver.start();
        app.navigate(R.id.upgrade, null);
        TextView product = at(app.screen(), "binding.nameText");
        TextView price = at(app.screen(), "binding.subtitleText");
        await(app, () -> price.length() > 0);
        assertEquals("Crypto Tools Pro", product.getText().toString());
        assertEquals("€2.99", price.getText().toString());

        click(app, "binding.actionButton");

        assertFalse(viewModel(app, AdViewModel.class).isAdFree());
        assertFalse(viewModel(app, PremiumViewModel.class).isPremiumUnlocked());
        app.openTool("sha");
        assertEquals(View.VISIBLE, ((View) at(app.screen(), "binding.header.adView")).getVisibility());
    }

    /** A purchase whose signature does not verify is not taken as Pro: the app stays unpaid. */
    @Test
    public void ownedPurchaseWithForgedSignatureIsRefused() throws Exception {
        StoreForTests.own(new Purchase("{\"productId\":\"com.crypto.pro\",\"purchaseState\":0,"
                + "\"purchaseToken\":\"token\"}", "Zm9yZ2Vk"));
        try {
            AppDriver app = AppDriver.start();
            awaitBilling(app);
            PremiumViewModel premium = viewModel(app, PremiumViewModel.class);
            assertTrue(premium.isStateKnown());
            assertFalse(premium.isPremiumUnlocked());
            assertFalse(viewModel(app, AdViewModel.class).isAdFree());
        } finally {
            StoreForTests.own(null);
        }
    }

    /**
     * Pro owned: the test stands in for Play with a verified purchase, calling the host's purchase
     * callback (which the billing manager calls only for a verified purchase). Ads are hidden.
     */
    @Test
    public void paidStateHidesAds() {
        AppDriver app = AppDriver.start();
        awaitBilling(app);
        app.activity.onPurchaseCompleted();
        app.idle();
        assertTrue(viewModel(app, PremiumViewModel.class).isPremiumUnlocked());
        app.openTool("sha");
        assertEquals(View.GONE, ((View) at(app.screen(), "binding.header.adView")).getVisibility());
    }

    private static <T extends androidx.lifecycle.ViewModel> T viewModel(AppDriver app, Class<T> type) {
        return new ViewModelProvider(app.activity).get(type);
    }

    /** Lets the main looper run until the condition holds (billing answers from other threads). */
    private static void await(AppDriver app, BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            sleep(10);
            app.idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** SHA-1 of the text typed into the SHA tool, as it shows it. */
    private static String sha1Of(AppDriver app, String text) {
        app.openTool("sha");
        EditText input = at(app.screen(), "binding.footer.inputField");
        input.setText(text);
        app.idle();
        return ((TextView) at(app.screen(), "binding.textOne")).getText().toString();
    }

    private static void clickPreference(AppDriver app, String title) {
        Fragment settings = app.screen();
        Preferences preferences = (Preferences) settings.getChildFragmentManager()
                .findFragmentById(R.id.fragmentContainerView);
        RecyclerView list = preferences.getListView();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = app.row(list, i);
            TextView rowTitle = row.findViewById(android.R.id.title);
            if (rowTitle != null && title.contentEquals(rowTitle.getText())) {
                app.click(row);
                return;
            }
        }
        throw new AssertionError("no preference titled " + title);
    }

    /** Follows a path of fields ("binding.footer.inputField") from an object. */
    @SuppressWarnings("unchecked")
    private static <T> T at(Object from, String path) {
        Object value = from;
        for (String name : path.split("\\.")) {
            value = field(value, name);
        }
        return (T) value;
    }

    private static Object field(Object from, String name) {
        for (Class<?> c = from.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(from);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + from.getClass());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void click(AppDriver app, String path) {
        app.click(((View) at(app.screen(), path)));
    }

    /**
     * Waits until billing has answered: the product has loaded, and the owned purchases (checked
     * right after it) have been taken or refused.
     */
    private static void awaitBilling(AppDriver app) {
        await(app, () -> viewModel(app, BillingViewModel.class).observePurchase(ProductType.PRO)
                .getValue() != null);
        app.idle();
    }
}
