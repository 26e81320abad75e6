package unnamed;

/**
 * A place in a level: the cursor box left, right, top, bottom in its lane, the image drawn at x, y
 * (imageIndex 0 draws none), its text, and whether the player climbs up to reach it.
 */
public class Item {

    public int left;
    public int right;
    public int top;
    public int bottom;
    public int x;
    public int y;
    public int width;
    public int height;
    /**
     * 0 draws nothing and needs no frameImages slot; any other value must be a loaded slot.
     */
    public int imageIndex;
    public int lane;
    public String name;
    public boolean raised;

    public Item(GameScreen screen, int left, int right, int top, int bottom, int x, int y, int width, int height,
            int imageIndex, int lane, String name, boolean raised) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imageIndex = imageIndex;
        this.lane = lane;
        this.name = name;
        this.raised = raised;
    }
}
