/*
 * Shows a grid of chat media items fed by one of two item sources, chosen by a mode argument.
 * newInstance stores the mode and the AvatarRequest's long value in the fragment arguments.
 * createDataSource reads the mode back, gets an AccountSession through reflection, and asks it for
 * the primary source (mode 1) or the secondary source (mode 3). createAdapter wraps that source in
 * a PhotoGridAdapter. The grid starts with 4 columns in portrait or 6 in landscape, and the
 * adapter reports later column counts back through onColumnCountChanged.
 */
package app.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class MediaGridFragment extends MediaListFragment implements PhotoGridAdapter.ColumnCountListener {
  private static int charBase = -117541973;
  private static int indexBase = -1957194229;
  private static int lengthBase = 87;
  private static byte[] keyTable = {};

  // Selects the item source: 1 and 3 are supported, any other value is rejected. Kept in the arguments.
  private int mode;

  /**
   * The mode is written both to the field and to the arguments, because a fragment that the system
   * re-creates gets its arguments back but not its fields.
   */
  public static MediaGridFragment newInstance(AvatarRequest cp, int i) {
    MediaGridFragment mediaGridFragment = new MediaGridFragment();
    mediaGridFragment.mode = i;
    Bundle args = new Bundle();
    args.putInt("mode", i);
    args.putLong(decodeConstant(117542085, -83, (short) -33, (byte) 0, 1957194229).intern(), cp.toValue());
    mediaGridFragment.setArguments(args);
    return mediaGridFragment;
  }

  @Override
  public final PagedListAdapter<ChatItem, MessageViewHolder2> createAdapter(
    DataSource<ChatItem> dataSource, Activity activity) {

    // This fragment is passed as the ColumnCountListener, so the adapter can change the grid's
    // span count through onColumnCountChanged.
    return new PhotoGridAdapter(dataSource, activity, this);
  }

  @Override
  protected final DataSource<ChatItem> createDataSource() {
    try {
      // The stored argument wins, and the field value is used only when the key is absent.
      mode = getArguments().getInt("mode", mode);
      if (mode == 1) {
        Object componentsOwner;
        try {
          // Invokes a static no-argument method on the resolved class (null receiver) to get an
          // owner object. If the failure has a cause, that cause is rethrown instead of the
          // reflective wrapper.
          componentsOwner = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        AccountSession components;
        try {
          // A second reflective call on that owner yields the AccountSession, with the same
          // unwrapping of the cause.
          components = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(componentsOwner, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        return components.primaryItemSource(mediaKey);
      }
      // Mode 3 repeats the same two lookups and only differs in asking for the secondary source.
      if (mode == 3) {
        Object componentsOwner;
        try {
          componentsOwner = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        AccountSession components;
        try {
          components = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(componentsOwner, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        return components.secondaryItemSource(mediaKey);
      }
      throw new RuntimeException(decodeConstant(117542051, -65, (short) 55, (byte) 0, 1957194232).intern());
    } catch (Throwable t) {
      // Every failure, checked or not, leaves this method unwrapped via sneakyThrow, so callers
      // see the original exception type.
      throw sneakyThrow(t);
    }
  }

  @Override
  public final void configureRecyclerView(final RecyclerView recyclerView) {
    super.configureRecyclerView(recyclerView);
    // The span count is fixed from the current orientation: 6 in landscape, 4 for any other value,
    // such as portrait or undefined.
    final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),
      DisplayMetricsHelper.getOrientation() == Configuration.ORIENTATION_LANDSCAPE ? 6 : 4);
    // This replaces whatever layout manager the superclass installed, so the grid fills top-down
    // starting from the first item.
    gridLayoutManager.setReverseLayout(false);
    gridLayoutManager.setStackFromEnd(false);
    recyclerView.setLayoutManager(gridLayoutManager);
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    // The cast requires the adapter to be the PhotoGridAdapter from createAdapter; any other
    // adapter type would throw ClassCastException here.
    super.onConfigurationChanged(newConfig);
    ((PhotoGridAdapter) adapter).onConfigurationChanged(newConfig);
  }

  /**
   * Changes the span count on the existing manager in place. This relies on configureRecyclerView
   * having already installed a GridLayoutManager.
   */
  @Override
  public final void onColumnCountChanged(int columns) {
    ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(columns);
  }

  // Decodes an obfuscated string constant.
  private static String decodeConstant(int charOffset, int lengthDelta, short addend, byte mask, int index) {
    // The first char is charBase plus charOffset. Each later char adds a table byte (shifted by
    // addend, then XORed with mask) to the previous char, reading keyTable backwards from
    // position. The length is lengthBase plus lengthDelta, or is read from the table when that sum
    // is -1.
    StringBuilder builder = new StringBuilder();
    int length = lengthBase + lengthDelta;
    boolean lengthInTable = length == -1;
    if (lengthInTable) {
      length = (byte) (keyTable[indexBase + index] + lengthBase);
    }
    if (length > 0) {
      int position = index + length - 2 + indexBase + (lengthInTable ? 1 : 0);
      char c = (char) (charBase + charOffset);
      builder.append(c);
      for (int i = 1; i < length; i++) {
        c = (char) (((byte) (keyTable[position--] + addend) ^ mask) + c);
        builder.append(c);
      }
    }
    return builder.toString();
  }

  /**
   * The cast to T is erased, so the throwable is thrown unchanged while the compiler treats it as
   * unchecked. The RuntimeException return type only lets callers write "throw sneakyThrow(t)".
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
