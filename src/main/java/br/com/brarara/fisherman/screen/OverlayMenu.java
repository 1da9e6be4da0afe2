/*
 * Base for scene2d Group overlays: stores the screen callback, names the actor and starts hidden;
 * subclasses build their content in createUi.
 */
package br.com.brarara.fisherman.screen;

import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class OverlayMenu extends Group {

  protected CallbackScreen callbackScreen;

  public OverlayMenu(CallbackScreen callbackScreen, String name) {
    this.callbackScreen = callbackScreen;
    setVisible(false);
    setName(name);
  }

  protected abstract void createUi();
}
