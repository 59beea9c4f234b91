/*
 * Tests Share.showShareJNI. An empty path shares plain text, and a PNG path shares the image as a
 * file Uri, both wrapped in a chooser. The activity is built first because the chooser is checked
 * as started from that activity.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private AppActivity activity;

    /**
     * Triggers a share and checks what both variants have in common: the chooser title, the
     * wrapped ACTION_SEND and the fixed promotional text. It returns the inner intent for
     * type-specific checks.
     */
    private Intent shared(String name) {
        Share.showShareJNI(name);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("I got an amazing score on 2048 Wood Puzzle. "
                + "http://play.google.com/store/apps/details?id=game.puzzle.best2048wood",
                send.getStringExtra(Intent.EXTRA_TEXT));
        return send;
    }

    @Test
    public void sharesTextOrScreenshotThroughChooser() throws Exception {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        // An empty path selects the text-only variant, with no stream attached.
        Intent text = shared("");
        assertEquals("text/plain", text.getType());
        assertNull(text.getParcelableExtra(Intent.EXTRA_STREAM));

        File png = File.createTempFile("score", ".png");
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Compressing a 4x3 bitmap produces a real, decodable PNG on disk.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Zeroing the timestamp lets the later assertion detect that sharing touched the file,
        // while the decode check confirms it is still a 4-pixel-wide image.
        png.setLastModified(0);
        Intent image = shared(png.getPath());
        assertEquals("image/png", image.getType());
        assertEquals(Uri.fromFile(png), image.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(png.lastModified() > 0);
        assertEquals(4, BitmapFactory.decodeFile(png.getPath()).getWidth());
    }
}
