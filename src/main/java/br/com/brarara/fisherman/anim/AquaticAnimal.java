/*
 * Base actor for animals in the water. It holds identity, price, points, speeds, route, direction,
 * state and four sensors (view, mouth, body, listen), and draws the current animation flipped by
 * direction at the stored angle. Subclasses create and reposition the sensors and the route. This
 * class refreshes sensor bounds, checks attraction by a circle and swallowing by a polygon, and
 * tracks breeding time. changeState records whether the state really changed, changeDirection
 * calls the directionChanged hook only on a real change, and equality and hashing depend on class
 * and name alone.
 */
package br.com.brarara.fisherman.anim;

import br.com.brarara.fisherman.entity.HookState;
import br.com.brarara.fisherman.entity.SwimmingTextureDef;
import br.com.brarara.fisherman.entity.TypeAnimal;
import br.com.brarara.fisherman.sensor.CircleSensor;
import br.com.brarara.fisherman.sensor.ContactDetector;
import br.com.brarara.fisherman.sensor.ISensor;
import br.com.brarara.fisherman.sensor.PolygonSensor;
import br.com.brarara.fisherman.util.Direction;
import br.com.brarara.fisherman.util.Route;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Logger;

import java.util.Locale;

public abstract class AquaticAnimal extends Actor implements ContactDetector {

    private static final Logger log = new Logger(AquaticAnimal.class.getSimpleName(), Logger.DEBUG);

    private final long levelIdentity;
    private final long id;
    private MyAnimation animation;
    private Direction direction = Direction.RIGHT;
    private CircleSensor view;
    private PolygonSensor mouth;
    private PolygonSensor body;
    /**
     * angle is in degrees and shared with subclasses: movement sets it, draw passes it as
     * rotation, and resetRotation zeroes it.
     */
    protected float swimSpeed, listenSpeed, hookedSpeed, angle = 0;

    private ISensor listen;
    private Array<ISensor> sensorsArray;
    private final long price;
    private final int points;
    protected int depthLevel;
    protected TextureRegionDrawable photo;

    protected Route route;
    private Vector2 baitPosition;
    /**
     * An absolute time in milliseconds, measured against System.currentTimeMillis in
     * getFormattedTimer.
     */
    protected long breedingTime;
    protected final TypeAnimal type;
    /** If changed state */
    protected boolean stateChanged;
    protected AnimalState state;
    protected SwimmingTextureDef swimmingTextureDef;
    protected Label breedingTimerLabel;

    public AquaticAnimal(long levelIdentity, long id, String name, String typeAnimal, float
            swimSpeed, float listenSpeed, long price, int points) {
        this.levelIdentity = levelIdentity;
        this.id = id;
        // Enum.valueOf throws IllegalArgumentException for a name that is not a TypeAnimal
        // constant.
        type = TypeAnimal.valueOf(typeAnimal);
        this.swimSpeed = swimSpeed;
        this.listenSpeed = listenSpeed;
        this.price = price;
        this.points = points;
        baitPosition = new Vector2();
        state = AnimalState.SWIMMING;
        // The name must be set first, because the texture definition is looked up by it.
        setName(name);
        swimmingTextureDef = SwimmingTextureDef.getByName(getName());
    }

    public enum AnimalState {
        SWIMMING,
        HOOKED,
        BITING,
        ATTACKING,
        FOLLOWING,
        STOCKED,
        AVOID_COLLISION,
        LISTEN,
        BREEDING,
        OUTBREAK,
        WAITING;

        public boolean isHooked() {
            return this == HOOKED;
        }

        public boolean isSwimming () {
            return this == SWIMMING;
        }

        public boolean isFollowing() {
            return this == FOLLOWING;
        }

        public boolean isAvoidCollision() {
            return this == AVOID_COLLISION;
        }

        public boolean isListen() {
            return this == LISTEN;
        }

        public boolean isBreeding() {
            return this == BREEDING;
        }

        public boolean isOutbreak() {
            return this == OUTBREAK;
        }

        public boolean isWaiting() {
            return this == WAITING;
        }

        public boolean isBiting() {return BITING == this;}
        public boolean isAttacking() {return ATTACKING == this;}
    }

    /**
     * Clears both the stored angle and the current animation's rotation; an animation must already
     * be set.
     */
    protected void resetRotation() {
        angle = 0;
        animation.setRotation(0);
    }

    protected void changeAnimation(MyAnimation animation) {
        this.animation = animation;
    }

    public void setHookedSpeed(float hookedSpeed) {
        this.hookedSpeed = hookedSpeed;
    }

    public void changeState(AnimalState newState) {
        // A null state blocks every change and leaves stateChanged untouched. Otherwise
        // stateChanged is overwritten on each call, so it reflects only the latest one; SWIMMING
        // to SWIMMING sets it false.
        if (state == null) return;
        stateChanged = !state.equals(newState);
        if (stateChanged) {
            state = newState;
        }
    }

    public AnimalState getState() {
        return state;
    }

