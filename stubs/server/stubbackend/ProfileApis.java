/*
 * Backend stand-in, written for this project: the profile's custom API. A support login code is
 * made for the signed-in user and kept in the store's "SupportLoginCodes" table (userId, code,
 * validUntil), where the support team would look it up.
 * The profile's password-reset e-mail is RegistrationApis' "api_password_reset".
 */
package stubbackend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

final class ProfileApis {
    private static final SecureRandom RANDOM = new SecureRandom();

    private ProfileApis() {}

    static void register(BackendServer s) {
        s.api("api_generate_support_login_code", c -> {
            JsonObject row = new JsonObject();
            row.addProperty("userId", c.userId);
            row.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            row.addProperty("validUntil", Instant.now().plus(1, ChronoUnit.DAYS).toString());
            return BackendServer.str(s.insert("SupportLoginCodes", row, c.userId), "code");
        });
    }
}
