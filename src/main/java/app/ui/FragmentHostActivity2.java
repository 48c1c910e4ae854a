/*
 * Hosts a ContactsFragment in content_frame. It adds the fragment only on first creation, because
 * after recreation the fragment manager restores it and a second add would stack a duplicate.
 */
package app.ui;

import android.os.Bundle;

public class FragmentHostActivity2 extends BaseActivity2 {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null) {
      ContactsFragment fragment = new ContactsFragment();
      androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.content_frame, fragment);
      transaction.commit();
    }
  }
}
