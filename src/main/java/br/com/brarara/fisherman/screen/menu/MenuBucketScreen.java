/*
 * Shows the bucket's animals as a grid of up to nine cards, three per row, under a fill gauge
 * whose maximum grows with the rewards earned from rewarded videos. update() reads the bucket and
 * rewards DAOs again, resizes the gauge and rebuilds the grid. It runs on show, after a reward,
 * and on a RETURN_TO_WATER action. Cards get this screen as their CallbackScreen and report back
 * through doAction. SHOW_LOADING shows the overlay and requests a rewarded video, whose callback
 * hides the overlay and records the bucket space it unlocked.
 */
package br.com.brarara.fisherman.screen.menu;

import br.com.brarara.fisherman.FishermanGame;
import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.anim.fish.Fish;
import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.assets.AssetNames;
import br.com.brarara.fisherman.entity.Reward;
import br.com.brarara.fisherman.entity.tools.Bucket;
import br.com.brarara.fisherman.interfaces.ads.AdRewardUnit;
import br.com.brarara.fisherman.interfaces.ads.IRewardedCallback;
import br.com.brarara.fisherman.screen.CallbackScreen;
import br.com.brarara.fisherman.screen.OverlayWindowAction;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.HashMap;

public class MenuBucketScreen extends MenuBaseScreen implements CallbackScreen {

    /**
     * The grid always has this many cells, filled, empty or placeholder, whatever the current
     * capacity.
     */
    private static final int MAX_SLOT = 9;
    private static final Logger logger = new Logger(MenuBucketScreen.class.getSimpleName(), Logger.DEBUG);

    /**
     * Refers to the same game object that the superclass holds.
     */
    private final FishermanGame game;

    private Table ui;
    private HashMap<AquaticAnimal, Integer> hashMap = new HashMap<AquaticAnimal, Integer>();
    private final IRewardedCallback iRewardedCallback;

    public MenuBucketScreen(FishermanGame game) {
        super(game, Option.BUCKET);
        this.game = game;

        // The body table is built once in the constructor and reused on every show(). createUi
        // clears and refills it rather than replacing it.
        ui = new Table(assetManager.get(AssetDescriptors.MENU_SKIN));
        ui.defaults().expand().fill();

        createUi();

        // Every callback path except onAdDismissed hides the loading overlay, so the overlay
        // cannot stay up after a show, reward, close or load failure.
        iRewardedCallback = new IRewardedCallback() {
            @Override
            public void onShow() {
                loading.setVisible(false);
            }

            @Override
            public void rewarded(AdRewardUnit unit, final String type, final int amount) {
                loading.setVisible(false);
                showInterstitial = false;
                switch (unit) {
                    case BUCKET_SPACE_7:
                        logger.debug("Sequence 7");
                        MenuBucketScreen.this.game.getIDAOFactory().getRewardsDAO().update(Reward.BUCKET_SPACE_7);
                        break;
                    case BUCKET_SPACE_8:
                        logger.debug("Sequence 8");
                        MenuBucketScreen.this.game.getIDAOFactory().getRewardsDAO().update(Reward.BUCKET_SPACE_8);
                        break;
                    case BUCKET_SPACE_9:
                        logger.debug("Sequence 9");
                        MenuBucketScreen.this.game.getIDAOFactory().getRewardsDAO().update(Reward.BUCKET_SPACE_9);
                        break;
                    default:
                        break;
                }
                update();
            }

            @Override
            public void closed() {
                loading.setVisible(false);
            }

            @Override
            public void onAdFailedToLoad() {
                loading.setVisible(false);
            }

            @Override
            public void onAdDismissed() {

            }
        };
    }

