/*
 * Same base as OverlayMenu but built on a Table: keeps the screen callback, names the actor,
 * starts hidden, and leaves createUi to subclasses.
 */
package br.com.brarara.fisherman.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public abstract class OverlayWindow extends Table {

  protected CallbackScreen callbackScreen;

  public OverlayWindow(CallbackScreen callbackScreen, String name) {
    this.callbackScreen = callbackScreen;
    setVisible(false);
    setName(name);
  }

  protected abstract void createUi();
}
