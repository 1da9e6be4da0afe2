/*
 * Declares a fish's per-frame behaviours, such as swimming, following a point, biting and being
 * hooked, plus animation setters.
 */
package br.com.brarara.fisherman.anim;

public interface IFish
{
	void hooked(float delta);

	void setSwimAnimation(MyAnimation swimAnimation);

	void setListenAnimation(MyAnimation listenAnimation);

	void swim(float delta);

	void follow(float delta, float x, float y);

	void waiting(float delta);

	void avoidCollision(float deltaTime);

	void listen(float deltaTime);

	void biting(float delta);
}
