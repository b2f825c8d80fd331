/* Stand-in for the Unethicalite API: a plain replacement so the plugin can run outside the client. */
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

/**
 * The player's inventory of 28 slots.
 */
public final class Inventory {
    // The number of slots
    static final int SIZE = 28;

    private Inventory() {
    }

    public static int getCount(int id) {
        return count(items(), item -> item.getId() == id);
    }

    public static int getCount(String name) {
        return count(items(), item -> item.getName().equals(name));
    }

    public static Item getFirst(int... ids) {
        return first(items(), ids);
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    public static boolean isFull() {
        return getFreeSlots() == 0;
    }

    public static int getFreeSlots() {
        return SIZE - items().size();
    }

    static List<Item> items() {
        return Static.getClient().getInventory();
    }

    static int count(List<Item> items, Predicate<Item> filter) {
        return items.stream().filter(filter).mapToInt(Item::getQuantity).sum();
    }

    static Item first(List<Item> items, int... ids) {
        return items.stream().filter(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()))
                .findFirst().orElse(null);
    }
}
