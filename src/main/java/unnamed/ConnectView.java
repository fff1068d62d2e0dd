package unnamed;

import com.ixrinex.running.bean.ScanLeDevice;

import java.util.ArrayList;

/**
 * The connect screen as its presenter sees it.
 */
public interface ConnectView {
    void setPresenter(BleScanCallback presenter);

    void showDevices(ArrayList<ScanLeDevice> devices);
}
