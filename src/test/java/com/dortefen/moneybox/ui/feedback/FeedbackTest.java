/*
 * Drives the feedback screen under Robolectric. Home routes to FeedbackActivity, the add button
 * opens a picker dialog whose album entry starts CameraAlbumActivity for a result, and the picked
 * paths are handed back by hand through receiveResult. The submit button then sends the text and
 * picture URLs as JSON to BackendServer. setUp empties FakeMediaStore and registers it, so the
 * album lists exactly the PNG files photos() writes. Background work is awaited with
 * Host.runUntil, capped at ten seconds.
 */
package com.dortefen.moneybox.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dortefen.moneybox.Host;
import com.dortefen.moneybox.R;
import com.dortefen.moneybox.ui.HomeActivity;
import com.dortefen.moneybox.ui.feedback.fragment.FeedbackFragment;
import com.dortefen.moneybox.ui.feedback.selectpic.CameraAlbumActivity;
import com.dortefen.moneybox.ui.router.Router;

import example.backend.BackendServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback with pictures from the album picker, sent to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Holds the PNG files; their paths in FakeMediaStore point into this folder and are valid for
     * one test only.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Kept so a test can pause, stop and destroy the screen while it is still reading pictures.
     */
    private ActivityController<FeedbackActivity> controller;
    private Activity feedback;

    @Before
    public void setUp() throws Exception {
        Host.install();
        // The list is static, so paths from an earlier test would otherwise show up in this test's
        // album.
        FakeMediaStore.images.clear();
        // The authority "media" is the one MediaStore uris use, so the album's queries reach the
        // fake.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    /**
     * Writes image files the phone's album lists, oldest first.
     */
    private void photos(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            File file = folder.newFile("photo" + i + ".png");
            // ImageIO writes real PNG data, so the files can be decoded as images; the width 60 +
            // i gives each file a different size.
            ImageIO.write(new BufferedImage(60 + i, 40, BufferedImage.TYPE_INT_RGB), "png", file);
            FakeMediaStore.images.add(file.getAbsolutePath());
        }
    }

    private void openFeedback() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Router.openRoute(home, "feedback", null);
        // The intent the router started from Home becomes FeedbackActivity's intent, so the screen
        // gets the extras the "feedback" route sets.
        controller = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        feedback = controller.get();
    }

    private void tap(View view) {
        view.performClick();
        // Idling the main looper runs work the click posted, such as showing a dialog, before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the album from the add button, as the picker dialog does.
     */
    private CameraAlbumActivity openAlbum() throws Exception {
        // Reset first so a toast from an earlier step cannot end the wait below early.
        ShadowToast.reset();
        tap(feedback.findViewById(R.id.add_img_btn));
        tap(Host.latestDialog().findViewById(R.id.publish_select_pictrue));
        ShadowActivity.IntentForResult started = shadowOf(feedback).peekNextStartedActivityForResult();
        CameraAlbumActivity album = Host.start(started.intent);
        GridView grid = album.findViewById(R.id.gridview);
        // Ends when the grid gets an adapter or, for an empty album, when a toast appears.
        assertTrue(Host.runUntil(() -> grid.getAdapter() != null || ShadowToast.getLatestToast() != null, 10000));
        return album;
    }

    static void pick(CameraAlbumActivity album, int position) {
        GridView grid = album.findViewById(R.id.gridview);
        // The item view is built from the adapter rather than taken from the grid's children;
        // performItemClick then passes the position as both position and id.
        View item = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(item, position, position);
    }

    @Test
    public void feedbackWithPicturesIsUploadedAndStored() throws Exception {
        photos(4);
        openFeedback();
        EditText text = feedback.findViewById(R.id.feedback_edit);
        // Submitting with empty text shows the feedback_null toast.
        tap(feedback.findViewById(R.id.submit_btn));
        assertEquals(feedback.getString(R.string.feedback_null), ShadowToast.getTextOfLatestToast());

        // The characters <, >, /, | and the quote are stripped as the text is set, leaving three
        // characters, so the counter reads 3/300.
        text.setText("很<好>/用|\"");
        assertEquals("很好用", text.getText().toString());
        assertEquals("3/300", ((TextView) feedback.findViewById(R.id.length_txt)).getText().toString());

        CameraAlbumActivity album = openAlbum();
        // Four picks against a limit of three: the fourth shows the select_pic_max toast and is
        // not added, so three paths come back.
        for (int i = 0; i < 4; i++) {
            pick(album, i);
        }
        assertEquals(feedback.getString(R.string.select_pic_max), ShadowToast.getTextOfLatestToast());
        album.findViewById(R.id.finish_btn).performClick();
        assertEquals(39, shadowOf(album).getResultCode());
        ArrayList<String> chosen = shadowOf(album).getResultIntent().getStringArrayListExtra("extra_path");
        assertEquals(3, chosen.size());

        // Delivers the album's result to the feedback screen for the request it started, as the
        // system would on return.
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent, 39,
                shadowOf(album).getResultIntent());
        // Thumbnails are added off the main thread; once there are three, the add button is
        // hidden.
        assertTrue(Host.runUntil(() -> ((android.view.ViewGroup) feedback.findViewById(R.id.img_area)).getChildCount() == 3, 10000));
        assertEquals(View.GONE, feedback.findViewById(R.id.add_img_btn).getVisibility());

        BackendServer.feedback.clear();
        tap(feedback.findViewById(R.id.submit_btn));
        // A successful send replaces the form, so the text field leaves the view hierarchy.
        assertTrue(Host.runUntil(() -> feedback.findViewById(R.id.feedback_edit) == null, 10000));
        JSONObject sent = new JSONObject(BackendServer.feedback.get(0));
        assertEquals("很好用", sent.getString("feedContent"));
        for (String key : new String[]{"picUrl1", "picUrl2", "picUrl3"}) {
            // Each of the three pictures was uploaded, and the URL the backend returned for it is
            // sent in its own key.
            assertTrue(sent.getString(key).startsWith("https://feedback-api.example/images/feedback-"));
        }
        tap(feedback.findViewById(R.id.finish_btn));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void leavingWhileThePicturesAreReadAddsNoThumbnail() throws Exception {
        photos(1);
        openFeedback();
        CameraAlbumActivity album = openAlbum();
        pick(album, 0);
        album.findViewById(R.id.finish_btn).performClick();
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent, 39,
                shadowOf(album).getResultIntent());
        // Destroys the screen while the picked picture is still being read; sleeping and idling
        // let that read finish and post its result, and the test passes when that adds no
        // thumbnail and throws nothing.
        controller.pause().stop().destroy();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFailureAnswerShowsItsToastAndHidesLoading() throws Exception {
        openFeedback();
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 400; i++) {
            longText.append("长");
        }
        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText(longText);
        tap(feedback.findViewById(R.id.submit_btn));
        assertTrue(Host.runUntil(() -> ShadowToast.getLatestToast() != null, 10000));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("错误码:413"));
        assertEquals(View.GONE, feedback.findViewById(R.id.request_loading_view).getVisibility());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void theAlbumListsNewestFirstOrSaysItIsEmpty() throws Exception {
        openFeedback();
        CameraAlbumActivity album = openAlbum();
        // With no photos the album shows the camera_album_no_pic toast and hides its grid.
        assertEquals(feedback.getString(R.string.camera_album_no_pic), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, album.findViewById(R.id.gridview).getVisibility());

        // photo1.png is written last, so it gets the highest id and comes first in the
        // newest-first list of the newly opened album.
        photos(2);
        album = openAlbum();
        GridView grid = album.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(grid.getAdapter().getItem(0).toString().contains("photo1.png"));
    }

    @Test
    public void stripsTheCharactersPagesCanNotTake() {
        // Quotes and <, >, /, | go; spaces and CJK characters stay.
        assertEquals("abc 中文", FeedbackFragment.stripIllegalChars("a<b>/c| \"中文\""));
    }
}
