/* Stand-in for Google Maps (not served here; getMap() is gone from served versions): keeps what it is given. */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_HYBRID = 4;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);
    TextView view;

    /**
     * Both setters do nothing in this stub, unlike Google Maps, which shows the my-location layer
     * and switches the tile type.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMapType(int type) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        describe();
    }

    /**
     * Moves at once here, unlike Google Maps, which animates the camera.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        describe();
        return marker;
    }

    /** Shows the camera and the markers as text, in place of map tiles. */
    void describe() {
        if (view == null) return;
        StringBuilder text = new StringBuilder("Map at " + camera.target + " zoom " + camera.zoom);
        for (Marker marker : markers) {
            text.append("\n").append(marker.getTitle()).append(" ").append(marker.getPosition());
        }
        view.setText(text);
    }
}
