/*
 * Runs the fish market: it loads orders from the DAOs into a horizontally scrolling row of order
 * cards, one card wide, with arrow buttons, and shows the fisherman's stand below with up to eight
 * bucket animals and their counts. A sale starts in fulfillOrder, which stores the order in
 * lastOrder and then takes a tutorial, interstitial or rewarded-video path. Each path ends in
 * processOrder with a coin multiplier. processOrder removes the animals, updates statuses, points
 * and coins, and plays effects; showEffectSell then fades the sold card and calls update, which
 * rebuilds the cards and the stand from the DAOs.
 */
package br.com.brarara.fisherman.screen.menu;

import br.com.brarara.fisherman.FishermanGame;
import br.com.brarara.fisherman.anim.AnimatedImage;
import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.anim.fish.Fish;
import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.assets.AssetNames;
import br.com.brarara.fisherman.common.GameManager;
import br.com.brarara.fisherman.common.GameSound;
import br.com.brarara.fisherman.entity.Level;
import br.com.brarara.fisherman.entity.Order;
import br.com.brarara.fisherman.entity.OrderItem;
import br.com.brarara.fisherman.entity.Status;
import br.com.brarara.fisherman.entity.tools.Bucket;
import br.com.brarara.fisherman.interfaces.ads.AdInterstitialUnit;
import br.com.brarara.fisherman.interfaces.ads.AdRewardUnit;
import br.com.brarara.fisherman.interfaces.ads.AdType;
import br.com.brarara.fisherman.interfaces.ads.IRewardedCallback;
import br.com.brarara.fisherman.screen.CallbackScreen;
import br.com.brarara.fisherman.screen.OverlayWindowAction;
import br.com.brarara.fisherman.screen.menu.callback.IMarketCallback;
import br.com.brarara.fisherman.screen.overlay.OverlayAds;
import br.com.brarara.fisherman.screen.tutorial.Step;
import br.com.brarara.fisherman.util.RandomUtil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

public class MenuMarketScreen extends MenuBaseScreen implements CallbackScreen {

    /**
     * Debug-level logger used for sale, tutorial and level-unlock traces.
     */
    private static final Logger logger = new Logger(MenuMarketScreen.class.getSimpleName(), Logger.DEBUG);

    private ImageButton arrowLeft;
    private ImageButton arrowRight;
    private ScrollPane scrollPane;

    /**
     * Scroll distance from the first card to the last, set by createPanelContent as (orders - 1) *
     * CARD_WIDTH; zero or negative when there are fewer than two orders.
     */
    private float screenLength = 0;

    private ParticleEffect coinSell;

    private IMarketCallback iMarketCallback;
    private IRewardedCallback rewardedCallback;

    private final Table ui;

    /**
     * Per-animal counts rebuilt by updateStandList through Bucket.fill; HashMap iteration order
     * decides which stand slot each animal takes.
     */
    private final HashMap<AquaticAnimal, Integer> quantities = new HashMap<>();

    private Group standGroup;
    private AnimatedImage fishermanIdle, fishermanHappy;
    private Table fishGrid;

    private float itemWidth, itemHeight;

    /**
     * Reused for each sell effect; showEffectSell zeroes it before converting, so the conversion
     * starts from the coin icon's own lower-left corner.
     */
    private Vector2 coinSellPosition = new Vector2();

    /**
     * Set by fulfillOrder before any ad path runs, read by processOrder, its coin thread and
     * showEffectSell, and cleared when the sold card's fade ends.
     */
    private Order lastOrder;

    /**
     * Reused by reject to compute when a rejected client's block ends.
     */
    private final Calendar calendar = Calendar.getInstance();

    public MenuMarketScreen(FishermanGame game) {
        super(game, MenuBaseScreen.Option.MARKET);

        this.ui = new Table(assetManager.get(AssetDescriptors.MENU_SKIN));

        coinSell = game.getAssetManager().get(AssetDescriptors.COINS_SELL_PARTICLE_EFFECT);

        // Must run before createUi, because createPanelContent and updateStandList both read
        // iMarketCallback.
        createMarketCallback();

        createUi();
    }

