/*
 * Forwards every call made on a dynamic proxy to ProxyInvoker.invoke, together with the class,
 * method map, callbacks and interceptors fixed at construction.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class ProxyInvocationHandler implements InvocationHandler {
    private final Class clazz;
    private final Map methodMap;
    private final ProxyCallback callback;
    private final ProxyCallback fallbackCallback;
    private final List interceptors;

    /**
     * The map and list are stored by reference, so later changes made by the caller are seen by
     * each forwarded call.
     */
    public ProxyInvocationHandler(Class clazz, Map methodMap, ProxyCallback callback, ProxyCallback fallbackCallback, List interceptors) {
        this.clazz = clazz;
        this.methodMap = methodMap;
        this.callback = callback;
        this.fallbackCallback = fallbackCallback;
        this.interceptors = interceptors;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return ProxyInvoker.invoke(clazz,methodMap,callback,fallbackCallback,interceptors,proxy,method,args);
    }
}
