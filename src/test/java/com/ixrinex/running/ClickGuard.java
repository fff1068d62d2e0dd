package com.ixrinex.running;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * ButterKnife takes one click per main-looper turn: a click shuts its guard and queues the
 * reopening on the main looper. A test that ends right after a click leaves the guard shut for
 * the next tests, as Robolectric clears the looper's queue between tests.
 */
public final class ClickGuard {
    private ClickGuard() {
    }

    public static void open() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
