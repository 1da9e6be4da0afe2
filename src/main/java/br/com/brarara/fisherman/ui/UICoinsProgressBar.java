/*
 * Composite widget showing a coins icon with a number over it beside a progress bar drawn on a
 * background bar image. The constructor builds a green knob texture and the ProgressBar, then init
 * lays every piece out from the icon's size; setValue, setRangeValue, setLevel and effect later
 * update the bar, the number and the icon.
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

public class UICoinsProgressBar extends Group {

    private final float scaleLabel = 0.8f;
    private Image imageLogo;
    private ProgressBar progressBar;
    private TextureRegionDrawable knob;
    private Skin skin;
    private Label levelLabel;

    public UICoinsProgressBar(float min, float max, float stepSize, boolean vertical, Skin skin) {
        this.skin = skin;
        // A 0-wide, 90-tall green pixmap becomes the knob texture, and it is disposed once the
        // Texture has been created from it.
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
        this.imageLogo = new Image(skin.getDrawable("coins"));
        // With the origin at the icon centre, any scaling or rotation from the action added in
        // effect() pivots on the middle of the icon.
        imageLogo.setOrigin(imageLogo.getWidth() / 2f, imageLogo.getHeight() / 2f);
        // The bar starts 68% across the icon so the icon overlaps its left end; y is the icon's
        // midline, on which the bar and background are centred.
        float x = imageLogo.getWidth() * .68f; // move to box
        float y = imageLogo.getHeight() * .5f; // center

        levelLabel = new Label(String.valueOf(0), skin, "shadow-font");
        levelLabel.setAlignment(Align.center);
        levelLabel.setFontScale(scaleLabel);
        levelLabel.setSize(imageLogo.getWidth(), levelLabel.getHeight() * scaleLabel);
        levelLabel.setPosition(imageLogo.getX() + imageLogo.getWidth() / 2f - levelLabel.getWidth() / 2f, imageLogo.getY() + imageLogo.getHeight() / 2 - levelLabel.getHeight() / 2f);


        progressBar.setWidth(354);
        progressBar.setPosition(x + 20, y - (progressBar.getHeight() / 2f));

        // Size runs from the icon's left edge to the background's right end; children added later
        // draw on top, so the icon covers the bar and the number sits over the icon.
        setSize(image.getWidth() + x, imageLogo.getHeight());
        image.setPosition(x, y - (image.getHeight() / 2f));
        addActor(image);
        addActor(this.progressBar);
        addActor(this.imageLogo);
        addActor(this.levelLabel);
    }

    public void setValue(float value) {
        progressBar.setValue(value);
    }

    /**
     * The label is re-centred on the icon after the text changes, using the same formula as init.
     */
    public void setLevel(int level) {
        levelLabel.setText(String.valueOf(level));
        levelLabel.setPosition(imageLogo.getX() + imageLogo.getWidth() / 2f - levelLabel.getWidth() / 2f, imageLogo.getY() + imageLogo.getHeight() / 2 - levelLabel.getHeight() / 2f);
    }


    public void setRangeValue(float min, float max) {
        this.progressBar.setRange(min, max);
    }

    public void effect() {
        this.imageLogo.addAction(EffectUtils.bold());
    }

}
