package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import Container.GameMIDlet;

/**
 * Starts Container.GameMIDlet in MicroEmulator's headless device, once per JVM, and drives the
 * screen with the device's key codes.
 */
public final class GameHost {

    /**
     * Negative codes are the game and soft keys as this device reports them; ZERO is the character
     * code of '0', which opens and closes the overview.
     */
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, ZERO = 48;

    /** What the game printed to System.out since it started. */
    public static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    public static GameMIDlet midlet;
    public static GameScreen screen;

    /**
     * Later calls return the first screen, so all tests in the JVM share one running game and must
     * leave it at the main menu.
     */
    public static synchronized GameScreen start() throws Exception {
        if (screen != null) {
            return screen;
        }
        // System.out is redirected before the game starts, so its first lines are captured too;
        // each byte goes to the console and to printed under the same lock printed() takes.
        final PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                console.write(b);
                synchronized (printed) {
                    printed.write(b);
                }
            }
        }, true));
        // The MIDlet must load through the tests' class loader, or the instanceof check below
        // never matches.
        Headless.main(new String[] {"--usesystemclassloader", "Container.GameMIDlet"});
        // The MIDlet becomes current some time after the launch; poll for it for up to 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (!(MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the game did not start");
            }
            Thread.sleep(20);
        }
        midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
        screen = midlet.screen;
        return screen;
    }

    /** Starts the game and skips the splash screens to the main menu. */
    public static GameScreen toMainMenu() throws Exception {
        start();
        long end = System.currentTimeMillis() + 30000;
        while (screen.state != 2) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no main menu, state " + screen.state);
            }
            // -11 and -12 are the splash screens, skipped with FIRE; state 4 or above is a level
            // or a screen that leaveLevel unwinds.
            if (screen.state == -11 || screen.state == -12) {
                tap(FIRE);
            } else if (screen.state >= 4) {
                leaveLevel();
            } else {
                waitTicks(1);
            }
        }
        return screen;
    }

    /**
     * Waits for the start of the next game tick, then until just before the one after it, so
     * that a key pressed on return is seen by the next step and not cleared by this one.
     */
    public static void waitTicks(int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            // nextTickTime changes once per tick, so a change marks a tick boundary; the 10-second
            // bound stops a halted game from hanging the test.
            long tick = screen.nextTickTime;
            long end = System.currentTimeMillis() + 10000;
            while (screen.nextTickTime == tick && System.currentTimeMillis() < end) {
                Thread.sleep(2);
            }
        }
        // A negative due means the tick is already closer than 12 ms, and no sleep happens; with
        // ticks 0 only this trailing wait runs.
        long due = screen.nextTickTime - 12 - System.currentTimeMillis();
        if (due > 0) {
            Thread.sleep(due);
        }
    }

    /** Presses a key for one tick and releases it. */
    public static void tap(int keyCode) throws InterruptedException {
        hold(keyCode, 1);
    }

    public static void hold(int keyCode, int ticks) throws InterruptedException {
        // This first wait lines the press up just before a tick, so the game sees the key for
        // about ticks steps.
        waitTicks(1);
        screen.keyPressed(keyCode);
        waitTicks(ticks);
        screen.keyReleased(keyCode);
    }

    public static void waitForState(int state) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (screen.state != state) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("state " + screen.state + ", waited for " + state);
            }
            Thread.sleep(5);
        }
    }

    /** From the main menu, through level select, into level n once the player has walked in. */
    public static GameScreen startLevel(int n) throws Exception {
        toMainMenu();
        // Only raises levelCount, never lowers it; the shared game keeps the value for later
        // tests.
        if (screen.levelCount < n) {
            screen.levelCount = n;
        }
        // Main menu entry 0 opens level select (state 21), where level n is entry n - 1.
        while (screen.menuIndex != 0) {
            tap(DOWN);
        }
        tap(FIRE);
        waitForState(21);
        while (screen.menuIndex != n - 1) {
            tap(DOWN);
        }
        tap(FIRE);
        waitForState(4);
        // entering stays true while the player walks in from the left; tests start acting only
        // after that.
        while (screen.entering) {
            waitTicks(1);
        }
        return screen;
    }

    /** From any state back to the main menu, through the pause menu where it opens. */
    public static void leaveLevel() throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (screen.state != 2) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no way back to the menu from state " + screen.state);
            }
            // From 4 the right soft key opens the pause menu (7), whose entry 1 leaves the level;
            // 41 is the overview, closed by ZERO; 9, 10 and 11 leave on FIRE; the rest, the caught
            // (421) and time-out (422) screens included, leave with the left soft key.
            switch (screen.state) {
                case 4:
                    tap(RIGHT_SOFT);
                    break;
                case 7:
                    while (screen.menuIndex != 1) {
                        tap(DOWN);
                    }
                    tap(FIRE);
                    break;
                case 41:
                    tap(ZERO);
                    break;
                case 9:
                case 10:
                case 11:
                    tap(FIRE);
                    break;
                case 21:
                case 5:
                case 6:
                case 43:
                case 44:
                case 421:
                case 422:
                    tap(LEFT_SOFT);
                    break;
                default:
                    waitTicks(1);
            }
        }
    }

    /** Stands an actor still at x in a lane. */
    public static void place(Actor actor, int x, int lane) {
        // targetX is set to x as well, so the actor does not walk back to its old target; riding
        // and hiding are left as they were.
        actor.x = x;
        actor.targetX = x;
        actor.lane = lane;
        actor.floor = lane / 3;
        actor.y = (screen.rowCount - actor.floor) * 120 - 15;
    }

    /** Moves the view and the cursor so that the cursor points at a place in the level. */
    public static void aim(int worldX, int worldY) throws InterruptedException {
        // The camera is clamped to the level first and the cursor takes the rest: aim(650, 40) on
        // level 1 gives cameraX 612 and cursorX 126.
        screen.cameraX = Math.max(88, Math.min(612, worldX));
        screen.cameraY = Math.max(85, Math.min(screen.rowCount * 120 - 85, worldY));
        screen.cursorX = worldX - screen.cameraX + 88;
        screen.cursorY = worldY - screen.cameraY + 85;
        // Two ticks let the game recompute currentLabel before the caller checks it or presses
        // FIRE.
        waitTicks(2);
    }

    /** Waits until the player stands at its target, out of any crossing. */
    public static void waitForArrival() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // Checking riding as well keeps a crossing from counting as arrival.
        while (screen.player.x != screen.player.targetX || screen.player.riding) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the player did not arrive");
            }
            Thread.sleep(5);
        }
    }

    public static String printed() {
        synchronized (printed) {
            return printed.toString();
        }
    }
}
