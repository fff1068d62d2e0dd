/*
 * Emits an iterable's elements to a subscriber. call obtains the iterator and checks hasNext. An
 * empty source completes at once; otherwise an IterableProducer is installed. The producer's
 * AtomicLong value is the outstanding request count. A Long.MAX_VALUE request on a fresh producer
 * switches it to fastpath, which emits without counting. Smaller requests are added to the count,
 * and the request that raises it from zero runs slowpath until the count is used up. Any exception
 * from the iterator is passed to reportError and ends emission.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Converts an {@link Iterable} sequence into a synchronous Observable.
 * <p>
 * This implementation handles subscriber cancellations as well as synchronous producing.
 * 
 */
public final class IterableOnSubscribe<T> implements ObservableFactory.OnSubscribeFn {

    public final Iterable<? extends T> iterable;

    public IterableOnSubscribe(Iterable<? extends T> iterable) {
        if (iterable == null) {
            throw new NullPointerException("iterable must not be null");
        }
        this.iterable = iterable;
    }

    @Override
    public void call(Object o) {
        // Bridges the untyped OnSubscribeFn callback to the typed overload with an unchecked cast.
        call((Subscriber) o);
    }

    public void call(final Subscriber<? super T> o) {
        Iterator<? extends T> it;
        boolean b;
        // hasNext is checked before any producer exists, so an empty iterable completes without
        // waiting for a request. Failures in iterator() or hasNext() go to the subscriber and stop
        // here.
        try {
            it = iterable.iterator();

            b = it.hasNext();
        } catch (Throwable ex) {
            RxExceptions.reportError(ex, o);
            return;
        }

        // If the subscriber left during iterator setup, it gets neither completion nor a producer.
        if (o.isUnsubscribed()) {
            return;
        }
        if (!b) {
            o.onCompleted();
            return;
        }

        o.setProducer(new IterableProducer<T>(o, it));
    }

    /**
     * Extends AtomicLong so the producer itself holds the requested count. Long.MAX_VALUE marks
     * unbounded mode.
     */
    public static final class IterableProducer<T> extends AtomicLong implements Producer {

        private final Subscriber<? super T> subscriber;
        private final Iterator<? extends T> iterator;

        private static final long serialVersionUID = -8730475647105475802L;

        public IterableProducer(Subscriber<? super T> subscriber, Iterator<? extends T> iterator) {
            this.subscriber = subscriber;
            this.iterator = iterator;
        }

        /**
         * Loops until the iterator is exhausted or the subscriber unsubscribes. hasNext is called
         * after each onNext, so completion is signalled right after the last element without
         * needing another request.
         */
        public void fastpath() {
            Subscriber<? super T> subscriber = this.subscriber;
            Iterator<? extends T> iterator = this.iterator;
            for (;;) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                T value;

                try {
                    value = iterator.next();
                } catch (Throwable ex) {
                    RxExceptions.reportError(ex, subscriber);
                    return;
                }

                subscriber.onNext(value);

                if (subscriber.isUnsubscribed()) {
                    return;
                }

                boolean b;

                try {
                    b = iterator.hasNext();
                } catch (Throwable ex) {
                    RxExceptions.reportError(ex, subscriber);
                    return;
                }

                if (!b) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                    return;
                }
            }
        }

        @Override
        public void request(long n) {
            // Once unbounded mode has started, later requests change nothing.
            if (get() == Long.MAX_VALUE) {
                // already started with fast-path
                return;
            }
            // The compareAndSet from 0 succeeds only when no bounded drain holds a count.
            // Otherwise an unbounded request is added like any other amount.
            if (n == Long.MAX_VALUE && compareAndSet(0, Long.MAX_VALUE)) {
                fastpath();
                return;
            }
            // backpressure is requested
            if (n > 0 && BackpressureUtils.getAndAddRequest(this, n) == 0) {
                // Only the caller that sees a previous count of zero drains. Requests that arrive
                // during a drain just raise the counter, which slowpath re-reads, so two threads
                // never emit at once.
                slowpath(n);
            }
        }

        /**
         * e counts elements emitted against the current budget n.
         */
        public void slowpath(long n) {
            Subscriber<? super T> subscriber = this.subscriber;
            Iterator<? extends T> iterator = this.iterator;

            long e = 0L;

            for (;;) {
                while (e != n) {

                    if (subscriber.isUnsubscribed()) {
                        return;
                    }

                    T value;

                    try {
                        value = iterator.next();
                    } catch (Throwable ex) {
                        RxExceptions.reportError(ex, subscriber);
                        return;
                    }

                    subscriber.onNext(value);

                    if (subscriber.isUnsubscribed()) {
                        return;
                    }

                    boolean b;

                    try {
                        b = iterator.hasNext();
                    } catch (Throwable ex) {
                        RxExceptions.reportError(ex, subscriber);
                        return;
                    }

                    if (!b) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onCompleted();
                        }
                        return;
                    }

                    // Counted only after hasNext confirmed another element, so completion never
                    // uses up a requested slot.
                    e++;
                }

                // Re-reads the counter after n elements. If more was requested meanwhile, n grows
                // and the inner loop resumes without resetting e.
                n = get();

                // With no new requests, produced subtracts e and returns what is left. Zero ends
                // the drain. For example, request(2) followed by request(3) during emission leaves
                // get() at 5. Emission continues to e = 5, and produced(5) then gives 0 and
                // breaks.
                if (n == e) {
                    n = BackpressureUtils.produced(this, e);
                    if (n == 0L) {
                        break;
                    }
                    e = 0L;
                }
            }
        }
    }
}
