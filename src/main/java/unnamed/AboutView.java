package unnamed;

/**
 * The about page's view.
 */
public interface AboutView extends BaseView2<AboutPresenter> {
    void showVersion(String version);
}
