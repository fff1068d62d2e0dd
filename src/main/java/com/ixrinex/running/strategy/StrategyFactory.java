/*
 * Hands out one shared IAnalysisSource, an AnalysisSourceStrategy built on the first call. The
 * volatile field and the second null check inside the class lock stop two threads that arrive at
 * the same moment from each building one.
 */
package com.ixrinex.running.strategy;

import com.ixrinex.running.strategy.inteface.IAnalysisSource;

public class StrategyFactory {
    private static volatile IAnalysisSource analysisSource = null;

    public static IAnalysisSource getAnalysisSourceProxy() {
        if (analysisSource == null) {
            synchronized (StrategyFactory.class) {
                if (analysisSource == null) {
                    analysisSource = new AnalysisSourceStrategy();
                }
            }
        }
        return analysisSource;
    }

}
