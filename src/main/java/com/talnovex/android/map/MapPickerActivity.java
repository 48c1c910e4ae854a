/*
 * Lets the user choose a place on a map and returns it to the caller as Intent extras with
 * RESULT_OK. onCreate wires the views and asks the map fragment for its map; setMapHandle stores
 * the map and calls locateUser, which checks location permission, seeds currentLocation from a
 * last known fix and registers the map's settings and listeners. The first fix, whether found in
 * locateUser or delivered to onLocation, starts searchNearby, whose NearbyPlacesTask fills
 * nearbyItems, the list adapter and the name-keyed markers map when it finishes. A list row tap or
 * the pick-current button finishes with the chosen coordinates, and a marker reaching accept
 * highlights its list row. locateUser and searchNearby use map without a null check, so they rely
 * on setMapHandle having stored a map first.
 */
package com.talnovex.android.map;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.ApiExceptions;
import app.ui.BlockCipher;
import app.ui.CameraPosition;
import app.ui.CameraUpdate;
import app.ui.CharArrayDecoder;
import app.ui.LatLng;
import app.ui.LocationClient;
import app.ui.LocationResultAdapter;
import app.ui.LocationSourceAdapter;
import app.ui.Logger;
import app.ui.MapFactory;
import app.ui.MapFragment;
import app.ui.MapPlace;
import app.ui.MapReadyCallback;
import app.ui.MapSettings;
import app.ui.PlaceAdapter;
import app.ui.Marker;
import app.ui.MarkerOptions;
import app.ui.NearbySearchTask;
import app.ui.ProviderListenerAdapter;
import app.ui.R;

/**
 * Activity para la selección de un lugar en el mapa
 */
