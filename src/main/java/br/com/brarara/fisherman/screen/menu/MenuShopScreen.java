/*
 * Builds the shop menu: a horizontally scrolling row of tool cards between left and right arrow
 * buttons, with an empty spacer row underneath. Tools come from an IShopCallback that the
 * constructor creates before the UI, because building the cards calls it. Hook and Bucket tools
 * get no card. The callback's upgrade charges coins through the game DAO, records the purchase
 * and, on success, rebuilds every card via update(). show() also rebuilds them, so the cards
 * reflect stored coins and purchases each time the screen appears.
 */
package br.com.brarara.fisherman.screen.menu;

import br.com.brarara.fisherman.FishermanGame;
import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.common.GameSound;
import br.com.brarara.fisherman.config.GameConfig;
import br.com.brarara.fisherman.entity.GameBean;
import br.com.brarara.fisherman.entity.UpgradeBarItem;
import br.com.brarara.fisherman.entity.tools.Bucket;
import br.com.brarara.fisherman.entity.tools.Hook;
import br.com.brarara.fisherman.entity.tools.Line;
import br.com.brarara.fisherman.entity.tools.Tool;
import br.com.brarara.fisherman.firebase.KFirebaseEvent;
import br.com.brarara.fisherman.firebase.KFirebaseParam;
import br.com.brarara.fisherman.interfaces.ads.AdType;
import br.com.brarara.fisherman.screen.menu.callback.IShopCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

public class MenuShopScreen extends MenuBaseScreen {

    private final Table ui;
    private IShopCallback iShopCallback;
    private ScrollPane scrollPane;
    private ImageButton arrowLeft;
    private ImageButton arrowRight;
    private int scrollPanelInvisibleArea;

    /**
     * The order matters: createUi builds the cards through iShopCallback, so creating the callback
     * afterwards would leave it null there.
     */
    public MenuShopScreen(FishermanGame game) {
        super(game, MenuBaseScreen.Option.SHOP);
        ui = new Table(assetManager.get(AssetDescriptors.MENU_SKIN));
        createShopCallback();
        createUi();
    }

