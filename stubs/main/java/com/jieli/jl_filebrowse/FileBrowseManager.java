// Stand-in for the JieLi file-browse SDK's manager, over the RCSP link it is attached to (the app's
// RcspOpImpl attaches itself). It asks a connected device for its storages, browses one folder at a
// time (a folder is named by its cluster, the root by 0) and deletes files. This stand-in's RCSP
// opcodes, all sent without waiting for a reply; the device answers with a command of the same
// opcode:
//   OP_STORAGE: no parameters; answer: the handler (4 bytes) of each storage online.
//   OP_BROWSE: handler, folder cluster; answer: handler, folder cluster, then per entry: is-file
//     (1 byte), cluster (4), name length (1), UTF-8 name.
//   OP_DELETE: handler, the cluster of each file; answer per file: cluster, status (0 deleted).
// Without a link, reading or deleting reports failure to the caller.
package com.jieli.jl_filebrowse;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.Folder;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.interfaces.DeleteCallback;
import com.jieli.jl_filebrowse.interfaces.FileObserver;
import com.jieli.jl_rcsp.impl.RcspOpImpl;
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback;
import com.jieli.jl_rcsp.model.base.CommandBase;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class FileBrowseManager {
    public static final int ERR_NO_DEVICE = 1;
    public static final int ERR_NOT_FOUND = 2;
    public static final int OP_STORAGE = 0x1E;
    public static final int OP_BROWSE = 0x1F;
    public static final int OP_DELETE = 0x20;

    private static volatile FileBrowseManager instance;
    private final List<SDCardBean> onlineDev = new CopyOnWriteArrayList<>();
    private final Map<Integer, Folder> folders = new HashMap<>();
    private final Map<Integer, Deque<Integer>> paths = new HashMap<>();
    private final Set<Integer> read = new HashSet<>();
    private final List<FileObserver> observers = new CopyOnWriteArrayList<>();
    private RcspOpImpl rcspOp;
    private List<FileStruct> deleting;
    private DeleteCallback deleteCallback;

    public static FileBrowseManager getInstance() {
        if (instance == null) {
            synchronized (FileBrowseManager.class) {
                if (instance == null) instance = new FileBrowseManager();
            }
        }
        return instance;
    }

    public void attach(RcspOpImpl op) {
        rcspOp = op;
        op.registerOnRcspCallback(rcspCallback);
    }

    public List<SDCardBean> getOnlineDev() {
        return new ArrayList<>(onlineDev);
    }

    public synchronized Folder getCurrentReadFile(SDCardBean sdCard) {
        if (sdCard == null) return null;
        return folders.computeIfAbsent(sdCard.getDevHandler(), k -> new Folder());
    }

    public void addFileObserver(FileObserver observer) {
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }

    public void removeFileObserver(FileObserver observer) {
        observers.remove(observer);
    }

    /** Reads the current folder; once it has been read, only tells that the reading is over. */
    public void loadMore(SDCardBean sdCard) {
        if (sdCard == null) {
            readFailed();
            return;
        }
        int handler = sdCard.getDevHandler();
        if (read.contains(handler)) {
            for (FileObserver observer : observers) observer.onFileReadStop(true);
            return;
        }
        Integer folder = path(handler).peek();
        for (FileObserver observer : observers) observer.onFileReadStart();
        if (!send(OP_BROWSE, ByteBuffer.allocate(8).putInt(handler).putInt(folder == null ? 0 : folder).array())) {
            readFailed();
        }
    }

    public void appenBrowse(FileStruct fileStruct, SDCardBean sdCard) {
        if (sdCard == null) {
            readFailed();
            return;
        }
        path(sdCard.getDevHandler()).push(fileStruct.getCluster());
        read.remove(sdCard.getDevHandler());
        loadMore(sdCard);
    }

    public void backBrowse(SDCardBean sdCard, boolean reload) {
        if (sdCard == null) {
            readFailed();
            return;
        }
        path(sdCard.getDevHandler()).poll();
        read.remove(sdCard.getDevHandler());
        if (reload) loadMore(sdCard);
    }

    public synchronized void cleanCache(SDCardBean sdCard) {
        if (sdCard == null) return;
        folders.remove(sdCard.getDevHandler());
        paths.remove(sdCard.getDevHandler());
        read.remove(sdCard.getDevHandler());
    }

    public void deleteFile(SDCardBean sdCard, List<FileStruct> files, boolean isSync, DeleteCallback callback) {
        ByteBuffer param = ByteBuffer.allocate(4 + 4 * files.size()).putInt(sdCard == null ? 0 : sdCard.getDevHandler());
        for (FileStruct file : files) param.putInt(file.getCluster());
        deleting = new ArrayList<>(files);
        deleteCallback = callback;
        if (sdCard == null || !send(OP_DELETE, param.array())) {
            deleteCallback = null;
            for (FileStruct file : files) callback.onError(ERR_NO_DEVICE, file);
            callback.onFinish();
        }
    }

    private synchronized Deque<Integer> path(int handler) {
        return paths.computeIfAbsent(handler, k -> new ArrayDeque<>());
    }

    private boolean send(int opCode, byte[] param) {
        BluetoothDevice device = rcspOp == null ? null : rcspOp.getConnectedDevice();
        return device != null && rcspOp.sendRcspCommand(device, new CommandBase(opCode, false).setParamData(param));
    }

    private void readFailed() {
        for (FileObserver observer : observers) observer.onFileReadFailed(ERR_NO_DEVICE);
    }

    private void onStorages(ByteBuffer b) {
        onlineDev.clear();
        while (b.remaining() >= 4) onlineDev.add(new SDCardBean(b.getInt()));
        for (FileObserver observer : observers) observer.onSdCardStatusChange(getOnlineDev());
    }

    private void onListing(ByteBuffer b) {
        int handler = b.getInt();
        int folderCluster = b.getInt();
        Integer current = path(handler).peek();
        if (folderCluster != (current == null ? 0 : current)) return;
        List<FileStruct> entries = new ArrayList<>();
        while (b.remaining() >= 6) {
            boolean file = b.get() != 0;
            int cluster = b.getInt();
            byte[] name = new byte[b.get() & 0xFF];
            b.get(name);
            entries.add(new FileStruct(file, new String(name, StandardCharsets.UTF_8), cluster, (short) (entries.size() + 1)));
        }
        Folder folder = getCurrentReadFile(new SDCardBean(handler));
        folder.getChildFileStructs().clear();
        folder.getChildFileStructs().addAll(entries);
        read.add(handler);
        for (FileObserver observer : observers) {
            observer.onFileReceiver(new ArrayList<>(entries));
            observer.onFileReadStop(true);
        }
    }

    private void onDeleted(ByteBuffer b) {
        DeleteCallback callback = deleteCallback;
        deleteCallback = null;
        if (callback == null) return;
        while (b.remaining() >= 5) {
            int cluster = b.getInt();
            boolean ok = b.get() == 0;
            for (FileStruct file : deleting) {
                if (file.getCluster() != cluster) continue;
                if (ok) callback.onSuccess(file);
                else callback.onError(ERR_NOT_FOUND, file);
            }
        }
        callback.onFinish();
    }

    private final OnRcspCallback rcspCallback = new OnRcspCallback() {
        @Override
        public void onConnectStateChange(BluetoothDevice device, int status) {
            if (status == RcspOpImpl.CONNECTION_OK) {
                send(OP_STORAGE, new byte[0]);
            } else if (!onlineDev.isEmpty()) {
                onStorages(ByteBuffer.allocate(0));
            }
        }

        @Override
        public void onRcspCommand(BluetoothDevice device, CommandBase command) {
            byte[] data = command.getParamData() == null ? new byte[0] : command.getParamData();
            ByteBuffer b = ByteBuffer.wrap(data);
            if (command.getId() == OP_STORAGE) onStorages(b);
            else if (command.getId() == OP_BROWSE && data.length >= 8) onListing(b);
            else if (command.getId() == OP_DELETE) onDeleted(b);
        }
    };
}
