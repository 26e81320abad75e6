/*
 * Starts the game and checks two splash timings: a key cuts the state -11 splash short, and the
 * next splash runs its full length when no key is pressed. Once the main menu, state 2, is
 * reached, it checks the loaded sprite, menu and font data. It also checks that a first run
 * unlocks level 1 and that the printed output holds none of the listed markers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void aKeySkipsTheSplashesAndTheGameReachesTheMainMenuWithItsArt() throws Exception {
        GameScreen screen = GameHost.start();
        GameHost.waitForState(-11);
        long shown = System.currentTimeMillis();
        GameHost.tap(GameHost.FIRE);
        GameHost.waitTicks(1);
        assertEquals(-12, screen.state);
        assertTrue("a key skips the splash", System.currentTimeMillis() - shown < 1000);
        long second = System.currentTimeMillis();
        GameHost.waitForState(110);
        // 80 ticks of 62 ms is 4960 ms. The bound allows 75 ticks, or 4650 ms, to leave room for
        // timer slack.
        assertTrue("with no key the splash lasts 80 ticks of 62 ms", System.currentTimeMillis() - second > 75 * 62);
        GameHost.waitForState(2);

        for (int i = 0; i < 49; i++) {
            assertNotNull("sprite strip " + i, screen.spriteImages[i]);
        }
        for (int i = 1; i <= 5; i++) {
            assertNotNull("menu image " + i, screen.frameImages[i]);
        }
        for (int set = 0; set < 3; set++) {
            assertNotNull(BitmapFont.images[set]);
            // Each of the three font sets must contain U+042F.
            assertTrue(BitmapFont.charSet[set].indexOf('\u042f') >= 0);
            assertEquals(BitmapFont.charCount[set], BitmapFont.advances[set].length);
            int first = BitmapFont.advances[set][0];
            // The first advance must fall between 1 and the frame width. A table read from the
            // wrong offset, not skipping the two-byte line end, would fail this.
            assertTrue("the advances start after a two-byte line end: " + first, first > 0 && first <= BitmapFont.frameWidth[set]);
        }
        assertEquals("a first run unlocks level 1", 1, screen.levelCount);
        String printed = GameHost.printed();
        assertFalse(printed, printed.contains("Game : "));
        assertFalse(printed, printed.contains("Game_Records"));
        assertFalse(printed, printed.contains("Exception"));
    }
}
