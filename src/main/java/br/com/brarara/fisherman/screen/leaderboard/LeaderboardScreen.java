/*
 * Builds a scrollable ranking page with a title, one block for each DifficultyLevel listing three
 * placed times, and a back button that plays a click and returns to the loading screen. The
 * camera, viewport and stage are created in show, so the UI is rebuilt from the skin each time the
 * screen is shown, and input is routed to that new stage.
 */
package br.com.brarara.fisherman.screen.leaderboard;

import br.com.brarara.fisherman.FishermanGame;
import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.common.GameTranslation;
import br.com.brarara.fisherman.config.DifficultyLevel;
import br.com.brarara.fisherman.config.GameConfig;
import br.com.brarara.fisherman.screen.GameScreenManager;
import br.com.brarara.fisherman.util.GdxUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Exibe o ranking de tempos por nível de dificuldade
 */
public class LeaderboardScreen extends ScreenAdapter {

  private final FishermanGame game;
  private final AssetManager assetManager;
  private Stage stage;
  private Viewport viewport;
  private OrthographicCamera camera;

  public LeaderboardScreen(FishermanGame game) {
    this.game = game;
    this.assetManager = game.getAssetManager();
  }

  @Override
  public void show() {
    camera = new OrthographicCamera();
    // FillViewport keeps the HUD aspect ratio and fills the whole window, so part of the HUD area
    // can be cropped when the window has a different aspect ratio.
    viewport = new FillViewport(GameConfig.HUD_WIDTH, GameConfig.HUD_HEIGHT, camera);
    stage = new Stage(viewport);
    stage.addActor(createUI());
    Gdx.input.setInputProcessor(stage);
  }

  @Override
  public void render(float delta) {
    GdxUtils.clearScreen(GameConfig.BACKGROUND_COLOR);
    // act with no argument takes the frame time from Gdx.graphics, so the delta parameter is not
    // passed to the stage.
    stage.act();
    stage.draw();
  }

  @Override
  public void resize(int width, int height) {
    // true recentres the camera on the new world size so the fill-parent root table stays aligned
    // with the window.
    viewport.update(width, height, true);
  }

  @Override
  public void hide() {
  }

  @Override
  public void dispose() {
    stage.dispose();
  }

  private Table createUI() {
    // The skin must already be loaded in the shared AssetManager; get returns only loaded assets
    // and does not load them.
    Skin skin = assetManager.get(AssetDescriptors.UI_SKIN);
    String title = GameTranslation.getString("ranking");
    Label titleLabel = new Label(title, skin, "label-title");
    titleLabel.setAlignment(Align.center);
    titleLabel.setFontScale(1.4f);
    Table rootTable = new Table(skin);
    rootTable.defaults().center();
    rootTable.setFillParent(true);

    rootTable.add(titleLabel).colspan(2).padTop(40f).row();
    Table ranking = new Table(skin);
    ranking.defaults().center().fill().expand();
    ScrollPane scrollPane = new ScrollPane(ranking, skin);
    // Scroll area fixed at 1152 units tall; the level blocks scroll inside it when together they
    // are taller than that.
    rootTable.add(scrollPane).fill().expandX().height(1152f).top().row();

    for (DifficultyLevel level : DifficultyLevel.values()) {
      Array<String> times = new Array<>();
      // The array starts empty, so this loop gives each level exactly three rows, all showing
      // 00:00:00.
      while (times.size < 3) {
        times.add("00:00:00");
      }

      // The lowercased enum constant name is the translation key, e.g. a constant named EASY would
      // look up easy.
      String levelName = GameTranslation.getString(level.name().toLowerCase());
      Label levelLabel = new Label(levelName, skin, "label-title");
      levelLabel.setAlignment(Align.center);
      levelLabel.setColor(Color.BLACK);
      levelLabel.setFontScale(0.7f);
      Table levelTable = new Table(skin);
      levelTable.defaults().center().fill().expand();
      levelTable.add(levelLabel).padTop(30f).padBottom(20f).colspan(2).row();

      int i = 1;
      for (String time : times) {
        Label labelTime = new Label(time, skin, "onboarding-text");
        labelTime.setFontScale(0.6f);
        labelTime.setAlignment(Align.center);
        Label place = new Label(i + "\u00ba", skin, "onboarding-text");
        place.setFontScale(0.6f);
        place.setAlignment(Align.center);

        levelTable.add(place);
        levelTable.add(labelTime).row();
        i++;
      }
      ranking.add(levelTable).row();
    }
    TextButton backButton = new TextButton(GameTranslation.getString("back"), skin);
    backButton.addListener(new ChangeListener() {
      @Override
      public void changed(ChangeEvent event, Actor actor) {
        // The back button plays the click sound and goes back to the loading screen.
        game.playSound(AssetDescriptors.CLICK_BUTTON_SOUND);
        game.setScreen(GameScreenManager.EnumScreen.LOADING);
      }
    });

    rootTable.add(backButton).padTop(40).padBottom(20).row();
    // Empty spacer cell, 120 units tall, below the back button.
    rootTable.add().height(120);
    return rootTable;
  }
}
