/*
 * start builds the watch-page list from the two stored dash-separated serial strings, the screen
 * toggles entries by position, and saveSettings stores the enabled page types and sends them. All
 * three share the pages list: start rebuilds it, onItemChecked changes entries and saveSettings
 * reads it, so start must run before the other two.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.bean.DevicePageShow;

import java.util.ArrayList;

/**
 * Watch pages: the supported pages come from function_serial1 ("1-3-4", 1-based page numbers in
 * the watch's order), the shown ones from function_serial. Saving stores the shown pages and sends
 * them with the device function word (command 0x0C).
 */
public class PagePresenter implements PagePresenterBase {

    public PageView view;
    public SettingsStore settings;
    public ArrayList<DevicePageShow> pages = new ArrayList<>();

    public PagePresenter(PageView view) {
        this.view = view;
        view.setPresenter(this);
        settings = SettingsStore.getInstance();
    }

    @Override
    public void start() {
        // The list is reset first, so an empty function_serial1 leaves an empty list and the view
        // is not told anything.
        pages = new ArrayList<>();
        String serials = settings.getFunctionSerial1();
        if (TextUtils.isEmpty(serials)) {
            return;
        }
        String[] names = ResourceUtils.getStringArray(R.array.page_show_arr);
        SparseArray<DevicePageShow> byType = new SparseArray<>();
        // Empty pieces from doubled or trailing dashes are skipped. A piece that is not a number
        // throws NumberFormatException.
        for (String s : serials.split("-")) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            int type = Integer.parseInt(s);
            // Page numbers are 1-based indexes into page_show_arr, so type 3 takes names[2]. A
            // number outside 1 to names.length gets an empty name.
            String name = type >= 1 && type <= names.length ? names[type - 1] : "";
            // Watches without the temperature function show that page under another name.
            if (ResourceUtils.getString(R.string.page_show_temp).equals(name)
                    && !TemperatureUtils.isSupported(settings.getBleFunctionConfig1())) {
                name = ResourceUtils.getString(R.string.page_show_temp1);
            }
            DevicePageShow page = new DevicePageShow();
            page.setType(type);
            page.setPageName(name);
            // byType lets the second pass find a page by its number. A repeated number appears
            // twice in pages, but byType keeps only the later entry.
            byType.put(type, page);
            pages.add(page);
        }
        String shown = settings.getFunctionSerial();
        if (!TextUtils.isEmpty(shown)) {
            for (String s : shown.split("-")) {
                // Numbers in function_serial that have no entry in byType are ignored.
                DevicePageShow page = TextUtils.isEmpty(s) ? null : byType.get(Integer.parseInt(s));
                if (page != null) {
                    page.setEanble(true);
                }
            }
        }
        view.showPages(pages);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onItemChecked(int position, boolean isChecked) {
        // position indexes pages as it was passed to showPages, so the view must keep that order.
        pages.get(position).setEanble(isChecked);
    }

    public void saveSettings() {
        // Types are collected in pages order. For example, enabled pages 1, 3 and 4 give
        // function_serial "1-3-4" and a count of 3.
        ArrayList<Integer> shown = new ArrayList<>();
        for (DevicePageShow page : pages) {
            if (page.isEanble()) {
                shown.add(page.getType());
            }
        }
        settings.setFunctionSerial(TextUtils.join("-", shown));
        DataBreak command = new DataBreak();
        // The device function word goes in the same command; integrityValues holds the page
        // numbers and dataIndexUnit their count.
        command.stepValue = settings.getDeviceFunction();
        command.integrityValues = new int[shown.size()];
        for (int i = 0; i < shown.size(); i++) {
            command.integrityValues[i] = shown.get(i);
        }
        command.dataIndexUnit = shown.size();
        BluetoothCommandManager.getInstance().sendDataBreak(command);
    }
}
