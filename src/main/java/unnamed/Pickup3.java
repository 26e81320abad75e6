package unnamed;

/**
 * Furniture that a card arms as a prank. slot is the imageIndex of the card that fits, duration
 * the ticks of the action. A twoStep prank becomes claimable and is claimed only when the
 * neighbour uses the hit zone under it; any other is claimed at once.
 */
public final class Pickup3 extends Item {

    public String label;
    public int duration;
    /**
     * Compared with a card's imageIndex: in level 1 card 22 arms the flower and card 21 does not.
     */
    public int slot;
    public boolean twoStep;
    public boolean claimed;
    /**
     * Only twoStep pranks pass through this; once set, the neighbour's next use of the hit zone
     * below claims the prank.
     */
    public boolean claimable;

    public Pickup3(GameScreen screen, int left, int right, int top, int bottom, int x, int y, int width, int height,
            int imageIndex, int lane, String name, boolean raised, String label, int duration, int slot, boolean twoStep) {
        super(screen, left, right, top, bottom, x, y, width, height, imageIndex, lane, name, raised);
        this.label = label;
        this.duration = duration;
        this.slot = slot;
        this.twoStep = twoStep;
    }
}
