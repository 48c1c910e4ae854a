/*
 * Shows the device's contacts as a selectable list and sends invites to the chosen ones by SMS or
 * by email. onCreateView styles the views and starts ContactLoader.LoadThread, so loading runs off
 * the UI thread. onContactsLoaded moves a non-empty result onto the UI thread, and showContacts
 * then builds the ContactsAdapter and swaps the progress text for the list. The invite menu is
 * inflated only once both the menu and a non-empty adapter exist. Sending reads the adapter's
 * selected set and selectionCounts map to pick one address per contact.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class InviteFragment extends ProgressFragment {
  RecyclingListView listView;
  ContactsAdapter adapter;
  List<Contact> contacts;
  TextView emptyView;

  private MenuInflater menuInflater;
  private Menu menu;

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    try {
      View view = inflater.inflate(
          R.layout.fragment_list,
          container,
          false);
      // The list and root backgrounds, and the empty view's text colour, come from fields of a
      // ThemeColors object that a reflected static no-argument method returns.
      View listBackground = view.findViewById(R.id.listView);
      Object listColorsHolder = invokeReflected("", null);
      listBackground.setBackgroundColor(
          ((ThemeColors) ((Class<?>) ClassTable.lookup(4, 0, '\u7425'))
              .getField("").get(listColorsHolder)).dividerColor);

      emptyView = (TextView) view.findViewById(R.id.emptyView);
      Object emptyColorsHolder = invokeReflected("", null);
      emptyView.setTextColor(
          ((ThemeColors) ((Class<?>) ClassTable.lookup(4, 0, '\u7425'))
              .getField("").get(emptyColorsHolder)).bubbleGlow);
      emptyView.setText(R.string.progress_common);
      listView = (RecyclingListView) view.findViewById(R.id.listView);

      ContactLoader loader = new ContactLoader();
      loader.enabled = false;
      Object viewColorsHolder = invokeReflected("", null);
      view.setBackgroundColor(
          ((ThemeColors) ((Class<?>) ClassTable.lookup(4, 0, '\u7425'))
              .getField("").get(viewColorsHolder)).dividerColor);

      ListCallback2 callback = new ListCallback2(this);
      // The view is returned at once, showing the progress text until showContacts replaces it.
      new ContactLoader.LoadThread(loader, callback).start();

      return view;
    } catch (Throwable e) {
      // Rethrows reflection's checked exceptions without declaring them.
      throw sneakyThrow(e);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);
    // The menu and inflater are stored because the adapter may not exist yet. showContacts calls
    // updateInviteMenu again, so whichever of the two arrives last inflates the menu.
    this.menu = menu;
    this.menuInflater = menuInflater;
    updateInviteMenu();
  }

  void updateInviteMenu() {
    if (menu != null && menuInflater != null) {
      if (adapter != null) {
        if (adapter.getCount() > 0) {
          menuInflater.inflate(R.menu.invite, menu);
        }
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.send_invites) {
      List<Long> selectedIds = new ArrayList<>();
      List<String> selectedEmails = new ArrayList<>();
      Contact[] selectedContacts = adapter.selected.toArray(
          new Contact[adapter.selected.size()]);

      String phoneIds = "";
      String emailIds = "";
      Map<Contact, Integer> selectionCounts = adapter.selectionCounts;
      // For each contact, a count of 1 means email if it has any, otherwise phone if it has any,
      // otherwise email. A missing count counts as 0. For example, count -1 with both kinds
      // present goes to the phone branch.
      for (Contact contact : selectedContacts) {
        Integer count = selectionCounts.get(contact);
        if ((count == null ? 0 : count) == 1 &&
            contact.emails.size() > 0) {
          String email = contact.emails.get(0).address;
          selectedEmails.add(email);
          emailIds += email + decode(new char[]{}).intern();
        } else if (contact.phones.size() != 0) {
          long phone = contact.phones.get(0).id;
          selectedIds.add(phone);
          phoneIds += phone + decode(new char[]{}).intern();
        } else {
          // Reached only when the contact has no phone, so its first email is used whatever its
          // count.
          String email = contact.emails.get(0).address;
          selectedEmails.add(email);
          emailIds += email + decode(new char[]{}).intern();
        }
      }

      String inviteMessage;
      try {
        inviteMessage = getContext().getString(R.string.invite_message);
        inviteMessage = inviteMessage.replace(
            decode(new char[]{}).intern(),
            (CharSequence) invokeReflected("", invokeReflected("", null)));
        inviteMessage = inviteMessage.replace(
            decode(new char[]{}).intern(),
            (CharSequence) invokeReflected("", invokeReflected("", null)));
      } catch (Throwable e) {
        throw sneakyThrow(e);
      }

      // With recipients of both kinds, a dialog lets the user pick one channel, and only that
      // channel's recipients are sent to. With no selection at all, the final branch calls
      // shareInvite with an empty emailIds.
      if (selectedIds.size() > 0 && selectedEmails.size() > 0) {
        androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        String[] inviteOptions = new String[] {
            getString(R.string.invite_options_sms),
            getString(R.string.invite_options_email)
        };
        DialogInterface.OnClickListener listener =
            new InviteOptionsListener(
                this, phoneIds, inviteMessage, emailIds);
        alertBuilder.setItems(inviteOptions, listener);
        alertBuilder.show();
      } else if (selectedIds.size() > 0) {
        sendSmsInvite(phoneIds, inviteMessage);
      } else {
        shareInvite(emailIds, inviteMessage);
      }
      return true;
    } else if (item.getItemId() == R.id.select_all) {
      // Contacts added here get no selection count, so they are sent by phone whenever they have
      // one.
      adapter.selected.addAll(adapter.allContacts);
      adapter.notifyDataSetChanged();
    } else if (item.getItemId() == R.id.select_none) {
      // Both the counts and the set are cleared, so no earlier phone or email choice carries over
      // to a later selection.
      adapter.selectionCounts.clear();
      adapter.selected.clear();
      adapter.notifyDataSetChanged();
    }
    // Only send_invites returns true directly. The select entries fall through to the superclass
    // after redrawing.
    return super.onOptionsItemSelected(item);
  }

  void shareInvite(String emailIds, String inviteMessage) {
    Uri uri = Uri.parse(decode(new char[]{}).intern() + emailIds);
    Intent shareIntent;
    shareIntent = new Intent(decode(new char[]{}).intern(), uri);
    shareIntent.putExtra(decode(new char[]{}).intern(), inviteMessage);
    // The email intent goes through a chooser titled with the invite-via-link string. The SMS
    // intent below is started directly.
    Intent chooser = Intent.createChooser(
        shareIntent,
        getString(R.string.contacts_invite_via_link));
    startActivity(chooser);
  }

  void sendSmsInvite(String phoneIds, String inviteMessage) {
    Uri uri = Uri.parse(decode(new char[]{}).intern() + phoneIds);
    Intent shareIntent = new Intent(decode(new char[]{}).intern(), uri);
    shareIntent.putExtra(decode(new char[]{}).intern(), inviteMessage);
    startActivity(shareIntent);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (adapter != null) {
      // The adapter exists only after contacts were shown, hence the null check.
      adapter.cleanup();
    }
  }

  void onContactsLoaded(List<Contact> loaded) {
    Activity activity = getActivity();
    // An empty result, or a fragment no longer attached, leaves the progress text in place.
    if (loaded.size() > 0 && activity != null) {
      activity.runOnUiThread(new ListUpdateTask(this, loaded));
    }
  }

  // which: 0 = phone, 1 = email, 2 = cancel (removes the contact from the selection)
  void onContactOptionSelected(Contact contact, DialogInterface dialog, int which) {
    if (which == 2) {
      adapter.selected.remove(contact);
    } else {
      adapter.selected.add(contact);
      // The stored index, 0 for phone or 1 for email, is what onOptionsItemSelected later compares
      // against 1.
      adapter.selectionCounts.put(contact, which);
    }
    adapter.notifyDataSetChanged();
    dialog.dismiss();
  }

  void showContacts(List<Contact> loaded) {
    contacts = loaded;
    // Each call builds a fresh adapter bound to this fragment's selection listener, replacing any
    // earlier one.
    adapter = new ContactsAdapter(getActivity(), loaded, new ContactSelectionListener(this));
    listView.setAdapter(adapter);
    ViewUtils.hide(emptyView, true);
    ViewUtils.show(listView, true);
    updateInviteMenu();
  }

  /**
   * The four keys are passed to StringCipher.decipher in the order first, second, third, fourth.
   */
  private static char secondKey = '\uddb4';
  private static char thirdKey = '\ue5f7';
  private static char fourthKey = '\ua9b7';
  private static char firstKey = '\u3a66';

  // Calls a no-argument method of the reflected class; a failure's cause is thrown in its place.
  private static Object invokeReflected(String methodName, Object target) throws Throwable {
    try {
      // A null target makes this a static call. getMethod finds public methods only.
      return ((Class<?>) ClassTable.lookup(4, 0, '\u7425'))
          .getMethod(methodName).invoke(target);
    } catch (Throwable e) {
      // A failure inside the invoked method arrives wrapped, so its cause is unwrapped. Failures
      // without a cause, such as a missing method, are rethrown as they are.
      Throwable cause = e.getCause();
      if (cause != null) {
        throw cause;
      }
      throw e;
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(
      Throwable exception) throws T {
    // The cast to T is erased, so any Throwable escapes unchecked. The RuntimeException return
    // type only lets callers write throw sneakyThrow(e).
    throw (T) exception;
  }

  // Deciphers two chars at a time; the first deciphered char holds the string's length.
  private static String decode(char[] encoded) {
    final int length = encoded.length;
    final char[] decoded = new char[length];
    final char[] block = new char[2];
    // The loop steps by two, so the input length must be even.
    for (int i = 0; i < length; i += 2) {
      block[0] = encoded[i];
      block[1] = encoded[i + 1];
      StringCipher.decipher(block, firstKey, secondKey, thirdKey, fourthKey);
      decoded[i] = block[0];
      decoded[i + 1] = block[1];
    }
    // The result skips the length char. For example, decoded[0] equal to 3 yields decoded[1]
    // through decoded[3], which needs at least four chars.
    final int decodedLength = decoded[0];
    return (new String(decoded, 1, decodedLength));
  }
}
