/*
 * Pins down the rules the jobs depend on: sack count limits, the bonus and the work values read
 * from hotspot varbits, requirements per tier, office choice, blocking and sleeping tasks, the
 * route chosen for each home, furniture choice and the bank's withdrawal order. The helpers make
 * the sack known by setting all four counts, and they write hotspot varbits in enum order before
 * posting a VarbitChanged so the plugin reads them again.
 */
package gg.normetro.mahoghomes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.homes.assignment.ContractLocation;
import app.homes.assignment.ContractTier;
import app.homes.assignment.FixedObjectStrategy;
import app.homes.assignment.HomeLocation;
import app.homes.assignment.HomeNavigator;
import app.homes.assignment.HomeVarbit;
import app.homes.assignment.IntQuad;
import app.homes.assignment.InteractNearestTask;
import app.homes.assignment.NamedObjectTask;
import app.homes.assignment.NearbyObjectStrategy;
import app.homes.assignment.PlankSack;
import app.homes.assignment.ThrottledObjectTask;
import app.homes.assignment.WalkAreaStrategy;

import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.DialogOption;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.VarbitChanged;

import org.junit.jupiter.api.Test;

/**
 * The rules the plugin's jobs rest on.
 */
class RulesTest extends PluginTestBase {

    private PlankSack sack() {
        return host.getInjector().getInstance(PlankSack.class);
    }

    /**
     * All four counts must be set before the sack counts as known; only mahogany is nonzero here.
     */
    private void knownSack(int mahogany) {
        PlankSack sack = sack();
        sack.setNormal(0);
        sack.setOak(0);
        sack.setTeak(0);
        sack.setMahogany(mahogany);
    }

    /**
     * Values go to the hotspots in enum order, starting with HOTSPOT_1. The posted change then
     * makes the plugin recount.
     */
    private void varbits(int... values) {
        for (int i = 0; i < values.length; i++) {
            client.getVarbits().put(HomeVarbit.values()[i].getVarbitId(), values[i]);
        }
        host.getEventBus().post(new VarbitChanged());
    }

    @Test
    void sackCountsStayWithin0And28AndAreUnknownUntilAllAreKnown() {
        PlankSack sack = sack();
        assertFalse(sack.isInitialized());
        // Index 3 is EXPERT's ordinal. Counts stay within 0 to 28: adding 30 gives 28 and removing
        // 40 then gives 0.
        sack.add(3, 30);
        assertEquals(28, sack.getCount(ContractTier.EXPERT));
        assertTrue(sack.isFull(ContractTier.EXPERT));
        sack.remove(3, 40);
        assertEquals(0, sack.getMahogany());
        // Index 7 is out of range, and neither this call nor the removal from the normal count
        // changes any of the four counts read below.
        sack.add(7, 5);
        sack.remove(0, 1);
        sack.setOak(2);
        // Setting oak still leaves the sack unknown; only setting teak, the last count, makes it
        // known.
        assertFalse(sack.isInitialized());
        sack.setTeak(9);
        assertTrue(sack.isInitialized());
        assertEquals(List.of(0, 2, 9, 0), List.of(sack.getCount(ContractTier.BEGINNER), sack.getCount(ContractTier.NOVICE),
                sack.getCount(ContractTier.ADEPT), sack.getCount(ContractTier.EXPERT)));

        // Neither a spam message nor a game message with this text changes the teak count.
        sack.onChatMessage(new ChatMessage(ChatMessageType.SPAM, "Basket"));
        sack.onChatMessage(new ChatMessage(ChatMessageType.GAMEMESSAGE, "Basket"));
        assertEquals(9, sack.getTeak());
    }

    @Test
    void theBonusComesFromTheHighestVarbitAboveFour() {
        // Only the first hotspot's value matters here: 6 gives a bonus of 3, 4 gives 1 and 3 gives
        // none.
        varbits(6, 2);
        assertEquals(3, plugin.computeBonus());
        varbits(4, 2);
        assertEquals(1, plugin.computeBonus());
        varbits(3, 2);
        assertEquals(0, plugin.computeBonus());
    }

