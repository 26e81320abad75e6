package unnamed;

import Container.GameMIDlet;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that paints every game screen at a fixed 176x220 size. The key handlers only set flags;
 * they draw nothing and change no other state.
 */
public final class GameScreen extends Canvas
    implements Runnable
{
    private GameMIDlet midlet = null;
    private boolean running = false;
    /**
     * Off-screen image the same size as the screen. drawScene copies it first, so everything else
     * drawn in a scene lands on top of it.
     */
    public Image backBufferImage = Image.createImage(176, 220);
    public long frameDelay = 0L;
    public long frameTimer = 0L;
    public long frameTick = 0L;
    public long frameStart = 0L;
    public Image frameImages[] = new Image[80];
    /**
     * Holds 49 entries because the highest strip index drawn from it is 48.
     */
    public Image carImages[] = new Image[49];
    public boolean leftKey = false;
    public boolean leftPressed = false;
    public boolean soundToggle = false;
    public boolean rightPressed = false;
    public boolean okKey = false;
    public boolean cancelPressed = false;
    public boolean leftHeld = false;
    public boolean leftHeldOrCancel = false;
    public boolean hasMainMenu = false;
    public boolean rightHeldOrOk = false;
    public boolean cancelKey = false;
    public boolean okPressed = false;
    public boolean anyKeyPressed = false;
    /**
     * No case in paint matches -1, so nothing is drawn until a real state is assigned.
     */
    public int state = -1;
    public int cursorX;
    public int critSlot2;
    public int critSlot;
    public static String currentLabel;
    public int cursorIndex;
    public int cardOffset;
    public Vector cards = new Vector();
    public int rowCount;
    public int cameraX;
    public int cameraY;
    public int cursorState;
    public int attempts;
    public int cursorY;
    /**
     * Starting frame of the 12-pixel cursor strip. With 5, the strip is shifted left by 60 pixels.
     */
    public int cursorOffset = 5;
    public int menuIndex2;
    public int level;
    public int angle;
    public static String currentMessage;
    public int animFrame2 = 0;
    public int collected;
    public int total;
    public String countLabel;
    public Actor player;
    public Actor companion;
    public int animFrame;
    public Vector obstacles = new Vector();
    public Vector furniture = new Vector();
    public Vector blocks = new Vector();
    public Vector hitZones = new Vector();
    public String currentDoorName;
    public static final String mainMenuItems[] = {
        "\u041D\u043E\u0432\u0430\u044F \u0438\u0433\u0440\u0430", "\u041E\u0431 \u0438\u0433\u0440\u0435", "\u041E\u0431 \u0430\u0432\u0442\u043E\u0440\u0430\u0445", "\u0412\u044B\u0445\u043E\u0434"
    };

    /**
     * Several states share one painter. Any state not listed, including the initial -1, paints
     * nothing.
     */
    public final void paint(Graphics g)
    {
        switch(state)
        {
        default:
            break;

        case 9: // '\t'
            drawIntroScreen(g);
            break;

        case -11: 
            drawTitleFade(g);
            break;

        case -12: 
            drawSubtitleFade(g);
            break;

        case 2: // '\002'
            drawMenu(g);
            break;

        case 1: // '\001'
        case 3: // '\003'
        case 110: // 'n'
            // Only the first step paints the full background. Later steps repaint just the bar
            // region over what is already there.
            if(level == 0)
                drawProgressBar(g);
            g.setColor(117, 76, 35);
            g.fillRect(7, 176, 161, 39);
            g.setColor(140, 98, 56);
            g.fillRect(10, 179, 155, 33);
            g.setColor(198, 156, 109);
            // The fill is proportional to level/angle over 155 pixels, so angle must not be zero.
            // For example, level 3 of angle 6 fills 77 pixels.
            g.fillRect(10, 179, (155 * level) / angle, 33);
            BitmapFont.setGraphics(g);
            BitmapFont.selectSet(0);
            BitmapFont.drawString(currentMessage, 88, 187, 3);
            // On the last step, the background and an empty bar frame are painted over the
            // finished bar and the message.
            if(level == angle)
                drawProgressBar(g);
            break;

        case 8: // '\b'
            drawStageFailed(g);
            break;

        case 10: // '\n'
            drawMainMenu(g);
            break;

        case 11: // '\013'
            drawHelpScreen(g);
            break;

        case 4: // '\004'
        case 5: // '\005'
        case 6: // '\006'
        case 7: // '\007'
        case 41: // ')'
        case 43: // '+'
        case 44: // ','
        case 45: // '-'
        case 46: // '.'
        case 47: // '/'
        case 48: // '0'
        case 49: // '1'
            drawScene(g);
            break;

        case 421: 
            drawLevelScene(g);
            break;

        case 422: 
            drawStageClear(g);
            break;

        case 21: // '\025'
            drawLevelSelect(g);
            break;
        }
    }

    public final void keyPressed(int keyCode)
    {
        // Game actions: 1 is UP, 6 DOWN, 2 LEFT, 5 RIGHT, 8 FIRE. Each direction sets two flags.
        // The first follows the key and is cleared on release. The second stays latched until
        // resetKeys.
        if(getGameAction(keyCode) == 1)
        {
            leftKey = true;
            leftHeld = true;
            anyKeyPressed = true;
        }
        if(getGameAction(keyCode) == 6)
        {
            leftPressed = true;
            leftHeldOrCancel = true;
            anyKeyPressed = true;
        }
        if(getGameAction(keyCode) == 2)
        {
            soundToggle = true;
            hasMainMenu = true;
            anyKeyPressed = true;
        }
        if(getGameAction(keyCode) == 5)
        {
            rightPressed = true;
            rightHeldOrOk = true;
            anyKeyPressed = true;
        }
        if(getGameAction(keyCode) == 8)
        {
            okKey = true;
            anyKeyPressed = true;
        }
        // Key code 48 is the '0' digit key. It and the two negative codes are matched on the raw
        // code, not the game action, and have no release handling.
        if(keyCode == 48)
        {
            cancelPressed = true;
            anyKeyPressed = true;
        }
        if(keyCode == -6)
            cancelKey = true;
        if(keyCode == -7)
            okPressed = true;
    }

    public final void keyReleased(int keyCode)
    {
        if(getGameAction(keyCode) == 1)
        {
            leftKey = false;
            anyKeyPressed = false;
        }
        if(getGameAction(keyCode) == 6)
        {
            leftPressed = false;
            anyKeyPressed = false;
        }
        if(getGameAction(keyCode) == 2)
        {
            soundToggle = false;
            anyKeyPressed = false;
        }
        if(getGameAction(keyCode) == 5)
        {
            rightPressed = false;
            anyKeyPressed = false;
        }
        // Releasing FIRE leaves anyKeyPressed as it is, unlike the four directions.
        if(getGameAction(keyCode) == 8)
            okKey = false;
    }

    /**
     * Clears only the latched flags. The flags that follow held keys are left for keyReleased.
     */
    public final void resetKeys()
    {
        leftHeld = false;
        leftHeldOrCancel = false;
        hasMainMenu = false;
        rightHeldOrOk = false;
        okKey = false;
        cancelKey = false;
        cancelPressed = false;
        okPressed = false;
        anyKeyPressed = false;
    }

    public final void drawMenu(Graphics g)
    {
        g.setClip(0, 0, 176, 220);
        g.drawImage(frameImages[1], 0, 0, 0);
        // The three nested rectangles give this 88x26 box a 3-pixel border.
        g.setClip(83, 187, 88, 26);
        g.drawImage(frameImages[3], 0, 188, 0);
        g.setColor(50, 50, 50);
        g.drawRect(83, 187, 87, 25);
        g.drawRect(84, 188, 85, 23);
        g.drawRect(85, 189, 83, 21);
        // The two arrows move apart as animFrame2 grows, by half its value each way.
        g.setClip(124, 184 - animFrame2 / 2, 10, 10);
        g.drawImage(frameImages[2], 124, 184 - animFrame2 / 2, 20);
        g.setClip(124, 206 + animFrame2 / 2, 10, 10);
        // The clip stays at x 124 while the image starts at 114, so the lower arrow shows the
        // second 10-pixel frame of the same strip.
        g.drawImage(frameImages[2], 114, 206 + animFrame2 / 2, 20);
        BitmapFont.selectSet(1);
        BitmapFont.setGraphics(g);
        // menuIndex2 must stay within the four main menu entries.
        BitmapFont.drawString(mainMenuItems[menuIndex2], 127, 191, 33);
    }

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
     * Draw order is the stacking order: back buffer, furniture, blocks, hit zones, opponent,
     * player, HUD, then any overlay panel. World positions map to the screen with the camera at x
     * 88, y 85.
     */
    public final void drawScene(Graphics g)
    {
        Pickup3 temp_c3 = null;
        Block temp_c = null;
        Item temp_m = null;
        g.setClip(0, 0, 176, 220);
        g.drawImage(backBufferImage, 0, 0, 20);
        for(int i = 0; i < furniture.size(); i++)
        {
            temp_c3 = (Pickup3)furniture.elementAt(i);
            // Image index 0 means "no image" and is skipped. Each sprite is clipped to its own
            // width and height.
            if(temp_c3.imageIndex == 0 || !temp_c3.visible)
                continue;
            g.setClip(temp_c3.x - cameraX + 88, temp_c3.y - cameraY + 85, temp_c3.width, temp_c3.height);
            g.drawImage(frameImages[temp_c3.imageIndex], temp_c3.x - cameraX + 88, temp_c3.y - cameraY + 85, 20);
        }

        for(int i = 0; i < blocks.size(); i++)
        {
            temp_c = (Block)blocks.elementAt(i);
            if(temp_c.imageIndex == 0 || !temp_c.visible)
                continue;
            g.setClip(temp_c.x - cameraX + 88, temp_c.y - cameraY + 85, temp_c.width, temp_c.height);
            g.drawImage(frameImages[temp_c.imageIndex], temp_c.x - cameraX + 88, temp_c.y - cameraY + 85, 20);
        }

        for(int i = 0; i < hitZones.size(); i++)
        {
            temp_m = (Item)hitZones.elementAt(i);
            // Hit zones have no visible flag to check; only the image index hides them.
            if(temp_m.imageIndex == 0)
                continue;
            g.setClip(temp_m.x - cameraX + 88, temp_m.y - cameraY + 85, temp_m.width, temp_m.height);
            g.drawImage(frameImages[temp_m.imageIndex], temp_m.x - cameraX + 88, temp_m.y - cameraY + 85, 20);
        }

        drawOpponent(g);
        drawPlayer(g);
        drawHud(g);
        if(state == 4 || state == 6 || state == 47 || state == 48)
            drawCursor(g);
        switch(state)
        {
        case 7: // '\007'
            g.setClip(15, 15, 146, 190);
            g.setColor(50, 50, 50);
            // Seven 32-pixel rows (224 pixels) cover the full screen height. The clip limits the
            // tiling to the panel.
            for(int i = 0; i < 7; i++)
                g.drawImage(frameImages[4], 0, 32 * i, 0);

            g.drawRect(15, 15, 145, 189);
            g.setColor(150, 200, 155);
            // The highlight sits one pixel below row menuIndex2, with rows 20 pixels apart
            // starting at y 55.
            g.fillRect(22, 55 + 20 * menuIndex2 + 1, 132, 16);
            BitmapFont.selectSet(1);
            BitmapFont.setGraphics(g);
            for(int i = 0; i < pauseMenuItems.length; i++)
                BitmapFont.drawString(pauseMenuItems[i], 88, 55 + 20 * i, 17);

            drawMenuButton(g, 205);
            break;

        case 43: // '+'
            g.setClip(15, 15, 146, 140);
            g.setColor(50, 50, 50);
            for(int i = 0; i < 7; i++)
                g.drawImage(frameImages[4], 0, 32 * i, 0);

            g.drawRect(15, 15, 145, 139);
            BitmapFont.selectSet(1);
            BitmapFont.setGraphics(g);
            BitmapFont.drawWrapped(currentDoorName, 20, 17, true);
            drawMenuButton(g, 155);
            break;

        case 44: // ','
            g.setClip(15, 15, 146, 190);
            g.setColor(50, 50, 50);
            for(int i = 0; i < 7; i++)
                g.drawImage(frameImages[4], 0, 32 * i, 0);

            g.drawRect(15, 15, 145, 189);
            BitmapFont.selectSet(1);
            BitmapFont.setGraphics(g);
            BitmapFont.drawWrapped(currentDoorName, 20, 17, true);
            drawMenuButton(g, 205);
            break;
        }
    }

    public final void drawCursor(Graphics g)
    {
        // The x position comes from attempts. Clipping a 12x12 window and shifting the strip left
        // by 12 per frame shows frame cursorOffset alone.
        g.setClip(attempts, cursorY, 12, 12);
        g.drawImage(frameImages[6], attempts - 12 * cursorOffset, cursorY, 20);
    }

    public final void drawHud(Graphics g)
    {
        g.setClip(0, 170, 176, 50);
        g.setColor(0, 0, 0);
        g.fillRect(0, 170, 177, 50);
        if(state == 45 || state == 46)
        {
            // Width is the share left of critSlot over 77 pixels, so critSlot must not be zero.
            // For example, critSlot 10 and critSlot2 4 give 46 pixels.
            g.setClip(43, 175, (77 * (critSlot - critSlot2)) / critSlot, 14);
            g.drawImage(frameImages[9], 43, 175, 20);
        }
        g.setClip(0, 170, 176, 50);
        g.drawImage(frameImages[7], 0, 170, 0);
        if(state != 5 || state != 421)
        {
            BitmapFont.selectSet(0);
            BitmapFont.setGraphics(g);
            BitmapFont.drawString(countLabel, 149, 175, 17);
        }
        BitmapFont.selectSet(0);
        BitmapFont.setGraphics(g);
        BitmapFont.drawString((new StringBuffer()).append("").append(collected).append("/").append(total).toString(), 149, 197, 17);
        for(int i = 0; i < cards.size(); i++)
        {
            Card temp_card_cont = (Card)cards.elementAt(i);
            // At most four cards show, 19 pixels apart, starting at cardOffset. An unowned card
            // still holds its slot and leaves a gap.
            if(temp_card_cont.owned && i - cardOffset >= 0 && i - cardOffset < 4)
                g.drawImage(frameImages[temp_card_cont.imageIndex], 43 + (i - cardOffset) * 19, 195, 20);
        }

        g.setClip(0, 170, 176, 50);
        if(state == 5)
            g.drawImage(frameImages[8], 43 + cursorIndex * 19, 195, 20);
        // The portrait frame is clipped to the left 100 pixels of the HUD.
        g.setClip(0, 170, 100, 50);
        g.drawImage(frameImages[animFrame], 0, 170, 20);
        BitmapFont.setGraphics(g);
        BitmapFont.selectSet(0);
        if(state == 5)
        {
            // cursorIndex + cardOffset must index an existing card. Painting also records that
            // card's image index in cursorX.
            Card temp_card_cont2 = (Card)cards.elementAt(cursorIndex + cardOffset);
            BitmapFont.drawString(temp_card_cont2.name, 80, 175, 17);
            cursorX = temp_card_cont2.imageIndex;
            g.setClip(15, 15, 146, 140);
            g.setColor(50, 50, 50);
            for(int i = 0; i < 7; i++)
                g.drawImage(frameImages[4], 0, 32 * i, 0);

            g.drawRect(15, 15, 145, 139);
            BitmapFont.selectSet(1);
            BitmapFont.drawWrapped(temp_card_cont2.description, 20, 17, true);
            drawMenuButton(g, 155);
        } else
        {
            BitmapFont.drawString(currentLabel, 80, 175, 17);
        }
    }

    public final void drawPlayer(Graphics g)
    {
        // x is the sprite's horizontal centre and y its bottom edge. A sprite entirely past either
        // screen edge gets no normal frame; if it is also not passing, nothing is drawn.
        if(player.passing || player.x - (player.width / 2) - cameraX + 88 >= 176 || player.x + (player.width / 2) - cameraX + 88 <= 0)
        {
            if(player.visible && player.passing)
                drawPlayerFrame(g);
        } else
        {
            g.setClip(player.x - (player.width / 2) - cameraX + 88, player.y - player.height - cameraY + 85, player.width, player.height);
            // Each action draws from its own horizontal strip. The frame is animTick divided by 6,
            // 3 or 4, so it advances every few ticks. For example, animTick 13 at /6 shows frame
            // 2, drawn 2 widths to the left.
            switch(player.action)
            {
            case -2:
                g.drawImage(carImages[3], (player.x - (player.width / 2) - cameraX + 88) - player.width * (player.animTick / 6), player.y - player.height - cameraY + 85, 20);
                break;

            case 0: // '\0'
                if(player.carrying)
                    g.drawImage(carImages[5], player.x - (player.width / 2) - cameraX + 88, player.y - player.height - cameraY + 85, 20);
                else
                    g.drawImage(carImages[4], player.x - (player.width / 2) - cameraX + 88, player.y - player.height - cameraY + 85, 20);
                break;

            case 1: // '\001'
                if(player.carrying)
                    g.drawImage(carImages[1], (player.x - (player.width / 2) - cameraX + 88) - player.width * (player.animTick / 3), player.y - player.height - cameraY + 85, 20);
                else
                    g.drawImage(carImages[0], (player.x - (player.width / 2) - cameraX + 88) - player.width * (player.animTick / 3), player.y - player.height - cameraY + 85, 20);
                break;

            case 2: // '\002'
                g.drawImage(carImages[2], (player.x - (player.width / 2) - cameraX + 88) - player.width * (player.animTick / 6), player.y - player.height - cameraY + 85, 20);
                break;

            case 3: // '\003'
                g.drawImage(carImages[6], (player.x - (player.width / 2) - cameraX + 88) - player.width * (player.animTick / 6), player.y - player.height - cameraY + 85, 20);
                break;

            case 4: // '\004'
                g.drawImage(carImages[48], (player.x - (player.width / 2) - cameraX + 88) - player.width * (player.animTick / 4), player.y - player.height - cameraY + 85, 20);
                break;
            }
        }
    }

    public final void drawOpponent(Graphics g)
    {
        // Unlike the player, the opponent's alternate frame is drawn whenever it is visible,
        // whether passing or only off screen.
        if(companion.passing || companion.x - (companion.width / 2) - cameraX + 88 >= 176 || companion.x + (companion.width / 2) - cameraX + 88 <= 0)
        {
            if(companion.visible)
                drawOpponentFrame(g);
        } else
        {
            g.setClip(companion.x - (companion.width / 2) - cameraX + 88, companion.y - companion.height - cameraY + 85, companion.width, companion.height);
            switch(companion.action)
            {
            case -2:
                g.drawImage(carImages[10], (companion.x - (companion.width / 2) - cameraX + 88) - companion.width * (companion.animTick / 6), companion.y - companion.height - cameraY + 85, 20);
                break;

            case 0: // '\0'
                if(companion.carrying)
                    g.drawImage(carImages[12], (companion.x - (companion.width / 2) - cameraX + 88) - (companion.animTick / 3) * companion.width, companion.y - companion.height - cameraY + 85, 20);
                else
                    g.drawImage(carImages[11], (companion.x - (companion.width / 2) - cameraX + 88) - (companion.animTick / 3) * companion.width, companion.y - companion.height - cameraY + 85, 20);
                break;

            case 1: // '\001'
                if(companion.carrying)
                    g.drawImage(carImages[8], (companion.x - (companion.width / 2) - cameraX + 88) - companion.width * (companion.animTick / 3), companion.y - companion.height - cameraY + 85, 20);
                else
                    g.drawImage(carImages[7], (companion.x - (companion.width / 2) - cameraX + 88) - companion.width * (companion.animTick / 3), companion.y - companion.height - cameraY + 85, 20);
                break;

            case 2: // '\002'
                g.drawImage(carImages[9], (companion.x - (companion.width / 2) - cameraX + 88) - companion.width * (companion.animTick / 6), companion.y - companion.height - cameraY + 85, 20);
                break;

            case 3: // '\003'
                // This animation uses fixed 50 pixel wide frames
                g.setClip(companion.x - 25 - cameraX + 88, companion.y - companion.height - cameraY + 85, 50, companion.height);
                g.drawImage(carImages[41], (companion.x - 25 - cameraX + 88) - 50 * (companion.animTick / 3), companion.y - companion.height - cameraY + 85, 20);
                break;

            case 4: // '\004'
                g.drawImage(carImages[42], (companion.x - (companion.width / 2) - cameraX + 88) - companion.width * (companion.animTick / 4), companion.y - companion.height - cameraY + 85, 20);
                break;
            }
        }
    }

    public final void drawPlayerFrame(Graphics g)
    {
        // player.obstacleIndex must be a valid index into obstacles.
        Obstacle obstacle = (Obstacle)obstacles.elementAt(player.obstacleIndex);
        // Rows are 120 pixels tall, counted from the bottom
        int rowY = (rowCount - player.floor - 1) * 120;
        g.setClip(obstacle.x - cameraX + 88 - 20, rowY - cameraY + 85, 70, 120);
        // For positive kinds, each strip image covers two passFrame steps: frames 1 and 2 use
        // image 13, frames 3 and 4 use image 14.
        if(obstacle.kind > 0)
        {
            if(player.passDirection > 0)
            {
                g.drawImage(carImages[13 + (player.passFrame - 1) / 2], obstacle.x - cameraX + 88 - 20, rowY - cameraY + 85, 20);
                return;
            }
            // transform 2 is a horizontal mirror
            g.drawRegion(carImages[13 + (player.passFrame - 1) / 2], 0, 0, 70, 120, 2, obstacle.x - cameraX + 88 - 20, rowY - cameraY + 85, 20);
            return;
        }
        // The first four frames stay in the player's own row. Later frames are drawn 120 pixels up
        // for a positive direction and down for a negative one, which is the next or previous row.
        // A direction of 0 past frame 4 draws nothing.
        if(player.passFrame <= 4)
        {
            g.drawImage(carImages[25 + (player.passFrame - 1)], obstacle.x - cameraX + 88 + 19 - 20, rowY - cameraY + 85 + 21, 20);
            return;
        }
        if(player.passDirection > 0)
        {
            g.setClip(obstacle.x - cameraX + 88 + 19 - 20, rowY - 120 - cameraY + 85 + 21, 70, 120);
            g.drawImage(carImages[25 + (player.passFrame - 1)], obstacle.x - cameraX + 88 + 19 - 20, rowY - 120 - cameraY + 85 + 21, 20);
            return;
        }
        if(player.passDirection < 0)
        {
            g.setClip(obstacle.x - cameraX + 88 + 19 - 20, rowY + 120 - cameraY + 85 + 21, 70, 120);
            g.drawImage(carImages[25 + (player.passFrame - 1)], obstacle.x - cameraX + 88 + 19 - 20, rowY + 120 - cameraY + 85 + 21, 20);
        }
    }
}
