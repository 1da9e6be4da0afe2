/*
 * Declares one no-argument method, loadSounds, for implementing classes to provide.
 */
package br.com.brarara.fisherman.assets;

public interface ISounds {
	void loadSounds();
}
