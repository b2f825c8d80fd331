/* Stand-in for the RuneLite client API: a plain replacement so the plugin can run outside the client. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/**
 * Something that stands at a point of the world.
 */
public interface Locatable {
    WorldPoint getWorldLocation();

    default int getPlane() {
        return getWorldLocation().getPlane();
    }

    default int distanceTo(Locatable other) {
        return getWorldLocation().distanceTo(other.getWorldLocation());
    }
}
