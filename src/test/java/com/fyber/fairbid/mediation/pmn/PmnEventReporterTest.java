/*
 * Checks, through a real local HTTP listener, which JSON event each PmnEventReporter call sends
 * and which fields it carries. Each test points sdk.events.url at a server on a free port and
 * reads the posted bodies in arrival order; next also checks the event number. Events built from a
 * MediatedAd carry the ad's fields, the parse-fail event carries the PmnAdRequest's, and the fill
 * event mixes the two. Activity-check tests drive the main looper's clock and show that nothing
 * more was sent by posting a marker event.
 */
package com.fyber.fairbid.mediation.pmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.sdk.ads.MediatedAd;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PmnEventReporterTest {
    public static class NetworkActivity extends Activity {
    }

    /**
     * The server's thread fills this queue and the test thread drains it, so it must be
     * thread-safe.
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private final MediatedAd ad = new MediatedAd("NetA", "imp-1", UnitDisplayType.REWARDED, "Title", "place-1", 40);
    /**
     * Every field here differs from the ad's, so each assertion shows which object a value came
     * from, for example the title Old versus Title.
     */
    private final PmnAdRequest request = new PmnAdRequest("imp-0", "NetB", "pub-0", "Old", UnitDisplayType.BANNER, 25);
    private ContextReference reference;
    private HttpServer server;

    @Before
    public void startListener() throws Exception {
        reference = new ContextReference(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A 200 with length -1 sends no body, and SdkEvent logs such a post as sent.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // SdkEvent reads this property on each send, so it must be set before any report call.
        System.setProperty("sdk.events.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopListener() {
        server.stop(0);
    }

    private JSONObject next(int number) throws Exception {
        // Waits up to 10 s because posts go out later, on SdkEvent's own thread.
        String body = received.poll(10, TimeUnit.SECONDS);
        assertNotNull("no event " + number, body);
        JSONObject event = new JSONObject(body);
        assertEquals(number, event.getInt("event"));
        return event;
    }

    private static void assertEvent(JSONObject event, String impressionId, String demandSource, String pubPlacementId,
            String title, String unitDisplayType, int floorrollPercent, String placementId, String message) {
        // optString with a null fallback returns null for an absent key, which matches how
        // SdkEvent leaves out null fields.
        assertEquals(impressionId, event.optString("impressionId", null));
        assertEquals(demandSource, event.optString("demandSource", null));
        assertEquals(pubPlacementId, event.optString("pubPlacementId", null));
        assertEquals(title, event.optString("title", null));
        assertEquals(unitDisplayType, event.optString("unitDisplayType", null));
        assertEquals(floorrollPercent, event.optInt("floorrollPercent"));
        JSONObject properties = event.optJSONObject("properties");
        assertEquals(placementId, properties.optString("placementId", null));
        assertEquals(message, properties.optString("message", null));
    }

    /** An event built from the ad alone. */
    private static void assertFromAd(JSONObject event, MediatedAd ad, String placementId, String message) {
        // pubPlacementId is expected to be absent here, since a MediatedAd has no such field.
        assertEvent(event, ad.impressionId, ad.networkName, null, ad.title, ad.unitDisplayType.name(), ad.floorrollPercent, placementId, message);
    }

    /** Events go out in order, so the next one received is a new marker event. */
    private void assertNothingElseSent() throws Exception {
        PmnEventReporter.reportShowRequested(ad);
        next(85);
    }

    private void passCheckDelay() {
        // Moves the main looper's clock forward 2500 ms so that delayed checks posted there run;
        // no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    }

    @Test
    public void parseFailSendsRequestAsGiven() throws Exception {
        PmnEventReporter.reportParseFail(request, "place-0", "bad body");
        assertEvent(next(80), "imp-0", "NetB", "pub-0", "Old", "BANNER", 25, "place-0", "bad body");
    }

    @Test
    public void fillAfterParserValidationMixesRequestAndAd() throws Exception {
        PmnEventReporter.reportFillAfterParserValidation(ad, request);
        // Worked example: the impression id, demand source, pub placement and floorroll 25 come
        // from the request, while Title, REWARDED and place-1 come from the ad.
        assertEvent(next(81), "imp-0", "NetB", "pub-0", "Title", "REWARDED", 25, "place-1", null);
    }

    @Test
    public void requestToLoadCarriesPassedPlacementId() throws Exception {
        PmnEventReporter.reportRequestToLoad(ad, "place-9");
        // The placementId property is the argument, place-9, not the ad's place-1.
        assertFromAd(next(82), ad, "place-9", null);
    }

    @Test
    public void loadFailed() throws Exception {
        PmnEventReporter.reportLoadFailed(ad, "place-9", "no fill");
        assertFromAd(next(83), ad, "place-9", "no fill");
    }

    @Test
    public void loadSuccess() throws Exception {
        PmnEventReporter.reportLoadSuccess(ad);
        assertFromAd(next(84), ad, "place-1", null);
    }

    @Test
    public void showRequested() throws Exception {
        PmnEventReporter.reportShowRequested(ad);
        assertFromAd(next(85), ad, "place-1", null);
    }

    @Test
    public void loadFailedSdkWithAndWithoutAd() throws Exception {
        PmnEventReporter.reportLoadFailedSdk(ad, 7, "TIMEOUT");
        assertFromAd(next(86), ad, "place-1", "TIMEOUT");

        PmnEventReporter.reportLoadFailedSdk(null, 7, "TIMEOUT");
        // With a null ad, the 7 appears as both demandSource and placementId, and floorrollPercent
        // reads 0 while the ad's fields are absent.
        assertEvent(next(86), null, "7", null, null, null, 0, "7", "TIMEOUT");
    }

    @Test
    public void showFailed() throws Exception {
        PmnEventReporter.reportShowFailed(ad, "closed");
        assertFromAd(next(87), ad, "place-1", "closed");
    }

    @Test
    public void activityCheckReportsMissingNetworkActivity() throws Exception {
        // Nothing has resumed, so the expected outcome is event 87 with the network's failure
        // message.
        PmnEventReporter.scheduleActivityCheck(ad, reference, List.of("NetworkActivity"));
        passCheckDelay();
        assertFromAd(next(87), ad, "place-1", "Network NetA failed to load activity");
    }

    @Test
    public void activityCheckSendsNothingWhenNetworkActivityIsInFront() throws Exception {
        // setup() takes the activity through resume, so the registered ContextReference records it
        // as current.
        Activity activity = Robolectric.buildActivity(NetworkActivity.class).setup().get();
        PmnEventReporter.scheduleActivityCheck(ad, reference, List.of(activity.getLocalClassName()));
        passCheckDelay();
        assertNothingElseSent();
    }

    @Test
    public void showSuccessDropsPendingCheck() throws Exception {
        PmnEventReporter.scheduleActivityCheck(ad, reference, List.of("NetworkActivity"));
        // A show success that arrives before the delay passes is expected to cancel the pending
        // check.
        PmnEventReporter.reportShowSuccess(ad);
        assertFromAd(next(88), ad, "place-1", null);
        passCheckDelay();
        assertNothingElseSent();
    }

    @Test
    public void newerCheckReplacesOlder() throws Exception {
        MediatedAd second = new MediatedAd("NetB", "imp-2", UnitDisplayType.BANNER, "Second", "place-2", 10);
        PmnEventReporter.scheduleActivityCheck(ad, reference, List.of("NetworkActivity"));
        // The second call is expected to replace the first, so only one event 87 follows, and it
        // is for NetB.
        PmnEventReporter.scheduleActivityCheck(second, reference, List.of("NetworkActivity"));
        passCheckDelay();
        assertFromAd(next(87), second, "place-2", "Network NetB failed to load activity");
        assertNothingElseSent();
    }
}
