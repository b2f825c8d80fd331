/*
 * Drives each of the plugin's jobs through the started plugin. Every test sets up the scene on the
 * shared client, runs one or more ticks and compares the actions logged in each tick, the current
 * task name or the plugin's counters. The base class builds and starts a fresh host before each
 * test, so no state carries over between tests. Actions are compared as strings, so walk targets
 * go through the base class's walk helper to match the logged form.
 */
package gg.normetro.mahoghomes;

import static net.runelite.api.DialogOption.CHAT_OPTION_FOUR;
import static net.runelite.api.DialogOption.CHAT_OPTION_ONE;
import static net.runelite.api.DialogOption.CHAT_OPTION_THREE;
import static net.runelite.api.DialogOption.CHAT_OPTION_TWO;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.homes.assignment.ContractLocation;
import app.homes.assignment.ContractTier;
import app.homes.assignment.HomeLocation;
import app.homes.assignment.HomeVarbit;
import app.homes.assignment.PlankSack;
import gg.normetro.api.InventorySetup;

import java.time.Instant;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.ChatMessageType;
import net.runelite.api.DialogOption;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.VarbitChanged;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

import org.junit.jupiter.api.Test;

/**
 * One test for each of the plugin's jobs, through the plugin as the client starts it.
 */
class JobsTest extends PluginTestBase {

    // The varbit of the first hotspot
    private static final int HOTSPOT = HomeVarbit.HOTSPOT_1.getVarbitId();

    @Test
    void startRegistersAndReadsVarbitsAndStopUndoesIt() throws Exception {
        PlankSack sack = host.getInjector().getInstance(PlankSack.class);
        assertEquals(1, host.getOverlayManager().getOverlays().size());
        sack.setOak(5);
        // Value 3 is one of the three values that mark a hotspot as needing work, so isVarbitSet
        // must be true once the plugin starts again.
        client.getVarbits().put(HOTSPOT, 3);
        host.stop();
        assertTrue(host.getOverlayManager().getOverlays().isEmpty());
        dialog(DialogOption.PLAIN_CONTINUE);
        // After stop the tick logs nothing, even though an open plain-continue dialog would
        // otherwise be pressed.
        assertTrue(tick().isEmpty());

        host.start();
        assertTrue(plugin.isVarbitSet(HOTSPOT));
        // The oak count was 5 before the stop and reads -1, the unknown count, after the restart.
        assertEquals(-1, sack.getOak());
        assertEquals("continue", tick().get(0));
    }

    @Test
    void eachTickRunsTheTasksByPriorityAndNamesTheLastThatActed() {
        host.setConfig("contact", true);
        dialog(DialogOption.PLAIN_CONTINUE);
        // Both the continue and the NPC Contact cast happen in one tick, so neither task ends the
        // pass when it acts. The current task names the later one, since the manager records the
        // last task that acted.
        assertEquals(List.of("continue", "cast NPC_CONTACT 1 57"), tick());
        assertEquals("Getting Assignment", plugin.getManager().getCurrentTask());
    }

    @Test
    void withoutAHomeAContractIsFetchedAndTheTiersOptionChosen() {
        host.setConfig("contact", true);
        // With no current home and contact on, the contract is fetched by the cast; with contact
        // off, the player walks to an office instead.
        assertEquals(List.of("cast NPC_CONTACT 1 57"), tick());
        host.setConfig("contact", false);
        at(3250, 3420, 0);
        // From (3250, 3420), Marlo's office at (3241, 3471) is the nearest of the four, so the
        // default CLOSEST method walks there.
        assertEquals(List.of(walk(ContractLocation.MARLO.getWorldPoint())), tick());
        host.setConfig("bankMethod", "FALADOR");
        // Under FALADOR, the walk goes to Amy's office even though the player has not moved.
        assertEquals(List.of(walk(ContractLocation.AMY.getWorldPoint())), tick());

        // The options are indexed by tier ordinal, so BEGINNER expects option one and EXPERT
        // option four.
        DialogOption[] options = {CHAT_OPTION_ONE, CHAT_OPTION_TWO, CHAT_OPTION_THREE, CHAT_OPTION_FOUR};
        for (ContractTier tier : ContractTier.values()) {
            host.setConfig("contract", tier);
            dialog(options);
            assertEquals(List.of("choose " + options[tier.ordinal()]), tick());
        }
    }

