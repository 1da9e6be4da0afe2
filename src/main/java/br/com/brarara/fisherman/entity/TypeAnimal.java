/*
 * A two-valued enum that tells prey from predator, with a boolean test for each.
 */
package br.com.brarara.fisherman.entity;

public enum TypeAnimal {
    PREY, PREDATOR;

    public boolean isPredator() {
        return this == PREDATOR;
    }

    public boolean isPrey() {
        return this == PREY;
    }
}
