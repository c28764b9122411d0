package com.fyber.fairbid.sdk.ads;

import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;

/**
 * An ad: a is the network name (also the demand source), b the impression id, c the display type,
 * d the title, e the placement id and f the floor-roll percent.
 */
public final class b_2 {
    public String a;
    public String b;
    public UnitDisplayType c;
    public String d;
    public String e;
    public int f;

    public b_2(String a, String b, UnitDisplayType c, String d, String e, int f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
