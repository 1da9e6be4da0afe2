package br.com.brarara.fisherman.anim;

/**
 * Interface class for Prey behavior
 *
 */
public interface IPrey
{
	/**
	 * Sets the outbreak animation from Prey
	 * @param outbreakAnimation
	 */
	void setOutBreakAnimation(MyAnimation outbreakAnimation);

	/**
	 * Sets the breeding animation from prey
	 * @param breedingAnimation
	 */
	void setBreedingAnimation(MyAnimation breedingAnimation);

	/**
	 * Advances the breeding behaviour by the elapsed frame time given.
	 */
	void breeding(float deltaTime);

}
