/*
 * Keeps the player's persistent settings and progress in one process-wide instance backed by a
 * libGDX Preferences store. The constructor reads every value once, with a default for each, and
 * the getters return the cached fields. Each mutator updates its field and then writes and flushes
 * the store, so the change survives a restart. Because the store is opened in a field initializer,
 * the class must not be touched before the libGDX application exists.
 */
package br.com.brarara.fisherman.common;

import br.com.brarara.fisherman.FishermanGame;
import br.com.brarara.fisherman.config.DifficultyLevel;
import br.com.brarara.fisherman.screen.tutorial.Step;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameManager {

    /**
     * Created eagerly when the class is first loaded, which runs the constructor and reads the
     * preferences at that moment.
     */
    public static final GameManager INSTANCE = new GameManager();
    private static final String HIGH_SCORE_KEY = "highScore";
    private static final String SOUND_KEY = "sound";
    private static final String TUTORIAL_KEY = "tutorial";
    private static final String TUTORIAL_CURRENT_STEP = "tutorial_current_step";
    private static final String TUTORIAL_PREVIOUS_STEP = "tutorial_previous_step";
    private static final String SIGN_IN_PLAY_GAMES_KEY = "sigIn_play_games";
    private static final String DIFFICULTY_KEY = "difficulty";
    private static final String SCUBA_DIVER_KEY = "scuba_diver";

    /**
     * Named after the game class's simple name, so every value here shares one preferences store.
     */
    private final Preferences PREFS = Gdx.app.getPreferences(FishermanGame.class.getSimpleName());

    private boolean signInPlayGames, showTutorial;

    private int highScore;

    private String tutorialCurrentStep, tutorialPreviousStep;

    private boolean sound;

    private DifficultyLevel difficultyLevel;

    private boolean showScubaDiver;

    private boolean owner;

    private GameManager() {
        this.signInPlayGames = PREFS.getBoolean(SIGN_IN_PLAY_GAMES_KEY, true);
        this.highScore = PREFS.getInteger(HIGH_SCORE_KEY, 0);
        this.sound = PREFS.getBoolean(SOUND_KEY, true);
        // Difficulty is stored as an enum constant name and parsed back with valueOf; a missing
        // key falls back to MEDIUM, and a stored string that is not a constant name throws
        // IllegalArgumentException here.
        this.difficultyLevel = DifficultyLevel.valueOf(PREFS.getString(DIFFICULTY_KEY, DifficultyLevel.MEDIUM.name()));
        this.showTutorial = PREFS.getBoolean(TUTORIAL_KEY, true);
        // Tutorial steps are kept as Step names, and both current and previous default to ONE on a
        // fresh install.
        this.tutorialCurrentStep = PREFS.getString(TUTORIAL_CURRENT_STEP, Step.ONE.name());
        this.tutorialPreviousStep = PREFS.getString(TUTORIAL_PREVIOUS_STEP, Step.ONE.name());
        this.showScubaDiver = PREFS.getBoolean(SCUBA_DIVER_KEY, true);
    }

    public void updateHighScore(final int newHighScore) {
        // Only strictly lower scores are ignored, so an equal score is written again; with 120
        // stored, 100 changes nothing while 150 replaces it and is flushed.
        if (newHighScore < highScore) {
            return;
        }
        highScore = newHighScore;
        PREFS.putInteger(HIGH_SCORE_KEY, newHighScore);
        PREFS.flush();
    }

    public String getHighScoreString() {
        return String.valueOf(highScore);
    }


    public DifficultyLevel getDifficultyLevel() {
        return difficultyLevel;
    }

    public void updateDifficulty(final DifficultyLevel newDifficulty) {
        // An unchanged difficulty skips the write and the flush.
        if (this.difficultyLevel == newDifficulty) {
            return;
        }

        this.difficultyLevel = newDifficulty;
        PREFS.putString(DIFFICULTY_KEY, newDifficulty.name());
        PREFS.flush();
    }

    /**
     * Toggles rather than sets: each call flips the flag, persists it and returns the new value,
     * so two calls restore the original state.
     */
    public boolean enableSounds() {
        sound = !sound;
        PREFS.putBoolean(SOUND_KEY, sound);
        PREFS.flush();
        return this.sound;
    }

    public boolean isSounds() {
        return this.sound;
    }

    public boolean showTutorial() {
        return showTutorial;
    }

    public void tutorialFinished() {
        showTutorial = false;
        PREFS.putBoolean(TUTORIAL_KEY, showTutorial);
        PREFS.flush();
    }

    public String getTutorialCurrentStep() {
        return tutorialCurrentStep;
    }

    /**
     * Only the name is kept, so getTutorialCurrentStep returns this string rather than the Step.
     */
    public void setTutorialCurrentStep(final Step step) {
        tutorialCurrentStep = step.name();
        PREFS.putString(TUTORIAL_CURRENT_STEP, step.name());
        PREFS.flush();
    }

    public String getTutorialPreviousStep() {
        return tutorialPreviousStep;
    }

    public void setTutorialPreviousStep(final Step step) {
        tutorialPreviousStep = step.name();
        PREFS.putString(TUTORIAL_PREVIOUS_STEP, step.name());
        PREFS.flush();
    }

    public void setSignInPlayGames(boolean signInPlayGames) {
        this.signInPlayGames = signInPlayGames;
        PREFS.putBoolean(SIGN_IN_PLAY_GAMES_KEY, signInPlayGames);
        PREFS.flush();
    }

    public boolean isSignInPlayGames() {
        return signInPlayGames;
    }

    public boolean showScubaDiver() {
        return showScubaDiver;
    }

    /**
     * One-way: nothing in this class sets the flag back to true.
     */
    public void hideScubaDiver() {
        showScubaDiver = false;
        PREFS.putBoolean(SCUBA_DIVER_KEY, showScubaDiver);
        PREFS.flush();
    }
}
