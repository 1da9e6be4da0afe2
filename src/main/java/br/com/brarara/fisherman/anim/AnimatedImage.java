/*
 * Scene2d Image that plays a sprite-sheet animation. The constructor cuts a region into an equal
 * grid of frames, act advances a looping clock and picks the current frame, and draw renders that
 * frame at the actor's size, scale and rotation about its centre.
 */
package br.com.brarara.fisherman.anim;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class AnimatedImage extends Image {
    private Animation<TextureRegion> animation;
    private float stateTime;

    private TextureRegion currentRegion;

    /**
     * Frames are taken row by row, left to right: a 256x128 region with 4 columns and 2 rows
     * yields eight 64x64 frames, and the actor is sized to one frame. Integer division drops
     * leftover pixels.
     */
    public AnimatedImage(TextureRegion img, int totalColumns, int totalRows, float duration) {
        super();

        TextureRegion[][] tmp = img.split(img.getRegionWidth() / totalColumns, img.getRegionHeight
                () / totalRows);
        TextureRegion[] animFrames = new TextureRegion[totalColumns * totalRows];

        int index = 0;
        for (int i = 0; i < totalRows; i++) {
            for (int j = 0; j < totalColumns; j++) {
                animFrames[index++] = tmp[i][j];
            }
        }

        animation = new Animation<TextureRegion>(duration, animFrames);

        setWidth((float) img.getRegionWidth() / totalColumns);
        setHeight((float) img.getRegionHeight() / totalRows);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        stateTime = stateTime + delta;
        // draw uses this frame, and currentRegion stays null until act has run once.
        currentRegion = animation.getKeyFrame(stateTime, true);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        super.draw(batch, alpha);

        batch.draw(currentRegion,
                getX(),
                getY(),
                getWidth() / 2,
                getHeight() / 2,
                getWidth(),
                getHeight(),
                getScaleX(),
                getScaleY(),
                getRotation());
    }

    protected Animation<TextureRegion> getAnimation() {
        return animation;
    }

    /**
     * Flips each frame region in place; flipping toggles, so a second identical call restores the
     * original orientation.
     */
    protected void flipFrames(boolean x, boolean y) {
        TextureRegion[] keyFrames = this.animation.getKeyFrames();
        for (TextureRegion textureRegion : keyFrames) {
            textureRegion.flip(x, y);
        }
    }
}
