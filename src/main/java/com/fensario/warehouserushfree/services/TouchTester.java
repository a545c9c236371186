package com.fensario.warehouserushfree.services;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class TouchTester {
    /**
     * Whether the point's x and y lie in the rectangle, edges included.
     */
    public static boolean pointInRectangle(Rectangle rectangle, Vector3 point) {
        return rectangle.contains(point.x, point.y);
    }
}
