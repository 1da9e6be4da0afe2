/*
 * Base class for animated aquatic-animal shadows. It holds the depth level, route, swim speed,
 * state and facing that subclasses read and set. changeDirection calls the directionChanged hook
 * only on an actual change, so subclasses can react, for example by mirroring frames. Equality and
 * hashing use the actor's name together with its exact runtime class. Subclasses provide the route
 * setup in defineRoute and the per-frame movement in update.
 */
package br.com.brarara.fisherman.anim.shadow;

import br.com.brarara.fisherman.anim.AnimatedImage;
import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.util.Direction;
import br.com.brarara.fisherman.util.Route;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Logger;

public abstract class AquaticAnimalShadow extends AnimatedImage {
    private static final Logger logger = new Logger(AquaticAnimalShadow.class.getSimpleName(), Logger.DEBUG);
    protected int depthLevel;
    protected Route route;
    protected float swimSpeed;
    protected boolean stateChanged;
    protected AquaticAnimal.AnimalState state;
    /**
     * Shadows start facing left; directionChanged is not called for this initial value.
     */
    private Direction direction = Direction.LEFT;

    public AquaticAnimalShadow(TextureRegion textureRegion, int columns, int rows, float frameDuration) {
        super(textureRegion, columns, rows, frameDuration);
    }

    /**
     * Calls are ignored until the state field has been given a value. After that, stateChanged
     * records whether the call switched to a different state.
     */
    public void changeState(AquaticAnimal.AnimalState state) {
        if (this.state == null) {
            return;
        }

        stateChanged = !this.state.equals(state);

        if (stateChanged) {
            this.state = state;
        }
    }

    public AquaticAnimal.AnimalState getState() {
        return state;
    }

    public int getDepthLevel() {
        return depthLevel;
    }

    public void setDepthLevel(int depthLevel) {
        this.depthLevel = depthLevel;
    }

    public Direction getDirection() {
        return direction;
    }

    public void changeDirection(Direction direction) {
        if (this.direction.equals(direction)) {
            return;
        }

        this.direction = direction;
        directionChanged();
    }

    public Route getRoute() {
        return route;
    }

    public float getSwimSpeed() {
        return swimSpeed;
    }

    public void setSwimSpeed(float swimSpeed) {
        this.swimSpeed = swimSpeed;
    }

    /**
     * Uses the name only, matching equals. A null name hashes to 0.
     */
    @Override
    public int hashCode() {
        return 31 * (getName() != null ? getName().hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        // The exact runtime class must match, so shadows of different subclasses are never equal
        // even when their names match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        AquaticAnimalShadow aquaticAnimal = (AquaticAnimalShadow) obj;
        if (getName() == null) {
            return aquaticAnimal.getName() == null;
        }
        return getName().equals(aquaticAnimal.getName());
    }

    /**
     * Implementations build the path between the two points and confine it to the box given by the
     * two corners.
     */
    public abstract void defineRoute(Vector2 start, Vector2 finish, Vector2 leftTop, Vector2 rightBottom);

    protected abstract void update(float delta);

    protected void directionChanged() {

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (direction.isRight()) {

        }

        super.draw(batch, parentAlpha);
    }
}
