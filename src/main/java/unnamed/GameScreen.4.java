package unnamed;

import Container.GameMIDlet;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * A Canvas that runs the whole game as a single state machine on its own thread. The state field
 * selects what each tick does. The level objects (Actor, Door, Card and the others) are handed
 * this screen, and most fields are public, so renaming or changing a field means checking those
 * classes too.
 */
public final class GameScreen extends Canvas implements Runnable {

    private GameMIDlet midlet = null;
    public Thread gameThread = null;
    /**
     * The tick loop runs only while this is false. Once it is set, the current pass skips its
     * final repaint, sleeps once more, and the loop ends.
     */
    private boolean waitForNewSize = false;
    public RecordStore recordStore = null;
    /**
     * Static, so one reader serves every load in this class. Sequential readNext calls always sit
     * between an open and a close. readEntryAt is given the pak path with each call and is used
     * after close.
     */
    public static final ResourceReader loader = new ResourceReader();
    public byte[] pakData = null;
    /**
     * Off-screen image with a fixed 176 by 220 size, created together with this object. Play
     * states draw into it by passing backGraphics to drawTrafficAndMap.
     */
    public Image backBuffer = Image.createImage(176, 220);
    public Graphics backGraphics = backBuffer.getGraphics();
    public long lastTime = 0L;
    public long lastFrameTime = 0L;
    public long elapsedTime = 0L;
    public long fadeElapsed = 0L;
    public long elapsedTime2 = 0L;
    public long startTime = 0L;
    /**
     * Holds rowCount * 10 background images. rowCount is at most 3 in level setup, so three-floor
     * levels fill all 30 slots and two-floor levels fill 20.
     */
    public Image[] groundImages = new Image[30];
    /**
     * Besides the entry-minus-8 rule for readEntryAt loads, slots 6 and 7 hold the two start-up
     * images. States -11 and -12 release them.
     */
    public Image[] frameImages = new Image[80];
    /**
     * Sized to the 49 entries that state 110 reads in one pass.
     */
    public Image[] carImages = new Image[49];
    public boolean firePressed = false;
    public boolean firePressed2 = false;
    public boolean downPressed3 = false;
    public boolean downTapped = false;
    public boolean isLevelDone = false;
    public boolean nextPressed = false;
    public boolean backPressed = false;
    public boolean gameOver = false;
    public boolean anyKeyHeld = false;
    /**
     * Starting at -1 makes the first tick load the start-up images. run handles -12, -11, -1, 1 to
     * 11, 21, 41, 43 to 49, 110, 421 and 422. Any other value reaches default, and the tick only
     * repaints.
     */
    public int state = -1;     //состояние игры
    /**
     * -100 matches no state handled by run. It is replaced the first time play enters the drop
     * menu or the pause state.
     */
    public int previousState = -100; // предыдущее состояние игры
    /**
     * The number of rows offered by level select, where state 21 wraps menuIndex2 within 0 to
     * levelCount - 1. After a win on level levelCount it is reread from record 1, which has just
     * been set to levelNumber + 1.
     */
    public int levelCount;
    public int menuIndex;
    public int cursorX;
    public int actionTimer;
    public int menuCount;
    public static String currentLabel;
    /**
     * Cards currently carried. State 44 adds one per slot of the zone taken, and the end of state
     * 45 removes one. Level setup resets it to 0.
     */
    public int carriedCount;
    public int scrollY;
    public int combo;
    public int cursorIndex;
    /**
     * The carried Card objects, kept in step with carriedCount and with each card's carried flag.
     * Level setup empties it together with the other lists.
     */
    public Vector cards = new Vector();
    public int rowCount; // Количество этажей уровня
    public int cameraX;
    public int cameraY;
    public int lastKey;
    public int attempts;
    public int cursorY;
    /**
     * Index into actionItems for the action label shown in play. It starts at 5, and states 47 and
     * 48 set it back to 5 while the player is riding.
     */
    public int cursorOffset = 5;
    public int menuIndex2;
    public int level;
    public int angle;
    public static String loadingLabel;
    public int animFrame2 = 0;
    public int collected;
    public int total;
    public int levelNumber;
    public long timeLimit;
    public long elapsedMillis;
    public long idleTicks;
    public long lastStamp;
    public long maxTime;
    public String countLabel;
    public Actor player;  // Главный герой
    public Actor companion;
    public boolean entering;
    public int animCounter;
    public int penalty;
    public int hitIndex;
    public int mistakes;
    public int pendingTotal;
    public int animFrame;
    public Vector cuttingQueue = new Vector();
    public Vector obstacles = new Vector();
    public Vector doors = new Vector();
    public Vector cutBoards = new Vector();
    public Vector doors2 = new Vector();
    public Vector dropZones = new Vector();
    public Vector furniture = new Vector();
    public Vector blocks = new Vector();
    public Vector hitZones = new Vector();
    public Vector dropItems = new Vector();
    /**
     * The order is fixed by state 2, which treats index 0 as new game, 1 as about, 2 as authors
     * and 3 as exit. Its wrap-around uses this array's length.
     */
    public static final String[] mainMenuItems = {
        "Новая игра",
        "Об игре",
        "Об авторах",
        "Выход"
    };
    /**
     * State -11 sets this to null when it ends, so anything that uses it has to do so before then.
     */
    public int[] darkenPixels = new int[6480];
    /**
     * State -12 sets this to null when it ends, so anything that uses it has to do so before then.
     */
    public int[] lightenPixels = new int[11312];

