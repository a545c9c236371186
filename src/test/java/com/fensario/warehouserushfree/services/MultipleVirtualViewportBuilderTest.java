/*
 * Checks the virtual size the builder, set up with 800x480 and 854x600, picks for each screen's
 * aspect ratio.
 */
package com.fensario.warehouserushfree.services;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MultipleVirtualViewportBuilderTest {
    private final MultipleVirtualViewportBuilder builder = new MultipleVirtualViewportBuilder(800, 480, 854, 600);

    private void assertViewport(float screenWidth, float screenHeight, float width, float height) {
        VirtualViewport viewport = builder.getVirtualViewport(screenWidth, screenHeight);
        assertEquals(width, viewport.getVirtualWidth(), 0.5f);
        assertEquals(height, viewport.getVirtualHeight(), 0.5f);
    }

    @Test
    public void wideScreensKeepTheMinimumHeightAndTallOnesTheMinimumWidth() {
        assertViewport(800, 480, 800, 480);
        assertViewport(1600, 960, 800, 480);
        // 1280x720 is wider than 800x480, so the height stays 480 and the width becomes 480 × 1280
        // / 720 ≈ 853.3. 1024x768 is taller, so the width stays 800 and the height becomes 800 ×
        // 768 / 1024 = 600.
        assertViewport(1280, 720, 853.3f, 480);
        assertViewport(1024, 768, 800, 600);
    }
}
