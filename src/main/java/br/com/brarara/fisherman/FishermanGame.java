/*
 * libGDX game root that owns the shared sprite and shape renderers, the asset manager, the looping
 * music, the saved progress (GameBean and LevelBean), the tutorial state and the ad flags. Screen
 * flow is delegated to GameScreenManager, which render() advances every frame. create() must run
 * its steps in order: start the no-ads check, set up assets and renderers, load the saved state,
 * restore the tutorial and only then build the screen manager. unlockNextLevel and
 * unlockNextAnimals write progress through the DAO factory and reload the beans it caches.
 */
package br.com.brarara.fisherman;

import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.anim.fish.Fish;
import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.assets.AssetNames;
import br.com.brarara.fisherman.common.GameManager;
import br.com.brarara.fisherman.common.GameSound;
import br.com.brarara.fisherman.dao.IDAOFactory;
import br.com.brarara.fisherman.entity.Achievements;
import br.com.brarara.fisherman.entity.GameBean;
import br.com.brarara.fisherman.entity.Level;
import br.com.brarara.fisherman.entity.LevelBean;
import br.com.brarara.fisherman.entity.Status;
import br.com.brarara.fisherman.entity.UnlockItemEnum;
import br.com.brarara.fisherman.entity.UpgradeBarItem;
import br.com.brarara.fisherman.entity.tools.Line;
import br.com.brarara.fisherman.entity.tools.upgrades.RodUpgrade;
import br.com.brarara.fisherman.garbage.SpawnGarbage;
import br.com.brarara.fisherman.interfaces.IAndroidLauncher;
import br.com.brarara.fisherman.interfaces.IDialogCallback;
import br.com.brarara.fisherman.interfaces.IFirebase;
import br.com.brarara.fisherman.interfaces.IGooglePlayBilling;
import br.com.brarara.fisherman.interfaces.ads.AdInterstitialUnit;
import br.com.brarara.fisherman.interfaces.ads.IAdsController;
import br.com.brarara.fisherman.interfaces.base.SocialMedia;
import br.com.brarara.fisherman.screen.GameScreenManager;
import br.com.brarara.fisherman.screen.game.GameScreen;
import br.com.brarara.fisherman.screen.tutorial.Step;
import br.com.brarara.fisherman.screen.tutorial.TutorialManager;
import br.com.brarara.fisherman.service.IServiceAssistant;
import br.com.brarara.fisherman.thread.IUIThreadAssistant;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Logger;

import java.util.Set;

public class FishermanGame extends Game {

	private LevelBean levelBean;
	private GameBean gameBean;
	private AssetManager assetManager;
	private static final Logger logger = new Logger(FishermanGame.class.getName(), Logger.DEBUG);
	private SpriteBatch spriteBatch;
	private Music music;
	/**
	 * Holds the music volume saved by lowerVolumeMusic so that restoreVolumeMusic can put it back.
	 */
	private float oldVolume;
	private ShapeRenderer shapeRenderer;
	public SocialMedia socialMedia;
	private final IAdsController adsController;
	private final IDAOFactory idaoFactory;
	private IGooglePlayBilling playBilling;
	/**
	 * Stays true until the first GameScreen is set, so the splash interstitial is shown at most
	 * once per game instance.
	 */
	private boolean adSplash = true;
	/**
	 * Set by loadPhoto and cleared only through setNewFish.
	 */
	private boolean newFish;
	private boolean newClient;
	private boolean showRewarded = true;
	private boolean showInterstitial;
	private int discardedAd = 0;
	private int interstitialCount = 0;
	private final IServiceAssistant iServiceAssistant;
	private final IUIThreadAssistant iuiThreadAssistant;
	private final IFirebase firebase;
	private GameScreenManager managerScreen;
	private TutorialManager tutorialManager;
	private TextureRegionDrawable clientPhoto;
	private TextureRegionDrawable fishPhoto;
	private Set<UnlockItemEnum> unlockSet;
	private Set<Achievements> achievementSet;
	private SpawnGarbage.Alert alert = SpawnGarbage.Alert.NONE;



	/**
	 * Takes every helper from the launcher except billing, which arrives later through
	 * setGooglePlayBilling.
	 */
	public FishermanGame(IAndroidLauncher androidLauncher){
       this.idaoFactory = androidLauncher.getDaoFactory();
       this.iServiceAssistant= androidLauncher.getServiceAssistant();
       this.iuiThreadAssistant = androidLauncher.getUiThreadAssistant();
       this.adsController = androidLauncher.getAdmobHelper();
       this.socialMedia = androidLauncher.getSocialMediaHelper();
       this.firebase = androidLauncher.getFirebase();

    }


