/*
 * Runs the garbage cycle of a level. Items are loaded from the garbage DAO as UNUSED, marked USED
 * and thrown in from beyond the left or right edge. They then drift and bounce inside the region
 * limits each frame until the swimming scuba diver reaches their height, which awards a point and
 * returns them to UNUSED. A wall-clock timer, saved through the game DAO, paces the throws after a
 * start delay, and restore replays that timer after the player was away. configure must run before
 * update, and update does nothing beyond animating the diver until setReady(true) is called.
 */
package br.com.brarara.fisherman.garbage;

import br.com.brarara.fisherman.anim.AnimatedImage;
import br.com.brarara.fisherman.anim.services.ScubaDiver;
import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.assets.AssetNames;
import br.com.brarara.fisherman.assets.AssetSound;
import br.com.brarara.fisherman.common.GameSound;
import br.com.brarara.fisherman.config.GameConfig;
import br.com.brarara.fisherman.entity.garbage.Garbage;
import br.com.brarara.fisherman.entity.garbage.GarbageState;
import br.com.brarara.fisherman.screen.CallbackScreen;
import br.com.brarara.fisherman.sensor.LayerSettings;
import br.com.brarara.fisherman.sensor.PolygonSensor;
import br.com.brarara.fisherman.util.RandomUtil;
import br.com.brarara.fisherman.util.StringFormatUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Logger;

import java.util.Calendar;

public class SpawnGarbage {

    /**
     * Alert level derived from how many items are in usedArray; each level carries a tint, with
     * NONE using the fully transparent CLEAR color.
     */
    public enum Alert {
        
        NONE(Color.CLEAR),
        YELLOW(Color.YELLOW),
        ORANGE(Color.ORANGE),
        RED(Color.RED);

        public Color color;
        
        Alert(Color color){
            this.color = color;
        }
        
        public boolean isYellow(){
            return this == YELLOW;
        }

        public boolean isOrange() {
            return this == ORANGE;
        }

        public boolean isRed(){
            return this == RED;
        }

        public boolean isNone(){
            return this == NONE;
        }

        /**
         * True for YELLOW, ORANGE and RED alike.
         */
        public boolean isAnyone(){
            return this != NONE;
        }
        
    }
    
    private static final Logger logger = new Logger(SpawnGarbage.class.getSimpleName(), Logger.DEBUG);
    
    /**
     * Movement speed in world units per second; move multiplies it by the frame delta, so a delta
     * of 0.05 moves an item 1.5 units on each axis.
     */
    private static final float SPEED = 30f;
    private static final int GARBAGE_MAX_TIME = 340;
    /**
     * Seconds of ready updates before the first throw; restart also uses it as the initial
     * wall-clock wait.
     */
    public static final int GARBAGE_START_TIME = 180;
    /**
     * Seconds between throws; restore multiplies it by 1000 when stepping through epoch
     * milliseconds.
     */
    private static final int GARBAGE_INTERVAL_TIME = 10;
    public static final int GARBAGE_POINT = 1;
    /**
     * Thresholds on usedArray.size used by manageLevelAlert: a size of 1 to 7 gives YELLOW, 8 to
     * 15 gives ORANGE, and 16 or more gives RED.
     */
    private static final int GARBAGE_ALERT_YELLOW_COUNT = 1;
    private static final int GARBAGE_ALERT_ORANGE_COUNT = 8;
    private static final int GARBAGE_ALERT_RED_COUNT = 16;


    /**
     * Caps usedArray.size for throwing and sets the initial capacity of both arrays.
     */
    private static final int TOTAL_GARBAGE = 16;


    /**
     * Index 0 holds the left (or bottom) limit and index 1 the right (or top) limit; configure or
     * updateRegionLimit sets them.
     */
    private final float[] regionLimitX = new float[2];
    private final float[] regionLimitY = new float[2];


    private final CallbackScreen callback;

    /**
     * Holds the items added since the last clearQueue, for callers to pick up. usedArray instead
     * keeps every item added since restart, collected ones included, so its size drives both the
     * alert and the throw cap.
     */
    private final Array<Garbage> queue;

    private final Array<Garbage> usedArray;

    private float elapsedTime;

    /**
     * Epoch milliseconds after which the next throw is allowed.
     */
    private long millisecondsToNextGarbage;

    private boolean ready;

    private ParticleEffect starEffect;

    /**
     * Where the last item was collected; it stays at zero until the first collection, which
     * isShowPoint relies on.
     */
    private final Vector2 pointPosition = new Vector2();

