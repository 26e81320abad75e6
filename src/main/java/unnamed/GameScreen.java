/*
 * Runs a side-view prank game in which the player sneaks through a neighbour's house while a
 * scripted neighbour walks a fixed route. A tick loop on the game thread advances an integer
 * state, and paint picks a drawing routine from the same value, so every screen is one state:
 * splash fades, menus, play, text panels and endings. At start-up and at each level setup, images
 * come out of three pak resources into fixed slot tables. The level is then built in shared
 * Vectors that the helper methods test by lane and box and prune by index. Progress is kept as a
 * single unlocked-level count in a record store, read at construction and raised after a win.
 */
package unnamed;

import Container.GameMIDlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

/**
 * The main game canvas for a 176x220 screen: a final MIDP Canvas that also implements Runnable and
 * runs the whole game as a single state machine on its own thread. The state field selects what
 * each tick does, and paint draws every game screen at that fixed size. The key handlers only set
 * flags; they draw nothing and change no other state. Cursor presses, actor movement, the
 * scripted neighbour, the countdown and the fade screens all work through the public fields
 * below. The level objects (Actor, Door, Card and the others) are handed this screen, and most
 * fields are public, so renaming or changing a field means checking those classes too.
 */
public final class GameScreen extends Canvas implements Runnable {

    // Reference to parent MIDlet
    private GameMIDlet midlet = null;
    /**
     * Holds the thread created by start. stop only drops this reference; the loop ends by reading
     * stopped and never checks this field.
     */
    public Thread gameThread = null;
    /**
     * Loop guard that run reads at the top of every pass and again before its repaint. start
     * clears it before launching the thread and stop sets it. The loop finishes the pass it is in
     * and exits after that pass's sleep.
     */
    private boolean stopped = false;
    /**
     * Store named vendetta, opened or created in the constructor. Record 1 holds a single int, the
     * number of unlocked levels, written with intToBytes and read with bytesToInt. After creation,
     * state 8 is the only place that rewrites it.
     */
    public RecordStore recordStore = null;
    /**
     * Shared static reader for the pak resources, used in two ways. The first is open, an optional
     * seek, a run of readNext calls and then close, which reads consecutive entries in order. The
     * second is readEntryAt, which fetches one entry by index. Every call in this class passes
     * byte 124 as the third argument.
     */
    public static final ResourceReader loader;
    /**
     * Scratch reference to the bytes of the entry just read. Each load turns it into an Image at
     * once, and the code sets it back to null before System.gc so the raw bytes are not kept
     * reachable next to the decoded image.
     */
    public byte[] pakData = null;
    /**
     * Off-screen image with a fixed 176 by 220 size, created together with this object. Play
     * states draw into it by passing backGraphics to drawMap. The back buffer is fixed
     * at 176x220 whatever the actual screen size. drawScene copies it first, so everything else
     * drawn in a scene lands on top of it.
     */
    public Image backBuffer = Image.createImage(176, 220);
    /**
     * Graphics of backBuffer. During the tick, drawMap draws the ground tiles, doors and drop
     * zones through it. Paint later copies the whole buffer and draws actors, claimed items and
     * the HUD on top.
     */
    public Graphics backGraphics = backBuffer.getGraphics();
    /**
     * Wall-clock time in milliseconds at the start of the current loop pass. It decides whether a
     * tick is due and is the base for the next schedule.
     */
    public long lastTime = 0L;
    /**
     * Starts at 0, so the first pass of run is always due and runs a tick without waiting.
     */
    public long nextTickTime = 0L;
    /**
     * Milliseconds the loop sleeps after a pass, measured against nextTickTime once the tick's
     * work is done, with a floor of 10.
     */
    public long sleepTime = 0L;
    /**
     * Tick counter for the splash states -11 and -12. run raises it by one per tick and resets it
     * when either state ends, and the fade painters turn it into an overlay alpha, so both
     * splashes follow the same 80-tick timeline.
     */
    public long fadeElapsed = 0L;
    /**
     * Kept in 0 to 9 by run, which reads it only to decide when to refresh startTime.
     */
    public long tickCounter = 0L;
    public long startTime = 0L;
    /**
     * Holds rowCount * 10 background images. rowCount is at most 3 in level setup, so three-floor
     * levels fill all 30 slots and two-floor levels fill 20.
     *
     * These image tables have fixed sizes of 30, 80 and 49 slots. Each slot is null until an image
     * is stored, and an index past the end throws.
     */
    public Image[] groundImages = new Image[30];   // Map tiles
    /**
     * Besides the entry-minus-8 rule for readEntryAt loads, slots 6 and 7 hold the two start-up
     * images. States -11 and -12 release them.
     *
     * There are 80 frame slots, and only slot 0 is filled here from pak entry 8.
     */
    public Image[] frameImages = new Image[80];
    /**
     * Sized to the 49 entries that state 110 reads in one pass.
     *
     * Holds 49 entries because the highest strip index drawn from it is 48.
     *
     * Frames 19, 33, 43, 46 and 47 are used as sprite strips by the ending and neighbour drawing.
     */
    public Image[] spriteImages = new Image[49];
    /**
     * FIRE latch, set by keyPressed and cleared by keyReleased and by resetKeys after every tick.
     * A press that lands between two ticks is seen by exactly one tick, even if the key is
     * released before that tick runs.
     */
    public boolean firePressed = false;
    public boolean firePressed2 = false;
    /**
     * One-shot direction flags used by the menus. keyPressed sets them and only resetKeys clears
     * them, so a short tap between ticks still moves a selection exactly once. Continuous movement
     * uses the separate held flags such as upPressed.
     */
    public boolean upTapped = false;
    public boolean downTapped = false;
    public boolean leftTapped = false;
    public boolean rightTapped = false;
    /**
     * Left soft key, matched on the raw code -6. It has no release handling and stays set until
     * resetKeys at the end of the tick. Depending on the state it acts as back, cancel,
     * leave-screen or a drop-menu request.
     */
    public boolean backPressed = false;
    /**
     * Right soft key, matched on the raw code -7. Like backPressed it is a one-tick latch: in play
     * it opens the pause menu, and in the pause menu it restores the saved state.
     */
    public boolean menuPressed = false;
    /**
     * Set by any direction, FIRE or the 0 key. Releasing a direction clears it even while another
     * key is down, and resetKeys clears it every tick. The splash and text screens that test it
     * therefore react to a fresh press, not to a key that has been held since an earlier tick.
     */
    public boolean anyKeyHeld = false;
    /**
     * Starting at -1 makes the first tick load the start-up images. run handles -12, -11, -1, 1 to
     * 11, 21, 41, 43 to 49, 110, 421 and 422. Any other value reaches default, and the tick only
     * repaints.
     *
     * state and previousState start at different values, so they cannot compare equal before state
     * is first assigned.
     *
     * No case in paint matches -1, so nothing is drawn until a real state is assigned.
     */
    public int state = -1;     //состояние игры
    /**
     * State to return to from the pause menu. The right soft key and pause item 0 restore it, and
     * pause item 3 allows view mode only when it is 4. Opening the drop menu stores the current
     * state here; from the pause menu that value is 7.
     */
    public int previousState = -100; // предыдущее состояние игры
    /**
     * The number of rows offered by level select, where state 21 wraps menuIndex within 0 to
     * levelCount - 1. After a win on level levelCount it is reread from record 1, which has just
     * been set to levelNumber + 1.
     */
    public int levelCount;
    /**
     * Help page, kept in 0 to 2 by state 11. drawHelpScreen shifts the text by 160 per page and
     * hides the arrow on any side with no further page.
     */
    public int helpPage;
    /**
     * Image index of the card highlighted in the drop menu. It is written by drawHud while
     * painting state 5, not by the tick code. State 45 compares it with the slot of the furniture
     * being used, and a mismatch aborts the action into state 49.
     */
    public int chosenCard;
    /**
     * Ticks left in the running furniture or block action. pressPickup and pressBlock load it from
     * the target's duration. States 45 and 46 decrement it once per tick and finish the action
     * when it reaches 0 or below.
     */
    public int actionTimer;
    public int menuCount;
    /**
     * Static label drawn in the HUD beside the portrait whenever the drop menu is closed. Play
     * ticks take it from actionItems by cursorOffset, pressPickup replaces it with the name of the
     * furniture under the cursor, and the panel and ending states set fixed words.
     */
    public static String currentLabel;
    /**
     * Number of cards carried. State 44 adds one per slot of a collected drop zone, and state 45
     * subtracts one when a matching card is used up. Every path into the drop menu first checks
     * that it is nonzero.
     */
    public int carriedCount;
    /**
     * Row of the drop-menu highlight within the four visible HUD item slots. drawHud draws the
     * highlight frame at x 43 + 19 * windowRow.
     */
    public int windowRow;
    /**
     * Index in cards of the first item shown in the HUD's four slots. drawHud shows cards
     * windowStart to windowStart + 3, so scrolling the drop menu shifts which items are visible.
     */
    public int windowStart;
    /**
     * Absolute position of the drop-menu selection in cards. drawHud reads windowRow + windowStart
     * instead, which equals this value as long as the drop-menu invariant holds.
     */
    public int cardIndex;
    /**
     * Cards the player carries, in the order they were collected. The same Card objects stay in
     * levelCards, so a carried flag set or cleared through one list is seen through the other.
     */
    public Vector cards = new Vector();
    /**
     * Every world height and floor position derives from this value. The world is rowCount * 120
     * pixels tall, and floor f occupies the band from (rowCount - f - 1) * 120 to (rowCount - f) *
     * 120; with 3 floors, floor 0 spans 240 to 360. State 3 sets 2 for levels 1 to 4 and 3 for
     * later ones.
     */
    public int rowCount; // Количество этажей уровня
    /**
     * World x drawn at screen x 88, the centre of the 176-pixel view. updateTouchPoint clamps it
     * to 88 through 612, so the view never leaves the 700-pixel-wide world.
     */
    public int cameraX;
    /**
     * World y drawn at screen y 85. updateTouchPoint clamps it to 85 through rowCount * 120 - 85,
     * keeping the 170-pixel play area above the HUD inside the level.
     */
    public int cameraY;
    /**
     * Cursor y in world coordinates, derived from cursorY and the camera by updateTouchPoint. The
     * pointer and press helpers compare it with floor bands and item boxes, so it has to be
     * refreshed after any camera move in the same tick.
     */
    public int cursorWorldY;
    /**
     * Screen x of the cursor. Key movement keeps it in 7 to 169 and scrolls the camera at those
     * limits. Level setup starts it at 88, the middle of the screen.
     */
    public int cursorX;
    /**
     * Screen y of the cursor, kept in 7 to 163 by key movement and set to 110 by level setup.
     */
    public int cursorY;
    /**
     * Index into actionItems for the action label shown in play. It starts at 5, and states 47 and
     * 48 set it back to 5 while the player is riding.
     *
     * Starting frame of the 12-pixel cursor strip. With 5, the strip is shifted left by 60 pixels.
     */
    public int cursorOffset = 5;
    /**
     * Selected row of whichever menu is open: main menu 0 to 3, pause menu 0 to 4, level select 0
     * to levelCount - 1. All three share this field, so the code that enters the main menu or
     * level select, or pauses from states 4, 47 and 48, sets it to 0 first.
     */
    public int menuIndex;
    /**
     * Images loaded so far in the current loading phase. Each load increments it and repaints, so
     * the bar drawn by paint grows image by image even though the whole phase runs inside one
     * tick.
     */
    public int loadStep;
    /**
     * Expected number of loads in the current phase, and the divisor of the loading bar in paint.
     * It has to be above zero whenever state is 1, 3 or 110.
     */
    public int loadTotal;
    /**
     * Caption drawn centred in the loading bar. It is empty during start-up and menu loading, and
     * level setup gives the artefact phase and the background phase their own captions.
     */
    public static String loadingLabel;
    public int arrowFrame = 0;
    /**
     * Claimed furniture pieces and blocks that the neighbour has finished reacting to.
     * removePickup and removeBlock each add one, level setup resets it, and the HUD shows it as
     * collected/total.
     */
    public int collected;
    /**
     * Goal count for the level. Each level case in state 3 sets it equal to the number of
     * furniture pieces plus blocks that case adds, so the level is won only when every one of them
     * has been removed.
     */
    public int total;
    /**
     * Number of the level being played. Level select stores the row index and state 3 adds one
     * before building, so play sees 1 to 8. A value above 8 after that increment leads to the
     * completion screen instead of a level.
     */
    public int levelNumber;
    /**
     * Seconds allowed for the level, set per level in state 3. timeLeft counts down from it.
     */
    public long timeLimit;
    /**
     * Milliseconds of play measured by updateTimer. Only level setup resets it, so time keeps
     * adding up across pauses, and the time spent paused is left out.
     */
    public long elapsedMillis;
    /**
     * One of the two timestamps updateTimer alternates between. When both this and lastStamp are
     * 0, updateTimer starts measuring afresh. Every non-play state zeroes both on each tick, so
     * time spent there is never added.
     */
    public long otherStamp;
    /**
     * The second of updateTimer's alternating timestamps, reset together with otherStamp.
     */
    public long lastStamp;
    /**
     * Seconds remaining, recomputed by updateTimer as timeLimit minus whole elapsed seconds. Once
     * it is 0 or below, isTimeUp ends the level.
     */
    public long timeLeft;
    /**
     * Remaining time as m:ss text, rebuilt by updateTimer and drawn by drawHud except in states 5
     * and 421. Level setup empties it, so the HUD shows no time until the timer first runs.
     */
    public String clockLabel;
    /**
     * Rebuilt by every level setup, which discards the previous run's position and flags. The play
     * helpers read and write its public fields directly.
     */
    public Actor player;  // Главный герой
    /**
     * Rebuilt in each level case of state 3. State 4 reads its flags in the same tick that setup
     * falls through into, so every level case has to create it.
     */
    public Actor neighbour;
    /**
     * True from level setup until the player first stands on its start target. While it is set,
     * state 4 skips the neighbour's reaction phases, pointer handling, the timer and key movement,
     * so the level clock starts only after the walk-in.
     */
    public boolean entering;
    /**
     * Frame counter for the two end screens, cycling 0 to 5. In state 421 it advances only while
     * the neighbour stands still. drawCaught shows animCounter / 2, and drawTimeUp uses the value
     * directly.
     */
    public int animCounter;
    public int zoneIndex;
    /**
     * Index into furniture after pressPickup, or into blocks after pressBlock. States 45 and 46
     * read it as the target of the running action.
     */
    public int prankIndex;
    /**
     * Index of the current script step. runScript advances it when a step's ticks are used up and
     * wraps it to 0 after the last step, so the route repeats for the whole level.
     */
    public int stepIndex;
    /**
     * Ticks the neighbour has spent standing on the current step's target x. runScript compares it
     * with the step's tick count to end the step.
     */
    public int stepTicks;
    /**
     * Index into frameImages of the portrait drawn at the bottom left of the HUD. runScript sets
     * it to the current step's frame on each call, and the reaction, win and capture paths set 61.
     * Every value used must name a slot the level has loaded.
     */
    public int portrait;
    /**
     * lanes is indexed by lane number and holds Lane bounds.
     */
    // Level data
    public Vector lanes = new Vector();
    /**
     * Obstacles of the level: seven in two-floor levels and nine in three-floor ones. A riding
     * actor keeps an index into this list, so the list must not change while one is riding.
     */
    public Vector obstacles = new Vector();
    /**
     * The two hiding spots added to every level. handlePointer tests them by lane and x range and
     * shows the hide cursor over them.
     */
    public Vector hidingPlaces = new Vector();
    /**
     * The neighbour's route as ScriptStep entries, played in order and then repeated. runScript
     * assumes the list is not empty.
     */
    public Vector script = new Vector();
    /**
     * Door entries, boxes the player can look at, each carrying the text for panel state 43.
     * drawMap also draws any door with a nonzero image index.
     */
    public Vector sights = new Vector();
    /**
     * Drop zones of the level. Collecting one in state 44 hands over its cards and removes the
     * zone, so the list shrinks during play.
     */
    public Vector dropZones = new Vector();
    /**
     * Furniture the player can prank with a card. Finishing the player's action claims a piece at
     * once, or marks a two-step piece claimable until an action-2 script step claims it. The
     * neighbour then reacts, and removePickup deletes the piece from this list.
     */
    public Vector furniture = new Vector();
    /**
     * Blocks the player can prank without a card. They are claimed when the action finishes and
     * removed by removeBlock after the neighbour has reacted.
     */
    public Vector blocks = new Vector();
    /**
     * Zones where a script step with action 2 stops the neighbour and makes it act. drawScene
     * draws every one with a nonzero image index.
     */
    public Vector hitZones = new Vector();
    public Vector levelCards = new Vector();
    /**
     * Order matches the fire switch in state 2: 0 new game, 1 about the game, 2 authors, 3 exit.
     */
    public static final String[] mainMenuItems = {
        "Новая игра",
        "Об игре",
        "Об авторах",
        "Выход"
    };
    /**
     * ARGB overlay for the first splash, 120 * 54 = 6480 pixels, refilled with one alpha on every
     * paint by drawTitleFade. State -11 drops the array when it ends, so it must not be drawn
     * after that.
     */
    public int[] darkenPixels = new int[6480];
    /**
     * Overlay for the second splash, 112 * 101 = 11312 pixels. drawSubtitleFade refills it, and it
     * is dropped when state -12 ends.
     */
    public int[] lightenPixels = new int[11312];
    public static Random random;
    /**
     * Temporary atlas image used while the constructor loads the three font sets. It is set to
     * null once they are loaded.
     */
    public Image image;
    /**
     * Texts handed to Pickup3 and Block in level setup. Entries are referenced only by position.
     */
    public static final String[] neighborMessages;
    /**
     * Names for the eight rows of level select. Its length also caps the unlocked count that state
     * 8 may save.
     */
    public static final String[] ordinalNames;
    /**
     * Lines drawn one per row by drawAuthors, 20 pixels apart.
     */
    public static final String[] creditLines;
    /**
     * Alpha written into the top byte of every title-overlay pixel. It starts at 255, fully opaque
     * black. drawTitleFade recomputes it after each draw, so each value appears on the following
     * paint.
     */
    public int darkenAlpha = 255;
    /**
     * Same role as darkenAlpha, for the second splash.
     */
    public int lightenAlpha = 255;
    public static final BitmapFont bitmapFont = new BitmapFont();
    public static final ResourceReader resourceReader = new ResourceReader();
    public byte[] data = null;
    public boolean isDrawing = false;
    /**
     * Held state of DOWN. Together with upPressed, leftPressed and rightPressed it survives
     * resetKeys, and applyKeyMovement keeps moving the cursor or camera on every tick while the
     * key stays down.
     */
    public boolean downPressed = false;
    public boolean isSoundOn = false;
    public boolean downPressed2 = false;
    public boolean isLoaded = false;
    /**
     * Starting value of actionTimer for the running action, kept so that drawHud can draw the
     * action bar as the share of ticks already spent.
     */
    public int actionLength;
    /**
     * Parallel to itemDescriptions: both hold 18 entries, and entry i of one belongs with
     * entry i of the other. Add, remove or reorder entries in both arrays together.
     */
    public static final String[] itemNames = new String[]{"Сухой клей.", "Ацетон.", "Нож.", "Суперклей.", "Гвоздь", "Пленка", "Абразив", "Маркер", "Яйцо", "Порох", "Ножницы", "Колбаса", "Пила", "Морковка", "Кнопка", "Пурген", "Банан", "Электропровод"};
    public static final String[] itemDescriptions = new String[]{"Сухой столярный клей\nВот бы его\nподсыпать куда нибудь :]", "Бр-р-р..\nОтвратительный запах\nКстати, ацетон это - яд.", "Можно что-нибудь порезать\n например обшивку\nна кровати.", "Клеит мгновенно\nи на вечно :]", "Ржавый гвоздь.\nМожно поцарапать\n что-нибудь\nметаллическое", "Упаковочный полиэтилен\nЕсть такой\nстаренький\nприкол...", "Абразив.\nПохож на песок.", "Красный :]\nНарисуем что-нибудь\nна зеркале.", "Если яйцо положить\nв мокроволновку,\nто получится\nяичница :]", "Порох.\nЕсли по нему ударить\nон взорвется.", "Очень острые,\nможно порезаться", "Кусок,\nтухлой колбасы.\nОчень противно\nвоняет", "Пилит все.\nСтолы, стулья..", "Неплохо бы ее\nзасунуть в выхлопную\nтрубу машины соседа.", "Ее можно\nподложить на кресло\nи когда сосед\nсядет...", "Не дай вам бог\nвыпить это.", "Шкурка от банана\nна ней можно\nподскользнуться\nи упасть.", "С его помощью\nможно провести\nэлектричество"};
    /**
     * Cursor x in world coordinates, derived by updateTouchPoint from cursorX and the clamped
     * camera.
     */
    public int cursorWorldX;
    public long timerStamp;
    /**
     * Position in furniture or blocks of the claimed item the neighbour is reacting to. runScript
     * sets it, and the hold and remove helpers read it to pick the item.
     */
    public int foundIndex;
    /**
     * Counter shared by two reaction phases. holdPickup and holdBlock count completed 15-frame
     * cycles up to 4, and removePickup and removeBlock then count single ticks up to 48.
     */
    public int rounds;
    public int frameTick;
    /**
     * Text for the panel of states 43 and 44, copied from the name of the door or drop zone the
     * player chose.
     */
    public String placeText;
    /**
     * Order matches the fire switch in state 7: 0 resume, 1 back to the menu, 2 drop menu, 3 view
     * mode, 4 quit.
     */
    public static final String[] pauseMenuItems = new String[]{"Продолжить", "В меню", "Статусбар", "Обзор", "Уйти"};
    /**
     * Indexed by cursorOffset, which also picks the cursor frame in drawCursor, so the HUD label
     * and the cursor image always agree. Index 5 is the empty label used when nothing usable is
     * under the cursor.
     */
    public static final String[] actionItems = new String[]{"Действие", "Использовать", "Смотреть", "Идти", "Спрятаться", ""};
    /**
     * Panel texts for the end screens: drawCaught shows entry 2, drawLevelWon entry 3 and
     * drawTimeUp entry 4.
     */
    public static final String[] endingTexts = new String[]{"Режим обзора", "Попался..", "Иногда кому-то\n\nнеобходимо получить\n\nпо мордасам. :]", "Победа.\n\nДобро всегда\nпобеждает зло. :]", "Время вышло \n\nнадо быть быстрее :]"};
  /**
   * Door and drop-zone texts, referenced by position in the level tables of state 3. Inserting or
   * removing an entry shifts every later index used there.
   */
  public static final String[] messages = {
    "Заперта дверь...\nЗ-а-п-е-р-т-а\nИ не надо стучаться\nвсе равно не пройдете",
    "А в мусоре-то\nсухой\nстолярный клей.\nКстати, он\nочень похож на\nкорм для рыбок.:]\nДа еще и ножик острый.",
    "Корм для рыбок\n\nДавайте слегка\nизменим его формулу.",
    "В шкавчике завалялся\nацетон.\n\nДавайте отравим что-нибудь.",
    "Цветочки. \nПока еще живые..",
    "Диван.\nС кожанной оббивкой..",
    "В аквариуме\nплещутся рыбки.\nЕсли на них\nдолго смотреть,\nможно успокоиться.",
    "Любимая машина\nсоседа.\nСтарая и грязная,\nно все еще на ходу.",
    "Батарея с горячей\nводой и\nсимпатичным краником :]",
    "Распределительный шит.\nМожно отключить\nвсю электроэнергию\nв доме.",
    "Яшики для газет.\nОдин из них принадлежит\nсоседу.",
    "Ватерклозет.\nЭтим все сказано.",
    "Почему-то в шкафу\nу соседа лежат\nСуперклей и\nстарый, ржавый гвоздь.\nДаваите что-нибудь делать.",
    "Упаковочная пленка.\nВ нее заворачивают\nразные разности.",
    "Почему-то в мусоре\nножик лежит..\nи немного абразива.\nНадо что-то придумать.",
    "Сухой клей,\n ножик,\n ржавый гвоздь\nда наш сосед\nрастяпа",
    "Маркер, и нож\nименно то,\nчто надо.",
    "Яйцо...\nпо-моему, от него\nначинает попахивать.",
    "Набор Юный Химик.\nВ нем есть взрывоопасные\nвещи.",
    "Почему-то в шкафчике\nу соседа лежат\nклей и\nножницы.\nДаваите что-нибудь делать.",
    "Фу-у-у-у\nПротухшая колбаса.",
    "Пила острая\nодна штука.",
    "Как с маркером\nобращаться\nвы уже знаете\nпридумайте что-нибудь\nс кнопкой.",
    "Слабительное\nнадо, чтобы \nсосед его принял.",
    "А вот и \nножницы\nдавайте резать.",
    "Большая морковка.\nХороший фан.",
    "Электропровод\nнадо его воткнуть\nв розетку.",
    "Суперклей,\nи ржавый гвоздь\nвсе пригодится.",
    "А в мусоре-то\nсухой\nстолярный клей.\n\nКстати, он\nочень похож на\nкорм для рыбок. :]",
    "Яйцо и\nУпаковочная пленка.",
    "Канцелярская кнопка.\nОчень острая.",
    "Часы.\nИногда из них\nвылезает кукушка.",
    "В зеркало сосед\nсмотрится\nкогда бреется.",
    "Рабочее место\nсоседа.\nУдивительно, но\nон еще и работает.",
    "Это стул\nна нем сидят,\nэто стол\nна нем едят",
    "Здесь можно найти\nудивительные вещи.",
    "В этом месте,\nобычно,\nбольшой беспорядок",
    "Положите в\nмикроволновку\nкомпакт диск\nи насладитесь\nсалютом",
    "Здесь хранятся\nвсякие мелочи.",
    "В холодильнике\nдолжны лежать\nвкусности.",
    "Столик в спальне",
    "Если на стул \nподложить кнопку, \nи дождаться пока \nсосед на него сядет...",
    "В этом кресле\nочень удобно\nсмотреть телек.\nнепорядок.",
    "Телевизор\nможно просто\nвыключить",
    "Хорошо\nжарким, летним\nднем выпить\nхолодного пивка",
    "Бывает холодный,\nбывает горячий.\nБывает стоячий,\nбывает лежачий.",
    "Здесь сосед\nрасслабляется\nпосле тяжелого\nтрудового\nдня",
    "Творчество соседа.\nНадо помочь\nбездарности."
  };
    public long frameDelay = 0L;
    public long frameTimer = 0L;
    public long frameStart = 0L;
    /**
     * Held flags for the other three directions, set by keyPressed and cleared only by
     * keyReleased. applyKeyMovement moves the cursor 7 pixels, or the camera 20 in view mode, on
     * every tick they stay set.
     */
    public boolean upPressed = false;
    public boolean leftPressed = false;
    public boolean rightPressed = false;
    /**
     * Latch for the 0 key, cleared by resetKeys. applyKeyMovement uses it to switch between play,
     * state 4, and view mode, state 41.
     */
    public boolean viewKeyPressed = false;
    public int cursorState;


