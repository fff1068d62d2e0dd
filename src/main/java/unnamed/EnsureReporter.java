/*
 * Gates diagnostic reports on MonitorConfig's ensure-enable flag and forwards them to
 * EnsureHandler. Constructing an instance first calls EnsureEnvironment.init(), and logError goes
 * straight to ErrorLogger without checking the flag.
 */
package unnamed;

import java.util.Map;

public class EnsureReporter
{
	public EnsureReporter()
	{
		EnsureEnvironment.init();
	}

	public void ensureNotReached(String s)
	{
		reportWithStack(s, "EnsureNotReachHere", null);
	}

	public void reportWithStack(String s, String s1, Map<String,String> map)
	{
		if (!MonitorConfig.getInstance().isEnsureEnable())
			return;
		// The trace is captured on the calling thread and handed to EnsureHandler together with
		// the fixed value 5.
		StackTraceElement[] st = Thread.currentThread().getStackTrace();
		EnsureHandler.reportStackTrace(st, 5, s, s1, map);
	}

	public void logError(String s, Throwable e)
	{
		ErrorLogger.log(e, s);
	}

	public void reportThrowable(Throwable e, String s)
	{
		if (!shouldReport(e))
		{
			return;
		}
		EnsureHandler.reportException(e, s, true);
	}

	public boolean shouldReport(Throwable e)
	{
		return MonitorConfig.getInstance().isEnsureEnable() && !ThrowableFilter.shouldSkip(e);
	}
}
