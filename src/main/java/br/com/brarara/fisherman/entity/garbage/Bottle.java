/*
 * Carries nothing but the constant NUMBER, set to 2.
 */
package br.com.brarara.fisherman.entity.garbage;

public class Bottle {
    public static final int NUMBER = 2;
}
