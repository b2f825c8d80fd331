package gg.normetro.api;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The items, with their amounts, that an inventory should hold.
 */
public class InventorySetup {

    // The entries, in the order they were added
    @Getter
    private final List<Entry> entries = new ArrayList<>();

    /**
     * Adds an item by its id.
     *
     * @param itemId the item id
     * @param amount the amount
     */
    public void add(int itemId, int amount) {
        // A null name marks an entry named by id.
        entries.add(new Entry(itemId, null, amount));
    }

    /**
     * Adds an item by its name.
     *
     * @param itemName the item name
     * @param amount   the amount
     */
    public void add(String itemName, int amount) {
        // An id of -1 marks an entry named by name, so a real item id must never be -1.
        entries.add(new Entry(-1, itemName, amount));
    }

    /**
     * One item of the setup, named by its id or, where the id is -1, by its name.
     */
    @Getter
    @RequiredArgsConstructor
    public static class Entry {
        // The item id, or -1 when the item is named
        private final int itemId;
        // The item name, or null when the item has an id
        private final String itemName;
        // The amount
        private final int amount;
    }
}
