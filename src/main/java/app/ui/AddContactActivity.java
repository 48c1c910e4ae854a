/*
 * Lets the user type a contact query and start a search for it. onCreate sets up the action bar
 * and layout, then colors each view from a ThemeColors object fetched through reflective calls on
 * a class from HiddenClassLoader. addContact, reached through the click listeners, which receive
 * this activity, ignores an empty field, gets an AccountSession the same reflective way and runs a
 * SearchContactRequest behind a progress indicator. ContactLookupCallback receives the result
 * together with the same query. onResume and onPause rely on searchField and searchWatcher, so
 * onCreate must run first.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class AddContactActivity extends BaseActivity2 {
  /**
   * Built in onCreate; onResume and onPause call it without a null check.
   */
  private KeyboardHelper searchWatcher;
  /**
   * Package-private so the static addContact can read it through its activity argument.
   */
  EditText searchField;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The outer try lets the checked exceptions from reflection escape through sneakyThrow
    // unchanged, although onCreate declares none.
    try {
      super.onCreate(savedInstanceState);

      getSupportActionBar().setDisplayShowTitleEnabled(false);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowCustomEnabled(false);
      getSupportActionBar().setTitle(R.string.add_contact_title);

      // Created before setContentView; it only receives this activity here, so it does not depend
      // on the layout.
      searchWatcher = new KeyboardHelper(this);

      setContentView(R.layout.activity_add);

      // Theme colors are read through a class that is only reachable by reflection.
      View parent = findViewById(R.id.container);
      Object containerState;
      try {
        // A reflectively invoked method wraps its failure, so the cause is rethrown when present
        // to surface the real error; a throwable with no cause, such as a missing method, is
        // rethrown as is.
        containerState = ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // The color object is cast to ThemeColors, and its dividerColor paints the whole container
      // behind the other views.
      parent.setBackgroundColor(((ThemeColors) ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getField("").get(containerState)).dividerColor);

      searchField = (EditText) findViewById(R.id.searchField);
      Object searchTextState;
      try {
        // Each view repeats the reflective lookup instead of reusing containerState, so every
        // color costs one more reflective call.
        searchTextState = ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      searchField.setTextColor(((ThemeColors) ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getField("").get(searchTextState)).bubbleInset);
      Object searchHintState;
      try {
        searchHintState = ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // The hint uses a different ThemeColors field than the typed text, so the two can differ in
      // color.
      searchField.setHintTextColor(((ThemeColors) ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getField("").get(searchHintState)).bubbleElevation);

      View dividerTop = findViewById(R.id.dividerTop);
      Object dividerTopState;
      try {
        dividerTopState = ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // Both dividers read bubbleShadow, so they always match each other.
      dividerTop.setBackgroundColor(((ThemeColors) ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getField("").get(dividerTopState)).bubbleShadow);
    
      View dividerBot = findViewById(R.id.dividerBot);
      Object dividerBotState;
      try {
        dividerBotState = ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      dividerBot.setBackgroundColor(((ThemeColors) ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getField("").get(dividerBotState)).bubbleShadow);
        
      TextView cancel = (TextView) findViewById(R.id.cancel);
      Object cancelState;
      try {
        cancelState = ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // Cancel, OK and the search text all take bubbleInset, so the buttons match the typed text.
      cancel.setTextColor(((ThemeColors) ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getField("").get(cancelState)).bubbleInset);
      cancel.setOnClickListener(new CancelClickListener5(this));
      TextView ok = (TextView) findViewById(R.id.ok);
      Object okState;
      try {
        okState = ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      ok.setTextColor(((ThemeColors) ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getField("").get(okState)).bubbleInset);
      ok.setOnClickListener(new OkClickListener(this));
    } catch (Throwable t) {
      // sneakyThrow never returns; its RuntimeException return type only lets this be written as a
      // throw statement.
      throw sneakyThrow(t);
    }
  }
  
  @Override
  public void onResume() {
    super.onResume();
    // Passes true here and false in onPause, so the helper gets the opposite flag on each side of
    // the visible period.
    searchWatcher.hideKeyboard(searchField, true);
  }

  @Override
  public void onPause() {
    super.onPause();
    searchWatcher.hideKeyboard(searchField, false);
  }

  /**
   * Static and given the activity explicitly so listeners holding only the activity can call it.
   * For input "ann", a request for "ann" starts; for "", nothing happens and no message is shown.
   */
  static void addContact(AddContactActivity activity) {
    try {
      String query = activity.searchField.getText().toString();
      if (query.length() != 0) {
        Object appState;
        try {
          appState = ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        AccountSession session;
        try {
          // This invoke runs on the appState instance, unlike the static call above; a result that
          // is not an AccountSession fails the cast and is rethrown.
          session = (AccountSession) ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getMethod("", null).invoke(appState, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        // The callback keeps the raw query so a later invite can use it.
        activity.runWithProgress(new SearchContactRequest(session, query), R.string.progress_common, new ContactLookupCallback(activity, query));
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    // The cast to T is unchecked and erased, so t is thrown as it is, checked or not.
    throw (T) t;
  }
}
