package unnamed;

/**
 * Stairs or a door between fromLane and toLane. A kind above 0 is crossed sideways, any other
 * kind is climbed.
 */
public final class Obstacle {

    public int left;
    public int right;
    /**
     * Above 0 the actor crosses sideways to the next room; 0 or below climbs to another floor.
     */
    public int kind;
    public int fromLane;
    public int toLane;
    public boolean enabled;

    public Obstacle(GameScreen screen, int left, int right, int kind, int fromLane, int toLane, boolean enabled) {
        this.left = left;
        this.right = right;
        this.kind = kind;
        this.fromLane = fromLane;
        this.toLane = toLane;
        this.enabled = enabled;
    }
}
