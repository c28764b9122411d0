/*
 * Maps enum ordinals to small case numbers, filled once in the static initializer. Constants that
 * are not assigned read as 0, because new int arrays start zeroed.
 */
package com.norvolix.internal.ads;

import com.norvolix.sdk.model.AresConfig;

// Ordinal lookup tables used by switches over the ad unit enums.
public final class AdsUnitSwitchMaps {
    /**
     * Sized from values(), so every AdType ordinal is a valid index. For example,
     * AD_TYPE[REWARDED.ordinal()] yields 2.
     */
    public static final int[] AD_TYPE = new int[AresConfig.AdsConfig.Ads.Unit.AdType.values().length];
    public static final int[] NETWORK_FYBER_FIRST;
    public static final int[] NETWORK_IRONSRC_FIRST;
    public static final int[] NETWORK_IRONSRC_FIRST_ALT;
    public static final int[] NETWORK_FYBER_FIRST_ALT;

    static {
        AD_TYPE[AresConfig.AdsConfig.Ads.Unit.AdType.INTER.ordinal()] = 1;
        AD_TYPE[AresConfig.AdsConfig.Ads.Unit.AdType.REWARDED.ordinal()] = 2;
        AD_TYPE[AresConfig.AdsConfig.Ads.Unit.AdType.OFFERWALL.ordinal()] = 3;
        AD_TYPE[AresConfig.AdsConfig.Ads.Unit.AdType.BANNER.ordinal()] = 4;
        // There are two orderings over Network: the FYBER_FIRST tables give FYBER 1 and IRONSRC 2,
        // and the IRONSRC_FIRST tables give the reverse. Each ALT table holds the same values as
        // its counterpart in a separate array.
        NETWORK_FYBER_FIRST = new int[AresConfig.AdsConfig.Ads.Unit.Network.values().length];
        NETWORK_FYBER_FIRST[AresConfig.AdsConfig.Ads.Unit.Network.FYBER.ordinal()] = 1;
        NETWORK_FYBER_FIRST[AresConfig.AdsConfig.Ads.Unit.Network.IRONSRC.ordinal()] = 2;
        NETWORK_IRONSRC_FIRST = new int[AresConfig.AdsConfig.Ads.Unit.Network.values().length];
        NETWORK_IRONSRC_FIRST[AresConfig.AdsConfig.Ads.Unit.Network.IRONSRC.ordinal()] = 1;
        NETWORK_IRONSRC_FIRST[AresConfig.AdsConfig.Ads.Unit.Network.FYBER.ordinal()] = 2;
        NETWORK_IRONSRC_FIRST_ALT = new int[AresConfig.AdsConfig.Ads.Unit.Network.values().length];
        NETWORK_IRONSRC_FIRST_ALT[AresConfig.AdsConfig.Ads.Unit.Network.IRONSRC.ordinal()] = 1;
        NETWORK_IRONSRC_FIRST_ALT[AresConfig.AdsConfig.Ads.Unit.Network.FYBER.ordinal()] = 2;
        NETWORK_FYBER_FIRST_ALT = new int[AresConfig.AdsConfig.Ads.Unit.Network.values().length];
        NETWORK_FYBER_FIRST_ALT[AresConfig.AdsConfig.Ads.Unit.Network.FYBER.ordinal()] = 1;
        NETWORK_FYBER_FIRST_ALT[AresConfig.AdsConfig.Ads.Unit.Network.IRONSRC.ordinal()] = 2;
    }
}
