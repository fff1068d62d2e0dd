package com.ixrinex.running.bean;

import com.jieli.jl_filebrowse.bean.FileStruct;

/**
 * A file on the watch as a list row: the watch's entry, its name, a local copy's path, a flag
 * (poperty_1: 1 when a song has lyrics) and the edit/selection state of the row.
 */
public class JLFileBean {
    private FileStruct fileStruct;
    private String fileName;
    private String filePath;
    private int poperty_1;
    private boolean edit;
    private boolean select;

    public FileStruct getFileStruct() { return fileStruct; }
    public void setFileStruct(FileStruct fileStruct) { this.fileStruct = fileStruct; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public int getPoperty_1() { return poperty_1; }
    public void setPoperty_1(int poperty_1) { this.poperty_1 = poperty_1; }
    public boolean isEdit() { return edit; }
    public void setEdit(boolean edit) { this.edit = edit; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