    private boolean waiting;

    private Alert alert = Alert.NONE;


    private ScubaDiver scubaDiver;


    /**
     * Reused by both nextTime overloads, which overwrite its time on each call.
     */
    private final Calendar calendar;


    public SpawnGarbage(CallbackScreen callback){
        this.callback = callback;

        queue = new Array<Garbage>(false, TOTAL_GARBAGE);
        usedArray = new Array<Garbage>(false, TOTAL_GARBAGE);

        calendar = Calendar.getInstance();

        TextureAtlas atlas = callback.getGame().getAssetManager().get(AssetDescriptors.getTextureAtlas(AssetNames.SERVICES));
        TextureAtlas.AtlasRegion region = atlas.findRegion("scuba_diver");

        scubaDiver = new ScubaDiver(region, 3, 5, 0.1f);

    }


    /**
     * Moves one item by SPEED times delta on both axes. The edge test uses the position after the
     * step, and when the step would cross a limit the direction flips before moving, so the item
     * turns back instead of crossing. Example: with a left limit of 0, x of 1 and delta of 0.05,
     * velX is -1.5; since 1 - 1.5 < 0, the item moves to 2.5 and heads right. An item placed
     * outside the region by definePosition is turned toward the region by the same checks.
     */
    private void move(Garbage garbage, float delta){

        float velX;
        float velY;

        if(garbage.getDirectionHorizontal().isLeft()){
            velX = delta * SPEED * -1f; //  -SPEED
            if(garbage.getX() + velX < regionLimitX[0]){
                garbage.reverseDirectionHorizontal();
                velX *= -1f;
            }
        }else{
            velX = delta * SPEED;
            if(garbage.getX() + velX + garbage.getWidth() > regionLimitX[1]){
                garbage.reverseDirectionHorizontal();
                velX *= -1f;
            }
        }

        if(garbage.getDirectionVertical().isTop()){
            velY = delta * SPEED;
            if(garbage.getY() + velY + garbage.getHeight() > regionLimitY[1]){
                garbage.reverseDirectionVertical();
                velY *= -1f;
            }
        }else{
            velY = delta * SPEED * -1f;
            if(garbage.getY() + velY < regionLimitY[0]){
                garbage.reverseDirectionVertical();
                velY *= -1f;
            }
        }

        garbage.moveBy(velX, velY);

    }

    /**
     * Loads one UNUSED item. Only if its state is UNUSED does it get the rocking action, switch to
     * USED and get saved; the item is returned either way and may be null.
     */
    private Garbage nextGarbage(){

        Garbage garbage = callback.getGame().getIDAOFactory().getGarbageDAO().load(GarbageState.UNUSED);

        if(garbage != null && garbage.getState().isUnused()){

            RepeatAction repeatAction = addRepeatAction();
            garbage.addAction(repeatAction);

            garbage.setState(GarbageState.USED);

            callback.getGame().getIDAOFactory().getGarbageDAO().update(garbage);

        }

        return garbage;
    }

    /**
     * Rocks the item forever, 15 degrees one way and back, over 1.5 seconds each.
     */
    private RepeatAction addRepeatAction(){
        return Actions.forever(
                Actions.sequence(
                        Actions.rotateBy(15f, 1.5f),
                        Actions.rotateBy(-15f, 1.5f)
                )
        );
    }

    /**
     * Places a restored item at a random spot inside the region, with x in [left, right) without
     * subtracting the width and y in [bottom, top - height), then randomly flips each direction.
     */
    private void reposition(Garbage garbage){

        float x = RandomUtil.rangeIntExclusiveMax((int)regionLimitX[0], (int)regionLimitX[1]);
        float y = RandomUtil.rangeIntExclusiveMax((int)regionLimitY[0], (int)(regionLimitY[1] - garbage.getHeight()));

        garbage.setPosition(x, y);

        if(RandomUtil.nextBoolean()){
            garbage.reverseDirectionHorizontal();
        }

        if(RandomUtil.nextBoolean()){
            garbage.reverseDirectionVertical();
        }

    }
    
