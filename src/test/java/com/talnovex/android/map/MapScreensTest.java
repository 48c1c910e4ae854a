package com.talnovex.android.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import app.ui.MapPlace;
import app.ui.PlaceAdapter;
import app.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    @Test
    public void mapActivityStopsAtTheHiddenKeyOfTheLatitudeExtra() {
        Intent intent = new Intent().putExtra("lat", 40.4).putExtra("lng", -3.7);
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, intent);
        // MapActivity.java:33 reads the extra under a hidden name (decode with an empty table).
        ArrayIndexOutOfBoundsException stop = assertThrows(ArrayIndexOutOfBoundsException.class, controller::create);
        assertEquals("decode", stop.getStackTrace()[0].getMethodName());
        assertEquals(MapActivity.class.getName(), stop.getStackTrace()[0].getClassName());
    }

    @Test
    public void pickerGetsItsMapThenStopsAtTheHiddenPermissionName() {
        // Before its map is ready, my location asks to wait.
        MapPickerActivity early = Robolectric.buildActivity(MapPickerActivity.class).create().get();
        early.findViewById(R.id.define_my_location).performClick();
        assertEquals(early.getString(R.string.picker_map_pick_my_wait), ShadowToast.getTextOfLatestToast());
        assertThrows(Resources.NotFoundException.class, org.robolectric.shadows.ShadowLooper::idleMainLooper);

        ActivityController<MapPickerActivity> controller = Robolectric.buildActivity(MapPickerActivity.class);
        // The map from the layout's map fragment reaches locateUser, which stops at MapPickerActivity.java:419.
        assertThrows(Resources.NotFoundException.class, controller::setup);
        MapPickerActivity picker = controller.get();
        assertNotNull(picker.map);
        // My location: the map has no fix yet (enabling it comes after the hidden step), so the picker asks to wait.
        picker.findViewById(R.id.define_my_location).performClick();
        assertEquals(picker.getString(R.string.picker_map_pick_my_wait), ShadowToast.getTextOfLatestToast());

        Location here = new Location("gps");
        here.setLatitude(40.4);
        here.setLongitude(-3.7);
        picker.currentLocation = here;
        // Sending the current location stops at the hidden extra key of the result, MapPickerActivity.java:832.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> picker.findViewById(R.id.pick_current).performClick());

        // Searching around the location runs the nearby task, which stops at its hidden URL, NearbySearchTask.java:48.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        RuntimeException search = assertThrows(RuntimeException.class, () -> MapPickerActivity.access$1600(picker, "cafe"));
        assertEquals("fetchJson", search.getCause().getStackTrace()[1].getMethodName());
        assertEquals(View.VISIBLE, picker.progressBar.getVisibility());

        MapPlace place = new MapPlace();
        place.name = "Plaza";
        ArrayList<MapPlace> places = new ArrayList<>();
        places.add(place);
        ListView list = picker.findViewById(R.id.list);
        list.setAdapter(new PlaceAdapter(picker, places));
        // Picking a place stops at the hidden extra key, MapPickerActivity.java:576.
        assertThrows(Resources.NotFoundException.class, () -> list.performItemClick(list, 0, 0));
    }
}