    @Test
    void travelWalksToTheHomesNpcOrElseToTheHouse() {
        // Carrying enough bars and planks keeps the bank from being walked to, which leaves travel
        // as the job that acts.
        stocked();
        plugin.setCurrentHome(HomeLocation.JESS);
        // With no NPC loaded, the walk goes to the home's fixed location.
        assertEquals(List.of(walk(HomeLocation.JESS.getLocation())), tick());
        at(3200, 3200, 0);
        NPC jess = npc(HomeLocation.JESS.getNpcId(), "Jess", 2615, 3289);
        // Once the home's NPC is loaded, the walk targets the NPC's tile instead, even from a
        // player position far from the house.
        assertEquals(List.of(walk(jess.getWorldLocation())), tick());
        assertEquals("Traveling To House", plugin.getManager().getCurrentTask());
    }

    @Test
    void furnitureOutOfReachIsWalkedTo() {
        inHome(HomeLocation.TAU);
        client.getVarbits().put(HOTSPOT, 1);
        // Index 1 is hotspot 1's second furniture id. With the hotspot's varbit at 1, that object
        // counts as needing work.
        TileObject chair = object(HomeVarbit.HOTSPOT_1.getItems().get(1), "Chair space", 3050, 3347, 0, "Examine");
        // Blocking the chair's tile puts it out of reach, so the job walks to it rather than
        // acting on it.
        client.getBlocked().add(chair.getWorldLocation());
        assertEquals(List.of(walk(chair.getWorldLocation())), tick());
        assertEquals("Handling furniture", plugin.getManager().getCurrentTask());

        // Ross's home, outside its inner area with no door loaded: the furniture is still walked to
        inHome(HomeLocation.ROSS);
        // Ross's area spans x 2609 to 2621 and y 3312 to 3321, so this point lies one tile in from
        // the area's corner.
        at(2610, 3313, 0);
        TileObject table = object(HomeVarbit.HOTSPOT_1.getItems().get(0), "Table space", 2619, 3320, 0, "Examine");
        client.getBlocked().add(table.getWorldLocation());
        assertEquals(List.of(walk(table.getWorldLocation())), tick());
    }

    @Test
    void theBuildMenuGetsTheTiersKey() {
        inHome(HomeLocation.NORMAN);
        // Puts 458 in the upper 16 bits and 1 in the lower, the client's packed widget-id form.
        // Making that widget visible is what this test treats as the open build menu.
        client.getVisibleWidgets().add(458 << 16 | 1);
        host.setConfig("contract", "NOVICE");
        // NOVICE's build key is '2', so that is the key typed.
        assertEquals(List.of("type 2"), tick());
    }

    @Test
    void furnitureOnlyUpstairsMakesNoellasHomeClimb() {
        inHome(HomeLocation.NOELLA);
        // Value 4 marks hotspot 1 as needing work, while its only furniture sits on plane 1. The
        // job therefore climbs: no action is logged, but the task is named.
        client.getVarbits().put(HOTSPOT, 4);
        object(HomeVarbit.HOTSPOT_1.getItems().get(0), "Table space", 2660, 3322, 1, "Examine");
        assertTrue(tick().isEmpty());
        assertEquals("Going up stairs", plugin.getManager().getCurrentTask());
    }

    @Test
    void finishingGoesToTheNpcWalksItsDialogAndLeavesTheUpperFloor() {
        inHome(HomeLocation.NORMAN);
        NPC norman = npc(HomeLocation.NORMAN.getNpcId(), "Norman", 3036, 3343, "Talk-to");
        // Blocking Norman's tile makes the finishing job walk to him first.
        client.getBlocked().add(norman.getWorldLocation());
        assertEquals(List.of(walk(norman.getWorldLocation())), tick());
        dialog(CHAT_OPTION_ONE);
        // Once his dialog is open, the next tick picks option one.
        assertEquals(List.of("choose CHAT_OPTION_ONE"), tick());

        // Clearing the NPCs and moving the player to plane 1 leaves the staircase, which carries
        // Norman's portal id, as the target. Because its tile is blocked, it is walked to.
        client.getNpcs().clear();
        at(3038, 3344, 1);
        TileObject stairs = object(HomeLocation.NORMAN.getPortalId(), "Staircase", 3035, 3341, 1, "Climb-down");
        client.getBlocked().add(stairs.getWorldLocation());
        assertEquals(List.of(walk(stairs.getWorldLocation())), tick());
        assertEquals("Finishing Task", plugin.getManager().getCurrentTask());
    }

