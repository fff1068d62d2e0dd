/*
 * Static facade over three Debug.MemoryInfo totals: each static method forwards to IMPL, which is
 * always an Api19Impl that calls the matching MemoryInfo getter directly.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Debug;

public class MemoryInfoCompat {

	/**
	 * The base versions do no work: throw null raises a NullPointerException, so a value comes
	 * only from a subclass override.
	 */
	public static class BaseImpl {

		public int getTotalSharedClean(Debug.MemoryInfo object) {
			throw null;
		}

		public int getTotalPrivateClean(Debug.MemoryInfo object) {
			throw null;
		}

		public int getTotalSwappablePss(Debug.MemoryInfo object) {
			throw null;
		}
	}

	@TargetApi(19)
	public static class Api19Impl extends BaseImpl {
		@Override
		public int getTotalSharedClean(Debug.MemoryInfo info) {
			return info.getTotalSharedClean();
		}

		@Override
		public int getTotalPrivateClean(Debug.MemoryInfo info) {
			return info.getTotalPrivateClean();
		}

		@Override
		public int getTotalSwappablePss(Debug.MemoryInfo info) {
			return info.getTotalSwappablePss();
		}
	}

	public static final BaseImpl IMPL = new Api19Impl();

    public static int getTotalSharedClean(Debug.MemoryInfo object) {
		return IMPL.getTotalSharedClean(object);
	}

    public static int getTotalPrivateClean(Debug.MemoryInfo object) {
		return IMPL.getTotalPrivateClean(object);
	}

    public static int getTotalSwappablePss(Debug.MemoryInfo object) {
		return IMPL.getTotalSwappablePss(object);
	}

}
