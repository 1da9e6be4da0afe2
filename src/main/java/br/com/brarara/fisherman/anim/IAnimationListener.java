package br.com.brarara.fisherman.anim;

/**
 * Called on every draw, so the same key frame may repeat.
 */
public interface IAnimationListener
{
	/**
	 * Invoked each time the animation is drawn, with the current key frame index.
	 * @param keyFrame key frame index starts from 0
	 * @param finished whether the animation has finished
	 */
	public void process(int keyFrame, boolean finished);
}
