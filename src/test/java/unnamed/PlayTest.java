/*
 * Plays level 1 by setting the camera and cursor with GameHost.aim, or by holding arrow keys, and
 * then pressing FIRE. It checks where the player goes and which screen opens: walking, crossing a
 * door and climbing stairs, hiding, looking, taking cards from places, arming a prank with the
 * fitting card, the four-card window of the card menu, and a block action that can only be done
 * once. GameHost.place stands the player next to each target, so tests skip the walk there. Each
 * test enters level 1 through the menus, and the @After returns to the main menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.GameHost.FIRE;
import static unnamed.GameHost.LEFT;
import static unnamed.GameHost.LEFT_SOFT;
import static unnamed.GameHost.RIGHT;
import static unnamed.GameHost.aim;
import static unnamed.GameHost.hold;
import static unnamed.GameHost.place;
import static unnamed.GameHost.tap;
import static unnamed.GameHost.waitForArrival;
import static unnamed.GameHost.waitForState;
import static unnamed.GameHost.waitTicks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The cursor and the player's actions on level 1, whose two floors are 120 pixels tall: floor 0 is
 * world y 120 to 240 with rooms (lanes) 0, 1 and 2, floor 1 is y 0 to 120 with lanes 3, 4 and 5.
 * The neighbour starts in lane 3.
 */
public class PlayTest {

    GameScreen screen;

    @Before
    public void levelOne() throws Exception {
        screen = GameHost.startLevel(1);
    }

    @After
    public void backToTheMenu() throws Exception {
        GameHost.leaveLevel();
    }

    @Test
    public void cursorMovesSevenPixelsAndPansTheCameraWithinTheLevelAndTheHudCountsDown() throws Exception {
        // Level 1 counts four things to collect, and none are collected at the start.
        assertEquals(4, screen.total);
        assertEquals(0, screen.collected);
        hold(RIGHT, 3);
        assertTrue(screen.cursorX > 88);
        // From the centre x of 88, the cursor moves in 7-pixel steps. The camera stays at 88 until
        // the cursor reaches the screen's edge.
        assertEquals(0, (screen.cursorX - 88) % 7);
        assertEquals(88, screen.cameraX);
        hold(RIGHT, 90);
        // The cursor is kept 7 pixels inside the screen: x from 7 to 176 - 7 = 169 and y from 7 to
        // 170 - 7 = 163, since aim maps the screen's left and top to cameraX - 88 and cameraY -
        // 85.
        assertEquals("the cursor stops at the screen's edge", 169, screen.cursorX);
        assertEquals("the camera stops at the level's edge", 700 - 88, screen.cameraX);
        hold(GameHost.DOWN, 30);
        assertEquals(163, screen.cursorY);
        assertEquals(2 * 120 - 85, screen.cameraY);
        hold(GameHost.UP, 45);
        assertEquals(7, screen.cursorY);
        assertEquals(85, screen.cameraY);
        hold(LEFT, 105);
        assertEquals(7, screen.cursorX);
        assertEquals(88, screen.cameraX);

        long left = screen.timeLeft;
        waitTicks(20);
        assertTrue(screen.timeLeft < left);
        long time = screen.timeLeft;
        // clockLabel is minutes and two-digit seconds, for example timeLeft 275 gives "4:35".
        // Level 1 starts with at most 300, so after these holds more than 240 remain.
        assertEquals(time / 60 + ":" + (time % 60 < 10 ? "0" : "") + time % 60, screen.clockLabel);
        assertTrue(screen.clockLabel, time < 300 && time > 240);
    }

