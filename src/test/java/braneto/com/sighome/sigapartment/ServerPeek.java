package braneto.com.sighome.sigapartment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.util.ReflectionHelpers;

import standin.server.AppServer;

/**
 * Lets a job test see what the server stand-in has kept (ad clicks, feedback, accounts), as a copy.
 */
public final class ServerPeek {
    private ServerPeek() {
    }

    public static JsonArray list(AppServer server, String name) {
        JsonObject db = ReflectionHelpers.getField(server.store, "db");
        synchronized (server.store) {
            return db.has(name) ? new JsonParser().parse(db.get(name).toString()).getAsJsonArray() : new JsonArray();
        }
    }

    /** The account with that phone, as the server holds it. */
    public static JsonObject account(AppServer server, String phone) {
        for (com.google.gson.JsonElement e : list(server, "accounts")) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
