package unnamed;

/**
 * Applies a function of your choosing to every item emitted by an {@code Observable}, and
 * emits the results of these transformations as its own {@code Observable} sequence.
 *
 * @param <T> the input value type
 * @param <R> the output value type
 */
public final class OperatorMap<T, R> implements ObservableFactory.Operator<R, T> {
    public final Func1<? super T, ? extends R> mapper;
    
    public OperatorMap(Func1<? super T, ? extends R> mapper) {
        this.mapper = mapper;
    }

    @Override
    public Subscriber<? super T> call(Subscriber<? super R> t) {
        MapSubscriber<T, R> parent = new MapSubscriber<T, R>(t, mapper);
        // Registering the parent with t means unsubscribing downstream also unsubscribes this
        // mapper.
        t.add(parent);
        return parent;
    }

    public static final class MapSubscriber<T, R> extends Subscriber<T> {
        public final Subscriber<? super R> actual;
        public final Func1<? super T, ? extends R> mapper;
        public boolean done;
        public MapSubscriber(Subscriber<? super R> actual, Func1<? super T, ? extends R> mapper) {
            this.actual = actual;
            this.mapper = mapper;
        }
        
        @Override
        public void onNext(T t) {
            R result;
            
            try {
                result = mapper.call(t);
            } catch (Throwable ex) {
                // Fatal errors are rethrown here and never reach onError.
                RxExceptions.throwIfFatal(ex);
                // Unsubscribe before reporting so upstream stops sending items; the failing value
                // is attached to the error.
                unsubscribe();
                onError(OnErrorThrowable.addValueAsLastCause(ex, t));
                return;
            }
            
            actual.onNext(result);
        }
        
        @Override
        public void onError(Throwable e) {
            // done blocks a second terminal error downstream; later errors go to the global hook
            // instead.
            if (done) {
                ErrorHooks.onError(e);
            } else {
                done = true;
                actual.onError(e);
            }
        }
        @Override
        public void onCompleted() {
            // After a mapper failure, a late completion from upstream is dropped.
            if (done) {
                return ;
            }
            actual.onCompleted();
        }
        @Override
        public void setProducer(Producer p) {
            // Requests pass straight through because every input yields exactly one output.
            actual.setProducer(p);
        }
    }
}
