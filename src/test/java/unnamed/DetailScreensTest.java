package unnamed;

import static org.junit.Assert.assertEquals;

import com.ixrinex.running.ObjectBoxTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The home-card presenter, with the screen's view calls recorded (the last call of each name). */
@RunWith(ObjectBoxTestRunner.class)
public class DetailScreensTest {
    private final Map<String, Object[]> calls = new HashMap<>();

    @Test
    public void homeCardsFollowTheCardScreen() {
        SettingsStore.getInstance().setBleFunctionConfig(0x2007);
        SettingsStore.getInstance().setHomeModule(0);
        HomeModulePresenter presenter = new HomeModulePresenter(view(ModuleViewContract.class));
        presenter.loadData();
        presenter.setModuleState(1, true);

        assertEquals(1 << 1, SettingsStore.getInstance().getHomeModule() & (1 << 1));
        assertEquals(1, ((List<?>) calls.get("showModules")[0]).size());
        presenter.setModuleState(1, false);
        assertEquals(0, SettingsStore.getInstance().getHomeModule() & (1 << 1));
    }

    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? 0 : "view";
            }
            calls.put(m.getName(), a == null ? new Object[0] : a);
            return m.getReturnType() == boolean.class ? false : null;
        }));
    }
}
