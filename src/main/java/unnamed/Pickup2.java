package unnamed;

/**
 * A hit zone that the neighbour uses on script steps of action 2.
 */
public final class Pickup2 extends Item {

    /**
     * No fields of its own; the neighbour using it can spring a twoStep prank above it.
     */
    public Pickup2(GameScreen screen, int left, int right, int top, int bottom, int x, int y, int width, int height,
            int imageIndex, int lane, String name, boolean raised) {
        super(screen, left, right, top, bottom, x, y, width, height, imageIndex, lane, name, raised);
    }
}
