/*
 * Contract a screen offers its overlays: the game, stage and viewport, plus cancel, hide and
 * doAction hooks keyed by an OverlayWindowAction, optionally with an extra object.
 */
package br.com.brarara.fisherman.screen;

import br.com.brarara.fisherman.FishermanGame;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

public interface CallbackScreen {

  FishermanGame getGame();

  Stage getStage();

  Viewport getViewport();

  void cancel();

  void doAction(OverlayWindowAction action);

  void doAction(OverlayWindowAction action, Object object);

  void hide(OverlayWindowAction action);
}
