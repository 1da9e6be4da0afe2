/*
 * An actor identified by the constant NUMBER 4. Its constructor only keeps the given asset manager
 * for the instance.
 */
package br.com.brarara.fisherman.entity.garbage;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Tin extends Actor {

    public static final int NUMBER = 4;

    private Image image;
    private AssetManager assetManager;

    public Tin(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    private void init() {

    }

    public void update(float delta) {

    }
}
