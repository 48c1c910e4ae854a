package app.ui;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/** Writes a JsonObject as JSON text: org.json's JSONStringer, in the steps that JsonObject.write takes. */
public final class JsonWriter extends JSONStringer {
    /** The states of an object being written. */
    public enum Scope { EMPTY_OBJECT, NONEMPTY_OBJECT }

    void open(Scope empty, String openBracket) throws JSONException {
        object();
    }

    /** The comma before an entry is written with its name (JSONStringer.key). */
    void comma() {
    }

    void name(String name) throws JSONException {
        key(name);
    }

    void close(Scope empty, Scope nonEmpty, String closeBracket) throws JSONException {
        endObject();
    }

    /** A JsonObject is written as a nested object, JsonObject.NULL as null. */
    @Override
    public JSONStringer value(Object value) throws JSONException {
        if (value instanceof JsonObject) {
            ((JsonObject) value).write(this);
            return this;
        }
        return super.value(value == JsonObject.NULL ? JSONObject.NULL : value);
    }
}
