/* Stand-in for the RuneLite client API: a plain replacement so the plugin can run outside the client. */
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

/**
 * The local player of the scene.
 */
@Getter
@Setter
public class Player implements Locatable {
    // Where the player stands
    private WorldPoint worldLocation;
    // Whether the player is walking
    private boolean moving;
    // The animation played, or -1
    private int animation = -1;

    public Player(WorldPoint worldLocation) {
        this.worldLocation = worldLocation;
    }

    public boolean isAnimating() {
        return animation != -1;
    }
}
