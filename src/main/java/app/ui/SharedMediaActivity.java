/*
 * Hosts a three-tab pager of shared media for one AvatarRequest. createIntent stores the request's
 * long value as an extra, and onCreate sets up the toolbar, action bar and tabs, then rebuilds
 * sharedData from that extra. The pager adapter creates tab fragments lazily from sharedData and
 * caches one per position: MediaGridFragment with mode 1, MediaGridFragment with mode 3, then
 * SharedMediaFragment.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import android.text.SpannableString;
import android.text.Spanned;

import java.util.HashMap;
import java.util.Map;

public class SharedMediaActivity extends StatusBarActivity {
  private static boolean useByteKeys = true;
  private static int charShift = 69;
  private static boolean useCharKeys = true;
  private static char[] charTable = {};

  /**
   * Maps a pager position to its fragment, so getItem hands back the same instance for a position
   * during this activity's life.
   */
  private Map<Integer, Fragment> fragmentCache = new HashMap<>();
  private AvatarRequest sharedData;

  private TintedToolbar toolbar;
  private TabLayout tabLayout;
  private ViewPager viewPager;

  /**
   * The extra key comes from the same decodeString call that onCreate uses to read it back, so the
   * two calls must stay identical.
   */
  public static Intent createIntent(AvatarRequest cp, Context packageContext) {
    Intent intent = new Intent(packageContext, SharedMediaActivity.class);
    intent.putExtra(decodeString(127, new byte[] {}, null, null).intern(), cp.toValue());
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    try {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_shared_media);

      toolbar = (TintedToolbar) findViewById(R.id.toolbar);
      // Reads the theme's actionBarSize, defaulting to 0 when unset. The TypedArray is recycled
      // right after, once the value is copied out.
      final TypedArray styledAttributes = getTheme().obtainStyledAttributes(new int[] {
        R.attr.actionBarSize
      });
      final int actionBarSize = (int) styledAttributes.getDimension(0, 0);
      styledAttributes.recycle();
      // The toolbar gets full width and exactly the action-bar height, and its id is reapplied
      // after the params change.
      toolbar.setLayoutParams(new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, actionBarSize));
      toolbar.setMinimumHeight(actionBarSize);
      toolbar.setId(R.id.toolbar);

      // The theme colors are looked up reflectively.
      Object colorsOwner;
      try {
        // Gets an owner object from a static no-argument method on the resolved class, unwrapping
        // the cause on failure.
        colorsOwner = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // Reads a field from that owner to get the ThemeColors.
      final ThemeColors s = (ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getField("").get(colorsOwner);
      // A shadowColor of 0 counts as unset and falls back to textColor.
      toolbar.setBackgroundColor(s.shadowColor != 0 ? s.shadowColor : s.textColor);
      toolbar.setItemColor(config.inputColor);
      setSupportActionBar(toolbar);
      // Fails with a RuntimeException if no support action bar exists after setSupportActionBar.
      // The decodeMessage argument is 22 whenever the resource string has at least three
      // characters.
      if (getSupportActionBar() == null) {
        throw new RuntimeException(StatusBarActivity.decodeMessage(
          getResources().getString(2131755337).substring(0, 3).length() + 19, new int[] {}).intern());
      }
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setHomeButtonEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowCustomEnabled(false);
      getSupportActionBar().setTitle(R.string.shared_media);

      viewPager = (ViewPager) findViewById(R.id.pager);
      // The adapter is set before setupWithViewPager, so the tabs can be built from its page
      // titles.
      final SharedMediaPagerAdapter adapter = new SharedMediaPagerAdapter(getSupportFragmentManager());
      viewPager.setAdapter(adapter);

      tabLayout = (TabLayout) findViewById(R.id.tabs);
      tabLayout.setSelectedTabIndicatorColor(config.highlightColor);
      tabLayout.setBackgroundColor(config.textColor);
      // Normal and selected tab text share one color, so only the indicator marks the selected
      // tab.
      tabLayout.setTabTextColors(config.inputColor, config.inputColor);
      tabLayout.setupWithViewPager(viewPager);

      // getExtras() must be non-null, as it is for intents from createIntent. A missing key makes
      // getLong return 0.
      sharedData = AvatarRequest.fromId(getIntent().getExtras()
        .getLong(decodeString(127, new byte[] {}, null, null).intern()));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Decodes an obfuscated string constant.
  private static String decodeString(int offset, byte[] bytes, int[] ints, char[] chars) {
    // Only one index array is used: bytes when useByteKeys is set, else chars, else ints. Because
    // useByteKeys starts true, callers may pass null for the other two. Indices are read from the
    // end, shifted by offset (added for bytes, subtracted otherwise), looked up in charTable, then
    // lowered by charShift.
    char[] table = charTable;
    int shift = charShift;
    if (useByteKeys) {
      int length = bytes.length;
      char[] result = new char[length];
      for (int i = 0; i < length; i++) {
        result[i] = (char) (table[bytes[length - 1 - i] + offset] - shift);
      }
      return new String(result);
    }
    if (useCharKeys) {
      int length = chars.length;
      char[] result = new char[length];
      for (int i = 0; i < length; i++) {
        result[i] = (char) (table[chars[length - 1 - i] - offset] - shift);
      }
      return new String(result);
    }
    int length = ints.length;
    char[] result = new char[length];
    for (int i = 0; i < length; i++) {
      result[i] = (char) (table[ints[length - 1 - i] - offset] - shift);
    }
    return new String(result);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  final class SharedMediaPagerAdapter extends FragmentPagerAdapter {
    private SharedMediaActivity activity;
    private String[] tabTitles;

    public SharedMediaPagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
      tabTitles = getResources().getStringArray(R.array.shared_media_tabs);
      activity = SharedMediaActivity.this;
    }

    @Override
    public final int getCount() {
      // The count is fixed at three, so the shared_media_tabs array needs at least three entries
      // or getPageTitle throws.
      return 3;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
      SpannableString ss = new SpannableString(tabTitles[i]);
      ss.setSpan(ss, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      return ss;
    }

    @Override
    public final Fragment getItem(int i) {
      // A fragment is created at most once per position; a position outside 0 to 2 stores nothing,
      // and get returns null.
      if (!activity.fragmentCache.containsKey(i)) {
        switch (i) {
          case 0:
            activity.fragmentCache.put(i, MediaGridFragment.newInstance(activity.sharedData, 1));
            break;

          case 1:
            activity.fragmentCache.put(i, MediaGridFragment.newInstance(activity.sharedData, 3));
            break;

          case 2:
            activity.fragmentCache.put(i, SharedMediaFragment.newInstance(activity.sharedData));
            break;
        }
      }
      return activity.fragmentCache.get(i);
    }
  }
}
