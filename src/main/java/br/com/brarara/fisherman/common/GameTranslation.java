/*
 * Gives static access to one shared I18NBundle; setI18NBundle must run before getString, which
 * lower-cases the key before lookup, so LINE and line read the same entry.
 */
package br.com.brarara.fisherman.common;

import com.badlogic.gdx.utils.I18NBundle;

public class GameTranslation {

    /**
     * Static, so the bundle set most recently is the one every caller reads.
     */
    private static I18NBundle i18NBundle;
    private static final GameTranslation INSTANCE = new GameTranslation();

    private GameTranslation() {
    }

    public static GameTranslation getInstance() {
        if (INSTANCE == null) {
            throw new ExceptionInInitializerError("Não foi definido o i18Bundle");
        }
        return INSTANCE;
    }

    public static void setI18NBundle(I18NBundle i18NBundle) {
        GameTranslation.i18NBundle = i18NBundle;
    }

    public static String getString(final String key) {
        if (key == null) {
            throw new IllegalArgumentException("Key not be null");
        }
        return i18NBundle.get(key.toLowerCase());
    }
}
