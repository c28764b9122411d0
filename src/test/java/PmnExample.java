/*
 * Runs a sample flow under Robolectric. Two ads each go through load request, load success, show
 * request and show success, which gives events 82, 84, 85 and 88 per ad. An activity check on the
 * rewarded ad then adds event 87, for nine events in all. The flow prints two switch-map entries
 * and waits for the background sender.
 */
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.mediation.pmn.PmnEventReporter;
import com.fyber.fairbid.sdk.ads.MediatedAd;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.norvolix.internal.ads.AdsUnitSwitchMaps;
import com.norvolix.sdk.model.AresConfig.AdsConfig.Ads.Unit.AdType;
import com.norvolix.sdk.model.AresConfig.AdsConfig.Ads.Unit.Network;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/** The library's example; README.md tells how to run it beside stubs/EventCollector.java. */
@RunWith(RobolectricTestRunner.class)
public class PmnExample {
    @Test
    public void run() throws Exception {
        ContextReference reference = new ContextReference(RuntimeEnvironment.getApplication());
        MediatedAd interstitial = new MediatedAd("NetA", "imp-1", UnitDisplayType.INTERSTITIAL, "Level end", "place-1", 20);
        MediatedAd rewarded = new MediatedAd("NetB", "imp-2", UnitDisplayType.REWARDED, "Extra life", "place-2", 35);
        for (MediatedAd ad : List.of(interstitial, rewarded)) {
            PmnEventReporter.reportRequestToLoad(ad, ad.placementId);
            PmnEventReporter.reportLoadSuccess(ad);
            PmnEventReporter.reportShowRequested(ad);
            PmnEventReporter.reportShowSuccess(ad);
        }
        // No network activity is in front, so the check reports event 87 for the rewarded ad.
        PmnEventReporter.scheduleActivityCheck(rewarded, reference, List.of("NetworkAdActivity"));
        // Moving the main looper's clock forward 2500 ms lets the scheduled check run, the same
        // way the reporter tests do it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

        // AdsUnitSwitchMapsTest asserts that both printed values are 2.
        System.out.println("AdType.REWARDED case: " + AdsUnitSwitchMaps.AD_TYPE[AdType.REWARDED.ordinal()]);
        System.out.println("Network.IRONSRC case (FYBER first): "
                + AdsUnitSwitchMaps.NETWORK_FYBER_FIRST[Network.IRONSRC.ordinal()]);

        // Wait until all nine events are sent, or logged as not sent.
        long deadline = System.currentTimeMillis() + 15000;
        // The log lines 'Sent SDK event N' and 'SDK event N not sent' both contain 'SDK event'.
        // The loop therefore ends once each event has an outcome, even when no URL is set and
        // every post fails. Without the loop, the method could return before the sender thread
        // posts.
        while (ShadowLog.getLogs().stream().filter(item -> item.msg.contains("SDK event")).count() < 9
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
    }
}
