/*
 * Holds a mutable list of Contact3 items as the value of a Holder.
 */
package app.ui;

import java.util.List;

public final class ItemList implements Holder<List<Contact3>> {

    public List<Contact3> items;

    public ItemList(List<Contact3> items) {
        this.items = items;
    }
}
