package app.ui;

import java.util.ArrayList;

/**
 * A local store for photos.
 */
public final class PhotoStore {

    /**
     * A list of photos.
     */
    public ListOwner<ArrayList<String>> photos;

    public PhotoStore() {
        // Starts with an empty list under the name "gallery.photo", unlike GroupStore's null.
        this.photos = new ListOwner<>("gallery.photo", new ArrayList<>());
    }
}
