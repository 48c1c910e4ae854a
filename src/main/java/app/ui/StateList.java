/*
 * Named ArrayList of update models, with an empty constructor and a copy constructor.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;

public final class StateList extends ArrayList<UpdateModels.Model> {
    public StateList() {
        super();
    }

    public StateList(Collection<? extends UpdateModels.Model> c) {
        super(c);
    }
}
