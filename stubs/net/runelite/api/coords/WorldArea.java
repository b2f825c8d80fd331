/* Stand-in for the RuneLite client API: a plain replacement so the plugin can run outside the client. */
package net.runelite.api.coords;

import lombok.Value;

import net.runelite.api.Locatable;

/**
 * A rectangle of tiles on one plane.
 */
@Value
public class WorldArea {
    // The south-west x
    int x;
    // The south-west y
    int y;
    // The width
    int width;
    // The height
    int height;
    // The plane
    int plane;

    public boolean contains(Locatable locatable) {
        WorldPoint point = locatable.getWorldLocation();
        return point.getPlane() == plane && contains2D(point);
    }

    public boolean contains2D(WorldPoint point) {
        return point.getX() >= x && point.getX() < x + width && point.getY() >= y && point.getY() < y + height;
    }

    public WorldPoint getCenter() {
        return new WorldPoint(x + width / 2, y + height / 2, plane);
    }
}
