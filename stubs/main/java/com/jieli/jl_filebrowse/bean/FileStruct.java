// Stand-in for the JieLi file-browse SDK: a file or folder on the device's storage.
package com.jieli.jl_filebrowse.bean;

public class FileStruct {
    private final boolean file;
    private final String name;
    private final int cluster;

    public FileStruct(boolean file, String name, int cluster) {
        this.file = file;
        this.name = name;
        this.cluster = cluster;
    }

    public boolean isFile() {
        return file;
    }

    public String getName() {
        return name;
    }

    public int getCluster() {
        return cluster;
    }

    @Override
    public String toString() {
        return (file ? "file " : "folder ") + name + " @" + cluster;
    }
}
