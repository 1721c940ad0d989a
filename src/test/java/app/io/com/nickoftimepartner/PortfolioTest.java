/*
 * Drives the portfolio screens under Robolectric against the test server. openGrid signs in and
 * waits for a grid of an add tile plus two works. openPicker taps the add tile and grants what the
 * picker asks for. The first test carries a gallery pick through the crop screen back to the
 * picker, saves it, and checks that the server and the reloaded grid each gain one work. The other
 * tests cover saving with no image under a denied camera, and opening the full-size pager from a
 * tile.
 */
package app.io.com.nickoftimepartner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.io.com.nickoftime_partnerLibs.photoview.ImageCropActivity;
import app.io.com.nickoftimepartner.activities.ImageViewActivity;
import app.io.com.nickoftimepartner.activities.LargeImageActivity;
import app.io.com.nickoftimepartner.activities.PortfolioActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The portfolio grid, adding a work (gallery, crop, preview, save, upload), the pager. */
public class PortfolioTest extends AppTestBase {

    /**
     * Set by openGrid and read later by grid and by the pause/resume step, so openGrid must run
     * first.
     */
    private ActivityController<PortfolioActivity> portfolio;

    private RecyclerView grid(int tiles) {
        RecyclerView grid = portfolio.get().findViewById(R.id.recyclerView);
        // All four conditions are awaited together because the indexed child lookups below need
        // laid-out rows, not only a matching adapter count: 3 children means 2 works plus the add
        // tile.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == tiles
                && grid.getVisibility() == View.VISIBLE && grid.getChildCount() == tiles);
        return grid;
    }

    private RecyclerView openGrid() {
        signIn();
        portfolio = Robolectric.buildActivity(PortfolioActivity.class).setup();
        // Index 0 must be the add tile with its plus layout shown; indexes 1 and 2 are the seeded
        // works, which show their card and hide the plus layout.
        RecyclerView grid = grid(3);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.rlPlus).getVisibility());
        for (int i = 1; i < 3; i++) {
            assertEquals(View.VISIBLE, grid.getChildAt(i).findViewById(R.id.cv).getVisibility());
            assertEquals(View.GONE, grid.getChildAt(i).findViewById(R.id.rlPlus).getVisibility());
        }
        return grid;
    }

    private ImageViewActivity openPicker(RecyclerView grid) {
        click(grid.getChildAt(0).findViewById(R.id.rlPlus));
        Intent started = nextStarted();
        assertEquals(ImageViewActivity.class.getName(), started.getComponent().getClassName());
        ImageViewActivity picker = Robolectric.buildActivity(ImageViewActivity.class, started).setup().get();
        // It asks on start; the user grants what it asks.
        String[] asked = shadowOf(picker).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.CAMERA));
        // Granting exactly the requested set on the application shadow keeps later permission
        // checks consistent with the answer.
        shadowOf(app).grantPermissions(asked);
        return picker;
    }

    @Test
    public void addPicksCropsSavesAndUploadsTheImage() {
        RecyclerView grid = openGrid();
        ImageViewActivity picker = openPicker(grid);
        click(picker.findViewById(R.id.gallery_lay));
        // The gallery button goes to the crop screen for a result; the crop screen itself then
        // issues the ACTION_GET_CONTENT request.
        ShadowActivity.IntentForResult toCrop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(ImageCropActivity.class.getName(), toCrop.intent.getComponent().getClassName());

        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, toCrop.intent).setup().get();
        ShadowActivity.IntentForResult toGallery = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, toGallery.intent.getAction());
        // Given 40 and 30, the crop is expected back as a 30-by-30 square, the shorter side,
        // written to the file named by "image-path".
        pickFromGallery(crop, toGallery.intent, 40, 30);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap cropped = BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("image-path"));
        assertEquals(30, cropped.getWidth());
        assertEquals(30, cropped.getHeight());

        // The separately built activities are not linked, so the crop result is delivered to the
        // picker by hand under its original request intent.
        shadowOf(picker).receiveResult(toCrop.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertNotNull(((ImageView) picker.findViewById(R.id.iv_user_pic)).getDrawable());
        click(picker.findViewById(R.id.tvSave));
        assertTrue(picker.isFinishing());

        portfolio.pause().resume();
        // The server's work count for user "1" must go from 2 to 3 before the grid can be expected
        // to show 4 tiles.
        waitFor(() -> server.worksCount("1") == 3);
        grid(4);
    }

    @Test
    public void saveWithoutAnImageAsksToPickOneAndADeniedCameraOpensNoCamera() {
        ImageViewActivity picker = openPicker(openGrid());
        click(picker.findViewById(R.id.tvSave));
        assertEquals(picker.getString(R.string.message_pick_image), ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // The user grants storage but denies the camera.
        String[] asked = shadowOf(picker).getLastRequestedPermission().requestedPermissions;
        // Parallel to the asked permissions, denying only CAMERA: asked {CAMERA, storage} gives
        // {DENIED, GRANTED}.
        int[] answers = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            answers[i] = asked[i].equals(Manifest.permission.CAMERA) ? PackageManager.PERMISSION_DENIED
                    : PackageManager.PERMISSION_GRANTED;
        }
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        picker.onRequestPermissionsResult(101, asked, answers);
        click(picker.findViewById(R.id.camera_lay));
        ShadowActivity.IntentForResult started;
        // Drains every started-for-result intent; String.valueOf turns a null component into
        // "null", so implicit intents do not throw, and none may name the crop screen.
        while ((started = shadowOf(picker).getNextStartedActivityForResult()) != null) {
            assertFalse(String.valueOf(started.intent.getComponent()).contains(ImageCropActivity.class.getName()));
        }
    }

    @Test
    public void tappingAWorkOpensThePagerAtItAndCloseFinishesIt() {
        RecyclerView grid = openGrid();
        // Child 2 is the second work, because child 0 is the add tile.
        tap(grid.getChildAt(2));
        Intent started = nextStarted();
        assertEquals(LargeImageActivity.class.getName(), started.getComponent().getClassName());
        LargeImageActivity large = Robolectric.buildActivity(LargeImageActivity.class, started).setup().get();
        ViewPager pager = large.findViewById(R.id.pagerImages);
        // The pager holds only the two works, so grid position 2 becomes pager index 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(LargeImageActivity.imageList.get(1).endsWith("/uploads/work_62.png"));
        click(large.findViewById(R.id.rlClose));
        assertTrue(large.isFinishing());
    }
}