    @Test
    void hotspotsNeedWorkAt1And3And4() {
        varbits(0, 1, 2, 3, 4, 5);
        // Values 1, 3 and 4 count as work; 0, 2 and 5 do not.
        assertEquals(List.of(false, true, false, true, true, false), List.of(
                plugin.isVarbitSet(10554), plugin.isVarbitSet(10555), plugin.isVarbitSet(10556),
                plugin.isVarbitSet(10557), plugin.isVarbitSet(10558), plugin.isVarbitSet(10559)));
        // Without a current home the count is -1. With Sarah as the home it counts the three work
        // values.
        assertEquals(-1, plugin.countActiveHomes());
        plugin.setCurrentHome(HomeLocation.SARAH);
        assertEquals(3, plugin.countActiveHomes());

        // Hotspot 3 holds 2, so its furniture is not a home object; hotspot 4 holds 3, so its
        // furniture is.
        assertFalse(HomeVarbit.isHomeObject(HomeVarbit.HOTSPOT_3.getItems().get(0)));
        assertTrue(HomeVarbit.isHomeObject(HomeVarbit.HOTSPOT_4.getItems().get(0)));
        assertFalse(plugin.allHomesUnset());
        // With only 0, 2 and 5 left, no hotspot needs work.
        varbits(0, 2, 2, 5, 0, 5);
        assertTrue(plugin.allHomesUnset());
    }

    @Test
    void aHomesRequirementsFollowTheTiersLevelAndReplaceTheDefault() {
        IntQuad fallback = plugin.getCurrentRequirements();
        // With no home, the requirement falls back to 0 bars and 17 planks in its first two slots.
        assertEquals(List.of(0, 17), List.of(fallback.getFirst(), fallback.getSecond()));
        HomeLocation.Requirements requirements = HomeLocation.MARIAH.getRequirements();
        plugin.setCurrentHome(HomeLocation.MARIAH);
        host.setConfig("contract", "ADEPT");
        // getForLevel returns the stored quad, so identity checks hold. Levels 1 to 19 get
        // BEGINNER's quad, 20 to 49 NOVICE's, 50 ADEPT's and 70 EXPERT's.
        assertSame(requirements.getForLevel(50), plugin.getCurrentRequirements());
        assertSame(requirements.getForLevel(20), requirements.getForLevel(49));
        assertNotSame(requirements.getForLevel(50), requirements.getForLevel(70));
        assertSame(requirements.getForLevel(1), requirements.getForLevel(19));
    }

    @Test
    void theSackCountsTowardsTheItemsOnlyWhenUsed() {
        give(8782, "Mahogany plank", 10);
        knownSack(7);
        // The 10 carried planks count alone until the sack setting is on; then the known sack's 7
        // bring the total to 17.
        assertEquals(10, plugin.countItems());
        host.setConfig("sack", true);
        assertEquals(17, plugin.countItems());
    }

    @Test
    void theNearestOfficeIsChosen() {
        for (ContractLocation office : ContractLocation.values()) {
            WorldPoint point = office.getWorldPoint();
            // Moving 30 tiles east and 20 south of each office still leaves that office the
            // nearest, because the four offices lie much farther apart than that.
            assertSame(office, ContractLocation.fromWorldLocation(new WorldPoint(point.getX() + 30, point.getY() - 20, 0)));
        }
    }

    @Test
    void aBlockingTaskThatActsEndsThePass() {
        host.setConfig("sack", true);
        give(24882, "Plank sack", 1);
        dialog(DialogOption.PLAIN_CONTINUE);
        // The unknown sack's check acts and ends the pass, so the continue waits. Once the sack is
        // known the check stops acting, and the continue is the tick's first action.
        assertTrue(tick().isEmpty());
        knownSack(0);
        assertEquals("continue", tick().get(0));
    }

    @Test
    void sleepSkipsTicks() {
        inHome(HomeLocation.NORMAN);
        varbits(1);
        host.setConfig("sack", true);
        knownSack(20);
        give(24882, "Plank sack", 1);
        give(2353, "Steel bar", 12);
        tick();
        // The first tick empties 15 of the 20 planks, since the sack and 12 bars fill 13 of 28
        // slots.
        assertEquals(5, sack().getMahogany());
        // These three ticks do nothing while the manager counts down the sleep that was asked for,
        // so the count stays at 5.
        tick();
        tick();
        tick();
        assertEquals(5, sack().getMahogany());
        tick();
        // The tick after the sleep acts again and empties the rest of the sack.
        assertEquals(0, sack().getMahogany());
    }