	/**
	 * The saved state is loaded before the tutorial check, and the screen manager is built last
	 * because render() calls it on every frame.
	 */
	@Override
	public void create() {
		initAds();
		Gdx.app.setLogLevel(Application.LOG_NONE);
		assetManager = new AssetManager();
		assetManager.getLogger().setLevel(Logger.NONE);
		GameSound.getInstance().setAssetManager(assetManager);
		spriteBatch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();
		music = Gdx.audio.newMusic(Gdx.files.internal("sounds/music.ogg"));
		music.setVolume(0.18f);
		music.setLooping(true);
		music.play();
		loadSavedState();
		tutorialManager = new TutorialManager(Step.ONE);
		// If the first rod upgrade on the line (tool 1) was bought, the tutorial counts as done, whatever
		// step was saved.
		if(getIDAOFactory().getToolDAO().isUpgradePurchased(Line.number, RodUpgrade.UP1.number)){
			tutorialManager.finish();
		}else {
			// Step.valueOf throws if a saved step name matches no Step constant.
			if(tutorialManager.inProgress()){
				String previousStep = GameManager.INSTANCE.getTutorialPreviousStep();
				String currentStep = GameManager.INSTANCE.getTutorialCurrentStep();
				Step pStep = Step.valueOf(previousStep);
				Step cStep = Step.valueOf(currentStep);
				// When the saved steps are ONE then TWO, the current step is set back to ONE, so
				// the tutorial resumes at step one.
				if(pStep.isOne() && cStep.isTwo()){
					cStep = pStep;
				}
				tutorialManager.restore(pStep, cStep);
			}

		}

		managerScreen = new GameScreenManager(this);

	}

	public void initAds(){
		checkNoAds();
    }



	@Override
	public void pause() {
		super.pause();
		music.pause();
	}

	@Override
	public void resume() {
		super.resume();
		music.play();
	}

	@Override
	public void render() {
		super.render();
		managerScreen.update(Gdx.graphics.getDeltaTime());
	}


	@Override
	public void dispose() {

		assetManager.dispose();
		spriteBatch.dispose();
		shapeRenderer.dispose();
		music.dispose();
		managerScreen.dispose();
	}



