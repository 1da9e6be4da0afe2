/*
 * One-method callback that receives a boolean flag when a market order finishes.
 */
package br.com.brarara.fisherman.screen;

public interface CallbackMarketOrder {

  void onFinish(boolean isToBucketScreen);
}