    @Test
    void eachHomeGetsItsRoute() {
        HomeNavigator navigator = host.getInjector().getInstance(HomeNavigator.class);
        HomeLocation[] homes = {HomeLocation.ROSS, HomeLocation.NORMAN, HomeLocation.JEFF, HomeLocation.BOB};
        Class<?>[] routes = {InteractNearestTask.class, WalkAreaStrategy.class, FixedObjectStrategy.class,
                NearbyObjectStrategy.class};
        for (int i = 0; i < homes.length; i++) {
            plugin.setCurrentHome(homes[i]);
            // The strategies differ between these four homes, while the route of each is a
            // NamedObjectTask.
            assertSame(routes[i], navigator.selectStrategy().getClass());
            assertSame(NamedObjectTask.class, navigator.selectRoute().getClass());
        }
        plugin.setCurrentHome(HomeLocation.NOELLA);
        // Noella's home, whose furniture can sit upstairs, gets a throttled route instead.
        assertSame(ThrottledObjectTask.class, navigator.selectRoute().getClass());

        inHome(HomeLocation.NORMAN);
        at(3041, 3341, 0);
        varbits(1);
        object(HomeVarbit.HOTSPOT_1.getItems().get(0), "Table space", 3036, 3346, 0, "Examine");
        // Norman's home uses the walk-area strategy, so the walk target is (3038, 3345) rather
        // than the table's own tile.
        assertEquals(List.of("walk 3038 3345 0"), tick());
    }

    @Test
    void theNearestFurnitureThatNeedsWorkInTheHouseIsChosen() {
        HomeNavigator navigator = host.getInjector().getInstance(HomeNavigator.class);
        inHome(HomeLocation.TAU);
        // Hotspot 2 holds 2, so its object is passed over.
        varbits(1, 2);
        object(HomeVarbit.HOTSPOT_2.getItems().get(0), "Done", 3047, 3346, 0);
        object(HomeVarbit.HOTSPOT_1.getItems().get(0), "Outside", 3046, 3349, 0);
        TileObject needed = object(HomeVarbit.HOTSPOT_1.getItems().get(1), "Needed", 3051, 3340, 0);
        // Tau's area covers x 3043 to 3051 and y 3340 to 3348. The object at (3046, 3349) lies
        // outside it, so the one at (3051, 3340) wins even though it is farther away.
        assertSame(needed, navigator.findNearestObject());

        inHome(HomeLocation.JEFF);
        at(3236, 3455, 0);
        object(HomeVarbit.HOTSPOT_1.getItems().get(2), "By the player", 3236, 3454, 0);
        TileObject central = object(HomeVarbit.HOTSPOT_1.getItems().get(3), "By the centre", 3242, 3448, 0);
        // Jeff's area is centred at (3241, 3449), and the distance is measured from there: (3242,
        // 3448) is one tile off, while the object beside the player is five.
        assertSame(central, navigator.findNearestObject());
    }

    @Test
    void theBankGivesToolsThenBarsThenPlanksThenFillsTheSackAndCloses() {
        host.setConfig("sack", true);
        host.setConfig("barAmount", 3);
        knownSack(0);
        at(3013, 3355, 0);
        client.setBankOpen(true);
        client.setEnterInputOpen(true);
        give(2353, "Steel bar", 2);
        give(24882, "Plank sack", 1);
        give(8782, "Mahogany plank", 3);
        client.getBank().add(new Item(2347, "Hammer", 1));
        client.getBank().add(new Item(8794, "Saw", 1));
        client.getBank().add(new Item(8782, "Mahogany plank", 100));

        // The open enter-amount input is answered before anything else.
        assertEquals(List.of("enter amount 0"), tick());
        assertEquals(List.of("withdraw Hammer x1"), tick());
        assertEquals(List.of("withdraw Saw x1"), tick());
        assertEquals(List.of("deposit all Mahogany plank"), tick());
        host.setConfig("barAmount", 2);
        // 23 planks fill the 28 slots less the 2 bars, sack, hammer and saw. The carried planks
        // were deposited first, and with barAmount back at 2 no bars are withdrawn.
        assertEquals(List.of("withdraw Mahogany plank x23"), tick());
        assertEquals(List.of("menu 9 1007 2 983043 on Plank sack", "withdraw Mahogany plank x0"), tick());
        // The bank waits for two ticks while the sack reads below 28; once the sack is full, the
        // bank is closed.
        assertTrue(tick().isEmpty());
        assertTrue(tick().isEmpty());
        sack().setMahogany(28);
        assertEquals(List.of("close bank"), tick());
    }
}
