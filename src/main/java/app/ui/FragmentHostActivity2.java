package app.ui;

import android.os.Bundle;
import app.ui.u14be;

public class FragmentHostActivity2 extends BaseActivity2 {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null) {
      ContactsFragment fragment = new ContactsFragment();
      u14be transaction = ॱॱ().ॱ();
      transaction.ˊ(R.id.content_frame, fragment);
      transaction.ˎ();
    }
  }
}
