package unnamed;

import Container.GameMIDlet;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameScreen
extends Canvas
implements Runnable {
	private GameMIDlet midlet = null;
	public Thread gameThread = null;
	private boolean running = false;
	public RecordStore recordStore = null;
	public static Random random;
	public Image image;
	public static final ResourceReader loader;
	public byte[] pakData = null;
	/**
	 * The back buffer is fixed at 176x220 whatever the actual screen size.
	 */
	public Image backBuffer = Image.createImage(176, 220);
	public long elapsedTime2 = 0L;
	/**
	 * There are 80 frame slots, and only slot 0 is filled here from pak entry 8.
	 */
	public Image[] frameImages = new Image[80];
	public int state = -1;
	public int levelCount;
	public static final String[] neighborMessages;
	public static final String[] ordinalNames;
	public static final String[] creditLines;
	public int[] darkenPixels = new int[6480];
	public int darkenAlpha = 255;
	public int[] lightenPixels = new int[11312];
	public int fadeLimit = 255;

	static {
		random = new Random(System.currentTimeMillis());
		loader = new ResourceReader();
		neighborMessages = new String[]{"\u041d\u0443 \u0432\u043e\u0442, \u0432\u0441\u043f\u043e\u0440\u043e\u043b\u0438 \u0434\u0438\u0432\u0430\u043d.\n\u041e\u0447\u0435\u043d\u044c \u0432\u0435\u0441\u0435\u043b\u043e.", "\u0411\u0435\u0434\u043d\u044b\u0435 \u0440\u044b\u0431\u043a\u0438.\n\u0421\u043e\u0441\u0435\u0434 \u0438\u0445 \u043b\u044e\u0431\u0438\u043b.", "\u0422\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440 \u0432\u044b\u0440\u0443\u0431\u043b\u0435\u043d.\n\u0421\u043e\u0441\u0435\u0434 \u0447\u043c\u043e :]", "\u0426\u0432\u0435\u0442\u043e\u043a \u043f\u043e\u0433\u0438\u0431\n\u0441\u043c\u0435\u0440\u0442\u044c\u044e \u0445\u0440\u0430\u0431\u0440\u044b\u0445", "\u041a\u0440\u0430\u043d\u0438\u043a \u043e\u0442\u043a\u0440\u044b\u0442\n\u0412\u043e\u0434\u0430 \u043f\u043e\u043b\u0438\u043b\u0430\u0441\u044c", "\u041f\u043e\u0446\u0430\u0440\u0430\u043f\u0430\u043b\u0438 \u043c\u0430\u0448\u0438\u043d\u0443.\n\u041e\u0447\u0435\u043d\u044c \u0441\u043c\u0435\u0448\u043d\u043e.", "\u0413\u0430\u0437\u0435\u0442\u0430 \u043f\u0440\u0438\u043a\u043b\u0435\u0435\u043d\u0430.\n\u041c\u0438\u0441\u0441\u0438\u044f \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0430.", "\u041f\u0440\u0438\u043a\u043e\u043b \u0441 \u0443\u043d\u0438\u0442\u0430\u0437\u043e\u043c.\n\u0421\u0434\u0435\u043b\u0430\u043d\u043e.", "\u0410 \u0432 \u0447\u0430\u0441\u0430\u0445\n\u0436\u0438\u043b\u0430 \u043a\u0443\u043a\u0443\u0448\u043a\u0430.", "\u0421\u043f\u0430\u0441\u0430\u0439\u0442\u0435\u0441\u044c, \u043d\u0430 \n\u0437\u0435\u0440\u043a\u0430\u043b\u0435 \u0441\u0442\u0440\u0430\u0448\u043d\u0430\u044f \n\u0440\u043e\u0436\u0430 :]", "\u041c\u0438\u043a\u0440\u043e\u0432\u043e\u043b\u043d\u043e\u0432\u043a\u0443\n\u0442\u0430\u043a \u043f\u0440\u043e\u0441\u0442\u043e\n\u043d\u0435 \u043e\u0447\u0438\u0441\u0442\u0438\u0442\u044c.", "\u0423-\u0443-\u0443-\u0443-\u043f-\u0441", "\u0417\u0430\u043c\u0435\u0447\u0430\u0442\u0435\u043b\u044c\u043d\u043e\n\u0432\u043e\u043d\u044f\u0435\u0442.", "\u0425\u0430\u043d\u0430 \u043c\u0430\u0448\u0438\u043d\u043a\u0435", "\u0415\u0441\u043b\u0438 \u0441\u043e\u0441\u0435\u0434 \u0441\u044f\u0434\u0435\u0442\n\u0435\u043c\u0443 \u0431\u0443\u0434\u0435\u0442 \u0431\u043e\u043b\u044c\u043d\u043e.", "\u0421\u043b\u0430\u0431\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0435 \u0432 \u043f\u0438\u0432\u043e.\n\u041e\u0440\u0438\u0433\u0438\u043d\u0430\u043b\u044c\u043d\u043e.", "\u041c\u0434\u0430.\n\u041d\u0443 \u0438 \u0447\u0442\u043e\n\u0432\u044b \u043d\u0430\u0442\u0432\u043e\u0440\u0438\u043b\u0438?", "\u0421\u0442\u043e\u0438\u0442 \u0441\u043e\u0441\u0435\u0434\u0443\n\u0442\u043e\u043b\u044c\u043a\u043e \u043b\u0435\u0447\u044c..", "\u0418\u0441\u0441\u043a\u0443\u0441\u0442\u0432\u043e ]]]", "\u0421\u043e\u0441\u0435\u0434 \u0449\u044f\u0441\n\u043a\u0430-\u0430-\u0430\u043a \u043f\u043e\u0434\u0441\u043a\u043e\u043b\u044c\u0437\u043d\u0435\u0442\u0441\u044f.", "\u0422\u0430\u043a \u0435\u043c\u0443 \u0438 \u043d\u0430\u0434\u043e."};
		ordinalNames = new String[]{"\u043f\u0435\u0440\u0432\u044b\u0439", "\u0432\u0442\u043e\u0440\u043e\u0439", "\u0442\u0440\u0435\u0442\u0438\u0439", "\u0447\u0435\u0442\u0432\u0435\u0440\u0442\u044b\u0439", "\u043f\u044f\u0442\u044b\u0439", "\u0448\u0435\u0441\u0442\u043e\u0439", "\u0441\u0435\u0434\u044c\u043c\u043e\u0439", "\u0432\u043e\u0441\u044c\u043c\u043e\u0439"};
		creditLines = new String[]{"[\u0441] 2005 ExampleGames", "", "\u041f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u0430:", "\u041f\u0435\u0442\u0440\u043e\u0432 \u0410\u043d\u0442\u043e\u043d", "", "\u0413\u0440\u0430\u0444\u0438\u043a\u0430", "\u0421\u0438\u0434\u043e\u0440\u043e\u0432 \u041e\u043b\u0435\u0433"};
	}

	public GameScreen(GameMIDlet midlet) {
		this.setFullScreenMode(true);
		this.midlet = midlet;
		// The static generator is shared, so every new screen reseeds it from the clock.
		random.setSeed(System.currentTimeMillis());
		try {
			// three font sets, each an atlas image followed by its glyph data
			this.pakData = loader.readEntryAt(0, "/res/images/res.pak", (byte)124, this.getClass());
			this.image = Image.createImage(this.pakData, 0, this.pakData.length);
			BitmapFont.loadSet(loader.readEntryAt(1, "/res/images/res.pak", (byte)124, this.getClass()), this.image, 0, this.getClass());
			this.pakData = loader.readEntryAt(2, "/res/images/res.pak", (byte)124, this.getClass());
			this.image = Image.createImage(this.pakData, 0, this.pakData.length);
			BitmapFont.loadSet(loader.readEntryAt(3, "/res/images/res.pak", (byte)124, this.getClass()), this.image, 1, this.getClass());
			this.pakData = loader.readEntryAt(4, "/res/images/res.pak", (byte)124, this.getClass());
			this.image = Image.createImage(this.pakData, 0, this.pakData.length);
			BitmapFont.loadSet(loader.readEntryAt(5, "/res/images/res.pak", (byte)124, this.getClass()), this.image, 2, this.getClass());
			// Spacing is set once, before any set is selected. The box is then applied to each set
			// in turn. Selecting set 0 last leaves it as the active font after construction.
			BitmapFont.setSpacing(-1);
			BitmapFont.selectSet(2);
			BitmapFont.setBox(13, 13, 142, 186);
			BitmapFont.selectSet(1);
			BitmapFont.setBox(13, 13, 142, 186);
			BitmapFont.selectSet(0);
			BitmapFont.setBox(13, 13, 142, 186);
			this.pakData = loader.readEntryAt(8, "/res/images/res.pak", (byte)124, this.getClass());
			this.frameImages[0] = Image.createImage(this.pakData, 0, this.pakData.length);
			// This drops only this object's references to the atlas and the raw bytes before
			// asking for a collection.
			this.image = null;
			this.pakData = null;
			System.gc();
		}
		catch (Exception e) {
			System.out.println(new StringBuffer().append("Game : ").append(e).toString());
		}
		try {
			this.recordStore = RecordStore.openRecordStore("vendetta", true);
			// On the first launch the store is seeded with a single record holding 1, so reading
			// record 1 below always finds data. RMS record IDs start at 1.
			if (this.recordStore.getNumRecords() == 0) {
				byte[] data = this.intToBytes(1);
				this.recordStore.addRecord(data, 0, data.length);
			}
			// If opening or reading the store throws, levelCount keeps its default of 0, not 1.
			this.levelCount = this.bytesToInt(this.recordStore.getRecord(1));
			return;
		}
		catch (Exception e) {
			System.out.println(new StringBuffer().append("Game_Records: ").append(e).toString());
			return;
		}
	}

	public final void start() {
		this.gameThread = new Thread(this);
		this.running = false;
		this.gameThread.start();
	}

	/**
	 * stop clears the thread reference and sets state to -100. It does not join or interrupt the
	 * thread.
	 */
	public final void stop() {
		this.running = true;
		this.gameThread = null;
		this.state = -100;
	}

}
