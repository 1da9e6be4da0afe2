/*
 * Carries nothing but the constant NUMBER, set to 3.
 */
package br.com.brarara.fisherman.entity.garbage;

public class CarPlate {
    public static final int NUMBER = 3;
}
