package com.fyber.fairbid.mediation.pmn;

import com.fyber.fairbid.sdk.ads.MediatedAd;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.k.e_2;

public final class PmnAdRequest extends e_2 {
    @Override
    public final InneractiveErrorCode a(InneractiveAdRequest inneractiveAdRequest) {
        return null;
    }

    public PmnAdRequest(String impId, String targetPlacementId, String pubPlacementId, String title, UnitDisplayType unitDisplayType, int finalFloorrollPercent) {
        g();
        t.setImpressionId(impId);
        t.setDemandSource(targetPlacementId);
        d = pubPlacementId;
        i = title;
        h = finalFloorrollPercent;
        q = unitDisplayType;
    }

    /**
     * Impression id, demand source, d and h come from the earlier request, while i and q come from
     * the ad.
     */
    public PmnAdRequest(MediatedAd ad, PmnAdRequest request) {
        g();
        t.setImpressionId(request.a());
        t.setDemandSource(request.b());
        d = request.d;
        i = ad.title;
        q = ad.unitDisplayType;
        h = request.h;
    }

    /**
     * Every field comes from the ad, and d is left unset.
     */
    public PmnAdRequest(MediatedAd ad) {
        g();
        t.setImpressionId(ad.impressionId);
        t.setDemandSource(ad.networkName);
        i = ad.title;
        q = ad.unitDisplayType;
        h = ad.floorrollPercent;
    }

    /**
     * Only the demand source is set. This is used when there is no ad to build from.
     */
    public PmnAdRequest(String targetPlacementId) {
        g();
        t.setDemandSource(targetPlacementId);
    }
}