    static {
        // Seeded from the clock when the class loads; the constructor seeds it again.
        random = new Random(System.currentTimeMillis());
        // Created before any instance exists, because the constructor already reads the font sets
        // through it.
        loader = new ResourceReader();
        // Stored as escaped text. Level setup addresses entries only by index, so their order must
        // stay fixed.
        neighborMessages = new String[]{"\u041d\u0443 \u0432\u043e\u0442, \u0432\u0441\u043f\u043e\u0440\u043e\u043b\u0438 \u0434\u0438\u0432\u0430\u043d.\n\u041e\u0447\u0435\u043d\u044c \u0432\u0435\u0441\u0435\u043b\u043e.", "\u0411\u0435\u0434\u043d\u044b\u0435 \u0440\u044b\u0431\u043a\u0438.\n\u0421\u043e\u0441\u0435\u0434 \u0438\u0445 \u043b\u044e\u0431\u0438\u043b.", "\u0422\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440 \u0432\u044b\u0440\u0443\u0431\u043b\u0435\u043d.\n\u0421\u043e\u0441\u0435\u0434 \u0447\u043c\u043e :]", "\u0426\u0432\u0435\u0442\u043e\u043a \u043f\u043e\u0433\u0438\u0431\n\u0441\u043c\u0435\u0440\u0442\u044c\u044e \u0445\u0440\u0430\u0431\u0440\u044b\u0445", "\u041a\u0440\u0430\u043d\u0438\u043a \u043e\u0442\u043a\u0440\u044b\u0442\n\u0412\u043e\u0434\u0430 \u043f\u043e\u043b\u0438\u043b\u0430\u0441\u044c", "\u041f\u043e\u0446\u0430\u0440\u0430\u043f\u0430\u043b\u0438 \u043c\u0430\u0448\u0438\u043d\u0443.\n\u041e\u0447\u0435\u043d\u044c \u0441\u043c\u0435\u0448\u043d\u043e.", "\u0413\u0430\u0437\u0435\u0442\u0430 \u043f\u0440\u0438\u043a\u043b\u0435\u0435\u043d\u0430.\n\u041c\u0438\u0441\u0441\u0438\u044f \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0430.", "\u041f\u0440\u0438\u043a\u043e\u043b \u0441 \u0443\u043d\u0438\u0442\u0430\u0437\u043e\u043c.\n\u0421\u0434\u0435\u043b\u0430\u043d\u043e.", "\u0410 \u0432 \u0447\u0430\u0441\u0430\u0445\n\u0436\u0438\u043b\u0430 \u043a\u0443\u043a\u0443\u0448\u043a\u0430.", "\u0421\u043f\u0430\u0441\u0430\u0439\u0442\u0435\u0441\u044c, \u043d\u0430 \n\u0437\u0435\u0440\u043a\u0430\u043b\u0435 \u0441\u0442\u0440\u0430\u0448\u043d\u0430\u044f \n\u0440\u043e\u0436\u0430 :]", "\u041c\u0438\u043a\u0440\u043e\u0432\u043e\u043b\u043d\u043e\u0432\u043a\u0443\n\u0442\u0430\u043a \u043f\u0440\u043e\u0441\u0442\u043e\n\u043d\u0435 \u043e\u0447\u0438\u0441\u0442\u0438\u0442\u044c.", "\u0423-\u0443-\u0443-\u0443-\u043f-\u0441", "\u0417\u0430\u043c\u0435\u0447\u0430\u0442\u0435\u043b\u044c\u043d\u043e\n\u0432\u043e\u043d\u044f\u0435\u0442.", "\u0425\u0430\u043d\u0430 \u043c\u0430\u0448\u0438\u043d\u043a\u0435", "\u0415\u0441\u043b\u0438 \u0441\u043e\u0441\u0435\u0434 \u0441\u044f\u0434\u0435\u0442\n\u0435\u043c\u0443 \u0431\u0443\u0434\u0435\u0442 \u0431\u043e\u043b\u044c\u043d\u043e.", "\u0421\u043b\u0430\u0431\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0435 \u0432 \u043f\u0438\u0432\u043e.\n\u041e\u0440\u0438\u0433\u0438\u043d\u0430\u043b\u044c\u043d\u043e.", "\u041c\u0434\u0430.\n\u041d\u0443 \u0438 \u0447\u0442\u043e\n\u0432\u044b \u043d\u0430\u0442\u0432\u043e\u0440\u0438\u043b\u0438?", "\u0421\u0442\u043e\u0438\u0442 \u0441\u043e\u0441\u0435\u0434\u0443\n\u0442\u043e\u043b\u044c\u043a\u043e \u043b\u0435\u0447\u044c..", "\u0418\u0441\u0441\u043a\u0443\u0441\u0442\u0432\u043e ]]]", "\u0421\u043e\u0441\u0435\u0434 \u0449\u044f\u0441\n\u043a\u0430-\u0430-\u0430\u043a \u043f\u043e\u0434\u0441\u043a\u043e\u043b\u044c\u0437\u043d\u0435\u0442\u0441\u044f.", "\u0422\u0430\u043a \u0435\u043c\u0443 \u0438 \u043d\u0430\u0434\u043e."};
        ordinalNames = new String[]{"\u043f\u0435\u0440\u0432\u044b\u0439", "\u0432\u0442\u043e\u0440\u043e\u0439", "\u0442\u0440\u0435\u0442\u0438\u0439", "\u0447\u0435\u0442\u0432\u0435\u0440\u0442\u044b\u0439", "\u043f\u044f\u0442\u044b\u0439", "\u0448\u0435\u0441\u0442\u043e\u0439", "\u0441\u0435\u0434\u044c\u043c\u043e\u0439", "\u0432\u043e\u0441\u044c\u043c\u043e\u0439"};
        creditLines = new String[]{"[\u0441] 2005 ExampleGames", "", "\u041f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u0430:", "\u041f\u0435\u0442\u0440\u043e\u0432 \u0410\u043d\u0442\u043e\u043d", "", "\u0413\u0440\u0430\u0444\u0438\u043a\u0430", "\u0421\u0438\u0434\u043e\u0440\u043e\u0432 \u041e\u043b\u0435\u0433"};
    }

    /**
     * Loads the fonts and the start-up background, then opens the record store. The two parts have
     * separate try blocks. A failing resource read skips the remaining resource loads but still
     * lets the record store open, and each failure is only printed.
     */
    public GameScreen(GameMIDlet midlet) {
        this.setFullScreenMode(true);
        this.midlet = midlet;
        random.setSeed(System.currentTimeMillis());
        try {
            // three font sets, each an atlas image followed by its glyph data
            this.pakData = loader.readEntryAt(0, "/res/images/res.pak", (byte)124, this.getClass());
            this.image = Image.createImage(this.pakData, 0, this.pakData.length);
            // The font sets are registered as numbers 0, 1 and 2, the numbers selectSet uses
            // later. Set 0 draws the HUD and loading captions, and set 1 draws menus and panels.
            BitmapFont.loadSet(loader.readEntryAt(1, "/res/images/res.pak", (byte)124, this.getClass()), this.image, 0, this.getClass());
            this.pakData = loader.readEntryAt(2, "/res/images/res.pak", (byte)124, this.getClass());
            this.image = Image.createImage(this.pakData, 0, this.pakData.length);
            BitmapFont.loadSet(loader.readEntryAt(3, "/res/images/res.pak", (byte)124, this.getClass()), this.image, 1, this.getClass());
            this.pakData = loader.readEntryAt(4, "/res/images/res.pak", (byte)124, this.getClass());
            this.image = Image.createImage(this.pakData, 0, this.pakData.length);
            BitmapFont.loadSet(loader.readEntryAt(5, "/res/images/res.pak", (byte)124, this.getClass()), this.image, 2, this.getClass());
            // Spacing is set once, before any set is selected for drawing.
            BitmapFont.setSpacing(-1);
            BitmapFont.selectSet(2);
            // Each set is selected before its setBox call, which leaves set 0 selected when the
            // constructor finishes.
            BitmapFont.setBox(13, 13, 142, 186);
            BitmapFont.selectSet(1);
            BitmapFont.setBox(13, 13, 142, 186);
            BitmapFont.selectSet(0);
            BitmapFont.setBox(13, 13, 142, 186);
            // Entry 8 becomes frameImages[0], the picture behind the loading bar, level select,
            // help and authors screens. States 1 and 110 never clear slot 0, so it stays loaded
            // until level setup releases it at the end of state 3.
            this.pakData = loader.readEntryAt(8, "/res/images/res.pak", (byte)124, this.getClass());
            this.frameImages[0] = Image.createImage(this.pakData, 0, this.pakData.length);
            // The atlas and byte references are dropped before System.gc so the collector can
            // reclaim them.
            this.image = null;
            this.pakData = null;
            System.gc();
        }
        catch (Exception e) {
            // Only printed. Construction continues with whatever loaded before the failure.
            System.out.println(new StringBuffer().append("Game : ").append(e).toString());
        }
        try {
            // The second argument true creates the store on first run instead of failing.
            this.recordStore = RecordStore.openRecordStore("vendetta", true);
            // An empty store gets one record holding 1, so a new install unlocks only the first
            // level. RMS numbers the first record 1, which is the ID read below.
            if (this.recordStore.getNumRecords() == 0) {
                byte[] data = this.intToBytes(1);
                this.recordStore.addRecord(data, 0, data.length);
            }
            // If anything in this block throws, the message is printed and levelCount keeps its
            // default of 0.
            this.levelCount = this.bytesToInt(this.recordStore.getRecord(1));
            return;
        }
        catch (Exception e) {
            System.out.println(new StringBuffer().append("Game_Records: ").append(e).toString());
            return;
        }
    }

    /**
     * Starts a new game thread. stopped is cleared before start so the new loop does not exit on
     * its first check.
     */
    public final void start() {
        this.gameThread = new Thread(this);
        this.stopped = false;
        this.gameThread.start();
    }

    /**
     * Requests shutdown without waiting. run finishes its current pass, skips the repaint and
     * exits after the sleep. State -100 matches no case in run or paint.
     */
    public final void stop() {
        this.stopped = true;
        this.gameThread = null;
        this.state = -100;
    }


