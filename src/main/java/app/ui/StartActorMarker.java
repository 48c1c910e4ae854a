/*
 * Single shared marker object that cannot be constructed elsewhere and prints as "StartActor".
 */
package app.ui;

public final class StartActorMarker {
    public static final StartActorMarker INSTANCE = new StartActorMarker();

    private StartActorMarker() {

    }

    @Override
    public String toString() {
        return "StartActor";
    }
}
