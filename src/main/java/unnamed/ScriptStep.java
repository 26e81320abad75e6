package unnamed;

/**
 * One step of the neighbour's script: walk to targetX and stay there for ticks. action 1 takes
 * stairs or a door, 2 uses the hit zone there, 0 only waits. frame is the HUD portrait.
 */
public final class ScriptStep {

    public int targetX;
    /**
     * Counted once he stands at targetX: with 160 he waits that long before the next step.
     */
    public int ticks;
    public int action;
    /**
     * A frameImages slot, so it must be loaded for every step in the script.
     */
    public int frame;

    public ScriptStep(GameScreen screen, int targetX, int ticks, int action, int frame) {
        this.targetX = targetX;
        this.ticks = ticks;
        this.action = action;
        this.frame = frame;
    }
}