    // Main loop: one tick every 62 ms, steps the current game state and repaints.
    public final void run() {
        // Only waitForNewSize ends the loop. An exception from any state step propagates out of
        // run and stops the game thread.
        while (!this.waitForNewSize) {
            lastTime = System.currentTimeMillis();
            // lastFrameTime is the earliest start of the next tick. It is recomputed from the
            // actual start time, so an overrunning tick shifts the schedule later instead of
            // running extra ticks to catch up. A pass that wakes early only sleeps again.
            if (lastTime >= lastFrameTime) {
                lastFrameTime = lastTime + 62L;
                // elapsedTime2 counts 0 to 9 and wraps: at 9 it is set to -1 and the increment
                // below brings it back to 0. As a result startTime is refreshed every 10 ticks,
                // about 620 ms at 62 ms per tick.
                if (this.elapsedTime2 == 0L) {
                    startTime = lastTime;
                } else if (this.elapsedTime2 == 9L) {
                    this.elapsedTime2 = -1L;
                }
                this.elapsedTime2 += 1L;
                switch (state) {
                    // The two timed start-up states run -11 first and then -12, each driven by the
                    // images loaded in -1. Each lasts 80 ticks, about 4.96 s, or ends on the first
                    // tick with anyKeyHeld set.
                    case -12:
                        fadeElapsed += 1L;
                        if (fadeElapsed < 80L && !anyKeyHeld) {
                            break;
                        }
                        // Leaving -12 releases slot 7 and lightenPixels and starts the full load
                        // in state 110. The level and angle values set here are overwritten by 110
                        // on the next tick.
                        fadeElapsed = 0L;
                        state = 110;
                        level = 0;
                        angle = 52;
                        loadingLabel = "";
                        frameImages[7] = null;
                        lightenPixels = null;
                        System.gc();
                        break;
                    case -11:
                        fadeElapsed += 1L;
                        if (fadeElapsed < 80L && !anyKeyHeld) {
                            break;
                        }
                        // fadeElapsed has to be zeroed here because -12 counts with the same
                        // field. Without the reset, -12 would end on its first tick.
                        fadeElapsed = 0L;
                        state = -12;
                        frameImages[6] = null;
                        darkenPixels = null;
                        System.gc();
                        break;
                    case -1: // Init
                        // seek(6) and two readNext calls put the two start-up images in slots 6
                        // and 7. If either entry cannot be decoded, createImage throws. Nothing in
                        // run catches it, so the game thread would end.
                        loader.open("/res/images/res.pak", (byte) 124, getClass());
                        loader.seek(6);
                        pakData = loader.readNext();
                        frameImages[6] = Image.createImage(pakData, 0, pakData.length);
                        pakData = loader.readNext();
                        frameImages[7] = Image.createImage(pakData, 0, pakData.length);
                        // Dropping the last raw entry before System.gc() lets its bytes be
                        // collected before the next allocation. System.gc() is only a request. The
                        // same pattern follows most loads below.
                        pakData = null;
                        System.gc();
                        loader.close();
                        state = -11;
                        break;
                    // Loads all 49 entries of the man pak into carImages. There is no break, so it
                    // falls into state 1 and the menu images load on the same tick. Each image
                    // calls repaint and serviceRepaints, which makes the screen update between
                    // images even though the whole load runs inside one tick.
                    case 110:
                        level = 0;
                        angle = 53;
                        loadingLabel = "";
                        loader.open("/res/man/res.pak", (byte) 124, getClass());
                        // level counts the images as they load. State 1 keeps counting from the
                        // value left here and does not reset it.
                        for (int i = 0; i < 49; i++) {
                            pakData = loader.readNext();
                            carImages[i] = Image.createImage(pakData, 0, pakData.length);
                            level++;
                            repaint();
                            serviceRepaints();
                        }
                        pakData = null;
                        System.gc();
                        loader.close();
                        // falls through into the menu loading
                    case 1: // Loading
                        // Clearing first lets the previous images be collected before the menu
                        // images are allocated. Slot 0 is skipped because every state that
                        // switches to 1 after a level (pause option 1, state 9, caught, time up)
                        // has the entry-8 image stored there. Coming from 110, the slot is simply
                        // empty.
                        for (int i = 0; i < 30; i++) {
                            groundImages[i] = null;
                        }
                        for (int i = 1; i < 80; i++) {
                            frameImages[i] = null;
                        }
                        System.gc();
                        loader.open("/res/images/res.pak", (byte) 124, getClass());
                        loader.seek(9);
                        loadingLabel = "";
                        for (int i = 1; i <= 5; i++) {
                            pakData = loader.readNext();
                            frameImages[i] = Image.createImage(pakData, 0, pakData.length);
                            level++;
                            repaint();
                            serviceRepaints();
                        }
                        loader.close();
                        pakData = null;
                        System.gc();
                        // Resetting menuIndex2 and animFrame2 makes the main menu always open on
                        // its first item.
                        state = 2;
                        menuIndex2 = 0;
                        animFrame2 = 0;
                        break;
                    // downPressed3 lowers menuIndex2 and downTapped raises it, and the index wraps
                    // at both ends of mainMenuItems. Both flags can be set on the same tick, in
                    // which case they cancel.
                    case 2: // Main Menu
                        if (downPressed3) {
                            menuIndex2--;
                        }
                        if (downTapped) {
                            menuIndex2++;
                        }
                        if (menuIndex2 < 0) {
                            menuIndex2 = mainMenuItems.length - 1;
                        }
                        if (menuIndex2 > mainMenuItems.length - 1) {
                            menuIndex2 = 0;
                        }
                        if (firePressed) {
                            switch (menuIndex2) {
                                case 0:
                                    state = 21;
                                    menuIndex2 = 0;
                                    level = 0;
                                    angle = 1;
                                    loadingLabel = "";
                                    break;
                                case 1: // "об игре"
                                    state = 11;
                                    menuIndex = 0;
                                    break;
                                case 2: // "об авторах"
                                    state = 10;
                                    break;
                                case 3:
                                    midlet.quit();
                                    break;
                                default:
                                    break;
                            }
                        }
                        // animFrame2 cycles 0 to 3, one step per tick, in states 2 and 11.
                        animFrame2++;
                        if (animFrame2 >= 4) {
                            animFrame2 = 0;
                        }
                        break;
                    // Runs once per level, entered from level select (21) or after a win (8). All
                    // loading happens inside this single tick, and at the end it falls through
                    // into state 4.
                    case 3: // New Level Setup
                        // The old level's images are released before the new ones are allocated.
                        // Slot 0 is skipped so that the entry-8 image stored just before switching
                        // here stays loaded during setup. It is released only after the background
                        // load.
                        for (int i = 0; i < 30; i++) {
                            groundImages[i] = null;
                        }
                        for (int i = 1; i < 80; i++) {
                            frameImages[i] = null;
                        }
                        System.gc();
                        // Every per-level list is emptied because state 3 is entered again for
                        // each new level, and the code below only appends to them.
                        obstacles.removeAllElements();
                        cuttingQueue.removeAllElements();
                        doors.removeAllElements();
                        cards.removeAllElements();
                        dropItems.removeAllElements();
                        doors2.removeAllElements();
                        dropZones.removeAllElements();
                        cutBoards.removeAllElements();
                        hitZones.removeAllElements();
                        furniture.removeAllElements();
                        blocks.removeAllElements();
                        // levelNumber is increased before use. Level select row 0 (levelNumber =
                        // 0) therefore builds level 1, and a win on level n builds level n + 1.
                        levelNumber++;
                        // Levels 1 to 4 have two floors and later levels three. rowCount feeds the
                        // y coordinates below, cameraY and the number of background images.
                        if (levelNumber <= 4) {
                            rowCount = 2;
                            obstacles.addElement(new Obstacle(this, 90, 120, -1, 0, 3, true));
                            obstacles.addElement(new Obstacle(this, 300, 330, 1, 0, 1, true));
                            obstacles.addElement(new Obstacle(this, 440, 470, -1, 1, 4, true));
                            obstacles.addElement(new Obstacle(this, 580, 610, 1, 1, 2, true));
                            obstacles.addElement(new Obstacle(this, 230, 260, 1, 3, 4, true));
                            obstacles.addElement(new Obstacle(this, 370, 400, -1, 4, 7, false));
                            obstacles.addElement(new Obstacle(this, 510, 540, 1, 4, 5, true));
                        } else {
                            rowCount = 3;
                            obstacles.addElement(new Obstacle(this, 90, 120, -1, 0, 3, true));
                            obstacles.addElement(new Obstacle(this, 300, 330, 1, 0, 1, true));
                            obstacles.addElement(new Obstacle(this, 440, 470, -1, 1, 4, true));
                            obstacles.addElement(new Obstacle(this, 580, 610, 1, 1, 2, true));
                            obstacles.addElement(new Obstacle(this, 230, 260, 1, 3, 4, true));
                            obstacles.addElement(new Obstacle(this, 370, 400, -1, 4, 7, true));
                            obstacles.addElement(new Obstacle(this, 510, 540, 1, 4, 5, true));
                            obstacles.addElement(new Obstacle(this, 160, 190, 1, 6, 7, true));
                            obstacles.addElement(new Obstacle(this, 510, 540, 1, 7, 8, true));
                        }
                        // Levels stop after 8. The entry-8 image goes to slot 0, and state 9 waits
                        // for a key before state 1 reloads the menu. The obstacles added above
                        // stay in their list until the next setup clears it.
                        if (levelNumber > 8) {
                            // Последний уровень пройден - картинка с победой
                            pakData = loader.readEntryAt(8, "/res/images/res.pak", (byte) 124, getClass());
                            frameImages[0] = Image.createImage(pakData, 0, pakData.length);
                            state = 9;
                            break;
                        }
                        // Every per-level counter and label starts over. Nothing carried or
                        // counted on the previous level survives, since cards and the other lists
                        // were emptied as well.
                        mistakes = 0;
                        pendingTotal = 0;
                        animCounter = 0;
                        penalty = 0;
                        hitIndex = 0;
                        carriedCount = 0;
                        scrollY = 0;
                        cursorIndex = 0;
                        combo = 0;
                        cursorX = 0;
                        collected = 0;
                        countLabel = "";
                        idleTicks = 0L;
                        lastStamp = 0L;
                        elapsedMillis = 0L;
                        currentLabel = "";
                        cameraX = 88;
                        // 205 with two floors and 325 with three.
                        cameraY = 85 + 120 * (rowCount - 1);
                        attempts = 88;
                        cursorY = 110;
                        // The player is rebuilt for each level. While entering is true, state 4
                        // skips input, timer and key movement until the player reaches its target
                        // x.
                        player = new Actor(this, -25, 33, 60, 2, 0, 35);
                        entering = true;
                        // Nine ranges in three consecutive groups, each group covering x from 0 to
                        // 700 with different split points: 315 and 595, 245 and 525, 175 and 525.
                        cuttingQueue.addElement(new Lane(this, 0, 315));
                        cuttingQueue.addElement(new Lane(this, 315, 595));
                        cuttingQueue.addElement(new Lane(this, 595, 700));
                        cuttingQueue.addElement(new Lane(this, 0, 245));
                        cuttingQueue.addElement(new Lane(this, 245, 525));
                        cuttingQueue.addElement(new Lane(this, 525, 700));
                        cuttingQueue.addElement(new Lane(this, 0, 175));
                        cuttingQueue.addElement(new Lane(this, 175, 525));
                        cuttingQueue.addElement(new Lane(this, 525, 700));
                        doors.addElement(new Pickup(this, 225, 265, 0));
                        doors.addElement(new Pickup(this, 435, 475, 7));
                        // Eighteen cards sit at positions 0 to 17 of dropItems. The slots arrays
                        // handed to each DropZone are used as positions in this list, because
                        // state 44 calls dropItems.elementAt(slot). The order matters: position 3
                        // holds the card built with 24, 4 and position 4 the one built with 25, 3,
                        // so there the position and the last argument differ.
                        dropItems.addElement(new Card(this, 21, 0));
                        dropItems.addElement(new Card(this, 22, 1));
                        dropItems.addElement(new Card(this, 23, 2));
                        dropItems.addElement(new Card(this, 24, 4));
                        dropItems.addElement(new Card(this, 25, 3));
                        dropItems.addElement(new Card(this, 26, 5));
                        dropItems.addElement(new Card(this, 27, 6));
                        dropItems.addElement(new Card(this, 28, 7));
                        dropItems.addElement(new Card(this, 29, 8));
                        dropItems.addElement(new Card(this, 30, 9));
                        dropItems.addElement(new Card(this, 31, 10));
                        dropItems.addElement(new Card(this, 32, 11));
                        dropItems.addElement(new Card(this, 33, 12));
                        dropItems.addElement(new Card(this, 34, 13));
                        dropItems.addElement(new Card(this, 35, 14));
                        dropItems.addElement(new Card(this, 36, 15));
                        dropItems.addElement(new Card(this, 37, 16));
                        dropItems.addElement(new Card(this, 38, 17));
                        // Y values are written as (rowCount - k) * 120 plus an offset, so an
                        // object stays on the same floor whether the level has two or three
                        // floors. For example, (rowCount - 1) * 120 - 105 is 15 with two floors
                        // and 135 with three. These six doors are added on every level, before the
                        // level's own ones.
                        doors2.addElement(new Door(this, 560, 630, (rowCount - 1) * 120 - 105, (rowCount - 1) * 120 - 60, 0, 0, 0, 0,
                                0, 5, messages[35], false));
                        doors2.addElement(new Door(this, 0, 35, (rowCount - 1) * 120 - 105, (rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0,
                                3, messages[36], false));
                        doors2.addElement(new Door(this, 630, 700, rowCount * 120 - 85, rowCount * 120 - 25, 0, 0, 0, 0, 0, 2,
                                messages[33], false));
                        doors2.addElement(new Door(this, 405, 435, (rowCount - 1) * 120 - 50 - 25, (rowCount - 1) * 120 - 50, 0, 0, 0,
                                0, 0, 4, messages[38], true));
                        doors2.addElement(new Door(this, 125, 155, (rowCount - 2) * 120 - 90, (rowCount - 2) * 120 - 50, 0, 0, 0, 0,
                                0, 6, messages[39], true));
                        doors2.addElement(new Door(this, 210, 280, 55, 70, 0, 0, 0, 0, 0, 7, messages[40], true));
                        // Per level the values are total, then timeLimit and maxTime, which always
                        // start equal. Level 1: 4 / 300. Level 2: 5 / 360. Level 3: 6 / 420. Level
                        // 4: 7 / 540. Levels 5 and 6: 7 / 720. Level 7: 8 / 900. Level 8: 10 /
                        // 960. Every case must also assign companion, because state 4 reads its
                        // fields right after setup. Here levelNumber is at least 1, and values
                        // above 8 have already left, so the shown entries never reach default.
                        switch (levelNumber) {
                            case 1:
                                {
                                    total = 4;
                                    timeLimit = 300L;
                                    maxTime = 300L;
                                    doors2.addElement(new Door(this, 350, 420, 10, 70, 372, 52, 11, 15, 10, 4, messages[0], true));
                                    doors2.addElement(new Door(this, 280, 315, (rowCount - 1) * 120 - 85, (rowCount - 1) * 120 - 25,
                                            292, (rowCount - 1) * 120 - 70, 10, 20, 11, 4, messages[43], false));
                                    doors2.addElement(new Door(this, 140, 210, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50,
                                            0, 0, 0, 0, 0, 3, messages[5], true));
                                    doors2.addElement(new Door(this, 0, 70, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50, 0,
                                            0, 0, 0, 0, 3, messages[6], true));
                                    doors2.addElement(new Door(this, 470, 525, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50,
                                            0, 0, 0, 0, 0, 4, messages[4], true));
                                    // Each slots array lists the dropItems positions that state 44
                                    // marks as carried when the player takes from this zone. Here
                                    // {0, 2} hands over the cards at positions 0 and 2 and raises
                                    // carriedCount by 2.
                                    int[] slots1 = {1};
                                    dropZones.addElement(new DropZone(this, 560, 630, (rowCount - 1) * 120 - 105, (rowCount - 1) * 120 - 60,
                                            0, 0, 0, 0, 0, 5, messages[3], true, slots1));
                                    int[] slots2 = {0, 2};
                                    dropZones.addElement(new DropZone(this, 630, 700, rowCount * 120 - 70, 120 * rowCount - 50, 659,
                                            rowCount * 120 - 68, 35, 44, 17, 2, messages[1], false, slots2));
                                    cutBoards.addElement(new ScriptStep(this, 35, 160, 2, 62));
                                    cutBoards.addElement(new ScriptStep(this, 490, 160, 2, 64));
                                    cutBoards.addElement(new ScriptStep(this, 315, 80, 0, 63));
                                    hitZones.addElement(new Pickup2(this, 0, 70, 0, 0, 10, (rowCount - 1) * 120 - 61, 19, 8, 59, 3,
                                            messages[2], true));
                                    hitZones.addElement(new Pickup2(this, 455, 525, 0, 0, 0, 0, 0, 0, 0, 4, "", true));
                                    furniture.addElement(new Pickup3(this, 140, 210, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 25,
                                            151, (rowCount - 1) * 120 - 60, 50, 13, 40, 3, neighborMessages[0], true,
                                            "Диван", 24, 23, false));
                                    furniture.addElement(new Pickup3(this, 0, 70, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 25, 53,
                                            (rowCount - 1) * 120 - 68, 28, 15, 39, 3, neighborMessages[1], true,
                                            "Рыбки", 24, 21, true));
                                    furniture.addElement(new Pickup3(this, 470, 525, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 25,
                                            471, (rowCount - 1) * 120 - 84, 35, 36, 42, 4, neighborMessages[3], true,
                                            "Цветок", 24, 22, false));
                                    blocks.addElement(new Block(this, 280, 315, (rowCount - 1) * 120 - 85, (rowCount - 1) * 120 - 25,
                                            292, (rowCount - 1) * 120 - 70, 10, 20, 41, 4, neighborMessages[2], true,
                                            "Телевизор", 24));
                                    companion = new Actor(this, 35, 33, 65, 1, 3, 70);
                                    loader.open("/res/images/res.pak", (byte) 124, getClass());
                                    loader.seek(11);
                                    loadingLabel = "Артефакты";
                                    level = 0;
                                    // angle = 22 equals the number of level++ steps in this block:
                                    // 7 from the loop over slots 3 to 9 plus 15 readEntryAt loads.
                                    // If a load is added or removed, change it to match.
                                    angle = 22;
                                    // Slots 3 to 9 were filled by state 1 as well, but level setup
                                    // cleared slots 1 to 79 at its start. That is why every level
                                    // repeats this loop before its own readEntryAt loads.
                                    for (int i = 3; i <= 9; i++) {
                                        pakData = loader.readNext();
                                        frameImages[i] = Image.createImage(pakData, 0, pakData.length);
                                        level++;
                                        repaint();
                                        serviceRepaints();
                                    }
                                    loader.close();
                                    // Every readEntryAt(N) in the level loads stores its image in
                                    // frameImages[N - 8]: entry 69 goes to slot 61 and entry 19 to
                                    // slot 11. The same offset holds for entry 8, which goes to
                                    // slot 0. Keep this offset when adding an entry. The highest
                                    // entry read, 87, lands in slot 79, so any entry above 87
                                    // would fall outside the 80-slot array.
                                    pakData = loader.readEntryAt(69, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[61] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(19, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[11] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(18, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[10] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(25, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[17] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(29, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[21] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(30, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[22] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(31, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[23] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(47, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[39] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(48, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[40] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(49, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[41] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(50, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[42] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(67, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[59] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(70, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[62] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(72, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[64] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(71, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[63] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    break;
                                }
                            case 2:
                                {
                                    total = 5;
                                    timeLimit = 360L;
                                    maxTime = 360L;
                                    doors2.addElement(new Door(this, 350, 420, 10, 70, 372, 52, 11, 15, 10, 4, messages[0], true));
                                    doors2.addElement(new Door(this, 140, 210, (rowCount - 1) * 120 + 40, rowCount * 120 - 50, 0, 0,
                                            0, 0, 0, 0, messages[7], true));
                                    doors2.addElement(new Door(this, 350, 385, rowCount * 120 - 70, rowCount * 120 - 50, 0, 0, 0, 0,
                                            0, 1, messages[8], true));
                                    doors2.addElement(new Door(this, 490, 560, rowCount * 120 - 105, rowCount * 120 - 45, 0, 0, 0, 0,
                                            0, 1, messages[10], true));
                                    doors2.addElement(new Door(this, 560, 1190, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50,
                                            0, 0, 0, 0, 0, 5, messages[11], true));
                                    doors2.addElement(new Door(this, 470, 525, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50,
                                            0, 0, 0, 0, 0, 4, messages[4], true));
                                    cutBoards.addElement(new ScriptStep(this, 570, 160, 2, 65));
                                    cutBoards.addElement(new ScriptStep(this, 455, 1, 1, 66));
                                    cutBoards.addElement(new ScriptStep(this, 525, 160, 2, 66));
                                    cutBoards.addElement(new ScriptStep(this, 175, 160, 0, 67));
                                    cutBoards.addElement(new ScriptStep(this, 455, 1, 1, 65));
                                    hitZones.addElement(new Pickup2(this, 560, 630, 0, 0, 0, 0, 0, 0, 0, 5, "", true));
                                    hitZones.addElement(new Pickup2(this, 490, 560, 0, 0, 0, 0, 0, 0, 0, 1, "", true));
                                    hitZones.addElement(new Pickup2(this, 140, 210, 0, 0, 0, 0, 0, 0, 0, 0, "", true));
                                    blocks.addElement(new Block(this, 350, 385, rowCount * 120 - 70, rowCount * 120 - 50, 361,
                                            rowCount * 120 - 36, 50, 15, 44, 1, neighborMessages[4], true,
                                            "Батарея", 32));
                                    furniture.addElement(new Pickup3(this, 140, 210, (rowCount - 1) * 120 + 40, rowCount * 120 - 50, 186,
                                            rowCount * 120 - 60, 16, 11, 45, 0, neighborMessages[5], true,
                                            "Машина", 32, 24, false));
                                    furniture.addElement(new Pickup3(this, 465, 525, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 25,
                                            471, (rowCount - 1) * 120 - 84, 35, 36, 42, 4, neighborMessages[3], true,
                                            "Цветок", 24, 22, false));
                                    furniture.addElement(new Pickup3(this, 490, 560, rowCount * 120 - 100, rowCount * 120 - 25, 516,
                                            rowCount * 120 - 76, 12, 15, 46, 1, neighborMessages[6], true,
                                            "Ящики", 36, 25, false));
                                    furniture.addElement(new Pickup3(this, 560, 595, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 25,
                                            553, (rowCount - 1) * 120 - 29, 38, 8, 47, 5, neighborMessages[7], true,
                                            "Туалет", 42, 26, true));
                                    int[] slots1 = {3, 4};
                                    dropZones.addElement(new DropZone(this, 0, 35, (rowCount - 1) * 120 - 105, (rowCount - 1) * 120 - 50, 0,
                                            0, 0, 0, 0, 3, messages[12], true, slots1));
                                    int[] slots2 = {1};
                                    dropZones.addElement(new DropZone(this, 560, 630, (rowCount - 1) * 120 - 105, (rowCount - 1) * 120 - 60,
                                            0, 0, 0, 0, 0, 5, messages[3], true, slots2));
                                    int[] slots3 = {5};
                                    dropZones.addElement(new DropZone(this, 405, 435, (rowCount - 1) * 120 - 50 - 25,
                                            (rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, messages[13], true, slots3));
                                    companion = new Actor(this, 595, 33, 65, 1, 5, 595);
                                    loader.open("/res/images/res.pak", (byte) 124, getClass());
                                    loader.seek(11);
                                    loadingLabel = "Артефакты";
                                    level = 0;
                                    // angle = 21 matches this block: 7 loop reads plus 14
                                    // readEntryAt loads.
                                    angle = 21;
                                    for (int i = 3; i <= 9; i++) {
                                        pakData = loader.readNext();
                                        frameImages[i] = Image.createImage(pakData, 0, pakData.length);
                                        level++;
                                        repaint();
                                        serviceRepaints();
                                    }
                                    loader.close();
                                    pakData = loader.readEntryAt(69, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[61] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(18, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[10] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(73, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[65] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(74, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[66] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(75, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[67] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(52, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[44] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(32, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[24] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(33, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[25] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(34, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[26] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(30, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[22] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(53, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[45] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(54, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[46] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(55, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[47] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(50, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[42] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = null;
                                    System.gc();
                                    break;
                                }
                            case 3:
                                {
                                    total = 6;
                                    timeLimit = 420L;
                                    maxTime = 420L;
                                    doors2.addElement(new Door(this, 350, 420, 10, 70, 372, 52, 11, 15, 10, 4, messages[0], true));
                                    doors2.addElement(new Door(this, 140, 210, (rowCount - 1) * 120 + 40, rowCount * 120 - 50, 0, 0,
                                            0, 0, 0, 0, messages[7], true));
                                    doors2.addElement(new Door(this, 350, 385, rowCount * 120 - 70, rowCount * 120 - 50, 0, 0, 0, 0,
                                            0, 1, messages[8], true));
                                    doors2.addElement(new Door(this, 280, 315, (rowCount - 1) * 120 - 85, (rowCount - 1) * 120 - 25,
                                            292, (rowCount - 1) * 120 - 70, 10, 20, 11, 4, messages[43], false));
                                    doors2.addElement(new Door(this, 560, 1190, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50,
                                            0, 0, 0, 0, 0, 5, messages[11], true));
                                    doors2.addElement(new Door(this, 140, 210, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 25,
                                            0, 0, 0, 0, 0, 3, messages[5], true));
                                    doors2.addElement(new Door(this, 470, 525, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50,
                                            0, 0, 0, 0, 0, 4, messages[4], true));
                                    cutBoards.addElement(new ScriptStep(this, 315, 160, 0, 63));
                                    cutBoards.addElement(new ScriptStep(this, 455, 1, 1, 67));
                                    cutBoards.addElement(new ScriptStep(this, 175, 160, 2, 67));
                                    cutBoards.addElement(new ScriptStep(this, 105, 1, 1, 68));
                                    cutBoards.addElement(new ScriptStep(this, 175, 160, 0, 68));
                                    cutBoards.addElement(new ScriptStep(this, 570, 160, 2, 65));
                                    hitZones.addElement(new Pickup2(this, 560, 630, 0, 0, 0, 0, 0, 0, 0, 5, "", true));
                                    hitZones.addElement(new Pickup2(this, 140, 210, 0, 0, 171, rowCount * 120 - 57, 9, 8, 60, 0, "",
                                            true));
                                    hitZones.addElement(new Pickup2(this, 140, 210, 0, 0, 0, 0, 0, 0, 0, 3, "", false));
                                    hitZones.addElement(new Pickup2(this, 280, 350, 0, 0, 0, 0, 0, 0, 0, 4, "", false));
                                    blocks.addElement(new Block(this, 350, 385, rowCount * 120 - 70, rowCount * 120 - 50, 361,
                                            rowCount * 120 - 36, 50, 15, 44, 1, neighborMessages[4], true,
                                            "Батарея", 32));
                                    blocks.addElement(new Block(this, 280, 315, (rowCount - 1) * 120 - 85, (rowCount - 1) * 120 - 25,
                                            292, (rowCount - 1) * 120 - 70, 10, 20, 41, 4, neighborMessages[2], true,
                                            "Телевизор", 24));
                                    furniture.addElement(new Pickup3(this, 140, 210, (rowCount - 1) * 120 + 40, rowCount * 120 - 50, 186,
                                            rowCount * 120 - 60, 16, 11, 45, 0, neighborMessages[5], true,
                                            "Машина", 32, 27, true));
                                    furniture.addElement(new Pickup3(this, 465, 525, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 25,
                                            471, (rowCount - 1) * 120 - 84, 35, 36, 42, 4, neighborMessages[3], true,
                                            "Цветок", 24, 22, false));
                                    furniture.addElement(new Pickup3(this, 560, 595, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 25,
                                            553, (rowCount - 1) * 120 - 29, 38, 8, 47, 5, neighborMessages[7], true,
                                            "Туалет", 42, 26, true));
                                    furniture.addElement(new Pickup3(this, 140, 210, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 25,
                                            151, (rowCount - 1) * 120 - 60, 50, 13, 40, 3, neighborMessages[0], true,
                                            "Диван", 24, 23, false));
                                    int[] slots1 = {2, 6};
                                    dropZones.addElement(new DropZone(this, 630, 700, rowCount * 120 - 70, 120 * rowCount - 50, 659,
                                            rowCount * 120 - 68, 35, 44, 17, 2, messages[14], false, slots1));
                                    int[] slots2 = {1};
                                    dropZones.addElement(new DropZone(this, 560, 630, (rowCount - 1) * 120 - 105, (rowCount - 1) * 120 - 60,
                                            0, 0, 0, 0, 0, 5, messages[3], true, slots2));
                                    int[] slots3 = {5};
                                    dropZones.addElement(new DropZone(this, 405, 435, (rowCount - 1) * 120 - 50 - 25,
                                            (rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, messages[13], true, slots3));
                                    companion = new Actor(this, 315, 33, 65, 1, 4, 315);
                                    loader.open("/res/images/res.pak", (byte) 124, getClass());
                                    loader.seek(11);
                                    loadingLabel = "Артефакты";
                                    level = 0;
                                    // angle = 26 matches this block: 7 loop reads plus 19
                                    // readEntryAt loads.
                                    angle = 26;
                                    for (int i = 3; i <= 9; i++) {
                                        pakData = loader.readNext();
                                        frameImages[i] = Image.createImage(pakData, 0, pakData.length);
                                        level++;
                                        repaint();
                                        serviceRepaints();
                                    }
                                    loader.close();
                                    pakData = loader.readEntryAt(18, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[10] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(68, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[60] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(49, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[41] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(52, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[44] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(55, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[47] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(48, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[40] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(53, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[45] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(35, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[27] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(34, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[26] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(30, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[22] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(31, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[23] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(25, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[17] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(69, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[61] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(73, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[65] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(19, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[11] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(76, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[68] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(75, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[67] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(71, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[63] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(50, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[42] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = null;
                                    System.gc();
                                    break;
                                }
                            case 4:
                                {
                                    total = 7;
                                    timeLimit = 540L;
                                    maxTime = 540L;
                                    doors2.addElement(new Door(this, 350, 420, 10, 70, 372, 52, 11, 15, 10, 4, messages[0], true));
                                    doors2.addElement(new Door(this, 140, 210, (rowCount - 1) * 120 + 40, rowCount * 120 - 50, 0, 0,
                                            0, 0, 0, 0, messages[7], true));
                                    doors2.addElement(new Door(this, 350, 385, rowCount * 120 - 70, rowCount * 120 - 50, 0, 0, 0, 0,
                                            0, 1, messages[8], true));
                                    doors2.addElement(new Door(this, 405, 435, (rowCount - 1) * 120 - 100, (rowCount - 1) * 120 - 60,
                                            0, 0, 0, 0, 0, 4, messages[31], true));
                                    doors2.addElement(new Door(this, 0, 70, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50, 0,
                                            0, 0, 0, 0, 3, messages[6], true));
                                    doors2.addElement(new Door(this, 490, 560, rowCount * 120 - 105, rowCount * 120 - 45, 0, 0, 0, 0,
                                            0, 1, messages[10], true));
                                    doors2.addElement(new Door(this, 140, 210, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50,
                                            0, 0, 0, 0, 0, 3, messages[5], true));
                                    doors2.addElement(new Door(this, 595, 630, (rowCount - 1) * 120 - 105, (rowCount - 1) * 120 - 70,
                                            0, 0, 0, 0, 0, 5, messages[32], true));
                                    cutBoards.addElement(new ScriptStep(this, 175, 160, 0, 68));
                                    cutBoards.addElement(new ScriptStep(this, 105, 1, 1, 66));
                                    cutBoards.addElement(new ScriptStep(this, 525, 160, 2, 66));
                                    cutBoards.addElement(new ScriptStep(this, 455, 1, 1, 69));
                                    cutBoards.addElement(new ScriptStep(this, 615, 160, 2, 69));
                                    cutBoards.addElement(new ScriptStep(this, 35, 160, 2, 62));
                                    cutBoards.addElement(new ScriptStep(this, 420, 160, 0, 70));
                                    hitZones.addElement(new Pickup2(this, 140, 210, 0, 0, 0, 0, 0, 0, 0, 3, "", false));
                                    hitZones.addElement(new Pickup2(this, 490, 560, 0, 0, 0, 0, 0, 0, 0, 1, "", true));
                                    hitZones.addElement(new Pickup2(this, 0, 70, 0, 0, 10, (rowCount - 1) * 120 - 61, 19, 8, 59, 3,
                                            messages[2], true));
                                    hitZones.addElement(new Pickup2(this, 405, 435, 0, 0, 0, 0, 0, 0, 0, 4, "", true));
                                    hitZones.addElement(new Pickup2(this, 600, 630, 0, 0, 0, 0, 0, 0, 0, 5, "", true));
                                    blocks.addElement(new Block(this, 350, 385, rowCount * 120 - 70, rowCount * 120 - 50, 361,
                                            rowCount * 120 - 36, 50, 15, 44, 1, neighborMessages[4], true,
                                            "Батарея", 32));
                                    blocks.addElement(new Block(this, 405, 435, (rowCount - 1) * 120 - 100, (rowCount - 1) * 120 - 60,
                                            416, (rowCount - 2) * 120 + 13, 25, 11, 48, 4, neighborMessages[8], true,
                                            "Часы", 48));
                                    furniture.addElement(new Pickup3(this, 0, 70, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 25, 53,
                                            (rowCount - 1) * 120 - 68, 28, 15, 39, 3, neighborMessages[1], true,
                                            "Рыбки", 24, 21, true));
                                    furniture.addElement(new Pickup3(this, 490, 560, rowCount * 120 - 100, rowCount * 120 - 25, 516,
                                            rowCount * 120 - 76, 12, 15, 46, 1, neighborMessages[6], true,
                                            "Ящики", 36, 25, false));
                                    furniture.addElement(new Pickup3(this, 140, 210, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 25,
                                            151, (rowCount - 1) * 120 - 60, 50, 13, 40, 3, neighborMessages[0], true,
                                            "Диван", 24, 23, false));
                                    furniture.addElement(new Pickup3(this, 595, 630, (rowCount - 1) * 120 - 105, (rowCount - 1) * 120 - 70,
                                            613, (rowCount - 2) * 120 + 22, 12, 19, 49, 5, neighborMessages[9], true,
                                            "Зеркало", 32, 28, false));
                                    furniture.addElement(new Pickup3(this, 140, 210, (rowCount - 1) * 120 + 40, rowCount * 120 - 50, 186,
                                            rowCount * 120 - 60, 16, 11, 45, 0, neighborMessages[5], true,
                                            "Машина", 32, 24, false));
                                    int[] slots1 = {2, 4, 0};
                                    dropZones.addElement(new DropZone(this, 630, 700, rowCount * 120 - 70, 120 * rowCount - 50, 659,
                                            rowCount * 120 - 68, 35, 44, 17, 2, messages[15], false, slots1));
                                    int[] slots2 = {3, 7};
                                    dropZones.addElement(new DropZone(this, 405, 435, (rowCount - 1) * 120 - 60, (rowCount - 1) * 120 - 50,
                                            0, 0, 0, 0, 0, 4, messages[16], true, slots2));
                                    companion = new Actor(this, 175, 33, 65, 1, 3, 175);
                                    loader.open("/res/images/res.pak", (byte) 124, getClass());
                                    loader.seek(11);
                                    loadingLabel = "Артефакты";
                                    level = 0;
                                    // angle = 28 matches this block: 7 loop reads plus 21
                                    // readEntryAt loads.
                                    angle = 28;
                                    for (int i = 3; i <= 9; i++) {
                                        pakData = loader.readNext();
                                        frameImages[i] = Image.createImage(pakData, 0, pakData.length);
                                        level++;
                                        repaint();
                                        serviceRepaints();
                                    }
                                    loader.close();
                                    pakData = loader.readEntryAt(69, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[61] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(76, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[68] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(74, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[66] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(77, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[69] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(70, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[62] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(78, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[70] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(18, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[10] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(67, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[59] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(56, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[48] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(52, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[44] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(47, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[39] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(54, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[46] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(48, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[40] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(57, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[49] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(53, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[45] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(32, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[24] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(29, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[21] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(36, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[28] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(31, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[23] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(33, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[25] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(25, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[17] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = null;
                                    System.gc();
                                    break;
                                }
                            case 5:
                                {
                                    total = 7;
                                    timeLimit = 720L;
                                    maxTime = 720L;
                                    doors2.addElement(new Door(this, 0, 0, 0, 0, 659, rowCount * 120 - 68, 35, 44, 17, 2, "",
                                            false));
                                    doors2.addElement(new Door(this, 0, 35, 50, 120 - rowCount, 14, 61, 19, 6, 12, 6, messages[34],
                                            false));
                                    doors2.addElement(new Door(this, 350, 385, rowCount * 120 - 70, rowCount * 120 - 50, 0, 0, 0, 0,
                                            0, 1, messages[8], true));
                                    doors2.addElement(new Door(this, 405, 435, (rowCount - 1) * 120 - 100, (rowCount - 1) * 120 - 60,
                                            0, 0, 0, 0, 0, 4, messages[31], true));
                                    doors2.addElement(new Door(this, 0, 70, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50, 0,
                                            0, 0, 0, 0, 3, messages[6], true));
                                    doors2.addElement(new Door(this, 70, 105, 45, 75, 0, 0, 0, 0, 0, 6, messages[37], true));
                                    doors2.addElement(new Door(this, 405, 405, 40, 85, 0, 0, 0, 0, 0, 7, messages[4], true));
                                    cutBoards.addElement(new ScriptStep(this, 35, 160, 2, 71));
                                    cutBoards.addElement(new ScriptStep(this, 385, 1, 1, 62));
                                    cutBoards.addElement(new ScriptStep(this, 70, 160, 0, 62));
                                    cutBoards.addElement(new ScriptStep(this, 105, 1, 1, 72));
                                    cutBoards.addElement(new ScriptStep(this, 665, 160, 2, 72));
                                    cutBoards.addElement(new ScriptStep(this, 455, 1, 1, 64));
                                    cutBoards.addElement(new ScriptStep(this, 385, 1, 1, 64));
                                    cutBoards.addElement(new ScriptStep(this, 420, 160, 2, 64));
                                    hitZones.addElement(new Pickup2(this, 0, 70, 0, 0, 0, 0, 0, 0, 0, 6, "", false));
                                    hitZones.addElement(new Pickup2(this, 35, 105, 0, 0, 0, 0, 0, 0, 0, 3, "", false));
                                    hitZones.addElement(new Pickup2(this, 630, 700, 0, 0, 0, 0, 0, 0, 0, 2, "", false));
                                    hitZones.addElement(new Pickup2(this, 405, 435, 0, 0, 0, 0, 0, 0, 0, 7, "", true));
                                    blocks.addElement(new Block(this, 350, 385, rowCount * 120 - 70, rowCount * 120 - 50, 361,
                                            rowCount * 120 - 36, 50, 15, 44, 1, neighborMessages[4], true,
                                            "Батарея", 32));
                                    blocks.addElement(new Block(this, 405, 435, (rowCount - 1) * 120 - 100, (rowCount - 1) * 120 - 60,
                                            416, (rowCount - 2) * 120 + 13, 25, 11, 48, 4, neighborMessages[8], true,
                                            "Часы", 48));
                                    furniture.addElement(new Pickup3(this, 70, 105, 45, 75, 70, 51, 18, 11, 51, 6, neighborMessages[10], true,
                                            "Микроволновка",
                                            56, 29, false));
                                    furniture.addElement(new Pickup3(this, 55, 85, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 25, 53,
                                            (rowCount - 1) * 120 - 68, 28, 15, 39, 3, neighborMessages[1], true,
                                            "Рыбки", 48, 21, false));
                                    furniture.addElement(new Pickup3(this, 630, 700, rowCount * 120 - 85, rowCount * 120 - 25, 630,
                                            rowCount * 120 - 104, 83, 84, 52, 2, neighborMessages[11], false,
                                            "Верстак", 64, 30, true));
                                    furniture.addElement(new Pickup3(this, 405, 405, 40, 85, 404, 39, 21, 56, 43, 7, neighborMessages[3], true,
                                            "Цветок", 64, 31, false));
                                    furniture.addElement(new Pickup3(this, 0, 35, 50, 120 - rowCount, 14, 61, 19, 6, 53, 6, neighborMessages[12],
                                            false, "Стол", 24, 32, false));
                                    int[] slots1 = {8};
                                    dropZones.addElement(new DropZone(this, 125, 155, (rowCount - 2) * 120 - 90, (rowCount - 2) * 120 - 50,
                                            0, 0, 0, 0, 0, 6, messages[17], true, slots1));
                                    int[] slots2 = {9};
                                    dropZones.addElement(new DropZone(this, 630, 700, (rowCount - 2) * 120 - 70, (rowCount - 2) * 120 - 50,
                                            650, (rowCount - 2) * 120 - 66, 26, 21, 18, 8, messages[18], true, slots2));
                                    int[] slots3 = {0, 10};
                                    dropZones.addElement(new DropZone(this, 405, 435, (rowCount - 1) * 120 - 60, (rowCount - 1) * 120 - 50,
                                            0, 0, 0, 0, 0, 4, messages[19], true, slots3));
                                    int[] slots4 = {11};
                                    dropZones.addElement(new DropZone(this, 35, 70, rowCount * 120 - 80, rowCount * 120 - 50, 45,
                                            rowCount * 120 - 68, 29, 38, 19, 0, messages[20], false, slots4));
                                    companion = new Actor(this, 35, 33, 65, 1, 6, 35);
                                    loader.open("/res/images/res.pak", (byte) 124, getClass());
                                    loader.seek(11);
                                    loadingLabel = "Артефакты";
                                    level = 0;
                                    // angle = 28 matches this block: 7 loop reads plus 21
                                    // readEntryAt loads.
                                    angle = 28;
                                    for (int i = 3; i <= 9; i++) {
                                        pakData = loader.readNext();
                                        frameImages[i] = Image.createImage(pakData, 0, pakData.length);
                                        level++;
                                        repaint();
                                        serviceRepaints();
                                    }
                                    loader.close();
                                    pakData = loader.readEntryAt(69, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[61] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(70, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[62] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(72, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[64] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(79, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[71] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(80, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[72] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(37, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[29] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(38, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[30] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(40, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[32] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(20, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[12] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(26, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[18] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(27, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[19] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(39, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[31] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(29, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[21] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(59, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[51] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(47, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[39] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(60, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[52] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(51, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[43] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(52, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[44] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(56, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[48] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(61, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[53] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(25, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[17] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = null;
                                    System.gc();
                                    break;
                                }
                            case 6:
                                {
                                    total = 7;
                                    timeLimit = 720L;
                                    maxTime = 720L;
                                    doors2.addElement(new Door(this, 280, 315, (rowCount - 1) * 120 - 85, (rowCount - 1) * 120 - 25,
                                            292, (rowCount - 1) * 120 - 70, 10, 20, 11, 4, messages[43], false));
                                    doors2.addElement(new Door(this, 70, 105, 35, 70, 89, 46, 16, 17, 13, 6, "", false));
                                    doors2.addElement(new Door(this, 0, 0, 0, 0, 639, rowCount * 120 - 98, 11, 22, 14, 2, "",
                                            false));
                                    doors2.addElement(new Door(this, 140, 210, (rowCount - 1) * 120 + 40, rowCount * 120 - 50, 0, 0,
                                            0, 0, 0, 0, messages[7], true));
                                    doors2.addElement(new Door(this, 630, 665, 45, 70, 0, 0, 0, 0, 0, 8, messages[5], true));
                                    doors2.addElement(new Door(this, 225, 265, 20, 65, 0, 0, 0, 0, 0, 7, messages[32], true));
                                    doors2.addElement(new Door(this, 560, 595, 45, 70, 0, 0, 0, 0, 0, 8, messages[41], true));
                                    doors2.addElement(new Door(this, 70, 105, 35, 70, 0, 0, 0, 0, 0, 6, messages[44], true));
                                    doors2.addElement(new Door(this, 315, 350, (rowCount - 1) * 120 - 85, 70, 0, 0, 0, 0, 0, 4,
                                            messages[42], true));
                                    cutBoards.addElement(new ScriptStep(this, 595, 160, 2, 74));
                                    cutBoards.addElement(new ScriptStep(this, 105, 80, 2, 73));
                                    cutBoards.addElement(new ScriptStep(this, 385, 1, 1, 63));
                                    cutBoards.addElement(new ScriptStep(this, 315, 240, 0, 63));
                                    cutBoards.addElement(new ScriptStep(this, 105, 1, 1, 67));
                                    cutBoards.addElement(new ScriptStep(this, 175, 240, 2, 67));
                                    cutBoards.addElement(new ScriptStep(this, 455, 1, 1, 69));
                                    cutBoards.addElement(new ScriptStep(this, 615, 160, 2, 69));
                                    cutBoards.addElement(new ScriptStep(this, 385, 1, 1, 79));
                                    cutBoards.addElement(new ScriptStep(this, 645, 160, 0, 79));
                                    hitZones.addElement(new Pickup2(this, 70, 140, 0, 0, 0, 0, 0, 0, 0, 6, "", true));
                                    hitZones.addElement(new Pickup2(this, 560, 630, 0, 0, 0, 0, 0, 0, 0, 8, "", false));
                                    hitZones.addElement(new Pickup2(this, 280, 350, 0, 0, 0, 0, 0, 0, 0, 4, "", false));
                                    hitZones.addElement(new Pickup2(this, 140, 210, 0, 0, 0, 0, 0, 0, 0, 0, "", true));
                                    hitZones.addElement(new Pickup2(this, 630, 665, 0, 0, 0, 0, 0, 0, 0, 8, "", false));
                                    blocks.addElement(new Block(this, 280, 315, (rowCount - 1) * 120 - 85, (rowCount - 1) * 120 - 25,
                                            292, (rowCount - 1) * 120 - 70, 10, 20, 41, 4, neighborMessages[2], true,
                                            "Телевизор", 24));
                                    furniture.addElement(new Pickup3(this, 140, 210, (rowCount - 1) * 120 + 40, rowCount * 120 - 50, 0, 0,
                                            0, 0, 0, 0, neighborMessages[13], true, "Машина", 32, 34,
                                            false));
                                    furniture.addElement(new Pickup3(this, 630, 665, 45, 70, 627, 65, 50, 13, 40, 8, neighborMessages[0], true,
                                            "Диван", 48, 31, true));
                                    furniture.addElement(new Pickup3(this, 225, 265, 20, 65, 237, 36, 18, 26, 50, 7, neighborMessages[9], true,
                                            "Зеркало", 48, 28, true));
                                    furniture.addElement(new Pickup3(this, 560, 595, 45, 70, 583, 64, 10, 9, 54, 8, neighborMessages[14], true,
                                            "Стул", 36, 35, true));
                                    furniture.addElement(new Pickup3(this, 70, 105, 35, 70, 0, 0, 0, 0, 0, 6, neighborMessages[15], true,
                                            "Пиво", 36, 36, false));
                                    furniture.addElement(new Pickup3(this, 315, 350, (rowCount - 1) * 120 - 85, (rowCount - 1) * 120 - 50,
                                            311, (rowCount - 1) * 120 - 76, 49, 49, 55, 4, neighborMessages[16], true,
                                            "Кресло", 160, 33, false));
                                    int[] slots1 = {12};
                                    dropZones.addElement(new DropZone(this, 630, 665, rowCount * 120 - 105, rowCount * 120 - 65, 639,
                                            rowCount * 120 - 98, 11, 22, 20, 2, messages[21], true, slots1));
                                    int[] slots2 = {14, 7};
                                    dropZones.addElement(new DropZone(this, 405, 435, (rowCount - 1) * 120 - 50 - 25,
                                            (rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, messages[22], true, slots2));
                                    int[] slots3 = {15};
                                    dropZones.addElement(new DropZone(this, 560, 630, (rowCount - 1) * 120 - 105, (rowCount - 1) * 120 - 60,
                                            0, 0, 0, 0, 0, 5, messages[23], true, slots3));
                                    int[] slots4 = {13};
                                    dropZones.addElement(new DropZone(this, 125, 155, (rowCount - 2) * 120 - 90, (rowCount - 2) * 120 - 50,
                                            0, 0, 0, 0, 0, 6, messages[25], true, slots4));
                                    int[] slots5 = {10};
                                    dropZones.addElement(new DropZone(this, 210, 280, 55, 70, 0, 0, 0, 0, 0, 7, messages[24], true, slots5));
                                    companion = new Actor(this, 595, 33, 65, 1, 8, 595);
                                    loader.open("/res/images/res.pak", (byte) 124, getClass());
                                    loader.seek(11);
                                    loadingLabel = "Артефакты";
                                    level = 0;
                                    // angle = 29 matches this block: 7 loop reads plus 22
                                    // readEntryAt loads.
                                    angle = 29;
                                    for (int i = 3; i <= 9; i++) {
                                        pakData = loader.readNext();
                                        frameImages[i] = Image.createImage(pakData, 0, pakData.length);
                                        level++;
                                        repaint();
                                        serviceRepaints();
                                    }
                                    loader.close();
                                    pakData = loader.readEntryAt(69, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[61] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(82, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[74] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(81, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[73] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(87, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[79] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(75, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[67] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(77, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[69] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(71, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[63] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(19, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[11] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(21, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[13] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(22, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[14] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(28, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[20] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(41, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[33] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(43, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[35] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(36, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[28] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(44, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[36] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(42, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[34] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(39, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[31] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(48, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[40] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(58, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[50] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(62, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[54] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(63, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[55] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(49, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[41] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = null;
                                    System.gc();
                                    break;
                                }
                            case 7:
                                {
                                    total = 8;
                                    timeLimit = 900L;
                                    maxTime = 900L;
                                    doors2.addElement(new Door(this, 0, 0, 0, 0, 471, (rowCount - 1) * 120 - 91, 39, 56, 15, 4,
                                            "", false));
                                    doors2.addElement(new Door(this, 630, 700, (rowCount - 1) * 120 - 85, (rowCount - 1) * 120 - 25,
                                            648, (rowCount - 1) * 120 - 89, 13, 40, 16, 5, messages[45], false));
                                    doors2.addElement(new Door(this, 0, 0, 0, 0, 639, rowCount * 120 - 98, 11, 22, 14, 2, "",
                                            false));
                                    doors2.addElement(new Door(this, 0, 35, 50, 120 - rowCount, 14, 61, 19, 6, 12, 6, messages[34],
                                            false));
                                    doors2.addElement(new Door(this, 0, 0, 0, 0, 659, rowCount * 120 - 68, 35, 44, 17, 2, "",
                                            false));
                                    doors2.addElement(new Door(this, 405, 435, (rowCount - 1) * 120 - 100, (rowCount - 1) * 120 - 60,
                                            0, 0, 0, 0, 0, 4, messages[31], true));
                                    doors2.addElement(new Door(this, 280, 350, 60, 70, 0, 0, 0, 0, 0, 4, messages[46], true));
                                    doors2.addElement(new Door(this, 140, 210, (rowCount - 1) * 120 - 105, (rowCount - 1) * 120 - 16,
                                            0, 0, 0, 0, 0, 4, messages[47], true));
                                    doors2.addElement(new Door(this, 70, 105, 45, 75, 0, 0, 0, 0, 0, 6, messages[37], true));
                                    cutBoards.addElement(new ScriptStep(this, 665, 360, 2, 75));
                                    cutBoards.addElement(new ScriptStep(this, 35, 200, 2, 76));
                                    cutBoards.addElement(new ScriptStep(this, 105, 1, 1, 72));
                                    cutBoards.addElement(new ScriptStep(this, 665, 240, 2, 72));
                                    cutBoards.addElement(new ScriptStep(this, 455, 1, 1, 77));
                                    cutBoards.addElement(new ScriptStep(this, 385, 1, 1, 77));
                                    cutBoards.addElement(new ScriptStep(this, 315, 480, 0, 77));
                                    cutBoards.addElement(new ScriptStep(this, 35, 160, 2, 71));
                                    cutBoards.addElement(new ScriptStep(this, 385, 1, 1, 78));
                                    cutBoards.addElement(new ScriptStep(this, 175, 160, 0, 78));
                                    hitZones.addElement(new Pickup2(this, 630, 700, 0, 0, 0, 0, 0, 0, 0, 5, "", false));
                                    hitZones.addElement(new Pickup2(this, 35, 105, 0, 0, 0, 0, 0, 0, 0, 3, "", true));
                                    hitZones.addElement(new Pickup2(this, 630, 700, 0, 0, 0, 0, 0, 0, 0, 2, "", false));
                                    hitZones.addElement(new Pickup2(this, 280, 350, 0, 0, 0, 0, 0, 0, 0, 7, "", false));
                                    hitZones.addElement(new Pickup2(this, 35, 105, 0, 0, 0, 0, 0, 0, 0, 3, "", false));
                                    hitZones.addElement(new Pickup2(this, 140, 210, 0, 0, 0, 0, 0, 0, 0, 3, "", true));
                                    blocks.addElement(new Block(this, 630, 700, (rowCount - 1) * 120 - 85, (rowCount - 1) * 120 - 25,
                                            639, (rowCount - 1) * 120 - 27, 50, 15, 44, 5, neighborMessages[4], true,
                                            "Ванна", 28));
                                    blocks.addElement(new Block(this, 405, 435, (rowCount - 1) * 120 - 100, (rowCount - 1) * 120 - 60,
                                            416, (rowCount - 2) * 120 + 13, 25, 11, 48, 4, neighborMessages[8], true,
                                            "Часы", 48));
                                    furniture.addElement(new Pickup3(this, 630, 700, rowCount * 120 - 85, rowCount * 120 - 25, 630,
                                            rowCount * 120 - 104, 83, 84, 52, 2, neighborMessages[11], false,
                                            "Верстак", 64, 30, true));
                                    furniture.addElement(new Pickup3(this, 0, 35, 50, 120 - rowCount, 14, 61, 19, 6, 53, 6, neighborMessages[12],
                                            false, "Стол", 24, 32, true));
                                    furniture.addElement(new Pickup3(this, 280, 350, 60, 70, 268, 64, 23, 15, 57, 7, neighborMessages[17],
                                            false, "Постель", 56, 38, false));
                                    furniture.addElement(new Pickup3(this, 140, 210, (rowCount - 1) * 120 - 105, (rowCount - 1) * 120 - 16,
                                            157, (rowCount - 1) * 120 - 94, 35, 11, 58, 3, neighborMessages[18], true,
                                            "Картины", 64, 28, false));
                                    furniture.addElement(new Pickup3(this, 350, 420, rowCount * 120 - 50, rowCount * 120, 372,
                                            rowCount * 120 - 28, 20, 7, 56, 1, neighborMessages[19], false, "Пол", 26, 37,
                                            false));
                                    furniture.addElement(new Pickup3(this, 70, 105, 45, 75, 70, 51, 18, 11, 51, 6, neighborMessages[10], true,
                                            "Микроволновка",
                                            56, 29, false));
                                    int[] slots1 = {11, 16};
                                    dropZones.addElement(new DropZone(this, 35, 70, rowCount * 120 - 80, rowCount * 120 - 50, 45,
                                            rowCount * 120 - 68, 29, 38, 19, 0, messages[20], false, slots1));
                                    int[] slots2 = {9};
                                    dropZones.addElement(new DropZone(this, 630, 700, 50, 70, 650, (rowCount - 2) * 120 - 66, 26, 21,
                                            18, 8, messages[18], true, slots2));
                                    int[] slots3 = {17};
                                    dropZones.addElement(new DropZone(this, 560, 595, 40, 70, 0, 0, 0, 0, 0, 8, messages[26], true, slots3));
                                    int[] slots4 = {8};
                                    dropZones.addElement(new DropZone(this, 125, 155, (rowCount - 2) * 120 - 90, (rowCount - 2) * 120 - 50,
                                            0, 0, 0, 0, 0, 6, messages[17], true, slots4));
                                    int[] slots5 = {3, 7};
                                    dropZones.addElement(new DropZone(this, 405, 435, (rowCount - 1) * 120 - 50 - 25,
                                            (rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, messages[22], true, slots5));
                                    companion = new Actor(this, 665, 33, 65, 1, 5, 665);
                                    loader.open("/res/images/res.pak", (byte) 124, getClass());
                                    loader.seek(11);
                                    loadingLabel = "Артефакты";
                                    level = 0;
                                    // angle = 36 matches this block: 7 loop reads plus 29
                                    // readEntryAt loads.
                                    angle = 36;
                                    for (int i = 3; i <= 9; i++) {
                                        pakData = loader.readNext();
                                        frameImages[i] = Image.createImage(pakData, 0, pakData.length);
                                        level++;
                                        repaint();
                                        serviceRepaints();
                                    }
                                    loader.close();
                                    pakData = loader.readEntryAt(24, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[16] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(23, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[15] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(22, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[14] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(20, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[12] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(25, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[17] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(27, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[19] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(26, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[18] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(69, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[61] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(83, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[75] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(84, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[76] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(80, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[72] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(85, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[77] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(79, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[71] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(86, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[78] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(40, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[32] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(45, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[37] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(38, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[30] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(46, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[38] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(37, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[29] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(33, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[25] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(36, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[28] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(60, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[52] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(65, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[57] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(66, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[58] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(64, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[56] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(59, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[51] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(52, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[44] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(56, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[48] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(61, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[53] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = null;
                                    System.gc();
                                    break;
                                }
                            case 8:
                                {
                                    total = 10;
                                    System.out.println("++++++++++++++");
                                    timeLimit = 960L;
                                    maxTime = 960L;
                                    doors2.addElement(new Door(this, 0, 0, 0, 0, 471, (rowCount - 1) * 120 - 91, 39, 56, 15, 4,
                                            "", false));
                                    doors2.addElement(new Door(this, 0, 0, 0, 0, 639, rowCount * 120 - 98, 11, 22, 14, 2, "",
                                            false));
                                    doors2.addElement(new Door(this, 280, 315, (rowCount - 1) * 120 - 85, (rowCount - 1) * 120 - 25,
                                            292, (rowCount - 1) * 120 - 70, 10, 20, 11, 4, messages[43], false));
                                    doors2.addElement(new Door(this, 350, 385, rowCount * 120 - 70, rowCount * 120 - 50, 0, 0, 0, 0,
                                            0, 1, messages[8], true));
                                    doors2.addElement(new Door(this, 405, 435, 50, 70, 0, 0, 0, 0, 0, 7, messages[4], true));
                                    doors2.addElement(new Door(this, 140, 210, (rowCount - 1) * 120 + 40, rowCount * 120 - 50, 0, 0,
                                            0, 0, 0, 0, messages[7], true));
                                    doors2.addElement(new Door(this, 490, 560, rowCount * 120 - 105, rowCount * 120 - 45, 0, 0, 0, 0,
                                            0, 1, messages[10], true));
                                    doors2.addElement(new Door(this, 0, 70, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50, 0,
                                            0, 0, 0, 0, 3, messages[6], true));
                                    doors2.addElement(new Door(this, 70, 105, 45, 75, 0, 0, 0, 0, 0, 6, messages[37], true));
                                    doors2.addElement(new Door(this, 560, 595, 45, 70, 0, 0, 0, 0, 0, 8, messages[41], true));
                                    doors2.addElement(new Door(this, 315, 350, (rowCount - 1) * 120 - 85, 70, 0, 0, 0, 0, 0, 4,
                                            messages[42], true));
                                    cutBoards.addElement(new ScriptStep(this, 525, 160, 2, 66));
                                    cutBoards.addElement(new ScriptStep(this, 455, 1, 1, 74));
                                    cutBoards.addElement(new ScriptStep(this, 385, 1, 1, 74));
                                    cutBoards.addElement(new ScriptStep(this, 595, 240, 2, 74));
                                    cutBoards.addElement(new ScriptStep(this, 385, 1, 1, 62));
                                    cutBoards.addElement(new ScriptStep(this, 70, 240, 0, 62));
                                    cutBoards.addElement(new ScriptStep(this, 105, 1, 1, 67));
                                    cutBoards.addElement(new ScriptStep(this, 175, 160, 0, 67));
                                    cutBoards.addElement(new ScriptStep(this, 455, 1, 1, 71));
                                    cutBoards.addElement(new ScriptStep(this, 385, 1, 1, 71));
                                    cutBoards.addElement(new ScriptStep(this, 70, 240, 2, 71));
                                    cutBoards.addElement(new ScriptStep(this, 385, 1, 1, 65));
                                    cutBoards.addElement(new ScriptStep(this, 570, 240, 2, 65));
                                    cutBoards.addElement(new ScriptStep(this, 315, 160, 0, 63));
                                    cutBoards.addElement(new ScriptStep(this, 455, 1, 1, 66));
                                    hitZones.addElement(new Pickup2(this, 490, 560, 0, 0, 0, 0, 0, 0, 0, 1, "", true));
                                    hitZones.addElement(new Pickup2(this, 560, 630, 0, 0, 0, 0, 0, 0, 0, 8, "", true));
                                    hitZones.addElement(new Pickup2(this, 35, 105, 0, 0, 0, 0, 0, 0, 0, 3, "", true));
                                    hitZones.addElement(new Pickup2(this, 140, 210, 0, 0, 0, 0, 0, 0, 0, 0, "", false));
                                    hitZones.addElement(new Pickup2(this, 35, 105, 0, 0, 0, 0, 0, 0, 0, 6, "", false));
                                    hitZones.addElement(new Pickup2(this, 560, 630, 0, 0, 0, 0, 0, 0, 0, 5, "", true));
                                    hitZones.addElement(new Pickup2(this, 455, 525, 0, 0, 0, 0, 0, 0, 0, 4, messages[4], true));
                                    blocks.addElement(new Block(this, 280, 315, (rowCount - 1) * 120 - 85, (rowCount - 1) * 120 - 25,
                                            292, (rowCount - 1) * 120 - 70, 10, 20, 41, 4, neighborMessages[2], true,
                                            "Телевизор", 24));
                                    blocks.addElement(new Block(this, 350, 385, rowCount * 120 - 70, rowCount * 120 - 50, 361,
                                            rowCount * 120 - 36, 50, 15, 44, 1, neighborMessages[4], true,
                                            "Батарея", 32));
                                    blocks.addElement(new Block(this, 405, 435, 50, 70, 404, 39, 21, 56, 43, 7, neighborMessages[3],
                                            true, "Цветок", 48));
                                    furniture.addElement(new Pickup3(this, 140, 210, (rowCount - 1) * 120 + 40, rowCount * 120 - 50, 186,
                                            rowCount * 120 - 60, 16, 11, 45, 0, neighborMessages[5], true,
                                            "Машина", 32, 24, false));
                                    furniture.addElement(new Pickup3(this, 490, 560, rowCount * 120 - 100, rowCount * 120 - 25, 516,
                                            rowCount * 120 - 76, 12, 15, 46, 1, neighborMessages[6], true,
                                            "Ящики", 36, 25, false));
                                    furniture.addElement(new Pickup3(this, 55, 85, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 25, 53,
                                            (rowCount - 1) * 120 - 68, 28, 15, 39, 3, neighborMessages[1], true,
                                            "Рыбки", 48, 21, false));
                                    furniture.addElement(new Pickup3(this, 70, 105, 45, 75, 70, 51, 18, 11, 51, 6, neighborMessages[10], true,
                                            "Микроволновка",
                                            56, 29, false));
                                    furniture.addElement(new Pickup3(this, 560, 595, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 25,
                                            553, (rowCount - 1) * 120 - 29, 38, 8, 47, 5, neighborMessages[7], true,
                                            "Туалет", 42, 26, true));
                                    furniture.addElement(new Pickup3(this, 315, 350, (rowCount - 1) * 120 - 85, (rowCount - 1) * 120 - 50,
                                            311, (rowCount - 1) * 120 - 76, 49, 49, 55, 4, neighborMessages[16], true,
                                            "Кресло", 160, 33, false));
                                    furniture.addElement(new Pickup3(this, 560, 595, 45, 70, 582, 64, 10, 9, 54, 8, neighborMessages[14], true,
                                            "Стул", 36, 35, true));
                                    int[] slots1 = {4, 3};
                                    dropZones.addElement(new DropZone(this, 0, 35, (rowCount - 1) * 120 - 80, (rowCount - 1) * 120 - 50, 0,
                                            0, 0, 0, 0, 3, messages[27], true, slots1));
                                    int[] slots2 = {0};
                                    dropZones.addElement(new DropZone(this, 630, 700, rowCount * 120 - 70, 120 * rowCount - 50, 659,
                                            rowCount * 120 - 68, 35, 44, 17, 2, messages[28], false, slots2));
                                    int[] slots3 = {8, 5};
                                    dropZones.addElement(new DropZone(this, 125, 155, (rowCount - 2) * 120 - 90, (rowCount - 2) * 120 - 50,
                                            0, 0, 0, 0, 0, 6, messages[29], true, slots3));
                                    int[] slots4 = {12};
                                    dropZones.addElement(new DropZone(this, 630, 665, rowCount * 120 - 105, rowCount * 120 - 65, 639,
                                            rowCount * 120 - 98, 11, 22, 20, 2, messages[21], true, slots4));
                                    int[] slots5 = {14};
                                    dropZones.addElement(new DropZone(this, 405, 435, (rowCount - 1) * 120 - 50 - 25,
                                            (rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, messages[30], true, slots5));
                                    companion = new Actor(this, 525, 33, 65, 1, 1, 525);
                                    loader.open("/res/images/res.pak", (byte) 124, getClass());
                                    loader.seek(11);
                                    loadingLabel = "Артефакты";
                                    level = 0;
                                    // angle = 37 matches this block: 7 loop reads plus 30
                                    // readEntryAt loads.
                                    angle = 37;
                                    for (int i = 3; i <= 9; i++) {
                                        pakData = loader.readNext();
                                        frameImages[i] = Image.createImage(pakData, 0, pakData.length);
                                        level++;
                                        repaint();
                                        serviceRepaints();
                                    }
                                    loader.close();
                                    pakData = loader.readEntryAt(69, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[61] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(79, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[71] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(74, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[66] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(82, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[74] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(70, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[62] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(75, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[67] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(73, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[65] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(71, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[63] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(51, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[43] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(49, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[41] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(52, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[44] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(32, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[24] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(29, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[21] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(33, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[25] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(43, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[35] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(41, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[33] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(34, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[26] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(37, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[29] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(25, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[17] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(28, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[20] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(53, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[45] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(47, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[39] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(54, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[46] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(62, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[54] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(63, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[55] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(55, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[47] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(59, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[51] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(23, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[15] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(19, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[11] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(22, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[14] = Image.createImage(pakData, 0, pakData.length);
                                    level++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = null;
                                    System.gc();
                                    break;
                                }
                            default:
                                break;
                        }
                        // Фон уровня: по 10 картинок на этаж
                        loader.open("/res/background/res.pak", (byte) 124, getClass());
                        loadingLabel = "Бэкграунд";
                        level = 0;
                        // rowCount * 10 is 20 or 30. With three floors the loop below fills
                        // groundImages exactly, so a larger rowCount would need a larger array.
                        angle = rowCount * 10;
                        for (int i = 0; i < rowCount * 10; i++) {
                            pakData = loader.readNext();
                            groundImages[i] = Image.createImage(pakData, 0, pakData.length);
                            level++;
                            repaint();
                            serviceRepaints();
                        }
                        pakData = null;
                        System.gc();
                        loader.close();
                        // Slot 0 has been kept through the whole level load and is released only
                        // now that the level is ready.
                        frameImages[0] = null;
                        System.gc();
                        // falls through into the game state
                    case 4: //игра
                        // The fall-through from state 3 arrives with state still 3. Without this
                        // assignment the next tick would run the whole level setup again.
                        state = 4;
                        moveActor(player);
                        // The two guards differ. landPhase stops the companion's movement but not
                        // the script, while riding stops the script but not the movement. States 4
                        // and 49 use the same pair.
                        if (!companion.pickupPhase && !companion.blockPhase && !companion.landPhase) {
                            moveActor(companion);
                        }
                        if (!companion.pickupPhase && !companion.blockPhase && !companion.riding) {
                            runScript();
                        }
                        // Each player phase that is set gets its own step every tick. The checks
                        // are independent, so more than one can run on the same tick.
                        if (player.stopPhase) {
                            waitForStop();
                        }
                        if (player.landPhase) {
                            waitForLanding();
                        }
                        if (player.pickupPhase) {
                            waitForJumpEnd();
                        }
                        if (player.blockPhase) {
                            waitForFallEnd();
                        }
                        // While entering, the rider and action holds, pointer, timer and key
                        // movement are all skipped. Entering ends on the first tick at which the
                        // player's x exactly equals its target.
                        if (!entering) {
                            if (companion.riding) {
                                updateRider(companion);
                            } else if (companion.pickupPhase) {
                                holdPickup();
                            } else if (companion.blockPhase) {
                                holdBlock();
                            }
                            // handlePointer is skipped only when player.progress is exactly 100.
                            if (player.progress != 100) {
                                handlePointer();
                            }
                            updateTimer();
                            applyKeyMovement();
                        } else if (player.posX == player.targetX) {
                            entering = false;
                        }
                        // Snapping to the target once it is closer than one step lets the exact
                        // equality tests, here and in other states, succeed even when the
                        // remaining distance is smaller than speed.
                        if (Math.abs(player.posX - player.targetX) < player.speed) {
                            player.posX = player.targetX;
                        }
                        updateTouchPoint();
                        drawTrafficAndMap(backGraphics);
                        // A riding player ends the tick here. Doors, switches, blocks, capture,
                        // time up, goal, drop menu and pause are not checked until riding ends,
                        // but resetKeys after the switch still runs.
                        if (player.riding) {
                            updateRider(player);
                            break;
                        }
                        if (player.active) {
                            dropPlayer();
                        }
                        pressDoor();
                        pressSwitch();
                        pressBlock();
                        // The end checks run in a fixed priority and each one breaks out of the
                        // tick: caught (421) before time up (422) before goal reached (8). On
                        // capture, fixing the player's target at its current x stops it where it
                        // stands, and the companion's speed is doubled.
                        if (alignWithRival()) {
                            state = 421;
                            player.targetX = player.posX;
                            companion.speed *= 2;
                            idleTicks = 0L;
                            lastStamp = 0L;
                            break;
                        }
                        if (isTimeUp()) {
                            state = 422;
                            idleTicks = 0L;
                            lastStamp = 0L;
                            // The camera is fixed at the player's position at the moment time ran
                            // out, and state 422 does not move it again.
                            cameraX = player.posX;
                            cameraY = player.posY;
                            break;
                        }
                        if (isGoalReached()) {
                            state = 8;
                            idleTicks = 0L;
                            lastStamp = 0L;
                            break;
                        }
                        // This opens only when something is carried. The pause check below still
                        // runs on the same tick. If both flags are set, pause state 7 is entered
                        // with previousState 5, so resuming opens the drop menu.
                        if (backPressed && carriedCount != 0) {
                            //Переходим в меню сбрасывания предметов
                            scrollY = 0;
                            cursorIndex = 0;
                            combo = 0;
                            previousState = state;
                            state = 5;
                            idleTicks = 0L;
                            lastStamp = 0L;
                        }
                        // gameOver is the pause request here. It saves the current state and opens
                        // state 7, where the same flag returns to the saved state.
                        if (gameOver) {
                            previousState = state;
                            state = 7;
                            idleTicks = 0L;
                            lastStamp = 0L;
                            menuIndex2 = 0;
                        }
                        // The label follows cursorOffset on every play tick that reaches this
                        // line. Early breaks (riding, capture, time up, goal) skip it.
                        currentLabel = actionItems[cursorOffset];
                        break;
                    // Drop menu. Three values are kept so that cursorIndex == combo + scrollY.
                    // cursorIndex is the absolute item, 0 to carriedCount - 1. scrollY is the row
                    // within a four-row window, 0 to 3. combo is the index of the window's first
                    // item. Example with 6 items: five presses of nextPressed give scrollY 3,
                    // combo 2, cursorIndex 5. A sixth press raises combo and then takes it back
                    // when cursorIndex hits its cap, so nothing moves.
                    case 5: //Сбрасывание предметов
                        // idleTicks and lastStamp are zeroed on every tick of every in-level state
                        // except 4, 47, 48 and 49, so they only keep a value across ticks in those
                        // four.
                        idleTicks = 0L;
                        lastStamp = 0L;
                        if (nextPressed) {
                            // Every entry into this state is guarded by carriedCount != 0. With
                            // zero items, the caps at carriedCount - 1 would drive scrollY and
                            // cursorIndex to -1.
                            if (++scrollY > 3) {
                                scrollY = 3;
                                combo++;
                            }
                            if (scrollY > carriedCount - 1) {
                                scrollY = carriedCount - 1;
                            }
                            if (++cursorIndex > carriedCount - 1) {
                                cursorIndex = carriedCount - 1;
                                if (--combo < 0) {
                                    combo = 0;
                                }
                            }
                        }
                        // isLevelDone moves the selection back up here. Both values stop at 0, and
                        // the two adjustments to combo cancel at the top, so the invariant
                        // cursorIndex == combo + scrollY still holds.
                        if (this.isLevelDone) {
                            if (--scrollY < 0) {
                                scrollY = 0;
                                combo--;
                            }
                            if (--cursorIndex < 0) {
                                cursorIndex = 0;
                                combo++;
                            }
                        }
                        // Back always returns to state 4, whatever state opened the menu.
                        if (backPressed) {
                            scrollY = 0;
                            cursorIndex = 0;
                            state = 4;
                        }
                        // Fire moves to state 6 with the current cursorIndex, combo and scrollY
                        // left as they are.
                        if (firePressed) {
                            state = 6;
                        }
                        break;
                    // State 6 steps key movement and pressPickup and redraws. Back returns to
                    // play.
                    case 6:
                        idleTicks = 0L;
                        lastStamp = 0L;
                        applyKeyMovement();
                        pressPickup();
                        updateTouchPoint();
                        drawTrafficAndMap(backGraphics);
                        if (backPressed) {
                            state = 4;
                        }
                        break;
                    // A gameOver press on this tick restores previousState. The menu selection
                    // below is still evaluated on the same tick, so a fire press can replace that
                    // state.
                    case 7: //пауза игры
                        idleTicks = 0L;
                        lastStamp = 0L;
                        if (gameOver) {
                            state = previousState;
                        }
                        if (downPressed3) {
                            menuIndex2--;
                            if (menuIndex2 < 0) {
                                menuIndex2 = pauseMenuItems.length - 1;
                            }
                        }
                        if (downTapped) {
                            menuIndex2++;
                            if (menuIndex2 > pauseMenuItems.length - 1) {
                                menuIndex2 = 0;
                            }
                        }
                        if (firePressed) {
                            switch (menuIndex2) {
                                case 0: //продолжить
                                    state = previousState;
                                    break;
                                case 1:
                                    // Option 1 leaves the level for the main menu. The entry-8
                                    // image is stored in slot 0 first, because state 1 clears
                                    // slots 1 to 79 only.
                                    pakData = loader.readEntryAt(8, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[0] = Image.createImage(pakData, 0, pakData.length);
                                    pakData = null;
                                    System.gc();
                                    state = 1;
                                    break;
                                case 2:
                                    // Option 2 opens the drop menu only when something is carried,
                                    // and previousState becomes 7. With nothing carried it just
                                    // resumes.
                                    if (carriedCount != 0) {
                                        scrollY = 0;
                                        cursorIndex = 0;
                                        combo = 0;
                                        previousState = state;
                                        state = 5;
                                        idleTicks = 0L;
                                        lastStamp = 0L;
                                        break;
                                    }
                                    state = previousState;
                                    break;
                                case 3:
                                    // The overview (41) is offered only when the pause came from
                                    // normal play, state 4. From any other state this option just
                                    // resumes.
                                    if (previousState == 4) {
                                        state = 41;
                                        break;
                                    }
                                    state = previousState;
                                    break;
                                case 4:
                                    midlet.quit();
                                    break;
                                default:
                                    break;
                            }
                        }
                        currentLabel = "Меню";
                        break;
                    case 8:
                        idleTicks = 0L;
                        lastStamp = 0L;
                        // The camera follows the player, offset upward by its height.
                        cameraX = player.posX;
                        cameraY = player.posY - player.height;
                        animFrame = 61;
                        // The player keeps moving until it reaches 15 above its floor line. For
                        // example, with two floors on floor 0 that is y 225. After that it loops
                        // frames 0 to 14 and waits for back.
                        if (player.posY < (rowCount - player.floor) * 120 - 15) {
                            moveActor(player);
                        } else {
                            player.frame++;
                            if (player.frame >= 15) {
                                player.frame = 0;
                            }
                            // Back goes to state 3, which increments levelNumber and builds the
                            // next level. Slot 0 is filled first so it survives the clearing loops
                            // in setup.
                            if (backPressed) {
                                state = 3;
                                pakData = loader.readEntryAt(8, "/res/images/res.pak", (byte) 124, getClass());
                                frameImages[0] = Image.createImage(pakData, 0, pakData.length);
                                pakData = null;
                                System.gc();
                                // Progress is saved only when the level just won is the highest
                                // unlocked one. For example, levelCount 3 and levelNumber 3 store
                                // 4 in record 1, while winning level 2 again stores nothing. A
                                // failing write is printed and swallowed, and levelCount keeps its
                                // old value. Play still moves on to the next level, because state
                                // 3 increments levelNumber regardless.
                                if (levelNumber == levelCount) {
                                    try {
                                        byte[] data = intToBytes(levelNumber + 1);
                                        recordStore.setRecord(1, data, 0, data.length);
                                        levelCount = bytesToInt(recordStore.getRecord(1));
                                    } catch (Exception exception) {
                                        System.out.println("Rec Level: " + exception);
                                    }
                                }
                            }
                        }
                        currentLabel = "Победа";
                        updateTouchPoint();
                        drawTrafficAndMap(backGraphics);
                        break;
                    case 9:
                        // State 9 follows the last level. A key leads to state 1, which reloads
                        // the menu images with slot 0 still holding the entry-8 image.
                        if (anyKeyHeld) {
                            state = 1;
                        }
                        break;
                    case 10:
                        if (anyKeyHeld) {
                            state = 2;
                        }
                        break;
                    // Unlike the main menu, menuIndex here stops at 0 and 2 instead of wrapping.
                    case 11:
                        if (firePressed) {
                            state = 2;
                        }
                        if (downTapped) {
                            menuIndex++;
                            if (menuIndex > 2) {
                                menuIndex = 2;
                            }
                        }
                        if (downPressed3) {
                            menuIndex--;
                            if (menuIndex < 0) {
                                menuIndex = 0;
                            }
                        }
                        animFrame2++;
                        if (animFrame2 >= 4) {
                            animFrame2 = 0;
                        }
                        break;
                    case 21: // Меню для выбора уровня
                        if (downTapped) {
                            menuIndex2++;
                            // Row indices run 0 to levelCount - 1 and wrap at both ends.
                            if (menuIndex2 > levelCount - 1) {
                                menuIndex2 = 0;
                            }
                        }
                        if (downPressed3) {
                            menuIndex2--;
                            if (menuIndex2 < 0) {
                                menuIndex2 = levelCount - 1;
                            }
                        }
                        if (firePressed) {
                            state = 3;
                            // Setup increments levelNumber first, so row 0 plays level 1. With
                            // levelCount 3, rows 0 to 2 offer levels 1 to 3.
                            levelNumber = menuIndex2;
                        }
                        if (backPressed) {
                            state = 2;
                            menuIndex2 = 0;
                        }
                        break;
                    // The overview does only key movement and drawing each tick. It has no check
                    // of its own that changes state.
                    case 41:  //просмотр обзора
                        idleTicks = 0L;
                        lastStamp = 0L;
                        applyKeyMovement();
                        currentLabel = "Обзор";
                        updateTouchPoint();
                        drawTrafficAndMap(backGraphics);
                        break;
                    // The player's stop phase waits here for back. Both flags are cleared before
                    // play resumes.
                    case 43:
                        idleTicks = 0L;
                        lastStamp = 0L;
                        if (backPressed) {
                            state = 4;
                            player.stopPhase = false;
                            player.firePressed = false;
                        }
                        drawTrafficAndMap(backGraphics);
                        break;
                    case 44:
                        idleTicks = 0L;
                        lastStamp = 0L;
                        if (backPressed) {
                            state = 4;
                            player.landPhase = false;
                            player.firePressed = false;
                            // penalty is the index in dropZones of the zone being collected. Every
                            // card the zone lists is marked carried and added to cards. The zone
                            // is then removed, so zones after it shift down by one position.
                            DropZone dropZone = (DropZone) dropZones.elementAt(penalty);
                            for (int i = 0; i < dropZone.slots.length; i++) {
                                Card card;
                                (card = (Card) dropItems.elementAt(dropZone.slots[i])).carried = true;
                                carriedCount++;
                                cards.addElement(card);
                            }
                            dropZones.removeElementAt(penalty);
                        }
                        drawTrafficAndMap(backGraphics);
                        break;
                    // Furniture action. It runs until actionTimer reaches 0 and finishes on the
                    // first tick if the timer is already 0 or below. If cursorX stops matching the
                    // furniture's slot, it aborts to 49.
                    case 45:
                        {
                            idleTicks = 0L;
                            lastStamp = 0L;
                            player.pose = 3;
                            moveActor(companion);
                            if (alignWithRival()) {
                                companion.speed *= 2;
                                state = 421;
                            }
                            player.frame++;
                            Pickup3 pickup;
                            // hitIndex selects the item in furniture. Any cursorX other than that
                            // item's slot sends the player to state 49 with pose 4 and frame 0.
                            if ((pickup = (Pickup3) furniture.elementAt(hitIndex)).slot != cursorX) {
                                player.pickupPhase = false;
                                player.firePressed = false;
                                state = 49;
                                player.frame = 0;
                                player.pose = 4;
                            }
                            if (player.frame >= 12) {
                                player.frame = 0;
                            }
                            currentLabel = "";
                            if (--actionTimer <= 0) {
                                player.pickupPhase = false;
                                player.firePressed = false;
                                // twoStep items record this completion in secondDone. All other
                                // items set done.
                                if (pickup.twoStep) {
                                    pickup.secondDone = true;
                                } else {
                                    pickup.done = true;
                                }
                                //Отнимем предмет из списка
                                for (int i = 0; i < dropItems.size(); i++) {
                                    Card card;
                                    if ((card = (Card) dropItems.elementAt(i)).carried && card.slot == pickup.slot) {
                                        carriedCount--;
                                        cards.removeElement(card);
                                        card.carried = false;
                                        break;
                                    }
                                }
                                state = 4;
                            }
                            break;
                        }
                    // Block action, timed like state 45. When actionTimer runs out, the block is
                    // marked done and play resumes. No card is used up.
                    case 46:
                        {
                            idleTicks = 0L;
                            lastStamp = 0L;
                            player.pose = 3;
                            moveActor(companion);
                            if (alignWithRival()) {
                                companion.speed *= 2;
                                state = 421;
                            }
                            player.frame++;
                            currentLabel = "";
                            Block block = (Block) blocks.elementAt(hitIndex);
                            if (player.frame >= 12) {
                                player.frame = 0;
                            }
                            if (--actionTimer <= 0) {
                                player.blockPhase = false;
                                player.firePressed = false;
                                block.done = true;
                                state = 4;
                            }
                            break;
                        }
                    // While companion.posY is greater than its floor line minus 25 and its
                    // firePressed stays set, posY drops by one per tick with frames 0 to 11. For
                    // example, with three floors on floor 1 the limit is 215. After that,
                    // removePickup runs. The rest of the tick mirrors state 4 without the
                    // companion's movement or script.
                    case 47:
                        moveActor(player);
                        if (companion.posY > (rowCount - companion.floor) * 120 - 25 && companion.firePressed) {
                            companion.frame++;
                            if (companion.frame == 12) {
                                companion.frame = 0;
                            }
                            companion.posY--;
                            companion.pose = -2;
                        } else {
                            removePickup();
                        }
                        if (player.stopPhase) {
                            waitForStop();
                        }
                        if (player.landPhase) {
                            waitForLanding();
                        }
                        if (player.pickupPhase) {
                            waitForJumpEnd();
                        }
                        if (player.blockPhase) {
                            waitForFallEnd();
                        }
                        if (player.progress != 100) {
                            handlePointer();
                        }
                        updateTimer();
                        applyKeyMovement();
                        if (Math.abs(player.posX - player.targetX) < player.speed) {
                            player.posX = player.targetX;
                        }
                        if (player.riding) {
                            updateRider(player);
                        } else if (player.active) {
                            dropPlayer();
                        }
                        updateTouchPoint();
                        drawTrafficAndMap(backGraphics);
                        pressDoor();
                        pressSwitch();
                        pressBlock();
                        if (alignWithRival()) {
                            state = 421;
                            player.targetX = player.posX;
                            companion.speed *= 2;
                            idleTicks = 0L;
                            lastStamp = 0L;
                        }
                        if (isTimeUp()) {
                            state = 422;
                            idleTicks = 0L;
                            lastStamp = 0L;
                            cameraX = player.posX;
                            cameraY = player.posY;
                        }
                        if (backPressed && carriedCount != 0) {
                            scrollY = 0;
                            cursorIndex = 0;
                            combo = 0;
                            previousState = state;
                            state = 5;
                            idleTicks = 0L;
                            lastStamp = 0L;
                        }
                        if (gameOver) {
                            previousState = state;
                            state = 7;
                            idleTicks = 0L;
                            lastStamp = 0L;
                            menuIndex2 = 0;
                        }
                        if (player.riding) {
                            cursorOffset = 5;
                        }
                        currentLabel = actionItems[cursorOffset];
                        break;
                    // Same as state 47, but ends through removeBlock. Here time up breaks at once,
                    // so the drop menu and pause checks below are skipped on that tick.
                    case 48:
                        moveActor(player);
                        if (companion.posY > (rowCount - companion.floor) * 120 - 25 && companion.firePressed) {
                            companion.frame++;
                            if (companion.frame == 12) {
                                companion.frame = 0;
                            }
                            companion.posY--;
                            companion.pose = -2;
                        } else {
                            removeBlock();
                        }
                        if (player.stopPhase) {
                            waitForStop();
                        }
                        if (player.landPhase) {
                            waitForLanding();
                        }
                        if (player.pickupPhase) {
                            waitForJumpEnd();
                        }
                        if (player.blockPhase) {
                            waitForFallEnd();
                        }
                        if (player.progress != 100) {
                            handlePointer();
                        }
                        updateTimer();
                        applyKeyMovement();
                        if (Math.abs(player.posX - player.targetX) < player.speed) {
                            player.posX = player.targetX;
                        }
                        if (player.riding) {
                            updateRider(player);
                        } else if (player.active) {
                            dropPlayer();
                        }
                        updateTouchPoint();
                        drawTrafficAndMap(backGraphics);
                        pressDoor();
                        pressSwitch();
                        pressBlock();
                        if (alignWithRival()) {
                            state = 421;
                            player.targetX = player.posX;
                            companion.speed *= 2;
                            idleTicks = 0L;
                            lastStamp = 0L;
                        }
                        if (isTimeUp()) {
                            state = 422;
                            idleTicks = 0L;
                            lastStamp = 0L;
                            cameraX = player.posX;
                            cameraY = player.posY;
                            break;
                        }
                        if (backPressed && carriedCount != 0) {
                            scrollY = 0;
                            cursorIndex = 0;
                            combo = 0;
                            previousState = state;
                            state = 5;
                            idleTicks = 0L;
                            lastStamp = 0L;
                        }
                        if (gameOver) {
                            previousState = state;
                            state = 7;
                            idleTicks = 0L;
                            lastStamp = 0L;
                            menuIndex2 = 0;
                        }
                        if (player.riding) {
                            cursorOffset = 5;
                        }
                        currentLabel = actionItems[cursorOffset];
                        break;
                    // The aborted action plays 12 frames of pose 4 and then returns to play. The
                    // companion and its script keep running, but doors, switches, blocks and the
                    // goal are not checked.
                    case 49:
                        player.pose = 4;
                        player.frame++;
                        if (player.frame >= 12) {
                            state = 4;
                            player.frame = 0;
                        }
                        if (!companion.pickupPhase && !companion.blockPhase && !companion.landPhase) {
                            moveActor(companion);
                        }
                        if (!companion.pickupPhase && !companion.blockPhase && !companion.riding) {
                            runScript();
                        }
                        if (companion.riding) {
                            updateRider(companion);
                        } else if (companion.pickupPhase) {
                            holdPickup();
                        } else if (companion.blockPhase) {
                            holdBlock();
                        }
                        updateTimer();
                        applyKeyMovement();
                        updateTouchPoint();
                        drawTrafficAndMap(backGraphics);
                        if (alignWithRival()) {
                            state = 421;
                            player.targetX = player.posX;
                            companion.speed *= 2;
                            idleTicks = 0L;
                            lastStamp = 0L;
                        }
                        if (isTimeUp()) {
                            state = 422;
                            idleTicks = 0L;
                            lastStamp = 0L;
                            cameraX = player.posX;
                            cameraY = player.posY;
                        }
                        if (backPressed && carriedCount != 0) {
                            scrollY = 0;
                            cursorIndex = 0;
                            combo = 0;
                            previousState = state;
                            state = 5;
                            idleTicks = 0L;
                            lastStamp = 0L;
                        }
                        if (gameOver) {
                            previousState = state;
                            state = 7;
                            idleTicks = 0L;
                            lastStamp = 0L;
                        }
                        break;
                    case 421: //Попался
                        idleTicks = 0L;
                        lastStamp = 0L;
                        animFrame = 61;
                        moveActor(player);
                        moveActor(companion);
                        cameraX = companion.posX;
                        cameraY = companion.posY - companion.height;
                        // A window of ±1 around the target lets the exact equality tests below
                        // succeed when the companion's steps do not land on the target.
                        if (companion.posX >= companion.targetX - 1 && companion.posX <= companion.targetX + 1) {
                            companion.targetX = companion.posX;
                        }
                        if (companion.targetX == companion.posX) {
                            animCounter++;
                            if (animCounter >= 6) {
                                animCounter = 0;
                            }
                        }
                        // Back is accepted only after the companion has stopped. Slot 0 is filled
                        // before state 1 clears slots 1 to 79.
                        if (companion.posX == companion.targetX && backPressed) {
                            pakData = loader.readEntryAt(8, "/res/images/res.pak", (byte) 124, getClass());
                            frameImages[0] = Image.createImage(pakData, 0, pakData.length);
                            pakData = null;
                            System.gc();
                            state = 1;
                        }
                        currentLabel = "Попался";
                        updateTouchPoint();
                        drawTrafficAndMap(backGraphics);
                        break;
                    case 422: //Время вышло
                        idleTicks = 0L;
                        lastStamp = 0L;
                        // animCounter cycles 0 to 5 for as long as this state lasts.
                        animCounter++;
                        if (animCounter >= 6) {
                            animCounter = 0;
                        }
                        if (backPressed) {
                            pakData = loader.readEntryAt(8, "/res/images/res.pak", (byte) 124, getClass());
                            frameImages[0] = Image.createImage(pakData, 0, pakData.length);
                            pakData = null;
                            System.gc();
                            state = 1;
                        }
                        currentLabel = "Время вышло";
                        updateTouchPoint();
                        drawTrafficAndMap(backGraphics);
                        break;
                    default:
                        break;
                }
                // This runs after every state, including those that left the switch early with
                // break.
                resetKeys();
                // No repaint once waitForNewSize is set. The loop ends after this pass's sleep.
                if (!this.waitForNewSize) {
                    repaint();
                    serviceRepaints();
                }
            }
            // The sleep lasts until the next scheduled tick, but never less than 10 ms. A tick
            // that finished 20 ms after it began sleeps 42 ms. One that took 70 ms gives -8, which
            // becomes 10.
            elapsedTime = lastFrameTime - System.currentTimeMillis();
            if (elapsedTime < 10L) {
                elapsedTime = 10L;
            }
            // An interrupted sleep is only printed, and the loop carries on with the next pass.
            try {
                Thread.sleep(elapsedTime);
            } catch (Exception exception) {
                System.out.println("Run timing" + exception);
            }
        }
    }
}
