/* Stand-in for the RuneLite client: the example that does the client's part for the plugin. */
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import app.homes.assignment.HomeLocation;
import app.homes.assignment.HomeVarbit;
import gg.normetro.mahoghomes.SquireHomesPlugin;

import java.util.List;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.VarbitChanged;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.client.Static;

/**
 * Creates the plugin the way the client does, starts it, posts its events and ticks it over a small scene.
 */
@Getter
public class ExampleClient {
    // The client and its scene
    private final Client client = new Client();
    // The event bus
    private final EventBus eventBus = new EventBus();
    // The overlay manager
    private final OverlayManager overlayManager = new OverlayManager();
    // The settings
    private final ConfigManager configManager = new ConfigManager();
    // The plugin
    private final SquireHomesPlugin plugin = new SquireHomesPlugin();
    // The plugin's own injector
    private final Injector injector;

    /**
     * Creates the plugin: an injector for the client's parts, a child injector for the plugin's own.
     */
    public ExampleClient() {
        Static.setClient(client);
        Injector parent = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
            binder.bind(ConfigManager.class).toInstance(configManager);
        });
        injector = parent.createChildInjector(binder -> {
            binder.bind(SquireHomesPlugin.class).toInstance(plugin);
            binder.install(plugin);
        });
        injector.injectMembers(plugin);
    }

    /**
     * Sets one of the plugin's settings.
     */
    public void setConfig(String key, Object value) {
        configManager.setConfiguration("squirehomes", key, value);
    }

    public void start() throws Exception {
        ((Plugin) plugin).startUp();
        eventBus.register(plugin);
    }

    public void stop() throws Exception {
        eventBus.unregister(plugin);
        ((Plugin) plugin).shutDown();
    }

    /**
     * Posts a game tick.
     */
    public void tick() {
        client.setTickCount(client.getTickCount() + 1);
        eventBus.post(new GameTick());
    }

    private void tickAndPrint(String change) {
        List<String> actions = client.getActions();
        int done = actions.size();
        tick();
        System.out.printf("tick %d%s: task %s, did %s%n", client.getTickCount(), change,
                plugin.getManager().getCurrentTask(), actions.subList(done, actions.size()));
    }

    public static void main(String[] args) throws Exception {
        ExampleClient example = new ExampleClient();
        Client client = example.getClient();
        example.setConfig("contract", "EXPERT");
        example.setConfig("bankMethod", "FALADOR");
        client.getLocalPlayer().setWorldLocation(new WorldPoint(3013, 3355, 0));
        client.setBankOpen(true);
        client.getInventory().add(new Item(ItemID.STEEL_BAR, "Steel bar", 1));
        client.getInventory().add(new Item(ItemID.STEEL_BAR, "Steel bar", 1));
        client.getBank().add(new Item(ItemID.HAMMER, "Hammer", 1));
        client.getBank().add(new Item(ItemID.SAW, "Saw", 1));
        client.getBank().add(new Item(8782, "Mahogany plank", 100));
        client.getNpcs().add(new NPC(HomeLocation.NORMAN.getNpcId(), "Norman", new WorldPoint(3039, 3346, 0), "Talk-to"));
        client.getTileObjects().add(new TileObject(HomeVarbit.HOTSPOT_1.getItems().get(0), "Table space",
                new WorldPoint(3036, 3346, 0), "Examine"));

        example.start();
        // The WidgetLoaded posted here carries no group id, unlike RuneLite's event, which names
        // the widget group that loaded, so a subscriber can't tell which interface opened.
        example.getEventBus().post(new WidgetLoaded());
        System.out.println("bank open: the plugin counts " + example.getPlugin().getBankCount() + " planks in the bank");
        for (int i = 0; i < 5; i++) {
            example.tickAndPrint("");
        }
        client.setDialogText("Which contract would you like?");
        client.getDialogOptions().addAll(List.of(DialogOption.CHAT_OPTION_ONE, DialogOption.CHAT_OPTION_TWO,
                DialogOption.CHAT_OPTION_THREE, DialogOption.CHAT_OPTION_FOUR));
        example.tickAndPrint(" (contract dialog)");
        // The home is named in a message whose text is hidden in this source: the example names it instead.
        example.getPlugin().setCurrentHome(HomeLocation.NORMAN);
        client.getVarbits().put(HomeVarbit.HOTSPOT_1.getVarbitId(), 1);
        // This VarbitChanged carries no varbit id or value, unlike RuneLite's event, so a
        // subscriber has to read the new value back through the client's getVarbitValue.
        example.getEventBus().post(new VarbitChanged());
        example.tickAndPrint(" (home Norman, hotspot 1 to build)");
        example.tickAndPrint("");
        client.getVisibleWidgets().add(458 << 16 | 1);
        example.tickAndPrint(" (build menu open)");
        client.getVisibleWidgets().clear();
        client.getVarbits().put(HomeVarbit.HOTSPOT_1.getVarbitId(), 2);
        example.getEventBus().post(new VarbitChanged());
        example.tickAndPrint(" (furniture built)");
        client.setDialogText("Thanks!");
        client.getDialogOptions().add(DialogOption.PLAYER_CONTINUE);
        example.tickAndPrint(" (Norman's dialog)");

        System.out.println("overlay:");
        for (Overlay overlay : example.getOverlayManager().getOverlays()) {
            overlay.render(null);
            for (LayoutableRenderableEntity child : ((OverlayPanel) overlay).getDrawn()) {
                System.out.println(child instanceof LineComponent ? "  " + ((LineComponent) child).getLeft() + ": "
                        + ((LineComponent) child).getRight() : "  title " + ((TitleComponent) child).getText());
            }
        }
        example.stop();
    }
}
