/*
 * Shows a hybrid map centred on a place passed in the launching intent. onCreate sets up the
 * toolbar with an up button, then initMap reads the "lat", "long", "name" and "address" extras. It
 * drops a marker there and animates to zoom 14. If the coordinates fail to parse, fixed fallback
 * values are used instead.
 */
package com.velrovia.statics;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velrovia.bases.BaseActivity;
import com.velrovia.sgcollege.R;

public class MapActivity extends BaseActivity {
    String placeName, address;
    double latitude;
    double longitude;
    /**
     * Set in initMap; it stays null when getMap returns null, and then nothing is drawn.
     */
    private GoogleMap map;

    @SuppressLint("NewApi")
    private void initMap() {

        MapFragment mapFragment = ((MapFragment) getFragmentManager().findFragmentById(
                R.id.map));
        map = mapFragment.getMap();

        if (map != null) {
            map.setMyLocationEnabled(true);
            UiSettings settings = map.getUiSettings();
            settings.setCompassEnabled(true);
            map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            try {
                // Double.valueOf throws on a missing extra or on non-numeric text, which sends
                // control to the fallback. Address is read after the coordinates, so in that case
                // it stays null and the marker gets no snippet.
                latitude = Double.valueOf(getIntent().getStringExtra("lat"));
                longitude = Double.valueOf(getIntent().getStringExtra("long"));
                placeName = getIntent().getStringExtra("name");
                address = getIntent().getStringExtra("address");
            } catch (Exception e) {
                // Overwrites both coordinates even if latitude parsed.
                latitude = 27.682529;
                longitude = 85.337844;
                placeName = "Campus Guide";
                e.printStackTrace();
            }

            final LatLng location = new LatLng(latitude, longitude);
            // moveCamera jumps to the place first, then animateCamera zooms to 14 around the same
            // point, so the animation starts already centred.
            map.moveCamera(CameraUpdateFactory.newLatLng(location));
            map.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title(placeName).snippet(address));
            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(latitude, longitude)).zoom(14.0f).build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Maps");
        initMap();
    }
}
