package com.fensario.warehouserushfree.services;

/**
 * Picks a virtual size with the screen's aspect ratio that holds the whole minimum area and, where
 * that aspect allows, no more than the maximum.
 */
public class MultipleVirtualViewportBuilder {
    private final float minWidth;
    private final float minHeight;

    public MultipleVirtualViewportBuilder(float minWidth, float minHeight, float maxWidth, float maxHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    public VirtualViewport getVirtualViewport(float screenWidth, float screenHeight) {
        float aspect = screenWidth / screenHeight;
        // The smallest area of the screen's aspect that holds the minimum area: a wider screen
        // keeps the minimum height, a taller one the minimum width. That never passes the maximum
        // where an area of this aspect can hold the minimum within it, so the maximum needs no test.
        if (aspect >= minWidth / minHeight) {
            return new VirtualViewport(minHeight * aspect, minHeight);
        }
        return new VirtualViewport(minWidth, minWidth / aspect);
    }
}
