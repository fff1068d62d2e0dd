package com.ixrinex.running.function;

import static com.ixrinex.running.WatchLink.await;
import static com.ixrinex.running.WatchLink.confirm;
import static com.ixrinex.running.WatchLink.row;
import static com.ixrinex.running.WatchLink.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.TextView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.running.function.album.AlbumActivity;
import com.ixrinex.running.function.contacts.ContactsActivity;
import com.ixrinex.running.function.e_book.BookActivity;
import com.ixrinex.running.function.music.MusicActivity;
import com.ixrinex.running.function.record.RecordActivity;
import com.ixrinex.running.function.record.RecordPlayActivity;
import com.ixrinex.standin.StandInWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.FileUtils3;
import unnamed.SettingsStore;

/** Files between the phone and the watch, through the screens that move them. */
@RunWith(ObjectBoxTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFilesScreensTest {

    /** The phone's contacts or songs: the rows set before the screen asks. */
    public static class PhoneRows extends ContentProvider {
        /**
         * Shared by every query and every test. Each row must have as many values as the screen's
         * projection has columns, because MatrixCursor.addRow rejects a row of another length.
         */
        static Object[][] rows;

        public boolean onCreate() {
            return true;
        }

        /**
         * Selection, arguments and sort order are ignored, so any ordering or filtering seen on
         * screen comes from the screen itself.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * Type lookup and insert answer null, and delete and update report zero rows changed; only
         * query returns data.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void phoneContactsChosenOnTheScreenReachTheWatch() throws Exception {
        StandInWatch watch = WatchLink.linked();
        // The watch takes 50 contacts, more than the three with numbers, so selecting all reaches
        // no limit.
        ContactsActivity screen = contactsScreen(50);
        tap(screen.findViewById(R.id.ll_contacts_select));
        tap(screen.findViewById(R.id.ll_contacts_import));
        confirm();
        await(() -> contacts(watch).size() == 3);
        // The provider gives Bob, 张三, Alice, No Number, but the watch gets Alice, Bob, 张三,
        // numbered 1/3 to 3/3. The screen sorts them and leaves out the row with an empty number.
        assertEquals(Arrays.asList("1/3 Alice 555 0101", "2/3 Bob 555 0102", "3/3 张三 555 0103"), contacts(watch));
    }

    @Test
    public void selectAllStopsAtTheNumberOfContactsTheWatchTakes() throws Exception {
        StandInWatch watch = WatchLink.linked();
        // With a limit of 2 below the three contacts, only the first two in listed order are sent,
        // and the total in each frame is 2, not 3.
        ContactsActivity screen = contactsScreen(2);
        tap(screen.findViewById(R.id.ll_contacts_select));
        confirm(); // the limit is told
        tap(screen.findViewById(R.id.ll_contacts_import));
        confirm();
        await(() -> contacts(watch).size() == 2);
        assertEquals(Arrays.asList("1/2 Alice 555 0101", "2/2 Bob 555 0102"), contacts(watch));
    }

    /** The contacts screen over the phone's address book, once it lists the contacts with their initials. */
    private static ContactsActivity contactsScreen(int watchTakes) {
        // The capacity is stored before the activity is built, so the screen reads it at setup.
        SettingsStore.getInstance().setBleContactsTotal(watchTakes);
        PhoneRows.rows = new Object[][]{{"Bob", "555 0102"}, {"张三", "555 0103"}, {"Alice", "555 0101"}, {"No Number", ""}};
        Robolectric.setupContentProvider(PhoneRows.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsActivity screen = Robolectric.buildActivity(ContactsActivity.class).setup().visible().get();
        // Taps are made only once the adapter holds all six entries; an earlier select would act
        // on a partial list.
        await(() -> screen.contactsFragment.adapter.getData().size() == 6);
        return screen;
    }

    @Test
    public void aSongChosenOnThePhoneIsListedOnTheWatchAndCanBeDeleted() throws Exception {
        // fileLink gives the linked watch a file transfer path, so sent files land in
        // watch.storage.
        StandInWatch watch = WatchLink.fileLink(WatchLink.linked());
        byte[] song = new byte[1000];
        // The last byte is non-zero, so a short or zero-filled transfer fails the byte comparison
        // below.
        song[999] = 7;
        // The row's last value is the path of a real file in the files directory, so the screen
        // has actual bytes to send.
        PhoneRows.rows = new Object[][]{{"song.mp3", "Song", 65_000L, local("song.mp3", song).getPath()}};
        Robolectric.setupContentProvider(PhoneRows.class, MediaStore.AUTHORITY);
        MusicActivity screen = Robolectric.buildActivity(MusicActivity.class).setup().visible().get();

        tap(screen.findViewById(R.id.bt_music_add));
        await(() -> screen.fragment.localMusicInfos.size() == 1);
        tap(row(screen.fragment.rvSend, 0));
        confirm();
        await(() -> screen.fragment.fileBeans.size() == 1);
        // The first song on the watch list is at adapter position 1, not 0.
        assertEquals("song.mp3", text(row(screen.fragment.rvMusic, 1), R.id.tv_music_name));
        assertArrayEquals(song, watch.storage.read("MUSIC", "song.mp3"));

        // Deleting goes through the row's own delete icon and a confirm dialog, and is checked
        // both in the list and in the watch's MUSIC folder.
        tap(row(screen.fragment.rvMusic, 1).findViewById(R.id.img_music_item_delete));
        confirm();
        await(() -> screen.fragment.fileBeans.isEmpty());
        assertEquals(Collections.emptyList(), watch.storage.list("MUSIC"));
    }

    @Test
    public void aPhotoPickedOnThePhoneIsListedOnTheWatchAndCanBeDeleted() throws Exception {
        StandInWatch watch = WatchLink.fileLink(WatchLink.linked());
        AlbumActivity screen = Robolectric.buildActivity(AlbumActivity.class).setup().visible().get();
        File photo = new File(screen.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 800 x 600 PNG at full quality is the source that the album scales down.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The add tap waits until the presenter holds crop parameters, so the pick is not handled
        // before they exist.
        await(() -> screen.albumFragment.presenter.getCropParams() != null);

        tap(screen.findViewById(R.id.bt_album_add));
        WatchLink.pick(screen, Uri.fromFile(photo));
        // Waits until the first entry is a file, not only until the list has an entry.
        await(() -> !screen.albumFragment.fileList.isEmpty() && screen.albumFragment.fileList.get(0).getFileStruct().isFile());
        // The screen chooses the name on the watch, so it is read from the row, and the NORMAL
        // folder must hold exactly that one name.
        String name = text(row(screen.albumFragment.rvAlbum, 0), R.id.tv_album_name);
        assertEquals(Collections.singletonList(name), watch.storage.list("PHOTOS/NORMAL"));
        // The album's default sizes: the picture 400 x 496, its shrunk copy 128 x 160.
        byte[] original = watch.storage.read("PHOTOS/NORMAL", name);
        // The preview's name is not checked, so the first listed entry is read.
        byte[] thumbnail = watch.storage.read("PHOTOS/PREVIEW", watch.storage.list("PHOTOS/PREVIEW").get(0));
        // Only widths are compared: the 800-wide source ends up 400 wide as the picture and 128
        // wide as the preview.
        assertEquals(400, BitmapFactory.decodeByteArray(original, 0, original.length).getWidth());
        assertEquals(128, BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length).getWidth());

        tap(row(screen.albumFragment.rvAlbum, 0).findViewById(R.id.img_album_item_delete));
        confirm();
        // Deleting one album entry removes both the picture and its preview on the watch.
        await(() -> watch.storage.list("PHOTOS/NORMAL").isEmpty() && watch.storage.list("PHOTOS/PREVIEW").isEmpty());
    }

    @Test
    public void aBookChosenOnThePhoneIsListedOnTheWatchAndCanBeDeleted() throws Exception {
        StandInWatch watch = WatchLink.fileLink(WatchLink.linked());
        BookActivity screen = Robolectric.buildActivity(BookActivity.class).setup().visible().get();
        File book = local("story.txt", "Once upon a time".getBytes(StandardCharsets.UTF_8));

        tap(screen.findViewById(R.id.bt_book_add));
        WatchLink.pick(screen, Uri.fromFile(book));
        await(() -> screen.fragment.mList.size() == 1);
        assertEquals("story.txt", text(row(screen.fragment.rvBook, 0), R.id.tv_book_name));
        assertEquals(Collections.singletonList("story.txt"), watch.storage.list("EBOOK"));

        // Order matters: toolbar menu, then the row, then the delete icon and the confirm dialog.
        tap(screen.toolbarMenu);
        tap(row(screen.fragment.rvBook, 0));
        tap(screen.findViewById(R.id.img_book_delete));
        confirm();
        await(() -> screen.fragment.mList.isEmpty());
        assertEquals(Collections.emptyList(), watch.storage.list("EBOOK"));
    }

    @Test
    public void aRecordingOnTheWatchIsListedPlaysOnThePhoneAndAnotherCanBeDeletedAfter() throws Exception {
        StandInWatch watch = WatchLink.fileLink(WatchLink.linked());
        byte[] sound = new byte[450];
        // Both recordings are 450 bytes, but only the first starts with 1, so the downloaded copy
        // can be told apart from the second.
        sound[0] = 1;
        watch.storage.addRecording("REC0001.WAV", sound).addRecording("REC0002.WAV", new byte[450]);
        RecordActivity list = Robolectric.buildActivity(RecordActivity.class).setup().visible().get();
        await(() -> list.fragment.fileBeans.size() == 2);
        assertEquals("REC0001.WAV", text(row(list.fragment.rvDeviceList, 1), R.id.tv_music_name));

        tap(row(list.fragment.rvDeviceList, 1));
        // Tapping the row starts the player through an intent whose FileName extra names the
        // recording.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("REC0001.WAV", open.getStringExtra("FileName"));
        File local = new File(FileUtils3.getRecordDir(list), "REC0001.WAV");
        // Robolectric's player accepts only registered sources: 65000 ms duration with no
        // preparation delay, which the screen shows as 01:05 (65 s is 1 min 5 s).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        ActivityController<RecordPlayActivity> playing = Robolectric.buildActivity(RecordPlayActivity.class, open).setup().visible();
        RecordPlayActivity player = playing.get();
        confirm();
        await(() -> "01:05".equals(player.fragment.tvTime.getText().toString()));
        // The file the phone saved under the record directory equals the watch's bytes.
        assertArrayEquals(sound, Files.readAllBytes(local.toPath()));
        tap(player.findViewById(R.id.img_record_play_apply));

        playing.pause().stop().destroy(); // back to the list, which still hears the watch
        // Position 2 is REC0002.WAV; after deleting it, only REC0001.WAV is left in the watch's
        // JL_REC folder and at position 1.
        tap(row(list.fragment.rvDeviceList, 2).findViewById(R.id.img_music_item_delete));
        confirm();
        await(() -> list.fragment.fileBeans.size() == 1);
        assertEquals(Collections.singletonList("REC0001.WAV"), watch.storage.list("JL_REC"));
        assertEquals("REC0001.WAV", text(row(list.fragment.rvDeviceList, 1), R.id.tv_music_name));
    }

    private static File local(String name, byte[] data) throws IOException {
        // The file lives in the app's files directory, and an earlier file of the same name is
        // overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), data);
        return file;
    }

    private static String text(android.view.View row, int id) {
        // The view found under id must be a TextView, or the cast throws ClassCastException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The contact frames (0x50) the watch got: index/total name number. */
    private static List<String> contacts(StandInWatch watch) {
        // The payload layout is p[0] index, p[1] total, p[2] name length, then the name from byte
        // 3, then the number's length, then the number. For "Bob" (3 bytes) the name is bytes 3 to
        // 5, the number's length is byte 6, and the number starts at byte 7.
        return watch.commands().stream().filter(f -> f.opcode == 0x50).map(f -> {
            byte[] p = f.payload;
            String name = new String(p, 3, p[2], StandardCharsets.UTF_8);
            String phone = new String(p, 4 + p[2], p[3 + p[2]], StandardCharsets.UTF_8);
            return p[0] + "/" + p[1] + " " + name + " " + phone;
        }).collect(Collectors.toList());
    }
}