    // Main loop: one tick every 62 ms, steps the current game state and repaints.
    public final void run() {
        // Only stop() ends the loop. An exception from any state step propagates out of
        // run and stops the game thread.
        while (!this.stopped) {
            lastTime = System.currentTimeMillis();
            // nextTickTime is the earliest start of the next tick. It is recomputed from the
            // actual start time, so an overrunning tick shifts the schedule later instead of
            // running extra ticks to catch up. A pass that wakes early only sleeps again.
            if (lastTime >= nextTickTime) {
                nextTickTime = lastTime + 62L;
                // tickCounter counts 0 to 9 and wraps: at 9 it is set to -1 and the increment
                // below brings it back to 0. As a result startTime is refreshed every 10 ticks,
                // about 620 ms at 62 ms per tick.
                if (this.tickCounter == 0L) {
                    startTime = lastTime;
                } else if (this.tickCounter == 9L) {
                    this.tickCounter = -1L;
                }
                this.tickCounter += 1L;
                // Each case handles one state and may assign state. The new value takes effect on
                // the next tick, except where a case falls through into the next one.
                switch (state) {
                    case -12:
                        fadeElapsed += 1L;
                        // Stays in this state until 80 ticks have passed, about five seconds at 62
                        // ms per tick, or until a key has been pressed since the last tick.
                        if (fadeElapsed < 80L && !anyKeyHeld) {
                            break;
                        }
                        // Leaving -12 releases slot 7 and lightenPixels and starts the full load in
                        // state 110. The loadStep and loadTotal values set here are overwritten by
                        // 110 on the next tick.
                        fadeElapsed = 0L;
                        state = 110;
                        loadStep = 0;
                        loadTotal = 52;
                        loadingLabel = "";
                        frameImages[7] = null;
                        lightenPixels = null;
                        System.gc();
                        break;
                    // First splash, timed like -12. When it ends it releases slot 6 and
                    // darkenPixels, which only drawTitleFade uses, and hands over to the second
                    // splash.
                    case -11:
                        fadeElapsed += 1L;
                        if (fadeElapsed < 80L && !anyKeyHeld) {
                            break;
                        }
                        fadeElapsed = 0L;
                        state = -12;
                        frameImages[6] = null;
                        darkenPixels = null;
                        System.gc();
                        break;
                    case -1: // Init
                        // Entries 6 and 7 are read back to back after one seek: slot 6 feeds the
                        // first splash and slot 7 the second. Both are loaded before state -11 is
                        // first painted.
                        loader.open("/res/images/res.pak", (byte) 124, getClass());
                        loader.seek(6);
                        pakData = loader.readNext();
                        frameImages[6] = Image.createImage(pakData, 0, pakData.length);
                        pakData = loader.readNext();
                        frameImages[7] = Image.createImage(pakData, 0, pakData.length);
                        pakData = null;
                        System.gc();
                        loader.close();
                        state = -11;
                        break;
                    // Loads all 49 entries of the man pak into spriteImages. There is no break, so
                    // it falls into state 1 and the menu images load on the same tick. Each image
                    // calls repaint and serviceRepaints, which makes the screen update between
                    // images even though the whole load runs inside one tick.
                    case 110:
                        loadStep = 0;
                        loadTotal = 53;
                        loadingLabel = "";
                        // The sprite pak is read from its first entry in order, so entry i lands
                        // in spriteImages[i]. drawPlayer, drawOpponent, the ride drawers and the
                        // end screens rely on those positions.
                        loader.open("/res/man/res.pak", (byte) 124, getClass());
                        // loadStep counts the images as they load. State 1 keeps counting from the
                        // value left here and does not reset it.
                        for (int i = 0; i < 49; i++) {
                            pakData = loader.readNext();
                            spriteImages[i] = Image.createImage(pakData, 0, pakData.length);
                            loadStep++;
                            repaint();
                            serviceRepaints();
                        }
                        pakData = null;
                        System.gc();
                        loader.close();
                        // falls through into the menu loading
                    case 1: // Loading
                        // Clears all ground tiles and frame slots 1 to 79 before loading the menu
                        // art. Slot 0 stays, because the loading screen drawn during this state
                        // uses it.
                        for (int i = 0; i < 30; i++) {
                            groundImages[i] = null;
                        }
                        for (int i = 1; i < 80; i++) {
                            frameImages[i] = null;
                        }
                        System.gc();
                        // Entries 9 to 13 become slots 1 to 5. Slot 1 is the main menu background,
                        // slot 2 the arrow pair, slots 3 and 4 panel tiles, and slot 5 the button
                        // icon drawn by drawMenuButton.
                        loader.open("/res/images/res.pak", (byte) 124, getClass());
                        loader.seek(9);
                        loadingLabel = "";
                        for (int i = 1; i <= 5; i++) {
                            pakData = loader.readNext();
                            frameImages[i] = Image.createImage(pakData, 0, pakData.length);
                            loadStep++;
                            repaint();
                            serviceRepaints();
                        }
                        loader.close();
                        pakData = null;
                        System.gc();
                        // Resetting menuIndex and arrowFrame makes the main menu always open on
                        // its first item.
                        state = 2;
                        menuIndex = 0;
                        arrowFrame = 0;
                        break;
                    // upTapped lowers menuIndex and downTapped raises it, and the index wraps
                    // at both ends of mainMenuItems. Both flags can be set on the same tick, in
                    // which case they cancel.
                    case 2: // Main Menu
                        if (upTapped) {
                            menuIndex--;
                        }
                        if (downTapped) {
                            menuIndex++;
                        }
                        if (menuIndex < 0) {
                            menuIndex = mainMenuItems.length - 1;
                        }
                        if (menuIndex > mainMenuItems.length - 1) {
                            menuIndex = 0;
                        }
                        if (firePressed) {
                            // Fire acts on the index after this tick's up and down moves.
                            switch (menuIndex) {
                                case 0:
                                    // Level select opens on its first row. loadTotal 1 keeps the
                                    // loading bar's divisor nonzero for the end-of-tick paint
                                    // after level select switches to state 3, which happens before
                                    // setup assigns a real total.
                                    state = 21;
                                    menuIndex = 0;
                                    loadStep = 0;
                                    loadTotal = 1;
                                    loadingLabel = "";
                                    break;
                                case 1: // "об игре"
                                    // Help always opens on its first page.
                                    state = 11;
                                    helpPage = 0;
                                    break;
                                case 2: // "об авторах"
                                    state = 10;
                                    break;
                                case 3:
                                    // Quitting is left to the MIDlet. The tick still finishes its
                                    // arrow update and repaint.
                                    midlet.quit();
                                    break;
                                default:
                                    break;
                            }
                        }
                        // arrowFrame cycles 0 to 3, one step per tick, in states 2 and 11.
                        arrowFrame++;
                        if (arrowFrame >= 4) {
                            arrowFrame = 0;
                        }
                        break;
                    // Level setup, run within one tick. It empties the image slots and every level
                    // list, advances levelNumber, and adds the obstacles, lanes, hiding spots,
                    // cards and doors shared by all levels. It then adds the per-level content and
                    // images and the background, and falls through into play.
                    case 3: // New Level Setup
                        for (int i = 0; i < 30; i++) {
                            groundImages[i] = null;
                        }
                        for (int i = 1; i < 80; i++) {
                            frameImages[i] = null;
                        }
                        System.gc();
                        // Every list is emptied first, because everything below appends; without
                        // this a level would keep the previous level's entries.
                        obstacles.removeAllElements();
                        lanes.removeAllElements();
                        hidingPlaces.removeAllElements();
                        cards.removeAllElements();
                        levelCards.removeAllElements();
                        sights.removeAllElements();
                        dropZones.removeAllElements();
                        script.removeAllElements();
                        hitZones.removeAllElements();
                        furniture.removeAllElements();
                        blocks.removeAllElements();
                        // Both ways into this state leave levelNumber one below the level to
                        // build. Level select stores the row index, and a win leaves the number of
                        // the level just won.
                        levelNumber++;
                        if (levelNumber <= 4) {
                            // Two-floor levels get seven obstacles. The three-floor set repeats
                            // them, with one different last argument on the sixth, and adds two
                            // more whose lanes 6 to 8 lie on the third floor.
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
                        if (levelNumber > 8) {
                            // Последний уровень пройден - картинка с победой
                            pakData = loader.readEntryAt(8, "/res/images/res.pak", (byte) 124, getClass());
                            frameImages[0] = Image.createImage(pakData, 0, pakData.length);
                            // The closing screen draws the menu background and panel tile, which
                            // the clearing loop above released.
                            pakData = loader.readEntryAt(9, "/res/images/res.pak", (byte) 124, getClass());
                            frameImages[1] = Image.createImage(pakData, 0, pakData.length);
                            pakData = loader.readEntryAt(11, "/res/images/res.pak", (byte) 124, getClass());
                            frameImages[3] = Image.createImage(pakData, 0, pakData.length);
                            // State 9 shows the completion screen until a key is pressed, and
                            // state 1 then reloads the menu. The break skips the rest of setup.
                            state = 9;
                            break;
                        }
                        // Per-level counters, timers and labels start over, so nothing carries in
                        // from the previous level or from a lost attempt.
                        stepIndex = 0;
                        stepTicks = 0;
                        animCounter = 0;
                        zoneIndex = 0;
                        prankIndex = 0;
                        carriedCount = 0;
                        windowRow = 0;
                        cardIndex = 0;
                        windowStart = 0;
                        chosenCard = 0;
                        collected = 0;
                        clockLabel = "";
                        otherStamp = 0L;
                        lastStamp = 0L;
                        elapsedMillis = 0L;
                        currentLabel = "";
                        // The camera starts at the left edge of the bottom floor. Its y is below
                        // the lower clamp, and updateTouchPoint pulls it back: with two floors 205
                        // becomes 155, with three 325 becomes 275.
                        cameraX = 88;
                        cameraY = 85 + 120 * (rowCount - 1);
                        // The cursor starts near the middle of the play area.
                        cursorX = 88;
                        cursorY = 110;
                        player = new Actor(this, -25, 33, 60, 2, 0, 35);
                        // The player enters walking. State 4 holds back input and the clock until
                        // it arrives.
                        entering = true;
                        // Nine lanes, three per floor in floor order, since updateRider computes
                        // the floor as lane / 3. On each floor the three lanes together cover x 0
                        // to 700. Two-floor levels still add the third floor's lanes, which keeps
                        // the lane numbers the same in every level.
                        lanes.addElement(new Lane(this, 0, 315));
                        lanes.addElement(new Lane(this, 315, 595));
                        lanes.addElement(new Lane(this, 595, 700));
                        lanes.addElement(new Lane(this, 0, 245));
                        lanes.addElement(new Lane(this, 245, 525));
                        lanes.addElement(new Lane(this, 525, 700));
                        lanes.addElement(new Lane(this, 0, 175));
                        lanes.addElement(new Lane(this, 175, 525));
                        lanes.addElement(new Lane(this, 525, 700));
                        hidingPlaces.addElement(new Pickup(this, 225, 265, 0));
                        hidingPlaces.addElement(new Pickup(this, 435, 475, 7));
                        // Eighteen cards sit at positions 0 to 17 of levelCards. The slots arrays
                        // handed to each DropZone are used as positions in this list, because
                        // state 44 calls levelCards.elementAt(slot). The order matters: position 3
                        // holds the card built with 24, 4 and position 4 the one built with 25, 3,
                        // so there the position and the last argument differ.
                        levelCards.addElement(new Card(this, 21, 0));
                        levelCards.addElement(new Card(this, 22, 1));
                        levelCards.addElement(new Card(this, 23, 2));
                        levelCards.addElement(new Card(this, 24, 4));
                        levelCards.addElement(new Card(this, 25, 3));
                        levelCards.addElement(new Card(this, 26, 5));
                        levelCards.addElement(new Card(this, 27, 6));
                        levelCards.addElement(new Card(this, 28, 7));
                        levelCards.addElement(new Card(this, 29, 8));
                        levelCards.addElement(new Card(this, 30, 9));
                        levelCards.addElement(new Card(this, 31, 10));
                        levelCards.addElement(new Card(this, 32, 11));
                        levelCards.addElement(new Card(this, 33, 12));
                        levelCards.addElement(new Card(this, 34, 13));
                        levelCards.addElement(new Card(this, 35, 14));
                        levelCards.addElement(new Card(this, 36, 15));
                        levelCards.addElement(new Card(this, 37, 16));
                        levelCards.addElement(new Card(this, 38, 17));
                        // Six doors shared by every level. Their y bounds are computed from
                        // rowCount so each keeps the same height within its floor for two and
                        // three floors; for example, (rowCount - 1) * 120 - 105 is 15 with two
                        // floors and 135 with three.
                        sights.addElement(new Door(this, 560, 630, (rowCount - 1) * 120 - 105, (rowCount - 1) * 120 - 60, 0, 0, 0, 0,
                                0, 5, messages[35], false));
                        sights.addElement(new Door(this, 0, 35, (rowCount - 1) * 120 - 105, (rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0,
                                3, messages[36], false));
                        sights.addElement(new Door(this, 630, 700, rowCount * 120 - 85, rowCount * 120 - 25, 0, 0, 0, 0, 0, 2,
                                messages[33], false));
                        sights.addElement(new Door(this, 405, 435, (rowCount - 1) * 120 - 50 - 25, (rowCount - 1) * 120 - 50, 0, 0, 0,
                                0, 0, 4, messages[38], true));
                        sights.addElement(new Door(this, 125, 155, (rowCount - 2) * 120 - 90, (rowCount - 2) * 120 - 50, 0, 0, 0, 0,
                                0, 6, messages[39], true));
                        sights.addElement(new Door(this, 210, 280, 55, 70, 0, 0, 0, 0, 0, 7, messages[40], true));
                        // Per level the values are total, then timeLimit and timeLeft, which always
                        // start equal. Level 1: 4 / 300. Level 2: 5 / 360. Level 3: 6 / 420. Level
                        // 4: 7 / 540. Levels 5 and 6: 7 / 720. Level 7: 8 / 900. Level 8: 10 /
                        // 960. Every case must also assign neighbour, because state 4 reads its
                        // fields right after setup. Here levelNumber is at least 1, and values
                        // above 8 have already left, so the shown entries never reach default.
                        switch (levelNumber) {
                            case 1:
                                {
                                    // total equals the furniture pieces plus blocks added in this
                                    // case, three plus one here. The same equality holds in every
                                    // level case below.
                                    total = 4;
                                    timeLimit = 300L;
                                    timeLeft = 300L;
                                    // Level 1 adds five more doors, two drop zones offering three
                                    // cards, a three-step script, two hit zones, three furniture
                                    // pieces and one block.
                                    sights.addElement(new Door(this, 350, 420, 10, 70, 372, 52, 11, 15, 10, 4, messages[0], true));
                                    sights.addElement(new Door(this, 280, 315, (rowCount - 1) * 120 - 85, (rowCount - 1) * 120 - 25,
                                            292, (rowCount - 1) * 120 - 70, 10, 20, 11, 4, messages[43], false));
                                    sights.addElement(new Door(this, 140, 210, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50,
                                            0, 0, 0, 0, 0, 3, messages[5], true));
                                    sights.addElement(new Door(this, 0, 70, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50, 0,
                                            0, 0, 0, 0, 3, messages[6], true));
                                    sights.addElement(new Door(this, 470, 525, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50,
                                            0, 0, 0, 0, 0, 4, messages[4], true));
                                    // Each slots array lists the levelCards positions that state 44
                                    // marks as carried when the player takes from this zone. Here
                                    // {0, 2} hands over the cards at positions 0 and 2 and raises
                                    // carriedCount by 2.
                                    dropZones.addElement(new DropZone(this, 560, 630, (rowCount - 1) * 120 - 105, (rowCount - 1) * 120 - 60,
                                            0, 0, 0, 0, 0, 5, messages[3], true, new int[]{1}));
                                    dropZones.addElement(new DropZone(this, 630, 700, rowCount * 120 - 70, 120 * rowCount - 50, 659,
                                            rowCount * 120 - 68, 35, 44, 17, 2, messages[1], false, new int[]{0, 2}));
                                    script.addElement(new ScriptStep(this, 35, 160, 2, 62));
                                    script.addElement(new ScriptStep(this, 490, 160, 2, 64));
                                    script.addElement(new ScriptStep(this, 315, 80, 0, 63));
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
                                    neighbour = new Actor(this, 35, 33, 65, 1, 3, 70);
                                    // The loop reads entries 11 to 17 in order into slots 3 to 9.
                                    // Those slots hold the panel tiles, button, cursor strip, HUD
                                    // frame, drop highlight and action bar that every level draws,
                                    // and each level case repeats the same loop.
                                    loader.open("/res/images/res.pak", (byte) 124, getClass());
                                    loader.seek(11);
                                    loadingLabel = "Артефакты";
                                    loadStep = 0;
                                    // loadTotal = 22 equals the number of loadStep++ steps in this
                                    // block: 7 from the loop over slots 3 to 9 plus 15 readEntryAt
                                    // loads.
                                    // If a load is added or removed, change it to match.
                                    loadTotal = 22;
                                    for (int i = 3; i <= 9; i++) {
                                        pakData = loader.readNext();
                                        frameImages[i] = Image.createImage(pakData, 0, pakData.length);
                                        loadStep++;
                                        repaint();
                                        serviceRepaints();
                                    }
                                    loader.close();
                                    // Every level loads slot 61, because the reaction, win and
                                    // capture paths all set portrait to 61.
                                    pakData = loader.readEntryAt(69, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[61] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(19, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[11] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(18, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[10] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(25, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[17] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(29, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[21] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(30, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[22] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(31, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[23] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(47, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[39] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(48, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[40] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(49, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[41] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(50, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[42] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(67, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[59] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(70, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[62] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(72, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[64] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(71, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[63] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    break;
                                }
                            case 2:
                                {
                                    // Five goals: four furniture pieces and one block.
                                    total = 5;
                                    timeLimit = 360L;
                                    timeLeft = 360L;
                                    // Level 2 adds six doors, a five-step script, three hit zones,
                                    // one block, four furniture pieces and three drop zones
                                    // offering four cards.
                                    sights.addElement(new Door(this, 350, 420, 10, 70, 372, 52, 11, 15, 10, 4, messages[0], true));
                                    sights.addElement(new Door(this, 140, 210, (rowCount - 1) * 120 + 40, rowCount * 120 - 50, 0, 0,
                                            0, 0, 0, 0, messages[7], true));
                                    sights.addElement(new Door(this, 350, 385, rowCount * 120 - 70, rowCount * 120 - 50, 0, 0, 0, 0,
                                            0, 1, messages[8], true));
                                    sights.addElement(new Door(this, 490, 560, rowCount * 120 - 105, rowCount * 120 - 45, 0, 0, 0, 0,
                                            0, 1, messages[10], true));
                                    sights.addElement(new Door(this, 560, 1190, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50,
                                            0, 0, 0, 0, 0, 5, messages[11], true));
                                    sights.addElement(new Door(this, 470, 525, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50,
                                            0, 0, 0, 0, 0, 4, messages[4], true));
                                    script.addElement(new ScriptStep(this, 570, 160, 2, 65));
                                    script.addElement(new ScriptStep(this, 455, 1, 1, 66));
                                    script.addElement(new ScriptStep(this, 525, 160, 2, 66));
                                    script.addElement(new ScriptStep(this, 175, 160, 0, 67));
                                    script.addElement(new ScriptStep(this, 455, 1, 1, 65));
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
                                    dropZones.addElement(new DropZone(this, 0, 35, (rowCount - 1) * 120 - 105, (rowCount - 1) * 120 - 50, 0,
                                            0, 0, 0, 0, 3, messages[12], true, new int[]{3, 4}));
                                    dropZones.addElement(new DropZone(this, 560, 630, (rowCount - 1) * 120 - 105, (rowCount - 1) * 120 - 60,
                                            0, 0, 0, 0, 0, 5, messages[3], true, new int[]{1}));
                                    dropZones.addElement(new DropZone(this, 405, 435, (rowCount - 1) * 120 - 50 - 25,
                                            (rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, messages[13], true, new int[]{5}));
                                    neighbour = new Actor(this, 595, 33, 65, 1, 5, 595);
                                    loader.open("/res/images/res.pak", (byte) 124, getClass());
                                    loader.seek(11);
                                    loadingLabel = "Артефакты";
                                    loadStep = 0;
                                    // loadTotal = 21 matches this block: 7 loop reads plus 14
                                    // readEntryAt loads.
                                    loadTotal = 21;
                                    for (int i = 3; i <= 9; i++) {
                                        pakData = loader.readNext();
                                        frameImages[i] = Image.createImage(pakData, 0, pakData.length);
                                        loadStep++;
                                        repaint();
                                        serviceRepaints();
                                    }
                                    loader.close();
                                    pakData = loader.readEntryAt(69, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[61] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(18, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[10] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(73, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[65] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(74, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[66] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(75, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[67] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(52, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[44] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(32, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[24] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(33, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[25] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(34, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[26] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(30, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[22] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(53, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[45] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(54, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[46] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(55, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[47] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(50, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[42] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    // The byte reference is dropped before the background phase
                                    // reads its own entries.
                                    pakData = null;
                                    System.gc();
                                    break;
                                }
                            case 3:
                                {
                                    // Six goals: four furniture pieces and two blocks.
                                    total = 6;
                                    timeLimit = 420L;
                                    timeLeft = 420L;
                                    // Level 3 adds seven doors, a six-step script, four hit zones,
                                    // two blocks, four furniture pieces and three drop zones
                                    // offering four cards.
                                    sights.addElement(new Door(this, 350, 420, 10, 70, 372, 52, 11, 15, 10, 4, messages[0], true));
                                    sights.addElement(new Door(this, 140, 210, (rowCount - 1) * 120 + 40, rowCount * 120 - 50, 0, 0,
                                            0, 0, 0, 0, messages[7], true));
                                    sights.addElement(new Door(this, 350, 385, rowCount * 120 - 70, rowCount * 120 - 50, 0, 0, 0, 0,
                                            0, 1, messages[8], true));
                                    sights.addElement(new Door(this, 280, 315, (rowCount - 1) * 120 - 85, (rowCount - 1) * 120 - 25,
                                            292, (rowCount - 1) * 120 - 70, 10, 20, 11, 4, messages[43], false));
                                    sights.addElement(new Door(this, 560, 1190, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50,
                                            0, 0, 0, 0, 0, 5, messages[11], true));
                                    sights.addElement(new Door(this, 140, 210, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 25,
                                            0, 0, 0, 0, 0, 3, messages[5], true));
                                    sights.addElement(new Door(this, 470, 525, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50,
                                            0, 0, 0, 0, 0, 4, messages[4], true));
                                    script.addElement(new ScriptStep(this, 315, 160, 0, 63));
                                    script.addElement(new ScriptStep(this, 455, 1, 1, 67));
                                    script.addElement(new ScriptStep(this, 175, 160, 2, 67));
                                    script.addElement(new ScriptStep(this, 105, 1, 1, 68));
                                    script.addElement(new ScriptStep(this, 175, 160, 0, 68));
                                    script.addElement(new ScriptStep(this, 570, 160, 2, 65));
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
                                    dropZones.addElement(new DropZone(this, 630, 700, rowCount * 120 - 70, 120 * rowCount - 50, 659,
                                            rowCount * 120 - 68, 35, 44, 17, 2, messages[14], false, new int[]{2, 6}));
                                    dropZones.addElement(new DropZone(this, 560, 630, (rowCount - 1) * 120 - 105, (rowCount - 1) * 120 - 60,
                                            0, 0, 0, 0, 0, 5, messages[3], true, new int[]{1}));
                                    dropZones.addElement(new DropZone(this, 405, 435, (rowCount - 1) * 120 - 50 - 25,
                                            (rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, messages[13], true, new int[]{5}));
                                    neighbour = new Actor(this, 315, 33, 65, 1, 4, 315);
                                    loader.open("/res/images/res.pak", (byte) 124, getClass());
                                    loader.seek(11);
                                    loadingLabel = "Артефакты";
                                    loadStep = 0;
                                    // loadTotal = 26 matches this block: 7 loop reads plus 19
                                    // readEntryAt loads.
                                    loadTotal = 26;
                                    for (int i = 3; i <= 9; i++) {
                                        pakData = loader.readNext();
                                        frameImages[i] = Image.createImage(pakData, 0, pakData.length);
                                        loadStep++;
                                        repaint();
                                        serviceRepaints();
                                    }
                                    loader.close();
                                    pakData = loader.readEntryAt(18, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[10] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(68, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[60] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(49, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[41] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(52, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[44] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(55, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[47] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(48, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[40] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(53, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[45] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(35, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[27] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(34, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[26] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(30, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[22] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(31, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[23] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(25, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[17] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(69, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[61] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(73, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[65] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(19, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[11] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(76, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[68] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(75, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[67] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(71, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[63] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(50, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[42] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = null;
                                    System.gc();
                                    break;
                                }
                            case 4:
                                {
                                    // Seven goals: five furniture pieces and two blocks.
                                    total = 7;
                                    timeLimit = 540L;
                                    timeLeft = 540L;
                                    // Level 4 adds eight doors, a seven-step script, five hit
                                    // zones, two blocks, five furniture pieces and two drop zones.
                                    sights.addElement(new Door(this, 350, 420, 10, 70, 372, 52, 11, 15, 10, 4, messages[0], true));
                                    sights.addElement(new Door(this, 140, 210, (rowCount - 1) * 120 + 40, rowCount * 120 - 50, 0, 0,
                                            0, 0, 0, 0, messages[7], true));
                                    sights.addElement(new Door(this, 350, 385, rowCount * 120 - 70, rowCount * 120 - 50, 0, 0, 0, 0,
                                            0, 1, messages[8], true));
                                    sights.addElement(new Door(this, 405, 435, (rowCount - 1) * 120 - 100, (rowCount - 1) * 120 - 60,
                                            0, 0, 0, 0, 0, 4, messages[31], true));
                                    sights.addElement(new Door(this, 0, 70, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50, 0,
                                            0, 0, 0, 0, 3, messages[6], true));
                                    sights.addElement(new Door(this, 490, 560, rowCount * 120 - 105, rowCount * 120 - 45, 0, 0, 0, 0,
                                            0, 1, messages[10], true));
                                    sights.addElement(new Door(this, 140, 210, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50,
                                            0, 0, 0, 0, 0, 3, messages[5], true));
                                    sights.addElement(new Door(this, 595, 630, (rowCount - 1) * 120 - 105, (rowCount - 1) * 120 - 70,
                                            0, 0, 0, 0, 0, 5, messages[32], true));
                                    script.addElement(new ScriptStep(this, 175, 160, 0, 68));
                                    script.addElement(new ScriptStep(this, 105, 1, 1, 66));
                                    script.addElement(new ScriptStep(this, 525, 160, 2, 66));
                                    script.addElement(new ScriptStep(this, 455, 1, 1, 69));
                                    script.addElement(new ScriptStep(this, 615, 160, 2, 69));
                                    script.addElement(new ScriptStep(this, 35, 160, 2, 62));
                                    script.addElement(new ScriptStep(this, 420, 160, 0, 70));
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
                                    // This zone hands over three cards in one collection,
                                    // positions 2, 4 and 0, which raises carriedCount by 3.
                                    dropZones.addElement(new DropZone(this, 630, 700, rowCount * 120 - 70, 120 * rowCount - 50, 659,
                                            rowCount * 120 - 68, 35, 44, 17, 2, messages[15], false, new int[]{2, 4, 0}));
                                    dropZones.addElement(new DropZone(this, 405, 435, (rowCount - 1) * 120 - 60, (rowCount - 1) * 120 - 50,
                                            0, 0, 0, 0, 0, 4, messages[16], true, new int[]{3, 7}));
                                    neighbour = new Actor(this, 175, 33, 65, 1, 3, 175);
                                    loader.open("/res/images/res.pak", (byte) 124, getClass());
                                    loader.seek(11);
                                    loadingLabel = "Артефакты";
                                    loadStep = 0;
                                    // loadTotal = 28 matches this block: 7 loop reads plus 21
                                    // readEntryAt loads.
                                    loadTotal = 28;
                                    for (int i = 3; i <= 9; i++) {
                                        pakData = loader.readNext();
                                        frameImages[i] = Image.createImage(pakData, 0, pakData.length);
                                        loadStep++;
                                        repaint();
                                        serviceRepaints();
                                    }
                                    loader.close();
                                    pakData = loader.readEntryAt(69, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[61] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(76, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[68] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(74, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[66] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(77, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[69] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(70, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[62] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(78, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[70] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(18, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[10] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(67, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[59] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(56, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[48] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(52, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[44] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(47, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[39] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(54, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[46] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(48, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[40] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(57, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[49] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(53, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[45] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(32, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[24] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(29, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[21] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(36, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[28] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(31, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[23] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(33, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[25] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(25, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[17] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = null;
                                    System.gc();
                                    break;
                                }
                            case 5:
                                {
                                    // Seven goals: five furniture pieces and two blocks.
                                    total = 7;
                                    timeLimit = 720L;
                                    timeLeft = 720L;
                                    // Level 5 is the first three-floor level. It adds seven doors,
                                    // an eight-step script, four hit zones, two blocks, five
                                    // furniture pieces and four drop zones. Several boxes use
                                    // fixed y values near the top of the world, which only the
                                    // third floor covers.
                                    sights.addElement(new Door(this, 0, 0, 0, 0, 659, rowCount * 120 - 68, 35, 44, 17, 2, "",
                                            false));
                                    sights.addElement(new Door(this, 0, 35, 50, 120 - rowCount, 14, 61, 19, 6, 12, 6, messages[34],
                                            false));
                                    sights.addElement(new Door(this, 350, 385, rowCount * 120 - 70, rowCount * 120 - 50, 0, 0, 0, 0,
                                            0, 1, messages[8], true));
                                    sights.addElement(new Door(this, 405, 435, (rowCount - 1) * 120 - 100, (rowCount - 1) * 120 - 60,
                                            0, 0, 0, 0, 0, 4, messages[31], true));
                                    sights.addElement(new Door(this, 0, 70, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50, 0,
                                            0, 0, 0, 0, 3, messages[6], true));
                                    sights.addElement(new Door(this, 70, 105, 45, 75, 0, 0, 0, 0, 0, 6, messages[37], true));
                                    sights.addElement(new Door(this, 405, 405, 40, 85, 0, 0, 0, 0, 0, 7, messages[4], true));
                                    script.addElement(new ScriptStep(this, 35, 160, 2, 71));
                                    script.addElement(new ScriptStep(this, 385, 1, 1, 62));
                                    script.addElement(new ScriptStep(this, 70, 160, 0, 62));
                                    script.addElement(new ScriptStep(this, 105, 1, 1, 72));
                                    script.addElement(new ScriptStep(this, 665, 160, 2, 72));
                                    script.addElement(new ScriptStep(this, 455, 1, 1, 64));
                                    script.addElement(new ScriptStep(this, 385, 1, 1, 64));
                                    script.addElement(new ScriptStep(this, 420, 160, 2, 64));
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
                                    dropZones.addElement(new DropZone(this, 125, 155, (rowCount - 2) * 120 - 90, (rowCount - 2) * 120 - 50,
                                            0, 0, 0, 0, 0, 6, messages[17], true, new int[]{8}));
                                    dropZones.addElement(new DropZone(this, 630, 700, (rowCount - 2) * 120 - 70, (rowCount - 2) * 120 - 50,
                                            650, (rowCount - 2) * 120 - 66, 26, 21, 18, 8, messages[18], true, new int[]{9}));
                                    dropZones.addElement(new DropZone(this, 405, 435, (rowCount - 1) * 120 - 60, (rowCount - 1) * 120 - 50,
                                            0, 0, 0, 0, 0, 4, messages[19], true, new int[]{0, 10}));
                                    dropZones.addElement(new DropZone(this, 35, 70, rowCount * 120 - 80, rowCount * 120 - 50, 45,
                                            rowCount * 120 - 68, 29, 38, 19, 0, messages[20], false, new int[]{11}));
                                    neighbour = new Actor(this, 35, 33, 65, 1, 6, 35);
                                    loader.open("/res/images/res.pak", (byte) 124, getClass());
                                    loader.seek(11);
                                    loadingLabel = "Артефакты";
                                    loadStep = 0;
                                    // loadTotal = 28 matches this block: 7 loop reads plus 21
                                    // readEntryAt loads.
                                    loadTotal = 28;
                                    for (int i = 3; i <= 9; i++) {
                                        pakData = loader.readNext();
                                        frameImages[i] = Image.createImage(pakData, 0, pakData.length);
                                        loadStep++;
                                        repaint();
                                        serviceRepaints();
                                    }
                                    loader.close();
                                    pakData = loader.readEntryAt(69, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[61] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(70, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[62] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(72, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[64] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(79, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[71] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(80, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[72] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(37, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[29] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(38, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[30] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(40, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[32] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(20, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[12] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(26, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[18] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(27, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[19] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(39, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[31] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(29, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[21] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(59, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[51] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(47, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[39] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(60, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[52] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(51, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[43] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(52, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[44] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(56, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[48] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(61, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[53] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(25, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[17] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = null;
                                    System.gc();
                                    break;
                                }
                            case 6:
                                {
                                    // Seven goals: six furniture pieces and one block.
                                    total = 7;
                                    timeLimit = 720L;
                                    timeLeft = 720L;
                                    // Level 6 adds nine doors, a ten-step script, five hit zones,
                                    // one block, six furniture pieces and five drop zones.
                                    sights.addElement(new Door(this, 280, 315, (rowCount - 1) * 120 - 85, (rowCount - 1) * 120 - 25,
                                            292, (rowCount - 1) * 120 - 70, 10, 20, 11, 4, messages[43], false));
                                    sights.addElement(new Door(this, 70, 105, 35, 70, 89, 46, 16, 17, 13, 6, "", false));
                                    sights.addElement(new Door(this, 0, 0, 0, 0, 639, rowCount * 120 - 98, 11, 22, 14, 2, "",
                                            false));
                                    sights.addElement(new Door(this, 140, 210, (rowCount - 1) * 120 + 40, rowCount * 120 - 50, 0, 0,
                                            0, 0, 0, 0, messages[7], true));
                                    sights.addElement(new Door(this, 630, 665, 45, 70, 0, 0, 0, 0, 0, 8, messages[5], true));
                                    sights.addElement(new Door(this, 225, 265, 20, 65, 0, 0, 0, 0, 0, 7, messages[32], true));
                                    sights.addElement(new Door(this, 560, 595, 45, 70, 0, 0, 0, 0, 0, 8, messages[41], true));
                                    sights.addElement(new Door(this, 70, 105, 35, 70, 0, 0, 0, 0, 0, 6, messages[44], true));
                                    sights.addElement(new Door(this, 315, 350, (rowCount - 1) * 120 - 85, 70, 0, 0, 0, 0, 0, 4,
                                            messages[42], true));
                                    script.addElement(new ScriptStep(this, 595, 160, 2, 74));
                                    script.addElement(new ScriptStep(this, 105, 80, 2, 73));
                                    script.addElement(new ScriptStep(this, 385, 1, 1, 63));
                                    script.addElement(new ScriptStep(this, 315, 240, 0, 63));
                                    script.addElement(new ScriptStep(this, 105, 1, 1, 67));
                                    script.addElement(new ScriptStep(this, 175, 240, 2, 67));
                                    script.addElement(new ScriptStep(this, 455, 1, 1, 69));
                                    script.addElement(new ScriptStep(this, 615, 160, 2, 69));
                                    script.addElement(new ScriptStep(this, 385, 1, 1, 79));
                                    script.addElement(new ScriptStep(this, 645, 160, 0, 79));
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
                                    dropZones.addElement(new DropZone(this, 630, 665, rowCount * 120 - 105, rowCount * 120 - 65, 639,
                                            rowCount * 120 - 98, 11, 22, 20, 2, messages[21], true, new int[]{12}));
                                    dropZones.addElement(new DropZone(this, 405, 435, (rowCount - 1) * 120 - 50 - 25,
                                            (rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, messages[22], true, new int[]{14, 7}));
                                    dropZones.addElement(new DropZone(this, 560, 630, (rowCount - 1) * 120 - 105, (rowCount - 1) * 120 - 60,
                                            0, 0, 0, 0, 0, 5, messages[23], true, new int[]{15}));
                                    dropZones.addElement(new DropZone(this, 125, 155, (rowCount - 2) * 120 - 90, (rowCount - 2) * 120 - 50,
                                            0, 0, 0, 0, 0, 6, messages[25], true, new int[]{13}));
                                    dropZones.addElement(new DropZone(this, 210, 280, 55, 70, 0, 0, 0, 0, 0, 7, messages[24], true, new int[]{10}));
                                    neighbour = new Actor(this, 595, 33, 65, 1, 8, 595);
                                    loader.open("/res/images/res.pak", (byte) 124, getClass());
                                    loader.seek(11);
                                    loadingLabel = "Артефакты";
                                    loadStep = 0;
                                    // loadTotal = 29 matches this block: 7 loop reads plus 22
                                    // readEntryAt loads.
                                    loadTotal = 29;
                                    for (int i = 3; i <= 9; i++) {
                                        pakData = loader.readNext();
                                        frameImages[i] = Image.createImage(pakData, 0, pakData.length);
                                        loadStep++;
                                        repaint();
                                        serviceRepaints();
                                    }
                                    loader.close();
                                    pakData = loader.readEntryAt(69, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[61] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(82, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[74] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(81, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[73] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(87, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[79] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(75, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[67] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(77, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[69] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(71, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[63] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(19, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[11] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(21, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[13] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(22, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[14] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(28, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[20] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(41, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[33] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(43, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[35] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(36, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[28] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(44, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[36] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(42, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[34] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(39, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[31] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(48, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[40] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(58, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[50] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(62, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[54] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(63, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[55] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(49, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[41] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = null;
                                    System.gc();
                                    break;
                                }
                            case 7:
                                {
                                    // Eight goals: six furniture pieces and two blocks.
                                    total = 8;
                                    timeLimit = 900L;
                                    timeLeft = 900L;
                                    // Level 7 adds nine doors, a ten-step script, six hit zones,
                                    // two blocks, six furniture pieces and five drop zones.
                                    sights.addElement(new Door(this, 0, 0, 0, 0, 471, (rowCount - 1) * 120 - 91, 39, 56, 15, 4,
                                            "", false));
                                    sights.addElement(new Door(this, 630, 700, (rowCount - 1) * 120 - 85, (rowCount - 1) * 120 - 25,
                                            648, (rowCount - 1) * 120 - 89, 13, 40, 16, 5, messages[45], false));
                                    sights.addElement(new Door(this, 0, 0, 0, 0, 639, rowCount * 120 - 98, 11, 22, 14, 2, "",
                                            false));
                                    sights.addElement(new Door(this, 0, 35, 50, 120 - rowCount, 14, 61, 19, 6, 12, 6, messages[34],
                                            false));
                                    sights.addElement(new Door(this, 0, 0, 0, 0, 659, rowCount * 120 - 68, 35, 44, 17, 2, "",
                                            false));
                                    sights.addElement(new Door(this, 405, 435, (rowCount - 1) * 120 - 100, (rowCount - 1) * 120 - 60,
                                            0, 0, 0, 0, 0, 4, messages[31], true));
                                    sights.addElement(new Door(this, 280, 350, 60, 70, 0, 0, 0, 0, 0, 4, messages[46], true));
                                    sights.addElement(new Door(this, 140, 210, (rowCount - 1) * 120 - 105, (rowCount - 1) * 120 - 16,
                                            0, 0, 0, 0, 0, 4, messages[47], true));
                                    sights.addElement(new Door(this, 70, 105, 45, 75, 0, 0, 0, 0, 0, 6, messages[37], true));
                                    script.addElement(new ScriptStep(this, 665, 360, 2, 75));
                                    script.addElement(new ScriptStep(this, 35, 200, 2, 76));
                                    script.addElement(new ScriptStep(this, 105, 1, 1, 72));
                                    script.addElement(new ScriptStep(this, 665, 240, 2, 72));
                                    script.addElement(new ScriptStep(this, 455, 1, 1, 77));
                                    script.addElement(new ScriptStep(this, 385, 1, 1, 77));
                                    script.addElement(new ScriptStep(this, 315, 480, 0, 77));
                                    script.addElement(new ScriptStep(this, 35, 160, 2, 71));
                                    script.addElement(new ScriptStep(this, 385, 1, 1, 78));
                                    script.addElement(new ScriptStep(this, 175, 160, 0, 78));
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
                                    dropZones.addElement(new DropZone(this, 35, 70, rowCount * 120 - 80, rowCount * 120 - 50, 45,
                                            rowCount * 120 - 68, 29, 38, 19, 0, messages[20], false, new int[]{11, 16}));
                                    dropZones.addElement(new DropZone(this, 630, 700, 50, 70, 650, (rowCount - 2) * 120 - 66, 26, 21,
                                            18, 8, messages[18], true, new int[]{9}));
                                    dropZones.addElement(new DropZone(this, 560, 595, 40, 70, 0, 0, 0, 0, 0, 8, messages[26], true, new int[]{17}));
                                    dropZones.addElement(new DropZone(this, 125, 155, (rowCount - 2) * 120 - 90, (rowCount - 2) * 120 - 50,
                                            0, 0, 0, 0, 0, 6, messages[17], true, new int[]{8}));
                                    dropZones.addElement(new DropZone(this, 405, 435, (rowCount - 1) * 120 - 50 - 25,
                                            (rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, messages[22], true, new int[]{4, 7}));
                                    neighbour = new Actor(this, 665, 33, 65, 1, 5, 665);
                                    loader.open("/res/images/res.pak", (byte) 124, getClass());
                                    loader.seek(11);
                                    loadingLabel = "Артефакты";
                                    loadStep = 0;
                                    // loadTotal = 36 matches this block: 7 loop reads plus 29
                                    // readEntryAt loads.
                                    loadTotal = 36;
                                    for (int i = 3; i <= 9; i++) {
                                        pakData = loader.readNext();
                                        frameImages[i] = Image.createImage(pakData, 0, pakData.length);
                                        loadStep++;
                                        repaint();
                                        serviceRepaints();
                                    }
                                    loader.close();
                                    pakData = loader.readEntryAt(24, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[16] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(23, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[15] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(22, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[14] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(20, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[12] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(25, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[17] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(27, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[19] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(26, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[18] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(69, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[61] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(83, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[75] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(84, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[76] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(80, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[72] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(85, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[77] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(79, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[71] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(86, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[78] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(40, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[32] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(45, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[37] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(38, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[30] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(46, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[38] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(37, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[29] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(33, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[25] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(36, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[28] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(60, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[52] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(65, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[57] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(66, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[58] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(64, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[56] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(59, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[51] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(52, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[44] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(56, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[48] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(61, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[53] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = null;
                                    System.gc();
                                    break;
                                }
                            case 8:
                                {
                                    // Ten goals: seven furniture pieces and three blocks, the most
                                    // of any level.
                                    total = 10;
                                    System.out.println("++++++++++++++");
                                    timeLimit = 960L;
                                    timeLeft = 960L;
                                    // Level 8 adds eleven doors, a fifteen-step script, seven hit
                                    // zones, three blocks, seven furniture pieces and five drop
                                    // zones.
                                    sights.addElement(new Door(this, 0, 0, 0, 0, 471, (rowCount - 1) * 120 - 91, 39, 56, 15, 4,
                                            "", false));
                                    sights.addElement(new Door(this, 0, 0, 0, 0, 639, rowCount * 120 - 98, 11, 22, 14, 2, "",
                                            false));
                                    sights.addElement(new Door(this, 280, 315, (rowCount - 1) * 120 - 85, (rowCount - 1) * 120 - 25,
                                            292, (rowCount - 1) * 120 - 70, 10, 20, 11, 4, messages[43], false));
                                    sights.addElement(new Door(this, 350, 385, rowCount * 120 - 70, rowCount * 120 - 50, 0, 0, 0, 0,
                                            0, 1, messages[8], true));
                                    sights.addElement(new Door(this, 405, 435, 50, 70, 0, 0, 0, 0, 0, 7, messages[4], true));
                                    sights.addElement(new Door(this, 140, 210, (rowCount - 1) * 120 + 40, rowCount * 120 - 50, 0, 0,
                                            0, 0, 0, 0, messages[7], true));
                                    sights.addElement(new Door(this, 490, 560, rowCount * 120 - 105, rowCount * 120 - 45, 0, 0, 0, 0,
                                            0, 1, messages[10], true));
                                    sights.addElement(new Door(this, 0, 70, (rowCount - 1) * 120 - 70, (rowCount - 1) * 120 - 50, 0,
                                            0, 0, 0, 0, 3, messages[6], true));
                                    sights.addElement(new Door(this, 70, 105, 45, 75, 0, 0, 0, 0, 0, 6, messages[37], true));
                                    sights.addElement(new Door(this, 560, 595, 45, 70, 0, 0, 0, 0, 0, 8, messages[41], true));
                                    sights.addElement(new Door(this, 315, 350, (rowCount - 1) * 120 - 85, 70, 0, 0, 0, 0, 0, 4,
                                            messages[42], true));
                                    script.addElement(new ScriptStep(this, 525, 160, 2, 66));
                                    script.addElement(new ScriptStep(this, 455, 1, 1, 74));
                                    script.addElement(new ScriptStep(this, 385, 1, 1, 74));
                                    script.addElement(new ScriptStep(this, 595, 240, 2, 74));
                                    script.addElement(new ScriptStep(this, 385, 1, 1, 62));
                                    script.addElement(new ScriptStep(this, 70, 240, 0, 62));
                                    script.addElement(new ScriptStep(this, 105, 1, 1, 67));
                                    script.addElement(new ScriptStep(this, 175, 160, 0, 67));
                                    script.addElement(new ScriptStep(this, 455, 1, 1, 71));
                                    script.addElement(new ScriptStep(this, 385, 1, 1, 71));
                                    script.addElement(new ScriptStep(this, 70, 240, 2, 71));
                                    script.addElement(new ScriptStep(this, 385, 1, 1, 65));
                                    script.addElement(new ScriptStep(this, 570, 240, 2, 65));
                                    script.addElement(new ScriptStep(this, 315, 160, 0, 63));
                                    script.addElement(new ScriptStep(this, 455, 1, 1, 66));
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
                                    dropZones.addElement(new DropZone(this, 0, 35, (rowCount - 1) * 120 - 80, (rowCount - 1) * 120 - 50, 0,
                                            0, 0, 0, 0, 3, messages[27], true, new int[]{4, 3}));
                                    dropZones.addElement(new DropZone(this, 630, 700, rowCount * 120 - 70, 120 * rowCount - 50, 659,
                                            rowCount * 120 - 68, 35, 44, 17, 2, messages[28], false, new int[]{0}));
                                    dropZones.addElement(new DropZone(this, 125, 155, (rowCount - 2) * 120 - 90, (rowCount - 2) * 120 - 50,
                                            0, 0, 0, 0, 0, 6, messages[29], true, new int[]{8, 5}));
                                    dropZones.addElement(new DropZone(this, 630, 665, rowCount * 120 - 105, rowCount * 120 - 65, 639,
                                            rowCount * 120 - 98, 11, 22, 20, 2, messages[21], true, new int[]{12}));
                                    dropZones.addElement(new DropZone(this, 405, 435, (rowCount - 1) * 120 - 50 - 25,
                                            (rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, messages[30], true, new int[]{14}));
                                    neighbour = new Actor(this, 525, 33, 65, 1, 1, 525);
                                    loader.open("/res/images/res.pak", (byte) 124, getClass());
                                    loader.seek(11);
                                    loadingLabel = "Артефакты";
                                    loadStep = 0;
                                    // loadTotal = 37 matches this block: 7 loop reads plus 30
                                    // readEntryAt loads.
                                    loadTotal = 37;
                                    for (int i = 3; i <= 9; i++) {
                                        pakData = loader.readNext();
                                        frameImages[i] = Image.createImage(pakData, 0, pakData.length);
                                        loadStep++;
                                        repaint();
                                        serviceRepaints();
                                    }
                                    loader.close();
                                    pakData = loader.readEntryAt(69, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[61] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(79, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[71] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(74, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[66] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(82, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[74] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(70, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[62] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(75, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[67] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(73, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[65] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(71, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[63] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(51, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[43] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(49, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[41] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(52, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[44] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(32, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[24] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(29, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[21] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(33, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[25] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(43, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[35] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(41, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[33] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(34, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[26] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(37, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[29] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(25, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[17] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(28, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[20] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(53, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[45] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(47, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[39] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(54, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[46] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(62, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[54] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(63, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[55] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(55, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[47] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(59, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[51] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(23, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[15] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(19, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[11] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
                                    repaint();
                                    serviceRepaints();
                                    pakData = loader.readEntryAt(22, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[14] = Image.createImage(pakData, 0, pakData.length);
                                    loadStep++;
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
                        loadStep = 0;
                        loadTotal = rowCount * 10;
                        // Background entries are stored floor by floor, ten per floor starting
                        // with the bottom one, matching drawMap's tile index i * 10 + j. Two-floor
                        // levels stop after 20 entries, leaving slots 20 to 29 empty.
                        for (int i = 0; i < rowCount * 10; i++) {
                            pakData = loader.readNext();
                            groundImages[i] = Image.createImage(pakData, 0, pakData.length);
                            loadStep++;
                            repaint();
                            serviceRepaints();
                        }
                        pakData = null;
                        System.gc();
                        loader.close();
                        // Slot 0 is released once the level is ready. Every path that shows a
                        // loading screen again reloads it first.
                        frameImages[0] = null;
                        System.gc();
                        // falls through into the game state
                    case 4: //игра
                        // Makes the fall-through from setup settle in play.
                        state = 4;
                        // The player steps first, so the arrival checks below compare this tick's
                        // position with its target.
                        moveActor(player);
                        // The two guards differ. switchAction stops the neighbour's movement but
                        // not the script, while riding stops the script but not the movement.
                        // States 4 and 49 use the same pair.
                        if (!neighbour.pickupPhase && !neighbour.blockPhase && !neighbour.switchAction) {
                            moveActor(neighbour);
                        }
                        if (!neighbour.pickupPhase && !neighbour.blockPhase && !neighbour.riding) {
                            runScript();
                        }
                        if (player.doorAction) {
                            arriveAtDoor();
                        }
                        if (player.switchAction) {
                            arriveAtDropZone();
                        }
                        if (player.pickupPhase) {
                            arriveAtPickup();
                        }
                        if (player.blockPhase) {
                            arriveAtBlock();
                        }
                        // During the walk-in only the player moves. It ends on the first tick the
                        // player stands exactly on its target.
                        if (!entering) {
                            if (neighbour.riding) {
                                updateRider(neighbour);
                            } else if (neighbour.pickupPhase) {
                                holdPickup();
                            } else if (neighbour.blockPhase) {
                                holdBlock();
                            }
                            // handlePointer is skipped only when player.lane is exactly 100.
                            if (player.lane != 100) {
                                handlePointer();
                            }
                            // The clock runs only after the walk-in, and only in the play states
                            // that call this method.
                            updateTimer();
                            applyKeyMovement();
                        } else if (player.x == player.targetX) {
                            entering = false;
                        }
                        // Snaps to the target when less than one step away. For example, with
                        // speed 4, x 30 and target 33, moveActor steps to 34 and this line sets
                        // 33, so the actor does not overshoot back and forth.
                        if (Math.abs(player.x - player.targetX) < player.speed) {
                            player.x = player.targetX;
                        }
                        // Clamps the camera and refreshes the cursor's world position before
                        // drawMap draws with that camera and before the press helpers test the
                        // cursor.
                        updateTouchPoint();
                        drawMap(backGraphics);
                        // A riding player ends the tick here, so no press, capture, time-out, goal
                        // or menu check runs until the ride is over.
                        if (player.riding) {
                            updateRider(player);
                            break;
                        }
                        if (player.hiding) {
                            hidePlayer();
                        }
                        // Door, switch and block checks run in this order. Each one resets the
                        // player's pending actions on fire, so if boxes overlap, the last matching
                        // kind decides both the action and the cursor.
                        pressDoor();
                        pressSwitch();
                        pressBlock();
                        // The end checks run in a fixed priority and each one breaks out of the
                        // tick: caught (421) before time up (422) before goal reached (8). On
                        // capture, fixing the player's target at its current x stops it where it
                        // stands, and the neighbour's speed is doubled.
                        if (alignWithRival()) {
                            state = 421;
                            player.targetX = player.x;
                            neighbour.speed *= 2;
                            otherStamp = 0L;
                            lastStamp = 0L;
                            break;
                        }
                        if (isTimeUp()) {
                            state = 422;
                            otherStamp = 0L;
                            lastStamp = 0L;
                            cameraX = player.x;
                            cameraY = player.y;
                            break;
                        }
                        if (isGoalReached()) {
                            state = 8;
                            otherStamp = 0L;
                            lastStamp = 0L;
                            break;
                        }
                        if (backPressed && carriedCount != 0) {
                            //Переходим в меню сбрасывания предметов
                            windowRow = 0;
                            cardIndex = 0;
                            windowStart = 0;
                            previousState = state;
                            state = 5;
                            otherStamp = 0L;
                            lastStamp = 0L;
                        }
                        // menuPressed is the pause request here. It saves the current state and
                        // opens state 7, where the same flag returns to the saved state.
                        if (menuPressed) {
                            previousState = state;
                            state = 7;
                            otherStamp = 0L;
                            lastStamp = 0L;
                            menuIndex = 0;
                        }
                        // The label follows cursorOffset as the pointer and press helpers left it
                        // on this tick.
                        currentLabel = actionItems[cursorOffset];
                        break;
                    // Drop menu. Three values are kept so that cardIndex == windowStart +
                    // windowRow. cardIndex is the absolute item, 0 to carriedCount - 1. windowRow
                    // is the row within a four-row window, 0 to 3. windowStart is the index of the
                    // window's first item. Example with 6 items: five presses of rightTapped give
                    // windowRow 3, windowStart 2, cardIndex 5. A sixth press raises windowStart and
                    // then takes it back when cardIndex hits its cap, so nothing moves.
                    case 5: //Сбрасывание предметов
                        // otherStamp and lastStamp are zeroed on every tick of every in-level state
                        // except 4, 47, 48 and 49, so they only keep a value across ticks in those
                        // four.
                        otherStamp = 0L;
                        lastStamp = 0L;
                        if (rightTapped) {
                            // Every entry into this state is guarded by carriedCount != 0. With
                            // zero items, the caps at carriedCount - 1 would drive windowRow and
                            // cardIndex to -1.
                            if (++windowRow > 3) {
                                windowRow = 3;
                                windowStart++;
                            }
                            if (windowRow > carriedCount - 1) {
                                windowRow = carriedCount - 1;
                            }
                            if (++cardIndex > carriedCount - 1) {
                                cardIndex = carriedCount - 1;
                                if (--windowStart < 0) {
                                    windowStart = 0;
                                }
                            }
                        }
                        // leftTapped moves the selection back up here. Both values stop at 0, and
                        // the two adjustments to windowStart cancel at the top, so the invariant
                        // cardIndex == windowStart + windowRow still holds.
                        if (this.leftTapped) {
                            if (--windowRow < 0) {
                                windowRow = 0;
                                windowStart--;
                            }
                            if (--cardIndex < 0) {
                                cardIndex = 0;
                                windowStart++;
                            }
                        }
                        // Back returns to play in state 4, whatever previousState holds.
                        if (backPressed) {
                            windowRow = 0;
                            cardIndex = 0;
                            state = 4;
                        }
                        // Fire moves to state 6 with the current cardIndex, windowStart and
                        // windowRow left as they are.
                        if (firePressed) {
                            state = 6;
                        }
                        break;
                    // Item targeting after a card was picked in state 5. Only furniture reacts to
                    // the cursor here, with the use frame. Fire on a piece returns to play with
                    // the action queued, and state 45 later checks the chosen card against the
                    // piece.
                    case 6:
                        otherStamp = 0L;
                        lastStamp = 0L;
                        // The cursor and camera still move, because applyKeyMovement treats state
                        // 6 like play.
                        applyKeyMovement();
                        pressPickup();
                        updateTouchPoint();
                        drawMap(backGraphics);
                        if (backPressed) {
                            state = 4;
                        }
                        break;
                    // The right soft key on this tick restores previousState. The menu selection
                    // below is still evaluated on the same tick, so a fire press can replace that
                    // state.
                    case 7: //пауза игры
                        otherStamp = 0L;
                        lastStamp = 0L;
                        if (menuPressed) {
                            state = previousState;
                        }
                        // Both moves wrap within the five pause entries.
                        if (upTapped) {
                            menuIndex--;
                            if (menuIndex < 0) {
                                menuIndex = pauseMenuItems.length - 1;
                            }
                        }
                        if (downTapped) {
                            menuIndex++;
                            if (menuIndex > pauseMenuItems.length - 1) {
                                menuIndex = 0;
                            }
                        }
                        if (firePressed) {
                            switch (menuIndex) {
                                case 0: //продолжить
                                    state = previousState;
                                    break;
                                case 1:
                                    // Slot 0 is reloaded before returning to state 1, whose
                                    // loading screen draws it and whose clearing loop spares it.
                                    pakData = loader.readEntryAt(8, "/res/images/res.pak", (byte) 124, getClass());
                                    frameImages[0] = Image.createImage(pakData, 0, pakData.length);
                                    pakData = null;
                                    System.gc();
                                    state = 1;
                                    break;
                                case 2:
                                    // Opens the drop menu only if something is carried; otherwise
                                    // this item just resumes.
                                    if (carriedCount != 0) {
                                        windowRow = 0;
                                        cardIndex = 0;
                                        windowStart = 0;
                                        previousState = state;
                                        state = 5;
                                        otherStamp = 0L;
                                        lastStamp = 0L;
                                        break;
                                    }
                                    state = previousState;
                                    break;
                                case 3:
                                    // View mode can be entered only from plain play. From the
                                    // other play states this item resumes.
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
                    // Win screen. The camera follows the player, who first finishes any fall
                    // through moveActor and then loops a 15-frame animation until back is pressed.
                    case 8:
                        otherStamp = 0L;
                        lastStamp = 0L;
                        cameraX = player.x;
                        // y is the sprite's bottom edge, so subtracting the height aims the camera
                        // at the top of the sprite.
                        cameraY = player.y - player.height;
                        portrait = 61;
                        // The player falls while it is above its rest line; the win animation
                        // starts only once it stands on it.
                        if (player.y < (rowCount - player.floor) * 120 - 15) {
                            moveActor(player);
                        } else {
                            player.frame++;
                            if (player.frame >= 15) {
                                player.frame = 0;
                            }
                            if (backPressed) {
                                // State 3 builds the next level by incrementing levelNumber. Slot
                                // 0 is reloaded first because the loading screen draws it.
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
                                // 3 increments levelNumber regardless. There is no level after
                                // the last ordinal name, so winning it stores nothing.
                                if (levelNumber == levelCount && levelCount < ordinalNames.length) {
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
                        drawMap(backGraphics);
                        break;
                    case 9:
                        // anyKeyHeld is cleared by resetKeys each tick, so only a press since the
                        // last tick leaves this screen.
                        if (anyKeyHeld) {
                            state = 1;
                        }
                        break;
                    case 10:
                        // The main menu reopens with menuIndex unchanged, so its selection is
                        // still on the authors entry; leaving help likewise returns to the help
                        // entry.
                        if (anyKeyHeld) {
                            state = 2;
                        }
                        break;
                    // Unlike the main menu, helpPage here stops at 0 and 2 instead of wrapping.
                    case 11:
                        // Fire leaves help. Up and down are still applied on the same tick, but
                        // that no longer matters.
                        if (firePressed) {
                            state = 2;
                        }
                        if (downTapped) {
                            helpPage++;
                            if (helpPage > 2) {
                                helpPage = 2;
                            }
                        }
                        if (upTapped) {
                            helpPage--;
                            if (helpPage < 0) {
                                helpPage = 0;
                            }
                        }
                        arrowFrame++;
                        if (arrowFrame >= 4) {
                            arrowFrame = 0;
                        }
                        break;
                    case 21: // Меню для выбора уровня
                        // Wraps within the unlocked rows, 0 to levelCount - 1.
                        if (downTapped) {
                            menuIndex++;
                            if (menuIndex > levelCount - 1) {
                                menuIndex = 0;
                            }
                        }
                        if (upTapped) {
                            menuIndex--;
                            if (menuIndex < 0) {
                                menuIndex = levelCount - 1;
                            }
                        }
                        if (firePressed) {
                            state = 3;
                            // Stores the row index, and state 3 adds one before building, so row 0
                            // plays level 1.
                            levelNumber = menuIndex;
                        }
                        // Back is tested after fire, so if both land on one tick the screen
                        // returns to the main menu.
                        if (backPressed) {
                            state = 2;
                            menuIndex = 0;
                        }
                        break;
                    // View mode: held keys pan the camera 20 pixels per tick, and the 0 key
                    // returns to play. Nothing else in the level advances, and the zeroed stamps
                    // keep this time off the clock.
                    case 41:  //просмотр обзора
                        otherStamp = 0L;
                        lastStamp = 0L;
                        applyKeyMovement();
                        currentLabel = "Обзор";
                        updateTouchPoint();
                        drawMap(backGraphics);
                        break;
                    // Door panel, shown until back is pressed. Clearing doorAction keeps
                    // arriveAtDoor from reopening the panel on the next play tick, since the
                    // player still stands on the door's target.
                    case 43:
                        otherStamp = 0L;
                        lastStamp = 0L;
                        if (backPressed) {
                            state = 4;
                            player.doorAction = false;
                            player.raised = false;
                        }
                        drawMap(backGraphics);
                        break;
                    case 44:
                        otherStamp = 0L;
                        lastStamp = 0L;
                        if (backPressed) {
                            // Clearing switchAction keeps arriveAtDropZone from reopening this
                            // panel on the next play tick.
                            state = 4;
                            player.switchAction = false;
                            player.raised = false;
                            // zoneIndex is the index in dropZones of the zone being collected.
                            // Every card the zone lists is marked carried and added to cards. The
                            // zone is then removed, so zones after it shift down by one position.
                            DropZone dropZone = (DropZone) dropZones.elementAt(zoneIndex);
                            for (int i = 0; i < dropZone.slots.length; i++) {
                                Card card;
                                (card = (Card) levelCards.elementAt(dropZone.slots[i])).carried = true;
                                carriedCount++;
                                cards.addElement(card);
                            }
                            dropZones.removeElementAt(zoneIndex);
                        }
                        drawMap(backGraphics);
                        break;
                    // Furniture action. It runs until actionTimer reaches 0 and finishes on the
                    // first tick if the timer is already 0 or below. If chosenCard stops matching
                    // the furniture's slot, it aborts to 49.
                    case 45:
                        {
                            otherStamp = 0L;
                            lastStamp = 0L;
                            // Pose 3 is the acting animation, drawn from sprite strip 6 at frame /
                            // 6.
                            player.pose = 3;
                            // The neighbour keeps walking during the action, and meeting the
                            // player in the same lane ends it in capture.
                            moveActor(neighbour);
                            if (alignWithRival()) {
                                neighbour.speed *= 2;
                                state = 421;
                                break;
                            }
                            player.frame++;
                            Pickup3 pickup;
                            // prankIndex selects the item in furniture. Any chosenCard other than
                            // that item's slot sends the player to state 49 with pose 4 and frame
                            // 0.
                            if ((pickup = (Pickup3) furniture.elementAt(prankIndex)).slot != chosenCard) {
                                player.pickupPhase = false;
                                player.raised = false;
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
                                player.raised = false;
                                // twoStep items record this completion in claimable. All other
                                // items are claimed.
                                if (pickup.twoStep) {
                                    pickup.claimable = true;
                                } else {
                                    pickup.claimed = true;
                                }
                                //Отнимем предмет из списка
                                for (int i = 0; i < levelCards.size(); i++) {
                                    Card card;
                                    // Uses up only the first carried card whose image index equals
                                    // the piece's slot.
                                    if ((card = (Card) levelCards.elementAt(i)).carried && card.imageIndex == pickup.slot) {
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
                    // Block action with the same timing as state 45 but no card check. On
                    // completion the block becomes claimed, which makes drawScene show its image
                    // and lets runScript's block loop react to it.
                    case 46:
                        {
                            otherStamp = 0L;
                            lastStamp = 0L;
                            player.pose = 3;
                            moveActor(neighbour);
                            if (alignWithRival()) {
                                neighbour.speed *= 2;
                                state = 421;
                                break;
                            }
                            player.frame++;
                            currentLabel = "";
                            Block block = (Block) blocks.elementAt(prankIndex);
                            if (player.frame >= 12) {
                                player.frame = 0;
                            }
                            if (--actionTimer <= 0) {
                                player.blockPhase = false;
                                player.raised = false;
                                block.claimed = true;
                                state = 4;
                            }
                            break;
                        }
                    // While neighbour.y is greater than its floor line minus 25 and its
                    // raised stays set, y drops by one per tick with frames 0 to 11. For
                    // example, with three floors on floor 1 the limit is 215. After that,
                    // removePickup runs. The rest of the tick mirrors state 4 without the
                    // neighbour's movement or script.
                    case 47:
                        moveActor(player);
                        if (neighbour.y > (rowCount - neighbour.floor) * 120 - 25 && neighbour.raised) {
                            neighbour.frame++;
                            if (neighbour.frame == 12) {
                                neighbour.frame = 0;
                            }
                            neighbour.y--;
                            neighbour.pose = -2;
                        } else {
                            // removePickup runs once the neighbour is down again or was never
                            // raised, and after 48 ticks it returns to state 4.
                            removePickup();
                        }
                        if (player.doorAction) {
                            arriveAtDoor();
                        }
                        if (player.switchAction) {
                            arriveAtDropZone();
                        }
                        if (player.pickupPhase) {
                            arriveAtPickup();
                        }
                        if (player.blockPhase) {
                            arriveAtBlock();
                        }
                        if (player.lane != 100) {
                            handlePointer();
                        }
                        updateTimer();
                        applyKeyMovement();
                        if (Math.abs(player.x - player.targetX) < player.speed) {
                            player.x = player.targetX;
                        }
                        if (player.riding) {
                            updateRider(player);
                        } else if (player.hiding) {
                            hidePlayer();
                        }
                        updateTouchPoint();
                        drawMap(backGraphics);
                        pressDoor();
                        pressSwitch();
                        pressBlock();
                        if (alignWithRival()) {
                            state = 421;
                            player.targetX = player.x;
                            neighbour.speed *= 2;
                            otherStamp = 0L;
                            lastStamp = 0L;
                        }
                        if (isTimeUp()) {
                            state = 422;
                            otherStamp = 0L;
                            lastStamp = 0L;
                            cameraX = player.x;
                            cameraY = player.y;
                        }
                        if (backPressed && carriedCount != 0) {
                            windowRow = 0;
                            cardIndex = 0;
                            windowStart = 0;
                            previousState = state;
                            state = 5;
                            otherStamp = 0L;
                            lastStamp = 0L;
                        }
                        if (menuPressed) {
                            previousState = state;
                            state = 7;
                            otherStamp = 0L;
                            lastStamp = 0L;
                            menuIndex = 0;
                        }
                        // A riding player has nothing under the cursor, so the label is set to the
                        // empty entry.
                        if (player.riding) {
                            cursorOffset = 5;
                        }
                        currentLabel = actionItems[cursorOffset];
                        break;
                    // Same as state 47 for a claimed block, finishing with removeBlock. Unlike
                    // state 47, a time-out here ends the tick at once.
                    case 48:
                        moveActor(player);
                        if (neighbour.y > (rowCount - neighbour.floor) * 120 - 25 && neighbour.raised) {
                            neighbour.frame++;
                            if (neighbour.frame == 12) {
                                neighbour.frame = 0;
                            }
                            neighbour.y--;
                            neighbour.pose = -2;
                        } else {
                            removeBlock();
                        }
                        if (player.doorAction) {
                            arriveAtDoor();
                        }
                        if (player.switchAction) {
                            arriveAtDropZone();
                        }
                        if (player.pickupPhase) {
                            arriveAtPickup();
                        }
                        if (player.blockPhase) {
                            arriveAtBlock();
                        }
                        if (player.lane != 100) {
                            handlePointer();
                        }
                        updateTimer();
                        applyKeyMovement();
                        if (Math.abs(player.x - player.targetX) < player.speed) {
                            player.x = player.targetX;
                        }
                        if (player.riding) {
                            updateRider(player);
                        } else if (player.hiding) {
                            hidePlayer();
                        }
                        updateTouchPoint();
                        drawMap(backGraphics);
                        pressDoor();
                        pressSwitch();
                        pressBlock();
                        if (alignWithRival()) {
                            state = 421;
                            player.targetX = player.x;
                            neighbour.speed *= 2;
                            otherStamp = 0L;
                            lastStamp = 0L;
                        }
                        if (isTimeUp()) {
                            state = 422;
                            otherStamp = 0L;
                            lastStamp = 0L;
                            cameraX = player.x;
                            cameraY = player.y;
                            break;
                        }
                        if (backPressed && carriedCount != 0) {
                            windowRow = 0;
                            cardIndex = 0;
                            windowStart = 0;
                            previousState = state;
                            state = 5;
                            otherStamp = 0L;
                            lastStamp = 0L;
                        }
                        if (menuPressed) {
                            previousState = state;
                            state = 7;
                            otherStamp = 0L;
                            lastStamp = 0L;
                            menuIndex = 0;
                        }
                        if (player.riding) {
                            cursorOffset = 5;
                        }
                        currentLabel = actionItems[cursorOffset];
                        break;
                    // The aborted action plays 12 frames of pose 4 and then returns to play. The
                    // neighbour and its script keep running, but doors, switches, blocks and the
                    // goal are not checked.
                    case 49:
                        player.pose = 4;
                        player.frame++;
                        if (player.frame >= 12) {
                            state = 4;
                            player.frame = 0;
                        }
                        if (!neighbour.pickupPhase && !neighbour.blockPhase && !neighbour.switchAction) {
                            moveActor(neighbour);
                        }
                        if (!neighbour.pickupPhase && !neighbour.blockPhase && !neighbour.riding) {
                            runScript();
                        }
                        if (neighbour.riding) {
                            updateRider(neighbour);
                        } else if (neighbour.pickupPhase) {
                            holdPickup();
                        } else if (neighbour.blockPhase) {
                            holdBlock();
                        }
                        updateTimer();
                        applyKeyMovement();
                        updateTouchPoint();
                        drawMap(backGraphics);
                        if (alignWithRival()) {
                            state = 421;
                            player.targetX = player.x;
                            neighbour.speed *= 2;
                            otherStamp = 0L;
                            lastStamp = 0L;
                        }
                        if (isTimeUp()) {
                            state = 422;
                            otherStamp = 0L;
                            lastStamp = 0L;
                            cameraX = player.x;
                            cameraY = player.y;
                        }
                        if (backPressed && carriedCount != 0) {
                            windowRow = 0;
                            cardIndex = 0;
                            windowStart = 0;
                            previousState = state;
                            state = 5;
                            otherStamp = 0L;
                            lastStamp = 0L;
                        }
                        if (menuPressed) {
                            previousState = state;
                            state = 7;
                            otherStamp = 0L;
                            lastStamp = 0L;
                        }
                        break;
                    case 421: //Попался
                        otherStamp = 0L;
                        lastStamp = 0L;
                        // Shows the fixed portrait in slot 61, which every level loads.
                        portrait = 61;
                        moveActor(player);
                        moveActor(neighbour);
                        // The camera follows the neighbour as it walks up to the player.
                        cameraX = neighbour.x;
                        cameraY = neighbour.y - neighbour.height;
                        // A window of ±1 around the target lets the exact equality tests below
                        // succeed when the neighbour's steps do not land on the target.
                        if (neighbour.x >= neighbour.targetX - 1 && neighbour.x <= neighbour.targetX + 1) {
                            neighbour.targetX = neighbour.x;
                        }
                        if (neighbour.targetX == neighbour.x) {
                            animCounter++;
                            if (animCounter >= 6) {
                                animCounter = 0;
                            }
                        }
                        // Back is accepted only after the neighbour has stopped. Slot 0 is filled
                        // before state 1 clears slots 1 to 79.
                        if (neighbour.x == neighbour.targetX && backPressed) {
                            pakData = loader.readEntryAt(8, "/res/images/res.pak", (byte) 124, getClass());
                            frameImages[0] = Image.createImage(pakData, 0, pakData.length);
                            pakData = null;
                            System.gc();
                            state = 1;
                        }
                        currentLabel = "Попался";
                        updateTouchPoint();
                        drawMap(backGraphics);
                        break;
                    case 422: //Время вышло
                        otherStamp = 0L;
                        lastStamp = 0L;
                        // drawTimeUp shows strip 47 at frame animCounter, so all six frames, 0 to
                        // 5, play in turn.
                        animCounter++;
                        if (animCounter >= 6) {
                            animCounter = 0;
                        }
                        // Back returns to the menu through state 1, reloading slot 0 first for its
                        // loading screen.
                        if (backPressed) {
                            pakData = loader.readEntryAt(8, "/res/images/res.pak", (byte) 124, getClass());
                            frameImages[0] = Image.createImage(pakData, 0, pakData.length);
                            pakData = null;
                            System.gc();
                            state = 1;
                        }
                        currentLabel = "Время вышло";
                        updateTouchPoint();
                        drawMap(backGraphics);
                        break;
                    default:
                        break;
                }
                // Runs after every state step, including the splash and menu states, so no latch
                // carries into the next tick.
                resetKeys();
                // No repaint once stopped is set. The loop ends after this pass's sleep.
                if (!this.stopped) {
                    repaint();
                    serviceRepaints();
                }
            }
            // Measured after the tick's work. A tick that took 70 ms leaves -8, and the floor of
            // 10 still makes the thread sleep briefly.
            sleepTime = nextTickTime - System.currentTimeMillis();
            if (sleepTime < 10L) {
                sleepTime = 10L;
            }
            try {
                Thread.sleep(sleepTime);
            } catch (Exception exception) {
                // An interrupted sleep is only printed, and the loop goes on.
                System.out.println("Run timing" + exception);
            }
        }
    }


    /**
     * Draws the screen for the current state. It runs when run calls repaint and serviceRepaints,
     * so it shows the state the tick left behind, and the loading loops also call it between
     * images. States with no case draw nothing.
     */
    public final void paint(Graphics g)
    {
        switch(state)
        {
        default:
            break;

        case 9:
            drawGameComplete(g);
            break;

        case -11: 
            drawTitleFade(g);
            break;

        case -12: 
            drawSubtitleFade(g);
            break;

        case 2:
            drawMainMenu(g);
            break;

        case 1:
        case 3:
        case 110:
            // At loadStep 0 the full background is drawn behind the bar. Later calls only redraw
            // the bar area over what is already on screen.
            if(loadStep == 0)
                drawProgressBar(g);
            // Three nested fills: dark frame, inner well, then the bar itself.
            g.setColor(117, 76, 35);
            g.fillRect(7, 176, 161, 39);
            g.setColor(140, 98, 56);
            g.fillRect(10, 179, 155, 33);
            g.setColor(198, 156, 109);
            // The fill is proportional to loadStep/loadTotal over 155 pixels, so loadTotal must not
            // be zero. For example, loadStep 3 of loadTotal 6 fills 77 pixels.
            g.fillRect(10, 179, (155 * loadStep) / loadTotal, 33);
            // Set 0 draws the caption centred over the bar.
            BitmapFont.setGraphics(g);
            BitmapFont.selectSet(0);
            BitmapFont.drawString(loadingLabel, 88, 187, 3);
            if(loadStep == loadTotal)
                drawProgressBar(g);
            break;

        case 8:
            drawLevelWon(g);
            break;

        case 10:
            drawAuthors(g);
            break;

        case 11:
            drawHelpScreen(g);
            break;

        case 4:
        case 5:
        case 6:
        case 7:
        case 41:
        case 43:
        case 44:
        case 45:
        case 46:
        case 47:
        case 48:
        case 49:
            drawScene(g);
            break;

        case 421: 
            drawCaught(g);
            break;

        case 422: 
            drawTimeUp(g);
            break;

        case 21:
            drawLevelSelect(g);
            break;
        }
    }

    /**
     * Runs on the UI thread and only sets flags, which the game thread acts on at its next tick.
     * getGameAction returns one action per code, so at most one of the first five tests can match.
     */
    public final void keyPressed(int keyCode)
    {
        // Each direction sets two flags. The first follows the key and is cleared on release. The
        // second stays latched until resetKeys.
        if(getGameAction(keyCode) == UP)
        {
            upPressed = true;
            upTapped = true;
            anyKeyHeld = true;
        }
        if(getGameAction(keyCode) == DOWN)
        {
            downPressed = true;
            downTapped = true;
            anyKeyHeld = true;
        }
        if(getGameAction(keyCode) == LEFT)
        {
            leftPressed = true;
            leftTapped = true;
            anyKeyHeld = true;
        }
        if(getGameAction(keyCode) == RIGHT)
        {
            rightPressed = true;
            rightTapped = true;
            anyKeyHeld = true;
        }
        if(getGameAction(keyCode) == FIRE)
        {
            firePressed = true;
            anyKeyHeld = true;
        }
        // The '0' key and the two soft keys (-6 left, -7 right) are matched on the raw code, not
        // the game action, and have no release handling.
        if(keyCode == KEY_NUM0)
        {
            viewKeyPressed = true;
            anyKeyHeld = true;
        }
        if(keyCode == -6)
            backPressed = true;
        if(keyCode == -7)
            menuPressed = true;
    }

    /**
     * Clears the held flags. A direction release also clears anyKeyHeld, even while another key is
     * still down.
     */
    public final void keyReleased(int keyCode)
    {
        if(getGameAction(keyCode) == UP)
        {
            upPressed = false;
            anyKeyHeld = false;
        }
        if(getGameAction(keyCode) == DOWN)
        {
            downPressed = false;
            anyKeyHeld = false;
        }
        if(getGameAction(keyCode) == LEFT)
        {
            leftPressed = false;
            anyKeyHeld = false;
        }
        if(getGameAction(keyCode) == RIGHT)
        {
            rightPressed = false;
            anyKeyHeld = false;
        }
        // Releasing FIRE leaves anyKeyHeld as it is, unlike the four directions.
        if(getGameAction(keyCode) == FIRE)
            firePressed = false;
    }

    /**
     * Clears every one-shot latch and anyKeyHeld. The four held direction flags are left alone, so
     * a key that stays down keeps moving the cursor on later ticks.
     */
    public final void resetKeys()
    {
        upTapped = false;
        downTapped = false;
        leftTapped = false;
        rightTapped = false;
        firePressed = false;
        backPressed = false;
        viewKeyPressed = false;
        menuPressed = false;
        anyKeyHeld = false;
    }

    /**
     * Draws the menu background from slot 1 and, at the bottom right, a framed box holding the
     * current entry between two arrows. It needs slots 1, 2 and 3, which state 1 loads before it
     * switches to state 2.
     */
    public final void drawMainMenu(Graphics g)
    {
        g.setClip(0, 0, 176, 220);
        g.drawImage(frameImages[1], 0, 0, 0);
        g.setClip(83, 187, 88, 26);
        // The box is filled from panel tile slot 3, clipped to the box.
        g.drawImage(frameImages[3], 0, 188, 0);
        g.setColor(50, 50, 50);
        // Three nested rectangles form a 3-pixel border.
        g.drawRect(83, 187, 87, 25);
        g.drawRect(84, 188, 85, 23);
        g.drawRect(85, 189, 83, 21);
        // The two arrows move apart as arrowFrame grows, by half its value each way.
        g.setClip(124, 184 - arrowFrame / 2, 10, 10);
        g.drawImage(frameImages[2], 124, 184 - arrowFrame / 2, 20);
        g.setClip(124, 206 + arrowFrame / 2, 10, 10);
        // The lower arrow's image is drawn 10 pixels left of its 10-wide clip, so it shows the
        // second half of slot 2, while the upper arrow shows the first half.
        g.drawImage(frameImages[2], 114, 206 + arrowFrame / 2, 20);
        BitmapFont.selectSet(1);
        BitmapFont.setGraphics(g);
        // menuIndex must stay within the four main menu entries.
        BitmapFont.drawString(mainMenuItems[menuIndex], 127, 191, 33);
    }

    /**
     * Draws slot 0 over the whole screen and the empty bar frame at the bottom.
     */
    public final void drawProgressBar(Graphics g)
    {
        g.setClip(0, 0, 176, 220);
        g.drawImage(frameImages[0], 0, 0, 0);
        g.setColor(117, 76, 35);
        g.fillRect(7, 176, 161, 39);
        g.setColor(140, 98, 56);
        g.fillRect(10, 179, 155, 33);
    }

    /**
     * Composes a play screen over the backBuffer copy. It adds claimed furniture and blocks, hit
     * zones, the neighbour, the player and the HUD, then the cursor or a panel depending on state.
     * The player is drawn after the neighbour, so it appears in front.
     */
    public final void drawScene(Graphics g)
    {
        Pickup3 piece = null;
        Block block = null;
        Item zone = null;
        g.setClip(0, 0, 176, 220);
        g.drawImage(backBuffer, 0, 0, 20);
        for(int i = 0; i < furniture.size(); i++)
        {
            piece = (Pickup3)furniture.elementAt(i);
            // Only claimed pieces with an image are drawn, so a piece appears here once the
            // player's action has claimed it.
            if(piece.imageIndex == 0 || !piece.claimed)
                continue;
            // Each image is clipped to the item's own box at its world position shifted by the
            // camera, showing the top-left part of the image.
            g.setClip(piece.x - cameraX + 88, piece.y - cameraY + 85, piece.width, piece.height);
            g.drawImage(frameImages[piece.imageIndex], piece.x - cameraX + 88, piece.y - cameraY + 85, 20);
        }

        for(int i = 0; i < blocks.size(); i++)
        {
            block = (Block)blocks.elementAt(i);
            if(block.imageIndex == 0 || !block.claimed)
                continue;
            g.setClip(block.x - cameraX + 88, block.y - cameraY + 85, block.width, block.height);
            g.drawImage(frameImages[block.imageIndex], block.x - cameraX + 88, block.y - cameraY + 85, 20);
        }

        for(int i = 0; i < hitZones.size(); i++)
        {
            zone = (Item)hitZones.elementAt(i);
            // Hit zones have no claimed flag to check; only the image index hides them.
            if(zone.imageIndex == 0)
                continue;
            g.setClip(zone.x - cameraX + 88, zone.y - cameraY + 85, zone.width, zone.height);
            g.drawImage(frameImages[zone.imageIndex], zone.x - cameraX + 88, zone.y - cameraY + 85, 20);
        }

        drawOpponent(g);
        drawPlayer(g);
        drawHud(g);
        // The cursor is drawn only in the states where it can move: play, item targeting and the
        // two reaction states.
        if(state == 4 || state == 6 || state == 47 || state == 48)
            drawCursor(g);
        switch(state)
        {
        case 7:
            g.setClip(15, 15, 146, 190);
            g.setColor(50, 50, 50);
            // Seven rows of slot 4, 32 pixels apart, tile the panel, and the clip trims them to
            // the 146 by 190 box.
            for(int i = 0; i < 7; i++)
                g.drawImage(frameImages[4], 0, 32 * i, 0);

            g.drawRect(15, 15, 145, 189);
            g.setColor(150, 200, 155);
            // The highlight sits one pixel below row menuIndex, with rows 20 pixels apart
            // starting at y 55.
            g.fillRect(22, 55 + 20 * menuIndex + 1, 132, 16);
            BitmapFont.selectSet(1);
            BitmapFont.setGraphics(g);
            for(int i = 0; i < pauseMenuItems.length; i++)
                BitmapFont.drawString(pauseMenuItems[i], 88, 55 + 20 * i, 17);

            // The button icon sits at the bottom-left corner of the panel.
            drawMenuButton(g, 205);
            break;

        case 43:
            // The door panel is 140 pixels tall, leaving the lower part of the play scene visible.
            g.setClip(15, 15, 146, 140);
            g.setColor(50, 50, 50);
            for(int i = 0; i < 7; i++)
                g.drawImage(frameImages[4], 0, 32 * i, 0);

            g.drawRect(15, 15, 145, 139);
            BitmapFont.selectSet(1);
            BitmapFont.setGraphics(g);
            BitmapFont.drawWrapped(placeText, 20, 17, true);
            drawMenuButton(g, 155);
            break;

        case 44:
            g.setClip(15, 15, 146, 190);
            g.setColor(50, 50, 50);
            for(int i = 0; i < 7; i++)
                g.drawImage(frameImages[4], 0, 32 * i, 0);

            g.drawRect(15, 15, 145, 189);
            BitmapFont.selectSet(1);
            BitmapFont.setGraphics(g);
            BitmapFont.drawWrapped(placeText, 20, 17, true);
            drawMenuButton(g, 205);
            break;
        }
    }

    public final void drawCursor(Graphics g)
    {
        // The x position comes from cursorX. Clipping a 12x12 window and shifting the strip left
        // by 12 per frame shows frame cursorOffset alone.
        g.setClip(cursorX, cursorY, 12, 12);
        g.drawImage(frameImages[6], cursorX - 12 * cursorOffset, cursorY, 20);
    }

    /**
     * Draws the 50-pixel strip below the play area. Layers: the action bar in states 45 and 46,
     * the frame from slot 7, the clock, the goal counter, up to four carried cards, the drop
     * highlight and the portrait. Last comes the label, or in state 5 the chosen card's name and a
     * description panel.
     */
    public final void drawHud(Graphics g)
    {
        // A black background first; each layer below sets its own clip.
        g.setClip(0, 170, 176, 50);
        g.setColor(0, 0, 0);
        g.fillRect(0, 170, 177, 50);
        if(state == 45 || state == 46)
        {
            // Width is the share left of actionLength over 77 pixels, so actionLength must not be
            // zero. For example, actionLength 10 and actionTimer 4 give 46 pixels.
            g.setClip(43, 175, (77 * (actionLength - actionTimer)) / actionLength, 14);
            // The bar image stays fixed and only the clip width grows, so the bar fills from left
            // to right.
            g.drawImage(frameImages[9], 43, 175, 20);
        }
        g.setClip(0, 170, 176, 50);
        g.drawImage(frameImages[7], 0, 170, 0);
        if(state != 5 && state != 421)
        {
            BitmapFont.selectSet(0);
            BitmapFont.setGraphics(g);
            BitmapFont.drawString(clockLabel, 149, 175, 17);
        }
        BitmapFont.selectSet(0);
        BitmapFont.setGraphics(g);
        // For example, collected 2 and total 5 show 2/5.
        BitmapFont.drawString((new StringBuffer()).append("").append(collected).append("/").append(total).toString(), 149, 197, 17);
        for(int i = 0; i < cards.size(); i++)
        {
            Card card = (Card)cards.elementAt(i);
            // At most four cards show, 19 pixels apart, starting at windowStart. An uncarried card
            // still holds its slot and leaves a gap.
            if(card.carried && i - windowStart >= 0 && i - windowStart < 4)
                g.drawImage(frameImages[card.imageIndex], 43 + (i - windowStart) * 19, 195, 20);
        }

        g.setClip(0, 170, 176, 50);
        if(state == 5)
            g.drawImage(frameImages[8], 43 + windowRow * 19, 195, 20);
        // The portrait is clipped to the left 100 pixels of the strip.
        g.setClip(0, 170, 100, 50);
        g.drawImage(frameImages[portrait], 0, 170, 20);
        BitmapFont.setGraphics(g);
        BitmapFont.selectSet(0);
        if(state == 5)
        {
            // windowRow + windowStart must index an existing card. Painting also records that
            // card's image index in chosenCard.
            Card chosen = (Card)cards.elementAt(windowRow + windowStart);
            BitmapFont.drawString(chosen.name, 80, 175, 17);
            chosenCard = chosen.imageIndex;
            // The description panel uses the same 140-pixel height as the door panel.
            g.setClip(15, 15, 146, 140);
            g.setColor(50, 50, 50);
            for(int i = 0; i < 7; i++)
                g.drawImage(frameImages[4], 0, 32 * i, 0);

            g.drawRect(15, 15, 145, 139);
            BitmapFont.selectSet(1);
            BitmapFont.drawWrapped(chosen.description, 20, 17, true);
            drawMenuButton(g, 155);
        } else
        {
            BitmapFont.drawString(currentLabel, 80, 175, 17);
        }
    }

    /**
     * Draws the player's current pose from its sprite strip, clipped to a width by height box.
     */
    public final void drawPlayer(Graphics g)
    {
        // x is the sprite's horizontal centre and y its bottom edge. A sprite entirely past either
        // screen edge gets no normal frame; if it is also not in transit, nothing is drawn.
        if(player.inTransit || player.x - (player.width / 2) - cameraX + 88 >= 176 || player.x + (player.width / 2) - cameraX + 88 <= 0)
        {
            if(player.riding && player.inTransit)
                drawPlayerFrame(g);
        } else
        {
            g.setClip(player.x - (player.width / 2) - cameraX + 88, player.y - player.height - cameraY + 85, player.width, player.height);
            // Each action draws from its own horizontal strip. The frame is frame divided by 6,
            // 3 or 4, so it advances every few ticks. For example, frame 13 at /6 shows frame
            // 2, drawn 2 widths to the left.
            switch(player.pose)
            {
            // Pose -2 is set while the player is being lifted; strip 3 advances a frame every 6
            // ticks.
            case -2:
                g.drawImage(spriteImages[3], (player.x - (player.width / 2) - cameraX + 88) - player.width * (player.frame / 6), player.y - player.height - cameraY + 85, 20);
                break;

            // Standing: a single frame chosen by facing.
            case 0:
                if(player.facingRight)
                    g.drawImage(spriteImages[5], player.x - (player.width / 2) - cameraX + 88, player.y - player.height - cameraY + 85, 20);
                else
                    g.drawImage(spriteImages[4], player.x - (player.width / 2) - cameraX + 88, player.y - player.height - cameraY + 85, 20);
                break;

            // Walking: frames 0 to 11 give four images at frame / 3.
            case 1:
                if(player.facingRight)
                    g.drawImage(spriteImages[1], (player.x - (player.width / 2) - cameraX + 88) - player.width * (player.frame / 3), player.y - player.height - cameraY + 85, 20);
                else
                    g.drawImage(spriteImages[0], (player.x - (player.width / 2) - cameraX + 88) - player.width * (player.frame / 3), player.y - player.height - cameraY + 85, 20);
                break;

            // Pose 2 is set while falling; frame / 6 gives two images.
            case 2:
                g.drawImage(spriteImages[2], (player.x - (player.width / 2) - cameraX + 88) - player.width * (player.frame / 6), player.y - player.height - cameraY + 85, 20);
                break;

            case 3:
                g.drawImage(spriteImages[6], (player.x - (player.width / 2) - cameraX + 88) - player.width * (player.frame / 6), player.y - player.height - cameraY + 85, 20);
                break;

            // Strip 48 advances every 4 ticks, giving three images over frames 0 to 11.
            case 4:
                g.drawImage(spriteImages[48], (player.x - (player.width / 2) - cameraX + 88) - player.width * (player.frame / 4), player.y - player.height - cameraY + 85, 20);
                break;
            }
        }
    }

    /**
     * Same layout as drawPlayer, for the neighbour, with its own strips: 10 for pose -2, 11 and 12
     * for standing, 7 and 8 for walking, 9 for falling, 41 for acting and 42 for pose 4.
     */
    public final void drawOpponent(Graphics g)
    {
        // Unlike the player, the opponent's alternate frame is drawn whenever it is riding,
        // whether in transit or only off screen.
        if(neighbour.inTransit || neighbour.x - (neighbour.width / 2) - cameraX + 88 >= 176 || neighbour.x + (neighbour.width / 2) - cameraX + 88 <= 0)
        {
            if(neighbour.riding)
                drawOpponentFrame(g);
        } else
        {
            g.setClip(neighbour.x - (neighbour.width / 2) - cameraX + 88, neighbour.y - neighbour.height - cameraY + 85, neighbour.width, neighbour.height);
            switch(neighbour.pose)
            {
            case -2:
                g.drawImage(spriteImages[10], (neighbour.x - (neighbour.width / 2) - cameraX + 88) - neighbour.width * (neighbour.frame / 6), neighbour.y - neighbour.height - cameraY + 85, 20);
                break;

            // Unlike the player's, the neighbour's standing pose animates, because runScript
            // cycles its frame 0 to 5 on idle steps; frame / 3 gives two images.
            case 0:
                if(neighbour.facingRight)
                    g.drawImage(spriteImages[12], (neighbour.x - (neighbour.width / 2) - cameraX + 88) - (neighbour.frame / 3) * neighbour.width, neighbour.y - neighbour.height - cameraY + 85, 20);
                else
                    g.drawImage(spriteImages[11], (neighbour.x - (neighbour.width / 2) - cameraX + 88) - (neighbour.frame / 3) * neighbour.width, neighbour.y - neighbour.height - cameraY + 85, 20);
                break;

            case 1:
                if(neighbour.facingRight)
                    g.drawImage(spriteImages[8], (neighbour.x - (neighbour.width / 2) - cameraX + 88) - neighbour.width * (neighbour.frame / 3), neighbour.y - neighbour.height - cameraY + 85, 20);
                else
                    g.drawImage(spriteImages[7], (neighbour.x - (neighbour.width / 2) - cameraX + 88) - neighbour.width * (neighbour.frame / 3), neighbour.y - neighbour.height - cameraY + 85, 20);
                break;

            case 2:
                g.drawImage(spriteImages[9], (neighbour.x - (neighbour.width / 2) - cameraX + 88) - neighbour.width * (neighbour.frame / 6), neighbour.y - neighbour.height - cameraY + 85, 20);
                break;

            case 3:
                // This animation uses fixed 50 pixel wide frames
                g.setClip(neighbour.x - 25 - cameraX + 88, neighbour.y - neighbour.height - cameraY + 85, 50, neighbour.height);
                g.drawImage(spriteImages[41], (neighbour.x - 25 - cameraX + 88) - 50 * (neighbour.frame / 3), neighbour.y - neighbour.height - cameraY + 85, 20);
                break;

            // runScript keeps the frame in 0 to 7 for pose 4, so frame / 4 gives two images.
            case 4:
                g.drawImage(spriteImages[42], (neighbour.x - (neighbour.width / 2) - cameraX + 88) - neighbour.width * (neighbour.frame / 4), neighbour.y - neighbour.height - cameraY + 85, 20);
                break;
            }
        }
    }

    /**
     * Draws the player riding obstacle player.obstacleIndex, picking the image from transitTicks.
     * Kinds above 0 use strips 13 to 18 in a 70 by 120 box, mirrored when moving left. Other kinds
     * use strips 25 onward, drawn on the starting floor for the first four ticks and a floor
     * higher or lower after that.
     */
    public final void drawPlayerFrame(Graphics g)
    {
        Obstacle obstacle = (Obstacle)obstacles.elementAt(player.obstacleIndex);
        // Rows are 120 pixels tall, counted from the bottom
        int rowY = (rowCount - player.floor - 1) * 120;
        g.setClip(obstacle.left - cameraX + 88 - 20, rowY - cameraY + 85, 70, 120);
        // For positive kinds, each strip image covers two transitTicks steps: frames 1 and 2 use
        // image 13, frames 3 and 4 use image 14.
        if(obstacle.kind > 0)
        {
            if(player.direction > 0)
            {
                // Worked numbers: transitTicks 1 gives strip 13 and 12 gives strip 18, the last
                // tick before updateRider ends the ride.
                g.drawImage(spriteImages[13 + (player.transitTicks - 1) / 2], obstacle.left - cameraX + 88 - 20, rowY - cameraY + 85, 20);
                return;
            }
            g.drawRegion(spriteImages[13 + (player.transitTicks - 1) / 2], 0, 0, 70, 120, Sprite.TRANS_MIRROR, obstacle.left - cameraX + 88 - 20, rowY - cameraY + 85, 20);
            return;
        }
        // Other kinds last 8 ticks, which gives strips 25 to 32.
        if(player.transitTicks <= 4)
        {
            g.drawImage(spriteImages[25 + (player.transitTicks - 1)], obstacle.left - cameraX + 88 + 19 - 20, rowY - cameraY + 85 + 21, 20);
            return;
        }
        if(player.direction > 0)
        {
            g.setClip(obstacle.left - cameraX + 88 + 19 - 20, rowY - 120 - cameraY + 85 + 21, 70, 120);
            g.drawImage(spriteImages[25 + (player.transitTicks - 1)], obstacle.left - cameraX + 88 + 19 - 20, rowY - 120 - cameraY + 85 + 21, 20);
            return;
        }
        if(player.direction < 0)
        {
            g.setClip(obstacle.left - cameraX + 88 + 19 - 20, rowY + 120 - cameraY + 85 + 21, 70, 120);
            g.drawImage(spriteImages[25 + (player.transitTicks - 1)], obstacle.left - cameraX + 88 + 19 - 20, rowY + 120 - cameraY + 85 + 21, 20);
        }
    }


    /**
     * Reacts when the cursor is on the player's floor, inside the player's lane and inside a door
     * of that lane, by showing the look cursor. On fire it cancels other pending actions, sends
     * the player to the door's centre and sets doorAction, so arriveAtDoor opens the text panel on
     * arrival.
     */
    public final void pressDoor() {
        // floorY is the bottom of the player's floor band; the band is the 120 pixels above it.
        final int floorY = (this.rowCount - this.player.floor) * 120;
        // Lane 100 marks the player riding an obstacle. It is not an index into lanes, so
        // nothing can be pressed while riding.
        if (this.cursorWorldY < floorY && this.cursorWorldY > floorY - 120 && this.player.lane != 100) {
            final Lane lane = (Lane)this.lanes.elementAt(this.player.lane);
            if (this.cursorWorldX > lane.left && this.cursorWorldX < lane.right) {
                // Without fire every matching door is tested; with fire, the first match wins
                // through the break.
                for (int i = 0; i < this.sights.size(); ++i) {
                    final Door door;
                    if ((door = (Door)this.sights.elementAt(i)).lane == this.player.lane) {
                        if (this.cursorWorldX > door.left && this.cursorWorldX < door.right) {
                            if (this.cursorWorldY > door.top && this.cursorWorldY < door.bottom) {
                                this.cursorOffset = 2;
                                if (this.firePressed) {
                                    this.player.pickupPhase = false;
                                    this.player.blockPhase = false;
                                    this.player.doorAction = false;
                                    this.player.switchAction = false;
                                    // The door's raised flag is copied so the arrival helper knows
                                    // whether to lift the player first.
                                    if (door.raised) {
                                        this.player.raised = true;
                                    } else {
                                        this.player.raised = false;
                                    }
                                    // The target is the door's midpoint, for example 595 for a
                                    // left edge of 560 and a right edge of 630.
                                    this.player.targetX = (door.left + door.right) / 2;
                                    this.placeText = door.name;
                                    this.player.doorAction = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the same test as pressDoor against unclaimed blocks, showing the action cursor. On fire
     * it queues blockPhase and loads the action timer from the block's duration, and arriveAtBlock
     * starts state 46 once the player stands there.
     */
    public final void pressBlock() {
        final int floorY = (this.rowCount - this.player.floor) * 120;
        if (this.cursorWorldY < floorY && this.cursorWorldY > floorY - 120 && this.player.lane != 100) {
            final Lane lane = (Lane)this.lanes.elementAt(this.player.lane);
            if (this.cursorWorldX > lane.left && this.cursorWorldX < lane.right) {
                for (int i = 0; i < this.blocks.size(); ++i) {
                    final Block block;
                    // Claimed blocks are skipped, so each block can be pranked only once.
                    if ((block = (Block)this.blocks.elementAt(i)).lane == this.player.lane && !block.claimed) {
                        if (this.cursorWorldX > block.left && this.cursorWorldX < block.right) {
                            if (this.cursorWorldY > block.top && this.cursorWorldY < block.bottom) {
                                this.cursorOffset = 0;
                                if (this.firePressed) {
                                    this.player.pickupPhase = false;
                                    this.player.blockPhase = false;
                                    this.player.doorAction = false;
                                    this.player.switchAction = false;
                                    if (block.raised) {
                                        this.player.raised = true;
                                    } else {
                                        this.player.raised = false;
                                    }
                                    this.player.targetX = (block.left + block.right) / 2;
                                    this.player.blockPhase = true;
                                    this.actionTimer = block.duration;
                                    this.actionLength = this.actionTimer;
                                    // prankIndex is a position in blocks, so it goes stale once
                                    // removeBlock removes an element before it.
                                    this.prankIndex = i;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the same test against drop zones. On fire it sends the player to the zone's centre with
     * switchAction set, and keeps the zone's text and index for the panel in state 44.
     */
    public final void pressSwitch() {
        final int floorY = (this.rowCount - this.player.floor) * 120;
        if (this.cursorWorldY < floorY && this.cursorWorldY > floorY - 120 && this.player.lane != 100) {
            final Lane lane = (Lane)this.lanes.elementAt(this.player.lane);
            if (this.cursorWorldX > lane.left && this.cursorWorldX < lane.right) {
                for (int i = 0; i < this.dropZones.size(); ++i) {
                    final Item item;
                    if ((item = (Item)this.dropZones.elementAt(i)).lane == this.player.lane) {
                        if (this.cursorWorldX > item.left && this.cursorWorldX < item.right) {
                            if (this.cursorWorldY > item.top && this.cursorWorldY < item.bottom) {
                                this.cursorOffset = 0;
                                if (this.firePressed) {
                                    this.player.pickupPhase = false;
                                    this.player.blockPhase = false;
                                    this.player.doorAction = false;
                                    this.player.switchAction = false;
                                    if (item.raised) {
                                        this.player.raised = true;
                                    } else {
                                        this.player.raised = false;
                                    }
                                    this.player.targetX = (item.left + item.right) / 2;
                                    this.placeText = item.name;
                                    this.player.switchAction = true;
                                    // zoneIndex holds the index of the chosen entry in dropZones.
                                    this.zoneIndex = i;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Furniture test used only in state 6. It always shows the use cursor and puts the piece's
     * name in the label while pointing at one. On fire it queues pickupPhase, loads the action
     * timer and returns to state 4.
     */
    public final void pressPickup() {
        this.cursorOffset = 1;
        final int floorY = (this.rowCount - this.player.floor) * 120;
        if (this.cursorWorldY < floorY && this.cursorWorldY > floorY - 120 && this.player.lane != 100) {
            final Lane lane = (Lane)this.lanes.elementAt(this.player.lane);
            if (this.cursorWorldX > lane.left && this.cursorWorldX < lane.right) {
                for (int i = 0; i < this.furniture.size(); ++i) {
                    final Pickup3 pickup3;
                    if ((pickup3 = (Pickup3)this.furniture.elementAt(i)).lane == this.player.lane) {
                        if (this.cursorWorldX > pickup3.left && this.cursorWorldX < pickup3.right) {
                            if (this.cursorWorldY > pickup3.top && this.cursorWorldY < pickup3.bottom) {
                                // currentLabel is static; the name shows until a later tick sets
                                // the label again.
                                GameScreen.currentLabel = pickup3.label;
                                if (this.firePressed) {
                                    this.player.pickupPhase = false;
                                    this.player.blockPhase = false;
                                    this.player.doorAction = false;
                                    this.player.switchAction = false;
                                    if (pickup3.raised) {
                                        this.player.raised = true;
                                    } else {
                                        this.player.raised = false;
                                    }
                                    this.player.targetX = (pickup3.left + pickup3.right) / 2;
                                    // Returns to play so the player can walk to the piece, and
                                    // arriveAtPickup then enters state 45.
                                    this.state = 4;
                                    this.player.pickupPhase = true;
                                    this.actionTimer = pickup3.duration;
                                    this.actionLength = this.actionTimer;
                                    this.prankIndex = i;
                                    // The press is consumed so no later step of this tick acts on
                                    // it again.
                                    this.firePressed = false;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Advances an actor riding obstacle obstacleIndex. For kinds above 0 it counts 12 transit
     * ticks while the actor is within 20 pixels of the span, then leaves the actor 20 pixels past
     * the exit side in the exit lane. For other kinds it waits until the actor reaches its target
     * x, lifts it, and after 8 transit ticks sets its lane, floor and height on the new floor.
     */
    public final void updateRider(final Actor actor) {
        final Obstacle obstacle;
        if ((obstacle = (Obstacle)this.obstacles.elementAt(actor.obstacleIndex)).kind > 0) {
            if (actor.x > obstacle.left - 20 && actor.x < obstacle.right + 20) {
                // While riding, the lane is 100 for the player and 101 for the neighbour
                if (actor == this.player) {
                    actor.lane = 100;
                } else {
                    actor.lane = 101;
                }
                // inTransit hides the normal sprite, and drawPlayer or drawOpponent draws the ride
                // frame instead.
                actor.inTransit = true;
                ++actor.transitTicks;
                if (actor.transitTicks > 12) {
                    actor.riding = false;
                    actor.inTransit = false;
                    actor.frame = 0;
                    if (actor.direction > 0) {
                        // Direction above 0 exits on the right into toLane, otherwise on the left
                        // into fromLane. Setting targetX as well keeps moveActor from walking the
                        // actor back.
                        actor.lane = obstacle.toLane;
                        actor.x = obstacle.right + 20;
                        actor.targetX = obstacle.right + 20;
                    } else {
                        actor.lane = obstacle.fromLane;
                        actor.x = obstacle.left - 20;
                        actor.targetX = obstacle.left - 20;
                    }
                }
            }
        } else if (actor.x == actor.targetX) {
            if (actor.y > (this.rowCount - actor.floor) * 120 - 25) {
                // moveActor lowers y by one earlier in the same tick, so the net lift is one pixel
                // per tick until y reaches 25 above the floor line.
                actor.y -= 2;
                actor.pose = -2;
            } else {
                if (actor == this.player) {
                    actor.lane = 100;
                } else {
                    actor.lane = 101;
                }
                actor.inTransit = true;
                ++actor.transitTicks;
                if (actor.transitTicks > 8) {
                    actor.riding = false;
                    actor.inTransit = false;
                    if (actor.direction > 0) {
                        actor.lane = obstacle.toLane;
                    } else {
                        actor.lane = obstacle.fromLane;
                    }
                    actor.frame = 0;
                    // The floor follows from the lane: lane 4 gives floor 1, and with three floors
                    // y becomes (3 - 1) * 120 - 25 = 215, from where moveActor lowers it onto the
                    // floor line.
                    actor.floor = actor.lane / 3;
                    actor.y = (this.rowCount - actor.floor) * 120 - 25;
                }
            }
        }
    }

    /**
     * Once the player is at its target, lifts it by 2 per tick, a net 1 against moveActor, to 25
     * above the floor line, and then sets inTransit. That hides the sprite in drawPlayer and keeps
     * alignWithRival from catching the player.
     */
    public final void hidePlayer() {
        if (this.player.x == this.player.targetX) {
            if (this.player.y > (this.rowCount - this.player.floor) * 120 - 25) {
                this.player.y -= 2;
                this.player.pose = -2;
            } else {
                this.player.inTransit = true;
            }
        }
    }

    /**
     * One step of gravity or walking. An actor above its rest line, 15 pixels above the bottom of
     * its floor band, drops one pixel per tick with pose 2 and does not walk. Otherwise it is set
     * on that line and moves speed pixels toward targetX with pose 1, or keeps pose 0 at the
     * target.
     */
    public final void moveActor(final Actor actor) {
        actor.pose = 0;
        if (actor.y < (this.rowCount - actor.floor) * 120 - 15) {
            ++actor.y;
            actor.pose = 2;
            if (++actor.frame >= 12) actor.frame = 0;
        } else {
            actor.y = (this.rowCount - actor.floor) * 120 - 15;
            if (actor.x < actor.targetX) {
                actor.x += actor.speed;
                actor.facingRight = true;
                actor.pose = 1;
                if (++actor.frame >= 12) actor.frame = 0;
            } else if (actor.x > actor.targetX) {
                actor.x -= actor.speed;
                actor.facingRight = false;
                actor.pose = 1;
                if (++actor.frame >= 12) actor.frame = 0;
            }
        }
    }

    /**
     * One tick of the neighbour's route. It points the neighbour at the current step's x, and once
     * there counts ticks and performs the step's action: 1 boards a kind-below-0 obstacle whose
     * centre it stands on, 2 acts inside a hit zone, 0 plays idle frames. It then checks for a
     * kind-above-0 obstacle in reach and for claimed furniture or blocks under the neighbour,
     * which start the reaction phases.
     */
    public final void runScript() {
        // switchAction is cleared on every call and set again only while an action-2 step holds
        // the neighbour in a hit zone; that is what stops state 4 from moving it.
        this.neighbour.switchAction = false;
        // script must not be empty. stepIndex indexes the current step.
        final ScriptStep scriptStep = (ScriptStep)this.script.elementAt(this.stepIndex);
        // The portrait follows the step on each call, until a reaction below sets 61.
        this.portrait = scriptStep.frame;
        // stepTicks counts the ticks spent at the step's targetX. The step ends on the call
        // after it reaches ticks.
        if (this.stepTicks == scriptStep.ticks) {
            ++this.stepIndex;
            this.stepTicks = 0;
        } else {
            this.neighbour.targetX = scriptStep.targetX;
            if (this.neighbour.x == this.neighbour.targetX) {
                ++this.stepTicks;
                int obstacleIndex;
                if (scriptStep.action == 1) {
                    for (obstacleIndex = 0; obstacleIndex < this.obstacles.size(); ++obstacleIndex) {
                        final Obstacle obstacle = (Obstacle)this.obstacles.elementAt(obstacleIndex);
                        if (this.neighbour.lane == obstacle.fromLane | this.neighbour.lane == obstacle.toLane) {
                            // The centre test allows one pixel either side: with left 90 and right
                            // 120, x values 104, 105 and 106 qualify.
                            if (obstacle.enabled && obstacle.kind < 0 && this.neighbour.x < (obstacle.left + obstacle.right) / 2 + 2) {
                                if (this.neighbour.x > (obstacle.left + obstacle.right) / 2 - 2) {
                                    this.neighbour.riding = true;
                                    this.neighbour.obstacleIndex = obstacleIndex;
                                    this.neighbour.transitTicks = 0;
                                    // Boarding from fromLane travels in direction 1, from toLane
                                    // in direction -1.
                                    if (this.neighbour.lane == obstacle.fromLane) {
                                        this.neighbour.direction = 1;
                                    } else {
                                        this.neighbour.direction = -1;
                                    }
                                }
                            }
                        }
                    }
                }

                if (scriptStep.action == 2) {
                    for (obstacleIndex = 0; obstacleIndex < this.hitZones.size(); ++obstacleIndex) {
                        final Item zone;
                        if (this.neighbour.lane == (zone = (Pickup2)this.hitZones.elementAt(obstacleIndex)).lane) {
                            if (this.neighbour.x <= zone.right && this.neighbour.x >= zone.left) {
                                this.neighbour.switchAction = true;
                                if (zone.raised) {
                                    // In a raised zone the neighbour is first lifted one pixel per
                                    // tick with the rising pose, then plays the 8-frame action.
                                    if (this.neighbour.y > (this.rowCount - this.neighbour.floor) * 120 - 25) {
                                        this.neighbour.y--;
                                        this.neighbour.pose = -2;
                                        if (++this.neighbour.frame >= 12) this.neighbour.frame = 0;
                                    } else {
                                        this.neighbour.pose = 4;
                                        if (++this.neighbour.frame >= 8) this.neighbour.frame = 0;
                                    }
                                } else {
                                    this.neighbour.pose = 4;
                                    if (++this.neighbour.frame >= 8) this.neighbour.frame = 0;
                                }
                            }
                            if (this.stepTicks == 24) {
                                for (int furnitureIndex = 0; furnitureIndex < this.furniture.size(); ++furnitureIndex) {
                                    final Pickup3 pickup3;
                                    if ((pickup3 = (Pickup3)this.furniture.elementAt(furnitureIndex)).claimable) {
                                        if (this.neighbour.x < pickup3.right) {
                                            if (this.neighbour.x > pickup3.left) {
                                                // At tick 24, a claimable piece under the neighbour
                                                // is claimed and the step is cut short, ending two
                                                // calls later.
                                                this.stepTicks = scriptStep.ticks - 1;
                                                pickup3.claimed = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (scriptStep.action == 0) {
                    if (++this.neighbour.frame >= 6) this.neighbour.frame = 0;
                }
            }

            // Any enabled kind-above-0 obstacle within 20 pixels of the neighbour on its lane
            // starts a ride, whatever the current step. The direction follows the side its target
            // lies on.
            for (int obstacleIndex = 0; obstacleIndex < this.obstacles.size(); ++obstacleIndex) {
                final Obstacle obstacle = (Obstacle)this.obstacles.elementAt(obstacleIndex);
                if (this.neighbour.lane == obstacle.fromLane | this.neighbour.lane == obstacle.toLane) {
                    if (obstacle.enabled && obstacle.kind > 0 && this.neighbour.x > obstacle.left - 20 && this.neighbour.x < obstacle.right + 20) {
                        this.neighbour.riding = true;
                        this.neighbour.obstacleIndex = obstacleIndex;
                        this.neighbour.transitTicks = 0;
                        if (this.neighbour.targetX > this.neighbour.x) {
                            this.neighbour.direction = 1;
                        } else {
                            this.neighbour.direction = -1;
                        }
                    }
                }
            }

            for (int index = 0; index < this.furniture.size(); ++index) {
                final Pickup3 piece;
                if ((piece = (Pickup3)this.furniture.elementAt(index)).claimed) {
                    if (this.neighbour.lane == piece.lane) {
                        // The neighbour must be inside the middle half of a claimed piece, a
                        // quarter of its width in from each side.
                        if (this.neighbour.x < piece.right - (piece.right - piece.left) / 4) {
                            if (this.neighbour.x > piece.left + (piece.right - piece.left) / 4) {
                                this.neighbour.pickupPhase = true;
                                this.rounds = 0;
                                this.foundIndex = index;
                                this.portrait = 61;
                            }
                        }
                    }
                }
            }

            // Both this loop and the furniture loop write foundIndex and rounds, so the last match
            // wins.
            for (int index = 0; index < this.blocks.size(); ++index) {
                final Block block;
                if ((block = (Block)this.blocks.elementAt(index)).claimed) {
                    if (this.neighbour.lane == block.lane) {
                        if (this.neighbour.x < block.right - (block.right - block.left) / 4) {
                            if (this.neighbour.x > block.left + (block.right - block.left) / 4) {
                                this.neighbour.blockPhase = true;
                                this.portrait = 61;
                                this.rounds = 0;
                                this.foundIndex = index;
                            }
                        }
                    }
                }
            }
        }

        // Wraps after the last step so the route repeats.
        if (this.stepIndex == this.script.size()) {
            this.stepIndex = 0;
        }
    }

    /**
     * Neighbour's reaction to a claimed piece: pose 3 for four 15-frame cycles, 60 ticks, then
     * state 47. The piece's raised flag is copied so state 47 lifts the neighbour before
     * removePickup runs.
     */
    public final void holdPickup() {
        this.neighbour.pose = 3;
        ++this.neighbour.frame;
        if (this.neighbour.frame == 15) {
            this.neighbour.frame = 0;
            ++this.rounds;
        }

        if (this.rounds == 4) {
            this.neighbour.pickupPhase = false;
            final Pickup3 pickup3 = (Pickup3)this.furniture.elementAt(this.foundIndex);
            this.neighbour.raised = pickup3.raised;
            this.rounds = 0;
            this.state = 47;
        }
    }

    /**
     * Plays pose 4 for 48 ticks, then unclaims the piece, removes it from furniture, counts it in
     * collected and returns to play.
     */
    public final void removePickup() {
        this.neighbour.pose = 4;
        ++this.neighbour.frame;
        ++this.rounds;
        if (this.neighbour.frame >= 8) {
            this.neighbour.frame = 0;
        }

        if (this.rounds == 48) {
            final Pickup3 pickup3;
            (pickup3 = (Pickup3)this.furniture.elementAt(this.foundIndex)).claimed = false;
            this.furniture.removeElement(pickup3);
            this.state = 4;
            ++this.collected;
        }
    }

    /**
     * The same 60-tick reaction for a claimed block, leading to state 48.
     */
    public final void holdBlock() {
        this.neighbour.pose = 3;
        ++this.neighbour.frame;
        if (this.neighbour.frame == 15) {
            this.neighbour.frame = 0;
            ++this.rounds;
        }

        if (this.rounds == 4) {
            this.neighbour.blockPhase = false;
            final Block block = (Block)this.blocks.elementAt(this.foundIndex);
            this.neighbour.raised = block.raised;
            this.rounds = 0;
            this.state = 48;
        }
    }

    /**
     * The same 48-tick finish for a block, removing it from blocks and counting it in collected.
     */
    public final void removeBlock() {
        this.neighbour.pose = 4;
        ++this.neighbour.frame;
        ++this.rounds;
        if (this.neighbour.frame >= 8) {
            this.neighbour.frame = 0;
        }

        if (this.rounds == 48) {
            final Block block;
            (block = (Block)this.blocks.elementAt(this.foundIndex)).claimed = false;
            this.blocks.removeElement(block);
            this.state = 4;
            ++this.collected;
        }
    }

    /**
     * Adds the wall time since the previous call to elapsedMillis. The two stamps take turns being
     * refreshed, so the absolute gap between them is always the latest interval; calls 62 ms apart
     * add 62 each, about 16 calls per second. When both stamps are zero, the first call adds
     * nothing.
     */
    public final void updateTimer() {
        if (this.otherStamp == 0L && this.lastStamp == 0L) {
            this.otherStamp = System.currentTimeMillis();
            this.lastStamp = System.currentTimeMillis();
        }
        if (this.otherStamp > this.lastStamp) {
            this.lastStamp = System.currentTimeMillis();
        } else {
            this.otherStamp = System.currentTimeMillis();
        }
        this.elapsedMillis += Math.abs(this.lastStamp - this.otherStamp);
        // Whole seconds only: 61999 ms elapsed against a limit of 300 leaves 239.
        this.timeLeft = this.timeLimit - this.elapsedMillis / 1000L;
        // Builds an m:ss label from the remaining seconds. For example, timeLeft 75 gives "1:15",
        // and 65 gives "1:" with "05" added below.
        this.clockLabel = new StringBuffer().append("").append(this.timeLeft / 60L).append(":").toString();
        if (this.timeLeft % 60L < 10L) {
            this.clockLabel = new StringBuffer().append(this.clockLabel).append("0").append(this.timeLeft % 60L).toString();
        } else {
            this.clockLabel = new StringBuffer().append(this.clockLabel).append(this.timeLeft % 60L).toString();
        }
    }

    /**
     * Clamps the camera to the world, then maps the cursor into world coordinates.
     */
    public final void updateTouchPoint() {
        // 700 is the world width: the right edge of the view may not pass it, so cameraX stops at
        // 612.
        if (this.cameraX + 88 > 700) {
            this.cameraX = 612;
        }

        if (this.cameraX - 88 < 0) {
            this.cameraX = 88;
        }

        // Likewise the bottom edge of the view may not pass rowCount * 120; with two floors, 240,
        // cameraY is at most 155.
        if (this.cameraY + 85 > this.rowCount * 120) {
            this.cameraY = this.rowCount * 120 - 85;
        }

        if (this.cameraY - 85 < 0) {
            this.cameraY = 85;
        }

        // The camera must be clamped before this point, because cursorWorldX and cursorWorldY are
        // the cursor's world coordinates taken from the clamped camera less its half view of 88 by
        // 85. For example, cameraX 650 is clamped to 612, so screen x 10 maps to world x 534.
        this.cursorWorldX = this.cursorX + this.cameraX - 88;
        this.cursorWorldY = this.cursorY + this.cameraY - 85;
    }

    /**
     * Capture test. The actors meet whenever they share a lane, wherever they stand in it. Riding
     * puts them in lanes 100 and 101, which never match, so neither can be caught mid-ride.
     */
    public final boolean alignWithRival() {
        // This applies only when both actors share a lane and the player is not riding. The player
        // stops, the neighbour heads to half a player width on its own side, and the player turns
        // to face it.
        if (this.player.lane == this.neighbour.lane && !this.player.inTransit) {
            this.player.targetX = this.player.x;
            if (this.neighbour.x < this.player.x) {
                this.neighbour.targetX = this.player.x - this.player.width / 2;
                this.player.facingRight = false;
            } else {
                this.neighbour.targetX = this.player.x + this.player.width / 2;
                this.player.facingRight = true;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Besides reporting a time-out, freezes the player by setting its target to its current x.
     */
    public final boolean isTimeUp() {
        if (this.timeLeft <= 0L) {
            this.player.targetX = this.player.x;
            return true;
        } else {
            return false;
        }
    }

    /**
     * True once collected equals total; collected only rises, by one per removed piece or block.
     */
    public final boolean isGoalReached() {
        return this.collected == this.total;
    }

    /**
     * Once the player stands on its target, a raised door first lifts it 2 pixels per tick, a net
     * 1 against moveActor, until it is 25 above the floor line. Then the door panel in state 43
     * opens.
     */
    public final void arriveAtDoor() {
        if (this.player.x == this.player.targetX) {
            if (this.player.y > (this.rowCount - this.player.floor) * 120 - 25 && this.player.raised) {
                this.player.y -= 2;
                this.player.pose = -2;
            } else {
                this.state = 43;
            }

        }
    }

    /**
     * Same arrival rule as arriveAtDoor, opening the drop-zone panel in state 44.
     */
    public final void arriveAtDropZone() {
        if (this.player.x == this.player.targetX) {
            if (this.player.y > (this.rowCount - this.player.floor) * 120 - 25 && this.player.raised) {
                this.player.y -= 2;
                this.player.pose = -2;
            } else {
                this.state = 44;
            }

        }
    }

    /**
     * Same arrival rule, then starts the furniture action in state 45 with the acting pose.
     */
    public final void arriveAtPickup() {
        if (this.player.x == this.player.targetX) {
            if (this.player.y > (this.rowCount - this.player.floor) * 120 - 25 && this.player.raised) {
                this.player.y -= 2;
                this.player.pose = -2;
            } else {
                this.player.pose = 3;
                this.state = 45;
            }

        }
    }

    /**
     * Same arrival rule, then starts the block action in state 46.
     */
    public final void arriveAtBlock() {
        if (this.player.x == this.player.targetX) {
            if (this.player.y > (this.rowCount - this.player.floor) * 120 - 25 && this.player.raised) {
                this.player.y -= 2;
                this.player.pose = -2;
            } else {
                this.player.pose = 3;
                this.state = 46;
            }

        }
    }

    /**
     * Draws slot 6 centred on black and covers it with a black overlay whose alpha follows
     * fadeElapsed. The overlay goes from opaque to clear over ticks 0 to 16, stays clear until 64
     * and is opaque again by 80; tick 8 gives 255 * 8 / 16 = 127.
     */
    public final void drawTitleFade(final Graphics graphics) {
        graphics.setClip(0, 0, 176, 220);
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, 176, 220);
        graphics.drawImage(this.frameImages[6], 88, 110, 3);
        // All 6480 pixels get the same value: the alpha in the top byte, black below it.
        for (int i = 0; i < 6480; ++i) {
            this.darkenPixels[i] = this.darkenAlpha << 24 | 0;
        }

        // The 120 by 54 overlay is placed as if centred the same way as the image.
        graphics.drawRGB(this.darkenPixels, 0, 0, (176 - this.frameImages[6].getWidth()) / 2, (220 - this.frameImages[6].getHeight()) / 2, 120, 54, true);
        if (this.fadeElapsed < 16L) {
            // The alpha is computed after drawing, so each value appears on the next paint.
            this.darkenAlpha = 255 * (16 - (int) this.fadeElapsed) / 16;
        } else if (this.fadeElapsed > 64L) {
            this.darkenAlpha = 255 * ((int) this.fadeElapsed - 64) / 16;
        } else {
            this.darkenAlpha = 0;
        }
    }

    /**
     * Same fade for slot 7, using the 112 by 101 overlay placed one pixel lower.
     */
    public final void drawSubtitleFade(final Graphics graphics) {
        graphics.setClip(0, 0, 176, 220);
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, 176, 220);
        graphics.drawImage(this.frameImages[7], 88, 110, 3);
        for (int i = 0; i < 11312; ++i) {
            this.lightenPixels[i] = this.lightenAlpha << 24 | 0;
        }

        graphics.drawRGB(this.lightenPixels, 0, 0, (176 - this.frameImages[7].getWidth()) / 2, (220 - this.frameImages[7].getHeight()) / 2 + 1, 112, 101, true);
        if (this.fadeElapsed < 16L) {
            this.lightenAlpha = 255 * (16 - (int) this.fadeElapsed) / 16;
        } else if (this.fadeElapsed > 64L) {
            this.lightenAlpha = 255 * ((int) this.fadeElapsed - 64) / 16;
        } else {
            this.lightenAlpha = 0;
        }
    }

    /**
     * Encodes n as four big-endian bytes through DataOutputStream. On an exception it prints the
     * message and returns null.
     */
    public final byte[] intToBytes(final int n) {
        try {
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            dataOutputStream.writeInt(n);
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("records2Bytes: ").append(e).toString());
            return null;
        }
    }

    /**
     * Reads the first four bytes as a big-endian int. A record shorter than four bytes prints the
     * error and yields 0.
     */
    public final int bytesToInt(final byte[] bytes) {
        try {
            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            return dataInputStream.readInt();
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("recordsBytes2All: ").append(e).toString());
            return 0;
        }
    }


    /**
     * Draws the neighbour while it uses an obstacle.
     */
    public final void drawOpponentFrame(Graphics g) {
        // neighbour.obstacleIndex must be a valid index into obstacles. baseY is the top of the
        // neighbour's floor.
        Obstacle obstacle = (Obstacle) obstacles.elementAt(neighbour.obstacleIndex);
        int baseY = (rowCount - neighbour.floor - 1) * 120;
        g.setClip(obstacle.left - cameraX + 88 - 20, baseY - cameraY + 85, 70, 120);
        if (obstacle.kind > 0) {
            if (neighbour.direction > 0) {
                // Kind above 0 uses strips 19 to 24 over the 12 transit ticks.
                g.drawImage(spriteImages[19 + (neighbour.transitTicks - 1) / 2], obstacle.left - cameraX + 88 - 20, baseY - cameraY + 85, 20);
            } else {
                // The 70x120 frame is mirrored when the neighbour faces left or has no
                // direction.
                g.drawRegion(spriteImages[19 + (neighbour.transitTicks - 1) / 2], 0, 0, 70, 120, Sprite.TRANS_MIRROR, obstacle.left - cameraX + 88 - 20, baseY - cameraY + 85, 20);
            }
        } else if (neighbour.transitTicks <= 4) {
            // Other kinds use strips 33 onward, drawn 10 pixels right of the obstacle's left edge,
            // where the player's frames use 19.
            g.drawImage(spriteImages[33 + (neighbour.transitTicks - 1)], obstacle.left - cameraX + 88 + 10 - 20, baseY - cameraY + 85 + 21, 20);
        } else if (neighbour.direction > 0) {
            // After four ticks the frame is drawn one floor up for direction above 0, or one floor
            // down below.
            g.setClip(obstacle.left - cameraX + 88 + 10 - 20, baseY - 120 - cameraY + 85 + 21, 70, 120);
            g.drawImage(spriteImages[33 + (neighbour.transitTicks - 1)], obstacle.left - cameraX + 88 + 10 - 20, baseY - 120 - cameraY + 85 + 21, 20);
        } else if (neighbour.direction < 0) {
            g.setClip(obstacle.left - cameraX + 88 + 10 - 20, baseY + 120 - cameraY + 85 + 21, 70, 120);
            g.drawImage(spriteImages[33 + (neighbour.transitTicks - 1)], obstacle.left - cameraX + 88 + 10 - 20, baseY + 120 - cameraY + 85 + 21, 20);
        }
    }

    /**
     * Draws the scene; once the neighbour has reached its target, shows ending text 2 over it.
     */
    public final void drawCaught(Graphics g) {
        g.setClip(0, 0, 176, 220);
        g.drawImage(backBuffer, 0, 0, 0);
        drawHud(g);
        // The capture picture appears only once the neighbour has stopped. Until then both actors
        // are drawn where they stand.
        if (neighbour.x == neighbour.targetX) {
            // The 50-wide frame is centred midway between neighbour and player. It is mirrored
            // when the neighbour is on the player's left.
            g.setClip((neighbour.x + player.x) / 2 - 25 - cameraX + 88, neighbour.y - neighbour.height - cameraY + 85, 50, neighbour.height);
            if (neighbour.x < player.x) {
                // animCounter 0 to 5, halved, selects strips 43 to 45.
                g.drawImage(spriteImages[43 + animCounter / 2], (neighbour.x + player.x) / 2 - 25 - cameraX + 88, neighbour.y - neighbour.height - cameraY + 85, 20);
            } else {
                g.drawRegion(spriteImages[43 + animCounter / 2], 0, 0, 50, neighbour.height, Sprite.TRANS_MIRROR, (neighbour.x + player.x) / 2 - 25 - cameraX + 88, neighbour.y - neighbour.height - cameraY + 85, 20);
            }
            g.setClip(15, 15, 146, 190);
            g.setColor(50, 50, 50);
            for (int i = 0; i < 7; i++) {
                g.drawImage(frameImages[4], 0, 32 * i, 0);
            }
            g.drawRect(15, 15, 145, 189);
            BitmapFont.selectSet(1);
            BitmapFont.setGraphics(g);
            BitmapFont.drawWrapped(endingTexts[2], 44, 17, true);
            drawMenuButton(g, 205);
        } else {
            g.drawImage(backBuffer, 0, 0, 20);
            drawHud(g);
            drawPlayer(g);
            drawOpponent(g);
        }
    }

    /**
     * Ending screen with the player's animation and ending text 4.
     */
    public final void drawTimeUp(Graphics g) {
        g.setClip(0, 0, 176, 220);
        g.drawImage(backBuffer, 0, 0, 0);
        drawOpponent(g);
        drawHud(g);
        // A 35 by 66 box centred on the player's x; strip 47 shows frame animCounter.
        g.setClip(player.x - 17 - cameraX + 88, player.y - 66 - cameraY + 85, 35, 66);
        g.drawImage(spriteImages[47], player.x - 17 - cameraX + 88 - 35 * animCounter, player.y - 66 - cameraY + 85, 20);
        g.setClip(15, 15, 146, 190);
        g.setColor(50, 50, 50);
        for (int i = 0; i < 7; i++) {
            g.drawImage(frameImages[4], 0, 32 * i, 0);
        }
        g.drawRect(15, 15, 145, 189);
        BitmapFont.selectSet(1);
        BitmapFont.setGraphics(g);
        BitmapFont.drawWrapped(endingTexts[4], 44, 17, true);
        drawMenuButton(g, 205);
    }

    /**
     * Ending screen with the player's animation and ending text 3.
     */
    public final void drawLevelWon(Graphics g) {
        g.setClip(0, 0, 176, 220);
        g.drawImage(backBuffer, 0, 0, 20);
        drawHud(g);
        drawOpponent(g);
        // A 40 by 66 box centred on the player's x.
        g.setClip(player.x - 20 - cameraX + 88, player.y - 66 - cameraY + 85, 40, 66);
        // The strip advances one 40-wide frame every three animation steps: frame 6 shows frame
        // 2.
        g.drawImage(spriteImages[46], player.x - 20 - cameraX + 88 - 40 * (player.frame / 3), player.y - 66 - cameraY + 85, 20);
        g.setClip(15, 15, 146, 190);
        g.setColor(50, 50, 50);
        for (int i = 0; i < 7; i++) {
            g.drawImage(frameImages[4], 0, 32 * i, 0);
        }
        g.drawRect(15, 15, 145, 189);
        BitmapFont.selectSet(1);
        BitmapFont.setGraphics(g);
        BitmapFont.drawWrapped(endingTexts[3], 44, 17, true);
        drawMenuButton(g, 205);
    }

    /**
     * Draws the 11 by 12 button icon from slot 5 at x 16, with its bottom edge at y.
     */
    public final void drawMenuButton(Graphics g, int y) {
        g.setClip(16, y - 12, 11, 12);
        g.drawImage(frameImages[5], 16, y - 12, 20);
    }

    /**
     * Congratulations screen after all scenarios are completed.
     */
    public final void drawGameComplete(Graphics g) {
        g.setClip(0, 0, 176, 220);
        g.drawImage(frameImages[1], 0, 0, 0);
        g.setClip(15, 15, 146, 190);
        g.setColor(50, 50, 50);
        for (int i = 0; i < 7; i++) {
            g.drawImage(frameImages[3], 0, 32 * i, 0);
        }
        g.drawRect(15, 15, 145, 189);
        BitmapFont.selectSet(1);
        BitmapFont.setGraphics(g);
        // The text box for this screen is set right before drawing, because the help screen sets a
        // different one.
        BitmapFont.setBox(15, 15, 145, 189);
        BitmapFont.drawWrapped("Поздравления.\n\nВы прошли все\nсценарии в борьбе\nпротив соседа.", 44, 20, true);
    }

    /**
     * Level selection screen.
     */
    public final void drawLevelSelect(Graphics g) {
        g.setClip(0, 0, 176, 220);
        g.drawImage(frameImages[0], 0, 0, 0);
        g.setClip(15, 15, 146, 190);
        g.setColor(50, 50, 50);
        for (int i = 0; i < 7; i++) {
            g.drawImage(frameImages[3], 0, 32 * i, 0);
        }
        g.drawRect(15, 15, 145, 189);
        g.drawRect(16, 16, 143, 187);
        BitmapFont.selectSet(1);
        BitmapFont.setGraphics(g);
        BitmapFont.drawString("Выбор уровня:", 88, 27, 17);
        g.setColor(150, 200, 155);
        // Rows here are 15 pixels apart, not 20 as in the pause menu.
        g.fillRect(22, 55 + 15 * menuIndex + 1, 132, 16);
        for (int i = 0; i < levelCount; i++) {
            BitmapFont.drawString(ordinalNames[i], 88, 55 + 15 * i, 17);
        }
        // Locked rows up to eight show dashes, so levelCount 3 gives three names followed by five
        // dashes.
        for (int i = levelCount; i < 8; i++) {
            BitmapFont.drawString("---", 88, 55 + 15 * i, 17);
        }
        drawMenuButton(g, 205);
    }

    /**
     * Screen showing the lines of creditLines.
     */
    public final void drawAuthors(Graphics g) {
        g.setClip(0, 0, 176, 220);
        g.drawImage(frameImages[0], 0, 0, 0);
        g.setClip(15, 15, 146, 190);
        g.setColor(50, 50, 50);
        for (int i = 0; i < 7; i++) {
            g.drawImage(frameImages[3], 0, 32 * i, 0);
        }
        g.drawRect(15, 15, 145, 189);
        g.drawRect(16, 16, 143, 187);
        BitmapFont.selectSet(1);
        BitmapFont.setGraphics(g);
        for (int i = 0; i < creditLines.length; i++) {
            // Line i sits at y 30 + 20 * i.
            BitmapFont.drawString(creditLines[i], 88, 15 + 20 * i + 15, 17);
        }
        drawMenuButton(g, 205);
    }

    /**
     * Paged help text with scroll arrows.
     */
    public final void drawHelpScreen(Graphics g) {
        g.setClip(0, 0, 176, 220);
        g.drawImage(frameImages[0], 0, 0, 0);
        g.setClip(15, 15, 146, 190);
        g.setColor(50, 50, 50);
        for (int i = 0; i < 7; i++) {
            g.drawImage(frameImages[3], 0, 32 * i, 0);
        }
        g.drawRect(15, 15, 145, 189);
        g.drawRect(16, 16, 143, 187);
        BitmapFont.selectSet(1);
        BitmapFont.setGraphics(g);
        // This box is narrower than the one the constructor sets.
        BitmapFont.setBox(20, 20, 136, 180);
        // The second argument drops by 160 per page: 5, -155 and -315 for pages 0 to 2.
        BitmapFont.drawWrapped("Игра \"Достать Соседа\" создана по мотивам одноименной компьютерной игры. Вам предстоит вдоволь поиздеваться над вашим соседом, при этом не попадаясь ему на глаза.\nУПРАВЛЕНИЕ:\nвлево/вправо/вверх/вниз - перемещение курсора,\nправый софткей - выход в меню,\nлевый софткей - выбор предметов,\n0 - режим обзора\nПри наведении курсора на предмет, с которым можно взаимодействовать, курсор изменит свое изображение.\nУдачи в нелегком деле пакостника.", 5 - 160 * helpPage, 17, true);
        // Arrows appear only when there is another page above (helpPage above 0) or below
        // (helpPage below 2).
        if (helpPage != 0) {
            g.setClip(83, 5 - arrowFrame / 2, 10, 10);
            g.drawImage(frameImages[2], 83, 5 - arrowFrame / 2, 20);
        }
        if (helpPage != 2) {
            g.setClip(83, 204 + arrowFrame / 2, 10, 10);
            // As in the main menu, the lower arrow is drawn 10 pixels left so it shows the second
            // half of slot 2.
            g.drawImage(frameImages[2], 73, 204 + arrowFrame / 2, 20);
        }
        drawMenuButton(g, 205);
    }

    /**
     * Draws the visible map tiles and the items.
     */
    public final void drawMap(Graphics g) {
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < 10; j++) {
                // Column j covers world x from j*70 to (j+1)*70 and is drawn only if it overlaps
                // the 176-pixel view centred on cameraX; row i, drawn from the top at
                // rowCount - i - 1, likewise with a row to spare. Tile i*10+j means ten columns per
                // rowCount, so 30 ground images allow at most 3 rows.
                if ((j + 0) * 70 < cameraX + 88 && (j + 1) * 70 > cameraX - 88 && (rowCount - i - 2) * 120 < cameraY + 85 && (rowCount - i + 1) * 120 > cameraY - 85) {
                    // Rows are stored bottom-up, so rowCount i is drawn (rowCount - i - 1) tiles of 120
                    // pixels from the top. Adding 88 and 85 puts cameraX, cameraY at screen point
                    // 88,85.
                    g.drawImage(groundImages[i * 10 + j], j * 70 - cameraX + 88, (rowCount - i - 1) * 120 - cameraY + 85, 20);
                }
            }
        }

        // Items of image index 0 have no image
        for (int i = 0; i < sights.size(); i++) {
            Item item;
            if ((item = (Item) sights.elementAt(i)).imageIndex != 0) {
                g.drawImage(frameImages[item.imageIndex], item.x - cameraX + 88, item.y - cameraY + 85, 20);
            }
        }
        // Drop zones stay drawn until state 44 collects and removes them.
        for (int i = 0; i < dropZones.size(); i++) {
            Item item;
            if ((item = (Item) dropZones.elementAt(i)).imageIndex != 0) {
                g.drawImage(frameImages[item.imageIndex], item.x - cameraX + 88, item.y - cameraY + 85, 20);
            }
        }
    }

    /**
     * Moves the cursor (or the camera at the screen edge) by the pressed keys, and toggles view mode.
     */
    public final void applyKeyMovement() {
        // In states 4, 6, 47 and 48 the cursor moves; in view mode (41) the camera moves
        if (leftPressed) {
            if (state != 4 && state != 6 && state != 47 && state != 48) {
                if (state == 41) {
                    cameraX -= 20;
                }
            } else {
                cursorX -= 7;
                // At the screen margin the cursor stops and the camera scrolls 7 pixels instead;
                // updateTouchPoint clamps the camera later in the tick.
                if (cursorX <= 7) {
                    cursorX = 7;
                    cameraX -= 7;
                }
            }
        }
        if (rightPressed) {
            if (state != 4 && state != 6 && state != 47 && state != 48) {
                if (state == 41) {
                    cameraX += 20;
                }
            } else {
                cursorX += 7;
                if (cursorX >= 169) {
                    cursorX = 169;
                    cameraX += 7;
                }
            }
        }
        if (upPressed) {
            if (state != 4 && state != 6 && state != 47 && state != 48) {
                if (state == 41) {
                    cameraY -= 20;
                }
            } else {
                cursorY -= 7;
                if (cursorY <= 7) {
                    cursorY = 7;
                    cameraY -= 7;
                }
            }
        }
        if (downPressed) {
            if (state != 4 && state != 6 && state != 47 && state != 48) {
                if (state == 41) {
                    cameraY += 20;
                }
            } else {
                cursorY += 7;
                if (cursorY >= 163) {
                    cursorY = 163;
                    cameraY += 7;
                }
            }
        }
        // Switches view mode on or off. The return keeps the second test from switching straight
        // back on the same call.
        if (viewKeyPressed) {
            if (state == 4) {
                state = 41;
                return;
            }
            if (state == 41) {
                state = 4;
            }
        }
    }

    /**
     * Chooses the cursor image for what lies under the cursor and, on fire, gives the player a new target.
     */
    public final void handlePointer() {
        // Each call starts from the empty cursor and label, and later matches below overwrite
        // earlier ones.
        cursorOffset = 5;
        currentLabel = "";
        // cursorWorldY and cursorWorldX are checked as a world y and x. cursorWorldY must fall
        // inside the player's floor band, e.g. between 120 and 240 when rowCount - player.floor is
        // 2. Cursor rows from 170 down are ignored.
        if (cursorY < 170 && cursorWorldY < (rowCount - player.floor) * 120 && cursorWorldY > (rowCount - player.floor - 1) * 120) {
            // player.lane has to index lanes; state 4 skips this method when the lane is 100.
            Lane lane = (Lane) lanes.elementAt(player.lane);
            if (cursorWorldX > lane.left && cursorWorldX < lane.right) {
                // The bottom 50 pixels of the floor band are walkable. Pointing there shows the go
                // cursor, and fire walks the player to the cursor's x, clamped to 35 through 665.
                if (cursorWorldY > (rowCount - player.floor) * 120 - 50) {
                    cursorOffset = 3;
                    if (firePressed) {
                        player.targetX = cursorWorldX;
                        player.riding = false;
                        player.hiding = false;
                        player.inTransit = false;
                        player.pickupPhase = false;
                        player.blockPhase = false;
                        player.switchAction = false;
                        player.doorAction = false;
                        if (player.targetX < 35) {
                            player.targetX = 35;
                        }
                        if (player.targetX > 665) {
                            player.targetX = 665;
                        }
                    }
                }
                // Obstacles on the player's lanes react within 10 pixels of their span: kinds
                // above 0 anywhere in the floor band, other kinds only above the walkable strip.
                for (int i = 0; i < obstacles.size(); i++) {
                    Obstacle obstacle = (Obstacle) obstacles.elementAt(i);
                    if ((player.lane == obstacle.fromLane || player.lane == obstacle.toLane) && obstacle.enabled && cursorWorldX > obstacle.left - 10 && cursorWorldX < obstacle.right + 10 && (obstacle.kind > 0 || cursorWorldY < (rowCount - player.floor) * 120 - 50)) {
                        cursorOffset = 3;
                        if (firePressed) {
                            player.riding = true;
                            player.hiding = false;
                            player.inTransit = false;
                            player.pickupPhase = false;
                            player.blockPhase = false;
                            player.switchAction = false;
                            player.doorAction = false;
                            player.targetX = (obstacle.left + obstacle.right) / 2;
                            player.obstacleIndex = i;
                            player.transitTicks = 0;
                            // Kind above 0 faces the player toward the obstacle's centre. Kind 0
                            // faces right when entered from its fromLane and left otherwise.
                            if (obstacle.kind > 0) {
                                if (player.targetX > player.x) {
                                    player.direction = 1;
                                } else {
                                    player.direction = -1;
                                }
                            } else if (player.lane == obstacle.fromLane) {
                                player.direction = 1;
                            } else {
                                player.direction = -1;
                            }
                        }
                    }
                }
                // Hiding spots react only above the walkable strip. Fire sends the player to the
                // spot's centre with hiding set, and hidePlayer finishes the move.
                for (int i = 0; i < hidingPlaces.size(); i++) {
                    Pickup pickup = (Pickup) hidingPlaces.elementAt(i);
                    if (player.lane == pickup.lane && cursorWorldY < (rowCount - player.floor) * 120 - 50 && cursorWorldX > pickup.left && cursorWorldX < pickup.right) {
                        cursorOffset = 4;
                        if (firePressed) {
                            player.riding = false;
                            player.hiding = true;
                            player.pickupPhase = false;
                            player.blockPhase = false;
                            player.switchAction = false;
                            player.doorAction = false;
                            player.targetX = (pickup.left + pickup.right) / 2;
                        }
                    }
                }
            }
        }
    }
}
