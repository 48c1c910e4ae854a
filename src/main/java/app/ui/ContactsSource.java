package app.ui;

import java.util.List;

/**
 * Source of the phone's contacts; LoadListener receives the loaded list.
 */
public interface ContactsSource {

    interface LoadListener {
        void onListLoaded(List list);
    }
}
