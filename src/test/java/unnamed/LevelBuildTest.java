/*
 * Enters each of the eight levels in turn through level select and checks that it built: every
 * floor tile, frames 3 to 9 and 61, each item's image, the image of each card its places hold, and
 * each script portrait are loaded. It also checks that the clock starts full and that the player
 * walks in from the left to x 35. After each level it goes back to the main menu through the pause
 * menu, so the next pass starts from state 2. assertImages is the shared check for the five item
 * lists.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class LevelBuildTest {

    /**
     * Any list of Item subclasses passes through here. An imageIndex of 0 draws no image and is
     * skipped, and an empty list passes with no check.
     */
    static void assertImages(GameScreen screen, Vector items, String what) {
        for (int i = 0; i < items.size(); i++) {
            int index = ((Item) items.elementAt(i)).imageIndex;
            if (index != 0) {
                assertNotNull("level " + screen.levelNumber + " " + what + " image " + index, screen.frameImages[index]);
            }
        }
    }

    @Test
    public void everyLevelBuildsWithItsImagesAndTilesAndThePlayerWalksIn() throws Exception {
        GameScreen screen = GameHost.toMainMenu();
        // With eight levels unlocked, level select offers eight entries, and menuIndex level - 1
        // picks level number level.
        screen.levelCount = 8;
        for (int level = 1; level <= 8; level++) {
            GameHost.tap(GameHost.FIRE);
            GameHost.waitForState(21);
            while (screen.menuIndex != level - 1) {
                GameHost.tap(GameHost.DOWN);
            }
            GameHost.tap(GameHost.FIRE);
            GameHost.waitForState(4);
            assertEquals(level, screen.levelNumber);
            assertTrue(screen.entering);
            assertTrue("the player walks in from the left", screen.player.x < 35);
            assertEquals(35, screen.player.targetX);
            // The ground is checked as rowCount * 10 tiles, for example 20 for a level of two
            // floors.
            for (int i = 0; i < screen.rowCount * 10; i++) {
                assertNotNull("tile " + i, screen.groundImages[i]);
            }
            for (int i = 3; i <= 9; i++) {
                assertNotNull("level " + level + " frame " + i, screen.frameImages[i]);
            }
            assertImages(screen, screen.sights, "door");
            assertImages(screen, screen.dropZones, "zone");
            assertImages(screen, screen.furniture, "furniture");
            assertImages(screen, screen.blocks, "block");
            assertImages(screen, screen.hitZones, "hit zone");
            for (int i = 0; i < screen.dropZones.size(); i++) {
                // The slots hold levelCards positions, and each of those cards must have its own
                // image loaded.
                int[] slots = ((DropZone) screen.dropZones.elementAt(i)).slots;
                for (int j = 0; j < slots.length; j++) {
                    int card = ((Card) screen.levelCards.elementAt(slots[j])).imageIndex;
                    assertNotNull("level " + level + " card " + card, screen.frameImages[card]);
                }
            }
            for (int i = 0; i < screen.script.size(); i++) {
                int portrait = ((ScriptStep) screen.script.elementAt(i)).frame;
                assertNotNull("level " + level + " portrait " + portrait, screen.frameImages[portrait]);
            }
            assertNotNull(screen.frameImages[61]);
            // The player is still walking in here, and timeLeft has not yet dropped below
            // timeLimit.
            assertEquals(screen.timeLimit, screen.timeLeft);
            while (screen.entering) {
                GameHost.waitTicks(1);
            }
            assertEquals(35, screen.player.x);
            // The right soft key opens the pause menu, one DOWN moves to entry 1, and FIRE there
            // leaves to the main menu, as leaveLevel does in state 7.
            GameHost.tap(GameHost.RIGHT_SOFT);
            GameHost.tap(GameHost.DOWN);
            GameHost.tap(GameHost.FIRE);
            GameHost.waitForState(2);
        }
    }
}
