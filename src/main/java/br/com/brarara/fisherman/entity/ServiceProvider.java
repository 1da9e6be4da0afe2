package br.com.brarara.fisherman.entity;

/**
 * Declares a single provider constant, SCUBA_DIVER, with no data.
 */
public enum ServiceProvider {

    SCUBA_DIVER;

}
