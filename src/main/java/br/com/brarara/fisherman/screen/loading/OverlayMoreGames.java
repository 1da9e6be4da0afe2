/*
 * Shows a controller button at the top center of the screen that fans out three hidden download
 * cards and gathers them back. createUi sizes the overlay from the callback screen's viewport,
 * stacks the three card groups at its center and places the controller button over them. Pressing
 * the button passes each card and its index to calculatePosition, which either shows a card and
 * slides it to its column or slides it back and hides it. A touch released over a card opens a
 * store page chosen by the card's group name. The cards have to be children 0 to 2 for the toggle
 * loop to reach them.
 */
package br.com.brarara.fisherman.screen.loading;

import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.common.GameSound;
import br.com.brarara.fisherman.screen.CallbackScreen;
import br.com.brarara.fisherman.screen.OverlayMenu;
import br.com.brarara.fisherman.util.EffectUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class OverlayMoreGames extends OverlayMenu {

    /**
     * Menu skin, used by the controller button and by each card's Download label.
     */
    private Skin skin;

    public OverlayMoreGames(CallbackScreen screen) {
        super(screen, OverlayMoreGames.class.getSimpleName());
        // The skin must be assigned before createUi runs, because createUi reads it.
        this.skin = screen.getGame().getAssetManager().get(AssetDescriptors.MENU_SKIN);
        this.createUi();
    }

    @Override
    protected void createUi() {
        final ImageButton addLayoutButton = new ImageButton(this.skin, "game-controller");
        // Transform must be on for the scale and the shake action to be drawn. Width and height
        // are then set to the scaled size so the centering below uses the drawn size.
        addLayoutButton.setTransform(true);
        addLayoutButton.setScale(0.85f);
        addLayoutButton.setOrigin(Align.center);
        addLayoutButton.setWidth(addLayoutButton.getWidth() * addLayoutButton.getScaleX());
        addLayoutButton.setHeight(addLayoutButton.getHeight() * addLayoutButton.getScaleY());
        addLayoutButton.addAction(EffectUtils.shake(2f));
        addLayoutButton.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameSound.clickButton.play();
                for (int i = 0; i < getChildren().size; i++) {
                    // only the three game groups are toggled, not the controller button
                    if (i == 3){
                        break;
                    }
                    Actor actorReplace = getChildren().get(i);
                    // The loop index becomes the column, in the order the cards were added: 0 for
                    // memo_button, 1 for kassa_button and 2 for sudoku_button.
                    calculatePosition(actorReplace, i);
                }
            }
        });
        // The overlay is as wide as the scaled controller button and 20% of the world tall, for
        // example 256 units on a 1280-high world. It is centered horizontally and placed against
        // the top edge.
        this.setSize(addLayoutButton.getWidth(),
                callbackScreen.getViewport().getWorldHeight() * 0.2f);
        this.setPosition(
                callbackScreen.getViewport().getWorldWidth() * 0.5f -
                        this.getWidth() * 0.5f,
                callbackScreen.getViewport().getWorldHeight() - getHeight()
        );

        // The cards are added before the controller, so they take indices 0 to 2 and are drawn
        // beneath it.
        this.addActor(createButtonGroup("memo_button", "ad_box_memory"));
        this.addActor(createButtonGroup("kassa_button", "ad_box_kassa"));
        this.addActor(createButtonGroup("sudoku_button", "ad_box_sudoku"));
        // Centering the button in the overlay puts it on the same point that the hidden cards
        // start from.
        addLayoutButton.setX(getWidth() * 0.5f - addLayoutButton.getWidth() * 0.5f);
        addLayoutButton.setY(getHeight() * 0.5f - addLayoutButton.getHeight() * 0.5f);
        this.addActor(addLayoutButton);
        addActor(addLayoutButton);
    }

    /**
     * Toggles one group. A hidden group is shown and moved to its column, 300 units lower. A
     * visible group is moved back to its start position and hidden only after that 0.4 s move ends.
     */
    public void calculatePosition(Actor actor, int index) {
        // The world width is cut into three columns of width f, and positionX reduces to f*index -
        // f/2 - cardWidth/2 in the overlay's own coordinates. With a 900-wide world, f is 300, so
        // index 0 gives -150, index 1 gives 150 and index 2 gives 450, each minus half the card
        // width.
        float fragmentViewport = callbackScreen.getViewport().getWorldWidth() / 3f;
        float positionX = (fragmentViewport * (index + 1)) - (fragmentViewport) - (fragmentViewport * 0.5f) - (actor.getWidth() * 0.5f);
        // Visibility picks the direction, so repeated presses alternate between spreading and
        // gathering. Show comes before the move so the card is visible while it slides, and the
        // target y is taken from the card's y at the moment the action is created.
        if(!actor.isVisible()){
            actor.addAction(
                    Actions.sequence(
                            Actions.show(),
                            Actions.moveTo(positionX, actor.getY() - 300f, 0.4f)
                    ));
        }else{
            // The card returns to the centered spot that createButtonGroup first gave it.
            actor.addAction(
                    Actions.sequence(
                            Actions.moveTo(getWidth() * 0.5f - actor.getWidth() * 0.5f, getHeight() * 0.5f - actor.getHeight() * 0.5f, 0.4f),
                            Actions.hide()
                    ));
        }
    }

    /**
     * Builds one hidden card: a half-scale game button from the ads skin above a Download label,
     * with the group name deciding which page opens.
     */
    private Group createButtonGroup(String buttonName, String gameName){

        final Label label = new Label("Download", skin);
        label.setFontScale(0.3f);
        label.setAlignment(Align.center);
        // The label's stored size is cut to 30% to match its font scale, and the card group takes
        // its width from this label.
        label.setWidth(label.getWidth() * 0.3f);
        label.setHeight(label.getHeight() * 0.3f);
        label.setOrigin(Align.center);
        final ImageButton gameButton = new ImageButton(callbackScreen.getGame().getAssetManager().get(AssetDescriptors.ADS_SKIN), buttonName);
        // The button rests directly on top of the label, which stays at y 0.
        gameButton.setY(label.getHeight());
        gameButton.setOrigin(Align.center);
        gameButton.setScale(0.5f);
        gameButton.setWidth(gameButton.getWidth() * gameButton.getScaleX());
        gameButton.setHeight(gameButton.getHeight() * gameButton.getScaleY());

        final Group buttonGroup = new Group();
        buttonGroup.setName(gameName);
        // Cards start hidden, so the first controller press shows them and spreads them out.
        buttonGroup.setVisible(false);
        buttonGroup.setWidth(label.getWidth());
        buttonGroup.setHeight(gameButton.getHeight() + label.getHeight());
        buttonGroup.setOrigin(Align.center);
        // The card is centered in the overlay, so createUi must set the overlay's size before any
        // card is created.
        buttonGroup.setPosition(
                getWidth() * 0.5f - buttonGroup.getWidth() * 0.5f,
                getHeight() * 0.5f - buttonGroup.getHeight() * 0.5f
        );
        buttonGroup.addActor(gameButton);
        buttonGroup.addActor(label);
        // The button can only be centered horizontally once the group width is known.
        gameButton.setX(buttonGroup.getWidth() * 0.5f - gameButton.getWidth() * 0.5f);

        buttonGroup.addListener(new ClickListener(){

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // touchUp also fires when the finger slides off the card, so the isOver check
                // limits the link to a release that lands on it.
                if (!isOver(event.getListenerActor(), x, y)) {
                    return;
                }
                GameSound.clickButton.play();
                // The group name chooses the page. Any other name plays the click sound and opens
                // nothing.
                if(gameName.equals("ad_box_sudoku")){
                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.sudoku");
                }else if (gameName.equals("ad_box_memory")){
                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.memory");
                }else if (gameName.equals("ad_box_kassa")){
                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.soup");
                }
            }
        });
        return buttonGroup;
    }
}
