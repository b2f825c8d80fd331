/* Stand-in for the RuneLite client API: a plain replacement so the plugin can run outside the client. */
package net.runelite.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

/**
 * The client holds a small scene that a test or the example sets, answers the API's queries from it and records
 * what the plugin does through it, in order.
 */
@Getter
@Setter
public class Client {
    // The game state
    private GameState gameState = GameState.LOGGED_IN;
    // The game tick count
    private int tickCount;
    // The local player
    private Player localPlayer = new Player(new WorldPoint(3200, 3200, 0));
    // The objects of the scene
    private final List<TileObject> tileObjects = new ArrayList<>();
    // The NPCs of the scene
    private final List<NPC> npcs = new ArrayList<>();
    // Tiles that can't be reached from where the player stands
    private final Set<WorldPoint> blocked = new HashSet<>();
    // The inventory, one item a slot
    private final List<Item> inventory = new ArrayList<>();
    // The worn items
    private final List<Item> equipment = new ArrayList<>();
    // The bank's items
    private final List<Item> bank = new ArrayList<>();
    // Whether the bank is open
    private boolean bankOpen;
    // The open dialog's text, or null when no dialog is open
    private String dialogText;
    // What the open dialog offers
    private final List<DialogOption> dialogOptions = new ArrayList<>();
    // Whether the enter-amount input is open
    private boolean enterInputOpen;
    // The packed ids (group << 16 | child) of the visible widgets
    private final Set<Integer> visibleWidgets = new HashSet<>();
    // The varbit values
    private final Map<Integer, Integer> varbits = new HashMap<>();
    // What the plugin did, in order
    private final List<String> actions = new ArrayList<>();

    public int getVarbitValue(int varbitId) {
        return varbits.getOrDefault(varbitId, 0);
    }

    public int getPlane() {
        return localPlayer.getPlane();
    }

    /**
     * Records something the plugin did.
     *
     * @param action what was done
     */
    public void record(String action) {
        actions.add(action);
    }

    /**
     * Closes the dialog and the enter-amount input.
     */
    public void closeDialog() {
        dialogText = null;
        dialogOptions.clear();
        enterInputOpen = false;
    }
}