    private void createUi() {

        // Every cell added to the root table stretches to fill the screen.
        ui.defaults().expand().fill();

        // arrow buttons
        arrowLeft = new ImageButton(ui.getSkin().getDrawable("arrow_left"));
        arrowRight = new ImageButton(ui.getSkin().getDrawable("arrow_right"));

        Table panel = new Table(ui.getSkin());
        panel.defaults().padLeft(10).padRight(10).expand().fill();

        // The arrows keep their natural width but stretch to the row height beside the scroll
        // pane.
        panel.add(arrowLeft).expand(false, true).pad(0);

        // left button
        arrowLeft.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                GameSound.clickButton.play();

                // Asks the pane to show the one-card-wide area just left of the current offset;
                // the pane clamps it at zero.
                scrollPane.scrollTo(
                        scrollPane.getScrollX() - MarketOrder.CARD_WIDTH, scrollPane.getScrollY(),
                        MarketOrder.CARD_WIDTH, 0);

                // Re-evaluates which arrows are visible for the new offset.
                scrollPaneContentChanged();
            }
        });

        // right button
        arrowRight.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                GameSound.clickButton.play();

                // Mirror of the left arrow, one card width to the right; the pane clamps at its
                // maximum.
                scrollPane.scrollTo(
                        scrollPane.getScrollX() + MarketOrder.CARD_WIDTH, scrollPane.getScrollY(),
                        MarketOrder.CARD_WIDTH, 0);

                scrollPaneContentChanged();
            }
        });

        // scroll content set actor
        final Table tableContentPanel = createPanelContent();

        scrollPane = new ScrollPane(tableContentPanel, ui.getSkin());

        // Horizontal scrolling only; vertical scrolling is disabled.
        scrollPane.setScrollingDisabled(false, true);
        scrollPane.setFlingTime(1f);
        // A drag that turns into a scroll cancels touch focus on the card widgets underneath it.
        scrollPane.setCancelTouchFocus(true);

        // The viewport is exactly one card wide and tall, so one order shows at a time.
        panel.add(scrollPane).width(MarketOrder.CARD_WIDTH).height(MarketOrder.TAG_HEIGHT);

        scrollPaneContentChanged();

        panel.add(arrowRight).expand(false, true).pad(0).row();

        // The stand spans the three columns of the row above it: left arrow, pane and right arrow.
        panel.add(createStand()).expand(false, false).fill(false).colspan(3);

        ui.add(panel);

        ui.pack();
    }

    /**
     * Builds a fresh row of MarketOrder cards, one per stored order, and updates screenLength as a
     * side effect that scrollPaneContentChanged relies on.
     */
    private Table createPanelContent() {

        final Table t = new Table(ui.getSkin());

        final Array<Order> ordersFromDataBase = iMarketCallback.loadOrdersFromDataBase();

        // With 3 orders this gives 2 * CARD_WIDTH; with 1 order it gives 0, which hides both
        // arrows.
        screenLength = (ordersFromDataBase.size - 1) * MarketOrder.CARD_WIDTH;

        for (Order order : ordersFromDataBase) {

            t.add(new MarketOrder(game, order, iMarketCallback)).size(MarketOrder.CARD_WIDTH, MarketOrder.TAG_HEIGHT);

        }

        return t;
    }

    /**
     * Chooses arrow visibility from the scroll offset. With 3 cards of width W, screenLength is
     * 2W: at offset 0 only the right arrow shows, at W both show (W + W is not greater than 2W),
     * and at 2W only the left shows. With 2 cards, offset 0 shows right only and offset W shows
     * left only.
     */
    private void scrollPaneContentChanged() {

        if (screenLength <= 0) {

            arrowLeft.setVisible(false);
            arrowRight.setVisible(false);

        } else if (scrollPane.getScrollX() < MarketOrder.CARD_WIDTH) {

            arrowLeft.setVisible(false);
            arrowRight.setVisible(true);

        } else if (scrollPane.getScrollX() + MarketOrder.CARD_WIDTH > screenLength) {

            arrowLeft.setVisible(true);
            arrowRight.setVisible(false);

        } else {
            arrowLeft.setVisible(true);
            arrowRight.setVisible(true);
        }

    }

    /**
     * Finds the card of lastOrder by its "client_<id>" name, bursts coins from that card's coin
     * icon, and fades the card out.
     */
    private void showEffectSell() {

        for (final Actor a : ((Table) scrollPane.getActor()).getChildren()) {

            if (a != null && a.getName().equals("client_" + lastOrder.getClient().getId())) {

                final Group order = (Group) a;

                // The coin image is looked up by name inside the card's first child table.
                final Image coinIcon = ((Table) order.getChild(0)).findActor("coin_img");

                float xOrigin = coinIcon.getWidth() * 0.5f;
                float yOrigin = coinIcon.getHeight() * 0.5f;

                coinSellPosition.setZero();

                // Gives the icon's lower-left corner in stage coordinates; the half-size offsets
                // below move the burst to the icon's center.
                coinSellPosition.set(coinIcon.localToStageCoordinates(coinSellPosition));

                // Only the first emitter of the effect is moved to the icon.
                coinSell.getEmitters().first().setPosition(coinSellPosition.x + xOrigin, coinSellPosition.y + yOrigin);

                coinSell.start();

                // Holds off rejects, as the reject callback checks this flag, until the fade
                // finishes.
                awaitingOrderProcessing = true;

                order.setOrigin(order.getWidth() / 2f, order.getHeight() / 2f);
                order.setTransform(true);

                order.addAction(
                        Actions.sequence(
                                Actions.fadeOut(1.5f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        awaitingOrderProcessing = false;
                                        lastOrder = null;
                                        // Rebuilds the cards and the stand from the DAOs once the
                                        // sold card has faded.
                                        update();
                                    }
                                })
                        ));

            }
        }
    }

    @Override
    public void show() {
        // Refreshes the cards and the stand from the DAOs every time the screen is shown.
        update();

        super.show();

        showInterstitial = false;
    }

    @Override
    protected Table createUI() {
        return ui;
    }

    /**
     * Lazily creates the rewarded-video callback and the offer overlay once, then hides the
     * overlay. A reward sells at the ad's reward amount. Closing, or a failed load, sells at x1. A
     * dismissal sells at x1 only while doAction's waiting flag is still set.
     */
    @Override
    protected Table addAdsDialog() {
        if (rewardedCallback == null) {
            rewardedCallback = new IRewardedCallback() {
                @Override
                public void onShow() {
                    overlayAds.setVisible(false);
                }

                @Override
                public void rewarded(AdRewardUnit rewardUnit, String rewardType, int rewardAmount) {

                    logger.debug("Rewarded success!");

                    // The ad's reward amount becomes the coin multiplier passed to processOrder.
                    processOrder(rewardAmount);

                    // Clearing the flag keeps a later onAdDismissed from selling the order a
                    // second time.
                    waitingLoadingVideo = false;
                }

                @Override
                public void closed() {
                    overlayAds.setVisible(false);

                    processOrder(1);

                    waitingLoadingVideo = false;
                }

                @Override
                public void onAdFailedToLoad() {
                    overlayAds.setVisible(false);

                    processOrder(1);

                    waitingLoadingVideo = false;
                }

                @Override
                public void onAdDismissed() {
                    // A video dismissed after its reward was already sold by rewarded().
                    if (waitingLoadingVideo) {
                        processOrder(1);
                    }

                    waitingLoadingVideo = false;
                }
            };
        }

        if (overlayAds == null) {
            overlayAds = new OverlayAds(this);
        }

        overlayAds.setVisible(false);

        return overlayAds;
    }

    /**
     * The content must be rebuilt before the arrow check, because createPanelContent is what
     * refreshes screenLength.
     */
    protected void update() {

        scrollPane.setActor(createPanelContent());
        scrollPaneContentChanged();

        updateStandList();

    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // The coin particles are advanced and drawn after the stage, in their own batch pass, so
        // they appear above the screen.
        coinSell.update(delta);

        game.getSpriteBatch().begin();
        coinSell.draw(game.getSpriteBatch());
        game.getSpriteBatch().end();

    }

    private void createMarketCallback() {

        iMarketCallback = new IMarketCallback() {

            @Override
            public Array<AquaticAnimal> loadFishFromDataBase() {

                final Array<AquaticAnimal> buckets = game.getIDAOFactory().getBucketDAO().list();

                TextureAtlas atlasFish = game.getAssetManager().get(AssetDescriptors.getTextureAtlas(AssetNames.ANIMALS));

                for (AquaticAnimal a : buckets) {

                    // Only fish get a photo, taken from the animals atlas region with the same
                    // name; other animals keep whatever photo they already have.
                    if (a instanceof Fish) {

                        a.choosePhoto(atlasFish.findRegion(a.getName()));

                    }

                }

                return buckets;
            }

            @Override
            public Array<Order> loadOrdersFromDataBase() {
                return game.getIDAOFactory().getOrderDAO().list();
            }

            @Override
            public void fulfillOrder(final Order order) {

                lastOrder = order;

                // In the tutorial the order sells at x1 at once, with no ads. The step advances to
                // WAIT when step three is current and this is the first served client. When the
                // previous step was three and the player is on level L2, the step moves to FOUR
                // and the tutorial is stored as finished.
                if (GameManager.INSTANCE.showTutorial()) {

                    processOrder(1);

                    final int servedClientsAmount = game.getIDAOFactory().getClientDAO().count(Status.SERVED.id);

                    logger.debug("Served clients total= " + servedClientsAmount);

                    if (tutorialManager.getStep().isThree() && servedClientsAmount == 1) {

                        tutorialManager.setStep(Step.WAIT);

                    } else if (tutorialManager.getPreviousStep().isThree()) {

                        if (game.getLevelBean().getNumber() == Level.L2.number) {

                            tutorialManager.setStep(Step.FOUR);

                            game.getIDAOFactory().getGameDAO().finishedTutorial();

                        }

                    }

                } else {

                    // On the interstitial display mode the sale happens now at x1;
                    // showInterstitial is flagged, and the compensation unit is preloaded if it is
                    // not already loaded.
                    if (adsController.getDisplay().isInterstitial()) {

                        showInterstitial = true;

                        if (!adsController.isAdLoaded(AdType.INTERSTITIAL, AdInterstitialUnit.COMPENSATION.unitId)) {

                            adsController.loadInterstitial(AdInterstitialUnit.COMPENSATION);

                        }

                        processOrder(1);

                    } else {

                        // Otherwise the sale waits for the player: the overlay offers a randomly
                        // chosen 5X or 3X rewarded unit, and hide or doAction later call
                        // processOrder.
                        if (RandomUtil.nextBoolean()) {
                            overlayAds.setRewardUnit(AdRewardUnit.GET_5X);
                        } else {
                            overlayAds.setRewardUnit(AdRewardUnit.GET_3X);
                        }

                        overlayAds.showDialog();

                    }

                }

            }

            @Override
            public boolean isReached(AquaticAnimal animal, int desiredQuantity) {
                // True when the bucket holds at least desiredQuantity of this animal; for example,
                // 4 in the bucket against a request of 3 passes.
                return countAvailableForSale(animal) >= desiredQuantity;
            }

            @Override
            public int countAvailableForSale(AquaticAnimal animal) {
                return game.getIDAOFactory().getBucketDAO().count(animal.getId());
            }

            @Override
            public void reject(Order order) {

                // While a sold card fades, a reject is ignored, as BACK is.
                if (awaitingOrderProcessing) {
                    return;
                }

                // The block's end time is now plus Order.getRejectTime() milliseconds.
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.add(Calendar.MILLISECOND, Order.getRejectTime());

                // The client is marked rejected, its block end time is stored, the order is
                // deleted, and the screen is rebuilt.
                game.getIDAOFactory().getClientDAO().changeStatus(order.getClient().getId(), Status.REJECTED.id);

                game.getIDAOFactory().getRejectedClientsDAO().save(order.getClient().getId(), calendar.getTimeInMillis());

                game.getIDAOFactory().getOrderDAO().delete(order.getId());

                update();
            }

        };

    }

    /**
     * Completes lastOrder only when every item's animal count in the bucket covers its amount. For
     * example, with two items and stock for only one, reachedCount is 1, which is less than 2, so
     * nothing is sold or changed. The multiplier scales only the coins, not the points.
     */
    public void processOrder(final int rewardAmount) {

        int reachedCount = 0;

        for (OrderItem item : lastOrder.getItems()) {

            if (game.getIDAOFactory().getBucketDAO().count(item.getAnimal().getId()) >= item.getAmount()) {

                reachedCount++;

            }

        }

        if (reachedCount >= lastOrder.getItems().size) {

            for (OrderItem item : lastOrder.getItems()) {

                // Removes the sold quantity of each item's animal from the bucket.
                game.getIDAOFactory().getBucketDAO().delete(item.getAnimal().getId(), item.getAmount());

            }

            // The order is marked fulfilled and the client served, so the next rebuild reflects
            // the sale.
            game.getIDAOFactory().getOrderDAO().changeStatus(lastOrder.getId(), Status.FULFILLED.id);

            // atualiza o status do cliente
            game.getIDAOFactory().getClientDAO().changeStatus(lastOrder.getClient().getId(), Status.SERVED.id);

            // atualiza os pontos o personagem
            game.getGameBean().addPoints(lastOrder.getPoints());

            // atualiza os dados do personagem, before the coins thread below reloads the game bean
            game.getIDAOFactory().getGameDAO().updatePoints(game.getGameBean().getPoints());

            // inicia a animacao de coins incremetando o valor
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Coins rise one at a time from the balance read here, saving each step.
                    // Balance 100, price 20, reward 3 gives 60 writes, ending at 160. The reward
                    // multiplier is fixed before the loop starts. One sale counts at a time, from
                    // the saved balance, so a second sale adds to the first.
                    synchronized (MenuMarketScreen.this) {
                        long beginCoinsValue = game.getIDAOFactory().getGameDAO().load().getCoins();
                        long reach = lastOrder.getPrice() * rewardAmount;

                        for (int i = 1; i <= reach; i++) {
                            game.getIDAOFactory().getGameDAO().updateCoins(beginCoinsValue + i);

                            // The label belongs to the render thread.
                            Gdx.app.postRunnable(MenuMarketScreen.this::updateCoinsLabel);
                        }
                    }

                }
            }).start();

            // desbloqueia o proximo nivel, se alcancado
            if (game.unlockNextLevel()) {

                // unlockNextLevel returning true means this sale's points reached a new level.
                logger.debug("Unlocked level !!!");

                // toca a musica
                GameSound.unlockLevel.play();

                // animacao da progress bar
                starProgressBar.effect();
            }

            // toca o som de coin
            GameSound.coin.play();
            GameSound.happy.play(0.4f);

            // Swapping the child slots draws the happy animation above the idle one for two
            // seconds, then the delayed action swaps them back.
            standGroup.swapActor(fishermanIdle, fishermanHappy);

            standGroup.addAction(
                    Actions.delay(2f,
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    standGroup.swapActor(fishermanHappy, fishermanIdle);
                                }
                            })));

            effectCoins();

            updateStarProgressBar();

            // atualiza a lista de pedidos
            showEffectSell();

        }

    }

    /**
     * Builds the stand group. Both fisherman animations are centered on the stand at height 230.
     * The animal grid covers the bottom 60% of the stand in four columns and two rows; a 400x300
     * stand gives a 400x180 grid with 100x90 cells.
     */
    private Group createStand() {

        final Image stand = new Image(ui.getSkin().getDrawable("stand"));

        TextureAtlas atlas = assetManager.get(AssetDescriptors.getTextureAtlas(AssetNames.FISHERMAN));
        TextureAtlas.AtlasRegion idleAtlas = atlas.findRegion("fisherman_idle");

        fishermanIdle = new AnimatedImage(idleAtlas, 4, 5, 0.1f);
        fishermanIdle.setPosition(stand.getWidth() / 2f - fishermanIdle.getWidth() / 2f, 230);

        TextureAtlas happyAtlas = assetManager.get(AssetDescriptors.getTextureAtlas(AssetNames.FISHERMAN));
        TextureAtlas.AtlasRegion happyRegion = happyAtlas.findRegion("fisherman_happy");

        fishermanHappy = new AnimatedImage(happyRegion, 3, 2, 0.05f);
        fishermanHappy.setPosition(stand.getWidth() / 2f - fishermanHappy.getWidth() / 2f, 230);

        quantities.clear();

        final float height = stand.getHeight() * 0.6f;

        itemWidth = stand.getWidth() / 4f;
        // Both cell sizes must be set before updateStandList runs below, because it sizes every
        // cell from them.
        itemHeight = height / 2f;

        fishGrid = new Table(ui.getSkin());

        fishGrid.defaults().expand().fill();

        fishGrid.setSize(stand.getWidth(), height);

        updateStandList();

        standGroup = new Group();

        standGroup.setSize(stand.getWidth(), stand.getHeight());

        // Children draw in insertion order: happy, then idle above it, then the stand, then the
        // grid on top.
        standGroup.addActor(fishermanHappy);
        standGroup.addActor(fishermanIdle);

        standGroup.addActor(stand);
        standGroup.addActor(fishGrid);

        return standGroup;
    }

    /**
     * Fills eight cells, four per row, with the first eight animals from quantities; leftover
     * cells stay empty groups so the grid keeps its shape, and animals past the eighth are not
     * shown.
     */
    private void updateStandList() {

        fishGrid.clearChildren();
        quantities.clear();

        Bucket.fill(iMarketCallback.loadFishFromDataBase(), quantities);

        Iterator<AquaticAnimal> it = quantities.keySet().iterator();

        for (int i = 1; i <= 8; i++) {

            AquaticAnimal a = null;

            if (it.hasNext()) {
                a = it.next();
            }

            Group fish = new Group();

            fish.setSize(itemWidth, itemHeight);

            if (a != null) {

                final int quantity = quantities.get(a);

                Image icon = new Image(a.getPhoto());
                // Width and height are swapped because the icon is rotated -90 degrees about its
                // center; a 100x90 cell gets a 90x100 icon that covers 100x90 after rotation.
                icon.setSize(fish.getHeight(), fish.getWidth());
                icon.setOrigin(icon.getWidth() / 2f, icon.getHeight() / 2f);
                icon.setPosition(
                        fish.getWidth() / 2f - icon.getWidth() / 2f,
                        fish.getHeight() / 2f - icon.getHeight() / 2f
                );
                icon.setRotation(-90f);

                final float scale = 0.284f;

                Label x = new Label("x", ui.getSkin());
                x.setFontScale(scale);

                // The label is resized by the same factor as its font, so the wrapper below
                // measures the scaled text.
                x.setSize(x.getWidth() * scale, x.getHeight() * scale);

                Label count = new Label(String.valueOf(quantity), ui.getSkin());
                count.setFontScale(0.375f);

                count.setSize(count.getWidth() * 0.375f, count.getHeight() * 0.375f);

                // Places the count directly after the "x" to read as "x2".
                count.setX(x.getWidth());

                NinePatch patch = ui.getSkin().getAtlas().createPatch("bucket_card");
                NinePatchDrawable drawableBackgroundScores = new NinePatchDrawable(patch);
                Image bg = new Image(drawableBackgroundScores);

                // The badge background is 80% of the cell width and 30% of its height; its wrapper
                // sits 10% of the cell height above the bottom.
                bg.setSize(fish.getWidth() * 0.8f, fish.getHeight() * 0.3f);

                // coloca o a label "x2" dentro do fundo bg
                Group countWrapper = new Group();

                countWrapper.addActor(x);
                countWrapper.addActor(count);

                countWrapper.setSize(x.getWidth() + count.getWidth(), count.getHeight());

                countWrapper.setPosition(
                        bg.getWidth() / 2f - countWrapper.getWidth() / 2f,
                        bg.getHeight() / 2f - countWrapper.getHeight() / 2f
                );

                // coloca o countWrapper dentro do cardWrapper
                Group cardWrapper = new Group();
                cardWrapper.setSize(bg.getWidth(), bg.getHeight());
                cardWrapper.addActor(bg);
                cardWrapper.addActor(countWrapper);
                cardWrapper.setY(fish.getHeight() * 0.1f);

                // coloca o icone e a quantidade dentro do fish
                fish.addActor(icon);
                fish.addActor(cardWrapper);

            }

            fishGrid.add(fish);

            if (i == 4) {
                fishGrid.row();
            }

        }

    }

    @Override
    public void dispose() {
        super.dispose();

        // Disposes the coin particle effect along with the rest of the screen.
        coinSell.dispose();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public FishermanGame getGame() {
        return game;
    }

    @Override
    public Viewport getViewport() {
        // Overlays opened through CallbackScreen are laid out in the HUD viewport and added to the
        // HUD stage.
        return hudViewport;
    }

    @Override
    public Stage getStage() {
        return hudStage;
    }

    /**
     * The player closed the video offer: the ads display switches to interstitial, and the order
     * sells at x1.
     */
    @Override
    public void hide(OverlayWindowAction action) {

        showInterstitial = true;

        game.getAdsController().setDisplay(AdType.INTERSTITIAL);

        processOrder(1);

    }

    @Override
    public void doAction(OverlayWindowAction action) {

        showInterstitial = false;

        // Marks the video as pending, so a dismissal without a reward still sells the order at x1.
        waitingLoadingVideo = true;

        // Loads the unit chosen in fulfillOrder; its outcome arrives through rewardedCallback.
        adsController.loadVideoRewarded(overlayAds.getRewardUnit(), rewardedCallback, true);
    }

    /**
     * No action here takes a parameter, so this does nothing.
     */
    @Override
    public void doAction(OverlayWindowAction action, Object param) {

    }

    /**
     * Cancelling the overlay has no effect on this screen.
     */
    @Override
    public void cancel() {

    }

}
