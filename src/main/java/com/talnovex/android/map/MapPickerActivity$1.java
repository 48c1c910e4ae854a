package com.talnovex.android.map;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import app.ui.BlockCipher;
import app.ui.NearbySearchTask;
import app.ui.PlaceAdapter;
import app.ui.R;

/**
 * Búsqueda de puntos cercanos que muestra el resultado en el activity
 */
final class MapPickerActivity$1 extends NearbySearchTask 
{
    private static int[] cipherKey = {};
    private MapPickerActivity activity;

    MapPickerActivity$1(MapPickerActivity activity, String query, double latitude, double longitude)
    {
        super(query, latitude, longitude);
        this.activity = activity;
    }

    @Override
    protected final void onPostExecute(Object result) 
    {
        Log.i(decodeText(17, new int[]{}).intern(), result.toString());
        if (result instanceof ArrayList) 
        {
            MapPickerActivity.access$1400(activity).setVisibility(View.GONE);
            MapPickerActivity.access$1300(activity).setVisibility(View.GONE);
            MapPickerActivity.access$1200(activity).setVisibility(View.VISIBLE);
            MapPickerActivity.access$2400(activity).setVisibility(View.VISIBLE);
            MapPickerActivity.access$2200(activity, (ArrayList) result);
            if (!MapPickerActivity.access$2300(activity).isEmpty())
            {
                MapPickerActivity.access$2400(activity).setAdapter(new PlaceAdapter(activity, MapPickerActivity.access$2300(activity)));
                MapPickerActivity.access$2500(activity, MapPickerActivity.access$2300(activity));
            }
            else
                MapPickerActivity.access$1300(activity).setText(R.string.picker_map_nearby_empty);
        }
        else 
        {	
            MapPickerActivity.access$2200(activity, new ArrayList<>());
            MapPickerActivity.access$2400(activity).setAdapter(null);
            MapPickerActivity.access$1200(activity).setVisibility(View.GONE);
            MapPickerActivity.access$1300(activity).setText(R.string.picker_internalerror);
            Toast.makeText(activity, result.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * decodificar una cadena cifrada por bloques
     */
    private static String decodeText(int length, int[] data)
    {
        char[] block = new char[4];
        char[] chars = new char[data.length << 1];
        int[] currentKey = cipherKey.clone();
        for (int m = 0; m < data.length; m += 2)
        {
            block[0] = (char) (data[m] >> 16);
            block[1] = (char) data[m];
            block[2] = (char) (data[m + 1] >> 16);
            block[3] = (char) data[m + 1];
            BlockCipher.process(block, currentKey, false);
            chars[m << 1] = block[0];
            chars[(m << 1) + 1] = block[1];
            chars[(m << 1) + 2] = block[2];
            chars[(m << 1) + 3] = block[3];
        }
        return new String(chars, 0, length);
    }
}
