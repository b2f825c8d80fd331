/* Stand-in for the RuneLite client API: a plain replacement so the plugin can run outside the client. */
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.unethicalite.api.Interactable;
import net.unethicalite.client.Static;

/**
 * An item in the inventory, the equipment or the bank; only a bank item's quantity is above one.
 */
@Getter
public class Item implements Interactable {
    // The item id
    private final int id;
    // The item name
    private final String name;
    // The quantity
    @Setter
    private int quantity;
    // The actions the item offers
    private final String[] actions;

    public Item(int id, String name, int quantity, String... actions) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.actions = actions;
    }

    /**
     * Returns the item's inventory slot, or -1 when it isn't in the inventory.
     */
    public int getSlot() {
        return Static.getClient().getInventory().indexOf(this);
    }

    public void interact(int identifier, int opcode, int param0, int param1) {
        Static.getClient().record("menu " + identifier + " " + opcode + " " + param0 + " " + param1 + " on " + name);
    }
}
