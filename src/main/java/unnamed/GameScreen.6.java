package unnamed;

import Container.GameMIDlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game canvas for a 176×220 screen. Cursor presses, actor movement, the scripted companion, the
 * countdown and the fade screens all work through the public fields below.
 */
public final class GameScreen extends Canvas implements Runnable {

	private GameMIDlet midlet = null;

	public Thread gameThread = null;

	private boolean running = false;

	public Image backBuffer = Image.createImage(176, 220);

	public long lastFrameTime = 0L;

	public long fadeElapsed = 0L;

	public long elapsedTime = 0L;

	public long startTime = 0L;

	public Image[] frameImages = new Image[80];

	public Image[] carImages = new Image[49];

	public boolean firePressed = false;

	public boolean isLoaded = false;

	public boolean downPressed3 = false;

	public boolean isLevelDone = false;

	public boolean downTapped = false;

	public boolean backPressed = false;

	public boolean gameOver = false;

	public int state = -1;

	public int actionTimer;

	public int activeSlot;

	public static String currentLabel;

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

	public int collected;

	public int total;

	public long timeLimit;

	public long elapsedMillis;

	public long idleTicks;

	public long lastStamp;

	public long maxTime;

	public String countLabel;

	public Actor player;

	public Actor companion;

	public int penalty;

	public int hitIndex;

	public int maxStreak;

	public int mistakes;

	public int pendingTotal;

	public int rounds;

	public int animFrame;

	/**
	 * cuttingQueue is indexed by lane number and holds Lane bounds.
	 */
	public Vector cuttingQueue = new Vector<>();

	public Vector obstacles = new Vector<>();

	public Vector cutBoards = new Vector<>();

	public Vector doors2 = new Vector<>();

	public Vector dropZones = new Vector<>();

	public Vector furniture = new Vector<>();

	public Vector blocks = new Vector<>();

	public Vector hitZones = new Vector<>();

	public String currentDoorName;

	public int[] darkenPixels = new int[120 * 54];

	public int darkenAlpha = 255;

	public int[] lightenPixels = new int[112 * 101];

	public int fadeLimit = 255;

