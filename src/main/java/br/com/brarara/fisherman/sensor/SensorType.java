/*
 * Two sensor kinds, each with a fixed Color, plus isStatic and isAbstract checks that compare
 * against the constant by identity.
 */
package br.com.brarara.fisherman.sensor;

import com.badlogic.gdx.graphics.Color;

public enum  SensorType {
    STATIC(Color.BLUE),
    ABSTRACT(Color.GREEN);

    private Color color;

    SensorType(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public boolean isStatic() {
        return this == STATIC;
    }

    public boolean isAbstract() {
        return this == ABSTRACT;
    }

}
