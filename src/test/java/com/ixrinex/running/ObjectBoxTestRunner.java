package com.ixrinex.running;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner for tests of code that opens the ObjectBox store (App.getBoxStore).
 * The store's native library loads in one class loader only, while Robolectric makes a class
 * loader per sandbox: io.objectbox stays with the JVM's own loader.
 */
public class ObjectBoxTestRunner extends RobolectricTestRunner {

    public ObjectBoxTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("io.objectbox")
                .build();
    }
}
