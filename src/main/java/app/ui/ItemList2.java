/*
 * ArrayList of Block with a copy constructor. first() returns element 0 and throws
 * IndexOutOfBoundsException when the list is empty.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;

public final class ItemList2 extends ArrayList<Block> {
    public ItemList2() {
        super();
    }

    public ItemList2(Collection<? extends Block> c) {
        super(c);
    }

    public Block first() {
        return get(0);
    }
}
