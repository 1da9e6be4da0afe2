/*
 * Turns a sprite-sheet region into a libGDX Animation by slicing it into an equal grid, and keeps
 * its own clock that each draw overload advances by its delta before picking the frame. After
 * drawing, the current key frame index and finished flag go to an optional MyAnimationListener, so
 * listeners fire only while the animation is being drawn. Horizontal mirroring flips the key frame
 * regions in place, and the flip field records which way they currently face. restart and stopped
 * move the clock to the start or the end.
 */
package br.com.brarara.fisherman.anim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Logger;

public class MyAnimation extends Actor
{
	private static final Logger logger = new Logger(MyAnimation.class.getSimpleName(), Logger.DEBUG);

	/**
	 * Time played so far; it grows only in the draw overloads and is set by restart or stopped.
	 */
	private float stateTime = 0.0f;
	/**
	 * Offsets are fractions of the size, not pixels: offSetX 0.5 with a width of 100 shifts the
	 * frame by 50.
	 */
	private float offSetX = 0.0f;
	private float offSetY = 0.0f;

	private boolean loop = true;
	/**
	 * True while the key frames are mirrored; it is compared with the requested flipX on each
	 * draw, so frames are flipped only when that changes.
	 */
	private boolean flip = false;

	private final Animation<TextureRegion> animation;
	/**
	 * Same key frames in row order, filled by createAnimation.
	 */
	private TextureRegion[] frames;
	private MyAnimationListener listener;

	/**
	 * Actor size is one grid cell: a 2000 by 1194 region with 4 columns and 3 rows gives 500 by
	 * 398.
	 */
	public MyAnimation(TextureRegion texture, int columns, int rows, float frameDuration)
	{
		super();
		this.animation = createAnimation(texture, columns, rows, frameDuration);
		setWidth(texture.getRegionWidth() / (float) columns);
		setHeight(texture.getRegionHeight() / (float) rows);
	}

	/**
	 * The play mode also governs getOnKeyIndex and the listener's index, which ignore the loop
	 * flag.
	 */
	public MyAnimation(TextureRegion texture, int columns, int rows, float frameDuration, Animation.PlayMode playMode)
	{
		super();
		this.animation = createAnimation(texture, columns, rows, frameDuration);
		this.animation.setPlayMode(playMode);
		setWidth(texture.getRegionWidth() / (float) columns);
		setHeight(texture.getRegionHeight() / (float) rows);
	}

	/**
	 * Stage entry point: takes the frame delta from Gdx.graphics and shifts the position by the
	 * offset fractions of the actor size.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha)
	{

		draw(batch, Gdx.graphics.getDeltaTime(), getX() + (getWidth() * offSetX), getY() + (getHeight() * offSetY));
	}

	public void draw(Batch batch, float deltaTime, float x, float y)
	{
		draw(batch, deltaTime, x, y, false, false);
	}

	/**
	 * Mirrors the frames here, then delegates; the flag already matches when the next overload
	 * checks it, so frames are not flipped twice.
	 */
	public void draw(Batch batch, float deltaTime, float x, float y, boolean flipX, boolean flipY)
	{
		if (flipX && !flip)
		{
			this.flip = true;
			flipFrames(true, flipY);
		}
		else if (!flipX && flip)
		{
			this.flip = false;
			flipFrames(true, flipY);
		}

		draw(batch, deltaTime, x, y, flipX, flipY, 1, 1);
	}

	/**
	 * The clock advances before the frame is looked up, so the first draw after restart already
	 * shows time deltaTime. Frames draw at their own pixel size, scaled and rotated about their
	 * centre by this actor's rotation.
	 */
	public void draw(Batch batch, float deltaTime, float x, float y, boolean flipX, boolean flipY, float scaleX, float scaleY)
	{
		this.stateTime = this.stateTime + deltaTime;

		// flip frames
		if (flipX && !flip)
		{
			this.flip = true;
			flipFrames(true, flipY);
		}
		else if (!flipX && flip)
		{
			this.flip = false;
			flipFrames(true, flipY);
		}

		TextureRegion currentFrame = getCurrentFrame();
		batch.draw(currentFrame, x, y, currentFrame.getRegionWidth() / 2.0f, currentFrame.getRegionHeight() / 2.0f,
				currentFrame.getRegionWidth(), currentFrame.getRegionHeight(), scaleX, scaleY, this.getRotation());

		notifyListener();
	}

