package unnamed;

public interface Converter<T> {

    /**
     * Cast the given value to T.
     *
     * @throws IllegalArgumentException Will be thrown, when the cast or converting is not possible.
     */
    T convert(Object value, T defaultValue) throws IllegalArgumentException;

    /**
     * With catchEx true any exception, not only IllegalArgumentException, yields defaultValue;
     * with false it is rethrown.
     */
    default T convertWithCheck(Object value, T defaultValue, boolean catchEx) {

        try {
            return convert(value, defaultValue);
        } catch (Exception e) {

            if (!catchEx) {
                throw e;
            }

            return defaultValue;
        }
    }

}
