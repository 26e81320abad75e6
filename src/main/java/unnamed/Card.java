package unnamed;

/**
 * An item the player can carry. imageIndex is its frameImages slot and also the slot of the
 * furniture it fits.
 */
public final class Card {

    public int imageIndex;
    public boolean carried;
    public String name;
    public String description;

    public Card(GameScreen screen, int imageIndex, int nameIndex) {
        this.imageIndex = imageIndex;
        // nameIndex picks the same entry in itemNames and itemDescriptions, so the two tables must
        // stay in step.
        this.name = GameScreen.itemNames[nameIndex];
        this.description = GameScreen.itemDescriptions[nameIndex];
    }
}
