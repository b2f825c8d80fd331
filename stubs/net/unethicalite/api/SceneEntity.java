/* Stand-in for the Unethicalite API: a plain replacement so the plugin can run outside the client. */
package net.unethicalite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;

/**
 * An NPC or object of the scene: an id, a name, a location and actions.
 */
@Getter
@Setter
public abstract class SceneEntity implements Locatable, Interactable {
    // The id
    private final int id;
    // The name
    private final String name;
    // Where it stands
    private WorldPoint worldLocation;
    // Its actions
    private final String[] actions;

    protected SceneEntity(int id, String name, WorldPoint worldLocation, String... actions) {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
        this.actions = actions;
    }
}