    /**
     * Builds the arrow buttons, the scroll pane around the cards and the spacer row, then sets the
     * initial arrow visibility.
     */
    protected void createUi() {
        // creating both arrow buttons
        arrowLeft = new ImageButton(this.ui.getSkin().getDrawable("arrow_left"));
        arrowLeft.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                GameSound.clickButton.play();
                // Asks the pane to show the 560-wide window one card to the left (e.g. scrollX 560
                // targets x 0), then recomputes which arrows are visible from the new position.
                scrollPane.scrollTo(scrollPane.getScrollX() - ShopTool.VISIBLE_AREA_WIDTH, scrollPane.getScrollY(), ShopTool.VISIBLE_AREA_WIDTH, 0);
                scrollPaneContentChanged();
            }
        });
        Table arrowsTable = new Table(this.ui.getSkin());
        arrowsTable.defaults().padLeft(10).padRight(10);
        arrowsTable.add(arrowLeft).expand(false, false).pad(0);
        arrowRight = new ImageButton(this.ui.getSkin().getDrawable("arrow_right"));
        arrowRight.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                GameSound.clickButton.play();
                // Mirror of the left arrow: targets the window one card width (560) to the right.
                scrollPane.scrollTo(scrollPane.getScrollX() + ShopTool.VISIBLE_AREA_WIDTH, scrollPane.getScrollY(), ShopTool.VISIBLE_AREA_WIDTH, 0);
                scrollPaneContentChanged();
            }
        });

        // create panel content
        Table panelContent = createPanelContent();

        // creating scroll pane
        scrollPane = new ScrollPane(panelContent, this.ui.getSkin());
        // Only horizontal scrolling is allowed; the first flag is for x, the second for y.
        scrollPane.setScrollingDisabled(false, true);
        scrollPane.setFlingTime(1);
        // When a drag turns into a scroll, touch focus on the cards is cancelled so a drag across
        // a buy button does not count as a click.
        scrollPane.setCancelTouchFocus(true);
        // The pane is exactly one card wide: 480 card width plus 40 padding on each side gives
        // 560, so each arrow click moves by one card.
        arrowsTable.add(scrollPane).width(ShopTool.VISIBLE_AREA_WIDTH).height(ShopTool.CARD_FULL_HEIGHT);

        // show/hide arrow buttons shortly after scroll panel has been created and added
        scrollPaneContentChanged();
        arrowsTable.add(arrowRight).expand(false, false).pad(0);

        // ui builder
        this.ui.add(arrowsTable).expand(true, false).row();
        // Empty cell spanning three columns whose height is a banner config value scaled by screen
        // density, reserving space below the cards.
        this.ui.add().colspan(3).expand().height(Gdx.graphics.getDensity() * GameConfig.BANNER_MEDIUM_RECTANGLE[1]);
        this.ui.pack();
    }

    /**
     * Builds one ShopTool card per tool and recomputes scrollPanelInvisibleArea, which drives
     * arrow visibility.
     */
    private Table createPanelContent() {
        Table panelContent = new Table(this.ui.getSkin());
        panelContent.defaults().padLeft(ShopTool.CARD_PADDING).padRight(ShopTool.CARD_PADDING);
        Array<Tool> tools = iShopCallback.loadToolsFromDataBase();
        // Counts every loaded tool, including the Hook and Bucket that are skipped below; e.g. 5
        // tools give (5 - 2) * 480 = 1440, and 2 or fewer give 0 or less, which hides both arrows.
        scrollPanelInvisibleArea = (tools.size - 1 - 1) * ShopTool.CARD_WIDTH;
        for (Tool tool : tools) {
            if (Hook.number == tool.getNumber() || Bucket.number == tool.getNumber()) {
                continue;
            }
            // Each card cell is 680 high with 40 padding on top and is pinned to the top of the
            // row.
            panelContent.add(new ShopTool(this.assetManager, tool, iShopCallback)).height(ShopTool.CARD_HEIGHT).expand().fill().padTop(ShopTool.CARD_PADDING).top();
        }
        return panelContent;
    }

    @Override
    public void show() {
        // Rebuilds the cards before the base show so purchases and coin changes made elsewhere are
        // shown.
        update();
        super.show();
    }

    @Override
    protected Table createUI() {
        return ui;
    }

    @Override
    protected Table addAdsDialog() {
        return null;
    }

    public void createShopCallback() {
        // Repeated calls keep the first callback.
        if (iShopCallback == null) {
            this.iShopCallback = new IShopCallback() {
                @Override
                public Array<Tool> loadToolsFromDataBase() {
                    return game.getIDAOFactory().getToolDAO().list();
                }

                @Override
                public int upgrade(Tool tool, UpgradeBarItem nextUpgrade) {
                    // Returns 1 when the purchase was recorded, otherwise -1 (level too low, too
                    // few coins, or the DAO did not report status 1).
                    if (game.getLevelBean().getNumber() >= nextUpgrade.getMinLevel()) {
                        GameBean gameBean = game.getIDAOFactory().getGameDAO().load();
                        if (gameBean.getCoins() >= nextUpgrade.getPrice()) {
                            // 1 - Coins.
                            game.getIDAOFactory().getGameDAO().updateCoins(gameBean.getCoins() - nextUpgrade.getPrice());
                            // 2 - Updating upgrade bar.
                            int status = game.getIDAOFactory().getToolDAO().purchaseUpgrade(tool.getNumber(), nextUpgrade.getNumber());
                            // Only status 1 counts as bought.
                            if (status == 1) { // Bought.
                                // A successful purchase requests an interstitial ad, unless the
                                // tutorial is at step four: then the tutorial is finished, the ad
                                // is suppressed and a progress event is logged.
                                showInterstitial = true;
                                game.getAdsController().setDisplay(AdType.INTERSTITIAL);
                                if (tutorialManager.inProgress() && tutorialManager.getStep().isFour()) {
                                    showInterstitial = false;
                                    tutorialManager.finish();
                                    game.getFirebase().logEvent(KFirebaseEvent.PROGRESS, KFirebaseParam.TUTORIAL_FINISHED, true);
                                }
                                // 3 - Update coins values.
                                updateCoinsLabel();
                                // 4 - Update the screen.
                                update();
                                // 5 - Unlocks an animal if the tool is a line.
                                if (tool instanceof Line) {
                                    // Buying a Line upgrade also unlocks the next animals.
                                    game.unlockNextAnimals();
                                }
                                return status;
                            }
                            // Not bought: the coins taken above are given back.
                            game.getIDAOFactory().getGameDAO().updateCoins(gameBean.getCoins());
                        }
                    }
                    // Reached for every failure path, including after the coin refund above.
                    return -1; // Disable to sell.
                }

                @Override
                public int getCoins() {
                    return game.getIDAOFactory().getGameDAO().getCoins();
                }

                @Override
                public int getLevel() {
                    return game.getIDAOFactory().getGameDAO().getLevel();
                }
            };
        }
    }

    protected void update() {
        // Replaces the pane's content with freshly built cards; this also recomputes
        // scrollPanelInvisibleArea.
        scrollPane.setActor(createPanelContent());
    }

    /**
     * Shows or hides the arrows from the scroll position; with an invisible area of 1440, scrollX
     * 0 hides only the left arrow, 560 shows both, and 1120 hides only the right arrow because
     * 1120 + 480 > 1440.
     */
    private void scrollPaneContentChanged() {
        if (scrollPanelInvisibleArea <= 0) {
            arrowLeft.setVisible(false);
            arrowRight.setVisible(false);
            return;
        }
        if (scrollPane.getScrollX() < ShopTool.CARD_WIDTH) {
            arrowLeft.setVisible(false);
            arrowRight.setVisible(true);
        } else if ((scrollPane.getScrollX() + ShopTool.CARD_WIDTH) > scrollPanelInvisibleArea) {
            arrowLeft.setVisible(true);
            arrowRight.setVisible(false);
        } else {
            arrowLeft.setVisible(true);
            arrowRight.setVisible(true);
        }
    }

    @Override
    public void hide() {
        super.hide();
    }
}
