/*
 * Opens MapActivity for the college only when both coordinates are non-empty and the device is
 * online, passing name, address and coordinates as extras. Otherwise a message names the condition
 * that failed.
 */
package com.velrovia.statics;

import android.content.Intent;
import android.view.View;

import com.velrovia.bases.http.ServerRequest;

class MapClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    MapClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Coordinates are only checked for emptiness; non-numeric text still reaches MapActivity,
        // which then uses its fallback coordinates.
        if (!fragment.college.latitude.isEmpty() && !fragment.college.longitude.isEmpty()) {
            if (ServerRequest.isOnline(fragment.getActivity()))
                fragment.startActivity(new Intent(fragment.getActivity(), MapActivity.class)
                        .putExtra("name", fragment.college.name)
                        .putExtra("address", fragment.college.address)
                        .putExtra("lat", fragment.college.latitude)
                        .putExtra("long", fragment.college.longitude));
            else fragment.showMessage("No internet connection");
        } else fragment.showMessage("Location data not found");
    }
}
