/*
 * Drives the dial editor for dial index 1, reached through the dial list's edit button, with the
 * watch linked through the service. The set-up stores two 40 by 40 dials, both editable. One test
 * picks a photo, saves, and compares the frames the watch received with DialTool's encoding of the
 * cropped file. The other resets the dial and checks the dial settings frame the watch receives.
 */
package com.ixrinex.running.function.dial;

import static com.ixrinex.running.WatchLink.await;
import static com.ixrinex.running.WatchLink.row;
import static com.ixrinex.running.WatchLink.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ixrinex.bmwear.R;
import com.ixrinex.library.sdk.DialTool;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.standin.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import unnamed.SettingsStore;

/** A custom dial, opened from the dial list's edit button of dial 2 (index 1). */
@RunWith(ObjectBoxTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialEditActivityTest {
    /**
     * Filled in by the set-up before each test; both tests drive the same editor screen and read
     * from the same watch.
     */
    private StandInWatch watch;
    private DialEditActivity screen;

    @Before
    public void openTheEditorOfDialTwo() throws Exception {
        watch = WatchLink.linkedThroughService();
        // Bits 0 and 1 are set in both the supported-edit mask and the edit state (3 is 0b11), so
        // dials 0 and 1 both start with a custom picture.
        SettingsStore.getInstance().setDialCount(2);
        SettingsStore.getInstance().setDialWidth(40);
        SettingsStore.getInstance().setDialHeight(40);
        SettingsStore.getInstance().setDialSupportEdit(3);
        SettingsStore.getInstance().setDialEditState(3);
        DialActivity list = Robolectric.buildActivity(DialActivity.class).setup().visible().get();
        // Taps the edit button in row 1 of the dial list; the list only records the started
        // intent, so the editor is built from that intent next.
        tap(row(list.fragment.rvDial, 1).findViewById(R.id.tv_dial_item_edit));
        Intent edit = shadowOf(list).getNextStartedActivity();
        // The intent must carry dialIndex 1; the default of 0 would point the editor at the wrong
        // dial.
        assertEquals(1, edit.getIntExtra("dialIndex", 0));
        screen = Robolectric.buildActivity(DialEditActivity.class, edit).setup().visible().get();
    }

    @Test
    public void aPickedPhotoIsCutToTheDialsSizeAndSentToTheWatch() throws Exception {
        // An 80 by 60 solid-colour PNG is written to app storage, so the picture must be cut down
        // to the dial's 40 by 40 before sending.
        File photo = new File(screen.getFilesDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(screen.fragment.tvSelect);
        // Answers the picker opened by the select tap with the photo's file URI.
        WatchLink.pick(screen, Uri.fromFile(photo));
        // The toolbar menu saves; the screen finishes only after the transfer, so the wait on
        // finishing also waits for the frames.
        tap(screen.toolbarMenu);
        await(() -> screen.isFinishing());

        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // Joins the payloads of every 0x71 frame in order, skipping the first two bytes of each,
        // to rebuild the transferred file.
        watch.commands().stream().filter(f -> f.opcode == 0x71).forEach(f -> received.write(f.payload, 2, f.payload.length - 2));
        // The crop is written under picture_selector in the cache with a CROP_ prefix; the first
        // match is the file that was sent.
        String cut = new File(screen.getCacheDir(), "picture_selector").listFiles((d, n) -> n.startsWith("CROP_"))[0].getPath();
        // The watch must have received exactly what DialTool builds from the cropped file for a 40
        // by 40 dial at index 1.
        assertArrayEquals(DialTool.sendDialFile(cut, 40, 40, 1), received.toByteArray());
        // A 0x72 frame must also have been sent after the picture data.
        assertTrue(watch.commands().stream().anyMatch(f -> f.opcode == 0x72));
    }

    @Test
    public void resetClearsTheDialsEditBitOnTheWatch() {
        // Reset followed by save clears bit 1 of the edit state: 3 with bit 1 cleared leaves 1,
        // the seventh byte below.
        tap(screen.fragment.tvRest);
        tap(screen.toolbarMenu);
        // width 40, height 40, editable dials 0b11, custom pictures now only on dial 0
        byte[] reset = {40, 0, 40, 0, 3, 0, 1, 0};
        // Each value fills two bytes, low byte first, so 40 becomes 40, 0.
        await(() -> watch.commands().stream().anyMatch(f -> f.opcode == 26 && Arrays.equals(reset, f.payload)));
        assertTrue(screen.isFinishing());
    }
}
