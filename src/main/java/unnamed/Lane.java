package unnamed;

/**
 * The x range of one room: lanes holds one per lane, three lanes to a floor.
 */
public final class Lane {

    /**
     * The lane's index in lanes is its lane number, so its floor is index / 3.
     */
    public int left;
    public int right;

    public Lane(GameScreen screen, int left, int right) {
        this.left = left;
        this.right = right;
    }
}
