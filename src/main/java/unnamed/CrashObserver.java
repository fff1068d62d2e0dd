/*
 * Holds one-shot crash listeners. dispatch wraps the crash JSON in a CrashEvent, drains the queue
 * calling each observer once, then sets the queue to null, so after the first dispatch that finds
 * observers, every later dispatch stops at the null check. CrashEvent keeps the raw header, and
 * for LAUNCH crashes takes its data from the first entry of a nested array.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.apm.insight.CrashType;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CrashObserver {

  public static ConcurrentLinkedQueue<CrashObserver> pendingObservers =
      new ConcurrentLinkedQueue<>();

  public abstract void onCrash(CrashType crashType, CrashEvent event);

  public static void dispatch(CrashType type, JSONObject data) {

    // The queue is null once a dispatch has drained it.
    if (pendingObservers == null || pendingObservers.isEmpty()) {
      return;
    }

    CrashEvent event = new CrashEvent(data, type);

    while (!pendingObservers.isEmpty()) {
      CrashObserver observer = pendingObservers.poll();
      if (observer != null) {
        observer.onCrash(type, event);
      }
    }
    pendingObservers = null;
  }

  public static class CrashEvent {
    public JSONObject data;
    public JSONObject header;
    public CrashType type;

    public CrashEvent(JSONObject rawData, CrashType type) {
      this.type = type;

      if (type == CrashType.LAUNCH) {
        // LAUNCH payloads hold a "data" array whose first entry becomes data; other types use the
        // raw object as is.
        JSONArray data = (JSONArray) rawData.opt("data");
        JSONObject first = data.optJSONObject(0);
        this.data = first;
      } else {
        this.data = rawData;
      }

      // The header always comes from the top-level object, even for LAUNCH.
      header = rawData.optJSONObject("header");
    }

    /** The thread name the crash occurred in. */
    @Nullable
    public String getThreadName() {
      return data.optString("crash_thread_name", null);
    }

    /** The time when the app/process started. */
    public long getAppStartTime() {
      return data.optLong("app_start_time", -1);
    }

    @Nullable
    public String getStack() {
      // JAVA and NATIVE keep the stack under "data", LAUNCH under "stack"; any other type returns
      // null.
      switch (type) {
        case JAVA:
          return data.optString("data", null);
        case LAUNCH:
          return data.optString("stack", null);
        case NATIVE:
          return data.optString("data", null);
        default:
          return null;
      }
    }
  }
}