	/**
	 * Polls billing on a background thread every 4 seconds until the purchase query has finished,
	 * then tells the ad controller whether no-ads is owned. Interruptions are printed and polling
	 * continues. The render thread is not blocked while this waits.
	 */
	private void checkNoAds(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (true){
					if(playBilling.isFinishedQueryPurchases()){
						break;
					}
					else{
						try {
							Thread.sleep(4000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				adsController.noAds(playBilling.isNoAds());
			}
		}).start();
	}

	/**
	 * Loads the animals allowed at the current level. When the list is not null, it flags a new
	 * fish and takes the first entry, which must be a Fish. Its photo is the region in the ANIMALS
	 * atlas named after the fish.
	 */
	private void loadPhoto(){
		Array<AquaticAnimal> list = idaoFactory.getAnimalsDAO().listLimitedByLevel(levelBean.getNumber());
		if(list != null){
			newFish = true;
			Fish fish = (Fish) list.get(0);
			fish.choosePhoto(assetManager.get(AssetDescriptors.getTextureAtlas(AssetNames.ANIMALS)).findRegion(fish.getName()));
			fishPhoto = fish.getPhoto();
		}

	}

	public AssetManager getAssetManager(){
		return assetManager;
	}

	public SpriteBatch getSpriteBatch(){
		return spriteBatch;
	}

	public IAdsController getAdsController(){
		return adsController;
	}

	public IServiceAssistant getIServiceAssistant() {
		return iServiceAssistant;
	}
	public IUIThreadAssistant getIUIThreadAssistant(){
		return iuiThreadAssistant;
	}

	public IDAOFactory getIDAOFactory() {
		return idaoFactory;
	}

	public IGooglePlayBilling getGooglePlayBilling() {
		return playBilling;
	}

	public void setGooglePlayBilling(IGooglePlayBilling playBilling) {
		this.playBilling = playBilling;
	}

	public IFirebase getFirebase() {
		return firebase;
	}


	public void playSound(AssetDescriptor<Sound> descriptor){
		playSound(descriptor, 1.0f);
	}

	/**
	 * Plays only when sounds are enabled. The descriptor must already be loaded, since
	 * AssetManager.get fails for assets that are not loaded.
	 */
	public void playSound(AssetDescriptor<Sound> descriptor, float volume){
		if(GameManager.INSTANCE.isSounds()){
			Sound sound = assetManager.get(descriptor);
			sound.play(volume);
		}
	}

	/**
	 * Example: with 1200 points on a level whose maximum score is 1000, newPoints is 200 and the
	 * level is stored as COMPLETED. If it is not the last level and the update changed rows, the
	 * next level is unlocked and loaded, the game's level id is updated, and the 200 leftover
	 * points replace the stored points. Clients for the new level are unlocked (newClient is true
	 * if any were), tools are unlocked, and gameBean is reloaded. With 900 points, updateStatus
	 * stays 0 and the method returns false without writing anything.
	 */
	public boolean unlockNextLevel()
	{
		int newPoints = gameBean.getPoints() - levelBean.getMaximumScore();
		int updateStatus = 0;
		if(newPoints >= 0){
			levelBean.setStatus(Status.COMPLETED.id);
			updateStatus = idaoFactory.getLevelDAO().updateStatus(levelBean.getNumber(), Status.COMPLETED);
		}

		if (!levelBean.isLast() && updateStatus > 0) {

			Level level = Level.next(levelBean.getNumber());

			idaoFactory.getLevelDAO().updateStatus(level.number, Status.UNLOCK);
			levelBean = idaoFactory.getLevelDAO().load(level.number);

			logger.debug("Next Level loaded = " + levelBean.getNumber());
			idaoFactory.getGameDAO().updateLevel(levelBean.getId());
			idaoFactory.getGameDAO().updatePoints(newPoints);
			int unlockedClients = idaoFactory.getClientDAO().updateStatus(levelBean.getNumber(), Status.UNLOCK);
			newClient = unlockedClients > 0;

			idaoFactory.getToolDAO().updateStatus(levelBean.getNumber(), Status.UNLOCK);
            gameBean = idaoFactory.getGameDAO().load();
			return true;
		}
		return false;
	}
	public GameBean getGameBean(){
		return gameBean;
	}
	public LevelBean getLevelBean(){
		return levelBean;
	}

	/**
	 * The game row is loaded first because the level id comes from it.
	 */
	public void loadSavedState() {
		gameBean = idaoFactory.getGameDAO().load();
		levelBean = idaoFactory.getLevelDAO().load(gameBean.getLevelId());
	}

	/**
	 * The first switch to a GameScreen clears adSplash before requesting the splash interstitial,
	 * so later switches skip it.
	 */
	@Override
	public void setScreen(Screen screen) {
		if(screen instanceof GameScreen && adSplash){
			adSplash = false;
			logger.debug("Show splash!!!");
			if(adsController != null){
				adsController.showInterstitial(AdInterstitialUnit.SPLASH, null);
			}
		}
		super.setScreen(screen);
	}


	public ShapeRenderer getShapeRenderer() {
		return shapeRenderer;
	}

	/**
	 * Routes an enum screen choice to the screen manager rather than to libGDX directly.
	 */
	public void setScreen(GameScreenManager.EnumScreen screen) {
		managerScreen.setScreen(screen);
	}

	/**
	 * Calling this twice without a restore in between overwrites oldVolume with 0.03, so the
	 * original volume would be lost.
	 */
	public void lowerVolumeMusic(){
		oldVolume = music.getVolume();
		music.setVolume(0.03f);
	}

	public void restoreVolumeMusic(){
		music.setVolume(oldVolume);
	}

	public TutorialManager getTutorialManager() {
		return tutorialManager;
	}

	/**
	 * Example: at level 3, purchased upgrades with minimum levels 1 and 5 yield only the level 1
	 * unlock. loadPhoto runs once for each matching item, so fishPhoto ends up as the result of
	 * the last call.
	 */
	public void unlockNextAnimals(){
		Array<UpgradeBarItem> list = idaoFactory.getToolDAO().loadUpgrades(Line.number);
		for(UpgradeBarItem item : list){
			logger.debug("UpgradeBarItem number = " + item.getNumber() + " UpgradeBarItem mini level=  " + item.getMinLevel() + " status = " +  item.getStatus());
			if(item.getStatus().isPurchased() && item.getMinLevel() <= levelBean.getNumber()){
				logger.debug("unlocking animals for level = " + item.getMinLevel() + " ....");
				idaoFactory.getAnimalsDAO().unlockFreeAnimals(item.getMinLevel());
				loadPhoto();
				new Line().getBarItems().addAll(list);
			}
		}
	}

	public boolean isNewFish() {
		return newFish;
	}

	public void setNewFish(boolean newFish) {
		this.newFish = newFish;
	}

	public boolean isNewClient() {
		return newClient;
	}

	public void setNewClient(boolean newClient) {
		this.newClient = newClient;
	}

	public TextureRegionDrawable getFishPhoto() {
		return fishPhoto;
	}

	/**
	 * Returns a callback that lowers the music while an unlock dialog loads and restores it when
	 * the dialog hides.
	 */
	public IDialogCallback getUnlockDialogCallback(){
		return new IDialogCallback() {
			@Override
			public void onLoad() {
				lowerVolumeMusic();
			}

			@Override
			public void confirm() {

			}

			@Override
			public void hide() {
				restoreVolumeMusic();
			}
		};

	}

	public SpawnGarbage.Alert getAlert() {
		return alert;
	}

	public void setAlert(SpawnGarbage.Alert alert) {
		this.alert = alert;
	}



}
