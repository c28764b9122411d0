/*
 * Ad display formats; SdkEvent sends a constant's name, such as REWARDED.
 */
package com.fyber.inneractive.sdk.config.enums;

public enum UnitDisplayType {
    INTERSTITIAL,
    REWARDED,
    BANNER
}
