/*
 * Appends extra dex files to a class loader's search path through reflection on its pathList and
 * dexElements fields. injectDexPaths loads each colon-separated path and wraps it with
 * buildElement in a DexPathList$Element. It then copies the old and new elements into one larger
 * array that replaces the original. buildElement tries several Element constructor signatures and
 * caches the first one that works in the static fields.
 */
package unnamed;

import com.volcengine.zeus.dex.DirectDex;
import com.volcengine.zeus.util.FieldUtils;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.zip.ZipFile;

public final class DexInjector {
    /**
     * Records the signature of the cached constructor: 8 or 1 for (File, boolean, File, DexFile),
     * 4 for (File, ZipFile, DexFile) and 2 for (File, File, DexFile); it stays 0 until a lookup
     * succeeds.
     */
    public static volatile int constructorMode;
    public static volatile Constructor<?> elementConstructor;

    // Finds a DexPathList$Element constructor this platform offers and builds an element with it
    public static Object buildElement(File file, Object dexObject) {
        int mode = constructorMode;
        Constructor<?> constructor = elementConstructor;
        Object obj = null;
        Class<?> elementClass;
        // When a constructor is already cached, the class lookup and all probes are skipped.
        if (constructor == null) {
            try {
                elementClass = Class.forName("dalvik.system.DexPathList$Element");
            } catch (Exception e) {
                elementClass = null;
            }
        } else {
            elementClass = null;
        }
        if (constructor == null) {
            try {
                // getConstructor finds public constructors only; any failure, including a null
                // class, is caught and the next signature is tried.
                constructor = elementClass.getConstructor(File.class, boolean.class, File.class, DexFile.class);
                constructor.setAccessible(true);
                mode = 8;
            } catch (Exception e) {
                constructor = null;
            }
        }
        if (constructor == null) {
            try {
                constructor = elementClass.getConstructor(File.class, ZipFile.class, DexFile.class);
                constructor.setAccessible(true);
                mode = 4;
            } catch (Exception e) {
                constructor = null;
            }
        }
        if (constructor == null) {
            try {
                constructor = elementClass.getConstructor(File.class, File.class, DexFile.class);
                constructor.setAccessible(true);
                mode = 2;
            } catch (Exception e) {
                constructor = null;
            }
        }
        if (constructor == null) {
            try {
                constructor = elementClass.getConstructor(File.class, boolean.class, File.class, DexFile.class);
                constructor.setAccessible(true);
                mode = 1;
            } catch (Exception e) {
                constructor = null;
            }
        }
        elementConstructor = constructor;
        constructorMode = mode;
        // The three-argument signatures get (file, null, dexObject) and the boolean ones get
        // (file, false, null, dexObject); with no constructor found and mode still 0, null is
        // returned.
        if (mode != 1) {
            if (mode == 2 || mode == 4) {
                return newInstanceQuietly(constructor, file, null, dexObject);
            }
            if (mode != 8) {
                return obj;
            }
        }
        obj = newInstanceQuietly(constructor, file, Boolean.FALSE, null, dexObject);
        return obj;
    }

    public static Object newInstanceQuietly(Constructor<?> constructor, Object... args) {
        try {
            // Any failure, including a null constructor, becomes null, which injectDexPaths turns
            // into an IOException.
            return constructor.newInstance(args);
        } catch (Exception e) {
            return null;
        }
    }

    public static void injectDexPaths(ClassLoader classLoader, String dex, int dexDataFromAssets) throws IOException, IllegalAccessException {
        Object pathList = FieldUtils.getField(classLoader.getClass(), "pathList").get(classLoader);
        ArrayList<Object> elements = new ArrayList<>();
        String[] dexPaths = DexPathProvider.getDexPaths(dex, dexDataFromAssets).split(":");
        String optimizedDir = OptimizedDirProvider.getOptimizedDir(dex, dexDataFromAssets);
        for (String str : dexPaths) {
            // The native loader is tried first; only when it returns null is the file loaded
            // through DexFile, with its optimized output written to optimizedDir.
            Object dexFile = DirectDex.native_load_direct_dex(str);
            if (dexFile == null) {
                dexFile = DexFile.loadDex(str, optimizedDir + File.separator + DexNameUtils.getOdexName(str), 0);
            }
            Object element = buildElement(new File(str), dexFile);
            if (element == null) {
                throw new IOException("Unable to create dex element for " + str);
            }
            elements.add(element);
        }
        Object[] addedElements = elements.toArray();
        Field field = FieldUtils.getField(pathList.getClass(), "dexElements");
        Object[] oldElements = (Object[]) field.get(pathList);
        // The new array keeps the old element type and puts the added elements after the existing
        // ones, so classes already on the path are found first.
        Object[] newElements = (Object[]) Array.newInstance(oldElements.getClass().getComponentType(), oldElements.length + addedElements.length);
        System.arraycopy(oldElements, 0, newElements, 0, oldElements.length);
        System.arraycopy(addedElements, 0, newElements, oldElements.length, addedElements.length);
        field.set(pathList, newElements);
    }
}
