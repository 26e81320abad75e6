/*
 * Checks the screens reached from the main menu by sending device key codes through GameHost and
 * reading state, menuIndex, helpPage and the camera fields. These are the wrapping main menu,
 * three help pages, the authors screen and level select. Inside level 1 it also covers the pause
 * menu, the card list and the overview. The @Before calls toMainMenu, which also leaves any level
 * an earlier test left open, so each test starts in state 2. GameHost keeps one game per JVM, so
 * any field a test changes by hand, such as levelCount, carries into later tests unless it is
 * reset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.GameHost.DOWN;
import static unnamed.GameHost.FIRE;
import static unnamed.GameHost.LEFT;
import static unnamed.GameHost.LEFT_SOFT;
import static unnamed.GameHost.RIGHT_SOFT;
import static unnamed.GameHost.UP;
import static unnamed.GameHost.ZERO;
import static unnamed.GameHost.tap;
import static unnamed.GameHost.waitForState;
import static unnamed.GameHost.waitTicks;

import org.junit.Before;
import org.junit.Test;

/** The screens outside a level, and the pause menu and overview, driven by the device's keys. */
public class MenuTest {

    GameScreen screen;

    @Before
    public void mainMenu() throws Exception {
        screen = GameHost.toMainMenu();
    }

    /**
     * pointAt presses only DOWN and relies on the wrapping checked below, so any entry of the list
     * can be reached from any start.
     */
    void chooseMainMenuEntry(int entry) throws InterruptedException {
        pointAt(entry);
        tap(FIRE);
    }

    void pointAt(int entry) throws InterruptedException {
        while (screen.menuIndex != entry) {
            tap(DOWN);
        }
    }

    @Test
    public void mainMenuWrapsAtBothEnds() throws Exception {
        // The main menu has entries 0 to 3: UP at 0 wraps to 3, and DOWN at 3 wraps to 0.
        pointAt(0);
        tap(UP);
        assertEquals(3, screen.menuIndex);
        tap(DOWN);
        assertEquals(0, screen.menuIndex);
        tap(DOWN);
        assertEquals(1, screen.menuIndex);
        tap(UP);
        tap(UP);
        assertEquals(3, screen.menuIndex);
        tap(UP);
        assertEquals(2, screen.menuIndex);
        tap(DOWN);
        tap(DOWN);
        assertEquals(0, screen.menuIndex);
    }

    @Test
    public void helpTurnsThreePagesAndStopsAtBothEnds() throws Exception {
        // Entry 1 opens help (state 11). UP on page 0 stays at 0, and two DOWNs from page 1 stop
        // at 2, so the pages run from 0 to 2 without wrapping. FIRE returns to the menu.
        chooseMainMenuEntry(1);
        waitForState(11);
        tap(UP);
        assertEquals(0, screen.helpPage);
        tap(DOWN);
        assertEquals(1, screen.helpPage);
        tap(DOWN);
        tap(DOWN);
        assertEquals(2, screen.helpPage);
        tap(UP);
        assertEquals(1, screen.helpPage);
        tap(FIRE);
        waitForState(2);
    }

    @Test
    public void anyKeyLeavesTheAuthors() throws Exception {
        chooseMainMenuEntry(2);
        // The authors screen stays in state 10 over three idle ticks and closes only on a key.
        // LEFT is used to show that a key other than FIRE works.
        waitForState(10);
        waitTicks(3);
        assertEquals(10, screen.state);
        tap(LEFT);
        waitForState(2);
    }

    @Test
    public void levelSelectWrapsOverTheUnlockedLevelsAndGoesBack() throws Exception {
        chooseMainMenuEntry(0);
        waitForState(21);
        tap(DOWN);
        // With one level unlocked, DOWN stays at 0. With levelCount set to 3, UP from 0 wraps to 2
        // and DOWN from 2 wraps back to 0.
        assertEquals("one level unlocked", 0, screen.menuIndex);
        screen.levelCount = 3;
        tap(UP);
        assertEquals(2, screen.menuIndex);
        tap(DOWN);
        assertEquals(0, screen.menuIndex);
        tap(LEFT_SOFT);
        waitForState(2);
        assertEquals(0, screen.menuIndex);
        // Resets to one unlocked level, because the same game serves every later test.
        screen.levelCount = 1;
    }

