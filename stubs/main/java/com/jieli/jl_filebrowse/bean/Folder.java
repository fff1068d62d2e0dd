// Stand-in for the JieLi file-browse SDK: a folder being browsed and the entries read so far.
package com.jieli.jl_filebrowse.bean;

import java.util.ArrayList;
import java.util.List;

public class Folder {
    private final List<FileStruct> children = new ArrayList<>();

    public List<FileStruct> getChildFileStructs() {
        return children;
    }
}