    @Test
    public void fireOnTheFloorOfTheOwnRoomWalksThereAndNowhereElse() throws Exception {
        // A point on the standing floor of lane 0 shows actionItems[3], and FIRE walks the player
        // there.
        aim(150, 220);
        assertEquals(GameScreen.actionItems[3], GameScreen.currentLabel);
        tap(FIRE);
        waitForArrival();
        assertEquals(150, screen.player.x);
        // None of these three FIREs changes the target: x 400 is in another room, y 100 is on
        // floor 1, and y 150 is above floor 0's standing line at 225.
        aim(400, 220);
        tap(FIRE);
        aim(150, 100);
        tap(FIRE);
        aim(200, 150);
        tap(FIRE);
        assertEquals("another room, another floor, or above the floor", 150, screen.player.targetX);
        // The level is 700 wide with ten tiles to a floor, so the tiles are 70 wide. A walk aimed
        // at x 10 is kept at half a tile, 35.
        aim(10, 220);
        tap(FIRE);
        assertEquals("a walk stops half a tile inside the level", 35, screen.player.targetX);
    }

    @Test
    public void fireOnADoorCrossesToTheNextRoomAndOnStairsClimbsAFloor() throws Exception {
        // FIRE on the door at 305 in lane 0 sets riding at once, and the crossing ends in lane 1
        // at x 350.
        place(screen.player, 250, 0);
        aim(305, 220);
        tap(FIRE);
        assertTrue(screen.player.riding);
        waitForArrival();
        assertEquals(1, screen.player.lane);
        assertEquals(350, screen.player.x);
        // The stairs at 455, 160 lead to lane 4, and lane / 3 gives floor 1.
        aim(455, 160);
        tap(FIRE);
        waitForArrival();
        assertEquals(4, screen.player.lane);
        assertEquals(1, screen.player.floor);
        assertEquals(4, screen.state);
    }

    @Test
    public void aHiddenPlayerIsNotCaughtUntilHeWalksAway() throws Exception {
        place(screen.player, 150, 0);
        aim(245, 160);
        // Aiming at 245, 160 shows actionItems[4]. The test treats inTransit as the mark of being
        // hidden, and it places the neighbour 30 pixels away only once that flag is set.
        assertEquals(GameScreen.actionItems[4], GameScreen.currentLabel);
        tap(FIRE);
        while (!screen.player.inTransit) {
            waitTicks(1);
        }
        place(screen.neighbour, 120, 0);
        waitTicks(5);
        assertEquals(4, screen.state);
        // Walking off clears inTransit, and the neighbour beside the player then leads to state
        // 421.
        aim(200, 220);
        tap(FIRE);
        waitForState(421);
        assertFalse(screen.player.inTransit);
    }

    @Test
    public void lookingAtSomethingShowsItsTextUntilTheLeftSoftKey() throws Exception {
        // From x 300 in lane 4, looking at 385, 40 walks the player to 385 and opens state 43 with
        // messages[0]. The left soft key resumes play and clears doorAction.
        place(screen.player, 300, 4);
        aim(385, 40);
        assertEquals(GameScreen.actionItems[2], GameScreen.currentLabel);
        tap(FIRE);
        waitForState(43);
        assertEquals(385, screen.player.x);
        assertEquals(GameScreen.messages[0], screen.placeText);
        tap(LEFT_SOFT);
        assertEquals(4, screen.state);
        assertFalse(screen.player.doorAction);
    }

    /**
     * Opens a place from beside it, waits for its screen (state 44), and closes it with the left
     * soft key, which returns to play.
     */
    void takeFrom(int x, int lane, int aimX, int aimY) throws InterruptedException {
        place(screen.player, x, lane);
        aim(aimX, aimY);
        tap(FIRE);
        waitForState(44);
        tap(LEFT_SOFT);
        assertEquals(4, screen.state);
    }

