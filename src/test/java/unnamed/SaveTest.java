/*
 * Tests how winning a level raises the unlocked level count, both in the screen's levelCount and
 * as an int in record 1 of its record store. Helpers force a win, seed the count and read it back.
 * The cases are winning the highest unlocked level, winning a lower one, and winning the last
 * level, 8.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.GameHost.DOWN;
import static unnamed.GameHost.FIRE;
import static unnamed.GameHost.LEFT_SOFT;
import static unnamed.GameHost.tap;
import static unnamed.GameHost.waitForState;

import org.junit.Test;

/** Winning levels, and what record 1 of the store "vendetta" keeps of it. */
public class SaveTest {

    GameScreen screen;

    /**
     * Sets collected to total, waits for state 8 and then presses the left soft key. It returns
     * the level number read before that key press.
     */
    int win() throws Exception {
        screen.collected = screen.total;
        waitForState(8);
        int won = screen.levelNumber;
        tap(LEFT_SOFT);
        return won;
    }

    /**
     * Seeds record 1 and the in-memory count together so that they agree before a win.
     */
    void store(int levelCount) throws Exception {
        screen.recordStore.setRecord(1, screen.intToBytes(levelCount), 0, 4);
        screen.levelCount = levelCount;
    }

    /**
     * Decodes record 1 back into the count that a new game would load.
     */
    int stored() throws Exception {
        return screen.bytesToInt(screen.recordStore.getRecord(1));
    }

    @Test
    public void winningTheHighestUnlockedLevelUnlocksTheNextAndOnlyThat() throws Exception {
        screen = GameHost.startLevel(1);
        store(1);
        assertEquals(1, win());
        waitForState(4);
        assertEquals("the left soft key goes on to the next level", 2, screen.levelNumber);
        assertEquals(2, screen.levelCount);
        assertEquals(2, stored());
        // The new screen's levelCount shows what it read from the store.
        assertEquals("a game started again reads it", 2, new GameScreen(GameHost.midlet).levelCount);
        GameHost.leaveLevel();
        tap(FIRE);
        // At state 21 a single DOWN moves the menu index from 0 to 1, which shows that level 2 is
        // offered.
        waitForState(21);
        tap(DOWN);
        assertEquals("level select offers level 2", 1, screen.menuIndex);
        tap(LEFT_SOFT);

        // The stored count is now 2, so a win on level 1 must leave the record unchanged.
        screen = GameHost.startLevel(1);
        win();
        waitForState(4);
        assertEquals("winning a lower level saves nothing", 2, stored());
        assertEquals(2, screen.levelCount);
        GameHost.leaveLevel();
    }

    @Test
    public void afterTheLastLevelTheClosingScreenLeadsBackToTheMenu() throws Exception {
        screen = GameHost.startLevel(8);
        store(8);
        assertEquals(8, win());
        // A win on level 8 leads to state 9 rather than state 4.
        waitForState(9);
        assertEquals("there is no level 9 to unlock", 8, screen.levelCount);
        assertEquals(8, stored());
        tap(FIRE);
        waitForState(2);
    }
}