public class MapPickerActivity extends AppCompatActivity 
    implements LocationClient.LocationListener, AdapterView.OnItemClickListener, 
    LocationClient.PlaceFilter, LocationClient.LocationTimeoutListener, 
    AbsListView.OnScrollListener
{
    /**
     * Character table read by decodeString; each call reads length consecutive entries starting at
     * its offset argument.
     */
    private static char[] encodedChars = {};
    /**
     * Multiplied by each character's index inside decodeString and XORed into that character.
     */
    private static long decodeKey = -4840080122865257423L;
    /**
     * Map client stored by setMapHandle; while it is null, initMapFragment keeps requesting the
     * map from the fragment.
     */
    LocationClient map;
    /**
     * Latest user position, taken from a last known provider fix in locateUser and replaced by
     * every onLocation call; null blocks searchNearby and makes the pick-current button do
     * nothing.
     */
    Location currentLocation;
    ProgressBar progressBar;
    private View mapHolder;
    private View selectButton;
    TextView statusText;
    ListView listView;
    /**
     * Places from the latest search, in the same order as the list rows, so an index here is also
     * a ListView position in accept.
     */
    ArrayList<MapPlace> nearbyItems;
    private SearchView searchView;
    private NearbySearchTask nearbyTask;
    /**
     * Map holder height saved just before the map is expanded, so the next toggle can shrink it
     * back; 0 until the first expansion.
     */
    private int mapHeight = 0;
    private TextView accuracyText;
    private ImageView fullscreenButton;
    private View pickCurrentButton;
    private View defineMyLocationButton;
    /**
     * Markers of the current results keyed by place name; when two places share a name, only the
     * last one's marker is kept.
     */
    HashMap<String, Marker> markers;
    private View listNearbyHolder;
    View headerView;

    /**
     * Static accessors through which the nested task and listener classes read and write this
     * activity's fields and call its private methods.
     */
    static View access$1200(MapPickerActivity activity)
    {
        return activity.headerView;
    }

    static TextView access$1300(MapPickerActivity activity)
    {
        return activity.statusText;
    }

    static ProgressBar access$1400(MapPickerActivity activity)
    {
        return activity.progressBar;
    }

    static ImageView access$1500(MapPickerActivity activity)
    {
        return activity.fullscreenButton;
    }

    static void access$1600(MapPickerActivity activity, String query)
    {
        activity.searchNearby(query);
    }

    static View access$1700(MapPickerActivity activity)
    {
        return activity.listNearbyHolder;
    }

    static LocationClient access$1800(MapPickerActivity activity)
    {
        return activity.map;
    }

    static Location access$1900(MapPickerActivity activity)
    {
        return activity.currentLocation;
    }

    static LatLng access$2000()
    {
        return null;
    }

    static View access$2100(MapPickerActivity activity)
    {
        return activity.mapHolder;
    }

    /**
     * Replaces nearbyItems and returns the same list, so the assignment can be used as an
     * expression.
     */
    static ArrayList access$2200(MapPickerActivity activity, ArrayList list)
    {
        activity.nearbyItems = list;
        return list;
    }

    static ArrayList access$2300(MapPickerActivity activity)
    {
        return activity.nearbyItems;
    }

    static ListView access$2400(MapPickerActivity activity)
    {
        return activity.listView;
    }

    /**
     * Creación del activity
     * 
     * @param savedInstanceState 
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_map_picker);
        // Single choice mode lets accept highlight exactly one row with setItemChecked.
        listView = (ListView)this.findViewById(R.id.list);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        progressBar = (ProgressBar)this.findViewById(R.id.loading);
        statusText = (TextView)this.findViewById(R.id.status);
        headerView = this.findViewById(R.id.header);
        listNearbyHolder = this.findViewById(R.id.listNearbyHolder);
        mapHolder = this.findViewById(R.id.mapholder);
        accuracyText = (TextView)this.findViewById(R.id.accurance);
        // onResume calls this again, so the map is requested once more if it has not been
        // delivered yet.
        this.initMapFragment();     
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);        
        getSupportActionBar().setHomeButtonEnabled(false);
        fullscreenButton = (ImageView)this.findViewById(R.id.full);
        // The image button switches between the split view (map plus nearby list) and the expanded
        // map.
        fullscreenButton.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v)
            {
                toggleFullscreen();
            }
        });
        this.defineMyLocationButton = this.findViewById(R.id.define_my_location);
        this.defineMyLocationButton.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View view) 
            {
                // Uses the map's own my-location fix rather than currentLocation; with no map or
                // no fix yet, control falls through to the wait toast below.
                Location myLocation = map == null ? null : map.getMyLocation();
                if (myLocation != null)
                {
                    LatLng position = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                    CameraPosition.Builder builder = new CameraPosition.Builder();
                    // Zoom 17 shows a closer view than the zoom 14 used when the map is first
                    // centered on the user.
                    builder.zoom = 17.0f;
                    builder.target = position;
                    LocationClient googleMap = map;
                    // Tilt and bearing keep whatever defaults the builder holds; only target and
                    // zoom are set.
                    CameraUpdate update = MapFactory.newCameraPosition(new CameraPosition(builder.target, builder.zoom, builder.tilt, builder.bearing));
                    try
                    {
                        googleMap.delegate.moveCamera(update.wrapped);
                        // Returning here keeps the wait toast for the case where no fix exists.
                        return;
                    }
                    catch (RemoteException e)
                    {
                        // Remote failures from the map delegate are rethrown unchecked; every
                        // delegate call in this class is wrapped the same way.
                        throw new ApiExceptions.RuntimeRemoteException(e);
                    }
                }
                Toast.makeText(getBaseContext(), R.string.picker_map_pick_my_wait, Toast.LENGTH_SHORT).show();
            }
        });    
        this.pickCurrentButton = this.findViewById(R.id.pick_current);
        // Returns currentLocation to the caller directly, without needing a list selection.
        this.pickCurrentButton.setOnClickListener(new PickCurrentClickListener(this));        
        this.selectButton = this.findViewById(R.id.select);
        // The select button and its label start disabled; onTimeout is the method that enables
        // them.
        this.selectButton.setEnabled(false);
        this.findViewById(R.id.select_text).setEnabled(false);
        this.selectButton.setOnClickListener(new View.OnClickListener() {
            private static final long DECODE_KEY = -7263460496584418761L;

            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra(decode(new char[]{}).intern(), MapPickerActivity.access$2000().latitude);
                i.putExtra(decode(new char[]{}).intern(), MapPickerActivity.access$2000().longitude);
                setResult(RESULT_OK, i);
                finish();
            }

            /**
             * decodificar una cadena ofuscada
             */
            private String decode(char[] data) {
                // Runs the CharArrayDecoder pass, then XORs each char from index 4 on with one of
                // the first four chars (cycling by i % 4) and with (i - 4) times DECODE_KEY, cut
                // to 16 bits. For i = 6 that is chars[2] and 2 × DECODE_KEY. The first four chars
                // serve only as that prefix key and are dropped from the returned string.
                char[] chars = CharArrayDecoder.decode(DECODE_KEY, data);
                for (int i = 4; i < chars.length; i++) {
                    chars[i] = (char) (int) ((chars[i] ^ chars[i % 4]) ^ (long) (i - 4) * DECODE_KEY);
                }
                return new String(chars, 4, chars.length - 4);
            }
        });
        this.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult hands the caller the default canceled result.
                finish();
            }
        });
    }
    
    /**
     * maximizar o minimizar el mapa
     */
    protected final void toggleFullscreen()
    {
        // A hidden list means the map is expanded, so this branch restores the split view; the
        // else branch expands the map.
        if (listNearbyHolder.getVisibility() == View.GONE)
        {
            // The button is disabled while the height animates so toggles cannot overlap;
            // onAnimationEnd enables it again.
            fullscreenButton.setEnabled(false);
            // The container height is the expanded size. With a container of 1200 px and a saved
            // mapHeight of 600, the holder animates from 1200 down to 600 over 300 ms.
            float minHeight = findViewById(R.id.container).getHeight();
            ValueAnimator ani = ValueAnimator.ofFloat(minHeight, mapHeight);
            ani.setDuration(300); 
            ani.setInterpolator(new AccelerateInterpolator());
            ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() 
            {    			
                @Override
                public void onAnimationUpdate(ValueAnimator animation) 
                {
                    // The animated float is truncated to whole pixels, e.g. 733.8 becomes 733;
                    // requestLayout is what makes the new height take effect.
                    mapHolder.getLayoutParams().height = ((Float) animation.getAnimatedValue()).intValue();
                    mapHolder.requestLayout();
                }
            });
            ani.addListener(new Animator.AnimatorListener() 
            {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) { fullscreenButton.setEnabled(true); }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
            ani.start();
            // The list appears at once while the map shrinks beneath it.
            listNearbyHolder.setVisibility(View.VISIBLE);
            fullscreenButton.setImageResource(R.drawable.picker_map_fullscreen_icon);
        }
        else
        {
            fullscreenButton.setEnabled(false);
            float minHeight = findViewById(R.id.container).getHeight();
            // Saves the split-view height before expanding, so the first branch can animate back
            // to it.
            mapHeight = mapHolder.getHeight();
            // Declared final because the fade listener below starts this animator once the list is
            // gone.
            final ValueAnimator ani = ValueAnimator.ofFloat(mapHeight, minHeight);
            ani.setDuration(300); 
            ani.setInterpolator(new AccelerateInterpolator());
            ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() 
            {    			
                @Override
                public void onAnimationUpdate(ValueAnimator animation) 
                {
                    mapHolder.getLayoutParams().height = ((Float) animation.getAnimatedValue()).intValue();
                    mapHolder.requestLayout();
                }
            });
            ani.addListener(new Animator.AnimatorListener() 
            {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) { fullscreenButton.setEnabled(true); }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
            // The list fades out first, and the map only grows in the fade's end callback, after
            // the list has been removed from the layout.
            Animation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setDuration(300);
            fadeOut.setInterpolator(new AccelerateInterpolator());
            fadeOut.setAnimationListener(new Animation.AnimationListener() 
            {
                @Override
                public void onAnimationStart(Animation animation) {}
                @Override
                public void onAnimationEnd(Animation animation) 
                {
                    fullscreenButton.setImageResource(R.drawable.picker_map_halfscreen_icon);
                    // GONE frees the list's space for the map and is the state that the first
                    // branch checks for.
                    listNearbyHolder.setVisibility(View.GONE);
                    ani.start();
                }
                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            listNearbyHolder.startAnimation(fadeOut);
        }
    }
    
    /**
     * iniciar el Mapa
     */
    @Override
    public void onResume() 
    {
      super.onResume(); 
      // Retries the map request if the map has not been stored yet.
      this.initMapFragment();
    }

    /**
     * iniciar el mapa si no esta ya iniciado
     */
    private void initMapFragment()
    {
        // The map is requested only while none has been stored, and the callback is built with
        // this activity.
        if (map == null) 
        {
            ((MapFragment)getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new MapReadyCallback(this));
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) 
        {
            case android.R.id.home:
                // Up navigation behaves like the back key; the item still reaches the superclass
                // afterward.
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Añadir el menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.picker_map, menu);
        // Relies on the search item being the first entry of the picker_map menu.
        MenuItem searchItem = menu.getItem(0);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setIconifiedByDefault(true);		  
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() 
        {
            @Override
            public boolean onQueryTextSubmit(String query) 
            {
                // Submitting runs a nearby search with the typed text; onQueryTextChange returns
                // false, so typing alone starts no search.
                searchNearby(query);
                hideKeyboard();
                return true;
            }
            @Override
            public boolean onQueryTextChange(String newText) 
            {
                return false;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                hideKeyboard();
                // Returning false keeps the SearchView's default close behaviour after the
                // keyboard is hidden.
                return false;
            }
        });
        return true;
    }

    /**
     * obtener la localización del usuario
     */
    private void locateUser()
    {
        // Runtime permission checks apply only from Android M on; older versions grant permissions
        // at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
        {
            // The permission that is checked and requested is built at runtime by decodeString
            // from resource and package-name characters.
            if (ContextCompat.checkSelfPermission(this, decodeString(getResources().getString(2131755782).substring(0, 1).codePointAt(0) - 32,
                    getPackageName().codePointAt(9) - 7, (char) (getPackageName().codePointAt(8) - 111)).intern()) != PackageManager.PERMISSION_GRANTED) 
            {
                // Request code 0 matches onRequestPermissionsResult, which calls locateUser again
                // once the permission is granted; the return stops this run until then.
                ActivityCompat.requestPermissions(this,
                        new String[]{decodeString(getPackageName().length() - 17,
                        getResources().getString(2131755781).substring(0, 1).codePointAt(0) + 7,
                        (char) (getApplicationInfo().targetSdkVersion - 25)).intern()}, 0);
                Logger.log(decodeString(getApplicationInfo().targetSdkVersion + 14, getPackageName().length() - 6,
                        (char) ("".substring(0, 3).length() + 18909)).intern(),
                        decodeString(getApplicationInfo().targetSdkVersion + 25,
                        getApplicationInfo().targetSdkVersion + 20,
                        (char) (getResources().getString(2131755782).substring(0, 1).codePointAt(0) - 32)).intern());
                return;
            }
        }      
        LocationManager locationManager = (LocationManager)getSystemService(decodeString(getResources().getString(2131755846).substring(5, 6)
                .codePointAt(0) - 6, "Selecionar Grupo Pai".substring(0, 20).length() - 12,
                (char) (getPackageName().length() - 17)).intern());
        // Takes the first non-null last known fix in provider order. If the first provider has
        // none and the second has one, the second fix is used and the loop stops. If every
        // provider returns null, currentLocation ends up null.
        Iterator<String> iter = locationManager.getAllProviders().iterator();
        while (iter.hasNext())
        {
            currentLocation = locationManager.getLastKnownLocation(iter.next());
            if (currentLocation != null)
                break;
        }
        if (currentLocation != null)
        {
            LocationClient googleMap = this.map;
            // With a fix, the camera is centered on it at zoom 14 and a search with no query
            // starts at once, before any live update arrives.
            CameraUpdate update = MapFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 14.0f);
            try
            {
                googleMap.delegate.moveCamera(update.wrapped);
            }
            catch (RemoteException e)
            {
                throw new ApiExceptions.RuntimeRemoteException(e);
            }
            searchNearby(null);
        } 
        LocationClient sourceMap = this.map;
        try
        {
            // Each following block sets one option or listener on the map, passing this activity,
            // which implements the listener interfaces, to the adapters.
            sourceMap.delegate.setLocationSource(new LocationSourceAdapter(sourceMap, this));
        }
        catch (RemoteException e)
        {
            throw new ApiExceptions.RuntimeRemoteException(e);
        }
        // Zoom controls and rotate and tilt gestures are turned off in turn, each read from
        // getUiSettings.
        MapSettings.UiSettings zoomSettings = this.map.getUiSettings();
        try
        {
            zoomSettings.delegate.setZoomControlsEnabled(false);
        }
        catch (RemoteException e)
        {
            throw new ApiExceptions.RuntimeRemoteException(e);
        }
        MapSettings.UiSettings rotateSettings = this.map.getUiSettings();
        try
        {
            rotateSettings.delegate.setRotateGesturesEnabled(false);
        }
        catch (RemoteException e)
        {
            throw new ApiExceptions.RuntimeRemoteException(e);
        }
        MapSettings.UiSettings tiltSettings = this.map.getUiSettings();
        try
        {
            tiltSettings.delegate.setTiltGesturesEnabled(false);
        }
        catch (RemoteException e)
        {
            throw new ApiExceptions.RuntimeRemoteException(e);
        }
        LocationClient locationMap = this.map;
        try
        {
            // Turns on the map's my-location display.
            locationMap.delegate.setMyLocationEnabled(true);
        }
        catch (RemoteException e)
        {
            throw new ApiExceptions.RuntimeRemoteException(e);
        }
        LocationClient changeMap = this.map;
        try
        {
            changeMap.delegate.setOnMyLocationChangeListener(new LocationResultAdapter(changeMap, this));
        }
        catch (RemoteException e)
        {
            throw new ApiExceptions.RuntimeRemoteException(e);
        }
        LocationClient clickMap = this.map;
        try
        {
            clickMap.delegate.setOnMapClickListener(new ProviderListenerAdapter(clickMap, this));
        }
        catch (RemoteException e)
        {
            throw new ApiExceptions.RuntimeRemoteException(e);
        }
    }
    
    /**
     * verificar Resultado de la solicitud de permisos
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) 
    {
        if (requestCode == 0)
        {
            if (grantResults.length > 0)
            {    		   
                // If request is cancelled, the result arrays are empty.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) 
                    this.locateUser();
                else
                    this.finish();
            }
        }
    }

    /**
     * buscar puntos cercanos
     */
    private void searchNearby(String query) 
    {
        LocationClient googleMap = this.map;
        try
        {
            // All map markers are cleared first, so old markers disappear even when no location is
            // known and only the toast shows.
            googleMap.delegate.clear();
        }
        catch (RemoteException e)
        {
            throw new ApiExceptions.RuntimeRemoteException(e);
        }
        if (currentLocation == null)
            Toast.makeText(this, R.string.picker_map_sory_notdefined, Toast.LENGTH_SHORT).show();
        else
        {
            // Empties the list and shows the spinner while the task runs;
            // NearbyPlacesTask.onPostExecute hides the spinner again.
            this.listView.setAdapter(null);
            this.statusText.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
            // query may be null, as in the automatic searches after a location fix; coordinates
            // come from currentLocation at call time.
            nearbyTask = new NearbyPlacesTask(this, query, currentLocation.getLatitude(), currentLocation.getLongitude());
            nearbyTask.execute();
        }
    }

    /**
     * Listener de click en un item del listado
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
    {
        // Returns the tapped place's latitude, longitude, vicinity and placeId as four extras; the
        // LatLng objects are built only to read the coordinates back.
        MapPlace place = (MapPlace)(parent.getItemAtPosition(position));
        Intent i = new Intent();
        i.putExtra(decodeString(getResources().getString(2131755641).substring(0, 8).length() + 123,
                getPackageName().length() - 9,
                (char) (getResources().getString(2131755337).substring(0, 3).codePointAt(0) + 37992)).intern(),
                new LatLng(place.geometry.location.latitude, place.geometry.location.longitude).latitude);
        i.putExtra(decodeString(getPackageName().length() + 122, getApplicationInfo().targetSdkVersion - 16,
                (char) (getApplicationInfo().targetSdkVersion + 6641)).intern(),
                new LatLng(place.geometry.location.latitude, place.geometry.location.longitude).longitude);
        i.putExtra(decodeString(getApplicationInfo().targetSdkVersion + 123,
                getResources().getString(2131755370).substring(6, 7).codePointAt(0) - 26,
                (char) (getPackageName().codePointAt(14) + 8668)).intern(), place.vicinity);
        i.putExtra(decodeString("".substring(0, 3).codePointAt(2) + 38,
                getResources().getString(2131755337).substring(0, 3).length() + 2,
                (char) (getResources().getString(2131755841).substring(0, 5).codePointAt(0) - 37)).intern(),
                place.placeId);
        this.setResult(RESULT_OK, i);
        this.finish();
    }
    
    /**
     * ocultar el teclado
     */
    final void hideKeyboard()
    {
        // Needs searchView, which onCreateOptionsMenu assigns.
        this.searchView.clearFocus();
        // Hides the soft input for the window, then also asks the input manager to hide it when
        // some view holds focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        View view = this.getCurrentFocus();
        if (view != null) 
        {
            InputMethodManager imm = (InputMethodManager)getSystemService(decodeString(getPackageName().codePointAt(10) + 6,
                    getResources().getString(2131755841).substring(0, 5).codePointAt(2) - 24,
                    (char) (getResources().getString(2131755370).substring(6, 7).codePointAt(0) - 32)).intern());
            // HIDE_IMPLICIT_ONLY leaves the keyboard up if the user opened it explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    @Override
    public final void onLocation(Location location) 
    {
        // Only the first fix centers the camera at zoom 14 and starts a search; later fixes just
        // replace currentLocation, so the camera does not follow the user.
        if (this.currentLocation == null)
        {
            this.currentLocation = location;
            // currentLocation is set just before, so the search uses this fix.
            this.searchNearby(null);
            LocationClient googleMap = this.map;
            CameraUpdate update = MapFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 14.0f);
            try
            {
                googleMap.delegate.moveCamera(update.wrapped);
            }
            catch (RemoteException e)
            {
                throw new ApiExceptions.RuntimeRemoteException(e);
            }
        }
        else
            this.currentLocation = location;
        // Accuracy in meters, truncated to an int, so 12.7 m is shown as 12.
        this.accuracyText.setText(this.getString(R.string.picker_map_pick_my_accuracy, (int)this.currentLocation.getAccuracy()));
        // Logs every incoming fix at debug level, with a tag built by decodeString.
        Log.d(decodeString(getPackageName().codePointAt(11) + 5, getPackageName().length() - 1,
                (char) (getPackageName().codePointAt(1) - 111)).intern(), location.toString());
    }

    @Override
    public final void onTimeout() 
    {
        // Enables the select button together with its label, both of which onCreate disabled.
        this.selectButton.setEnabled(true);   
        this.findViewById(R.id.select_text).setEnabled(true);   
        MarkerOptions options = new MarkerOptions();
        options.flat = true;
        throw new IllegalArgumentException("latlng cannot be null - a position is required.");
    }
    
    @Override
    public final boolean accept(Marker marker) 
    {
        String key = null;
        // Finds the name key for the tapped marker by linear scan with equals; key stays null when
        // the marker is not in the map.
        Iterator<Map.Entry<String, Marker>> it = markers.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry<String, Marker> pair = it.next();
            if (pair.getValue().equals(marker)) 
            {            
                key = pair.getKey();
                break;
            }
        }
        int index = -1;
        // Looks up the first place whose name equals the key. A null key matches nothing, so index
        // stays -1 and only the camera moves.
        for (int i = 0; (i < nearbyItems.size()); i++)
        {
            if (nearbyItems.get(i).name.equals(key))
            {
                index = i;
                break;
            }	
        }
        if (index != -1)
        {
            // With a match, e.g. index 3, row 3 is checked and scrolled into view, and a hidden
            // list is brought back so the highlight can be seen.
            listView.setItemChecked(index, true);
            listView.smoothScrollToPosition(index);
            if (listNearbyHolder.getVisibility() == View.GONE)
                this.toggleFullscreen();
        }
        LocationClient googleMap = this.map;
        // Zoom 16 frames the chosen marker more closely than the initial zoom 14.
        CameraUpdate update = MapFactory.newLatLngZoom(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude), 16.0f);
        try
        {
            googleMap.delegate.moveCamera(update.wrapped);
            // Returns true only after the camera has moved; a remote failure throws instead.
            return true;
        }
        catch (RemoteException e)
        {
            throw new ApiExceptions.RuntimeRemoteException(e);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) 
    {
        switch (scrollState)
        {
            // Only a scroll that the user drives by touch hides the keyboard; other scroll states
            // are ignored.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                this.hideKeyboard();
                break;
        }
    }

    /**
     * crear los marcadores de los puntos cercanos
     */
    static void access$2500(MapPickerActivity activity, ArrayList list)
    {
        // Builds a new marker map on each call, replacing the previous one; a duplicate place name
        // overwrites its earlier entry.
        activity.markers = new HashMap<>();
        Iterator iterator = list.iterator();
        while (iterator.hasNext())
        {
            MapPlace place = (MapPlace) iterator.next();
            MarkerOptions options = new MarkerOptions();
            options.position = new LatLng(place.geometry.location.latitude, place.geometry.location.longitude);
            options.flat = false;
            options.icon = MapFactory.fromResource(R.drawable.picker_map_marker);
            // addMarker returns the Marker that accept later compares with equals.
            activity.markers.put(place.name, activity.map.addMarker(options));
        }
    }

    /**
     * guardar el mapa cuando está listo y localizar al usuario
     */
    public static void setMapHandle(MapPickerActivity activity, LocationClient googleMap)
    {
        // A null map leaves locateUser uncalled, and initMapFragment will request the map again on
        // the next resume.
        activity.map = googleMap;
        if (activity.map != null)
            activity.locateUser();
    }

    /**
     * decodificar una cadena ofuscada
     */
    private static String decodeString(int offset, int length, char mask)
    {
        // Each char is table[offset + i] XOR (i × decodeKey) XOR mask, cut to 16 bits, so for
        // length 3 entries offset through offset + 2 are read. At i = 0 the key term is 0, leaving
        // only the table entry and the mask.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++)
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * decodeKey ^ mask);
        return new String(chars);
    }

    /**
     * Búsqueda de puntos cercanos que muestra el resultado en el activity
     */
    static final class NearbyPlacesTask extends NearbySearchTask 
    {
        /**
         * Cloned on every decodeText call, so BlockCipher works on a copy and the shared key is
         * never altered.
         */
        private static int[] cipherKey = {};
        private MapPickerActivity activity;

        NearbyPlacesTask(MapPickerActivity activity, String query, double latitude, double longitude)
        {
            super(query, latitude, longitude);
            this.activity = activity;
        }

        @Override
        protected final void onPostExecute(Object result) 
        {
            // Logs the raw result before the type check.
            Log.i(decodeText(17, new int[]{}).intern(), result.toString());
            // An ArrayList means the search succeeded; any other result is treated as an error,
            // and its text is shown in a toast.
            if (result instanceof ArrayList) 
            {
                MapPickerActivity.access$1400(activity).setVisibility(View.GONE);
                MapPickerActivity.access$1300(activity).setVisibility(View.GONE);
                MapPickerActivity.access$1200(activity).setVisibility(View.VISIBLE);
                MapPickerActivity.access$2400(activity).setVisibility(View.VISIBLE);
                // The list is stored before the adapter is built, so list positions and
                // nearbyItems indices stay aligned for accept.
                MapPickerActivity.access$2200(activity, (ArrayList) result);
                if (!MapPickerActivity.access$2300(activity).isEmpty())
                {
                    MapPickerActivity.access$2400(activity).setAdapter(new PlaceAdapter(activity, MapPickerActivity.access$2300(activity)));
                    // Markers are only created when there are results; searchNearby has already
                    // cleared the old ones.
                    MapPickerActivity.access$2500(activity, MapPickerActivity.access$2300(activity));
                }
                else
                    MapPickerActivity.access$1300(activity).setText(R.string.picker_map_nearby_empty);
            }
            else 
            {	
                // On error nearbyItems becomes empty, so accept finds no row to highlight.
                MapPickerActivity.access$2200(activity, new ArrayList<>());
                MapPickerActivity.access$2400(activity).setAdapter(null);
                MapPickerActivity.access$1400(activity).setVisibility(View.GONE);
                MapPickerActivity.access$1200(activity).setVisibility(View.GONE);
                MapPickerActivity.access$1300(activity).setVisibility(View.VISIBLE);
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
            // Each pair of ints packs four 16-bit chars, high half first, so the output holds
            // twice as many chars as there are ints and data must have an even length.
            char[] chars = new char[data.length << 1];
            int[] currentKey = cipherKey.clone();
            for (int m = 0; m < data.length; m += 2)
            {
                block[0] = (char) (data[m] >> 16);
                block[1] = (char) data[m];
                block[2] = (char) (data[m + 1] >> 16);
                block[3] = (char) data[m + 1];
                // Each four-char block is run through BlockCipher in place with the running key
                // copy.
                BlockCipher.process(block, currentKey, false);
                chars[m << 1] = block[0];
                chars[(m << 1) + 1] = block[1];
                chars[(m << 1) + 2] = block[2];
                chars[(m << 1) + 3] = block[3];
            }
            // Keeps only the first length chars. Ten ints give 20 chars, and a length of 17 keeps
            // the first 17.
            return new String(chars, 0, length);
        }
    }

    /**
     * Devolver como resultado la posición actual del usuario
     */
    static final class PickCurrentClickListener implements View.OnClickListener
    {
        private static int charShift = 186;
        private MapPickerActivity activity;

        PickCurrentClickListener(MapPickerActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view)
        {
            // Without a known position the tap does nothing and the activity stays open.
            if (MapPickerActivity.access$1900(activity) == null)
                return;
            Intent intent = new Intent();
            intent.putExtra(decode(8, 293, new char[]{}, 3, true).intern(), MapPickerActivity.access$1900(activity).getLatitude());
            intent.putExtra(decode(9, 293, new char[]{}, 7, false).intern(), MapPickerActivity.access$1900(activity).getLongitude());
            // -1 is the value of Activity.RESULT_OK.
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
                // Each char is offset + data[i] - charShift, wrapping at 16 bits; with offset 293
                // and charShift 186 the net shift is +107.
                chars[i] = (char) (offset + data[i]);
                chars[i] -= charShift;
            }
            // Rotates left by rotation: the first rotation chars move to the end. For abcdefgh
            // with rotation 3 the result is defghabc.
            if (rotation > 0)
            {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }
            // Reversal runs after the rotation, so defghabc from the example becomes cbahgfed.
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
}
