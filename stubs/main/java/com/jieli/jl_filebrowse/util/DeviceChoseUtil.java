// Stand-in for the JieLi file-browse SDK: the storage that files are sent to, the first online
// one; null when none is online.
package com.jieli.jl_filebrowse.util;

import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.jl_filebrowse.bean.SDCardBean;

import java.util.List;

public class DeviceChoseUtil {
    public static SDCardBean getTargetDev() {
        List<SDCardBean> online = FileBrowseManager.getInstance().getOnlineDev();
        return online.isEmpty() ? null : online.get(0);
    }
}
