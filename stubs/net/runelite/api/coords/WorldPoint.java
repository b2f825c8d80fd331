/* Stand-in for the RuneLite client API: a plain replacement so the plugin can run outside the client. */
package net.runelite.api.coords;

import lombok.Value;

import net.runelite.api.Locatable;

/**
 * A tile of the world: x, y and plane.
 */
@Value
public class WorldPoint implements Locatable {
    // The x coordinate
    int x;
    // The y coordinate
    int y;
    // The plane
    int plane;

    @Override
    public WorldPoint getWorldLocation() {
        return this;
    }

    /**
     * The tile distance to another point, or Integer.MAX_VALUE on another plane.
     */
    public int distanceTo(WorldPoint other) {
        return plane == other.plane ? distanceTo2D(other) : Integer.MAX_VALUE;
    }

    /**
     * The tile distance to another point, whatever its plane.
     */
    public int distanceTo2D(WorldPoint other) {
        return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
    }
}
