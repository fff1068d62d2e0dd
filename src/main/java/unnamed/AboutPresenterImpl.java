/*
 * Registers itself as the view's presenter when built. start and refresh both write the about
 * label followed by the version name.
 */
package unnamed;

import com.ixrinex.bmwear.R;

/**
 * Shows the app's version on the about page.
 */
public class AboutPresenterImpl implements AboutPresenter {
    public AboutView view;

    public AboutPresenterImpl(AboutView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        refresh();
    }

    @Override
    public void refresh() {
        // Label and version name are joined with nothing between them.
        view.showVersion(ResourceUtils.getString(R.string.about_version_name)
                + ObjectUtils.getVersionName(ResourceUtils.getContext()));
    }
}
