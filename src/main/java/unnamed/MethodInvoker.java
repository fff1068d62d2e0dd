/*
 * Calls a reflected Method through a MethodHandle taken from a Lookup for the method's declaring
 * class. It uses either special (non-virtual) or normal dispatch and binds a receiver when one is
 * given. Any throwable raised while resolving or running the handle is rethrown wrapped in
 * ReflectionException.
 */
package unnamed;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

public class MethodInvoker {

    public static <T> T invoke(boolean isSpecial, Object obj, Method method, Object... args)
    {
        ArgumentChecks.notNull(method, "Method must be not null!");
        Class<?> declClass = method.getDeclaringClass();
        final MethodHandles.Lookup lookup = lookup(declClass);
        try
        {
            MethodHandle methodHandle = null;
            if (isSpecial)
            {
                // With the declaring class as the special caller, the handle runs that class's own
                // body of the method even if obj's class overrides it.
                methodHandle = lookup.unreflectSpecial(method, declClass);
            } else
            {
                methodHandle = lookup.unreflect(method);
            }
            if (null != obj)
            {
                // Binding fills the handle's receiver parameter. When obj is null, the method must
                // be static or the receiver must come first in args.
                methodHandle = methodHandle.bindTo(obj);
            }
            return (T) methodHandle.invokeWithArguments(args);
        } catch (Throwable e)
        {
            throw new ReflectionException(e);
        }
    }

    public static <T> T invokeSpecial(Object obj, Method method, Object... args)
    {
        return invoke(true, obj, method, args);
    }

    public static MethodHandles.Lookup lookup(Class<?> paramClass) {
        return LookupHelper.getLookup(paramClass);
    }
}
