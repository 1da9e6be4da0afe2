/*
 * Clears the GL color buffer with a chosen color, and builds ParallaxLayer backgrounds from a
 * start position, size and Direction.
 */
package br.com.brarara.fisherman.util;

import br.com.brarara.fisherman.screen.parallax.ParallaxLayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;

public class GdxUtils {

    private GdxUtils() {
    }

    /**
     * Only the color buffer is cleared, to opaque black; the depth and stencil buffers are left
     * alone.
     */
    public static void clearScreen() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    /**
     * @param color RGBA
     */
    public static void clearScreen(Color color) {
        clearScreen(color.r, color.g, color.b, color.a);
    }

    public static void clearScreen(float red, float green, float blue, float alpha) {
        Gdx.gl.glClearColor(red, green, blue, alpha);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    /**
     * Each call creates a new layer and sets its position, size and direction before returning it.
     */
    public static ParallaxLayer createBackground(float startX, float startY, float width, float height, Direction direction) {
        ParallaxLayer background = new ParallaxLayer();
        background.setStartPosition(startX, startY);
        background.setSize(width, height);
        background.setDirection(direction);
        return background;
    }


    /**
     * The layer starts at the origin (0, 0).
     */
    public static ParallaxLayer createBackground(float width, float height, Direction direction) {
        return createBackground(0, 0, width, height, direction);
    }
}
