package app.homes.assignment;

import net.runelite.api.coords.WorldArea;

public interface AreaTask
{
    /**
     * Performs one step of work within the given area and reports a boolean outcome.
     */
    boolean actInArea(final WorldArea area);
}
