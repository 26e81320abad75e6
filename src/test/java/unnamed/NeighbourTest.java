/*
 * Plays levels 1 and 4 in real time and watches the neighbour. It checks his script through the
 * HUD portrait, an armed block and a two-step prank he falls for, his catching the player, and the
 * clock running out. Several tests skip play by writing fields directly: positions through place,
 * claimable, stepTicks and timeLimit. Each test enters its level through GameHost.startLevel. The
 * @After returns to the main menu through leaveLevel from whatever state the test left.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.GameHost.FIRE;
import static unnamed.GameHost.LEFT_SOFT;
import static unnamed.GameHost.aim;
import static unnamed.GameHost.place;
import static unnamed.GameHost.tap;
import static unnamed.GameHost.waitForArrival;
import static unnamed.GameHost.waitForState;
import static unnamed.GameHost.waitTicks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** The neighbour's script, the pranks he falls for, and the ways a level ends badly. */
public class NeighbourTest {

    GameScreen screen;

    @After
    public void backToTheMenu() throws Exception {
        GameHost.leaveLevel();
    }

    /** Level 1: 35 on lane 3 for 160 ticks using a hit zone, 490 on lane 4, 315 for 80 ticks. */
    @Test
    public void followsHisScriptAndStartsOverAfterTheLastStep() throws Exception {
        // Each change of screen.portrait marks a new script step, and the neighbour's x at that
        // moment is where the step just ended. Four portraits are three steps plus the first one
        // again (62), so the script has started over, with stepIndex 0 and targetX 35.
        screen = GameHost.startLevel(1);
        long start = System.currentTimeMillis();
        Actor neighbour = screen.neighbour;
        assertEquals(35, neighbour.targetX);
        List<Integer> portraits = new ArrayList<Integer>();
        List<Integer> leftFrom = new ArrayList<Integer>();
        portraits.add(screen.portrait);
        boolean usedZone = false;
        boolean crossed = false;
        long firstStepEnded = 0;
        long end = start + 90000;
        // The loop polls every 10 ms for up to 90 seconds. switchAction and lane 101, the mark of
        // riding an obstacle, are ORed over every poll so that a value lasting only a short time
        // is not missed.
        while (portraits.size() < 4 && System.currentTimeMillis() < end) {
            usedZone |= neighbour.switchAction;
            crossed |= neighbour.lane == 101;
            if (screen.portrait != portraits.get(portraits.size() - 1)) {
                portraits.add(screen.portrait);
                leftFrom.add(neighbour.x);
                if (firstStepEnded == 0) {
                    firstStepEnded = System.currentTimeMillis();
                }
            }
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList(62, 64, 63, 62), portraits);
        assertEquals("each step ends where it led", Arrays.asList(35, 490, 315), leftFrom);
        // The 160 ticks of the first step must take longer than 125 * 62 = 7750 ms, which allows
        // ticks as short as about 48 ms.
        assertTrue("he stays 160 ticks at the first step", firstStepEnded - start > 125 * 62);
        assertTrue(usedZone);
        assertTrue("he took the door between lanes 3 and 4", crossed);
        assertEquals(0, screen.stepIndex);
        assertEquals(35, neighbour.targetX);
        assertEquals(4, screen.state);
    }

    /** Level 4: after 160 ticks he takes the stairs down into the player's room. */
    @Test
    public void takesTheStairsAndCatchesThePlayerInHisRoom() throws Exception {
        screen = GameHost.startLevel(4);
        Actor neighbour = screen.neighbour;
        // On level 4 he starts in lane 3 on floor 1. When the caught state 421 comes, he is in
        // lane 0 on floor 0.
        assertEquals(3, neighbour.lane);
        waitForState(421);
        assertEquals(0, neighbour.lane);
        assertEquals("he runs to the player", 2, neighbour.speed);
        while (neighbour.x != neighbour.targetX) {
            waitTicks(1);
        }
        // After running at speed 2, he stops with his x exactly half the player's width from the
        // player's x.
        assertEquals("he stops half a player's width from him", screen.player.width / 2, Math.abs(neighbour.x - screen.player.x));
        tap(LEFT_SOFT);
        waitForState(2);
    }

    /** Level 1: the television armed, the player gone on to lane 5, the neighbour walks by it. */
    @Test
    public void fallsForAnArmedBlockWhenHeReachesIt() throws Exception {
        screen = GameHost.startLevel(1);
        // Placing the player at x 290 in lane 4 puts the television at 297, 60 within reach. The
        // block action runs in state 46 and returns to play.
        place(screen.player, 290, 4);
        aim(297, 60);
        tap(FIRE);
        waitForState(46);
        waitForState(4);
        // The player then walks on into lane 5, so the neighbour meets the armed block on his own.
        aim(520, 100);
        tap(FIRE);
        waitForArrival();
        assertEquals(5, screen.player.lane);
        boolean fell = false;
        long end = System.currentTimeMillis() + 60000;
        // Up to 60 seconds are allowed. State 48 is ORed in on every poll until collected rises,
        // and after that the block is gone from blocks and play resumes a tick later.
        while (screen.collected == 0 && System.currentTimeMillis() < end) {
            fell |= screen.state == 48;
            Thread.sleep(10);
        }
        assertTrue(fell);
        assertEquals(1, screen.collected);
        assertEquals(0, screen.blocks.size());
        waitTicks(1);
        assertEquals(4, screen.state);
    }

    /** Level 1: the fish tank, armed in two steps, springs when he uses the hit zone under it. */
    @Test
    public void aTwoStepPrankSpringsWhenHeUsesTheHitZoneUnderIt() throws Exception {
        screen = GameHost.startLevel(1);
        // Furniture 1 of level 1 is the twoStep fish tank. Setting claimable skips arming it with
        // a card, and stepTicks is zeroed before the test waits for state 47, which shows portrait
        // 61. The prank then counts in collected and leaves furniture.
        Pickup3 fish = (Pickup3) screen.furniture.elementAt(1);
        assertTrue(fish.twoStep);
        fish.claimable = true;
        screen.stepTicks = 0;
        waitForState(47);
        assertEquals(61, screen.portrait);
        waitForState(4);
        assertEquals(1, screen.collected);
        assertFalse(screen.furniture.contains(fish));
    }

    @Test
    public void timeRunningOutStopsThePlayer() throws Exception {
        screen = GameHost.startLevel(1);
        // FIRE at 200, 220 gives the player a walk target. Setting timeLimit to 1 then makes the
        // clock run out, and state 422 leaves the player standing at targetX.
        aim(200, 220);
        tap(FIRE);
        screen.timeLimit = 1;
        waitForState(422);
        assertTrue(screen.timeLeft <= 0);
        assertEquals(screen.player.x, screen.player.targetX);
        waitTicks(3);
        // State 422 does not move on by itself over three ticks. Only the left soft key returns to
        // the menu.
        assertEquals(422, screen.state);
        tap(LEFT_SOFT);
        waitForState(2);
    }
}
