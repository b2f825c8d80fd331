/* Stand-in for the Unethicalite API: a plain replacement so the plugin can run outside the client. */
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldArea;
import net.unethicalite.client.Static;

/**
 * Banks of the towns where contracts are given out.
 */
@Getter
@RequiredArgsConstructor
public enum BankLocation {
    FALADOR_EAST_BANK(new WorldArea(3009, 3353, 10, 6, 0)),
    VARROCK_EAST_BANK(new WorldArea(3250, 3419, 8, 5, 0)),
    ARDOUGNE_SOUTH_BANK(new WorldArea(2649, 3280, 10, 8, 0)),
    HOSIDIUS_BANK(new WorldArea(1748, 3597, 6, 6, 0));

    // The bank's area
    private final WorldArea area;

    /**
     * Returns the bank nearest the local player.
     */
    public static BankLocation getNearest() {
        return Arrays.stream(values()).min(Comparator.comparingInt(bank ->
                bank.area.getCenter().distanceTo2D(Static.getClient().getLocalPlayer().getWorldLocation()))).orElse(null);
    }
}
