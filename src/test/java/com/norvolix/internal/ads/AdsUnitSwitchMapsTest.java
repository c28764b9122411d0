/*
 * Checks the case number each AdsUnitSwitchMaps table gives an enum ordinal. AD_TYPE maps INTER
 * through BANNER to 1 to 4, the two FYBER_FIRST tables map FYBER to 1 and IRONSRC to 2, and the
 * two IRONSRC_FIRST tables reverse that.
 */
package com.norvolix.internal.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.norvolix.sdk.model.AresConfig.AdsConfig.Ads.Unit.AdType;
import com.norvolix.sdk.model.AresConfig.AdsConfig.Ads.Unit.Network;

import org.junit.Test;

public class AdsUnitSwitchMapsTest {
    @Test
    public void tablesGiveTheAssignedCaseNumbers() {
        assertEquals(1, AdsUnitSwitchMaps.AD_TYPE[AdType.INTER.ordinal()]);
        assertEquals(2, AdsUnitSwitchMaps.AD_TYPE[AdType.REWARDED.ordinal()]);
        assertEquals(3, AdsUnitSwitchMaps.AD_TYPE[AdType.OFFERWALL.ordinal()]);
        assertEquals(4, AdsUnitSwitchMaps.AD_TYPE[AdType.BANNER.ordinal()]);
        int fyber = Network.FYBER.ordinal();
        int ironSrc = Network.IRONSRC.ordinal();
        // Putting both lookups in one array checks a table's whole mapping in one assertion, for
        // example {1, 2} for a FYBER_FIRST table.
        for (int[] fyberFirst : new int[][] {AdsUnitSwitchMaps.NETWORK_FYBER_FIRST, AdsUnitSwitchMaps.NETWORK_FYBER_FIRST_ALT}) {
            assertArrayEquals(new int[] {1, 2}, new int[] {fyberFirst[fyber], fyberFirst[ironSrc]});
        }
        for (int[] ironSrcFirst : new int[][] {AdsUnitSwitchMaps.NETWORK_IRONSRC_FIRST, AdsUnitSwitchMaps.NETWORK_IRONSRC_FIRST_ALT}) {
            assertArrayEquals(new int[] {2, 1}, new int[] {ironSrcFirst[fyber], ironSrcFirst[ironSrc]});
        }
    }
}