	/**
	 * The caller supplies origin and rotation, and the position is moved back by the offset
	 * fractions of the frame size: offSetX 0.5 with 500-pixel frames draws 250 to the left of x.
	 */
	public void draw(Batch batch, float deltaTime, float x, float y, float originX, float originY, boolean flipX, boolean flipY,
			float scaleX, float scaleY, float rotation)
	{
		this.stateTime = this.stateTime + deltaTime;

		// flip frames
		if (flipX && !flip)
		{
			this.flip = true;
			flipFrames(true, flipY);
		}
		else if (!flipX && flip)
		{
			this.flip = false;
			flipFrames(true, flipY);
		}

		TextureRegion currentFrame = getCurrentFrame();

		batch.draw(currentFrame, x - (getWidthFromFrame() * offSetX), y - (getHeightFromFrame() * offSetY), originX, originY,
				currentFrame.getRegionWidth(), currentFrame.getRegionHeight(), scaleX, scaleY, rotation);

		notifyListener();
	}

	/**
	 * TextureRegion.flip toggles, so passing true mirrors unmirrored frames and restores mirrored
	 * ones. The regions are shared objects, so anything holding one of them from getKeyFrames
	 * flips too.
	 */
	private void flipFrames(boolean flipX, boolean flipY)
	{
		TextureRegion[] keyFrames = animation.getKeyFrames();
		for (TextureRegion keyFrame : keyFrames)
		{
			keyFrame.flip(flipX, flipY);
		}
	}

	public void setOffSet(float offSet)
	{
		this.offSetX = offSet;
		this.offSetY = offSet;
	}

	public float getOffSetX()
	{
		return offSetX;
	}

	public void setOffSetX(float offSetX)
	{
		this.offSetX = offSetX;
	}

	public float getOffSetY()
	{
		return offSetY;
	}

	public void setOffSetY(float offSetY)
	{
		this.offSetY = offSetY;
	}

	public TextureRegion[] getFrames()
	{
		return frames;
	}

	/**
	 * With loop false the frame stays on the last one once the time passes the full duration; with
	 * loop true it wraps around.
	 */
	private TextureRegion getCurrentFrame()
	{
		return this.animation.getKeyFrame(stateTime, loop);
	}

	public int getOnKeyIndex()
	{
		return this.animation.getKeyFrameIndex(stateTime);
	}

	/**
	 * All frames come from one equal grid, so the first frame's size holds for every frame.
	 */
	public float getWidthFromFrame()
	{
		return animation.getKeyFrames()[0].getRegionWidth();
	}

	public float getHeightFromFrame()
	{
		return animation.getKeyFrames()[0].getRegionHeight();
	}

	public void setLooping(boolean loop)
	{
		this.loop = loop;
	}

	/**
	 * Only sets the flag; frames are mirrored or restored on the next draw whose flipX differs
	 * from it.
	 */
	public void setFlip(boolean flip)
	{
		this.flip = flip;
	}

	public Animation<TextureRegion> getAnimation()
	{
		return animation;
	}

	private Animation<TextureRegion> createAnimation(TextureRegion texture, int columns, int rows, float frameDuration)
	{
		// Cell size uses integer division, so leftover pixels are dropped: a 2001-pixel width in 4
		// columns gives 500-pixel cells.
		TextureRegion[][] tmpTextureRegions = texture.split(texture.getRegionWidth() / columns,
				texture.getRegionHeight() / rows);

		TextureRegion[] textureRegions = new TextureRegion[columns * rows];
		int index = 0;
		for (int i = 0; i < rows; i++)
		{
			for (int j = 0; j < columns; j++)
			{
				// Frames are numbered row by row, index = row * columns + column, so with 4
				// columns the cell at row 1, column 2 is frame 6.
				textureRegions[index++] = tmpTextureRegions[i][j];
			}
		}

		frames = textureRegions;

		return new Animation<TextureRegion>(frameDuration, textureRegions);
	}

	/**
	 * notify listener
	 */
	private void notifyListener()
	{
		if (listener != null)
		{
			// Runs only after a draw, so if one delta skips past a frame, that frame's index is
			// never reported.
			int keyFrame = this.animation.getKeyFrameIndex(stateTime);
			boolean finished = animation.isAnimationFinished(stateTime);
			listener.process(keyFrame, finished);
		}
	}

	public MyAnimationListener getListener()
	{
		return listener;
	}

	public void setListener(MyAnimationListener listener)
	{
		this.listener = listener;
	}

	public int getTotalFrames()
	{
		return animation.getKeyFrames().length;
	}

	/**
	 * True once the time reaches frame count times frame duration: 12 frames of 4 finish at 48.
	 */
	public boolean isAnimationFinished()
	{
		return animation.isAnimationFinished(stateTime);
	}

	/**
	 * Only the clock is reset; the listener keeps its own record of the last index.
	 */
	public void restart()
	{
		this.stateTime = 0;
	}

	/**
	 * Sets the clock to the full duration, so isAnimationFinished is true and a non-looping
	 * animation holds its last frame.
	 */
	public void stopped()
	{
		this.stateTime = this.animation.getAnimationDuration();
	}

}
