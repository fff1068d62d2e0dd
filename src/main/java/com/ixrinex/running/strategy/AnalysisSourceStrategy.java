/*
 * Implements IAnalysisSource so that initialize and startTask do the same two reads: the package
 * name and the distribution channel. Both reads go through UIUtils.getContext() rather than the
 * Application argument.
 */
package com.ixrinex.running.strategy;

import android.app.Application;

import com.ixrinex.running.strategy.inteface.IAnalysisSource;
import com.ixrinex.running.utils.UIUtils;
import com.tool.library.UtilTools;

public class AnalysisSourceStrategy implements IAnalysisSource {
    private static final String TAG = "AnalysisSourceStrategy";


    @Override
    public void initialize(Application context) {
        UIUtils.getContext().getPackageName();
        UtilTools.getChannel(UIUtils.getContext());

    }

    @Override
    public void startTask() {
        UIUtils.getContext().getPackageName();
        UtilTools.getChannel(UIUtils.getContext());
    }

}
