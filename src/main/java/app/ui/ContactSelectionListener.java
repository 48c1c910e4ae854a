/*
 * Lets a tapped contact be added to or removed from the owning fragment's selection. A contact
 * with both a phone and an email gets a dialog instead, whose choice goes through
 * DialogClickListener. Other contacts are toggled directly, and the list is then redrawn.
 */
package app.ui;

final class ContactSelectionListener implements ItemListener {
  private InviteFragment owner;

  ContactSelectionListener(InviteFragment owner) {
    this.owner = owner;
  }

  @Override
  public void accept(Object o) {
    Contact contact = ((Contact) o);
    InviteFragment fragment = owner;
    final boolean contained = fragment.adapter.selected.contains(contact);
    boolean needChoice;
    {
      // A choice is needed only when the contact has at least one email and at least one phone.
      needChoice = contact.emails.size() > 0;
      needChoice &= contact.phones.size() > 0;
    }
    if (needChoice) {
      // The third, cancel entry is offered only for an already selected contact. Its index 2
      // removes the contact, while 0 picks the phone and 1 the email.
      int numOptions = contained ? 3 : 2;
      String[] options = new String[numOptions];
      options[0] = Long.toString(contact.phones.get(0).id);
      options[1] = contact.emails.get(0).address;
      if (contained) {
        options[2] = fragment.getString(R.string.dialog_cancel);
      }
      androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(fragment.getActivity());
      DialogClickListener listener = new DialogClickListener(fragment, contact);
      alertBuilder.setItems(options, listener);
      alertBuilder.show();
    } else {
      if (contained) {
        fragment.adapter.selected.remove(contact);
      } else {
        fragment.adapter.selected.add(contact);
        // A count of -1 is neither 0 nor 1, so sending uses the first phone if there is one, else
        // the first email.
        fragment.adapter.selectionCounts.put(contact, -1);
      }
      fragment.adapter.notifyDataSetChanged();
    }
  }

  @Override
  public boolean test(Object o) {
    // Always false, whatever object is passed.
    return false;
  }
}