    /**
     * Only Fish instances get a photo, taken from the animals atlas by the animal's name. Other
     * animal types are returned unchanged.
     */
    private Array<AquaticAnimal> loadFishFromDataBase() {
        Array<AquaticAnimal> fishArray = game.getIDAOFactory().getBucketDAO().list();
        TextureAtlas atlas = game.getAssetManager().get(AssetDescriptors.getTextureAtlas(AssetNames.ANIMALS));
        for (AquaticAnimal fish : fishArray) {
            if (fish instanceof Fish) {
                fish.choosePhoto(atlas.findRegion(fish.getName()));
            }
        }
        return fishArray;
    }

    private void updateProgressBarBucket() {
        // The gauge maximum is INITIAL_CAPACITY plus the extra capacity from rewards. For example,
        // if the extra is 2 and the bucket holds 5 animals, the bar shows 5 out of
        // INITIAL_CAPACITY + 2.
        int increment = Bucket.calculateExtraCapacity(game.getIDAOFactory().getRewardsDAO());
        uiProgressBarIndicator.setRange(0, increment + Bucket.INITIAL_CAPACITY);
        Array<AquaticAnimal> animals = game.getIDAOFactory().getBucketDAO().list();
        uiProgressBarIndicator.setValue(animals.size);
    }

    protected void createUi() {
        ui.clear();
        Array<AquaticAnimal> animalArray = loadFishFromDataBase();
        BucketAnimal bucketAnimal;

        // Slots are numbered from 1, so slot i shows animal i - 1. Slots past the last animal get
        // a card with a null animal, and animals beyond MAX_SLOT are not shown.
        for (int i = 1; i <= MAX_SLOT; i++) {
            if (i <= animalArray.size) {
                bucketAnimal = new BucketAnimal(animalArray.get(i - 1), i, this);
            } else {
                bucketAnimal = new BucketAnimal(null, i, this);
            }

            // slots beyond the sixth stay empty until the tutorial is finished
            if (i > Bucket.INITIAL_CAPACITY && !game.getTutorialManager().isFinished())
                ui.add().size(BucketAnimal.CARD_WIDTH, BucketAnimal.CARD_HEIGHT).center();
            else {
                // three slots per row
                if (i % 3 == 0) {
                    // A row ends after every third slot, giving rows of three. While the tutorial
                    // is unfinished, slots above INITIAL_CAPACITY get a blank cell of card size,
                    // so the grid keeps its layout.
                    ui.add(bucketAnimal).size(BucketAnimal.CARD_WIDTH, BucketAnimal.CARD_HEIGHT).center().row();
                } else {
                    ui.add(bucketAnimal).size(BucketAnimal.CARD_WIDTH, BucketAnimal.CARD_HEIGHT).center();
                }
            }
        }

        ui.pack();
    }

    public void update() {
        // The bar is updated before the grid is rebuilt, and both read the DAOs afresh.
        updateProgressBarBucket();
        createUi();
    }

    @Override
    public void show() {
        // super.show() builds a new stage around the same ui table. update() then refreshes it
        // with current data, and the interstitial flag is armed again so a Back press may show
        // one.
        super.show();
        update();
        showInterstitial = true;
    }

    @Override
    protected Table createUI() {
        return ui;
    }

    @Override
    protected Table addAdsDialog() {
        return null;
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
        return hudViewport;
    }

    @Override
    public Stage getStage() {
        return hudStage;
    }

    @Override
    public void doAction(OverlayWindowAction overlayWindowAction) {
        switch (overlayWindowAction) {
            case RETURN_TO_WATER:
                this.update();
                break;
            case REFRESH_BUCKET_BAR:
                updateProgressBarBucket();
                break;
            default:
                break;
        }
    }

    @Override
    public void doAction(OverlayWindowAction overlayWindowAction, Object o) {
        switch (overlayWindowAction) {
            case SHOW_LOADING:
                loading.setVisible(true);
                // o must be an AdRewardUnit, or the cast throws. The overlay is shown before the
                // request and is hidden again by iRewardedCallback.
                game.getAdsController().loadVideoRewarded((AdRewardUnit) o, iRewardedCallback, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public void hide(OverlayWindowAction overlayWindowAction) {

    }
}
