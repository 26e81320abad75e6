/*
 * Moving up once from the main menu and pressing fire must put the screen in state -100, make
 * another MIDlet current and clear the game thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class QuitTest {

    @Test
    public void exitInTheMainMenuStopsTheScreenAndDestroysTheMidlet() throws Exception {
        GameScreen screen = GameHost.toMainMenu();
        GameHost.tap(GameHost.UP);
        GameHost.tap(GameHost.FIRE);
        assertEquals(-100, screen.state);
        // Gives the exit time to finish before checking.
        Thread.sleep(300);
        assertNotSame(GameHost.midlet, MIDletBridge.getCurrentMIDlet());
        assertEquals(false, screen.gameThread != null);
    }
}
