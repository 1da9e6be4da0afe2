/*
 * Builds libGDX AssetDescriptor objects that pair each file path from AssetPaths with the class
 * the asset should load as. A caller can then hand a typed descriptor to an asset loader and get
 * back a BitmapFont, Skin, Sound and so on without casting. Fonts, skins, the string bundle, audio
 * and particle effects are public static constants. Texture atlases are kept in a private map
 * keyed by AssetNames strings and reached only through getTextureAtlas. That map is filled only
 * during class initialization, and the class cannot be instantiated.
 */
package br.com.brarara.fisherman.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.HashMap;

public class AssetDescriptors {

    /**
     * An I18NBundle descriptor takes a base path with no extension, and libGDX resolves it to
     * strings.properties or a locale-suffixed variant of it when loading.
     */
    public static final AssetDescriptor<I18NBundle> BUNDLE = new AssetDescriptor<I18NBundle>(AssetPaths.BUNDLE, I18NBundle.class);
    /**
     * The default font reads the title font file, and AssetNames.DEFAULT_FONT holds that file's
     * base name, title_primary_font, rather than an upper-case tag like the other names.
     */
    public static final AssetDescriptor<BitmapFont> DEFAULT_FONT = new AssetDescriptor<BitmapFont>(AssetPaths.TITLE_PRIMARY_FONT, BitmapFont.class);
    public static final AssetDescriptor<BitmapFont> FONT_BOLD_36 = new AssetDescriptor<BitmapFont>(AssetPaths.UI_FONT_BOLD_36, BitmapFont.class);
    /**
     * With no parameters, the libGDX skin loader looks for an atlas at the same path with an
     * .atlas extension. So loading.json expects loading.atlas beside it, matching
     * AssetPaths.LOADING, and the same pairing holds for the ads, UI and garbage skins.
     */
    public static final AssetDescriptor<Skin> LOADING_SKIN = new AssetDescriptor<Skin>(AssetPaths.LOADING_SKIN, Skin.class);
    public static final AssetDescriptor<Skin> MENU_SKIN = new AssetDescriptor<Skin>(AssetPaths.MENU_SKIN, Skin.class);
    public static final AssetDescriptor<Skin> ADS_SKIN = new AssetDescriptor<Skin>(AssetPaths.ADS_SKIN, Skin.class);
    public static final AssetDescriptor<Skin> UI_SKIN = new AssetDescriptor<Skin>(AssetPaths.UI_SKIN, Skin.class);
    public static final AssetDescriptor<Skin> GARBAGE_SKIN = new AssetDescriptor<Skin>(AssetPaths.GARBAGE_SKIN, Skin.class);
    public static final AssetDescriptor<Skin> ONBOARDING_SKIN = new AssetDescriptor<Skin>(AssetPaths.ONBOARDING_SKIN, Skin.class);

