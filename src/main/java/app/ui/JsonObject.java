/*
 * Holds JSON name/value pairs in insertion order and serializes them through JsonWriter. An object
 * is built empty or parsed from a string via JsonTokener, whose top-level value must be an object.
 * put validates numbers and names and removes a name when given null. Checked exceptions are
 * passed on unchecked through rethrow, so the constructors and write can throw JsonException
 * without declaring it.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonObject {
    /**
     * Public and insertion-ordered: entries added directly skip the checks in put, and write emits
     * keys in this order.
     */
    public final LinkedHashMap<String, Object> map;
    private static final Double NEGATIVE_ZERO = -0.0;

    /**
     * Sentinel standing for a JSON null value, printed as the text null.
     */
    public static final Object NULL = new Object() {
        @Override
        public final boolean equals(Object o) {
            return o == this || o == null; // equal to itself and to null
        }

        @Override
        public final String toString() {
            return "null";
        }
    };

    public JsonObject() {
        this.map = new LinkedHashMap();
    }

    private JsonObject(JsonTokener tokener) {
        try {
            Object value = tokener.nextValue();
            if (value instanceof JsonObject) {
                // The parsed object's map is taken over by reference rather than rebuilt.
                this.map = ((JsonObject) value).map;
            }
            else if (value == null) {
                throw new JsonException("Value is null.");
            }
            else {
                throw new JsonException(
                        "Value " + value + " of type " + value.getClass().getName() + " cannot be converted to " + "JSONObject"
                );
            }
        } catch (final Throwable t) {
            // Any failure, including both JsonExceptions above, propagates as is, although the
            // constructor declares no checked exception.
            throw rethrow(t);
        }
    }

    public JsonObject(String json){
        this(new JsonTokener(json));
    }

    public final JsonObject put(String name, Object value) throws JsonException {
        // A null value deletes the name instead of storing it, and returns without checking the
        // name.
        if (value == null) {
            this.map.remove(name);
            return this;
        } else {
            if (value instanceof Number) {
                // Numbers are checked as doubles before anything is stored, so a throw here leaves
                // the map unchanged.
                NumberCheck.Validator.check(((Number)value).doubleValue());
            }

            this.map.put(checkName(name), value);
            return this;
        }
    }

    private static String checkName(String name) throws JsonException {
        if (name == null) {
            throw new JsonException("Names must be non-null");
        } else {
            return name;
        }
    }

    public static String quote(String string) {
        return string;
    }


    @Override
    public final String toString() {
        try {
            final JsonWriter stringer = new JsonWriter();
            write(stringer);
            return stringer.toString();
        } catch (final Exception e) {
            // A JsonException while writing, such as from a null key put straight into map, makes
            // toString return null; other failures propagate.
            if (e instanceof JsonException) {
                return null;
            }
            throw rethrow(e);
        }
    }



    public final void write(final JsonWriter writer) {
        try {
            // For each entry the order is comma, name, then value, and close receives both the
            // empty and non-empty object scopes plus the closing brace.
            writer.open(JsonWriter.Scope.EMPTY_OBJECT, "{");
            for (final Map.Entry<String, Object> e : this.map.entrySet()) {
                final String name = checkName(e.getKey());
                writer.comma();
                writer.name(name);
                writer.value(e.getValue());
            }
            writer.close(JsonWriter.Scope.EMPTY_OBJECT, JsonWriter.Scope.NONEMPTY_OBJECT, "}");
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    public static String numberToString(final Number number) throws JsonException {
        if (number == null) {
            throw new JsonException("Number must be non-null");
        }

        final double doubleValue = number.doubleValue();
        NumberCheck.Validator.check(doubleValue);

        // This is checked before the integral test because -0.0 == 0L holds and would print 0;
        // Double.equals tells -0.0 from 0.0, so only a Double minus zero matches.
        if (number.equals(NEGATIVE_ZERO)) {
            return "-0";
        }

        final long longValue = number.longValue();
        // Integral values drop the fraction, so 3.0 gives 3; values beyond long range fail here,
        // e.g. 1e20 becomes Long.MAX_VALUE and falls through to toString as 1.0E20.
        if (doubleValue == longValue) {
            return Long.toString(longValue);
        }

        return number.toString();
    }

    // throws the given exception unchanged, even if it is checked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
