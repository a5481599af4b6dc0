/* Stand-in for Google Maps (not served here; getMap() is gone from served versions): keeps what it is given. */
package com.google.android.gms.maps;

public class UiSettings {
    public void setCompassEnabled(boolean enabled) {
    }
}
