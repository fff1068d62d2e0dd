/*
 * Tests failure handling in the presenters that move files between the phone and the watch's
 * storage. Each test runs against a watch whose file link is connected in setup. The views are
 * dynamic proxies that record the last arguments of each method by name, so tests assert which
 * view methods were reached. Where the result comes later, the test waits for it with
 * WatchLink.await.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.standin.StandInWatch;
import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.watchtool.JLBluetoothHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Error paths of the file moves between the phone and the watch's storage, over the JieLi link. */
@RunWith(ObjectBoxTestRunner.class)
public class WatchFilesTest {
    /** The last arguments each view method was called with. */
    private final Map<String, Object[]> calls = new HashMap<>();
    /**
     * The watch is installed and file-linked again before each test.
     */
    private StandInWatch watch;

    @Before
    public void connectTheWatchsFileLink() throws ReflectiveOperationException {
        watch = WatchLink.fileLink(StandInWatch.install());
    }

    @Test
    public void aFileTheWatchDoesNotHaveIsReportedAndLeavesNoLocalCopy() {
        // Asks for a file that the watch's storage does not hold.
        AudioPresenter player = new AudioPresenter(view(AudioView.class), "GONE.WAV");
        player.onLoadData();
        player.loadFile(new FileStruct(true, "GONE.WAV", 0));
        // The test waits for the toast, then expects the progress to have been dismissed and no
        // local file left behind.
        WatchLink.await(() -> calls.containsKey("showToast"));
        assertTrue(calls.containsKey("dismissProgress"));
        assertFalse(player.getLocalFile().exists());
    }

    @Test
    public void withoutTheFileLinkASendFailsAndTheStateReturnsToIdle() throws IOException {
        // Disconnects and waits until the browse manager lists no online device, so the send has
        // no file link.
        JLBluetoothHelper.getInstance().disconnectDevice(watch.getDevice());
        WatchLink.await(() -> FileBrowseManager.getInstance().getOnlineDev().isEmpty());
        TransferHelper music = new TransferHelper(view(MusicView.class));
        music.addMusic(localFile("song.mp3", new byte[10]).getPath());
        // Right after addMusic the state is already 0, a toast was shown, and the watch's MUSIC
        // folder stays empty.
        assertEquals(0, music.getState());
        assertTrue(calls.containsKey("showToast"));
        assertEquals(Collections.emptyList(), watch.storage.list("MUSIC"));
    }

    /** A view that keeps the arguments of its last call of each method. */
    @SuppressWarnings("unchecked")
    private <T> T view(Class<T> type) {
        // Every interface method lands in this handler, and calls with no arguments are stored as
        // an empty array. Methods returning boolean get false, because null cannot be unboxed to a
        // primitive; all others return null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.put(method.getName(), args == null ? new Object[0] : args);
            return method.getReturnType() == boolean.class ? false : null;
        });
    }

    private static File localFile(String name, byte[] data) throws IOException {
        // The file is written to the app's files directory, and its path is what the presenter is
        // given.
        File file = new File(ResourceUtils.getContext().getFilesDir(), name);
        Files.write(file.toPath(), data);
        return file;
    }
}
