/*
 * Lets NotifyPresenter push switch states and show or hide app groups. start calls either
 * setExtendedToggleStates or setToggleStates, according to the watch's function bits, with 32
 * booleans, one per state bit.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The notification-switch screen as NotifyPresenter drives it.
 */
public interface NotifyViewInterface {

    void setPresenter(NotifyPresenterInterface presenter);

    void setToggleStates(ArrayList<Boolean> states);

    void setExtendedToggleStates(ArrayList<Boolean> states);

    void setSocialAppsVisible(boolean visible);

    void setWesternAppsVisible(boolean visible);

    void setFenghuangVisible(boolean visible);

    void setXmlyVisible(boolean visible);

    void setMeituanVisible(boolean visible);

    void setDDVisible(boolean visible);
}
