// Stand-in for the Kuaishou ad SDK: why an ad was not shown, for the exposure-failed report.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;
    public String adnName;
}
