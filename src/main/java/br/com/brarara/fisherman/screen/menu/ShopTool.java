/*
 * Builds one shop card for a tool: a column of upgrade LEDs, the tool's name and image, a tag with
 * price and minimum level, and a buy button below. createUpgradeBar must run before createTag,
 * because it stores the price text and minimum level of the last unpurchased bar item in fields
 * that the tag then displays. The buy button is enabled from the callback's level and coins
 * compared with the tool's next upgrade, and a click hands that tool and upgrade back to the
 * callback. The public size constants are also used by MenuShopScreen to size its scroll pane and
 * cells.
 */
package br.com.brarara.fisherman.screen.menu;

import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.common.GameSound;
import br.com.brarara.fisherman.common.GameTranslation;
import br.com.brarara.fisherman.entity.Level;
import br.com.brarara.fisherman.entity.UpgradeBarItem;
import br.com.brarara.fisherman.entity.tools.Lead;
import br.com.brarara.fisherman.entity.tools.Rod;
import br.com.brarara.fisherman.entity.tools.Tool;
import br.com.brarara.fisherman.screen.menu.callback.IShopCallback;
import br.com.brarara.fisherman.util.StringFormatUtils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

/**
 * Builds the tools card on the shop screen.
 */
public class ShopTool extends Table {
    /**
     * Equals CARD_WIDTH plus CARD_PADDING on both sides (480 + 40 + 40), so the shop's scroll
     * window holds exactly one card.
     */
    public static final int VISIBLE_AREA_WIDTH = 560;
    public static final float CARD_FULL_HEIGHT = 849.6F;
    public static final int CARD_HEIGHT = 680;
    public static final int CARD_PADDING = 40;
    public static final int CARD_WIDTH = 480;
    private static final int SELL_BUTTON_HEIGHT = 212;
    private final Tool tool;
    private final IShopCallback iShopCallback;
    private final Skin skin;
    /**
     * Set by createUpgradeBar and read by createTag; stays null and 0 when every bar item is
     * already purchased.
     */
    private com.badlogic.gdx.utils.StringBuilder itemPrice;
    private int itemMinLevel;

    public ShopTool(AssetManager assetManager, Tool tool, IShopCallback iShopCallback) {
        this.tool = tool;
        this.iShopCallback = iShopCallback;
        this.skin = assetManager.get(AssetDescriptors.MENU_SKIN);
        init();
    }

    private void init() {
        // Ninepatch shop card.
        NinePatch ninePatchBg = skin.getAtlas().createPatch("shop_card");
        NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(ninePatchBg);

        // Tool name.
        Label toolName = new Label(GameTranslation.getString(tool.getName().toLowerCase()), skin);
        toolName.setAlignment(Align.center);
        toolName.setFontScale(0.4f);
        // The label's size is shrunk along with its font scale so the table lays it out at the
        // scaled size.
        toolName.setSize(toolName.getWidth() * 0.4f, toolName.getHeight() * 0.4f);

        // Tool price.
        Label toolPrice = new Label("0", skin);
        // Buy button.
        Group sellButton = createSellButton();

        Table upgradeBar = createUpgradeBar(toolPrice);

        final Table infoTable = new Table();
        final Image toolImg = new Image(skin.getDrawable(tool.getName().toLowerCase()));
        // Rod and Lead cards get a second image column with a hook picture (at the top for Rod, at
        // the bottom for Lead), so their name spans two columns; names are compared
        // case-insensitively.
        if (Rod.name.toUpperCase().equals(tool.getName().toUpperCase())) {
            final Image hookImg = new Image(skin.getDrawable("hook_up"));
            infoTable.add(toolName).colspan(2).padBottom(10).row();
            infoTable.add(toolImg).size(toolImg.getWidth() * 0.9f, toolImg.getHeight() * 0.9f).expand();
            infoTable.add(hookImg).top().width(63).expand();
        } else if (Lead.name.toUpperCase().equals(tool.getName().toUpperCase())) {
            final Image hookImg = new Image(skin.getDrawable("hook_down"));
            infoTable.add(toolName).colspan(2).padBottom(10).row();
            infoTable.add(toolImg).size(toolImg.getWidth() * 0.9f, toolImg.getHeight() * 0.9f).expand();
            infoTable.add(hookImg).bottom().width(42).expand();
        } else {
            infoTable.add(toolName).padTop(5).padBottom(10).row();
            infoTable.add(toolImg).size(toolImg.getWidth() * 0.9f, toolImg.getHeight() * 0.9f).expand();
        }

        // Build this card.
        this.defaults().expand().fill();

        this.setBackground(ninePatchDrawable);
        // The upgrade bar takes the first column and the info table the second; the tag and the
        // button below span both.
        this.add(upgradeBar).expand(false, false);
        this.add(infoTable).padBottom(10).row();
        this.add(createTag()).colspan(2).size(441, 184).row();
        // The cell is zero high because the button is drawn below its group's origin (see
        // createSellButton), so it hangs over the card's bottom edge.
        this.add(sellButton).size(sellButton.getWidth(), 0).colspan(2);
        this.setSize(CARD_WIDTH, CARD_HEIGHT);
    }

