/* Stand-in for the Unethicalite API: a plain replacement so the plugin can run outside the client. */
package net.unethicalite.api.items;

import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

/**
 * The bank: withdrawing moves items, one a slot, into the inventory while there is room; depositing moves them back.
 */
public final class Bank {
    private Bank() {
    }

    /**
     * How an item is withdrawn.
     */
    public enum WithdrawMode {
        ITEM
    }

    /**
     * The inventory as the open bank shows it.
     */
    public static final class Inventory {
        private Inventory() {
        }

        public static Item getFirst(int... ids) {
            return isOpen() ? net.unethicalite.api.items.Inventory.getFirst(ids) : null;
        }
    }

    public static boolean isOpen() {
        return Static.getClient().isBankOpen();
    }

    public static void close() {
        Static.getClient().setBankOpen(false);
        Static.getClient().record("close bank");
    }

    public static int getCount(boolean stacks, String name) {
        return net.unethicalite.api.items.Inventory.count(Static.getClient().getBank(), item -> item.getName().equals(name));
    }

    public static void withdraw(int id, int amount, WithdrawMode mode) {
        withdraw(item -> item.getId() == id, amount);
    }

    public static void withdraw(String name, int amount, WithdrawMode mode) {
        withdraw(item -> item.getName().equals(name), amount);
    }

    public static void withdrawAll(String name, WithdrawMode mode) {
        withdraw(name, Integer.MAX_VALUE, mode);
    }

    public static void depositAll(String name) {
        Client client = Static.getClient();
        int count = net.unethicalite.api.items.Inventory.getCount(name);
        if (client.getInventory().removeIf(item -> item.getName().equals(name))) {
            Item stack = client.getBank().stream().filter(item -> item.getName().equals(name)).findFirst().orElse(null);
            if (stack == null) {
                client.getBank().add(new Item(-1, name, count));
            } else {
                stack.setQuantity(stack.getQuantity() + count);
            }
        }
        client.record("deposit all " + name);
    }

    private static void withdraw(Predicate<Item> filter, int amount) {
        Client client = Static.getClient();
        Item stack = client.getBank().stream().filter(filter).findFirst().orElse(null);
        if (stack == null) {
            return;
        }
        int count = Math.min(amount, Math.min(stack.getQuantity(), net.unethicalite.api.items.Inventory.getFreeSlots()));
        for (int i = 0; i < count; i++) {
            client.getInventory().add(new Item(stack.getId(), stack.getName(), 1, stack.getActions()));
        }
        stack.setQuantity(stack.getQuantity() - count);
        if (stack.getQuantity() == 0) {
            client.getBank().remove(stack);
        }
        client.record("withdraw " + stack.getName() + " x" + count);
    }
}
