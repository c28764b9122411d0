/*
 * Holds one mediated ad's identity and display data in public mutable fields, which the
 * constructor sets in argument order.
 */
package com.fyber.fairbid.sdk.ads;

import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;

/**
 * An ad; its network name is also its demand source.
 */
public final class MediatedAd {
    public String networkName;
    public String impressionId;
    public UnitDisplayType unitDisplayType;
    public String title;
    public String placementId;
    public int floorrollPercent;

    /**
     * Title and placementId are adjacent String parameters, so swapping them compiles and silently
     * puts each value in the other field.
     */
    public MediatedAd(String networkName, String impressionId, UnitDisplayType unitDisplayType, String title,
            String placementId, int floorrollPercent) {
        this.networkName = networkName;
        this.impressionId = impressionId;
        this.unitDisplayType = unitDisplayType;
        this.title = title;
        this.placementId = placementId;
        this.floorrollPercent = floorrollPercent;
    }
}
