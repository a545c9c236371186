package com.fensario.warehouserushfree.services;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * An orthographic camera whose viewport is the virtual size, so the same world area is shown on
 * every screen.
 */
public class OrthographicCameraWithVirtualViewport extends OrthographicCamera {
    private VirtualViewport virtualViewport;

    public OrthographicCameraWithVirtualViewport(VirtualViewport virtualViewport) {
        super(virtualViewport.getVirtualWidth(), virtualViewport.getVirtualHeight());
        this.virtualViewport = virtualViewport;
    }

    public void setVirtualViewport(VirtualViewport virtualViewport) {
        this.virtualViewport = virtualViewport;
    }

    public void updateViewport() {
        viewportWidth = virtualViewport.getVirtualWidth();
        viewportHeight = virtualViewport.getVirtualHeight();
    }
}
