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
public final class i_2 {
    /** One background thread sends every event, in order, off the caller's thread. */
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();

    /** The event's properties. */
    public static final class b_2 {
        final Map<String, Object> properties = new LinkedHashMap<>();

        public void a(String key, Object value) {
            properties.put(key, value);
        }
    }

    /** Builds an event of one type for one request and sends it. */
    public static final class a_2 {
        private final h_2 type;
        private final AdRequest request;
        private b_2 properties = new b_2();

        public a_2(h_2 type, InneractiveAdRequest adRequest, AdRequest request) {
            this.type = type;
            this.request = request;
        }

        public void a(b_2 properties) {
            this.properties = properties;
        }

        public void a() {
            final String body;
            try {
                JSONObject event = new JSONObject();
                event.put("event", type.a);
                if (request != null) {
                    event.putOpt("impressionId", request.getImpressionId());
                    event.putOpt("demandSource", request.getDemandSource());
                    event.putOpt("pubPlacementId", request.pubPlacementId);
                    event.putOpt("title", request.title);
                    event.putOpt("unitDisplayType", request.unitDisplayType == null ? null : request.unitDisplayType.name());
                    event.put("floorrollPercent", request.floorrollPercent);
                }
                JSONObject props = new JSONObject();
                for (Map.Entry<String, Object> property : properties.properties.entrySet()) {
                    props.putOpt(property.getKey(), property.getValue());
                }
                event.put("properties", props);
                body = event.toString();
            } catch (JSONException e) {
                Logger.debug("SDK event " + type.a + " not sent: " + e);
                return;
            }
            final String url = System.getProperty("sdk.events.url");
            SENDER.execute(() -> send(type.a, url, body));
        }
    }

    private static void send(int number, String url, String body) {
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
            int status = connection.getResponseCode();
            connection.disconnect();
            if (status >= 400) {
                throw new IllegalStateException("status " + status);
            }
            Logger.debug("Sent SDK event " + number);
        } catch (Exception e) {
            Logger.debug("SDK event " + number + " not sent: " + e);
        }
    }
}
