/*
 * A Garbage subtype that adds only constants: number 5, one point and the name "tire".
 */
package br.com.brarara.fisherman.entity.garbage;

public class Tire extends Garbage {
    public static final int NUMBER = 5;
    public static final int POINTS = 1;
    public static final String NAME = "tire";
}