    @Test
    public void takingFromAPlaceCarriesItsCardsAndTheFittingCardArmsThePrank() throws Exception {
        // The place at 665, 180 in lane 2 gives two cards and is removed from dropZones. The one
        // at 595, 40 in lane 5 gives a third card, shows messages[3], and empties the list.
        takeFrom(650, 2, 665, 180);
        assertEquals(2, screen.carriedCount);
        assertEquals(1, screen.dropZones.size());
        takeFrom(600, 5, 595, 40);
        assertEquals(GameScreen.messages[3], screen.placeText);
        assertEquals(3, screen.carriedCount);
        assertEquals(0, screen.dropZones.size());

        // The left soft key in play opens the cards (state 5) with the first card, imageIndex 21,
        // chosen. FIRE on a card switches to state 6, where the cursor label names the furniture
        // under it.
        place(screen.player, 480, 4);
        tap(LEFT_SOFT);
        assertEquals(5, screen.state);
        waitTicks(1);
        assertEquals("the first card is chosen", 21, screen.chosenCard);
        tap(FIRE);
        assertEquals(6, screen.state);
        aim(497, 80);
        assertEquals("Цветок", GameScreen.currentLabel);
        tap(FIRE);
        // Pickup3 fits the card whose imageIndex equals its slot. Card 21 does not fit, so 45 is
        // followed by 49 and the card stays carried.
        waitForState(45);
        waitForState(49);
        waitForState(4);
        assertEquals("a card that does not fit is kept", 3, screen.carriedCount);

        tap(LEFT_SOFT);
        tap(RIGHT);
        tap(RIGHT);
        waitTicks(1);
        // Two RIGHTs choose the third card, imageIndex 22. That card is level card 1, named
        // itemNames[1], and it fits the flower.
        assertEquals(22, screen.chosenCard);
        assertEquals(GameScreen.itemNames[1], ((Card) screen.cards.elementAt(2)).name);
        tap(FIRE);
        aim(497, 80);
        tap(FIRE);
        waitForState(45);
        waitForState(4);
        Pickup3 flower = (Pickup3) screen.furniture.elementAt(2);
        // A fitting card that is not twoStep claims the prank at once, and the card leaves both
        // cards and carriedCount.
        assertTrue(flower.claimed);
        assertEquals(2, screen.carriedCount);
        assertEquals(2, screen.cards.size());
        assertFalse(screen.cards.contains(screen.levelCards.elementAt(1)));
    }

    @Test
    public void theCardMenuShowsFourCardsAtATime() throws Exception {
        for (int i = 0; i < 6; i++) {
            screen.cards.addElement(screen.levelCards.elementAt(i));
        }
        screen.carriedCount = 6;
        tap(LEFT_SOFT);
        assertEquals(5, screen.state);
        for (int i = 0; i < 6; i++) {
            tap(RIGHT);
        }
        // Six RIGHTs from card 0 stop at the last card, 5, and do not wrap. The window of four
        // starts at 2, and windowRow 3 is 5 - 2.
        assertEquals(3, screen.windowRow);
        assertEquals(2, screen.windowStart);
        assertEquals(5, screen.cardIndex);
        waitTicks(1);
        assertEquals(((Card) screen.cards.elementAt(5)).imageIndex, screen.chosenCard);
        tap(LEFT);
        // LEFT to card 4 keeps the window and moves the row to 2. Further LEFTs stop at card 0
        // with the window back at 0.
        assertEquals(2, screen.windowRow);
        for (int i = 0; i < 6; i++) {
            tap(LEFT);
        }
        assertEquals(0, screen.windowRow);
        assertEquals(0, screen.windowStart);
        assertEquals(0, screen.cardIndex);
        tap(LEFT_SOFT);
        assertEquals(4, screen.state);
    }

    @Test
    public void aBlockActionArmsTheBlockOnce() throws Exception {
        place(screen.player, 250, 4);
        aim(297, 60);
        // Aiming at the television from x 250 in lane 4 shows actionItems[0]. The block action
        // runs in state 46, claims the block and clears blockPhase.
        assertEquals(GameScreen.actionItems[0], GameScreen.currentLabel);
        tap(FIRE);
        waitForState(46);
        waitForState(4);
        Block tv = (Block) screen.blocks.elementAt(0);
        assertTrue(tv.claimed);
        assertFalse(screen.player.blockPhase);
        aim(297, 60);
        // Once the block is claimed, FIRE at the same point no longer starts blockPhase. It looks
        // at the television instead and shows messages[43] in state 43.
        tap(FIRE);
        assertFalse("an armed block can't be chosen again", screen.player.blockPhase);
        waitForState(43);
        assertEquals("the television behind it is looked at", GameScreen.messages[43], screen.placeText);
        tap(LEFT_SOFT);
    }
}
