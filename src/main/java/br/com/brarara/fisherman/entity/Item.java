/*
 * Lists item categories; Achievements tags every achievement with FISH.
 */
package br.com.brarara.fisherman.entity;

public enum Item {
    FISH,
    PREDATOR,
    CLIENT,
    TOOL,
}
