package br.com.brarara.fisherman.config;

/**
 * Stored by name() in Preferences; the lowercased name is also a translation key.
 */
public enum DifficultyLevel {
    EASY,
    MEDIUM,
    HARD
}
