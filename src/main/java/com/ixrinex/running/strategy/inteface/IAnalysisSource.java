/*
 * Contract for an analysis source: it is set up once with the Application, then told to start its
 * task.
 */
package com.ixrinex.running.strategy.inteface;

import android.app.Application;

public interface IAnalysisSource {

    public abstract void initialize(Application context);

    public abstract void startTask();

}
