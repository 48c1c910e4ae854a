package app.ui;

/** Helpers of the readers of JsonObject fields. */
final class JsonSupport {
    private JsonSupport() {
    }

    static final class Coercion {
        /** The error for a field value of another type than the one asked for. */
        static JsonException typeMismatch(Object name, Object actual, String requiredType) {
            if (actual == null) {
                return new JsonException("Value at " + name + " is null.");
            }
            return new JsonException("Value " + actual + " at " + name + " of type " + actual.getClass().getName()
                    + " cannot be converted to " + requiredType);
        }

        /** The value as an Integer: a number is cut to an int, a string is parsed; null for anything else. */
        static Integer toInteger(Object value) {
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
            if (value instanceof String) {
                try {
                    return (int) Double.parseDouble((String) value);
                } catch (NumberFormatException ignored) {
                }
            }
            return null;
        }
    }
}
