/*
 * Pairs a sensor's own layer, given by a LayerSettings value, with a boolean mask of the layer
 * numbers it collides with, indexed by number. Every number passed in is checked against the mask
 * length before use, so with the default eight-slot mask 0 to 7 are accepted and anything else
 * throws IllegalArgumentException.
 */
package br.com.brarara.fisherman.sensor;

public class Layer {

    private static final int MAX_LAYERS = 8;

    private LayerSettings layerSettings;
    /**
     * Shared by reference: getCollisionLayers and setCollisionLayers hand over the array itself,
     * so writes made outside change this layer's answers.
     */
    private boolean[] collisionLayers;

    public Layer(LayerSettings layerSettings) {
        this(layerSettings, new boolean[MAX_LAYERS]);
    }

    public Layer(LayerSettings layerSettings, boolean[] collisionLayers) {
        this.layerSettings = layerSettings;
        this.collisionLayers = collisionLayers;
        validateNumber(layerSettings.number);
    }

    public void setLayerSettings(LayerSettings layerSettings) {
        validateNumber(layerSettings.number);
        this.layerSettings = layerSettings;
    }

    private void validateNumber(int number) {
        if (number < 0 || number > collisionLayers.length - 1)
            throw new IllegalArgumentException("Layer number invalid. value must be between 0 and "+ (MAX_LAYERS - 1));
    }

    public boolean[] getCollisionLayers() {
        return collisionLayers;
    }

    public void setCollisionLayers(boolean[] collisionLayers) {
        this.collisionLayers = collisionLayers;
    }

    /**
     * Example: with the default mask, addCollisionLayer(7) sets the last slot and isCollide(7)
     * then returns true, while addCollisionLayer(8) throws.
     */
    public void addCollisionLayer(int number) {
        validateNumber(number);
        this.collisionLayers[number] = true;
    }

    public void removeCollisionLayer(int number) {
        validateNumber(number);
        this.collisionLayers[number] = false;
    }

    public boolean isCollide(int number) {
        validateNumber(number);
        return collisionLayers[number];
    }

    public LayerSettings getLayerSettings() {
        return this.layerSettings;
    }

}
