package unnamed;

import Container.GameMIDlet;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main game canvas.
 */
public final class GameCanvas extends Canvas implements Runnable {

    // Reference to parent MIDlet
    private GameMIDlet midlet = null;
    private boolean running = false;

    // Background image drawn under the scene
    public Image backBuffer = Image.createImage(176, 220);

    // Timing state
    public long fadeElapsed = 0;
    public long elapsedTime2 = 0, startTime = 0;

    // Graphics assets
    public Image[] groundImages = new Image[30];   // Map tiles
    public Image[] frameImages = new Image[80];
    /**
     * Frames 19, 33, 43, 46 and 47 are used as sprite strips by the ending and companion drawing.
     */
    public Image[] carImages = new Image[49];

    // Control states
    public boolean upPressed, downPressed, leftPressed, rightPressed, firePressed, viewKeyPressed, isSoundOn, isLevelDone, gameOver, backPressed, isLoaded = false;
    public int state = -1;         // Scene index
    public int levelCount, menuIndex;
    public static String currentLabel;
    public int row, cameraX, cameraY, bonus, lastKey, cursorX, cursorY, cursorOffset = 5, menuIndex2, animFrame2 = 0;

    public Actor player, companion;
    public int animCounter;

    // Level data
    public Vector rowConfigs = new Vector();
    public Vector obstacles = new Vector();
    public Vector pickups = new Vector();
    public Vector boxes2 = new Vector();
    public Vector droppedBoxes = new Vector();

    /**
     * Draws the companion while it uses an obstacle.
     */
    public final void drawPedestrianSides(Graphics g) {
        // companion.obstacleIndex must be a valid index into obstacles. baseY is the top of the
        // companion's floor.
        Obstacle obstacle = (Obstacle) obstacles.elementAt(companion.obstacleIndex);
        int baseY = (row - companion.row - 1) * 120;
        g.setClip(obstacle.left - cameraX + 88 - 20, baseY - cameraY + 85, 70, 120);
        if (obstacle.kind > 0) {
            if (companion.direction > 0) {
                // Each image is shown for two frames: frames 1 and 2 use image 19, 3 and 4 use 20.
                // Frame must be at least 1.
                g.drawImage(carImages[19 + (companion.frame - 1) / 2], obstacle.left - cameraX + 88 - 20, baseY - cameraY + 85, 20);
            } else {
                // Transform 2 mirrors the 70x120 frame horizontally when the companion faces left
                // or has no direction.
                g.drawRegion(carImages[19 + (companion.frame - 1) / 2], 0, 0, 70, 120, 2, obstacle.left - cameraX + 88 - 20, baseY - cameraY + 85, 20);
            }
        } else if (companion.frame <= 4) {
            g.drawImage(carImages[33 + (companion.frame - 1)], obstacle.left - cameraX + 88 + 10 - 20, baseY - cameraY + 85 + 21, 20);
        } else if (companion.direction > 0) {
            // After frame 4 the kind-0 animation is drawn one floor up for a positive direction
            // and one floor down for a negative one.
            g.setClip(obstacle.left - cameraX + 88 + 10 - 20, baseY - 120 - cameraY + 85 + 21, 70, 120);
            g.drawImage(carImages[33 + (companion.frame - 1)], obstacle.left - cameraX + 88 + 10 - 20, baseY - 120 - cameraY + 85 + 21, 20);
        } else if (companion.direction < 0) {
            g.setClip(obstacle.left - cameraX + 88 + 10 - 20, baseY + 120 - cameraY + 85 + 21, 70, 120);
            g.drawImage(carImages[33 + (companion.frame - 1)], obstacle.left - cameraX + 88 + 10 - 20, baseY + 120 - cameraY + 85 + 21, 20);
        }
    }

