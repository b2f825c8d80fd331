package gg.normetro.mahoghomes;

import app.homes.assignment.HomeLocation;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.ExampleClient;

import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the plugin as the example does, over an empty scene.
 */
abstract class PluginTestBase {

    // The host that created and started the plugin
    ExampleClient host;
    // The stand-in client and its scene
    Client client;
    // The plugin
    SquireHomesPlugin plugin;

    @BeforeEach
    void startPlugin() throws Exception {
        // A new host per test, so no state carries over.
        host = new ExampleClient();
        client = host.getClient();
        plugin = host.getPlugin();
        // Started as the client starts a plugin, so each test sees the tasks registered.
        host.start();
    }

    /**
     * Puts the player at a point.
     */
    void at(int x, int y, int plane) {
        client.getLocalPlayer().setWorldLocation(new WorldPoint(x, y, plane));
    }

    /**
     * Puts the player inside the home, which becomes the current home.
     */
    void inHome(HomeLocation home) {
        plugin.setCurrentHome(home);
        // The home is set first, then the player stands on its point.
        client.getLocalPlayer().setWorldLocation(home.getLocation());
    }

    TileObject object(int id, String name, int x, int y, int plane, String... actions) {
        TileObject object = new TileObject(id, name, new WorldPoint(x, y, plane), actions);
        client.getTileObjects().add(object);
        return object;
    }

    NPC npc(int id, String name, int x, int y, String... actions) {
        NPC npc = new NPC(id, name, new WorldPoint(x, y, 0), actions);
        client.getNpcs().add(npc);
        return npc;
    }

    void give(int id, String name, int count) {
        for (int i = 0; i < count; i++) {
            // One item per slot, so the count is also the number of slots used.
            client.getInventory().add(new Item(id, name, 1));
        }
    }

    /**
     * Fills the inventory with steel bars and mahogany planks, enough for any contract.
     */
    void stocked() {
        give(2353, "Steel bar", 2);
        // 2 bars and 26 planks fill all 28 slots.
        give(8782, "Mahogany plank", 26);
    }

    /**
     * Opens a dialog that offers the given options.
     */
    void dialog(DialogOption... options) {
        // Options are appended, so a second call adds to those already open.
        client.setDialogText("");
        client.getDialogOptions().addAll(List.of(options));
    }

    /**
     * Runs one tick and returns what the plugin did in it.
     */
    List<String> tick() {
        // Actions pile up over the test. The list returned is a view of this tick's part, and
        // should be read before the next tick adds to the list.
        int done = client.getActions().size();
        host.tick();
        return client.getActions().subList(done, client.getActions().size());
    }

    String walk(WorldPoint point) {
        return "walk " + point.getX() + " " + point.getY() + " " + point.getPlane();
    }
}
