/*
 * Creates the game canvas at construction, makes it the current display and starts it; the
 * lifecycle callbacks do nothing, and quit stops the screen before telling the platform the MIDlet
 * is destroyed.
 */
package Container;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameScreen;

public class GameMIDlet extends MIDlet
{
    public Display display = null;
    public GameScreen screen = null;

    public GameMIDlet()
    {
        // Get Display object for this MIDlet
        this.display = Display.getDisplay(this);

        // Create canvas object
        this.screen = new GameScreen(this);

        // Set canvas object
        this.display.setCurrent(this.screen);

        // Start game
        this.screen.start();
    }

    public void startApp()
    {
    }

    public final void pauseApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {
    }

    public void quit()
    {
        this.screen.stop();
        this.notifyDestroyed();
    }

}
