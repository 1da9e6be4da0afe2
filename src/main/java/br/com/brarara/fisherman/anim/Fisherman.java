/*
 * Drives the fisherman sprite on a scene2d stage. A state enum selects which sprite-sheet
 * animation is drawn, and a rod-tip point is tracked per frame so other code can test it against a
 * circle. The constructor loads three sounds, slices the FISHERMAN atlas into animations and
 * applies the initial state at once. After that, changeState only records a pending change, which
 * takes effect when update runs stateChanged: it picks the current animation, restarts it, resets
 * the rod point or starts or stops the pullHook sound. Callers pass the current frame index to
 * updateRodPosition to move the rod point along the per-frame offset tables.
 */
package br.com.brarara.fisherman.anim;

import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.assets.AssetNames;
import br.com.brarara.fisherman.assets.AssetSound;
import br.com.brarara.fisherman.common.GameSound;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Logger;

public class Fisherman extends Actor
{
	/**
	 * Each is* helper compares against one constant; draw and updateRodPosition use them to group
	 * states.
	 */
	public enum FishermanState
	{
		IDLE, WALK, IDLE_ROD, CAST_ROD, STRIKE_ROD, CATCH_FISH, JUMP;

		public boolean isIdle()
		{
			return this == IDLE;
		}

		public boolean isWalk()
		{
			return this == WALK;
		}

		public boolean isIdleRod()
		{
			return this == IDLE_ROD;
		}

		public boolean isCastRod()
		{
			return this == CAST_ROD;
		}

		public boolean isStrikeRod()
		{
			return this == STRIKE_ROD;
		}

		public boolean isCatchFish()
		{
			return this == CATCH_FISH;
		}

		public boolean isJump()
		{
			return this == JUMP;
		}

	}

	private static final Logger logger = new Logger(Fisherman.class.getSimpleName(), Logger.DEBUG);

	private final AssetManager assetManager;
	/**
	 * Null until the constructor's first changeState; it is assigned only inside changeState.
	 */
	private FishermanState state;

	public MyAnimation walkAnimation;
	public MyAnimation idleAnimation;
	public MyAnimation idleRodAnimation;
	public MyAnimation strikeRodAnimation;
	public MyAnimation castRodAnimation;
	public MyAnimation catchFishAnimation;
	public MyAnimation jumpAnimation;

	/**
	 * Drawn for every state except IDLE and IDLE_ROD; assigned only in stateChanged.
	 */
	private MyAnimation currentAnimation;

	/**
	 * Static frame drawn in IDLE and IDLE_ROD. It is one of another animation's own key frame
	 * objects, so flipping that animation's frames flips it too.
	 */
	private TextureRegion idleTexture;
	/**
	 * Reused by getRodBounds, which re-centres it on every call.
	 */
	private Circle rodBounds = new Circle();

	/**
	 * Rod tip in stage coordinates: actor position plus a table offset. It is returned by
	 * reference from getRodPosition and updateRodPosition.
	 */
	private final Vector2 rodPosition = new Vector2();

	private final float widthImg = 500;// original image width
	private final float heightImg = 398; // original image height

	/**
	 * One offset per key frame of the 4x3 cast animation (12 entries), in pixels from the actor's
	 * lower-left corner; entry 0 is also the resting rod tip.
	 */
	private float[][] rodCastPositions = new float[][] {
			// PosX, PosY
			{ 459, 169 }, { 380, 326 }, { 219, 395 }, { 56, 343 }, { 12, 303 }, { 3, 292 }, { 73, 360 }, { 422, 321 },
			{ 499, 83 }, { 499, 83 }, { 495, 98 }, { 481, 133 }

	};
	/**
	 * One offset per key frame of the 4x3 strike animation (12 entries).
	 */
	private float[][] rodStrikePositions = new float[][] {
			// posX posY
			{ 458, 170 }, { 458, 163 }, { 458, 156 }, { 458, 149 }, { 456, 143 }, { 452, 172 }, { 403, 222 }, { 389, 248 },
			{ 389, 245 }, { 393, 241 }, { 424, 179 }, { 438, 129 }

	};
	/**
	 * One offset per key frame of the 4x4 catch-fish animation (16 entries).
	 */
	private float[][] catchFishPositions = new float[][] {
			// posX posY
			{ 466, 141 }, { 460, 175 }, { 449, 183 }, { 439, 214 }, { 423, 200 }, { 412, 227 }, { 396, 245 }, { 375, 270 },
			{ 349, 294 }, { 370, 274 }, { 390, 249 }, { 406, 224 }, { 420, 204 }, { 436, 220 }, { 448, 188 }, { 454, 156 },
	};

	/**
	 * Starts in IDLE_ROD. The assetManager must already hold the FISHERMAN atlas, because
	 * createAnimations fetches it with get.
	 */
	public Fisherman(AssetManager assetManager)
	{
		super();
		this.assetManager = assetManager;
		loadSounds();
		createAnimations(FishermanState.IDLE_ROD);
	}

	public Fisherman(AssetManager assetManager, FishermanState initialState)
	{
		super();
		this.assetManager = assetManager;
		loadSounds();
		createAnimations(initialState);
	}

