package com.yd.jzgcxx.model;

/**
 * 已下载文件 (a local PDF): name, path, modified time in millis, and the edit-mode selection.
 */
public class MyFile {
    private String name;
    private String path;
    private long time;
    /**
     * sel starts false and belongs only to the list. name, path and time are fixed after
     * construction.
     */
    private boolean sel;

    public MyFile(String name, String path, long time) {
        this.name = name;
        this.path = path;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
