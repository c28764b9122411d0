/*
 * Turns PMN ad lifecycle outcomes into SDK events: parse failure, fill, load request, load success
 * or failure, show request, and show success or failure. Each reporter logs, builds a property map
 * holding placementId and sometimes message, and sends the event with a PmnAdRequest carrying
 * impression data. One static main-looper handler runs a show watchdog: scheduleActivityCheck
 * queues a 2.5 s message and reportShowSuccess cancels it. If the message fires while the context
 * still exists and the current activity's name is not among the expected names, a show failure is
 * reported.
 */
package com.fyber.fairbid.mediation.pmn;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.sdk.ads.MediatedAd;
import com.fyber.inneractive.sdk.h.SdkEvent;
import com.fyber.inneractive.sdk.h.SdkEventType;
import com.fyber.inneractive.sdk.k.AdRequest;
import com.fyber.inneractive.sdk.util.WeakReferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PmnEventReporter {

    /**
     * Shared by all callers and bound to the main looper, so scheduling, cancelling and the check
     * itself all go through one message queue.
     */
    private static Handler handler = new PmnTimeoutHandler();

    /**
     * Unlike the ad-based reporters, this one sends the caller's request as it is, with the given
     * placement id and error as properties.
     */
    public static void reportParseFail(PmnAdRequest request, String targetPlacementId, String error) {
        Logger.debug(String.format("Firing SDK_Event 80 , placementId=%s, errorMessage= %s", targetPlacementId, error));

        Map<String, Object> metadata = new HashMap<String, Object>();
        metadata.put("placementId", targetPlacementId);
        metadata.put("message", error);

        fireEvent(SdkEventType.PMN_EVENT_PMN_PARSE_FAIL, request, metadata);
    }

    public static void reportLoadSuccess(MediatedAd ad) {

        Logger.debug(String.format("Firing SDK_Event 84 , placementId=%s", ad.placementId));

        Map<String, Object> metadata = new HashMap<String, Object>();
        metadata.put("placementId", ad.placementId);

        PmnAdRequest request = new PmnAdRequest(ad);
        fireEvent(SdkEventType.PMN_EVENT_AD_LOAD_SUCSSES, request, metadata);
    }

    public static void reportShowRequested(MediatedAd ad) {

        Logger.debug(String.format("Firing SDK_Event 85 , placementId=%s", ad.placementId));

        Map<String, Object> metadata = new HashMap<String, Object>();
        metadata.put("placementId", ad.placementId);

        PmnAdRequest request = new PmnAdRequest(ad);
        fireEvent(SdkEventType.PMN_EVENT_AD_SHOW_REQUESTED, request, metadata);
    }

    /**
     * The pending check is cancelled first, so a success that arrives within 2.5 s of
     * scheduleActivityCheck suppresses the watchdog's show-failed event.
     */
    public static void reportShowSuccess(MediatedAd ad) {
        handler.removeMessages(12345); // activity loaded, stop reporting fail
        Logger.debug(String.format("Firing SDK_Event 88 , placementId=%s", ad.placementId));

        Map<String, Object> metadata = new HashMap<String, Object>();
        metadata.put("placementId", ad.placementId);
        PmnAdRequest request = new PmnAdRequest(ad);
        fireEvent(SdkEventType.PMN_EVENT_AD_SHOW_SUCSSES, request, metadata);
    }

    public static void reportRequestToLoad(MediatedAd ad, String targetPlacementId) {

        Logger.debug(String.format("Firing SDK_Event 82 , placementId=%s", targetPlacementId));

        Map<String, Object> metadata = new HashMap<String, Object>();
        // The metadata carries the passed placement id, not ad.placementId, while the request is
        // still built from ad.
        metadata.put("placementId", targetPlacementId);
        PmnAdRequest request = new PmnAdRequest(ad);
        fireEvent(SdkEventType.PMN_EVENT_REQUEST_NETWORK_TO_LOAD_AD, request, metadata);
    }

    public static void reportShowFailed(MediatedAd ad, String errorMessage) {
        Logger.debug(String.format("Firing SDK_Event 87 , placementId = %s, errorMessage = %s", ad.placementId, errorMessage));

        Map<String, Object> metadata = new HashMap<String, Object>();
        metadata.put("placementId", ad.placementId);
        metadata.put("message", errorMessage);

        PmnAdRequest request = new PmnAdRequest(ad);
        fireEvent(SdkEventType.PMN_EVENT_AD_SHOW_FAILED, request, metadata);
    }

    /**
     * The reported placementId is the passed one, not ad.placementId.
     */
    public static void reportLoadFailed(MediatedAd ad, String targetPlacementId, String errorMessage) {
        Logger.debug(String.format("Firing SDK_Event 83 , placementId=%s, errorMessage= %s", targetPlacementId, errorMessage));

        Map<String, Object> metadata = new HashMap<String, Object>();
        metadata.put("placementId", targetPlacementId);
        metadata.put("message", errorMessage);

        PmnAdRequest request = new PmnAdRequest(ad);

        fireEvent(SdkEventType.PMN_EVENT_AD_LOAD_FAILED, request, metadata);
    }

    /**
     * ad may be null. Then the error code, as text, is used as placementId and as the request's
     * demand source. For example, a null ad with code 3 gives placementId "3".
     */
    public static void reportLoadFailedSdk(MediatedAd ad, int errorCode, String stateName) {
        final String placementId;
        if (ad == null) {
            placementId = Integer.toString(errorCode);
        } else {
            placementId = ad.placementId;
        }

        Logger.debug(String.format("Firing SDK_Event 86 , placementId=%s, errorMessage= %s", placementId, stateName));

        Map<String, Object> metadata = new HashMap<String, Object>();
        metadata.put("placementId", placementId);
        metadata.put("message", stateName);

        PmnAdRequest request;
        if (ad != null) {
            request = new PmnAdRequest(ad);
        } else {
            request = new PmnAdRequest(placementId);
        }

        fireEvent(SdkEventType.PMN_EVENT_AD_LOAD_FAILED_SDK, request, metadata);

    }

    /**
     * Every metadata entry is copied into the event properties before sending, and the builder's
     * second argument is always null here.
     */
    private static void fireEvent(SdkEventType eventType, AdRequest request, Map<String, Object> metadata) {
        SdkEvent.Builder eventBuilder = new SdkEvent.Builder(eventType, null, request);

        SdkEvent.Properties props = new SdkEvent.Properties();

        for (String key : metadata.keySet()) {
            props.put(key, metadata.get(key));
        }

        eventBuilder.setProperties(props);

        eventBuilder.send();
    }


    /**
     * Groups the values the timeout check reads once the weak context has been turned into a
     * strong reference.
     */
    private static final class TimeoutTarget {
        final MediatedAd ad;
        final String placementId;
        final List<String> networkNames;
        final ContextReference context;

        private TimeoutTarget(MediatedAd ad, String targetPlacementId, ContextReference ref, List<String> networkNames) {
            this.ad = ad;
            this.placementId = targetPlacementId;
            this.networkNames = networkNames;
            this.context = ref;
        }
    }


    // Reports a show failure if, after 2.5 s, the foreground activity is none of the expected ones.
    public static void scheduleActivityCheck(MediatedAd ad, ContextReference contextRef, List<String> networkNames) {
        // Removes any earlier pending check, so only the most recent show is watched.
        handler.removeMessages(12345);
        Message msg = Message.obtain();
        msg.what = 12345;
        // If the context is collected before the message runs, the handler returns without
        // reporting.
        msg.obj = new PendingShowData(ad, contextRef, networkNames);
        handler.sendMessageDelayed(msg, 2500L);
    }


    /**
     * The title and display type come from the ad. The impression id, demand source, publisher
     * placement id and floor-roll percent are kept from the earlier request.
     */
    public static void reportFillAfterParserValidation(MediatedAd ad, PmnAdRequest request) {

        Logger.debug(String.format("Firing SDK_Event 81 , placementId=%s", ad.placementId));
        Map<String, Object> metadata = new HashMap<String, Object>();
        metadata.put("placementId", ad.placementId);
        PmnAdRequest r = new PmnAdRequest(ad, request);
        fireEvent(SdkEventType.PMN_EVENT_FILL_FROM_SERVER_AFTER_PARSER_VALIDATION, r, metadata);
    }


    /**
     * Only message 12345 gets work here, and the base handleMessage call adds nothing.
     */
    public static final class PmnTimeoutHandler extends Handler {
        private PmnTimeoutHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 12345) {
                PendingShowData targetObj = (PendingShowData) msg.obj;
                ContextReference ref = WeakReferences.get(targetObj.contextRef);

                if (ref == null) {
                    return;
                }


                // ad must be non-null, because its placementId and networkName fields are read here and below.
                TimeoutTarget target = new TimeoutTarget(targetObj.ad, targetObj.ad.placementId, ref, targetObj.networkNames);
                Activity activity = null;
                boolean isActivityShown = false;
                String activityName = "";
                // With no current activity the name stays empty and counts as not shown. For
                // example, with networkNames ["X"], a current activity named "X" reports nothing,
                // while "Y" or no activity reports a show failure.
                activity = target.context.currentActivity;
                if (activity != null) {
                    activityName = activity.getLocalClassName();
                    // The match is exact against getLocalClassName, which gives the class name
                    // relative to the app package.
                    isActivityShown = target.networkNames.contains(activityName);
                }

                Logger.debug("Current pmn activity name : " + activityName + "isActivityShown " + isActivityShown);

                if (!isActivityShown) {
                    reportShowFailed(target.ad, "Network " + target.ad.networkName + " failed to load activity");
                }

            }
        }
    }
}
