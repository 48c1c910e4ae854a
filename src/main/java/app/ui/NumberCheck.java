package app.ui;

/** The number rule of JSON values: no NaN and no infinite numbers. */
final class NumberCheck {
    private NumberCheck() {
    }

    static final class Validator {
        static double check(double value) throws JsonException {
            if (Double.isNaN(value) || Double.isInfinite(value)) {
                throw new JsonException("Forbidden numeric value: " + value);
            }
            return value;
        }
    }
}
