/*
 * Part of the stand-in for the app's backend, written for this project; not the original.
 * Fox services: whether a school has them switched on (its Schools row's foxServicesEnabled).
 */
package stubbackend;

import com.google.gson.JsonObject;

final class FoxServicesApis {

    private FoxServicesApis() {}

    static void register(BackendServer s) {
        s.api("api_get_services_enabled_status", c -> {
            JsonObject school = BackendServer.found(s.row("Schools", c.args[0]));
            JsonObject o = new JsonObject();
            o.addProperty("schoolId", c.args[0]);
            o.addProperty("foxServicesEnabled", Boolean.TRUE.equals(ODataFilter.value(ODataFilter.get(school, "foxServicesEnabled"))));
            return o;
        });
    }
}
