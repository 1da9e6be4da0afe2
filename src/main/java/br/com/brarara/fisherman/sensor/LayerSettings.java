/*
 * Eight layer identities numbered 0 to 7, each with a Color that sensors use for their outline
 * when drawn.
 */
package br.com.brarara.fisherman.sensor;

import com.badlogic.gdx.graphics.Color;

public enum  LayerSettings {
    ZERO(0, Color.GREEN),
    ONE(1, Color.BLUE),
    TWO(2, Color.DARK_GRAY),
    THREE(3, Color.YELLOW),
    FOUR(4, Color.RED),
    FIVE(5, Color.PURPLE),
    SIX(6, Color.CORAL),
    SEVEN(7, Color.TEAL);

    public final int number;
    public final Color color;

    LayerSettings(int number, Color color) {
        this.number = number;
        this.color = color;
    }

}
