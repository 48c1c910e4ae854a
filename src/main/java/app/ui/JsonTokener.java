/*
 * Subclasses JSONTokener and converts what nextValue returns. The NULL sentinel becomes
 * JsonObject.NULL, and a JSONObject is copied key by key into a new JsonObject. Other values pass
 * through unchanged.
 */
package app.ui;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;

/** Reads JSON text for JsonObject: org.json's JSONTokener, its objects given as JsonObject and null as JsonObject.NULL. */
final class JsonTokener extends JSONTokener {
    JsonTokener(String in) {
        super(in);
    }

    @Override
    public Object nextValue() throws JSONException {
        Object value = super.nextValue();
        // An identity check against org.json's single NULL sentinel.
        if (value == JSONObject.NULL) {
            return JsonObject.NULL;
        }
        if (!(value instanceof JSONObject)) {
            return value;
        }
        JSONObject source = (JSONObject) value;
        JsonObject object = new JsonObject();
        for (Iterator<String> names = source.keys(); names.hasNext(); ) {
            String name = names.next();
            object.map.put(name, source.get(name));
        }
        return object;
    }
}
