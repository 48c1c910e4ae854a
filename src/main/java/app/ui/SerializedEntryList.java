/*
 * Named ArrayList of SerializedEntry that adds no behavior of its own.
 */
package app.ui;

import java.util.ArrayList;

public final class SerializedEntryList extends ArrayList<SerializedEntry> {

}
