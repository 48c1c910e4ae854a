package app.ui;

import java.util.ArrayList;

/**
 * The servers that ServiceBuilder.addServer parsed, in order.
 */
public final class ServerList extends ArrayList<Server> {

    public final class SchemeException extends Exception {
        public SchemeException(String message) {
            super(message);
        }
    }
}
