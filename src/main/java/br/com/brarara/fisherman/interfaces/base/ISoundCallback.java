/*
 * Plays a libGDX sound asset, either at a given volume or without one.
 */
package br.com.brarara.fisherman.interfaces.base;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.audio.Sound;

public interface ISoundCallback {
    void playSound(AssetDescriptor<Sound> sound, float volume);

    void playSound(AssetDescriptor<Sound> sound);
}
