/* Stand-in for the Unethicalite API: a plain replacement so the plugin can run outside the client. */
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class Reachable {
    private Reachable() {
    }

    /**
     * Returns true if the player can reach the target: it is on the player's plane and not on a blocked tile.
     */
    public static boolean isInteractable(Locatable target) {
        Client client = Static.getClient();
        WorldPoint point = target.getWorldLocation();
        return point.getPlane() == client.getPlane() && !client.getBlocked().contains(point);
    }
}
