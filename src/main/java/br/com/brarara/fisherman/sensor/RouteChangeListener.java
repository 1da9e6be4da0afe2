/*
 * Route-choice queries keyed by an int direction: whether to change, opposite path, free paths.
 */
package br.com.brarara.fisherman.sensor;

public interface RouteChangeListener {
    boolean isToChangeMyRoute(int direction);
    int getOppositePath(int direction);
    int getFreePaths();
}
