/*
 * Robolectric tests that drive the Home screen through AppDriver and check where each action
 * leads: search, category cards and their tool lists, the long-press preview with its pin and open
 * buttons, favourites, the first-start welcome page and Home's other buttons. Each test starts the
 * activity through AppDriver.start() or launch(), finds views by id, clicks them, and asserts on
 * visibility, adapter item counts and the navigation destination id. The @Before method calls
 * AppDriver.resetStorage() ahead of every test, so the tests don't depend on their run order. The
 * favourites test starts a second driver to see whether the saved order is still there on a new
 * start.
 */
package com.beltalia.michael.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import adapter.FavoritesAdapter;
import com.beltalia.michael.crypto.database.model.Favorite;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * JUnit runs this before each test method, so pinned favourites and the first-start preference
     * written by one test are not seen by the next.
     */
    @Before
    public void resetStorage() {
        AppDriver.resetStorage();
    }

    /** Home shows the category cards, and typing a tool name lists that tool; picking it opens it. */
    @Test
    public void searchFindsAToolAndOpensIt() {
        AppDriver app = AppDriver.start();
        // All six category cards must be present on Home before the search is tried.
        for (int card : new int[] {R.id.cardFour, R.id.cardTwo, R.id.cardFive, R.id.cardSix,
                R.id.cardThree, R.id.cardSeven}) {
            assertNotNull(app.view(card));
        }
        EditText search = app.view(R.id.searchInput);
        // A partial name is enough: "Vigen" is expected to match exactly one tool, the Vigenère
        // cipher.
        search.setText("Vigen");
        app.idle();

        RecyclerView results = app.view(R.id.secondaryList);
        assertEquals(View.VISIBLE, results.getVisibility());
        // Exactly one row means the query matched no other title or tag.
        assertEquals(1, results.getAdapter().getItemCount());
        View row = app.row(results, 0);
        assertEquals(app.activity.getString(R.string.vigenere),
                ((TextView) row.findViewById(R.id.titleView4)).getText().toString());

        // Clicking the whole row, not a child view, is what opens the tool.
        app.click(row);
        assertEquals(R.id.vigenereFragment, app.currentDestination());
    }

    /** A query that matches no title or tag shows the no-results chip. */
    @Test
    public void searchWithoutMatchShowsNoResults() {
        AppDriver app = AppDriver.start();
        ((EditText) app.view(R.id.searchInput)).setText("zzz");
        app.idle();
        // With no match the result list is removed from layout (GONE, not INVISIBLE) and the
        // filter chip takes its place.
        assertEquals(View.GONE, app.view(R.id.secondaryList).getVisibility());
        assertEquals(View.VISIBLE, app.view(R.id.filterChip).getVisibility());
    }

    /** A category card lists its tools; a click on a tool opens the tool's screen. */
    @Test
    public void categoryListsItsToolsAndOpensOne() {
        AppDriver app = AppDriver.start();
        app.click(R.id.cardSix);
        // The card first opens the tool_category screen, which holds the tool list.
        assertEquals(R.id.tool_category, app.currentDestination());
        RecyclerView tools = app.view(R.id.recyclerView);
        // cardSix's category holds five tools; the second of them (index 1) is the GCD tool opened
        // below.
        assertEquals(5, tools.getAdapter().getItemCount());

        // The click goes to the tool_card view inside the row, which carries the click handler.
        app.click(app.row(tools, 1).findViewById(R.id.tool_card));
        assertEquals(R.id.gcdFragment, app.currentDestination());
    }

    /** A long press shows the tool's preview; its pin button adds the tool to Home's favourites. */
    @Test
    public void previewPinsAToolToTheFavourites() {
        AppDriver app = AppDriver.start();
        app.click(R.id.cardFour);
        RecyclerView tools = app.view(R.id.recyclerView);
        // A long press, unlike the click in the test above, opens the preview, whose destination
        // id is nav_subscription.
        app.longClick(app.row(tools, 0).findViewById(R.id.tool_card));
        assertEquals(R.id.nav_subscription, app.currentDestination());

        // negativeButton4 on the preview is the pin button.
        View pin = app.screen().getView().findViewById(R.id.negativeButton4);
        app.click(pin);
        // popBackStack with inclusive false returns to Home and keeps Home itself on the stack.
        app.nav().popBackStack(R.id.home, false);
        app.idle();

        RecyclerView favorites = app.view(R.id.primaryList);
        // The favourites list may fill after the pin, so the test waits for one item instead of
        // asserting at once.
        app.await(() -> favorites.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, favorites.getVisibility());
        // The pinned tool is the first one under cardFour, whose id is "caesar".
        assertEquals("caesar", ((FavoritesAdapter) favorites.getAdapter()).getItems().get(0).getToolID());
    }

    /** The preview's open button opens the tool it shows. */
    @Test
    public void previewOpensTheTool() {
        AppDriver app = AppDriver.start();
        app.click(R.id.cardTwo);
        app.longClick(app.row(app.view(R.id.recyclerView), 0).findViewById(R.id.tool_card));
        app.click(app.screen().getView().findViewById(R.id.positiveButton2));
        assertEquals(R.id.rsaToolFragment, app.currentDestination());
    }

    /** Favourites open their tool, keep the order they are dragged into, and can all be cleared. */
    @Test
    public void favouritesOpenReorderAndClear() {
        AppDriver app = AppDriver.start();
        // These calls add two favourites straight from the activity, without going through the
        // preview.
        app.activity.onSecondaryToolAction("sha");
        app.activity.onSecondaryToolAction("crc32");
        app.idle();
        RecyclerView favorites = app.view(R.id.primaryList);
        FavoritesAdapter adapter = (FavoritesAdapter) favorites.getAdapter();
        // The order of insertion is sha, then crc32; the drag below must reverse it.
        app.await(() -> adapter.getItemCount() == 2);

        // Edit mode: drag crc32 above sha and save the order.
        app.click(R.id.shareButton);
        assertEquals(View.VISIBLE, app.view(R.id.actionFour).getVisibility());
        // moveItem(1, 0) moves crc32 from the second slot to the first, which gives the order
        // crc32, sha.
        adapter.moveItem(1, 0);
        // Saving leaves edit mode, so actionFour is hidden again.
        app.click(R.id.actionFour);
        assertEquals(View.GONE, app.view(R.id.actionFour).getVisibility());

        // A fresh start must read the order back from storage; the same adapter would have kept it
        // in memory anyway.
        AppDriver again = AppDriver.start();
        FavoritesAdapter saved = (FavoritesAdapter) ((RecyclerView) again.view(R.id.primaryList)).getAdapter();
        again.await(() -> saved.getItemCount() == 2);
        assertEquals("crc32", saved.getItems().get(0).getToolID());
        assertEquals("sha", saved.getItems().get(1).getToolID());

        // After the reorder, row 1 is sha, so its click must open the SHA tool.
        again.click(again.row(again.view(R.id.primaryList), 1));
        assertEquals(R.id.shaFragment, again.currentDestination());
        again.nav().popBackStack();
        again.idle();

        again.click(R.id.shareButton);
        // In edit mode actionThree asks for confirmation before clearing all favourites.
        again.click(R.id.actionThree);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Clear favorites?",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Clear", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        again.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The adapter is fetched anew inside the condition in case the list was given a new one.
        again.await(() -> ((FavoritesAdapter) ((RecyclerView) again.view(R.id.primaryList)).getAdapter()).isEmpty());
        // With no favourites left, the footer container is shown in place of the list.
        assertEquals(View.VISIBLE, again.view(R.id.footerContainer).getVisibility());
    }

    /** On the first start Home opens the welcome page; confirming it clears the first-start flag. */
    @Test
    public void firstStartShowsTheWelcomePageOnce() {
        // launch() is used here, and the app is expected to land on the welcome screen first.
        AppDriver app = AppDriver.launch();
        assertEquals(R.id.welcomeScreen, app.currentDestination());

        app.click(R.id.confirmButton3);
        assertEquals(R.id.home, app.currentDestination());
        // The default true means a missing key also fails the check, so the flag must really be
        // written as false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("pref_is_first_start", true));
    }

    /** Home's buttons and secure-tool cards lead to their screens. */
    @Test
    public void homeButtonsNavigate() {
        // Each pair is the id of a Home button or card followed by the destination id it must
        // open.
        int[][] routes = {
                {R.id.settingsButton, R.id.settings}, {R.id.actionFive, R.id.help},
                {R.id.actionOne, R.id.upgrade}, {R.id.cardThirteen, R.id.sct_aes},
                {R.id.cardEleven, R.id.keystore}, {R.id.cardEight, R.id.sct_auth}};
        for (int[] route : routes) {
            // A fresh start for each route, so every click begins on Home and not on the screen of
            // the route before.
            AppDriver app = AppDriver.start();
            app.click(route[0]);
            assertEquals(route[1], app.currentDestination());
        }
    }
}
