package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.standin.StandInWatch;
import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.watchtool.JLBluetoothHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Songs, books and recordings between the phone and the watch's storage, over the JieLi link. */
@RunWith(ObjectBoxTestRunner.class)
public class WatchFilesTest {
    /** The last arguments each view method was called with. */
    private final Map<String, Object[]> calls = new HashMap<>();
    private StandInWatch watch;

    @Before
    public void connectTheWatchsFileLink() {
        JLBluetoothHelper.getInstance().destroy();
        watch = StandInWatch.install();
        JLBluetoothHelper.getInstance().connectDevice(watch.getDevice());
        await(() -> !FileBrowseManager.getInstance().getOnlineDev().isEmpty());
    }

    @Test
    public void songSentFromThePhoneIsListedOnTheWatchAndCanBeDeleted() throws IOException {
        TransferHelper music = new TransferHelper(view(MusicView.class));
        music.loadDeviceFiles();
        await(() -> calls.containsKey("onDeviceFilesLoaded"));
        assertEquals(Collections.emptyList(), listed("onDeviceFilesLoaded"));

        byte[] song = new byte[1000];
        song[999] = 7;
        music.addMusic(localFile("song.mp3", song).getPath());
        await(() -> listed("onDeviceFilesLoaded").contains("song.mp3"));
        assertEquals(0, music.getState());
        assertArrayEquals(song, watch.storage.read("MUSIC", "song.mp3"));
        assertEquals(100, calls.get("updateProgress")[0]);

        // Its lyrics go along with it: sent as song.lrc, deleted with the song.
        music.sendLrc(Uri.fromFile(localFile("song.lrc", new byte[]{1})), "song.lrc");
        await(() -> watch.storage.list("MUSIC").contains("song.lrc"));
        await(() -> ((List<?>) calls.get("onDeviceFilesLoaded")[1]).contains("song.lrc"));
        music.deleteMusic(entry("onDeviceFilesLoaded", "song.mp3"));
        await(() -> listed("onDeviceFilesLoaded").isEmpty());
        assertEquals(Collections.emptyList(), watch.storage.list("MUSIC"));
    }

    @Test
    public void bookSentFromThePhoneIsListedOnTheWatchAndCanBeDeleted() throws IOException {
        BookPresenter books = new BookPresenter(view(FileBrowseView.class));
        books.start();
        await(() -> calls.containsKey("showFiles"));

        books.sendFile(Uri.fromFile(localFile("story.txt", "Once upon a time".getBytes())), "story.txt");
        await(() -> listed("showFiles").contains("story.txt"));
        assertEquals(Collections.singletonList("story.txt"), watch.storage.list("EBOOK"));
        assertEquals(0, books.getTransferState());

        books.deleteFiles(Collections.singletonList(entry("showFiles", "story.txt")));
        await(() -> listed("showFiles").isEmpty());
        assertEquals(Collections.emptyList(), watch.storage.list("EBOOK"));
    }

    @Test
    public void recordingOnTheWatchIsListedAndOpensInThePlayer() {
        byte[] sound = new byte[450];
        sound[0] = 1;
        watch.storage.addRecording("REC0001.WAV", sound);
        RecordFilePresenter records = new RecordFilePresenter(view(RecordView.class));
        records.onLoadData();
        await(() -> calls.containsKey("showFileList"));
        assertEquals(Collections.singletonList("REC0001.WAV"), listed("showFileList"));

        File local = new File(FileUtils3.getRecordDir(ResourceUtils.getContext()), "REC0001.WAV");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        AudioPresenter player = new AudioPresenter(view(AudioView.class), "REC0001.WAV");
        player.onLoadData();
        assertEquals("REC0001.WAV", calls.get("setFileName")[0]);
        await(() -> calls.containsKey("showLoadDialog"));

        player.loadFile((FileStruct) calls.get("showLoadDialog")[0]);
        await(() -> calls.containsKey("setTime"));
        assertEquals("01:05", calls.get("setTime")[0]);
        assertArrayEquals(sound, read(local));
        player.applyRecord();
        assertEquals(com.ixrinex.bmwear.R.mipmap.record_pause, calls.get("setApplyIcon")[0]);
        player.onRelease();
    }

    @Test
    public void aFileTheWatchDoesNotHaveIsReportedAndLeavesNoLocalCopy() {
        AudioPresenter player = new AudioPresenter(view(AudioView.class), "GONE.WAV");
        player.loadFile(new FileStruct(true, "GONE.WAV", 0));
        await(() -> calls.containsKey("showToast"));
        assertTrue(calls.containsKey("dismissProgress"));
        assertFalse(player.getLocalFile().exists());
    }

    @Test
    public void withoutTheFileLinkASendFailsAndTheStateReturnsToIdle() throws IOException {
        JLBluetoothHelper.getInstance().disconnectDevice(watch.getDevice());
        await(() -> FileBrowseManager.getInstance().getOnlineDev().isEmpty());
        TransferHelper music = new TransferHelper(view(MusicView.class));
        music.addMusic(localFile("song.mp3", new byte[10]).getPath());
        assertEquals(0, music.getState());
        assertTrue(calls.containsKey("showToast"));
        assertEquals(Collections.emptyList(), watch.storage.list("MUSIC"));
    }

    private <T> T view(Class<T> type) {
        return view(type, calls);
    }

    /** A view that keeps the arguments of its last call of each method. */
    @SuppressWarnings("unchecked")
    static <T> T view(Class<T> type, Map<String, Object[]> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.put(method.getName(), args == null ? new Object[0] : args);
            return method.getReturnType() == boolean.class ? false : null;
        });
    }

    @SuppressWarnings("unchecked")
    private List<String> listed(String method) {
        Object[] args = calls.get(method);
        return args == null ? Collections.emptyList()
                : ((List<FileStruct>) args[0]).stream().map(FileStruct::getName).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    private FileStruct entry(String method, String name) {
        return ((List<FileStruct>) calls.get(method)[0]).stream().filter(f -> f.getName().equals(name)).findFirst().get();
    }

    private static File localFile(String name, byte[] data) throws IOException {
        File file = new File(ResourceUtils.getContext().getFilesDir(), name);
        Files.write(file.toPath(), data);
        return file;
    }

    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the air and the background threads run until the condition holds. */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
