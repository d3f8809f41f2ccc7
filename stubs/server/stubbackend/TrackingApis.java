/*
 * Part of the stand-in for the app's backend, written for this project; not the original.
 * Tracking: the app's stored events and errors arrive as one JSON array and are kept, one row
 * each, in the TrackingLogs table (served without a token, as events are tracked before login).
 */
package stubbackend;

import com.google.gson.JsonElement;

final class TrackingApis {

    private TrackingApis() {}

    static void register(BackendServer s) {
        s.route("tracking_logs", "Tracking/Logs");
        s.open.add("tracking_logs");
        s.api("tracking_logs", c -> {
            if (!c.method.equals("POST")) throw new BackendServer.Fail(405, c.method);
            for (JsonElement e : c.json().getAsJsonArray()) s.insert("TrackingLogs", e.getAsJsonObject(), null);
            return null;
        });
    }
}
