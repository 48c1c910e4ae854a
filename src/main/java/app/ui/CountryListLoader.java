package app.ui;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class CountryListLoader extends AsyncTaskLoader
{
  private static char keyChar = '\u0004';
  private static char[] keyChars = {};

  public CountryListLoader(Context paramContext)
  {
    super(paramContext);
  }

  @Override
  public final Object loadInBackground()
  {
    Set localSet = Collections.unmodifiableSet(PhoneNumberUtil.getInstance().getSupportedRegions());
    ArrayList localArrayList = new ArrayList(localSet.size());
    Iterator localIterator = localSet.iterator();
    while (localIterator.hasNext())
    {
      String str = (String)localIterator.next();
      HashMap localHashMap = new HashMap(2);
      localHashMap.put(decodeText(12, (byte)0, new char[0]).intern(), TextUtils2.getCountryName(str));
      localHashMap.put(decodeText(12, (byte)0, new char[0]).intern(), decodeText(1, (byte)23, new char[0]).intern() + PhoneNumberUtil.getInstance().getCountryCodeForRegion(str));
      localArrayList.add(localHashMap);
    }
    Collections.sort(localArrayList, new CountryComparator());
    return localArrayList;
  }

  // Decodes an obfuscated string constant; character pairs are mapped through a grid cipher.
  private static String decodeText(int paramInt, byte paramByte, char[] paramArrayOfChar)
  {
    char[] alphabet = keyChars;
    char width = keyChar;
    char[] arrayOfChar = new char[paramInt];
    if (paramInt % 2 != 0)
    {
      paramInt--;
      arrayOfChar[paramInt] = ((char)(paramArrayOfChar[paramInt] - paramByte));
    }
    if (paramInt > 1)
    {
      for (int n = 0; n < paramInt; n += 2)
      {
        char first = paramArrayOfChar[n];
        char second = paramArrayOfChar[(n + 1)];
        if (first == second)
        {
          arrayOfChar[n] = ((char)(first - paramByte));
          arrayOfChar[(n + 1)] = ((char)(second - paramByte));
        }
        else
        {
          int firstRow = CharCipher.rowOf(first, width);
          int firstColumn = CharCipher.columnOf(first, width);
          int secondRow = CharCipher.rowOf(second, width);
          int secondColumn = CharCipher.columnOf(second, width);
          if (firstColumn != secondColumn)
          {
            if (firstRow == secondRow)
            {
              int firstIndex = CharCipher.indexOf(firstRow, CharCipher.shift(firstColumn, width), width);
              int secondIndex = CharCipher.indexOf(secondRow, CharCipher.shift(secondColumn, width), width);
              arrayOfChar[n] = alphabet[firstIndex];
              arrayOfChar[(n + 1)] = alphabet[secondIndex];
            }
            else
            {
              int firstIndex = CharCipher.indexOf(firstRow, secondColumn, width);
              int secondIndex = CharCipher.indexOf(secondRow, firstColumn, width);
              arrayOfChar[n] = alphabet[firstIndex];
              arrayOfChar[(n + 1)] = alphabet[secondIndex];
            }
          }
          else
          {
            int firstIndex = CharCipher.indexOf(CharCipher.shift(firstRow, width), firstColumn, width);
            int secondIndex = CharCipher.indexOf(CharCipher.shift(secondRow, width), secondColumn, width);
            arrayOfChar[n] = alphabet[firstIndex];
            arrayOfChar[(n + 1)] = alphabet[secondIndex];
          }
        }
      }
    }
    return new String(arrayOfChar);
  }

  static final class CountryComparator
    implements Comparator
  {
    private static int[] keyInts = {};

    @Override
    public final int compare(Object paramObject1, Object paramObject2)
    {
      return ((String)((Map)paramObject1).get(decodeBlocks(12, new int[0]).intern())).compareTo((String)((Map)paramObject2).get(decodeBlocks(12, new int[0]).intern()));
    }

    // Decodes an obfuscated string constant packed as pairs of ints.
    private static String decodeBlocks(int paramInt, int[] paramArrayOfInt)
    {
      char[] arrayOfChar1 = new char[4];
      char[] arrayOfChar2 = new char[paramArrayOfInt.length << 1];
      int[] arrayOfInt = (int[])keyInts.clone();
      for (int j = 0; j < paramArrayOfInt.length; j += 2)
      {
        arrayOfChar1[0] = ((char)(paramArrayOfInt[j] >> 16));
        arrayOfChar1[1] = ((char)paramArrayOfInt[j]);
        arrayOfChar1[2] = ((char)(paramArrayOfInt[(j + 1)] >> 16));
        arrayOfChar1[3] = ((char)paramArrayOfInt[(j + 1)]);
        BlockCipher.transform(arrayOfChar1, arrayOfInt, false);
        arrayOfChar2[(j << 1)] = arrayOfChar1[0];
        arrayOfChar2[((j << 1) + 1)] = arrayOfChar1[1];
        arrayOfChar2[((j << 1) + 2)] = arrayOfChar1[2];
        arrayOfChar2[((j << 1) + 3)] = arrayOfChar1[3];
      }
      return new String(arrayOfChar2, 0, paramInt);
    }
  }
}
