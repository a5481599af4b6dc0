package com.velrovia.utilities;

import android.view.ScaleGestureDetector;

/**
 * Hands each step of a pinch to the image as a zoom factor.
 */
class PinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView view;

    PinchListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }
}
