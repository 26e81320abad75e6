package unnamed;

/**
 * Something to look at: its name is the text shown in state 43.
 */
public final class Door extends Item {

    /**
     * Adds nothing to Item; only the type marks it as a thing to look at.
     */
    public Door(GameScreen screen, int left, int right, int top, int bottom, int x, int y, int width, int height,
            int imageIndex, int lane, String name, boolean raised) {
        super(screen, left, right, top, bottom, x, y, width, height, imageIndex, lane, name, raised);
    }
}
