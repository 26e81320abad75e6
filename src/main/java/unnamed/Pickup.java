package unnamed;

/**
 * A hiding place: the x range where the player can hide in its lane.
 */
public final class Pickup {

    public int left;
    public int right;
    /**
     * The player can hide only while standing in this lane between left and right.
     */
    public int lane;

    public Pickup(GameScreen screen, int left, int right, int lane) {
        this.left = left;
        this.right = right;
        this.lane = lane;
    }
}