    /**
     * Starts a thrown item off-screen, at x -250 on the left or 50 past the right limit, with y
     * kept 250 units from the bottom and top limits; for example, limits of 0 and 1000 give y in
     * [250, 750).
     */
    private void definePosition(Garbage garbage){

        if(RandomUtil.nextBoolean()){
            garbage.setPosition(-250f, RandomUtil.rangeIntExclusiveMax((int)regionLimitY[0] + 250, (int)regionLimitY[1] - 250));
        }else{
            garbage.setPosition(regionLimitX[1] + 50f, RandomUtil.rangeIntExclusiveMax((int)regionLimitY[0] + 250, (int)regionLimitY[1] - 250));
        }
        
    }

    /**
     * Restarts the star particle effect centered on the collected item and plays the star sound at
     * 0.4 volume.
     */
    private void showEffects(Garbage garbage){

        starEffect.reset();
        
        ParticleEmitter emitter = starEffect.getEmitters().first();
        emitter.setPosition(garbage.getX() + garbage.getWidth() * 0.5f, garbage.getY() + garbage.getHeight() * 0.5f);

        GameSound.star.play(0.4f);
        
    }
    
    /**
     * Adds GARBAGE_POINT to the game bean, saves the new total and lets the game unlock the next
     * level.
     */
    private void updatePoints(){
        callback.getGame().getGameBean().addPoints(SpawnGarbage.GARBAGE_POINT);

        callback.getGame().getIDAOFactory().getGameDAO().updatePoints(callback.getGame().getGameBean().getPoints());

        callback.getGame().unlockNextLevel();
    }

    /**
     * Adds whole seconds to an epoch time through the calendar; for example, 1000 ms plus 10 s
     * gives 11000 ms.
     */
    private long nextTime(long milliseconds, int seconds){

        calendar.setTimeInMillis(milliseconds);
        calendar.add(Calendar.SECOND, seconds);
        return calendar.getTimeInMillis();

    }

    private long nextTime(int seconds){
       return nextTime(System.currentTimeMillis(), seconds);
    }

    /**
     * Recomputes the alert from usedArray.size on each call and pushes it to the game; for
     * example, a size of 8 gives ORANGE and a size of 7 gives YELLOW.
     */
    private void manageLevelAlert(){
        
        if(usedArray.size >= GARBAGE_ALERT_RED_COUNT){
            alert = Alert.RED;
        }else if(usedArray.size >= GARBAGE_ALERT_ORANGE_COUNT){
            alert = Alert.ORANGE;
        }else if(usedArray.size >= GARBAGE_ALERT_YELLOW_COUNT){
            alert = Alert.YELLOW;
        }else{
            alert = Alert.NONE;
        }
        
        callback.getGame().setAlert(alert);
        
    }


    /**
     * Records an item in both arrays and flags that the queue has new entries until clearQueue is
     * called.
     */
    private void addQueue(Garbage garbage){
        usedArray.add(garbage);
        queue.add(garbage);

        waiting = true;
    }

    /**
     * A throw needs all three conditions: fewer than TOTAL_GARBAGE items in usedArray, the start
     * delay reached in elapsedTime, and the wall-clock timer passed.
     */
    private boolean isThrow(){
        return usedArray.size < TOTAL_GARBAGE && elapsedTime >= GARBAGE_START_TIME && millisecondsToNextGarbage < System.currentTimeMillis();
    }

    /**
     * Brings an UNUSED item back during restore: it is marked USED, placed inside the region
     * rather than off-screen, queued and saved. Unlike nextGarbage, this adds no rocking action.
     */
    private void reuseGarbage(Garbage garbage){
        garbage.setState(GarbageState.USED);
        reposition(garbage);
        addQueue(garbage);
        callback.getGame().getIDAOFactory().getGarbageDAO().update(garbage);
        logger.debug("Garbage " + garbage.getName());
    }

    /**
     * Puts the diver just off the left edge at the bottom limit and gives it a sensor of its own
     * size with a centered origin.
     */
    private void configureScubaDiver(){

        scubaDiver.startPosition(scubaDiver.getWidth() * -1f, regionLimitY[0]);
        scubaDiver.setRegionLimits(0f, regionLimitX[1], regionLimitY[0], GameConfig.LEVEL_WATER);
        PolygonSensor bounds = new PolygonSensor.Builder(LayerSettings.FOUR)
                .setName("scubaDiver")
                .setSize(scubaDiver.getWidth(), scubaDiver.getHeight())
                .setPosition(scubaDiver.getX(), scubaDiver.getY())
                .build();
        bounds.setOrigin(bounds.getWidth() * 0.5f, bounds.getHeight() * 0.5f);
        scubaDiver.setBounds(bounds);

    }

