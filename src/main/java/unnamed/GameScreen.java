package unnamed;

import Container.GameMIDlet;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameScreen extends Canvas implements Runnable {
    private GameMIDlet midlet = null;
    public Thread gameThread = null;
    private boolean running = false;
    public RecordStore recordStore = null;
    /**
     * Seeded with the clock at class load, so each run gives a different sequence. The generator
     * is static and shared by every GameScreen.
     */
    public static Random random = new Random(System.currentTimeMillis());
    public Image image;
    /**
     * Static and final, so the one instance is created when the class loads and is shared by all
     * screens.
     */
    public static final BitmapFont bitmapFont = new BitmapFont();
    public static final ResourceReader resourceReader = new ResourceReader();
    public byte[] data = null;
    // Off-screen buffer the size of the 176x220 screen
    public Image backBuffer = Image.createImage(176, 220);
    /**
     * Graphics for the back buffer, created once when the field is initialised. Anything drawn
     * through it goes into backBuffer, not to the screen.
     */
    public Graphics backGraphics = this.backBuffer.getGraphics();
    public long lastTime = 0L;
    public long lastFrameTime = 0L;
    public long elapsedTime = 0L;
    public long fadeElapsed = 0L;
    public long elapsedTime2 = 0L;
    public long startTime = 0L;
    /**
     * These image tables have fixed sizes of 30, 80 and 49 slots. Each slot is null until an image
     * is stored, and an index past the end throws.
     */
    public Image[] groundImages = new Image[30];
    public Image[] frameImages = new Image[80];
    public Image[] carImages = new Image[49];
    public boolean isDrawing = false;
    public boolean downPressed = false;
    public boolean isSoundOn = false;
    public boolean downPressed2 = false;
    public boolean firePressed = false;
    public boolean firePressed2 = false;
    public boolean isLoaded = false;
    public boolean downPressed3 = false;
    public boolean isLevelDone = false;
    public boolean downTapped = false;
    public boolean backPressed = false;
    public boolean gameOver = false;
    public boolean anyKeyHeld = false;
    /**
     * state and previousState start at different values, so they cannot compare equal before state
     * is first assigned.
     */
    public int state = -1;
    public int previousState = -100;
    public int levelCount;
    public int menuIndex;
    public int cursorX;
    public int actionTimer;
    public int activeSlot;
    public static String currentLabel;
    public int carriedCount;
    public int cursorIndex;
    public int combo;
    public int scrollY;
    public Vector cards = new Vector();
    /**
     * Parallel to ingredientDescriptions: both hold 18 entries, and entry i of one belongs with
     * entry i of the other. Add, remove or reorder entries in both arrays together.
     */
    public static final String[] ingredientNames = new String[]{"Сухой клей.", "Ацетон.", "Нож.", "Суперклей.", "Гвоздь", "Пленка", "Абразив", "Маркер", "Яйцо", "Порох", "Ножницы", "Колбаса", "Пила", "Морковка", "Кнопка", "Пурген", "Банан", "Электропровод"};
    /**
     * The "\n" characters split each description into separate lines of text.
     */
    public static final String[] ingredientDescriptions = new String[]{"Сухой столярный клей\nВот бы его\nподсыпать куда нибудь :]", "Бр-р-р..\nОтвратительный запах\nКстати, ацетон это - яд.", "Можно что-нибудь порезать\n например обшивку\nна кровати.", "Клеит мгновенно\nи на вечно :]", "Ржавый гвоздь.\nМожно поцарапать\n что-нибудь\nметаллическое", "Упаковочный полиэтилен\nЕсть такой\nстаренький\nприкол...", "Абразив.\nПохож на песок.", "Красный :]\nНарисуем что-нибудь\nна зеркале.", "Если яйцо положить\nв мокроволновку,\nто получится\nяичница :]", "Порох.\nЕсли по нему ударить\nон взорвется.", "Очень острые,\nможно порезаться", "Кусок,\nтухлой колбасы.\nОчень противно\nвоняет", "Пилит все.\nСтолы, стулья..", "Неплохо бы ее\nзасунуть в выхлопную\nтрубу машины соседа.", "Ее можно\nподложить на кресло\nи когда сосед\nсядет...", "Не дай вам бог\nвыпить это.", "Шкурка от банана\nна ней можно\nподскользнуться\nи упасть.", "С его помощью\nможно провести\nэлектричество"};
    public int rowCount;
    public int cameraX;
    public int cameraY;
    public int bonus;
    public int lastKey;
    public int attempts;
    public int cursorY;
    public int cursorOffset = 5;
    public int menuIndex2;
    public int level;
    public int angle;
    public static String currentMessage;
    public int animFrame = 0;
    public int timeLimit;
    public int collected;
    public int total;
    public long elapsedMillis;
    public long idleTicks;
    public long lastStamp;
    public long maxTime;
    public long timerStamp;
    public String countLabel;
    public Actor player;
    public Actor companion;
    public boolean entering;
    public int animCounter;
    public int penalty;
    public int hitIndex;
    public int maxStreak;
    public int mistakes;
    public int pendingTotal;
    public int rounds;
    public int frameTick;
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
    public String currentDoorName;
    public static final String[] mainMenuItems = new String[]{"Новая игра", "Об игре", "Об авторах", "Выход"};
    public static final String[] pauseMenuItems = new String[]{"Продолжить", "В меню", "Статусбар", "Обзор", "Уйти"};
    public static final String[] actionItems = new String[]{"Действие", "Использовать", "Смотреть", "Идти", "Спрятаться", ""};
    /**
     * The "\n\n" pairs put a blank line between lines of text.
     */
    public static final String[] endingTexts = new String[]{"Режим обзора", "Попался..", "Иногда кому-то\n\nнеобходимо получить\n\nпо мордасам. :]", "Победа.\n\nДобро всегда\nпобеждает зло. :]", "Время вышло \n\nнадо быть быстрее :]"};
}