    @Test
    void withoutWhatTheContractNeedsTheBankIsWalkedTo() {
        plugin.setCurrentHome(HomeLocation.NORMAN);
        at(3250, 3420, 0);
        // Under CLOSEST the bank follows the home: Norman's Falador home sends a player at (3250,
        // 3420) to Falador East, while Bob's Varrock home picks Varrock East.
        assertEquals(List.of(walk(BankLocation.FALADOR_EAST_BANK.getArea().getCenter())), tick());
        plugin.setCurrentHome(HomeLocation.BOB);
        at(3240, 3480, 0);
        assertEquals(List.of(walk(BankLocation.VARROCK_EAST_BANK.getArea().getCenter())), tick());
        host.setConfig("bankMethod", "CRAFTING_GUILD");
        // With Bob still the home, the Crafting Guild method makes the tick walk to Falador East's
        // area centre.
        assertEquals(List.of(walk(BankLocation.FALADOR_EAST_BANK.getArea().getCenter())), tick());
    }

    @Test
    void theSackIsCheckedWhileUnknownAndEmptiedOnceKnown() {
        PlankSack sack = host.getInjector().getInstance(PlankSack.class);
        host.setConfig("sack", true);
        give(24882, "Plank sack", 1);
        dialog(DialogOption.PLAIN_CONTINUE);
        // With the sack in use, carried and its counts unknown, the checking job acts and ends the
        // pass, so the open continue is not pressed in the same tick.
        assertTrue(tick().isEmpty());
        assertEquals("Checking plank sack", plugin.getManager().getCurrentTask());

        // After all four counts are set the sack is known. The 28-slot inventory then holds the
        // sack and 12 bars, leaving 15 free, so the tick moves 15 of the 20 mahogany planks out
        // and leaves 5.
        client.closeDialog();
        sack.setNormal(0);
        sack.setOak(0);
        sack.setTeak(0);
        sack.setMahogany(20);
        give(2353, "Steel bar", 12);
        tick();
        assertEquals(5, sack.getMahogany());
    }

    @Test
    void onlyAPlainContinueIsPressed() {
        inHome(HomeLocation.NORMAN);
        client.getVarbits().put(HOTSPOT, 1);
        // An NPC continue is left alone. Only after the same slot holds a plain continue does a
        // tick press it.
        dialog(DialogOption.NPC_CONTINUE);
        assertTrue(tick().isEmpty());
        client.getDialogOptions().set(0, DialogOption.PLAIN_CONTINUE);
        assertEquals(List.of("continue"), tick());
    }

