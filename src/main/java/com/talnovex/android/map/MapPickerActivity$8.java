package com.talnovex.android.map;

import android.content.Intent;
import android.view.View;

/**
 * Devolver como resultado la posición actual del usuario
 */
final class MapPickerActivity$8 implements View.OnClickListener
{
    private static int charShift = 186;
    private MapPickerActivity activity;

    MapPickerActivity$8(MapPickerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        if (MapPickerActivity.access$1900(activity) == null)
            return;
        Intent intent = new Intent();
        intent.putExtra(decode(8, 293, new char[]{}, 3, true).intern(), MapPickerActivity.access$1900(activity).getLatitude());
        intent.putExtra(decode(9, 293, new char[]{}, 7, false).intern(), MapPickerActivity.access$1900(activity).getLongitude());
        activity.setResult(-1, intent);
        activity.finish();
    }

    /**
     * decodificar una cadena ofuscada
     */
    private static String decode(int length, int offset, char[] data, int rotation, boolean reverse)
    {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++)
        {
            chars[i] = (char) (offset + data[i]);
            chars[i] -= charShift;
        }
        if (rotation > 0)
        {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - rotation, rotation);
            System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }
        if (reverse)
        {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++)
                reversed[i] = chars[length - i - 1];
            chars = reversed;
        }
        return new String(chars);
    }
}
