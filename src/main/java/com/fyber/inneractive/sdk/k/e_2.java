package com.fyber.inneractive.sdk.k;

import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;

/**
 * The base of an ad request: d is the publisher placement id, i the title, h the floor-roll
 * percent, q the display type and t the impression id and demand source.
 */
public abstract class e_2 {
    public String d;
    public String i;
    public int h;
    public UnitDisplayType q;
    public ImpressionData t;

    public abstract InneractiveErrorCode a(InneractiveAdRequest request);

    public final void g() {
        t = new ImpressionData();
    }

    public final String a() {
        return t.impressionId;
    }

    public final String b() {
        return t.demandSource;
    }
}
