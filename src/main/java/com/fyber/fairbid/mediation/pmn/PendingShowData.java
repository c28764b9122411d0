/*
 * Holds an ad and the activity class names its show is checked against, with the context reference
 * kept weakly so a delayed check does not keep it alive.
 */
package com.fyber.fairbid.mediation.pmn;

import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.sdk.ads.MediatedAd;

import java.lang.ref.WeakReference;
import java.util.List;

final class PendingShowData {
    MediatedAd ad;
    WeakReference<ContextReference> contextRef;
    List<String> networkNames;

    public PendingShowData(MediatedAd ad, ContextReference contextRef, List<String> networkNames) {
        this.ad = ad;
        this.contextRef = new WeakReference<>(contextRef);
        this.networkNames = networkNames;
    }

}