    /**
     * Draws the scene; once the companion has reached its target, shows ending text 2 over it.
     */
    public final void renderLevelOutcome(Graphics g) {
        g.setClip(0, 0, 176, 220);
        g.drawImage(backBuffer, 0, 0, 0);
        drawHud(g);
        if (companion.x == companion.targetX) {
            // The 50-wide frame is centred midway between companion and player. It is mirrored
            // when the companion is on the player's left.
            g.setClip((companion.x + player.x) / 2 - 25 - cameraX + 88, companion.y - companion.height - cameraY + 85, 50, companion.height);
            if (companion.x < player.x) {
                g.drawImage(carImages[43 + animCounter / 2], (companion.x + player.x) / 2 - 25 - cameraX + 88, companion.y - companion.height - cameraY + 85, 20);
            } else {
                g.drawRegion(carImages[43 + animCounter / 2], 0, 0, 50, companion.height, 2, (companion.x + player.x) / 2 - 25 - cameraX + 88, companion.y - companion.height - cameraY + 85, 20);
            }
            g.setClip(15, 15, 146, 190);
            g.setColor(50, 50, 50);
            // Seven 32-pixel rows cover 224 pixels, enough for the 220-pixel screen. The clip
            // limits them to the 146x190 panel.
            for (int i = 0; i < 7; i++) {
                g.drawImage(frameImages[4], 0, 32 * i, 0);
            }
            // drawRect adds one pixel to the width and height, so 145x189 outlines exactly the
            // 146x190 clip.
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
    public final void renderVictoryScreen(Graphics g) {
        g.setClip(0, 0, 176, 220);
        g.drawImage(backBuffer, 0, 0, 0);
        drawOpponent(g);
        drawHud(g);
        g.setClip(player.x - 17 - cameraX + 88, player.y - 66 - cameraY + 85, 35, 66);
        // Shifting the 35-wide strip left by 35*animCounter shows frame animCounter through the
        // clip window.
        g.drawImage(carImages[47], player.x - 17 - cameraX + 88 - 35 * animCounter, player.y - 66 - cameraY + 85, 20);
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
    public final void drawCrateCollapse(Graphics g) {
        g.setClip(0, 0, 176, 220);
        g.drawImage(backBuffer, 0, 0, 20);
        drawHud(g);
        drawOpponent(g);
        g.setClip(player.x - 20 - cameraX + 88, player.y - 66 - cameraY + 85, 40, 66);
        // The strip advances one 40-wide frame every three animation steps: animStep 6 shows frame
        // 2.
        g.drawImage(carImages[46], player.x - 20 - cameraX + 88 - 40 * (player.animStep / 3), player.y - 66 - cameraY + 85, 20);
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

    public final void drawMenuButton(Graphics g, int y) {
        // The 11x12 button is drawn so that its bottom edge sits at y.
        g.setClip(16, y - 12, 11, 12);
        g.drawImage(frameImages[5], 16, y - 12, 20);
    }

    /**
     * Congratulations screen after all scenarios are completed.
     */
    public final void drawLaunchIntro(Graphics g) {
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
        BitmapFont.setBox(15, 15, 145, 189);
        BitmapFont.drawWrapped("Поздравления.\n\nВы прошли все\nсценарии в борьбе\nпротив соседа.", 44, 20, true);
    }

    /**
     * Level selection screen.
     */
    public final void drawMissionHub(Graphics g) {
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
        // The highlight is one pixel below the selected 15-pixel line spacing.
        g.fillRect(22, 55 + 15 * menuIndex2 + 1, 132, 16);
        // levelCount must not exceed ordinalNames' length or 8. Slots from levelCount up to 8 show
        // "---".
        for (int i = 0; i < levelCount; i++) {
            BitmapFont.drawString(ordinalNames[i], 88, 55 + 15 * i, 17);
        }
        for (int i = levelCount; i < 8; i++) {
            BitmapFont.drawString("---", 88, 55 + 15 * i, 17);
        }
        drawMenuButton(g, 205);
    }

    /**
     * Screen showing the lines of creditLines.
     */
    public final void drawHallMenu(Graphics g) {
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
            BitmapFont.drawString(creditLines[i], 88, 15 + 20 * i + 15, 17);
        }
        drawMenuButton(g, 205);
    }

    /**
     * Paged help text with scroll arrows.
     */
    public final void drawControlHelp(Graphics g) {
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
        BitmapFont.setBox(20, 20, 136, 180);
        // Each page scrolls the text up by 160 pixels: page 2 starts at y 5 - 320.
        BitmapFont.drawWrapped("Игра \"Достать Соседа\" создана по мотивам одноименной компьютерной игры. Вам предстоит вдоволь поиздеваться над вашим соседом, при этом не попадаясь ему на глаза.\nУПРАВЛЕНИЕ:\nвлево/вправо/вверх/вниз - перемещение курсора,\nправый софткей - выход в меню,\nлевый софткей - выбор предметов,\n0 - режим обзора\nПри наведении курсора на предмет, с которым можно взаимодействовать, курсор изменит свое изображение.\nУдачи в нелегком деле пакостника.", 5 - 160 * menuIndex, 17, true);
        // Arrows appear only when there is another page above (menuIndex above 0) or below
        // (menuIndex below 2).
        if (menuIndex != 0) {
            g.setClip(83, 5 - animFrame2 / 2, 10, 10);
            g.drawImage(frameImages[2], 83, 5 - animFrame2 / 2, 20);
        }
        if (menuIndex != 2) {
            g.setClip(83, 204 + animFrame2 / 2, 10, 10);
            // The image is drawn 10 pixels left of the 10-wide clip, so the down arrow shows
            // columns 10 to 19 of the same image whose columns 0 to 9 are the up arrow.
            g.drawImage(frameImages[2], 73, 204 + animFrame2 / 2, 20);
        }
        drawMenuButton(g, 205);
    }

    /**
     * Draws the visible map tiles and the items.
     */
    public final void drawForkliftWorld(Graphics g) {
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < 10; j++) {
                // Column j covers world x from j*70 to (j+1)*70 and is drawn only if it overlaps
                // the 176-pixel view centred on cameraX. Tile i*10+j means ten columns per row, so
                // 30 ground images allow at most 3 rows.
                if ((j + 0) * 70 < cameraX + 88 && (j + 1) * 70 > cameraX - 88 && (i - 1) * 120 < cameraY + 85 && (i + 2) * 120 > cameraY - 85) {
                    // Rows are stored bottom-up, so row i is drawn (row - i - 1) tiles of 120
                    // pixels from the top. Adding 88 and 85 puts cameraX, cameraY at screen point
                    // 88,85.
                    g.drawImage(groundImages[i * 10 + j], j * 70 - cameraX + 88, (row - i - 1) * 120 - cameraY + 85, 20);
                }
            }
        }

        // Items of kind 0 have no image
        for (int i = 0; i < boxes2.size(); i++) {
            Item item;
            if ((item = (Item) boxes2.elementAt(i)).kind != 0) {
                g.drawImage(frameImages[item.kind], item.x - cameraX + 88, item.y - cameraY + 85, 20);
            }
        }
        for (int i = 0; i < droppedBoxes.size(); i++) {
            Item item;
            if ((item = (Item) droppedBoxes.elementAt(i)).kind != 0) {
                g.drawImage(frameImages[item.kind], item.x - cameraX + 88, item.y - cameraY + 85, 20);
            }
        }
    }

    /**
     * Moves the cursor (or the camera at the screen edge) by the pressed keys, and toggles view mode.
     */
    public final void processMovement() {
        // In states 4, 6, 47 and 48 the cursor moves; in view mode (41) the camera moves
        if (leftPressed) {
            if (state != 4 && state != 6 && state != 47 && state != 48) {
                if (state == 41) {
                    cameraX -= 20;
                }
            } else {
                // In cursor states the cursor stays within 7..169 horizontally and 7..163
                // vertically. Pushing past an edge pans the camera by the same 7-pixel step
                // instead.
                cursorX -= 7;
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
        if (viewKeyPressed) {
            if (state == 4) {
                state = 41;
                // Returning here stops the state == 41 check below from switching straight back to
                // 4 in the same call.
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
        // The cursor image and currentLabel are reset on every call, so a frame with no match
        // shows the default image 5.
        cursorOffset = 5;
        currentLabel = "";
        // lastKey and bonus are checked as a world y and x. lastKey must fall inside the player's
        // floor band, e.g. between 120 and 240 when row - player.row is 2. Cursor rows from 170
        // down are ignored.
        if (cursorY < 170 && lastKey < (row - player.row) * 120 && lastKey > (row - player.row - 1) * 120) {
            Curtain curtain = (Curtain) rowConfigs.elementAt(player.lane);
            if (bonus > curtain.left && bonus < curtain.right) {
                // Only the lowest 50 pixels of the floor band count as a walk target.
                if (lastKey > (row - player.row) * 120 - 50) {
                    cursorOffset = 3;
                    // Each fire clears the other action flags, so only one action is pending. The
                    // walk target is clamped to 35..665, half a tile inside the 700-pixel,
                    // ten-tile width.
                    if (firePressed) {
                        player.targetX = bonus;
                        player.curtained = false;
                        player.trimmed = false;
                        player.dropdowned = false;
                        player.carded = false;
                        player.blocked = false;
                        player.boxed = false;
                        player.itemed = false;
                        if (player.targetX < 35) {
                            player.targetX = 35;
                        }
                        if (player.targetX > 665) {
                            player.targetX = 665;
                        }
                    }
                }
                // These loops run after the floor check, so a pickup overrides an obstacle, which
                // overrides a plain walk. When several match, the last one in the list sets the
                // target.
                for (int i = 0; i < obstacles.size(); i++) {
                    Obstacle obstacle = (Obstacle) obstacles.elementAt(i);
                    // Obstacles of kind 0 are accepted only in the lower 50 pixels of the band.
                    // Kind above 0 accepts the whole band, with 10 pixels of slack on each side.
                    if ((player.lane == obstacle.leftLane || player.lane == obstacle.rightLane) && obstacle.movable && bonus > obstacle.left - 10 && bonus < obstacle.right + 10 && (obstacle.kind > 0 || lastKey < (row - player.row) * 120 - 50)) {
                        cursorOffset = 3;
                        if (firePressed) {
                            player.curtained = true;
                            player.trimmed = false;
                            player.dropdowned = false;
                            player.carded = false;
                            player.blocked = false;
                            player.boxed = false;
                            player.itemed = false;
                            player.targetX = (obstacle.left + obstacle.right) / 2;
                            player.obstacleIndex = i;
                            player.frame = 0;
                            // Kind above 0 faces the player toward the obstacle's centre. Kind 0
                            // faces right when entered from its leftLane and left otherwise.
                            if (obstacle.kind > 0) {
                                if (player.targetX > player.x) {
                                    player.direction = 1;
                                } else {
                                    player.direction = -1;
                                }
                            } else if (player.lane == obstacle.leftLane) {
                                player.direction = 1;
                            } else {
                                player.direction = -1;
                            }
                        }
                    }
                }
                for (int i = 0; i < pickups.size(); i++) {
                    Pickup pickup = (Pickup) pickups.elementAt(i);
                    if (player.lane == pickup.lane && lastKey < (row - player.row) * 120 - 50 && bonus > pickup.left && bonus < pickup.right) {
                        cursorOffset = 4;
                        if (firePressed) {
                            player.curtained = false;
                            player.trimmed = true;
                            player.carded = false;
                            player.blocked = false;
                            player.boxed = false;
                            player.itemed = false;
                            player.targetX = (pickup.left + pickup.right) / 2;
                        }
                    }
                }
            }
        }
    }
}
