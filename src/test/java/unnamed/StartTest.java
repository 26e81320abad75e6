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
        GameHost.tap(GameHost.FIRE);
        GameHost.waitForState(2);
        assertTrue("each splash lasts 80 ticks, about 5 s, unless a key skips it", System.currentTimeMillis() - shown < 4000);

        for (int i = 0; i < 49; i++) {
            assertNotNull("sprite strip " + i, screen.carImages[i]);
        }
        for (int i = 1; i <= 5; i++) {
            assertNotNull("menu image " + i, screen.frameImages[i]);
        }
        for (int set = 0; set < 3; set++) {
            assertNotNull(BitmapFont.images[set]);
            assertTrue(BitmapFont.charSet[set].indexOf('\u042f') >= 0);
            assertEquals(BitmapFont.charCount[set], BitmapFont.advances[set].length);
        }
        assertEquals("a first run unlocks level 1", 1, screen.levelCount);
        String printed = GameHost.printed();
        assertFalse(printed, printed.contains("Game : "));
        assertFalse(printed, printed.contains("Game_Records"));
        assertFalse(printed, printed.contains("Exception"));
    }
}
