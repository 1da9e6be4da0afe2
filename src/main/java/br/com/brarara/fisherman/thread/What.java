/*
 * Selects which job the background assistant loop performs on each pass.
 */
package br.com.brarara.fisherman.thread;

public enum What {

    ORDER,
    REJECTED

}
