/*
 * Base for a request whose public fields and impression data SdkEvent.Builder.send reads when it
 * builds an event.
 */
package com.fyber.inneractive.sdk.k;

import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;

public abstract class AdRequest {
    public String pubPlacementId;
    public String title;
    public int floorrollPercent;
    public UnitDisplayType unitDisplayType;
    public ImpressionData impressionData;

    public abstract InneractiveErrorCode a(InneractiveAdRequest request);

    /**
     * Replaces any existing ImpressionData with a blank one; the two getters below throw
     * NullPointerException until this has run.
     */
    public final void initImpressionData() {
        impressionData = new ImpressionData();
    }

    public final String getImpressionId() {
        return impressionData.impressionId;
    }

    public final String getDemandSource() {
        return impressionData.demandSource;
    }
}
