/*
 * Shows a searchable list of countries and reports the user's pick to the host activity. Once the
 * view exists, onActivityCreated starts CountryListLoader, whose list of two-entry maps (name,
 * calling code) arrives in onLoadFinished and is bound through a SimpleAdapter. The search field
 * filters that adapter as the user types. onItemClick turns the tapped row into a name and an int
 * code for OnCountrySelectedListener.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;

import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.Map;

public class CountrySelectionFragment extends BaseListFragment
implements LoaderSupport.Callbacks
{
  private static int keySeedA = 1808912120;
  private static int keySeedB = 1554711759;
  private static int keyShift = 63;
  private static byte[] keyBytes = {};

  private EditText          searchField;
  private OnCountrySelectedListener listener;

  @Override
  public final void onLoadFinished(Object paramObject)
  {
    ArrayList localArrayList = (ArrayList)paramObject;
    // Both map keys used by the adapter are built with the same arguments in onItemClick, so the
    // two lookups always agree.
    String[] arrayOfString = new String[2];
    arrayOfString[0] = decodeString(-1554711759, (short)0, (byte)0, -1808912021, -51).intern();
    arrayOfString[1] = decodeString(-1554711748, (short)0, (byte)0, -1808912021, -51).intern();
    int[] arrayOfInt = { R.id.country_name, R.id.country_code };
    setAdapter(new SimpleAdapter(getHostActivity(), localArrayList, R.layout.country_list_item, arrayOfString, arrayOfInt));
    // A new adapter starts unfiltered, so any text typed before loading finished is applied again
    // here.
    if ((searchField != null) && (searchField.getText().length() != 0))
      ((SimpleAdapter)adapter).getFilter().filter(searchField.getText().toString());
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    return paramLayoutInflater.inflate(R.layout.country_selection_fragment, paramViewGroup, false);
  }

  @Override
  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    searchField = ((EditText)getView().findViewById(R.id.country_search));
    searchField.addTextChangedListener(new SearchWatcher());
    // forceLoad is needed because an AsyncTaskLoader does not start loading by itself after
    // initLoader.
    getLoaderSupport().initLoader(this).forceLoad();
  }

  @Override
  public void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    // The host activity must implement OnCountrySelectedListener, or this cast throws
    // ClassCastException.
    listener = ((OnCountrySelectedListener)paramActivity);
  }

  @Override
  public final void onItemClick(int paramInt)
  {
    Map localMap = (Map)adapter.getItem(paramInt);
    // The code value carries a one-character prefix put before the number by the loader, so
    // substring(1) strips it before parseInt.
    if (listener != null)
      listener.onCountrySelected((String)localMap.get(decodeString(-1554711759, (short)0, (byte)0, -1808912021, -51).intern()), Integer.parseInt(((String)localMap.get(decodeString(-1554711748, (short)0, (byte)0, -1808912021, -51).intern())).substring(1)));
  }

  @Override
  public final Loader<ArrayList<Map<String, String>>> onCreateLoader()
  {
    return new CountryListLoader(getHostActivity());
  }

  @Override
  public final void onLoaderReset()
  {
    // Dropping the adapter stops the list from holding data the reset loader no longer owns.
    setAdapter((ListAdapter)null);
  }

  // Decodes an obfuscated string constant from the key table.
  private static String decodeString(int paramInt1, short paramShort, byte paramByte, int paramInt2, int paramInt3)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    int length = keyShift + paramInt3;
    boolean lengthFromTable = length == -1;
    if (lengthFromTable)
      length = (byte)(keyBytes[(keySeedB + paramInt1)] + keyShift);
    if (length > 0)
    {
      int index = paramInt1 + length - 2 + keySeedB + (lengthFromTable ? 1 : 0);
      char c = (char)(keySeedA + paramInt2);
      localStringBuilder.append(c);
      for (int i = 1; i < length; i++)
      {
        // Each new character is the previous one plus an adjusted table byte, read backwards from
        // index.
        c = (char)(((byte)(keyBytes[index--] + paramShort) ^ paramByte) + c);
        localStringBuilder.append(c);
      }
    }
    return localStringBuilder.toString();
  }

  final class SearchWatcher
    implements TextWatcher
  {
    private SearchWatcher()
    {
    }

    @Override
    public final void afterTextChanged(Editable paramEditable)
    {
      // adapter is null until the first load finishes, so typing before then is ignored here and
      // applied in onLoadFinished.
      if (adapter != null)
        ((SimpleAdapter)adapter).getFilter().filter(paramEditable.toString());
    }

    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }

    @Override
    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }
  }

  public static abstract interface OnCountrySelectedListener
  {
    /**
     * Receives the country name and its numeric calling code.
     */
    public abstract void onCountrySelected(String paramString, int paramInt);
  }
}
