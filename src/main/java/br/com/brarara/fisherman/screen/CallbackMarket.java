/*
 * Marker interface that adds no methods to the CallbackScreen contract.
 */
package br.com.brarara.fisherman.screen;

public interface CallbackMarket extends CallbackScreen{

}
