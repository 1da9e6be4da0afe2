/*
 * An overlay that can be dismissed through a single exit call.
 */
package br.com.brarara.fisherman.interfaces;

public interface Overlay {
    void exit();
}
