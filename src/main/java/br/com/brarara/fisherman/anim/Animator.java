/*
 * Actor that plays a sprite-sheet animation at its own stored position. Frames come from splitting
 * a region into a cols-by-rows grid, act advances the clock, and draw renders the frame for the
 * current time at its natural size. Position lives in private fields that shadow Actor's, so only
 * this setPosition moves the drawn frame.
 */
package br.com.brarara.fisherman.anim;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Animator extends Actor {
    private Animation<TextureRegion> animation;
    private TextureRegion currentRegion;
    private float stateTime, frameDuration, x, y;
    private int cols, rows;
    private final TextureRegion textureRegion;
    private boolean loop;

    public Animator(final TextureRegion textureRegion, final int cols, final int rows, final float frameDuration) {
        loop = true;
        this.textureRegion = textureRegion;
        this.cols = cols;
        this.rows = rows;
        this.frameDuration = frameDuration;

        init();
    }

    public Animator(final TextureAtlas textureAtlas, final String textureRegionName, final int cols, final int rows, final float frameDuration) {
        this(textureAtlas.findRegion(textureRegionName), cols, rows, frameDuration);
        init();
    }

    /**
     * Frames are ordered row by row. Cell size uses integer division, so a 301-wide region with 4
     * columns gives 75-pixel frames and drops one pixel. stateTime restarts at 0 on each call.
     */
    private void init() {
        TextureRegion[][] tmp = textureRegion.split(
                textureRegion.getRegionWidth() / cols, textureRegion.getRegionHeight() / rows);
        final TextureRegion animationFrames[] = new TextureRegion[cols * rows];
        int index = 0;
        for (int i = 0; i < rows; ++i) {
            for (int j = 0; j < cols; ++j) {
                animationFrames[index++] = tmp[i][j];
            }
        }
        animation = new Animation<TextureRegion>(frameDuration, animationFrames);
        stateTime = 0f;
    }

    private TextureRegion getCurrentFrame() {
        return animation.getKeyFrame(stateTime, loop);
    }

    public void setPosition(float x, float y) {
    this.x = x;
    this.y = y;
  }

    /**
     * With looping off, the last frame is held once stateTime passes cols*rows*frameDuration.
     */
    protected void setLooping(boolean loop) {
        this.loop = loop;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        stateTime += delta;

        currentRegion = getCurrentFrame();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Recomputes the frame from stateTime rather than reading currentRegion, and draws it
        // unscaled, ignoring parentAlpha and the actor's size.
        batch.draw(getCurrentFrame(), x, y);
    }

    /**
     * Width of one frame as a float, e.g. 300/4 = 75.
     */
    public float getWidthFromFrame() {
        return (float) textureRegion.getRegionWidth()/cols;
    }

    public float getHeightFromFrame() {
        return (float) textureRegion.getRegionHeight()/rows;
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }
}