    public abstract void defineRoute(Vector2 point1, Vector2 control1, Vector2 control2, Vector2
            point2);
    protected abstract void createBody();
    protected abstract void createListen();
    protected abstract void createMouth();
    protected abstract void createView();
    protected abstract void updateBody();
    protected abstract void updateListen();
    protected abstract void updateMouth();
    protected abstract void updateView();
    protected abstract void update(float delta);

    public int getDepthLevel() {
        return depthLevel;
    }

    public void setDepthLevel(int depthLevel) {
        this.depthLevel = depthLevel;
    }

    public TypeAnimal getType() {
        return type;
    }

    public HookState getAttackState() {
        return null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(animation == null) {
            log.debug("nullpoint");
        } else {
            // flipX is true for a right-facing animal; scale stays 1 and rotation is angle.
            animation.draw(batch, parentAlpha, getX(), getY(), getOriginX(), getOriginY(), direction.isRight(), false, 1, 1, angle);
        }
        // breedingTimerLabel must be set before the animal enters BREEDING.
        if (state.isBreeding()) breedingTimerLabel.draw(batch, parentAlpha);
    }

    public MyAnimation getCurrentAnimation() {
        return animation;
    }

    public CircleSensor getView() {
        return view;
    }

    public PolygonSensor getMouth() {
        return mouth;
    }

    public Direction getDirection() {
        return direction;
    }

    public void changeDirection(Direction direction) {
        // Setting the same direction again does nothing, so directionChanged runs only on a real
        // change.
        if (this.direction.equals(direction)) return;
        this.direction = direction;
        directionChanged();
    }

    protected void directionChanged(){
    }

    public Vector2 getBaitPosition() {
        return baitPosition;
    }

    public void setView(CircleSensor view) {
        this.view = view;
    }

    public void setMouth(PolygonSensor mouth) {
        this.mouth = mouth;
    }

    public PolygonSensor getBody() {
        return body;
    }

    public ISensor getListen() {
        return listen;
    }

    public void setBody(PolygonSensor body) {
        this.body = body;
    }

    public void setListen(ISensor listen) {
        this.listen = listen;
    }

    public TextureRegionDrawable getPhoto() {
        return photo;
    }

    public void choosePhoto(TextureRegion r) {
    }

    public long getId() {
        return id;
    }

    public long getPrice() {
        return price;
    }

    public int getPoints() {
        return points;
    }

    public long getLevelIdentity() {
        return levelIdentity;
    }

    public Route getRoute() {
        return route;
    }

    public boolean isAttracted(Circle circle) {
        // True when the view circle overlaps the given circle.
        return Intersector.overlaps(view, circle);
    }

    public boolean isToSwallow(PolygonSensor sensor) {
        // Convex-polygon overlap test between the mouth and the given sensor.
        return Intersector.overlapConvexPolygons(mouth, sensor);
    }

    @Override
    public Array<ISensor> getSensors() {
        // Built once, on the first call, in the order view, mouth, body, listen. Sensors set after
        // that are not reflected, so all four setters must run before it.
        if (sensorsArray == null) {
            sensorsArray = new Array<ISensor>();
               sensorsArray.add(view, mouth, body, listen);
        }


        return sensorsArray;
    }

    /**
     * Refreshes the bounds of every sensor; subclasses then move them with the animal.
     */
    protected void updateAllSensors() {
        for (ISensor sensor : getSensors()) {
            sensor.updateSensorBounds();
        }
    }

    public long getBreedingTime() {
        return breedingTime;
    }

    public void setBreedingTime(final long breedingTime) {
        this.breedingTime = breedingTime;
    }

    public float getSwimSpeed() {
        return swimSpeed;
    }

    public void setSwimSpeed(final float swimSpeed) {
        this.swimSpeed = swimSpeed;
    }

    public float getListenSpeed() {
        return listenSpeed;
    }

    public void setListenSpeed(final float listenSpeed) {
        this.listenSpeed = listenSpeed;
    }

    public boolean isOutbreak(long timeElapsed) {
        // isOutbreak is false when timeElapsed equals breedingTime and true only once it is past.
        return breedingTime < timeElapsed;
    }

    public String getFormattedTimer() {
        // Remaining milliseconds until breedingTime. With a minute or more left, only whole
        // minutes show with a sign, e.g. 150000 ms gives "+2M". Otherwise the seconds are
        // zero-padded, e.g. 45000 gives "45s" and 5000 gives "05s".
        long remainingTime = breedingTime - System.currentTimeMillis();
        long mins = remainingTime / (60 * 1000);
        if (mins > 0) {
            return String.format(Locale.GERMAN, "%+dM", mins);
        }
        long secs = remainingTime / 1000 % 60;

        return String.format(Locale.GERMAN, "%02ds", secs);
    }

    @Override
    public int hashCode() {
        int result = 31;
        // Depends only on the name, matching equals; a null name hashes to 0.
        result *= getName() != null ? getName().hashCode() : 0;

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Animals of the same class with equal names are equal, whatever their id or level.
        if (obj == null || getClass() != obj.getClass()) return false;

        if (this == obj) return true;

        AquaticAnimal other = (AquaticAnimal) obj;
        return getName().equals(other.getName());
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void draw(ShapeRenderer renderer) {

    }
}