    /**
     * Music is typed apart from the sound effects below: libGDX streams a Music asset from its
     * file, whereas a Sound is decoded fully into memory, which suits short clips played often.
     */
    public static final AssetDescriptor<Music> MUSIC_SOUND = new AssetDescriptor<Music>(AssetPaths.MUSIC_SOUND, Music.class);
    /**
     * These Sound descriptors use the same paths as the matching AssetSound constants but are
     * separate descriptor objects, so either set can describe the same file.
     */
    public static final AssetDescriptor<Sound> CLICK_BUTTON_SOUND = new AssetDescriptor<Sound>(AssetPaths.CLICK_BUTTON_SOUND, Sound.class);
    public static final AssetDescriptor<Sound> CLICK_BUTTON_DISABLED_SOUND = new AssetDescriptor<Sound>(AssetPaths.CLICK_BUTTON_DISABLED_SOUND, Sound.class);
    public static final AssetDescriptor<Sound> FISHING_SOUND = new AssetDescriptor<Sound>(AssetPaths.FISHING_SOUND, Sound.class);
    public static final AssetDescriptor<Sound> PIRANHA_SOUND = new AssetDescriptor<Sound>(AssetPaths.PIRANHA_SOUND, Sound.class);
    public static final AssetDescriptor<Sound> SAW_FISH_SOUND = new AssetDescriptor<Sound>(AssetPaths.SAW_FISH_SOUND, Sound.class);
    public static final AssetDescriptor<Sound> ELECTRIC_SOUND = new AssetDescriptor<Sound>(AssetPaths.ELECTRIC_SOUND, Sound.class);
    public static final AssetDescriptor<Sound> TURTLE_SOUND = new AssetDescriptor<Sound>(AssetPaths.TURTLE_SOUND, Sound.class);
    public static final AssetDescriptor<Sound> PULL_HOOK_SOUND = new AssetDescriptor<Sound>(AssetPaths.PULL_HOOK_SOUND, Sound.class);
    public static final AssetDescriptor<Sound> LISTEN_FISH_SOUND = new AssetDescriptor<Sound>(AssetPaths.LISTEN_FISH_SOUND, Sound.class);
    public static final AssetDescriptor<Sound> HOOKED_SOUND = new AssetDescriptor<Sound>(AssetPaths.HOOKED_SOUND, Sound.class);
    public static final AssetDescriptor<Sound> STRETCHED_LINE_SOUND = new AssetDescriptor<Sound>(AssetPaths.STRETCHED_LINE_SOUND, Sound.class);
    public static final AssetDescriptor<Sound> CAST_HOOK_SOUND = new AssetDescriptor<Sound>(AssetPaths.CAST_HOOK_SOUND, Sound.class);
    public static final AssetDescriptor<Sound> FISHERMAN_HMM_SOUND = new AssetDescriptor<Sound>(AssetPaths.FISHERMAN_HMM_SOUND, Sound.class);
    public static final AssetDescriptor<Sound> FISHERMAN_FISH_CAUGHT_SOUND = new AssetDescriptor<Sound>(AssetPaths.FISHERMAN_FISH_CAUGHT_SOUND, Sound.class);
    public static final AssetDescriptor<Sound> DIALOG_UNLOCK_SOUND = new AssetDescriptor<Sound>(AssetPaths.DIALOG_UNLOCK_SOUND, Sound.class);
    public static final AssetDescriptor<Sound> UNLOCKED_LEVEL_SOUND = new AssetDescriptor<Sound>(AssetPaths.UNLOCKED_LEVEL_SOUND, Sound.class);
    public static final AssetDescriptor<Sound> HAPPY_SOUND = new AssetDescriptor<Sound>(AssetPaths.HAPPY_SOUND, Sound.class);
    public static final AssetDescriptor<Sound> COIN_SOUND = new AssetDescriptor<Sound>(AssetPaths.COIN_SOUND, Sound.class);

    /**
     * The .pe files share the effects folder with PARTICLE_EFFECT_ATLAS, which is registered in
     * the atlas map under the PARTICLE_EFFECTS key rather than as a constant here.
     */
    public static final AssetDescriptor<ParticleEffect> GARBAGE_STAR_PARTICLE_EFFECT = new AssetDescriptor<ParticleEffect>(AssetPaths.GARBAGE_STAR_PARTICLE_EFFECT, ParticleEffect.class);
    public static final AssetDescriptor<ParticleEffect> STAR_PARTICLE_EFFECT = new AssetDescriptor<ParticleEffect>(AssetPaths.STAR_PARTICLE_EFFECT, ParticleEffect.class);
    public static final AssetDescriptor<ParticleEffect> COINS_PARTICLE_EFFECT = new AssetDescriptor<ParticleEffect>(AssetPaths.COINS_PARTICLE_EFFECT, ParticleEffect.class);
    public static final AssetDescriptor<ParticleEffect> COINS_SELL_PARTICLE_EFFECT = new AssetDescriptor<ParticleEffect>(AssetPaths.COINS_SELL_PARTICLE_EFFECT, ParticleEffect.class);

    /**
     * Java runs static initializers in source order, so this field initializer runs before the
     * static block below, and the map exists before the puts fill it.
     */
    private static HashMap<String, AssetDescriptor<TextureAtlas>> textureAtlasMap = new HashMap<String, AssetDescriptor<TextureAtlas>>();