    @Test
    void aGameMessageStopsAtItsHiddenTextAndChangesNothing() {
        plugin.setCurrentHome(HomeLocation.TAU);
        // A game message with unrelated text leaves both the current home and the completed count
        // as they were.
        host.getEventBus().post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "Hello"));
        assertEquals(HomeLocation.TAU, plugin.getCurrentHome());
        assertEquals(0, plugin.getCompletedCount());
    }

    @Test
    void aVarbitChangeCountsTheHotspotsThatNeedWork() {
        plugin.setCurrentHome(HomeLocation.LARRY);
        // The first five hotspots get 1, 3, 4, 2 and 0. Only the first three are work values, so
        // the count is 3. The change time must be no earlier than the moment just before the post.
        int[] values = {1, 3, 4, 2, 0};
        for (int i = 0; i < values.length; i++) {
            client.getVarbits().put(HomeVarbit.values()[i].getVarbitId(), values[i]);
        }
        Instant before = Instant.now();
        host.getEventBus().post(new VarbitChanged());
        assertEquals(3, plugin.getLastActiveHomes());
        assertFalse(plugin.getLastChanged().isBefore(before));
    }

    @Test
    void anOpenBankRecordsTheTiersPlanks() {
        host.setConfig("contract", "ADEPT");
        client.getBank().add(new Item(8780, "Teak plank", 57));
        // A WidgetLoaded while the bank is closed records nothing. Once the bank is open, the 57
        // teak planks (ADEPT's plank kind) become the bank count.
        host.getEventBus().post(new WidgetLoaded());
        assertEquals(0, plugin.getBankCount());
        client.setBankOpen(true);
        host.getEventBus().post(new WidgetLoaded());
        assertEquals(57, plugin.getBankCount());
    }

    @Test
    void theOverlayShowsTaskBankSackHomeAndBankCount() throws Exception {
        OverlayPanel box = (OverlayPanel) host.getOverlayManager().getOverlays().get(0);
        dialog(DialogOption.PLAIN_CONTINUE);
        host.setConfig("contact", true);
        tick();
        plugin.setCurrentHome(HomeLocation.JEFF);
        plugin.setBankCount(40);
        host.setConfig("sack", true);
        // Rendering twice and finding 8 lines both times shows that lines do not pile up across
        // frames.
        for (int frame = 0; frame < 2; frame++) {
            box.render(null);
            assertEquals(8, box.getDrawn().size());
            // Skips the first three lines. The right-hand texts that follow are checked in the
            // order the test name gives: task, bank, sack, home and bank count.
            List<String> right = box.getDrawn().stream().skip(3)
                    .map(line -> ((LineComponent) line).getRight()).collect(Collectors.toList());
            assertEquals(List.of("Getting Assignment", "false", "-1", "Jeff", "40"), right);
        }

        // Waiting 20 ms means at least 20 ms have passed. One completion in 20 ms would be
        // 3,600,000 / 20 = 180,000 an hour, so any positive rate up to that passes.
        Thread.sleep(20);
        long rate = ((gg.normetro.mahoghomes.overlay.HomesInfoBox) box).hourlyRate(1);
        assertTrue(rate > 0 && rate <= 3_600_000 / 20, String.valueOf(rate));
    }

    @Test
    void theSetupHoldsBarsPlanksHammerAndSaw() {
        host.setConfig("contract", "BEGINNER");
        List<InventorySetup.Entry> entries = plugin.buildInventorySetup().getEntries();
        // For BEGINNER, the bars (default 2) and the tools are listed by id with a null name, and
        // the planks by the tier's item name with id -1. The 24 planks equal the 28 slots less the
        // 2 bars, hammer and saw.
        assertEquals(List.of("2353 null 2", "-1 Plank 24", "2347 null 1", "8794 null 1"), entries.stream()
                .map(e -> e.getItemId() + " " + e.getItemName() + " " + e.getAmount()).collect(Collectors.toList()));
    }

    @Test
    void theRequirementsOfTheHomeAreMetByInventoryAndSack() {
        host.setConfig("contract", "EXPERT");
        give(2353, "Steel bar", 2);
        give(8782, "Mahogany plank", 16);
        // With no home, the default requirement asks for 17 planks (see RulesTest), more than the
        // 16 carried.
        assertFalse(plugin.hasRequiredItems());
        plugin.setCurrentHome(HomeLocation.TAU);
        // Tau at EXPERT asks for at most 1 bar and 10 planks, and at least 0 bars and 2 planks.
        // The 2 bars and 16 planks meet that.
        assertTrue(plugin.hasRequiredItems());
    }

    @Test
    void settingsAnswerWithTheirDefaultUntilSet() {
        SquireHomesConfig config = plugin.getConfig();
        // bankMethod is compared by name so that the list holds the same types as the strings used
        // to set it.
        assertEquals(List.of(ContractTier.EXPERT, false, "CLOSEST", 2, false),
                List.of(config.contract(), config.sack(), config.bankMethod().name(), config.barAmount(), config.contact()));
        // Keys are set by name. Enum settings accept either the constant or its name as a string.
        host.setConfig("contract", "NOVICE");
        host.setConfig("sack", true);
        host.setConfig("bankMethod", "FALADOR");
        host.setConfig("barAmount", 5);
        host.setConfig("contact", true);
        assertEquals(List.of(ContractTier.NOVICE, true, "FALADOR", 5, true),
                List.of(config.contract(), config.sack(), config.bankMethod().name(), config.barAmount(), config.contact()));
    }
}
