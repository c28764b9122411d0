/*
 * Builds ad requests whose impression id, demand source, publisher placement id, title, display
 * type and floor-roll percent come from one of four sources: raw values, a mediated ad, an ad plus
 * an earlier request, or a placement id alone.
 */
package com.fyber.fairbid.mediation.pmn;

import com.fyber.fairbid.sdk.ads.MediatedAd;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.k.AdRequest;

public final class PmnAdRequest extends AdRequest {
    @Override
    public final InneractiveErrorCode a(InneractiveAdRequest inneractiveAdRequest) {
        return null;
    }

    /**
     * The target placement id becomes the demand source of the impression data, not the publisher
     * placement id, which is taken separately.
     */
    public PmnAdRequest(String impId, String targetPlacementId, String pubPlacementId, String title, UnitDisplayType unitDisplayType, int finalFloorrollPercent) {
        // Each constructor calls initImpressionData before it calls any setter on impressionData.
        initImpressionData();
        impressionData.setImpressionId(impId);
        impressionData.setDemandSource(targetPlacementId);
        this.pubPlacementId = pubPlacementId;
        this.title = title;
        floorrollPercent = finalFloorrollPercent;
        this.unitDisplayType = unitDisplayType;
    }

    /**
     * Impression id, demand source, publisher placement id and floor-roll percent come from the
     * earlier request, while title and display type come from the ad.
     */
    public PmnAdRequest(MediatedAd ad, PmnAdRequest request) {
        initImpressionData();
        impressionData.setImpressionId(request.getImpressionId());
        impressionData.setDemandSource(request.getDemandSource());
        pubPlacementId = request.pubPlacementId;
        title = ad.title;
        unitDisplayType = ad.unitDisplayType;
        floorrollPercent = request.floorrollPercent;
    }

    /**
     * Every field comes from the ad, and the publisher placement id is left unset.
     */
    public PmnAdRequest(MediatedAd ad) {
        initImpressionData();
        impressionData.setImpressionId(ad.impressionId);
        impressionData.setDemandSource(ad.networkName);
        title = ad.title;
        unitDisplayType = ad.unitDisplayType;
        floorrollPercent = ad.floorrollPercent;
    }

    /**
     * Only the demand source is set, so the impression id, title, display type, publisher
     * placement id and floor-roll percent keep their defaults; reportLoadFailedSdk uses this when
     * it has no ad.
     */
    public PmnAdRequest(String targetPlacementId) {
        initImpressionData();
        impressionData.setDemandSource(targetPlacementId);
    }
}
