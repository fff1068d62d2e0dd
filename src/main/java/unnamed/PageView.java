package unnamed;

import com.ixrinex.running.bean.DevicePageShow;

import java.util.ArrayList;

/**
 * The watch-page screen as PagePresenter drives it.
 */
public interface PageView {

    void setPresenter(PagePresenterBase presenter);

    void showPages(ArrayList<DevicePageShow> list);
}