	private void loadSounds()
	{
		GameSound.getInstance().load(AssetSound.PULL_HOOK_SOUND);
		GameSound.getInstance().load(AssetSound.FISHERMAN_HMM_SOUND);
		GameSound.getInstance().load(AssetSound.FISHERMAN_FISH_CAUGHT_SOUND);
	}

	private void createAnimations(FishermanState currentState)
	{
		TextureAtlas textureAtlas = assetManager.get(AssetDescriptors.getTextureAtlas(AssetNames.FISHERMAN));

		walkAnimation = createWalkAnimation(textureAtlas);
		idleAnimation = createIdleAnimation(textureAtlas);
		idleRodAnimation = createIdleAnimation(textureAtlas);
		castRodAnimation = createCastRodAnimation(textureAtlas);
		strikeRodAnimation = createStrikeRodAnimation(textureAtlas);
		catchFishAnimation = createCatchFishAnimation(textureAtlas);
		jumpAnimation = createJumpAnimation(textureAtlas);

		// changeState only records the change, so stateChanged is called directly here.
		// currentAnimation must be set before setSize reads it, and this call also clears the
		// pending flag so the first update does not redo it.
		changeState(currentState);
		stateChanged();

		// Actor size is the pixel size of the starting animation's first frame.
		setSize(currentAnimation.getWidthFromFrame(), currentAnimation.getHeightFromFrame());

		// IDLE shows the first jump frame and every other starting state shows the first strike
		// frame; this choice is made once and is not redone on later state changes.
		if (currentState.isIdle())
		{
			idleTexture = jumpAnimation.getAnimation().getKeyFrames()[0];
		}
		else
		{
			// assigns the initial texture to the fisherman: the first frame of the strike rod animation
			idleTexture = strikeRodAnimation.getAnimation().getKeyFrames()[0];
		}
	}

	/**
	 * Each create method slices one atlas region into a columns x rows grid; the third number is
	 * the per-frame duration handed to the libGDX Animation.
	 */
	private MyAnimation createWalkAnimation(TextureAtlas textureAtlas)
	{
		TextureRegion region = textureAtlas.findRegion("fisherman_walk");
		return new MyAnimation(region, 4, 4, 3);
	}

	private MyAnimation createIdleAnimation(TextureAtlas textureAtlas)
	{
		TextureRegion region = textureAtlas.findRegion("fisherman_idle");
		return new MyAnimation(region, 4, 5, 8);
	}

	private MyAnimation createIdleRodAnimation(TextureAtlas textureAtlas)
	{
		TextureRegion region = textureAtlas.findRegion("");
		return new MyAnimation(region, 4, 5, 7);
	}

	/**
	 * Not looping, so once its time passes the end it holds the last of its 12 frames.
	 */
	private MyAnimation createCastRodAnimation(TextureAtlas textureAtlas)
	{
		TextureRegion region = textureAtlas.findRegion("fisherman_rod_cast");
		MyAnimation myAnimation = new MyAnimation(region, 4, 3, 4, Animation.PlayMode.NORMAL);
		myAnimation.setLooping(false);
		return myAnimation;
	}

	private MyAnimation createStrikeRodAnimation(TextureAtlas textureAtlas)
	{
		TextureRegion region = textureAtlas.findRegion("fisherman_rod_strike");
		MyAnimation myAnimation = new MyAnimation(region, 4, 3, 5);
		myAnimation.setLooping(true);
		return myAnimation;
	}

	private MyAnimation createCatchFishAnimation(TextureAtlas textureAtlas)
	{
		TextureRegion region = textureAtlas.findRegion("fisherman_rod_catch_fish");
		MyAnimation myAnimation = new MyAnimation(region, 4, 4, 5);
		myAnimation.setLooping(true);

		return myAnimation;
	}

	/**
	 * 2 columns by 4 rows gives 8 non-looping frames. The no-argument listener fires onFinish once
	 * the animation reports it has finished, which queues IDLE_ROD for the next update.
	 */
	private MyAnimation createJumpAnimation(TextureAtlas textureAtlas)
	{
		TextureRegion region = textureAtlas.findRegion("fisherman_jump");
		MyAnimation myAnimation = new MyAnimation(region, 2, 4, 5);
		myAnimation.setLooping(false);
		myAnimation.setListener(new MyAnimationListener()
		{
			@Override
			public void onStart()
			{
			}

			@Override
			public void onFrame(int keyFrame)
			{
			}

			@Override
			public void onFinish()
			{
				changeState(FishermanState.IDLE_ROD);
				logger.debug("Jumping finished");
			}
		});
		return myAnimation;
	}

	/**
	 * IDLE and IDLE_ROD draw the static idleTexture at its natural size. Other states draw the
	 * current animation, whose draw advances its clock and notifies its listener, which is how the
	 * jump's finish is detected.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		if (state.isIdle() || state.isIdleRod())
		{
			batch.draw(idleTexture, getX(), getY());
		}
		else
		{
			currentAnimation.draw(batch, parentAlpha, getX(), getY());
		}
	}

	public FishermanState getState()
	{
		return state;
	}

	private boolean stateChanged;

	/**
	 * Only stores the new state and whether it differs; the animation switch and sounds wait for
	 * update.
	 */
	public void changeState(FishermanState newState)
	{
		stateChanged = this.state != newState;
		if (stateChanged)
		{
			this.state = newState;
		}
	}