    /**
     * Looks up by exact, case-sensitive string, so getTextureAtlas(AssetNames.FISH_1) finds the
     * key fish1 while getTextureAtlas("FISH1") returns null. Null also comes back for any name
     * never put below, such as AssetNames.FISH_8 or AssetNames.UI, so callers need to handle null.
     */
    public static AssetDescriptor<TextureAtlas> getTextureAtlas(String key) {
        return textureAtlasMap.get(key);
    }

    static {
        // Each entry pairs an AssetNames key with an AssetPaths file, and the key and path
        // constants share a name except HOOK, which maps to WORM_HOOK, and PARTICLE_EFFECTS, which
        // maps to PARTICLE_EFFECT_ATLAS. All thirty key strings are distinct, so no put overwrites
        // an earlier one; a new entry whose key string repeats would silently replace the first.
        textureAtlasMap.put(AssetNames.LOADING_BACKGROUND, new AssetDescriptor<TextureAtlas>(AssetPaths.LOADING_BACKGROUND, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.LOADING, new AssetDescriptor<TextureAtlas>(AssetPaths.LOADING, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.FISHERMAN, new AssetDescriptor<TextureAtlas>(AssetPaths.FISHERMAN, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.HOOK, new AssetDescriptor<TextureAtlas>(AssetPaths.WORM_HOOK, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.SCENE_1, new AssetDescriptor<TextureAtlas>(AssetPaths.SCENE_1, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.PREDATOR_1, new AssetDescriptor<TextureAtlas>(AssetPaths.PREDATOR_1, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.CLIENTS, new AssetDescriptor<TextureAtlas>(AssetPaths.CLIENTS, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.ANIMALS, new AssetDescriptor<TextureAtlas>(AssetPaths.ANIMALS, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.FISH_1, new AssetDescriptor<TextureAtlas>(AssetPaths.FISH_1, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.FISH_2, new AssetDescriptor<TextureAtlas>(AssetPaths.FISH_2, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.FISH_3, new AssetDescriptor<TextureAtlas>(AssetPaths.FISH_3, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.FISH_4, new AssetDescriptor<TextureAtlas>(AssetPaths.FISH_4, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.FISH_5, new AssetDescriptor<TextureAtlas>(AssetPaths.FISH_5, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.FISH_6, new AssetDescriptor<TextureAtlas>(AssetPaths.FISH_6, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.FISH_7, new AssetDescriptor<TextureAtlas>(AssetPaths.FISH_7, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.EGG_1, new AssetDescriptor<TextureAtlas>(AssetPaths.EGG_1, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.EGG_2, new AssetDescriptor<TextureAtlas>(AssetPaths.EGG_2, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.EGG_3, new AssetDescriptor<TextureAtlas>(AssetPaths.EGG_3, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.EGG_4, new AssetDescriptor<TextureAtlas>(AssetPaths.EGG_4, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.EGG_5, new AssetDescriptor<TextureAtlas>(AssetPaths.EGG_5, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.EGG_6, new AssetDescriptor<TextureAtlas>(AssetPaths.EGG_6, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.EGG_7, new AssetDescriptor<TextureAtlas>(AssetPaths.EGG_7, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.EGG_8, new AssetDescriptor<TextureAtlas>(AssetPaths.EGG_8, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.GAME_PLAY, new AssetDescriptor<TextureAtlas>(AssetPaths.GAME_PLAY, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.ADS, new AssetDescriptor<TextureAtlas>(AssetPaths.ADS, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.GESTURES, new AssetDescriptor<TextureAtlas>(AssetPaths.GESTURES, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.ANIMATIONS, new AssetDescriptor<TextureAtlas>(AssetPaths.ANIMATIONS, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.PARTICLE_EFFECTS, new AssetDescriptor<TextureAtlas>(AssetPaths.PARTICLE_EFFECT_ATLAS, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.GARBAGE, new AssetDescriptor<TextureAtlas>(AssetPaths.GARBAGE, TextureAtlas.class));
        textureAtlasMap.put(AssetNames.SERVICES, new AssetDescriptor<TextureAtlas>(AssetPaths.SERVICES, TextureAtlas.class));
    }

    /**
     * Private so the holder is used only through its static members.
     */
    private AssetDescriptors() {}
}
