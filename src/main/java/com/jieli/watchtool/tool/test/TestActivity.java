/*
 * Base activity that puts a file-transfer test entry into a container, but only while the watch
 * manager reports a connected device. Tapping the entry lists the plain files of the app's "music"
 * folder. It gets its target storage from DeviceChoseUtil. It then starts one TransferTask per
 * file, each with its own Param carrying that storage's handler. Finished transfers are counted in
 * a shared one-element array, and errors are logged with the file's name.
 */
package com.jieli.watchtool.tool.test;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.jieli.component.utils.ToastUtil;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.util.DeviceChoseUtil;
import com.jieli.jl_rcsp.task.TaskListener;
import com.jieli.jl_rcsp.task.TransferTask;
import com.jieli.jl_rcsp.util.JL_Log;
import com.jieli.watchtool.R;
import com.jieli.watchtool.databinding.ItemTestTypeBinding;
import com.jieli.watchtool.tool.watch.WatchManager;
import com.jieli.watchtool.util.AppUtil;

import java.io.File;

/**
 * Base of the watch test screens: the list of tests a connected watch can run. The file-transfer
 * test sends the files of the synced "music" folder to the watch's storage, one after another.
 */
public class TestActivity extends AppCompatActivity {
    protected final String tag = getClass().getSimpleName();

    public void initTestList(WatchManager watchManager, ViewGroup parent) {
        // The container is cleared first, so repeated calls never stack entries, and a
        // disconnected watch leaves it empty.
        parent.removeAllViews();
        if (watchManager.getConnectedDevice() == null) return;
        ItemTestTypeBinding item = ItemTestTypeBinding.inflate(getLayoutInflater(), parent, true);
        item.tvTestType.setText(R.string.jl_test_file_transfer);
        item.getRoot().setOnClickListener(v -> sendTestFiles(watchManager));
    }

    private void sendTestFiles(WatchManager watchManager) {
        SDCardBean target = DeviceChoseUtil.getTargetDev();
        // The File::isFile filter skips sub-folders. listFiles returns null when the folder cannot
        // be read, and that case falls into the empty check below.
        File[] files = new File(AppUtil.createFilePath(getApplicationContext(), "music")).listFiles(File::isFile);
        if (target == null || files == null || files.length == 0) {
            ToastUtil.showToastShort(getString(R.string.jl_test_no_file));
            return;
        }
        // An anonymous listener can only capture effectively final locals, so the counter lives in
        // an array slot that the callbacks can increment.
        int[] sent = {0};
        for (File file : files) {
            TransferTask.Param param = new TransferTask.Param();
            param.devHandler = target.getDevHandler();
            // Every file gets its own task, and all of them point at the same storage handler.
            TransferTask task = new TransferTask(watchManager, file.getPath(), param);
            task.setListener(new TaskListener() {
                @Override
                public void onBegin() {
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onFinish() {
                    sent[0]++;
                }

                @Override
                public void onCancel(int reason) {
                }

                @Override
                public void onError(int code, String message) {
                    // A failed file is only logged; the loop does not stop and nothing retries it.
                    JL_Log.w(tag, "send " + file.getName() + ": " + message);
                }
            });
            task.start();
        }
        ToastUtil.showToastShort(getString(R.string.jl_test_files_sent, sent[0], files.length));
    }
}
