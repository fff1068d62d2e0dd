/*
 * Turns activity lifecycle callbacks into page events. Each resume builds a session through
 * createSession and reports it at once with duration -1, and the next pause reports a copy
 * carrying the elapsed time, then clears currentSession. The paused page's name becomes the parent
 * name of the next session, and startedCount drops that name once every started activity has
 * stopped. All state is static, so every registered instance shares it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import java.util.HashMap;
import java.util.HashSet;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static String lastActivityName = null;
    public static long lastPauseTime = 0;
    public static PageEvent pendingSession = null;
    public static PageEvent currentSession = null;
    public static int startedCount = 0;

    public static final HashSet<Integer> resumedActivityHashes = new HashSet<>(8);

    static {
        new HashMap<>();
    }

    /**
     * Prefers pendingSession when it is set; otherwise returns currentSession, which is null
     * between a pause and the next resume.
     */
    public static PageEvent getActiveSession() {
        PageEvent session = currentSession;
        if (pendingSession != null) {
            session = pendingSession;
        }
        return session;
    }

    /**
     * The page name is "className:methodName" when a method name is given (e.g. "Foo" and "bar"
     * give "Foo:bar"), else just the class name; duration -1 marks a start event, and a null
     * parent becomes an empty string.
     */
    public static PageEvent createSession(String className, String methodName, long startTime, String parentName) {
        PageEvent section = new PageEvent();

        String name = null;
        if (!TextUtils.isEmpty(methodName)) {
            name = className + ":" + methodName;
        } else {
            name = className;
        }

        section.pageName = name;
        section.setTime(startTime);
        section.duration = -1L;
        section.lastPageName = parentName != null ? parentName : "";
        EventReporter.report(section);
        return section;
    }

    // Lifecycle callbacks
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        resumedActivityHashes.add(activity.hashCode());
    }

    @Override public void onActivityDestroyed(Activity activity) {
        resumedActivityHashes.remove(activity.hashCode());
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentSession != null) {
            lastActivityName = currentSession.pageName;
            lastPauseTime = System.currentTimeMillis();
            PageEvent session = (PageEvent) currentSession.clone();
            session.setTime(lastPauseTime);
            long duration = lastPauseTime - currentSession.timestamp;
            // A zero or negative span, as when the clock moved back, is reported as 1000 ms.
            session.duration = (duration <= 0) ? 1000L : duration;
            EventReporter.report(session);
            currentSession = null;
            if (activity != null) {
                activity.isChild();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long startTime = System.currentTimeMillis();
        currentSession = createSession(activity.getClass().getName(), "", startTime, lastActivityName);
        // isBack is 0 only on the first resume after onActivityCreated, because removing the hash
        // consumes it; later resumes of the same activity find no hash and get 1.
        currentSession.isBack = (!resumedActivityHashes.remove(activity.hashCode())) ? 1 : 0;

        if (!activity.isChild()) {
            Window window = activity.getWindow();
            if (window != null && window.getDecorView() != null) {
                window.getDecorView().hashCode();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // With no remembered page name the count is left untouched; otherwise the parent name and
        // pause time reset once the count falls to 0.
        if (lastActivityName == null) return;
        if (--startedCount <= 0) {
            lastActivityName = null;
            lastPauseTime = 0;
        }
    }
}
