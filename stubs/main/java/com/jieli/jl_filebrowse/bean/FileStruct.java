// Stand-in for the JieLi file-browse SDK: a file or folder on the device's storage. The cluster
// names it on the device; fileNum is its place in its folder's listing.
package com.jieli.jl_filebrowse.bean;

public class FileStruct {
    private final boolean file;
    private final String name;
    private final int cluster;
    private final short fileNum;

    public FileStruct(boolean file, String name, int cluster) {
        this(file, name, cluster, (short) 0);
    }

    public FileStruct(boolean file, String name, int cluster, short fileNum) {
        this.file = file;
        this.name = name;
        this.cluster = cluster;
        this.fileNum = fileNum;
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

    public short getFileNum() {
        return fileNum;
    }

    @Override
    public String toString() {
        return (file ? "file " : "folder ") + name + " @" + cluster;
    }
}
