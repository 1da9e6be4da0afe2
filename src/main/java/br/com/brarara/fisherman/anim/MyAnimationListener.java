package br.com.brarara.fisherman.anim;

/**
 * Turns per-draw reports into callbacks that fire once per new key frame index.
 */
public abstract class MyAnimationListener implements IAnimationListener
{
	private int onKey = -1;
	private int lastKey = -1;

	private int[] ignore = null;

	/**
	 * Starts at -1 so the first frame 0 is not skipped.
	 */
	private int previousKeys = -1;// used to avoid processing the same key twice
	private boolean reachedKeyFrame;
	private boolean started;
	private boolean finished;

	public MyAnimationListener()
	{

	}

	/**
	 * @param onKey call onFrame method when key frame match
	 * @param lastKey call onFinish when key frame match
	 */
	public MyAnimationListener(int onKey, int lastKey)
	{
		this.onKey = onKey;
		this.lastKey = lastKey;

		// The no-argument constructor keeps both at -1, so only a finished report triggers
		// onFinish.
		if (onKey < 0 || lastKey < onKey)
		{
			throw new IllegalArgumentException("OnKey of range");
		}
	}

	/**
	 * Allows configure listener to ignore keyframes provided by ignore
	 * @param onKey call onFrame method when key frame match
	 * @param lastKey call onFinish when key frame match
	 * @param ignore items to ignore, call onIgnored method instead
	 */
	public MyAnimationListener(int onKey, int lastKey, int[] ignore)
	{
		this.onKey = onKey;
		this.lastKey = lastKey;
		this.ignore = ignore;

		if (onKey < 0 || lastKey < onKey)
		{
			throw new IllegalArgumentException("OnKey of range");
		}
	}

	public boolean isReachedKeyFrame()
	{
		return reachedKeyFrame;
	}

	@Override
	public void process(int keyFrame, boolean animationFinished)
	{
		// A finished flag arriving with an unchanged index still finishes, once.
		if (previousKeys == keyFrame)
		{
			if (animationFinished && !finished)
			{
				finished = true;
				onFinish();
			}
			return;
		}

		previousKeys = keyFrame;

		if (ignore != null)
		{
			for (int k : ignore)
			{
				if (k == keyFrame)
				{
					onIgnored(keyFrame);
					// An ignored frame skips every other callback, onStart and onFinish included.
					return;
				}
			}
		}

		// Fires whenever the index returns to 0, so once per loop.
		if (keyFrame == 0)
		{
			onStart();
		}

		onCurrentFrame(keyFrame);

		if (onKey == keyFrame)
		{
			reachedKeyFrame = true;
			onFrame(keyFrame);
		}

		finished = animationFinished || lastKey == keyFrame;
		if (finished)
		{
			onFinish();
		}

	}// end process

	/**
	 * invoked when a new key frame is processed, except an ignored one
	 * @param currentIndexKey current index key
	 */
	public void onCurrentFrame(int currentIndexKey)
	{
	};

	/**
	 * Invoked when key frame 0 is reached
	 */
	public abstract void onStart();

	/**
	 * Invoked when I get to the key frame
	 * @param keyFrame the index key frame
	 */
	public abstract void onFrame(int keyFrame);

	/**
	 * Invoked if I have been called but current key is an ignore one
	 * @param keyFrame ignore index key frame
	 */
	public void onIgnored(int keyFrame)
	{
	};

	/**
	 * Invoked when the animation finishes or the last key is reached
	 */
	public abstract void onFinish();
}
