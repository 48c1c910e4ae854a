/*
 * Holds a package-visible, initially empty, growable list of ViewBinder entries.
 */
package app.ui;

import java.util.ArrayList;

public final class BinderList {
    ArrayList<ViewBinder> entries = new ArrayList<>();
}
