/*
 * Carries nothing but the constant NUMBER, set to 1.
 */
package br.com.brarara.fisherman.entity.garbage;

public class Shoe {
    public static final int NUMBER = 1;
}