    /**
     * Restaura o timer da entrada do lixo. Verifica o tempo decorrido desde que o jogador saiu da fase, se
     * foi mais tempo que o necessário da entrada de um novo lixo, então todo o lixo entra, se não um novo
     * lixo entra
     */
    public void restore(){

        // When this stored value is zero, the method returns after resetting the timer and before
        // queuing anything.
        long time = callback.getGame().getGameBean().getTimerFromGarbage();

        // The timer is reset to now and saved before any branch, so the early returns allow a
        // throw at once, subject to isThrow's other checks.
        millisecondsToNextGarbage = System.currentTimeMillis();
        callback.getGame().getIDAOFactory().getGameDAO().saveTimerFromGarbage(millisecondsToNextGarbage);

        Array<Garbage> garbageList = callback.getGame().getIDAOFactory().getGarbageDAO().loadAll(GarbageState.USED);
        if(time == 0){
            return;
        }

        // Items that were still USED come back at random spots inside the region.
        if(garbageList != null){
            for(Garbage garbage : garbageList){
                reposition(garbage);
                addQueue(garbage);
                logger.debug("garbe " + garbage.getName());
            }
        }

        garbageList = callback.getGame().getIDAOFactory().getGarbageDAO().loadAll(GarbageState.UNUSED);
        if(garbageList == null){
            return;
        }

        // The time by which every UNUSED item would have been thrown, one per interval; for
        // example, a stored time T with 3 items gives T + 30 s.
        long nextTime = nextTime(time, GARBAGE_INTERVAL_TIME * garbageList.size);

       // If not all intervals have elapsed, the loop steps back one interval per item and throws
       // only the first item whose slot has passed, keeping that slot's next time. Example: with T
       // + 30 s and now at T + 15 s, T + 20 s has not passed but T + 10 s has, so one item returns
       // and the next throw is at T + 20 s.
       if(nextTime > System.currentTimeMillis()){

           for(Garbage garbage : garbageList){
               nextTime = nextTime - (GARBAGE_INTERVAL_TIME * 1000);
               if(nextTime < System.currentTimeMillis()){
                   nextTime = nextTime + (GARBAGE_INTERVAL_TIME * 1000);
                   reuseGarbage(garbage);
                   break;
               }
           }

           millisecondsToNextGarbage = nextTime;

       }else{

           // All intervals have elapsed, so every UNUSED item returns and the start delay counts
           // as done.
           for(Garbage garbage : garbageList){
               reuseGarbage(garbage);
           }

           elapsedTime = GARBAGE_START_TIME;
           millisecondsToNextGarbage = System.currentTimeMillis();
       }

        callback.getGame().getIDAOFactory().getGameDAO().saveTimerFromGarbage(millisecondsToNextGarbage);
    }

    public void updateRegionLimit(float left, float right, float bottom, float top){
        regionLimitX[0] = left;
        regionLimitX[1] = right;

        regionLimitY[0] = bottom;
        regionLimitY[1] = top;

        scubaDiver.setRegionLimits(0f, right, bottom, GameConfig.LEVEL_WATER);
    }




    /**
     * The diver animates even before ready. After that, elapsedTime grows until it reaches
     * GARBAGE_START_TIME, each USED item moves and is checked for collection, and then the alert
     * is refreshed and a throw is attempted.
     */
    public void update(float delta){

        scubaDiver.update(delta);

        if(!ready){
            return;
        }

        if(elapsedTime < GARBAGE_START_TIME){
            elapsedTime += delta;
        }

        boolean isSwimming = scubaDiver.getState().isComeSwimming() || scubaDiver.getState().isGoSwimming();

        for(Garbage garbage : usedArray){

            // Collected items stay in usedArray as UNUSED, so they are skipped here.
            if(!garbage.getState().isUsed()){
                continue;
            }

            move(garbage, delta);

            // Collection compares heights only: while the diver swims in or out, any item whose
            // bottom is at or below the diver's top edge is collected, whatever its x.
            if(isSwimming && scubaDiver.getY() + scubaDiver.getHeight() >= garbage.getY()){

                showEffects(garbage);

                updatePoints();

                garbage.setState(GarbageState.UNUSED);
                garbage.remove();
                callback.getGame().getIDAOFactory().getGarbageDAO().update(garbage);

                // Saves the collection time as the persisted timer, which restore later reads as
                // its starting point.
                callback.getGame().getIDAOFactory().getGameDAO().saveTimerFromGarbage(System.currentTimeMillis());
                pointPosition.set(garbage.getX(), garbage.getY());
            }

        }

        starEffect.update(delta);

        manageLevelAlert();

        /*
         Aguarda certo tempo até o lixo aparecer
         */
        throwGarbage();


    }

