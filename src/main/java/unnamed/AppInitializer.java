/*
 * Both lifecycle callbacks do the same work: they initialize ContactsHelper with the AppResources
 * context and ignore the Application passed to onInit.
 */
package unnamed;

import android.app.Application;

public class AppInitializer implements AppInitListener {
    @Override
    public void onInit(Application application) {
        AppResources.getContext().getPackageName();
        ContactsHelper.init(AppResources.getContext());
    }

    @Override
    public void onReinit() {
        AppResources.getContext().getPackageName();
        ContactsHelper.init(AppResources.getContext());
    }

}