	public void stopAllSounds()
	{
		GameSound.fishermanHMM.stop();
		GameSound.pullHook.stop();
	}

	/**
	 * Applies the recorded state. CAST_ROD, STRIKE_ROD and CATCH_FISH restart their animation from
	 * time 0; IDLE and IDLE_ROD stop pullHook and reset the rod tip; WALK and JUMP only swap the
	 * animation.
	 */
	private void stateChanged()
	{
		logger.debug("stateChanged to " + state.name());
		switch (state)
		{
		case IDLE:
			currentAnimation = idleAnimation;
			GameSound.pullHook.stop();
			// Rod tip returns to rodCastPositions[0], the resting position.
			updateRodPosition(0);
			break;
		case WALK:
			currentAnimation = walkAnimation;
			break;
		case IDLE_ROD:
			GameSound.pullHook.stop();
			// IDLE_ROD is drawn with idleTexture, so this only affects what getCurrentAnimation
			// returns.
			currentAnimation = castRodAnimation;
			updateRodPosition(0);
			break;
		case CAST_ROD:
			currentAnimation = castRodAnimation;
			castRod();
			break;
		case STRIKE_ROD:
			currentAnimation = strikeRodAnimation;
			strikeRod();
			break;
		case CATCH_FISH:
			currentAnimation = catchFishAnimation;
			// pullHook starts at volume 0.2 and keeps looping until IDLE, IDLE_ROD or
			// stopAllSounds stops it.
			final float volume = 0.2f;
			GameSound.pullHook.play(volume);
			GameSound.pullHook.loop(volume);
			logger.debug("Play pull rod sound ");
			catchFish();
			break;
		case JUMP:
			currentAnimation = jumpAnimation;
			break;
		}

		// Cleared last so update does not reapply the same state on the next frame.
		stateChanged = false;
	}

	private void castRod()
	{
		castRodAnimation.restart();
	}

	private void strikeRod()
	{
		strikeRodAnimation.restart();
	}

	private void catchFish()
	{
		catchFishAnimation.restart();
	}

	public MyAnimation getCurrentAnimation()
	{
		return currentAnimation;
	}

	/**
	 * Draws the actor's box, a 50-unit cross at its origin and the rod hit circle; the
	 * ShapeRenderer must already be begun.
	 */
	public void debug(ShapeRenderer shapeRenderer)
	{
		shapeRenderer.setColor(Color.RED);
		shapeRenderer.rect(getX(), getY(), getWidth(), getHeight());

		shapeRenderer.x(getX(), getY(), 50);
		shapeRenderer.circle(getRodBounds().x, getRodBounds().y, rodBounds.radius);

	}

	/**
	 * Also moves the rod tip to the first cast offset, e.g. position (100, 50) gives a rod tip of
	 * (559, 219).
	 */
	@Override
	public void setPosition(float x, float y)
	{
		super.setPosition(x, y);
		rodPosition.x = x + rodCastPositions[0][0];
		rodPosition.y = y + rodCastPositions[0][1];
	}

	public MyAnimation getCastRodAnimation()
	{
		return castRodAnimation;
	}

	public MyAnimation getStrikeRodAnimation()
	{
		return strikeRodAnimation;
	}

	public MyAnimation getCatchFishAnimation()
	{
		return catchFishAnimation;
	}

	public Vector2 getRodPosition()
	{
		return rodPosition;
	}

	/**
	 * Centres the shared circle on the rod tip with radius 20 and returns that same instance, so
	 * each call moves what earlier callers hold.
	 */
	public Circle getRodBounds()
	{
		rodBounds.set(rodPosition, 20);
		return rodBounds;
	}

	/**
	 * index is a key frame index of the current animation and must lie inside that state's table
	 * (12, 12 or 16 entries), or an ArrayIndexOutOfBoundsException is thrown. WALK and JUMP leave
	 * the tip unchanged. Example: CATCH_FISH, index 8, actor at (100, 0) gives (449, 294).
	 */
	public Vector2 updateRodPosition(int index)
	{
		// get rod position on current frame
		if (state.isIdle() || state.isIdleRod() || state.isCastRod())
		{
			rodPosition.x = getX() + rodCastPositions[index][0];
			rodPosition.y = getY() + rodCastPositions[index][1];
		}
		else if (state.isCatchFish())
		{
			rodPosition.x = getX() + catchFishPositions[index][0];
			rodPosition.y = getY() + catchFishPositions[index][1];
		}
		else if (state.isStrikeRod())
		{
			rodPosition.x = getX() + rodStrikePositions[index][0];
			rodPosition.y = getY() + rodStrikePositions[index][1];
		}

		return rodPosition;
	}

	/**
	 * Must run every frame for changeState to take effect; delta is not used.
	 */
	public void update(float delta)
	{
		if (stateChanged)
		{
			stateChanged();
		}

	}

}
