/*
 * Robolectric tests of the hashing, MAC and key-derivation tools. Each tool is opened by name
 * through AppDriver.openTool, given input by typing into its fields, and checked against published
 * or independently computed values. Most results appear as soon as text is typed. The file hash
 * and scrypt tests instead alternate a real sleep with advancing the main looper until the result
 * row becomes visible. Two tests also pass through other screens: the SHA share sheet, and the key
 * picker whose choice the HMAC screen receives as a fragment result.
 */
package com.beltalia.michael.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.certificate.Key;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetShareHash;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The checksum tools, each opened from MainActivity like a category click. */
@RunWith(RobolectricTestRunner.class)
public class ChecksumToolsTest {

    /**
     * Each test starts from a reset; the file test depends on starting without Pro, since its
     * first half expects the upgrade dialog.
     */
    @Before
    public void resetStorage() {
        AppDriver.resetStorage();
    }

    /** SHA: the SHA-2 and SHA-3 digests of "abc" (FIPS 180-4 / FIPS 202), shared from the sheet. */
    @Test
    public void shaDigestsOfTextAreSharedFromTheSheet() {
        AppDriver app = AppDriver.start();
        app.openTool("sha");
        app.assertShownChipsAct();
        app.type(R.id.notesField, "abc");
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                app.text(R.id.hashSha256));
        // hashSha256Base64 holds the SHA3-256 digest in hex named in the test's description, not a
        // Base64 form of the SHA-256 value.
        assertEquals("3a985da74fe225b2045c172d6bd390bd855f086e3e9d525b46bfe24511431532",
                app.text(R.id.hashSha256Base64));
        assertEquals(View.VISIBLE, app.view(R.id.infoRow).getVisibility());

