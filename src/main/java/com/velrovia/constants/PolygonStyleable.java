package com.velrovia.constants;

import com.velrovia.sgcollege.R;

/**
 * Attributes of PolygonView, declared in attrs.xml as "Triangle": index 0 the colour, 1 the
 * direction.
 */
public final class PolygonStyleable {
    public static final int[] Triangle = R.styleable.Triangle;
}
