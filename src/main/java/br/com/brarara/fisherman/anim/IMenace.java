/*
 * Declares a menace's per-frame biting and attacking, plus its biting-animation setter.
 */
package br.com.brarara.fisherman.anim;

public interface IMenace
{

	void biting(float deltaTime);

	void setBitingAnimation(MyAnimation bitingAnimation);

	void attacking(float deltaTime);

}