        app.click(R.id.fab2);
        assertTrue(app.screen() instanceof BottomSheetShareHash);
        // The share sheet lists 9 digests, and row 2 is SHA-256; tapping it sends the hex digest
        // through a chooser.
        RecyclerView list = app.view(R.id.tool_list);
        View row = app.row(list, 2);
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("SHA-256", ((TextView) row.findViewById(R.id.label5)).getText().toString());
        app.click(row);
        Intent chooser = shadowOf(app.activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * SHA of a file: without Pro the file button only offers the upgrade; with Pro the file
     * picked in the system picker is read and hashed.
     */
    @Test
    public void shaOfAPickedFileNeedsPro() throws Exception {
        // A real temporary file is needed because the picker result handed back below is a file:
        // URI the tool must read.
        File file = File.createTempFile("sha", ".txt");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        AppDriver app = AppDriver.start();
        app.openTool("sha");
        app.click(R.id.btnFile);
        // Before a purchase, chip_select_file only shows the Pro dialog; the assertNull confirms
        // that no picker was started.
        app.click(R.id.chip_select_file);
        AlertDialog pro = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Pro feature", ((TextView) pro.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Hashing files is part of Crypto Tools Pro.",
                ((TextView) pro.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Upgrade", pro.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertNull(shadowOf(app.activity).getNextStartedActivityForResult());
        ShadowDialog.getLatestDialog().dismiss();

        // Calling onPurchaseCompleted directly switches Pro on, and idle lets the screen react
        // before the chip is tapped again.
        app.activity.onPurchaseCompleted();
        app.idle();
        app.click(R.id.chip_select_file);
        ShadowActivity.IntentForResult pick = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The picker's result is delivered by hand as RESULT_OK with the temporary file's URI.
        shadowOf(app.activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // Each of up to 100 rounds sleeps 50 ms of real time, then advances the main looper's
        // clock by 500 ms. The loop stops as soon as infoRow is visible, and the assertion below
        // fails if it never becomes visible.
        for (int i = 0; i < 100 && app.view(R.id.infoRow).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                app.text(R.id.hashSha256));
    }

    /** Other hashes: MD2, MD5, RIPEMD-160 and Whirlpool of "abc" (RFC 1319, RFC 1321, ISO vectors). */
    @Test
    public void hashToolShowsTheOtherDigests() {
        AppDriver app = AppDriver.start();
        app.openTool("hash");
        app.assertShownChipsAct();
        app.type(R.id.notesField, "abc");
        // The views price, description, date and footnote hold MD2, MD5, RIPEMD-160 and Whirlpool,
        // in that order.
        assertEquals("da853b0d3f88d99b30283a69e6ded6bb", app.text(R.id.price));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", app.text(R.id.description));
        assertEquals("8eb208f7e05d987a9b044a8e98c6b087f15a0bfc", app.text(R.id.date));
        assertEquals("4e2448a4c6f486bb16b6562c73b4020bf3043e3a731bce721ae1b303d97e6d4c"
                + "7181eebdb6c57e277d0e34957114cbd6c797fc9d95d8b582d225292076d4eef5",
                app.text(R.id.footnote));
    }

    /** HMAC: RFC 4231 test case 2, HMAC-SHA256 with the key "Jefe" picked from the stored keys. */
    @Test
    public void hmacRfc4231Case2WithAStoredKey() {
        AppDriver app = AppDriver.start();
        app.openTool("hmac");
        // The RFC message goes into keyInput; the key "Jefe" reaches messageInput later, through
        // the picker.
        app.type(R.id.keyInput, "what do ya want for nothing?");
        Fragment hmac = app.screen();
        // messageInput is focused first; the generate chip is then expected to open selectKey for
        // it.
        app.view(R.id.messageInput).requestFocus();
        app.idle();
        app.click(R.id.generateChip);
        assertEquals(R.id.selectKey, app.currentDestination());
        Bundle picked = new Bundle();
        picked.putSerializable("key", new Key("Jefe"));
        // The picker's choice is simulated by setting a Key under "result_key_select_key" on the
        // HMAC fragment's parent manager before navigating up; after idling, messageInput shows
        // "Jefe".
        hmac.getParentFragmentManager().setFragmentResult("result_key_select_key", picked);
        app.nav().navigateUp();
        app.idle();
        assertEquals("Jefe", app.text(R.id.messageInput));
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                app.text(R.id.fifthHashView));
        assertEquals(View.VISIBLE, app.view(R.id.hashesContainer).getVisibility());
    }

    /** MAC: AES-CMAC with a 16-character key, the value openssl's CMAC gives for the same bytes. */
    @Test
    public void macAesCmac() {
        AppDriver app = AppDriver.start();
        app.openTool("mac");
        // mac_cmac selects CMAC and mac_des_iv_128_bit the 128-bit size; the 16-character key
        // gives 16 bytes, an AES-128 key.
        app.click(R.id.mac_cmac);
        app.click(R.id.mac_des_iv_128_bit);
        app.type(R.id.mac_plain_text, "The quick brown fox");
        app.type(R.id.mac_key, "0123456789abcdef");
        // The 32 hex digits are a 128-bit tag, one AES block.
        assertEquals("5f6d8433a88ed5082fd9f229d90bbd1e", app.text(R.id.mac_output_text));
        assertEquals(View.VISIBLE, app.view(R.id.mac_result).getVisibility());
    }

    /** MAC: the Skein MAC refuses a key shorter than 16 characters and shows no result. */
    @Test
    public void macRefusesAShortKey() {
        AppDriver app = AppDriver.start();
        app.openTool("mac");
        app.type(R.id.mac_plain_text, "message");
        app.type(R.id.mac_key, "short");
        // The error is set on the plain-text layout rather than the key field, and mac_result
        // stays gone.
        TextInputLayout layout = app.view(R.id.mac_plain_text_label);
        assertEquals(app.activity.getString(R.string.mac_error_hmac), layout.getError().toString());
        assertEquals(View.GONE, app.view(R.id.mac_result).getVisibility());
    }

    /**
     * HKDF-SHA256 (RFC 5869) of a typed secret, salt and info, 256 bits (value from Python's hmac);
     * the key then goes to the save sheet.
     */
    @Test
    public void hkdfDerivesAKey() {
        AppDriver app = AppDriver.start();
        app.openTool("hkdf");
        // secretInput, keyInput and ivInput carry the HKDF input key material, salt and info; the
        // 64 hex digits expected are 32 bytes, the 256 bits asked for.
        app.type(R.id.secretInput, "input key material");
        app.type(R.id.keyInput, "salt");
        app.type(R.id.ivInput, "context");
        assertEquals("790773b8093544d7052c18034ec05ddbf2753a2b9a23783a868b95143f516357",
                app.text(R.id.outputText));
        // openButton passes the derived key on to the save destination.
        app.click(R.id.openButton);
        assertEquals(R.id.saveCryptoContent, app.currentDestination());
    }

    /**
     * scrypt: RFC 7914 vector ("password", "NaCl", N = 1024, r = 8, p = 16, 64 bytes), with the N
     * bar between two powers of two; the screen
     * holds only its own form (none of the modulus converter's).
     */
    @Test
    public void scryptRfc7914Vector() throws InterruptedException {
        AppDriver app = AppDriver.start();
        app.openTool("scrypt");
        // A null lookup shows the modulus converter's field is absent from this screen.
        assertNull(app.view(R.id.modulus_input_layout));
        app.type(R.id.filterEdit1, "password");
        app.type(R.id.filterEdit2, "NaCl");
        // N follows the bar down to a power of two: 1500 gives 1024
        ((SeekBar) app.view(R.id.seekBar2)).setProgress(1500 - 2);
        // The progress is set to 1500 minus 2, so progress 0 stands for N = 2. The label shows N
        // after rounding down to a power of two, not the raw bar position.
        assertEquals("1024", app.text(R.id.filterLabel1));
        ((SeekBar) app.view(R.id.seekBar1)).setProgress(8 - 1);
        ((SeekBar) app.view(R.id.seekBar3)).setProgress(16 - 1);
        // rb_512 picks 512 bits, the 64-byte output length of the vector.
        app.click(R.id.rb_512);
        app.click(R.id.button2);
        // Waits up to 300 rounds of a 50 ms real sleep plus 100 ms of looper time, stopping once
        // contentRow is visible.
        for (int i = 0; i < 300 && app.view(R.id.contentRow).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("fdbabe1c9d3472007856e7190d01e9fe7c6ad7cbc8237830e77376634b373162"
                + "2eaf30d92e22a3886ff109279d9830dac727afb94a83ee6d8360cbdfa2cc0640",
                app.text(R.id.filterLabel2));
    }

    /** CRC32 of "123456789" is cbf43926 (the standard check value). */
    @Test
    public void crc32CheckValue() {
        AppDriver app = AppDriver.start();
        app.openTool("crc32");
        // "123456789" is the standard CRC-32 check input; the result is expected as 8 lowercase
        // hex digits with no prefix.
        app.type(R.id.dataInput, "123456789");
        assertEquals("cbf43926", app.text(R.id.resultTextView));
        assertEquals(View.VISIBLE, app.view(R.id.resultContainer).getVisibility());
    }
}
