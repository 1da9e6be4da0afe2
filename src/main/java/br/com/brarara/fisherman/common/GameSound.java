/*
 * Loads sound effects through a shared libGDX AssetManager and publishes each one in its own
 * static field for other code to play. The singleton must receive the manager through
 * setAssetManager before load is called. load then picks the field for the given AssetSound
 * constant and fills it with a Sound loaded synchronously. A field stays null until its constant
 * has been passed to load.
 */
package br.com.brarara.fisherman.common;

import br.com.brarara.fisherman.assets.AssetSound;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

public class GameSound {

    private static final GameSound INSTANCE = new GameSound();

    /**
     * Supplied from outside through setAssetManager; while it is null, load fails with a
     * NullPointerException.
     */
    private AssetManager assetManager;

    /* Sounds */
    public static Sound clickButton;
    /**
     * These are static, so every caller reads the same Sound, and they are assigned only inside
     * load.
     */
    public static Sound clickButtonDisable;
    public static Sound pullHook;
    public static Sound fishermanHMM;
    public static Sound fishermanFishCaught;
    public static Sound dialogUnlock;
    public static Sound unlockLevel;
    public static Sound happy;
    public static Sound coin;
    public static Sound fishing;
    public static Sound piranha;
    public static Sound electric;
    public static Sound sawFish;
    public static Sound turtle;
    public static Sound listenFish;
    public static Sound hooked;
    public static Sound stretchedLine;
    public static Sound castHook;
    public static Sound star;
    public static Sound shine;

    private GameSound() {
    }

    public static GameSound getInstance() {
        return INSTANCE;
    }

    public void setAssetManager(final AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    /**
     * Each case assigns exactly one field from that constant's own descriptor; a constant without
     * a case reaches default and throws IllegalArgumentException, so a new AssetSound needs both a
     * field and a case here.
     */
    public void load(final AssetSound assetSound) {
        switch (assetSound) {
            case CLICK_BUTTON_SOUND:
                clickButton = load(assetSound.descriptor);
                break;
            case CLICK_BUTTON_DISABLED_SOUND:
                clickButtonDisable = load(assetSound.descriptor);
                break;
            case PULL_HOOK_SOUND:
                pullHook = load(assetSound.descriptor);
                break;
            case FISHERMAN_HMM_SOUND:
                fishermanHMM = load(assetSound.descriptor);
                break;
            case FISHERMAN_FISH_CAUGHT_SOUND:
                fishermanFishCaught = load(assetSound.descriptor);
                break;
            case DIALOG_UNLOCK_SOUND:
                dialogUnlock = load(assetSound.descriptor);
                break;
            case UNLOCKED_LEVEL_SOUND:
                unlockLevel = load(assetSound.descriptor);
                break;
            case HAPPY_SOUND:
                happy = load(assetSound.descriptor);
                break;
            case COIN_SOUND:
                coin = load(assetSound.descriptor);
                break;
            case FISHING_SOUND:
                fishing = load(assetSound.descriptor);
                break;
            case PIRANHA_SOUND:
                piranha = load(assetSound.descriptor);
                break;
            case ELECTRIC_SOUND:
                electric = load(assetSound.descriptor);
                break;
            case SAW_FISH_SOUND:
                sawFish = load(assetSound.descriptor);
                break;
            case TURTLE_SOUND:
                turtle = load(assetSound.descriptor);
                break;
            case LISTEN_FISH_SOUND:
                listenFish = load(assetSound.descriptor);
                break;
            case HOOKED_SOUND:
                hooked = load(assetSound.descriptor);
                break;
            case STRETCHED_LINE_SOUND:
                stretchedLine = load(assetSound.descriptor);
                break;
            case CAST_HOOK_SOUND:
                castHook = load(assetSound.descriptor);
                break;
            case STAR_SOUND:
                star = load(assetSound.descriptor);
                break;
            case SHINE_SOUND:
                shine = load(assetSound.descriptor);
                break;
            default:
                throw new IllegalArgumentException("Option from AssetSound not defined: " + assetSound.name());
        }
    }

    /**
     * Queues the descriptor, blocks until that single asset has finished loading, and then returns
     * the loaded instance, so the caller always gets a ready Sound; the calling thread stalls for
     * the length of the load.
     */
    private Sound load(AssetDescriptor<Sound> soundDescriptor) {
        assetManager.load(soundDescriptor);
        assetManager.finishLoadingAsset(soundDescriptor);
        return assetManager.get(soundDescriptor);
    }
}
