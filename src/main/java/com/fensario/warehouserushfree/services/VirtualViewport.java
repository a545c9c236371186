package com.fensario.warehouserushfree.services;

/**
 * The size, in virtual units, of the area the camera shows.
 */
public class VirtualViewport {
    private final float virtualWidth;
    private final float virtualHeight;

    public VirtualViewport(float virtualWidth, float virtualHeight) {
        this.virtualWidth = virtualWidth;
        this.virtualHeight = virtualHeight;
    }

    public float getVirtualWidth() {
        return virtualWidth;
    }

    public float getVirtualHeight() {
        return virtualHeight;
    }
}
