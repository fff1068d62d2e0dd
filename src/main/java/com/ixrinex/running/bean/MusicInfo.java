/*
 * Holds one local audio file's name, title, length and path, each read and written through a plain
 * getter and setter with no checks.
 */
package com.ixrinex.running.bean;

/**
 * A local audio file: its name, title, length in milliseconds and path.
 */
public class MusicInfo {
    private String name;
    private String title;
    /**
     * This is a long, so lengths past Integer.MAX_VALUE milliseconds still fit.
     */
    private long time;
    private String filePath;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
}
