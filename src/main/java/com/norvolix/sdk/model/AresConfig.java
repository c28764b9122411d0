/*
 * Nested AdType and Network enums. The switch-map tests index tables by their ordinals, so
 * reordering the constants changes which case each value selects.
 */
package com.norvolix.sdk.model;

public final class AresConfig {
    public static final class AdsConfig {
        public static final class Ads {
            public static final class Unit {
                public enum AdType {
                    INTER,
                    REWARDED,
                    OFFERWALL,
                    BANNER
                }

                public enum Network {
                    FYBER,
                    IRONSRC
                }
            }
        }
    }
}
