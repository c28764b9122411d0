/*
 * Builds one JSON event from an SdkEventType, an AdRequest and optional key-value properties, then
 * posts it over HTTP from a single background thread. Builder.send does all the JSON work on the
 * caller's thread and hands only the finished string to the shared executor, together with the URL
 * as read at that moment. The executor has one thread, and each post waits for the server's reply.
 * Events therefore reach the server in the order send was called. A JSON error or a failed post is
 * only logged through Logger.
 */
package com.fyber.inneractive.sdk.h;

import com.fyber.fairbid.internal.Logger;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.k.AdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An SDK event, sent as one JSON object by POST to the URL in the system property sdk.events.url.
 */
public final class SdkEvent {
    /** One background thread sends every event, in order, off the caller's thread. */
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();

    public static final class Properties {
        final Map<String, Object> properties = new LinkedHashMap<>();

        public void put(String key, Object value) {
            properties.put(key, value);
        }
    }

    public static final class Builder {
        private final SdkEventType type;
        private final AdRequest request;
        /**
         * This starts as an empty Properties, so send works without setProperties. setProperties
         * stores the given object itself, so later puts on it still count until send runs.
         */
        private Properties properties = new Properties();

        public Builder(SdkEventType type, InneractiveAdRequest adRequest, AdRequest request) {
            this.type = type;
            this.request = request;
        }

        public void setProperties(Properties properties) {
            this.properties = properties;
        }

        public void send() {
            final String body;
            try {
                JSONObject event = new JSONObject();
                event.put("event", type.number);
                // initImpressionData must have run on the request first; otherwise getImpressionId
                // throws a NullPointerException that this catch does not handle.
                event.putOpt("impressionId", request.getImpressionId());
                event.putOpt("demandSource", request.getDemandSource());
                // putOpt skips a null value, so an unset field leaves its key out of the event
                // instead of writing JSON null.
                event.putOpt("pubPlacementId", request.pubPlacementId);
                event.putOpt("title", request.title);
                event.putOpt("unitDisplayType", request.unitDisplayType == null ? null : request.unitDisplayType.name());
                event.put("floorrollPercent", request.floorrollPercent);
                JSONObject props = new JSONObject();
                for (Map.Entry<String, Object> property : properties.properties.entrySet()) {
                    props.putOpt(property.getKey(), property.getValue());
                }
                event.put("properties", props);
                body = event.toString();
            } catch (JSONException e) {
                Logger.debug("SDK event " + type.number + " not sent: " + e);
                return;
            }
            // The property is read for each event, so changing it affects only events sent
            // afterwards.
            final String url = System.getProperty("sdk.events.url");
            SENDER.execute(() -> post(type.number, url, body));
        }
    }

    private static void post(int number, String url, String body) {
        try {
            if (url == null || url.isEmpty()) {
                throw new IllegalStateException("no sdk.events.url set");
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode blocks until the server replies, and this keeps queued posts
            // strictly one after another.
            int status = connection.getResponseCode();
            connection.disconnect();
            // Any status of 400 or above is logged as not sent; lower codes are logged as sent.
            if (status >= 400) {
                throw new IllegalStateException("status " + status);
            }
            Logger.debug("Sent SDK event " + number);
        } catch (Exception e) {
            Logger.debug("SDK event " + number + " not sent: " + e);
        }
    }
}
