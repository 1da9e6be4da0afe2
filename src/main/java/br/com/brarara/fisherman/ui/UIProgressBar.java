/*
 * Composite widget showing a star icon with a level number over it beside a progress bar drawn on
 * a background bar image. The constructor creates a green knob texture and the ProgressBar, init
 * positions every piece relative to the star's size, and the public methods later change the bar's
 * value and range, the number and the star's animation.
 */
package br.com.brarara.fisherman.ui;

import br.com.brarara.fisherman.util.EffectUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class UIProgressBar extends Group {

    private final float scaleLabel = 0.6f;
    private Image imageStar;
    private ProgressBar progressBar;
    private TextureRegionDrawable knob;
    private Skin skin;
    private Label levelLabel;

    public UIProgressBar(float min, float max, float stepSize, boolean vertical, Skin skin) {
        this.skin = skin;
        // The knob texture comes from a 0-wide, 90-tall green pixmap, which can be disposed as
        // soon as the Texture has been built from it.
        Pixmap pixmap = new Pixmap(0, 90, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.GREEN);
        pixmap.fill();
        knob = new TextureRegionDrawable(new TextureRegion(new Texture(pixmap)));
        pixmap.dispose();
        this.progressBar = new ProgressBar(min, max, stepSize, vertical, skin);
        this.progressBar.getStyle().knob = knob;
        init();
    }

    private void init() {

        Image image = new Image(skin.getDrawable("progress_bar"));
        this.imageStar = new Image(skin.getDrawable("star"));
        // Centring the origin makes whatever action effect() adds scale or rotate around the
        // star's middle.
        imageStar.setOrigin(imageStar.getWidth() / 2f, imageStar.getHeight() / 2f);
        // Starting the bar 68% across the star lets the star overlap its left end; y, half the
        // star height, is the line on which the bar and background are vertically centred.
        float x = imageStar.getWidth() * .68f; // move to box
        float y = imageStar.getHeight() * .5f; // center

        levelLabel = new Label(String.valueOf(0), skin, "title-primary-font", Color.DARK_GRAY);
        levelLabel.setAlignment(Align.center);
        levelLabel.setFontScale(scaleLabel);
        levelLabel.setSize(imageStar.getWidth(), levelLabel.getHeight() * scaleLabel);
        levelLabel.setPosition(imageStar.getX() + imageStar.getWidth() / 2f - levelLabel.getWidth() / 2f, imageStar.getY() + imageStar.getHeight() / 2 - levelLabel.getHeight() / 2f);


        progressBar.setWidth(354);
        progressBar.setPosition(x + 20, y - (progressBar.getHeight() / 2f));

        // Width covers the star's overlap plus the background; adding order puts the background at
        // the back and the level number at the front, above the star.
        setSize(image.getWidth() + x, imageStar.getHeight());
        image.setPosition(x, y - (image.getHeight() / 2f));
        addActor(image);
        addActor(this.progressBar);
        addActor(this.imageStar);
        addActor(this.levelLabel);

    }

    public void setValue(float value) {
        progressBar.setValue(value);
    }

    /**
     * The number is centred again over the star after its text changes.
     */
    public void setLevel(int level) {
        levelLabel.setText(String.valueOf(level));
        levelLabel.setPosition(imageStar.getX() + imageStar.getWidth() / 2f - levelLabel.getWidth() / 2f, imageStar.getY() + imageStar.getHeight() / 2 - levelLabel.getHeight() / 2f);
    }


    public void setRangeValue(float min, float max) {
        this.progressBar.setRange(min, max);
    }

    public void effect() {
        this.imageStar.addAction(EffectUtils.bold());
    }
}
