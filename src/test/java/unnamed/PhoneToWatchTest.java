package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.bean.ContactsBean;
import com.ixrinex.standin.StandInWatch;
import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.watchtool.JLBluetoothHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(ObjectBoxTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneToWatchTest {
    private final Map<String, Object[]> calls = new HashMap<>();
    private StandInWatch watch;

    /** The phone's address book. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Bob", "555 0102"});
            cursor.addRow(new Object[]{"张三", "555 0103"});
            cursor.addRow(new Object[]{"Alice", "555 0101"});
            cursor.addRow(new Object[]{"No Number", ""});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void watchLinkedToThePhone() throws ReflectiveOperationException {
        for (Field field : new Field[]{BleManager.class.getDeclaredField("instance"),
                BluetoothCommandManager.class.getDeclaredField("mInstance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        watch = StandInWatch.install();
        BleManager ble = BleManager.getInstance();
        // The watch's answers go through the app's frame parser; a success answer releases the
        // command it answers, as the main service's parser does.
        ParseCallback parser = (cmd, content) -> {
            if (content instanceof BleStateEvent && ((BleStateEvent) content).isSuccess()) {
                BleEventRegistry.getInstance().onResponse(((BleStateEvent) content).getType());
            }
        };
        ble.addCallback(new BleCallback() {
            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            }

            @Override
            public void onScanResult(GattCharacteristic result) {
            }

            @Override
            public void onDeviceConnected(BluetoothDevice device) {
            }

            @Override
            public void onDataReceived(byte[] data) {
                BluetoothCommandManager.getInstance().parseCommand(RuntimeEnvironment.getApplication(), data, parser);
            }

            @Override
            public void onConnectionStateChanged(int state) {
            }
        });
        ble.connect(watch.address);
        await(() -> ble.getUnitMode() == 2);
    }

    @Test
    public void selectedPhoneContactsReachTheWatchOneAfterAnother() {
        ContactsPresenter presenter = new ContactsPresenter(WatchFilesTest.view(ContactsView.class, calls));
        presenter.subscribe();
        await(() -> calls.containsKey("showSelectedContacts"));
        @SuppressWarnings("unchecked")
        List<ContactsBean> rows = (List<ContactsBean>) calls.get("showSelectedContacts")[0];
        assertEquals(Arrays.asList("A", "Alice", "B", "Bob", "Z", "张三"),
                rows.stream().map(r -> r.isTitle() ? r.getTitle() : r.getName()).collect(Collectors.toList()));
        assertEquals(3, calls.get("showSelectedContacts")[1]);

        presenter.selectAll();
        presenter.syncContacts();
        assertTrue(calls.containsKey("hideContent"));
        presenter.sendNextContact();
        await(() -> sent(watch).size() == 3);
        assertEquals(Arrays.asList("1/3 Alice 555 0101", "2/3 Bob 555 0102", "3/3 张三 555 0103"), sent(watch));
    }

    @Test
    public void aPhotoCutToTheWatchsSizeIsListedOnTheWatchAndCanBeDeleted() throws IOException {
        JLBluetoothHelper.getInstance().destroy();
        JLBluetoothHelper.getInstance().connectDevice(watch.getDevice());
        await(() -> !FileBrowseManager.getInstance().getOnlineDev().isEmpty());
        PhotoSyncPresenter album = new PhotoSyncPresenter(WatchFilesTest.view(FileBrowserView.class, calls));
        album.onLoadData();
        await(() -> calls.containsKey("showFiles"));

        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.jpg");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Files.write(picture.toPath(), jpeg.toByteArray());
        calls.clear();
        album.onPhotoCut(picture.getPath());
        await(() -> calls.containsKey("showFiles") && !listed().isEmpty());
        // The original goes to NORMAL and the thumbnail to PREVIEW, each cut to the size the album set.
        String name = listed().get(0);
        assertTrue(name.startsWith("origin_"));
        assertEquals(Collections.singletonList(name.substring(7)), watch.storage.list("PHOTOS/PREVIEW"));
        Bitmap big = BitmapFactory.decodeByteArray(watch.storage.read("PHOTOS/NORMAL", name), 0, watch.storage.read("PHOTOS/NORMAL", name).length);
        assertEquals(128, big.getWidth());

        album.deleteDeviceFile(((List<FileStruct>) calls.get("showFiles")[0]).get(0));
        await(() -> watch.storage.list("PHOTOS/NORMAL").isEmpty() && watch.storage.list("PHOTOS/PREVIEW").isEmpty());
        album.onDetach();
    }

    @SuppressWarnings("unchecked")
    private List<String> listed() {
        return ((List<FileStruct>) calls.get("showFiles")[0]).stream().map(FileStruct::getName).collect(Collectors.toList());
    }

    /** As WatchFilesTest.await, for up to 20 s: the album waits 2 s after each folder it reads. */
    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The contact frames (0x50) the watch got: index/total name number. */
    private static List<String> sent(StandInWatch watch) {
        return watch.commands().stream().filter(f -> f.opcode == 0x50).map(f -> {
            byte[] p = f.payload;
            String name = new String(p, 3, p[2], StandardCharsets.UTF_8);
            String phone = new String(p, 4 + p[2], p[3 + p[2]], StandardCharsets.UTF_8);
            return p[0] + "/" + p[1] + " " + name + " " + phone;
        }).collect(Collectors.toList());
    }
}