    private Group createLedOn() {
        final Image bgLedImg = new Image(skin.getDrawable("upgrade_bg_led"));
        final Image ledImg = new Image(skin.getDrawable("upgrade_led"));
        // Centres the LED on its background: x = (background width - LED width) / 2, and the same
        // for y.
        ledImg.setPosition(bgLedImg.getWidth() / 2f - ledImg.getWidth() / 2f, bgLedImg.getHeight() / 2f - ledImg.getHeight() / 2f);

        Group group = new Group();
        group.addActor(bgLedImg);
        group.addActor(ledImg);
        group.setSize(bgLedImg.getWidth(), bgLedImg.getHeight());
        return group;
    }

    private Table createUpgradeBar(Label toolPriceLabel) {
        Table upgradeBar = new Table(this.skin);
        upgradeBar.defaults().pad(5);
        // One row per bar item, top to bottom; purchased items show a lit LED, the rest only the
        // empty background.
        for (UpgradeBarItem item : tool.getBarItems()) {
            if (!item.getStatus().isPurchased()) {
                // Led off and analyze what it is needed to buy.
                final Image bgLedImg = new Image(skin.getDrawable("upgrade_bg_led"));
                upgradeBar.add(bgLedImg).size(bgLedImg.getWidth(), bgLedImg.getHeight()).row();
                // Gets the price from the not purchased item.
                toolPriceLabel.setText(StringFormatUtils.formatCoins(item.getPrice()));
                itemPrice = toolPriceLabel.getText();
                itemMinLevel = item.getMinLevel();
            } else {
                upgradeBar.add(createLedOn()).row();
            }
        }
        return upgradeBar;
    }

    private Table createTag() {
        final Drawable shopTag = skin.getDrawable("shop_tag");
        final Image coinsImg = new Image(skin.getDrawable("coins"));
        final Image starImg = new Image(skin.getDrawable("star"));
        final Label price = new Label(itemPrice, skin);
        price.setFontScale(0.5F);
        price.setSize(price.getWidth() * 0.5F, price.getHeight() * 0.5F);
        final Label minLevel = new Label(String.valueOf(itemMinLevel), skin);
        minLevel.setFontScale(0.5F);
        minLevel.setSize(minLevel.getWidth() * 0.5F, minLevel.getHeight() * 0.5F);

        Table tagTable = new Table(this.skin);
        tagTable.defaults().padLeft(10);
        tagTable.setBackground(shopTag);
        tagTable.add(coinsImg).pad(20, 75, 0, 0).size(coinsImg.getWidth() * 0.7f, coinsImg.getHeight() * 0.7f);
        tagTable.add(price).expandX().pad(15, 20, 0, 30).fill().left().row();
        tagTable.add(starImg).pad(10, 75, 20, 0).size(starImg.getWidth() * 0.7f, starImg.getHeight() * 0.7f);
        tagTable.add(minLevel).expandX().pad(10, 20, 20, 30).fill().left();

        return tagTable;
    }

    private Group createSellButton() {
        final UpgradeBarItem nextUpgrade = tool.getNextUpgrade();
        final ImageButton sellImgButton = new ImageButton(skin, "sell_button");
        sellImgButton.setSize(sellImgButton.getWidth() * 0.9F, sellImgButton.getHeight() * 0.9F);
        // Moves the button down by 80% of its own height.
        sellImgButton.setPosition(0, sellImgButton.getHeight() * -0.8F);

        Label sellText = new Label(GameTranslation.getString("buy"), skin);
        sellText.setFontScale(0.7f);
        sellText.setSize(sellText.getWidth() * 0.7f, sellText.getHeight() * 0.7f);
        // Centres the text on the button; the y term adds the button's negative y so the text
        // follows it down.
        sellText.setPosition(
                sellImgButton.getWidth() / 2f - sellText.getWidth() / 2f,
                sellImgButton.getY() + (sellImgButton.getHeight() / 2f - sellText.getHeight() / 2f));

        Group group = new Group();
        group.setSize(sellImgButton.getWidth(), sellImgButton.getHeight());
        group.addActor(sellImgButton);
        group.addActor(sellText);
        // ### ADDING DISABLE CLOSURE ###
        group.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (event.getType().equals(InputEvent.Type.touchUp)) {
                    if (sellImgButton.isDisabled()) {
                        GameSound.clickButtonDisable.play();
                    } else {
                        GameSound.clickButton.play();
                        iShopCallback.upgrade(tool, nextUpgrade);
                    }
                }
            }
        });
        // Disabled when there is no next upgrade, or when the level equals the number of Level
        // values and the next upgrade is already purchased; otherwise enabled only if level and
        // coins both meet the upgrade, e.g. level 3, minimum 2, coins 150, price 200 leaves it
        // disabled.
        boolean disable = true;
        if (nextUpgrade != null) {
            if (Level.values().length == iShopCallback.getLevel() && nextUpgrade.getStatus().isPurchased()) {
                sellImgButton.setDisabled(true);
            } else {
                disable = !(iShopCallback.getLevel() >= nextUpgrade.getMinLevel() && iShopCallback.getCoins() >= nextUpgrade.getPrice());
                sellImgButton.setDisabled(disable);
            }
        } else {
            sellImgButton.setDisabled(true);
        }

        return group;
    }
}
