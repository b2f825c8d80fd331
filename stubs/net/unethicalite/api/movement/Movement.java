/* Stand-in for the Unethicalite API: a plain replacement so the plugin can run outside the client. */
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * Walking: the player is put at the destination at once.
 */
public final class Movement {
    private Movement() {
    }

    public static void walkTo(Locatable destination) {
        WorldPoint point = destination.getWorldLocation();
        Static.getClient().getLocalPlayer().setWorldLocation(point);
        Static.getClient().record("walk " + point.getX() + " " + point.getY() + " " + point.getPlane());
    }

    /**
     * Returns true when the player may be given another step: it isn't walking.
     */
    public static boolean shouldWalk() {
        return !Static.getClient().getLocalPlayer().isMoving();
    }
}
