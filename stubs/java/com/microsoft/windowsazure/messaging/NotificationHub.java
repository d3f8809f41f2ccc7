// Stand-in for the push notification hub client: registrations are kept on the device, in the
// SharedPreferences of the given Context, one per name; there is no network. Written for this project; not the original.
package com.microsoft.windowsazure.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;
import java.util.UUID;

public class NotificationHub {
    private static final String NATIVE_NAME = "$Default";

    private final SharedPreferences prefs;

    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
        prefs = context.getSharedPreferences("NotificationHub_" + notificationHubPath, Context.MODE_PRIVATE);
    }

    public Registration register(String pnsHandle, String... tags) throws Exception {
        return save(NATIVE_NAME, pnsHandle, null, tags);
    }

    public Registration registerTemplate(String pnsHandle, String templateName, String template, String... tags)
            throws Exception {
        return save(templateName, pnsHandle, template, tags);
    }

    /** Removes every registration made for the given handle. */
    public void unregisterAll(String pnsHandle) throws Exception {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            if (key.endsWith("/handle") && entry.getValue().equals(pnsHandle)) {
                String name = key.substring(0, key.length() - "/handle".length());
                editor.remove(name + "/id").remove(name + "/handle").remove(name + "/tags").remove(name + "/template");
            }
        }
        editor.commit();
    }

    /** A registration of the same name keeps its id and gets the new handle, tags and template. */
    private Registration save(String name, String pnsHandle, String template, String... tags) {
        String id = prefs.getString(name + "/id", UUID.randomUUID().toString());
        prefs.edit()
                .putString(name + "/id", id)
                .putString(name + "/handle", pnsHandle)
                .putString(name + "/tags", TextUtils.join(",", tags))
                .putString(name + "/template", template)
                .commit();
        return new Registration(id, pnsHandle);
    }
}
