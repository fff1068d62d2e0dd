/*
 * Static factory methods, each building a new instance of a concrete class and returning it under
 * an interface type, so callers depend only on the interfaces. createSettings is the exception: it
 * builds nothing and returns the services map held by the ServiceRegistry singleton.
 */
package unnamed;

import java.util.Map;

public  class ComponentFactory {
    public  static Map<Class<?>, Object> createSettings() {
        ServiceRegistry manager = ServiceRegistry.getInstance();

        return manager.getServices();
    }

    public  static SizePolicy createCache() {
        // The threshold passed is 1048576, that is 1024 × 1024.
        return new SizeThresholdFilter(1048576L);
    }

    public  static Codec createCodec() {
        return new JsonCodec();
    }


    public  static RequestClient createHttpClient() {
        return new DefaultRequestClient();
    }

    public  static LogSink createLogger() {
        return  new FileLogSink("log");
    }

    public  static RecordTextFormatter createDatabase() {
        return new DefaultRecordFormatter();
    }

    /**
     * Returns the same concrete class as createDatabase, exposed as RecordTextBuilder; each call
     * still makes its own instance.
     */
    public  static RecordTextBuilder createStorage() {
        return new DefaultRecordFormatter();
    }

    public  static TaskScheduler createScheduler() {
        return new DefaultTaskScheduler();
    }

    public  static TaskRunner createTaskRunner() {
        return  new DefaultTaskRunner();
    }

    public  static TimeSource createClock() {
        return new SystemTimeSource();
    }

    public  static PreferencesStore createPreferences() {
        return  new DefaultPreferences();
    }

    public static NetworkMonitor createNetworkMonitor() {
        return new DefaultMarker();
    }
}