    /**
     * Level select opens at menuIndex 0, so FIRE starts level 1. The wait for entering to clear
     * means later keys act after the player has walked in.
     */
    void startLevelOne() throws InterruptedException {
        chooseMainMenuEntry(0);
        waitForState(21);
        tap(FIRE);
        waitForState(4);
        assertEquals(1, screen.levelNumber);
        while (screen.entering) {
            waitTicks(1);
        }
    }

    @Test
    public void levelSelectStartsTheLevelAndPauseMenuWrapsResumesAndLeaves() throws Exception {
        startLevelOne();
        tap(RIGHT_SOFT);
        // The pause menu (state 7) keeps state 4 in previousState. It has entries 0 to 4 and
        // wraps, as UP from 0 to 4 and DOWN from 4 to 0 show.
        assertEquals(7, screen.state);
        assertEquals(4, screen.previousState);
        tap(UP);
        assertEquals(4, screen.menuIndex);
        tap(DOWN);
        assertEquals(0, screen.menuIndex);
        tap(RIGHT_SOFT);
        assertEquals("the right soft key resumes", 4, screen.state);

        tap(RIGHT_SOFT);
        tap(FIRE);
        assertEquals("entry 0 resumes", 4, screen.state);

        tap(RIGHT_SOFT);
        tap(DOWN);
        tap(DOWN);
        tap(FIRE);
        assertEquals("entry 2 resumes with no cards carried", 4, screen.state);

        // Adding level card 0 to cards and setting carriedCount to 1 gives entry 2 a card to show.
        // The same menu entry then opens the card list (state 5) and no longer resumes play.
        screen.cards.addElement(screen.levelCards.elementAt(0));
        screen.carriedCount = 1;
        tap(RIGHT_SOFT);
        tap(DOWN);
        tap(DOWN);
        tap(FIRE);
        assertEquals("entry 2 opens the cards", 5, screen.state);
        tap(LEFT_SOFT);
        assertEquals(4, screen.state);

        tap(RIGHT_SOFT);
        // From entry 0, two UPs wrap to 4 and then reach 3, the overview.
        tap(UP);
        tap(UP);
        tap(FIRE);
        assertEquals("entry 3 opens the overview", 41, screen.state);
        tap(ZERO);
        assertEquals(4, screen.state);
        GameHost.leaveLevel();
    }

    @Test
    public void overviewMovesTheCameraInsideTheLevel() throws Exception {
        startLevelOne();
        // ZERO opens the overview (state 41) from play, and ZERO closes it again.
        tap(ZERO);
        assertEquals(41, screen.state);
        int x = screen.cameraX;
        int y = screen.cameraY;
        GameHost.hold(GameHost.RIGHT, 2);
        // Two ticks held should move the camera about 40 pixels. The tolerance of 20 allows one
        // step more or less, and the modulo check shows that it moves only in whole 20-pixel
        // steps.
        assertEquals(x + 40, screen.cameraX, 20);
        assertEquals(0, (screen.cameraX - x) % 20);
        GameHost.hold(GameHost.RIGHT, 40);
        assertEquals("the camera stops at the right edge", 700 - 88, screen.cameraX);
        GameHost.hold(UP, 10);
        assertEquals("the camera stops at the top", 85, screen.cameraY);
        GameHost.hold(DOWN, 10);
        // Level 1 has two floors, so cameraY stays between 85 and 2 * 120 - 85 = 155. cameraX
        // stays between 88 and 612 across the 700-pixel level.
        assertEquals("and at the bottom", 2 * 120 - 85, screen.cameraY);
        GameHost.hold(LEFT, 40);
        assertEquals("and at the left", 88, screen.cameraX);
        // The camera ends at the bottom limit of 155, which equals where it started, so the level
        // opened with the view at its bottom.
        assertEquals(y, screen.cameraY);
        tap(ZERO);
        assertEquals(4, screen.state);
        GameHost.leaveLevel();
    }
}
