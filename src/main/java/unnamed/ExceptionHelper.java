/*
 * Gathers errors from several sources into one AtomicReference without locks. When terminate swaps
 * in the TERMINATED sentinel it takes whatever errors were gathered, and after that addThrowable
 * refuses any more.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public enum ExceptionHelper {
    ;

    public static final Throwable TERMINATED = new Throwable("Terminated");

    /**
     * A compare-and-set loop builds the new value: null becomes the new throwable, a
     * CombinedException is copied with the new one appended, and any other single error is paired
     * into a new CombinedException. A lost race rereads and retries.
     */
    public static boolean addThrowable(AtomicReference<Throwable> atomicThrowable, Throwable throwable) {
        for (;;) {
            Throwable current = atomicThrowable.get();
            if (current == TERMINATED) {
                return false;
            }
            Throwable update;
            if (current == null) {
                update = throwable;
            } else
            if (current instanceof CombinedException) {
                List<Throwable> list = new ArrayList<>(((CombinedException)current).getExceptions());
                list.add(throwable);
                update = new CombinedException(list);
            } else {
                update = new CombinedException(current, throwable);
            }
            if (atomicThrowable.compareAndSet(current, update)) {
                return true;
            }
        }
    }

    public static boolean isTerminated(AtomicReference<Throwable> atomicThrowables) {
        return isTerminated(atomicThrowables.get());
    }

    /**
     * Returns the errors held before termination, possibly null, or TERMINATED itself if
     * termination already happened.
     */
    public static Throwable terminate(AtomicReference<Throwable> atomicThrowable) {
        Throwable ex = atomicThrowable.get();
        if (ex != TERMINATED) {
            ex = atomicThrowable.getAndSet(TERMINATED);
        }
        return ex;
    }

    public static boolean isTerminated(Throwable error) {
        return error == TERMINATED;
    }
}
