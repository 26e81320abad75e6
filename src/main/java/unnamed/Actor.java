package unnamed;

/**
 * The player or the neighbour. Lanes run three to a floor, floors are 120 pixels
 * tall and counted from the bottom, and y is the actor's bottom edge in the world.
 */
public final class Actor {

    public int x;
    public int y;
    public int floor;
    // 100 (player) or 101 (neighbour) while riding an obstacle
    public int lane;
    public int frame;
    // -2 climb, 0 stand, 1 walk, 2 fall, 3 act, 4 other
    public int pose;
    public int transitTicks;
    public int direction;
    public int targetX;
    public int speed;
    public int width;
    public int height;
    public int obstacleIndex;
    public boolean riding;
    public boolean inTransit;
    public boolean facingRight;
    public boolean raised;
    public boolean hiding;
    public boolean pickupPhase;
    public boolean blockPhase;
    public boolean doorAction;
    public boolean switchAction;

    /**
     * Puts the actor on the standing line of its floor, 15 pixels above the floor's lower edge.
     */
    public Actor(GameScreen screen, int x, int width, int height, int speed, int lane, int targetX) {
        this.x = x;
        this.width = width;
        this.height = height;
        this.speed = speed;
        this.lane = lane;
        this.targetX = targetX;
        // Three lanes to a floor, so lanes 3, 4 and 5 are floor 1.
        this.floor = lane / 3;
        // With rowCount 2, floor 0 stands at y 225 and floor 1 at 105, because floors count up
        // from the bottom.
        this.y = (screen.rowCount - this.floor) * 120 - 15;
    }
}
