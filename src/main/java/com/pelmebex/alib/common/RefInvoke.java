/*
 * Reflection helpers that read and write fields, call methods and find a generic type argument,
 * forcing access with setAccessible. Each getter and invoker catches any exception, prints it and
 * returns null, while the setters return false. A null result can therefore mean either a failure
 * or a value that really is null.
 */
package com.pelmebex.alib.common;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 反射工具类
 */
public class RefInvoke {

    /**
     * 对象的成员变量
     */
    @SuppressWarnings("unchecked")
    public static <T> T getField(Object target, String fieldName) {
        // Looks the field up on target's runtime class only, so a field declared in a superclass
        // is not found and the result is null.
        T ret = null;
        try {
            Class<?> targetClass = target.getClass();
            Field field = targetClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            ret = (T) field.get(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取父类中的泛型类型
     */
    public static Class getGenericClass(Class mainClass, Class superClass) {
        // Scans the type arguments of mainClass's direct generic superclass in order and returns
        // the first whose class, or the raw class of a parameterized argument, is assignable to
        // superClass. Example: for class A extends B<String, List<Foo>> with superClass List,
        // String is skipped and List is returned. Type variables and wildcards are ignored, and a
        // non-generic superclass gives null.
        Type pt = mainClass.getGenericSuperclass();
        if (pt instanceof ParameterizedType) {
            ParameterizedType ptt = (ParameterizedType)pt;
            //noinspection ConstantConditions
            Type[] types = ptt.getActualTypeArguments();
            for (Type type : types) {
                if (type instanceof Class) {
                    Class cls = (Class)type;
                    if (superClass.isAssignableFrom(cls)) {
                        return cls;
                    }
                } else if (type instanceof ParameterizedType) {
                    pt = ((ParameterizedType)type).getRawType();
                    if (pt instanceof Class) {
                        Class cls = (Class)pt;
                        if (superClass.isAssignableFrom(cls)) {
                            return cls;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 静态的成员变量
     */
    @SuppressWarnings("unchecked")
    public static <T> T getStaticField(Class<?> cls, String fieldName) {
        T ret = null;
        try {
            // Uses the same declared-only lookup as getField, on the given class; get(null) reads
            // the static value.
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            ret = (T) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 调用方法
     */
    @SuppressWarnings("unchecked")
    public static <T> T invokeMethod(Object target, String methodName, Class<?>[] parameterTypes, Object[] parameterValues) {
        T ret = null;
        try {
            // getDeclaredMethod finds methods of any visibility, but only those declared on the
            // runtime class and not inherited ones; parameterTypes must match exactly.
            Method method = target.getClass().getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            ret = (T) method.invoke(target, parameterValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 调用静态方法
     */
    @SuppressWarnings("unchecked")
    public static <T> T invokeStaticMethod(Class<?> target, String methodName, Class[] parameterTypes, Object[] parameterValues) {
        T ret = null;
        try {
            // Unlike invokeMethod, getMethod finds only public methods, but it does include
            // inherited ones.
            Method method = target.getMethod(methodName, parameterTypes);
            method.setAccessible(true);
            ret = (T) method.invoke(null, parameterValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 设置对象的成员变量
     */
    public static boolean setField(Object target, Class<?> cls, String fieldName, Object data) {
        try {
            // cls is passed separately from target, so a field declared in a superclass of
            // target's class can be reached.
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(target, data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置对象的静态成员变量
     */
    public static boolean setStaticField(Class<?> cls, String fieldName, Object data) {
        try {
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
