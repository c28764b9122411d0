/*
 * Two settable strings that stay null until set; AdRequest's getters read the package-private
 * fields directly.
 */
package com.fyber.inneractive.sdk.k;

public final class ImpressionData {
    String impressionId;
    String demandSource;

    public void setImpressionId(String impressionId) {
        this.impressionId = impressionId;
    }

    public void setDemandSource(String demandSource) {
        this.demandSource = demandSource;
    }
}
