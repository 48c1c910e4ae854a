/*
 * Runs a nearby-place search off the UI thread. doInBackground calls fetchJson, which builds a
 * request URL from fixed text pieces, the coordinates and an optional query. It reads the whole
 * HTTP response into memory, then turns each element of its result array into a PlaceEntry. The
 * result is typed Object because it is either the list of places or the exception that stopped the
 * work, so the receiver must check its type.
 */
package app.ui;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.AbstractCollection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearbySearchTask extends
    AsyncTask<Void, Void, Object> {

  private static long keyMask = -2423013355410499944L;
  private static char[] keyChars = {};

  private final int pageSize;

  private final String query;
  private final double latitude;
  private final double longitude;

  public NearbySearchTask(String query, double latitude, double longitude) {
    this.query = query;
    this.pageSize = 50;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  protected Object doInBackground(Void... objects) {
    return fetchJson();
  }

  private Object fetchJson() {
    // Declared outside the try so that finally can disconnect it even when reading fails.
    HttpURLConnection connection = null;
    StringBuilder responseBuilder = new StringBuilder();
    try {
      StringBuilder urlBuilder = new StringBuilder(decodeText('\0', 0, 54).intern());
      urlBuilder.append(decodeText('\u2f4c', 54, 44).intern())
          .append(decodeText('\udc3b', 98, 16).intern())
          .append(decodeText('\0', 114, 10).intern())
          .append(latitude)
          .append(decodeText('\0', 124, 1).intern())
          .append(longitude);
      // With a query, the text is URL-encoded using a charset name from decodeText. Without one, a
      // different fixed suffix is appended.
      if (query != null) {
        urlBuilder.append(decodeText('\u36d3', 125, 9).intern())
              .append(URLEncoder.encode(query, decodeText('\u3486', 134, 4).intern()));
      } else {
        urlBuilder.append(decodeText('\u82c6', 138, 11).intern());
      }
      URL url = new URL(urlBuilder.toString());
      connection = (HttpURLConnection) url.openConnection();
      Reader reader = new InputStreamReader(connection.getInputStream());
      char[] buffer = new char[1024];
      int snipBytes;
      // read returns -1 at end of stream. Only the snipBytes chars filled by each call are
      // appended, because the buffer keeps stale chars beyond that point.
      while ((snipBytes = reader.read(buffer)) != -1) {
        responseBuilder.append(buffer, 0, snipBytes);
      }
      Log.i(decodeText('\0', 149, 10).intern(), decodeText('\ue149', 159, 10).intern()
          + responseBuilder.toString());
    } catch (MalformedURLException ex) {
      Log.e(decodeText('\0', 149, 10).intern(), decodeText('\u89bc', 169, 31).intern(), ex);
      // URL and I/O failures return the exception itself as the task result. finally still
      // disconnects before the return completes.
      return ex;
    } catch (IOException ex) {
      Log.e(decodeText('\0', 149, 10).intern(), decodeText('\0', 200, 30).intern(), ex);
      return ex;
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }

    // Parsing works from the buffered text after the connection is already closed.
    try {
      JSONObject json = new JSONObject(responseBuilder.toString());
      JSONArray jsonResults = json.getJSONArray(decodeText('\0', 230, 7).intern());
      // Presized to the array length; each element becomes one PlaceEntry that keeps this task as
      // its owner.
      AbstractCollection<PlaceEntry> mapPlaces
          = new ArrayList<PlaceEntry>(jsonResults.length());
      for (int i = 0; i < jsonResults.length(); i++) {
        JSONObject jsonResult = jsonResults.getJSONObject(i);
        PlaceEntry mapPlace = new PlaceEntry(this, jsonResult);
        mapPlaces.add(mapPlace);
      }
      return mapPlaces;
    } catch (JSONException ex) {
      // getJSONArray throws when the key is missing or is not an array, so such a response ends
      // here.
      Log.e(decodeText('\0', 149, 10).intern(), decodeText('\u355a', 237, 27).intern(), ex);
      return ex;
    }
  }

  // Decodes a string literal by XOR-ing the key table with the nonce and a position mask.
  private static String decodeText(char nonce, int i, int length) {
    char[] classBufferedText = new char[length];
    for (int idx = 0; idx < length; idx++) {
      // Each char is nonce XOR the low 16 bits of keyMask times the index XOR keyChars at i plus
      // the index, so i and length pick one segment of the table.
      classBufferedText[idx]
            = (char) (nonce ^ (keyMask * idx) ^ keyChars[i + idx]);
    }
    return new String(classBufferedText);
  }

  
}