    /**
     * Called on every ready frame from update; on success the next throw is set 10 s from now and
     * the timer is saved.
     */
    public void throwGarbage() {

        if(!isThrow()){
            return;
        }

        Garbage garbage = nextGarbage();
        if(garbage == null){
            return;
        }

        definePosition(garbage);

        // Logs the previous timer value, before it is replaced.
        logger.debug("Garbage " + garbage.getName() + " trow in " + StringFormatUtils.formatHours(millisecondsToNextGarbage));
        millisecondsToNextGarbage = nextTime(GARBAGE_INTERVAL_TIME);

        callback.getGame().getIDAOFactory().getGameDAO().saveTimerFromGarbage(millisecondsToNextGarbage);
        addQueue(garbage);
    }

    /**
     * Starts a new cycle: the first throw waits GARBAGE_START_TIME seconds both in elapsedTime and
     * on the wall clock, and every stored item is reset to UNUSED.
     */
    public void restart(){
        elapsedTime = 0f;
        millisecondsToNextGarbage = nextTime(GARBAGE_START_TIME);
        usedArray.clear();
        queue.clear();
        waiting = false;
        alert = Alert.NONE;

        callback.getGame().getIDAOFactory().getGarbageDAO().updateAll(GarbageState.UNUSED);
        callback.getGame().getIDAOFactory().getGameDAO().saveTimerFromGarbage(millisecondsToNextGarbage);
    }

    public Alert getAlert() {
        return alert;
    }

    public Array<Garbage> getUsedArray() {
        return usedArray;
    }

    public ParticleEffect getStarEffect() {
        return starEffect;
    }

    /**
     * Builds a fresh set of 20 shine animations at random spots within 1080 by 1152. Each starts
     * hidden, is shown after a random delay and is removed one second later; the caller must add
     * them to a stage for these actions to run.
     */
    public Array<AnimatedImage> getCleanEffect(){

        Array<AnimatedImage> images = new Array<AnimatedImage>();

        TextureAtlas textureAtlas = callback.getGame().getAssetManager().get(AssetDescriptors.getTextureAtlas(AssetNames.ADS));
        TextureAtlas.AtlasRegion region = textureAtlas.findRegion("shine");

        for(int i = 0; i < 20; i++){

            AnimatedImage image = new AnimatedImage(region, 3, 3, 0.1f);
            image.setScale(0.6f);
            image.setPosition(RandomUtil.rangeIntExclusiveMax(0,  1080), RandomUtil.rangeIntExclusiveMax(0, 1152));
            image.setVisible(false);

            image.addAction(Actions.sequence(
                    Actions.delay(RandomUtil.randFloatInclude(3), Actions.show()),
                    Actions.delay(1f, Actions.removeActor())
            ));
            images.add(image);

        }

        return images;
    }

    /**
     * Sets the region as updateRegionLimit does, starts the star effect at 540, 960, loads both
     * sounds and places the diver; update needs the star effect set here.
     */
    public void configure(float left, float right, float bottom, float top){
        regionLimitX[0] = left;
        regionLimitX[1] = right;

        regionLimitY[0] = bottom;
        regionLimitY[1] = top;

        starEffect = callback.getGame().getAssetManager().get(AssetDescriptors.GARBAGE_STAR_PARTICLE_EFFECT);
        ParticleEmitter emitter = starEffect.getEmitters().first();
        emitter.setPosition(540f, 960f);

        starEffect.start();

        GameSound.getInstance().load(AssetSound.STAR_SOUND);
        GameSound.getInstance().load(AssetSound.SHINE_SOUND);

        configureScubaDiver();
    }

    public boolean isWaiting() {
        return waiting;
    }

    public Array<Garbage> getQueue() {
        return queue;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Empties only the queue; usedArray keeps its items.
     */
    public void clearQueue() {
        queue.clear();
        waiting = false;
    }

    /**
     * False until the first collection, since both coordinates start at zero; a collection exactly
     * at x 0 or y 0 also reads as no point.
     */
    public boolean isShowPoint() {
        return pointPosition.x != 0 && pointPosition.y != 0;
    }

    public Vector2 getPointPosition() {
        return pointPosition;
    }

    public ScubaDiver getScubaDiver() {
        return scubaDiver;
    }
}
