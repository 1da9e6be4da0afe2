/*
 * Receives the new width and height, as floats, when a viewport resizes.
 */
package br.com.brarara.fisherman.interfaces;

public interface IViewportListener {
    void resize(float width, float height);
}
