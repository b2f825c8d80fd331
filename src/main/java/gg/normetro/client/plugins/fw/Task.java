package gg.normetro.client.plugins.fw;

/**
 * A unit of the plugin's behaviour, run by the {@link TaskManager} on each game tick.
 */
public abstract class Task {

    // The number of ticks the manager is asked to skip
    private int sleepTicks;

    /**
     * Runs the task once.
     *
     * @return true if the task acted
     */
    public abstract boolean run();

    /**
     * Asks the manager to skip the next ticks.
     *
     * @param ticks the number of ticks to skip
     */
    protected void sleep(int ticks) {
        // A second call in the same run replaces the first rather than adding to it.
        sleepTicks = ticks;
    }

    /**
     * Returns the ticks asked for by sleep and clears the request.
     *
     * @return the number of ticks to skip
     */
    int takeSleepTicks() {
        int ticks = sleepTicks;
        // Cleared, so one request is honoured only once.
        sleepTicks = 0;
        return ticks;
    }
}
