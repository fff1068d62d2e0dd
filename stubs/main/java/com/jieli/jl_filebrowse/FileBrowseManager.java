// Stand-in for the JieLi file-browse SDK's manager. It keeps the device's online storages and the
// folder browsed on each. The stand-in has no storage protocol: no storage is online, and reading
// or deleting on the device reports failure to the caller.
package com.jieli.jl_filebrowse;

import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.Folder;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.interfaces.DeleteCallback;
import com.jieli.jl_filebrowse.interfaces.FileObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FileBrowseManager {
    public static final int ERR_NO_DEVICE = 1;

    private static volatile FileBrowseManager instance;
    private final List<SDCardBean> onlineDev = new CopyOnWriteArrayList<>();
    private final Map<Integer, Folder> folders = new HashMap<>();
    private final List<FileObserver> observers = new CopyOnWriteArrayList<>();

    public static FileBrowseManager getInstance() {
        if (instance == null) {
            synchronized (FileBrowseManager.class) {
                if (instance == null) instance = new FileBrowseManager();
            }
        }
        return instance;
    }

    public List<SDCardBean> getOnlineDev() {
        return new ArrayList<>(onlineDev);
    }

    public synchronized Folder getCurrentReadFile(SDCardBean sdCard) {
        if (sdCard == null) return null;
        Folder folder = folders.get(sdCard.getDevHandler());
        if (folder == null) {
            folder = new Folder();
            folders.put(sdCard.getDevHandler(), folder);
        }
        return folder;
    }

    public void addFileObserver(FileObserver observer) {
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }

    public void removeFileObserver(FileObserver observer) {
        observers.remove(observer);
    }

    public void loadMore(SDCardBean sdCard) {
        readFailed();
    }

    public void appenBrowse(FileStruct fileStruct, SDCardBean sdCard) {
        readFailed();
    }

    public void backBrowse(SDCardBean sdCard, boolean reload) {
        readFailed();
    }

    public synchronized void cleanCache(SDCardBean sdCard) {
        if (sdCard != null) folders.remove(sdCard.getDevHandler());
    }

    public void deleteFile(SDCardBean sdCard, List<FileStruct> files, boolean isSync, DeleteCallback callback) {
        for (FileStruct file : files) callback.onError(ERR_NO_DEVICE, file);
        callback.onFinish();
    }

    private void readFailed() {
        for (FileObserver observer : observers) observer.onFileReadFailed(ERR_NO_DEVICE);
    }
}
