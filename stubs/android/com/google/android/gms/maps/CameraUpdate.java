/* Stand-in for Google Maps (not served here; getMap() is gone from served versions): keeps what it is given. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    private final CameraPosition position;
    private final boolean keepZoom;

    CameraUpdate(CameraPosition position, boolean keepZoom) {
        this.position = position;
        this.keepZoom = keepZoom;
    }

    CameraPosition apply(CameraPosition current) {
        return keepZoom ? new CameraPosition(position.target, current.zoom) : position;
    }
}
