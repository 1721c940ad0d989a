/*
 * Drives MyBioActivity against the stub server for salon 1, whose seeded bio is SEEDED_BIO. The
 * bio tests type into the comment field, press submit and read the stored bio back from the
 * server. The picture tests grant permissions, press the camera icon, answer the gallery request
 * through pickFromGallery and wait for the upload and the stored image URL. Each refusal is
 * checked by what it shows, a field error, a snackbar or a toast, and by the server keeping its
 * old data.
 */
package app.io.com.nickoftimepartner;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.io.com.nickoftimepartner.activities.MyBioActivity;
import app.io.com.nickoftimepartner.utils.NickOfTimePartnerConstants;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My bio saves the bio text and changes the profile picture. */
public class MyBioTest extends AppTestBase {

    /**
     * The bio the seed holds for salon 1; the offline test expects it unchanged.
     */
    private static final String SEEDED_BIO = "We cut, colour and style.";

    private MyBioActivity open() {
        // signIn stores salon 1 and "Corner Salon", which the screen shows and sends its requests
        // for.
        signIn();
        return Robolectric.buildActivity(MyBioActivity.class).setup().get();
    }

    private void submit(MyBioActivity bio, String text) {
        ((EditText) bio.findViewById(R.id.txtComments)).setText(text);
        click(bio.findViewById(R.id.submitButton));
    }

    @Test
    public void showsTheSalonAndSavesTheBio() {
        MyBioActivity bio = open();
        assertEquals("Corner Salon", ((TextView) bio.findViewById(R.id.nameTextView)).getText().toString());
        // The surrounding spaces are trimmed before saving, as the stored bio read back shows.
        submit(bio, "  Cuts and colour since 1999  ");
        waitFor(() -> textOf(latestDialog().getWindow().getDecorView()).contains(bio.getString(R.string.success_saved_bio)));
        assertEquals("Cuts and colour since 1999", server.bio("1"));
        // Any dialog shown before the success dialog must be closed by then.
        assertOnlyLatestDialogShows();
    }

    @Test
    public void emptyBioShowsTheFieldErrorAndOfflineTheSnackbar() {
        MyBioActivity bio = open();
        // Only spaces count as empty: the field gets error_about and no dialog opens.
        submit(bio, "   ");
        assertEquals(bio.getString(R.string.error_about),
                ((EditText) bio.findViewById(R.id.txtComments)).getError().toString());
        assertNull(latestDialog());
        goOffline();
        submit(bio, "New bio");
        // Offline the snackbar shows, no dialog opens and the seeded bio stays on the server.
        assertTrue(snackShown(bio));
        assertNull(latestDialog());
        assertEquals(SEEDED_BIO, server.bio("1"));
    }

    @Test
    public void pickedPictureIsCompressedUploadedAndItsUrlStored() {
        // With write storage granted as well, the camera icon starts the gallery pick.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyBioActivity bio = open();
        click(bio.findViewById(R.id.iconCam));
        ShadowActivity.IntentForResult toGallery = shadowOf(bio).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, toGallery.intent.getAction());
        // A 20 by 20 PNG answers the pick; the screen then uploads it and stores the URL the reply
        // gives.
        pickFromGallery(bio, toGallery.intent, 20, 20);
        // Both must be true: the server has the upload and preferences hold a non-empty image URL.
        waitFor(() -> server.profileImage("1") != null
                && !bio.getSharedPreferences(NickOfTimePartnerConstants.PREF_NAME, Context.MODE_PRIVATE)
                        .getString(NickOfTimePartnerConstants.PARTNER_IMAGE, "").isEmpty());
        byte[] sent = server.profileImage("1");
        assertTrue((sent[0] & 0xff) == 0xFF && (sent[1] & 0xff) == 0xD8); // a JPEG, as compress writes
        String url = bio.getSharedPreferences(NickOfTimePartnerConstants.PREF_NAME, Context.MODE_PRIVATE)
                .getString(NickOfTimePartnerConstants.PARTNER_IMAGE, "");
        // The URL points at the stub server's uploads and names salon 1; the message shows the URL
        // on failure.
        assertTrue(url, url.startsWith(server.baseUrl()) && url.contains("/uploads/profile_1_"));
    }

    @Test
    public void aPickedFileThatIsNoImageIsNotSent() {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // decodes as a device does
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyBioActivity bio = open();
        click(bio.findViewById(R.id.iconCam));
        // Text bytes fail to decode, so the screen shows error_api and uploads nothing.
        pickFromGallery(bio, shadowOf(bio).getNextStartedActivityForResult().intent, "not an image".getBytes());
        waitFor(() -> textOf(latestDialog().getWindow().getDecorView()).contains(bio.getString(R.string.error_api)));
        assertOnlyLatestDialogShows();
        assertNull(server.profileImage("1"));
    }

    @Test
    public void deniedPermissionShowsTheToastAndSendsNothing() {
        // WRITE_EXTERNAL_STORAGE is left out of the grant.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MyBioActivity bio = open();
        click(bio.findViewById(R.id.iconCam));
        // The screen's own toast layout carries the text, so it is read from textViewToast.
        assertEquals("Permission Denied",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textViewToast)).getText().toString());
        assertNull(shadowOf(bio).getNextStartedActivityForResult());
        assertNull(server.profileImage("1"));
        // The refusal keeps the screen open and starts no gallery.
        assertFalse(bio.isFinishing());
    }
}
