/* Stand-in for the Unethicalite API: a plain replacement so the plugin can run outside the client. */
package net.unethicalite.api.items;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

/**
 * The items the player wears.
 */
public final class Equipment {
    private Equipment() {
    }

    public static Item getFirst(int... ids) {
        return Inventory.first(Static.getClient().getEquipment(), ids);
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }
}
