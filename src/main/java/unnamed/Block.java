package unnamed;

/**
 * A prank armed by a timed action of duration ticks, with no card.
 */
public final class Block extends Item {

    /**
     * Ticks of the timed action that arms this block.
     */
    public int duration;
    /**
     * Set once the block is armed; an armed block does not start the action again.
     */
    public boolean claimed;

    public Block(GameScreen screen, int left, int right, int top, int bottom, int x, int y, int width, int height,
            int imageIndex, int lane, String name, boolean raised, String label, int duration) {
        super(screen, left, right, top, bottom, x, y, width, height, imageIndex, lane, name, raised);
        this.duration = duration;
    }
}
