/*
 * Single shared placeholder object that cannot be constructed elsewhere and prints as "Void".
 */
package app.ui;

public final class VoidType {
    public static final VoidType INSTANCE = new VoidType();

    private VoidType() {

    }

    @Override
    public String toString() {
        return "Void";
    }
}
