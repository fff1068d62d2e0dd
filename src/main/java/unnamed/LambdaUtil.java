/*
 * Finds the implementation method name behind a serializable lambda or method reference. It
 * invokes the lambda's writeReplace method reflectively to obtain a SerializedLambda and caches
 * the result per lambda class name. getMethodName then turns that method name into a property name
 * through BeanUtils.
 */
package unnamed;

import java.io.Serializable;
import java.lang.invoke.SerializedLambda;

public class LambdaUtil {

    public static final Cache<String, SerializedLambda> CACHE = new Cache<>();

    public static <T> String getMethodName(SerializableFunction<T, ?> fn)
            throws IllegalArgumentException
    {
        String name = getImplMethodName2(fn);
        return BeanUtils.toPropertyName(name);
    }

    public static <P> String getImplMethodName2(SerializableFunction<P, ?> fn) {
        SerializedLambda lambda = lambdaOf(fn);
        return lambda.getImplMethodName();
    }

    public static <T> SerializedLambda lambdaOf(SerializableFunction<T, ?> lambda) {
        return serializedLambdaOf(lambda);
    }

    public static SerializedLambda serializedLambdaOf(Serializable lambda) {
        // Keyed by class name, so later lambdas of the same class reuse the first lookup without
        // reflecting again.
        return CACHE.computeIfAbsent(lambda.getClass().getName(), name -> invokeWriteReplace(lambda, name));
    }

    public static SerializedLambda invokeWriteReplace(Serializable serializable, String name) {
        return (SerializedLambda) ReflectUtil.invokeMethod(serializable, "writeReplace");
    }
}
