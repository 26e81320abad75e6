package unnamed;

/**
 * A place with items: slots are the levelCards positions of the cards taken from it.
 */
public final class DropZone extends Item {

    /**
     * These are levelCards positions, not image slots; each card they name needs its image loaded.
     */
    public int[] slots;

    public DropZone(GameScreen screen, int left, int right, int top, int bottom, int x, int y, int width, int height,
            int imageIndex, int lane, String name, boolean raised, int[] slots) {
        super(screen, left, right, top, bottom, x, y, width, height, imageIndex, lane, name, raised);
        this.slots = slots;
    }
}