	public final void pressDoor() {
		// Floors are counted from the bottom, 120 pixels each, and floorY is the lower edge of the
		// player's floor. For example, rowCount 3 and floor 0 give 360, so the cursor must lie
		// strictly between 240 and 360.
		final int floorY = (this.rowCount - this.player.floor) * 120;
		// Lane 100 marks the player riding an obstacle. It is not an index into cuttingQueue, so
		// nothing can be pressed while riding.
		if (this.lastKey < floorY && this.lastKey > floorY - 120 && this.player.lane != 100) {
			final Lane lane = (Lane)this.cuttingQueue.elementAt(this.player.lane);
			if (this.bonus > lane.left && this.bonus < lane.right) {
				// The cursor must lie strictly inside both the lane and the door, and the first
				// match wins.
				for (int i = 0; i < this.doors2.size(); ++i) {
					final Door door;
					if ((door = (Door)this.doors2.elementAt(i)).lane == this.player.lane) {
						if (this.bonus > door.left && this.bonus < door.right) {
							if (this.lastKey > door.top && this.lastKey < door.bottom) {
								// cursorOffset is set on hover alone, before fire is checked.
								this.cursorOffset = 2;
								if (this.firePressed) {
									// All four action flags are cleared so that only one action is
									// pending at a time.
									this.player.pickupAction = false;
									this.player.blockAction = false;
									this.player.doorAction = false;
									this.player.switchAction = false;
									if (door.raised) {
										this.player.raised = true;
									} else {
										this.player.raised = false;
									}
									this.player.targetX = (door.left + door.right) / 2;
									this.currentDoorName = door.name;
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

	public final void pressBlock() {
		final int floorY = (this.rowCount - this.player.floor) * 120;
		if (this.lastKey < floorY && this.lastKey > floorY - 120 && this.player.lane != 100) {
			final Lane lane = (Lane)this.cuttingQueue.elementAt(this.player.lane);
			if (this.bonus > lane.left && this.bonus < lane.right) {
				for (int i = 0; i < this.blocks.size(); ++i) {
					final Block block;
					// Claimed blocks cannot be pressed.
					if ((block = (Block)this.blocks.elementAt(i)).lane == this.player.lane && !block.claimed) {
						if (this.bonus > block.left && this.bonus < block.right) {
							if (this.lastKey > block.top && this.lastKey < block.bottom) {
								this.cursorOffset = 0;
								if (this.firePressed) {
									this.player.pickupAction = false;
									this.player.blockAction = false;
									this.player.doorAction = false;
									this.player.switchAction = false;
									if (block.raised) {
										this.player.raised = true;
									} else {
										this.player.raised = false;
									}
									this.player.targetX = (block.left + block.right) / 2;
									this.player.blockAction = true;
									this.actionTimer = block.duration;
									this.activeSlot = this.actionTimer;
									// hitIndex is a position in blocks, so it goes stale once
									// removeBlock removes an element before it.
									this.hitIndex = i;
									break;
								}
							}
						}
					}
				}
			}
		}
	}

	public final void pressSwitch() {
		final int floorY = (this.rowCount - this.player.floor) * 120;
		if (this.lastKey < floorY && this.lastKey > floorY - 120 && this.player.lane != 100) {
			final Lane lane = (Lane)this.cuttingQueue.elementAt(this.player.lane);
			if (this.bonus > lane.left && this.bonus < lane.right) {
				for (int i = 0; i < this.dropZones.size(); ++i) {
					final Item item;
					if ((item = (Item)this.dropZones.elementAt(i)).lane == this.player.lane) {
						if (this.bonus > item.left && this.bonus < item.right) {
							if (this.lastKey > item.top && this.lastKey < item.bottom) {
								this.cursorOffset = 0;
								if (this.firePressed) {
									this.player.pickupAction = false;
									this.player.blockAction = false;
									this.player.doorAction = false;
									this.player.switchAction = false;
									if (item.raised) {
										this.player.raised = true;
									} else {
										this.player.raised = false;
									}
									this.player.targetX = (item.left + item.right) / 2;
									this.currentDoorName = item.name;
									this.player.switchAction = true;
									// penalty holds the index of the chosen entry in dropZones.
									this.penalty = i;
									break;
								}
							}
						}
					}
				}
			}
		}
	}

	public final void pressPickup() {
		// This is set before any test, so it changes even when nothing is hovered.
		this.cursorOffset = 1;
		final int floorY = (this.rowCount - this.player.floor) * 120;
		if (this.lastKey < floorY && this.lastKey > floorY - 120 && this.player.lane != 100) {
			final Lane lane = (Lane)this.cuttingQueue.elementAt(this.player.lane);
			if (this.bonus > lane.left && this.bonus < lane.right) {
				for (int i = 0; i < this.furniture.size(); ++i) {
					final Pickup3 pickup3;
					if ((pickup3 = (Pickup3)this.furniture.elementAt(i)).lane == this.player.lane) {
						if (this.bonus > pickup3.left && this.bonus < pickup3.right) {
							if (this.lastKey > pickup3.top && this.lastKey < pickup3.bottom) {
								GameScreen.currentLabel = pickup3.label;
								if (this.firePressed) {
									this.player.pickupAction = false;
									this.player.blockAction = false;
									this.player.doorAction = false;
									this.player.switchAction = false;
									if (pickup3.raised) {
										this.player.raised = true;
									} else {
										this.player.raised = false;
									}
									this.player.targetX = (pickup3.left + pickup3.right) / 2;
									this.state = 4;
									this.player.pickupAction = true;
									this.actionTimer = pickup3.duration;
									this.activeSlot = this.actionTimer;
									this.hitIndex = i;
									// Of the press methods, only this one consumes the fire press.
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

	public final void updateRider(final Actor actor) {
		final Obstacle obstacle;
		// An obstacle with kind above zero is a horizontal crossing, entered within 20 pixels of
		// either end. Any other kind is climbed vertically.
		if ((obstacle = (Obstacle)this.obstacles.elementAt(actor.obstacleIndex)).kind > 0) {
			if (actor.x > obstacle.left - 20 && actor.x < obstacle.right + 20) {
				// While riding, the lane is 100 for the player and 101 for the companion
				if (actor == this.player) {
					actor.lane = 100;
				} else {
					actor.lane = 101;
				}
				actor.inTransit = true;
				++actor.transitTicks;
				// The crossing takes 13 ticks. The actor is then set down 20 pixels past the far
				// end, on toLane when moving right and on fromLane when moving left.
				if (actor.transitTicks > 12) {
					actor.onObstacle = false;
					actor.inTransit = false;
					actor.frame = 0;
					if (actor.direction > 0) {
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
			// Climbing first rises 2 pixels a tick to 25 above the floor line, then waits 9 ticks
			// before the lane changes.
			if (actor.y > (this.rowCount - actor.floor) * 120 - 25) {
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
					actor.onObstacle = false;
					actor.inTransit = false;
					if (actor.direction > 0) {
						actor.lane = obstacle.toLane;
					} else {
						actor.lane = obstacle.fromLane;
					}
					actor.frame = 0;
					// There are three lanes per floor, so lane 7 is on floor 2.
					actor.floor = actor.lane / 3;
					actor.y = (this.rowCount - actor.floor) * 120 - 25;
				}
			}
		}
	}

	public final void dropPlayer() {
		if (this.player.x == this.player.targetX) {
			if (this.player.y > (this.rowCount - this.player.floor) * 120 - 25) {
				this.player.y -= 2;
				this.player.pose = -2;
			} else {
				this.player.inTransit = true;
			}
		}
	}

	public final void moveActor(final Actor actor) {
		actor.pose = 0;
		// Above its standing line, 15 pixels over the floor edge, the actor falls 1 pixel a tick
		// and does not walk.
		if (actor.y < (this.rowCount - actor.floor) * 120 - 15) {
			++actor.y;
			actor.pose = 2;
			if (++actor.frame >= 12) actor.frame = 0;
		} else {
			actor.y = (this.rowCount - actor.floor) * 120 - 15;
			// x steps by speed, and other steps wait for x to equal targetX exactly, so targetX
			// must lie a multiple of speed away.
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

	public final void runScript() {
		this.companion.switchAction = false;
		// cutBoards must not be empty. mistakes indexes the current step.
		final ScriptStep scriptStep = (ScriptStep)this.cutBoards.elementAt(this.mistakes);
		this.animFrame = scriptStep.frame;
		// pendingTotal counts the ticks spent at the step's targetX. The step ends on the call
		// after it reaches ticks.
		if (this.pendingTotal == scriptStep.ticks) {
			++this.mistakes;
			this.pendingTotal = 0;
		} else {
			this.companion.targetX = scriptStep.targetX;
			if (this.companion.x == this.companion.targetX) {
				++this.pendingTotal;
				int obstacleIndex;
				if (scriptStep.action == 1) {
					for (obstacleIndex = 0; obstacleIndex < this.obstacles.size(); ++obstacleIndex) {
						final Obstacle obstacle2 = (Obstacle)this.obstacles.elementAt(obstacleIndex);
						// Both comparisons are evaluated, which behaves like || here.
						if (this.companion.lane == obstacle2.fromLane | this.companion.lane == obstacle2.toLane) {
							// A board with kind below zero is taken only strictly within 2 pixels
							// of its centre, heading toward the other lane.
							if (obstacle2.enabled && obstacle2.kind < 0 && this.companion.x < (obstacle2.left + obstacle2.right) / 2 + 2) {
								if (this.companion.x > (obstacle2.left + obstacle2.right) / 2 - 2) {
									this.companion.onObstacle = true;
									this.companion.obstacleIndex = obstacleIndex;
									this.companion.transitTicks = 0;
									if (this.companion.lane == obstacle2.fromLane) {
										this.companion.direction = 1;
									} else {
										this.companion.direction = -1;
									}
								}
							}
						}
					}
				}

				if (scriptStep.action == 2) {
					for (obstacleIndex = 0; obstacleIndex < this.hitZones.size(); ++obstacleIndex) {
						final Item pickup2;
						if (this.companion.lane == (pickup2 = (Pickup2)this.hitZones.elementAt(obstacleIndex)).lane) {
							if (this.companion.x <= pickup2.right && this.companion.x >= pickup2.left) {
								this.companion.switchAction = true;
								if (pickup2.raised) {
									if (this.companion.y > (this.rowCount - this.companion.floor) * 120 - 25) {
										this.companion.y--;
										this.companion.pose = -2;
										if (++this.companion.frame >= 12) this.companion.frame = 0;
									} else {
										this.companion.pose = 4;
										if (++this.companion.frame >= 8) this.companion.frame = 0;
									}
								} else {
									this.companion.pose = 4;
									if (++this.companion.frame >= 8) this.companion.frame = 0;
								}
							}
							if (this.pendingTotal == 24) {
								for (int furnitureIndex = 0; furnitureIndex < this.furniture.size(); ++furnitureIndex) {
									final Pickup3 pickup3;
									if ((pickup3 = (Pickup3)this.furniture.elementAt(furnitureIndex)).claimable) {
										if (this.companion.x < pickup3.right) {
											if (this.companion.x > pickup3.left) {
												// At tick 24, a claimable piece under the companion
												// is claimed and the step is cut short, ending two
												// calls later.
												this.pendingTotal = scriptStep.ticks - 1;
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
					if (++this.companion.frame >= 6) this.companion.frame = 0;
				}
			}

			for (int obstacleIndex = 0; obstacleIndex < this.obstacles.size(); ++obstacleIndex) {
				final Obstacle obstacle2 = (Obstacle)this.obstacles.elementAt(obstacleIndex);
				if (this.companion.lane == obstacle2.fromLane | this.companion.lane == obstacle2.toLane) {
					// Horizontal crossings are boarded within 20 pixels of either end, in the
					// direction of targetX.
					if (obstacle2.enabled && obstacle2.kind > 0 && this.companion.x > obstacle2.left - 20 && this.companion.x < obstacle2.right + 20) {
						this.companion.onObstacle = true;
						this.companion.obstacleIndex = obstacleIndex;
						this.companion.transitTicks = 0;
						if (this.companion.targetX > this.companion.x) {
							this.companion.direction = 1;
						} else {
							this.companion.direction = -1;
						}
					}
				}
			}

			for (int obstacleIndex = 0; obstacleIndex < this.furniture.size(); ++obstacleIndex) {
				final Pickup3 item;
				if ((item = (Pickup3)this.furniture.elementAt(obstacleIndex)).claimed) {
					if (this.companion.lane == item.lane) {
						// The companion must be inside the middle half of a claimed piece, a
						// quarter of its width in from each side.
						if (this.companion.x < item.right - (item.right - item.left) / 4) {
							if (this.companion.x > item.left + (item.right - item.left) / 4) {
								this.companion.pickupAction = true;
								this.rounds = 0;
								this.maxStreak = obstacleIndex;
								this.animFrame = 61;
							}
						}
					}
				}
			}

			// Both this loop and the furniture loop write maxStreak and rounds, so the last match
			// wins.
			for (int obstacleIndex = 0; obstacleIndex < this.blocks.size(); ++obstacleIndex) {
				final Block item;
				if ((item = (Block)this.blocks.elementAt(obstacleIndex)).claimed) {
					if (this.companion.lane == item.lane) {
						if (this.companion.x < item.right - (item.right - item.left) / 4) {
							if (this.companion.x > item.left + (item.right - item.left) / 4) {
								this.companion.blockAction = true;
								this.animFrame = 61;
								this.rounds = 0;
								this.maxStreak = obstacleIndex;
							}
						}
					}
				}
			}
		}

		// After the last step the script starts again from step 0.
		if (this.mistakes == this.cutBoards.size()) {
			this.mistakes = 0;
		}
	}

	public final void holdPickup() {
		this.companion.pose = 3;
		++this.companion.frame;
		// One cycle is 15 frames, and four cycles (60 ticks) end the hold.
		if (this.companion.frame == 15) {
			this.companion.frame = 0;
			++this.rounds;
		}

		if (this.rounds == 4) {
			this.companion.pickupAction = false;
			final Pickup3 pickup3 = (Pickup3)this.furniture.elementAt(this.maxStreak);
			this.companion.raised = pickup3.raised;
			this.rounds = 0;
			this.state = 47;
		}
	}

	public final void removePickup() {
		this.companion.pose = 4;
		++this.companion.frame;
		++this.rounds;
		if (this.companion.frame >= 8) {
			this.companion.frame = 0;
		}

		// After 48 ticks the piece is unclaimed and removed. Removal shifts later indices in
		// furniture down by one.
		if (this.rounds == 48) {
			final Pickup3 pickup3;
			(pickup3 = (Pickup3)this.furniture.elementAt(this.maxStreak)).claimed = false;
			this.furniture.removeElement(pickup3);
			this.state = 4;
			++this.collected;
		}
	}

	public final void holdBlock() {
		this.companion.pose = 3;
		++this.companion.frame;
		if (this.companion.frame == 15) {
			this.companion.frame = 0;
			++this.rounds;
		}

		if (this.rounds == 4) {
			this.companion.blockAction = false;
			final Block block = (Block)this.blocks.elementAt(this.maxStreak);
			this.companion.raised = block.raised;
			this.state = 48;
		}
	}

	public final void removeBlock() {
		this.companion.pose = 4;
		++this.companion.frame;
		++this.rounds;
		if (this.companion.frame >= 8) {
			this.companion.frame = 0;
		}

		// After 48 ticks the block is unclaimed and removed. Removal shifts later indices in
		// blocks down by one.
		if (this.rounds == 48) {
			final Block block;
			(block = (Block)this.blocks.elementAt(this.maxStreak)).claimed = false;
			this.blocks.removeElement(block);
			this.state = 4;
			++this.collected;
		}
	}

	public final void updateTimer() {
		// Both stamps are seeded together on the first call, so the first interval added is about
		// zero.
		if (this.idleTicks == 0L && this.lastStamp == 0L) {
			this.idleTicks = System.currentTimeMillis();
			this.lastStamp = System.currentTimeMillis();
		}
		if (this.idleTicks > this.lastStamp) {
			this.lastStamp = System.currentTimeMillis();
		} else {
			this.idleTicks = System.currentTimeMillis();
		}
		// The two stamps are refreshed in turn, so their difference is the time between this call
		// and the one before. Math.abs is needed because either stamp may be the newer one.
		this.elapsedMillis += Math.abs(this.lastStamp - this.idleTicks);
		this.maxTime = this.timeLimit - this.elapsedMillis / 1000L;
		// Builds an m:ss label from the remaining seconds. For example, maxTime 75 gives "1:15",
		// and 65 gives "1:" with "05" added below.
		this.countLabel = new StringBuffer().append("").append(this.maxTime / 60L).append(":").toString();
		if (this.maxTime % 60L < 10L) {
			this.countLabel = new StringBuffer().append(this.countLabel).append("0").append(this.maxTime % 60L).toString();
		} else {
			this.countLabel = new StringBuffer().append(this.countLabel).append(this.maxTime % 60L).toString();
		}
	}

	public final void updateTouchPoint() {
		// The camera centre stays at least 88 from either side of the 700-wide world, and at least
		// 85 from the top and bottom of the rowCount*120 tall world.
		if (this.cameraX + 88 > 700) {
			this.cameraX = 612;
		}

		if (this.cameraX - 88 < 0) {
			this.cameraX = 88;
		}

		if (this.cameraY + 85 > this.rowCount * 120) {
			this.cameraY = this.rowCount * 120 - 85;
		}

		if (this.cameraY - 85 < 0) {
			this.cameraY = 85;
		}

		// The camera must be clamped before this point, because bonus and lastKey are the cursor's
		// world coordinates taken from the clamped camera less its half view of 88 by 85. For
		// example, cameraX 650 is clamped to 612, so screen x 10 maps to world x 534.
		this.bonus = this.attempts + this.cameraX - 88;
		this.lastKey = this.cursorY + this.cameraY - 85;
	}

	public final boolean alignWithRival() {
		// This applies only when both actors share a lane and the player is not riding. The player
		// stops, the companion heads to half a player width on its own side, and the player turns
		// to face it.
		if (this.player.lane == this.companion.lane && !this.player.inTransit) {
			this.player.targetX = this.player.x;
			if (this.companion.x < this.player.x) {
				this.companion.targetX = this.player.x - this.player.width / 2;
				this.player.facingRight = false;
			} else {
				this.companion.targetX = this.player.x + this.player.width / 2;
				this.player.facingRight = true;
			}

			return true;
		} else {
			return false;
		}
	}

	public final boolean isTimeUp() {
		// The player is stopped where it stands once time runs out.
		if (this.maxTime <= 0L) {
			this.player.targetX = this.player.x;
			return true;
		} else {
			return false;
		}
	}

	public final boolean isGoalReached() {
		// This is an exact equality, and collected grows by one per removed piece.
		return this.collected == this.total;
	}

	public final void waitForStop() {
		if (this.player.x == this.player.targetX) {
			// Once the player arrives, a raised target needs a climb of 2 pixels a tick to 25
			// above the floor line before the state changes.
			if (this.player.y > (this.rowCount - this.player.floor) * 120 - 25 && this.player.raised) {
				this.player.y -= 2;
				this.player.pose = -2;
			} else {
				this.state = 43;
			}

		}
	}

	public final void waitForLanding() {
		if (this.player.x == this.player.targetX) {
			if (this.player.y > (this.rowCount - this.player.floor) * 120 - 25 && this.player.raised) {
				this.player.y -= 2;
				this.player.pose = -2;
			} else {
				this.state = 44;
			}

		}
	}

	public final void waitForJumpEnd() {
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

	public final void waitForFallEnd() {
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

	public final void drawTitleFade(final Graphics graphics) {
		graphics.setClip(0, 0, 176, 220);
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, 176, 220);
		graphics.drawImage(this.frameImages[6], 88, 110, 3);
		// 6480 is 120 × 54 black pixels at one alpha, drawn centred over the image.
		for (int i = 0; i < 6480; ++i) {
			this.darkenPixels[i] = this.darkenAlpha << 24 | 0;
		}

		graphics.drawRGB(this.darkenPixels, 0, 0, (176 - this.frameImages[6].getWidth()) / 2, (220 - this.frameImages[6].getHeight()) / 2, 120, 54, true);
		// The alpha set here shows on the next frame. For fadeElapsed 0 to 15 it falls from 255 to
		// 15, it is 0 from 16 to 64, and then it rises again, so 72 gives 127.
		if (this.fadeElapsed < 16L) {
			this.darkenAlpha = 255 * (16 - (int) this.fadeElapsed) / 16;
		} else if (this.fadeElapsed > 64L) {
			this.darkenAlpha = 255 * ((int) this.fadeElapsed - 64) / 16;
		} else {
			this.darkenAlpha = 0;
		}
	}

	public final void drawSubtitleFade(final Graphics graphics) {
		graphics.setClip(0, 0, 176, 220);
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, 176, 220);
		graphics.drawImage(this.frameImages[7], 88, 110, 3);
		// 11312 is 112 × 101 pixels. This overlay sits one pixel below centre.
		for (int i = 0; i < 11312; ++i) {
			this.lightenPixels[i] = this.fadeLimit << 24 | 0;
		}

		graphics.drawRGB(this.lightenPixels, 0, 0, (176 - this.frameImages[7].getWidth()) / 2, (220 - this.frameImages[7].getHeight()) / 2 + 1, 112, 101, true);
		if (this.fadeElapsed < 16L) {
			this.fadeLimit = 255 * (16 - (int) this.fadeElapsed) / 16;
		} else if (this.fadeElapsed > 64L) {
			this.fadeLimit = 255 * ((int) this.fadeElapsed - 64) / 16;
		} else {
			this.fadeLimit = 0;
		}
	}

	/**
	 * The result is four big-endian bytes, so 258 gives {0, 0, 1, 2}. It is null if the stream
	 * throws.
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
	 * This reads the first four bytes big-endian. Fewer than four end in an exception and a result
	 * of 0, the same as a stored 0.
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

}
