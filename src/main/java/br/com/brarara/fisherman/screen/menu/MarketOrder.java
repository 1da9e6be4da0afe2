/*
 * Builds a scene2d card for one client's market order, with the client portrait and rewards on the
 * left and a banner tag on the right. The tag lists the ordered animals and holds sell and reject
 * buttons. The constructor builds everything once through createCard, which runs clientOrder and
 * then createOrderTag. Inside the tag, createItemList must run before createSellButton, because it
 * sets balance, which the sell button reads for its enabled state and bounce effect. When the game
 * alert and the client's points multiplier cross a threshold, both columns show red exclamation
 * marks instead and only reject is offered. Button clicks go to IMarketCallback.
 */
package br.com.brarara.fisherman.screen.menu;

import br.com.brarara.fisherman.FishermanGame;
import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.assets.AssetNames;
import br.com.brarara.fisherman.common.GameSound;
import br.com.brarara.fisherman.common.GameTranslation;
import br.com.brarara.fisherman.entity.Order;
import br.com.brarara.fisherman.entity.OrderItem;
import br.com.brarara.fisherman.screen.menu.callback.IMarketCallback;
import br.com.brarara.fisherman.util.EffectUtils;
import br.com.brarara.fisherman.util.StringFormatUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class MarketOrder extends Group {

    /**
     * Vertical offset of the banner image inside the tag group; it also shifts where the card is
     * centred.
     */
    private final static float POSITION_Y_TAG = 15;

    /**
     * Height of this whole group and of the banner image; the card sits 15 units shorter than
     * this.
     */
    public final static float TAG_HEIGHT = 864;

    public final static int CARD_WIDTH = 889;
    public final static int CARD_HEIGHT = 849;

    private final FishermanGame game;
    private final Skin skin;
    private final Order order;
    private final IMarketCallback callback;

    /**
     * Counts items whose stock covers the required amount; it is filled by createItemList and
     * never reset, so that method is expected to run once per card.
     */
    private int reachedItems = 0;
    /**
     * True only after createItemList finds every item covered; it stays false on the exclamation
     * path, where no item list or sell button is built.
     */
    private boolean balance;

    public MarketOrder(FishermanGame game, Order order, IMarketCallback callback) {
        this.game = game;
        this.order = order;
        skin = game.getAssetManager().get(AssetDescriptors.MENU_SKIN);
        this.callback = callback;

        // Lookup name built from the client id, for example client_7 for id 7.
        setName("client_" + order.getClient().getId());
        setSize(CARD_WIDTH, TAG_HEIGHT);
        // Builds the layout once here; clientOrder also changes the Order's price or points, so
        // every card built for the same Order applies that change again.
        createCard();
    }

    private void createCard() {
        TextureRegionDrawable background = new TextureRegionDrawable(skin.getRegion("market_order_background"));
        Table card = new Table(skin);
        card.defaults().align(Align.center);
        card.setName(order.getClient().getName());
        card.setBackground(background);
        card.setSize(CARD_WIDTH, CARD_HEIGHT);

        // Left column is the portrait and rewards pinned to the top; the right column is the tag,
        // which expands and fills the remaining space.
        card.add(clientOrder()).top().expand();
        card.add(createOrderTag()).expand().fill();

        // Centres the card in the area above the tag offset: (864 - 15) / 2 - 849 / 2 = 424.5 -
        // 424.5 = 0, so with the current constants the card sits at y 0.
        card.setY((TAG_HEIGHT - POSITION_Y_TAG) / 2f - card.getHeight() / 2f);
        addActor(card);
    }

    private Table clientOrder() {
        TextureAtlas clientsAtlas = game.getAssetManager().get(AssetDescriptors.getTextureAtlas(AssetNames.CLIENTS));
        // The region index is the client id cast to int, so the clients atlas needs a "client"
        // region for every id that can appear.
        TextureAtlas.AtlasRegion clientRegion = clientsAtlas.findRegion("client", (int) order.getClient().getId());
        Image clientImg = new Image(clientRegion);
        Label label = new Label(GameTranslation.getString("order_card_order_client_label"), skin, "default-white");
        label.setFontScale(0.4f);
        // Label width matches the portrait so that centre alignment places the text under the
        // image; height is cut to the 0.4 font scale.
        label.setSize(clientImg.getWidth(), label.getHeight() * 0.4f);
        label.setAlignment(Align.center);
        label.setY(label.getHeight() * 0.4f);

        Group group = new Group();
        group.setSize(clientImg.getWidth(), clientImg.getHeight());
        group.addActor(clientImg);
        group.addActor(label);

        final Image coinsImg = new Image(skin.getDrawable("coins"));
        coinsImg.setName("coin_img");
        final Image pointsImg = new Image(skin.getDrawable("star"));
        pointsImg.setName("star_img");
        Table orderInfoTable;

        // Exclamation state: the alert level and client multiplier hide the real rewards and halve
        // the points.
        if (isYellowExclamation() || isOrangeExclamation() || isRedExclamation()) {
            Label coins = new Label("!", skin, "title-primary-font", Color.RED);
            coins.setFontScale(0.75f);
            Label points = new Label("!", skin, "title-primary-font", Color.RED);
            points.setFontScale(0.75f);

            // Points are halved here, before any label shows them; on this path the label shows
            // "!" rather than the value.
            order.setPoints(order.getPoints() / 2);

            Table infoTable = new Table(skin);
            infoTable.defaults().pad(10).center();
            infoTable.padTop(25.47f);
            infoTable.add(coinsImg);
            infoTable.add(coins).row();
            infoTable.add(pointsImg);
            infoTable.add(points);

            orderInfoTable = new Table(skin);
            orderInfoTable.defaults().top();
            orderInfoTable.add(group).row();
            orderInfoTable.add(infoTable).padLeft(20).width(355.6f);
        } else {
            // Bonus on the price depending on the number of fish in the order
            long price = this.order.getPrice();
            if (order.countFish() == 3) {
                price += 10L;
            } else if (order.countFish() == 4) {
                price += 20L;
            } else if (order.countFish() == 6) {
                price += 30L;
            }

            // Writes the bonus back into the Order, so whatever later reads its price, such as
            // fulfilment through the callback, sees the raised value.
            order.setPrice(price);

            Label coins = new Label(StringFormatUtils.formatCoins(order.getPrice()), skin);
            coins.setFontScale(0.65f);
            coins.setSize(coins.getWidth() / 2f, coins.getHeight());
            coins.setAlignment(Align.center);

            Label points = new Label(String.valueOf(order.getPoints()), skin);
            points.setFontScale(0.65f);
            points.setSize(coins.getWidth() / 2f, points.getHeight());
            points.setAlignment(Align.center);

            Table infoTable = new Table(skin);
            infoTable.defaults().pad(10).center();
            infoTable.padTop(25.47f);
            infoTable.add(coinsImg);
            infoTable.add(coins).row();
            infoTable.add(pointsImg);
            infoTable.add(points);

            orderInfoTable = new Table(skin);
            orderInfoTable.defaults().top();
            orderInfoTable.add(group).row();
            orderInfoTable.add(infoTable).padLeft(20).width(355.6f);
        }

        return orderInfoTable;
    }

    /**
     * Builds a points label; when any alert is active it halves the Order's points and shows them
     * with a "!" in the alert's colour, otherwise as plain text.
     */
    private Label managePoints(float cardWidth) {
        Label pointsLabel;

        if (game.getAlert().isAnyone()) {
            order.setPoints(order.getPoints() / 2);

            pointsLabel = new Label(order.getPoints() + "!", skin, "title-primary-font", game.getAlert().color);
        } else {
            pointsLabel = new Label(String.valueOf(order.getPoints()), skin);
        }

        pointsLabel.setFontScale(0.65f);
        pointsLabel.setSize(cardWidth / 2f, pointsLabel.getHeight());
        pointsLabel.setAlignment(Align.center);
        return pointsLabel;
    }

    private Table createItemList() {
        Table itemTable = new Table(skin);
        itemTable.defaults().center().top().pad(10);

        TextureAtlas animalsAtlas = game.getAssetManager().get(AssetDescriptors.getTextureAtlas(AssetNames.ANIMALS));
        for (OrderItem item : order.getItems()) {
            // An item counts as reached when the callback reports at least the required amount for
            // sale, for example 3 available against 2 required.
            boolean orderItemReached = callback.countAvailableForSale(item.getAnimal()) >= item.getAmount();
            if (orderItemReached) {
                reachedItems++;
            }

            // Gives the animal its photo from the animals atlas region named after the animal,
            // before the Image reads it on the next line.
            item.getAnimal().choosePhoto(animalsAtlas.findRegion(item.getAnimal().getName()));
            Image animalImg = new Image(item.getAnimal().getPhoto());
            animalImg.setPosition(animalImg.getWidth() / 2f, animalImg.getHeight() / 2f);

            Image checkImg = new Image(skin.getDrawable("check"));
            // The check mark is always added so row layout stays the same; only its visibility
            // shows whether the item is reached.
            checkImg.setVisible(orderItemReached);

            Group quantityGroup = new Group();
            Label sign = new Label("x", skin);
            sign.setFontScale(0.4f);
            sign.setAlignment(Align.right);
            // Sized to 40% of its unscaled size to match the 0.4 font scale, so the group below
            // gets the right width.
            sign.setSize(sign.getWidth() * 0.4f, sign.getHeight() * 0.4f);
            quantityGroup.addActor(sign);

            Label qtyLbl = new Label(String.valueOf(item.getAmount()), skin);
            qtyLbl.setSize(qtyLbl.getWidth() / 2, qtyLbl.getHeight() / 2);
            qtyLbl.setFontScale(0.5f);
            // Places the amount right after the "x" sign inside the quantity group.
            qtyLbl.setX(sign.getWidth());
            quantityGroup.addActor(qtyLbl);
            quantityGroup.setSize(sign.getWidth() + qtyLbl.getWidth(), qtyLbl.getHeight());

            itemTable.add(quantityGroup);
            itemTable.add(animalImg).size(animalImg.getWidth() * 0.8f, animalImg.getHeight() * 0.8f).expand(false, false);
            itemTable.add(checkImg).size(checkImg.getWidth() * 0.8f, checkImg.getHeight() * 0.8f).row();
        }

        // An order with no items gives 0 == 0, so balance is true and the sell button is enabled.
        balance = reachedItems == order.getItems().size;
        // Packs so the table takes its preferred size before it is placed in the tag.
        itemTable.pack();
        return itemTable;
    }

    private Group createOrderTag() {
        Image tagImage = new Image(skin.getRegion("market_banner"));
        tagImage.setY(POSITION_Y_TAG);
        tagImage.setHeight(TAG_HEIGHT);
        // The content width is 78% of the banner, and the inner table starts at 13% of it, keeping
        // the text inside the banner's visible area.
        float tagWidth = tagImage.getWidth() * 0.78f;

        Group rejectButton = createRejectButton();
        Label title;
        Table itemListTable;
        Group sellButton;
        Image pollutedRiver;
        Table innerTagTable;
        Group group;

        // Must agree with the same check in clientOrder; both read the current alert, so the two
        // columns show the same state.
        if (isYellowExclamation() || isOrangeExclamation() || isRedExclamation()) {
            title = new Label("!", skin, "title-primary-font", Color.RED);
            title.setFontScale(1.2f);

            pollutedRiver = new Image(skin.getDrawable("market_polluted_river"));

            innerTagTable = new Table(skin);
            // With no sell button, the inner table uses the full tag height and the title is
            // pushed to the top by expandY.
            innerTagTable.setSize(tagWidth, TAG_HEIGHT + POSITION_Y_TAG);
            innerTagTable.setX(tagImage.getWidth() * 0.13f);
            innerTagTable.add(title).pad(10, 0, 10, 0).expandY().top().row();

            // Centred horizontally, with its bottom at 0.6 times its own height; both branches
            // place reject the same way.
            rejectButton.setPosition(tagImage.getWidth() / 2f - rejectButton.getWidth() / 2f,
                    rejectButton.getHeight() * 0.6f);

            group = new Group();
            group.setSize(tagImage.getWidth(), TAG_HEIGHT + POSITION_Y_TAG);
            group.addActor(tagImage);
            group.addActor(innerTagTable);
            group.addActor(pollutedRiver);
            group.addActor(rejectButton);
        } else {
            title = new Label(GameTranslation.getString("order_card_order_client"), skin, "title-primary-font", Color.BLACK);
            title.setAlignment(Align.center);
            title.setWidth(tagWidth);
            title.setFontScale(0.7f);

            itemListTable = createItemList();
            sellButton = createSellButton();
            // The sell button sits above reject at 1.7 times the reject height, leaving the reject
            // row below it.
            sellButton.setPosition(tagImage.getWidth() / 2f - sellButton.getWidth() / 2f,
                    rejectButton.getHeight() * 1.7f);
            rejectButton.setPosition(tagImage.getWidth() / 2f - rejectButton.getWidth() / 2f,
                    rejectButton.getHeight() * 0.6f);

            innerTagTable = new Table(skin);
            // Height is reduced and y raised by the sell button height, so the item list is laid
            // out above the button and not over it.
            innerTagTable.setSize(tagWidth, TAG_HEIGHT + POSITION_Y_TAG - sellButton.getHeight());
            innerTagTable.setX(tagImage.getWidth() * 0.13f);
            innerTagTable.setY(sellButton.getHeight());
            innerTagTable.add(title).pad(10, 0, 10, 0).row();
            innerTagTable.add(itemListTable).top().expand().row();

            group = new Group();
            group.setSize(tagImage.getWidth(), TAG_HEIGHT + POSITION_Y_TAG);
            group.addActor(tagImage);
            group.addActor(innerTagTable);
            group.addActor(sellButton);
            group.addActor(rejectButton);
        }

        return group;
    }

    private Group createSellButton() {
        ImageButton sellButton = new ImageButton(skin, "sell_button");
        sellButton.setName("sell_button");
        // Reads balance, which createItemList has already set in createOrderTag's normal path.
        sellButton.setDisabled(!balance);
        sellButton.setScale(0.9f);
        sellButton.setSize(sellButton.getWidth() * 0.9f, sellButton.getHeight() * 0.9f);

        Label sellLbl = new Label(GameTranslation.getString("sell"), skin);
        // The offset is taken from the unscaled label width before setFontScale and used to nudge
        // the centring.
        float offset = sellLbl.getWidth() * 0.3f;
        sellLbl.setFontScale(0.7f);
        sellLbl.setPosition(sellButton.getWidth() / 2f - (sellLbl.getWidth() - offset) / 2f,
                sellButton.getHeight() / 2f - sellLbl.getHeight() / 2f);

        Group group = new Group();
        group.setSize(sellButton.getWidth(), sellButton.getHeight());
        // Origin at the centre so that scale actions such as the rubbery effect grow and shrink
        // around the middle.
        group.setOrigin(group.getWidth() / 2f, group.getHeight() / 2f);
        group.addActor(sellButton);
        group.addActor(sellLbl);

        group.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Acts only on touchUp events; any other event type passed to clicked is ignored.
                if (event.getType().equals(InputEvent.Type.touchUp)) {
                    if (sellButton.isDisabled()) {
                        GameSound.clickButtonDisable.play();
                    } else {
                        GameSound.clickButton.play();
                        // Disabled before calling fulfillOrder, so a second tap plays the disabled
                        // sound instead of fulfilling the order twice.
                        sellButton.setDisabled(true);
                        callback.fulfillOrder(order);
                    }
                }
            }
        });

        if (balance) {
            // The bouncing effect is added only when every item is available, marking the order as
            // ready to sell.
            group.addAction(EffectUtils.rubbery());
        }

        return group;
    }

    private Group createRejectButton() {
        ImageButton rejectButton = new ImageButton(skin, "reject_button");
        rejectButton.setName("reject_button");
        rejectButton.setScale(0.7f);
        rejectButton.setSize(rejectButton.getWidth() * 0.7f, rejectButton.getHeight() * 0.7f);

        Label rejectLbl = new Label(GameTranslation.getString("reject"), skin, "title-primary-font", Color.WHITE);
        float offset = rejectLbl.getWidth() * 0.6f;
        rejectLbl.setFontScale(0.4f);
        rejectLbl.setPosition(rejectButton.getWidth() / 2f - (rejectLbl.getWidth() - offset) / 2f,
                rejectButton.getHeight() / 2f - rejectLbl.getHeight() / 2f);

        Group group = new Group();
        group.setSize(rejectButton.getWidth(), rejectButton.getHeight());
        group.setOrigin(group.getWidth() / 2f, group.getHeight() / 2f);
        group.addActor(rejectButton);
        group.addActor(rejectLbl);

        // Reject has no disabled state: each touchUp plays the disabled-click sound and passes the
        // order to callback.reject.
        group.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (event.getType().equals(InputEvent.Type.touchUp)) {
                    GameSound.clickButtonDisable.play();
                    callback.reject(order);
                }
            }
        });

        return group;
    }

    /**
     * The thresholds fall as the alert rises: yellow needs a multiplier of 16 or more, orange 9,
     * red 3; for example, a multiplier of 10 triggers the exclamation under orange but not under
     * yellow.
     */
    private boolean isYellowExclamation() {
        return game.getAlert().isYellow() && order.getClient().getPointsMultiplier() >= 16f;
    }

    private boolean isOrangeExclamation() {
        return game.getAlert().isOrange() && order.getClient().getPointsMultiplier() >= 9f;
    }

    private boolean isRedExclamation() {
        return game.getAlert().isRed() && order.getClient().getPointsMultiplier() >= 3f;
    }
}
