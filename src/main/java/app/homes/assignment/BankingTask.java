package app.homes.assignment;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesConfig;
import gg.normetro.mahoghomes.SquireHomesPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.Locatable;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.Interactable;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(name = "Banking", priority = 25, blocking = true)
public class BankingTask extends Task {
    private static final int[] ITEM_IDS = new int[]{
            9780, 9781
    };

    private static final int[] FALLBACK_ITEM_IDS = new int[]{
            13280, 13342
    };

    static {
        initStrings();
    }

    private final SquireHomesConfig config;
    private final PlankSack plankSack;
    private final SquireHomesPlugin plugin;

    private static String[] strings;

    private static void initStrings() {
        strings = new String[10];
        strings[0] = digestKeyDecrypt("", "");
        strings[1] = desDecrypt("", "");
        strings[2] = digestKeyDecrypt("", "");
        strings[3] = digestKeyDecrypt("", "");
        strings[4] = xorDecode("", "");
        strings[5] = digestKeyDecrypt("", "");
        strings[6] = digestKeyDecrypt("", "");
        strings[7] = digestKeyDecrypt("", "");
        strings[8] = xorDecode("", "");
        strings[9] = desDecrypt("", "");
    }

    private static String xorDecode(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : data.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    private boolean walkToBankArea() {
        Player local = Players.getLocal();
        switch (config.bankMethod()) {
            case CLOSEST: {
                HomeLocation currentHome = this.plugin.getCurrentHome();
                BankLocation nearest = currentHome != HomeLocation.NORMAN && currentHome != HomeLocation.LARRY && currentHome != HomeLocation.TAU ? BankLocation.getNearest() : BankLocation.FALADOR_EAST_BANK;
                WorldArea area = nearest.getArea();
                if (!area.contains(local)) {
                    Movement.walkTo(area.getCenter());
                    return true;
                }
                return false;
            }
            case CRAFTING_GUILD:
                if (!Players.getLocal().isAnimating() && GameState.LOGGED_IN == Game.getState()) {
                    if (Equipment.contains(ITEM_IDS)) {
                        Equipment.getFirst(ITEM_IDS).interact(strings[3]);
                        return true;
                    }
                    if (Inventory.contains(ITEM_IDS)) {
                        Inventory.getFirst(ITEM_IDS).interact(strings[4]);
                        return true;
                    }
                    Item first = Equipment.getFirst(FALLBACK_ITEM_IDS);
                    if (first != null) {
                        first.interact(strings[5]);
                        return true;
                    }
                    // no teleport item available: walk to the Falador bank instead
                    break;
                }
                return true;
            case FALADOR:
                break;
            default:
                return false;
        }
        final WorldArea faladorArea = BankLocation.FALADOR_EAST_BANK.getArea();
        if (!faladorArea.contains(local)) {
            Movement.walkTo(faladorArea.getCenter());
            return true;
        }
        return false;
    }

    public boolean run() {
        final Player local = Players.getLocal();
        if (local == null) {
            return false;
        }
        final HomeLocation currentHome = this.plugin.getCurrentHome();
        if (currentHome != null && currentHome.getArea().contains2D(local.getWorldLocation())) {
            return false;
        }
        boolean stocked = Inventory.isFull() && (!this.config.sack() || this.plankSack.isFull(this.config.contract()));
        if (stocked && Bank.isOpen()) {
            Bank.close();
            return false;
        }
        if (Dialog.isEnterInputOpen()) {
            Dialog.enterAmount(0);
            return true;
        }
        if (!stocked && !Dialog.isOpen() && local.getAnimation() != 4413 && (!this.plugin.hasRequiredItems() || Bank.isOpen())) {
            if (!Movement.shouldWalk()) {
                return true;
            }
            if (Bank.isOpen()) {
                if (!Inventory.contains(ItemID.HAMMER)) {
                    Bank.withdraw(ItemID.HAMMER, 1, Bank.WithdrawMode.ITEM);
                    return true;
                }
                if (!Equipment.contains(24880) && !Inventory.contains(ItemID.SAW) && !Inventory.contains(9625)) {
                    Bank.withdraw(ItemID.SAW, 1, Bank.WithdrawMode.ITEM);
                    return true;
                }
                final int amount = Inventory.getCount(ItemID.STEEL_BAR);
                if (amount < this.config.barAmount()) {
                    Bank.depositAll(this.plugin.getConfig().contract().getItemName());
                    Bank.withdraw(strings[0], this.config.barAmount() - amount, Bank.WithdrawMode.ITEM);
                    return true;
                }
                if (!Inventory.isFull()) {
                    Bank.withdrawAll(this.plugin.getConfig().contract().getItemName(), Bank.WithdrawMode.ITEM);
                    return true;
                }
                if (this.config.sack() && !this.plankSack.isFull(this.config.contract())) {
                    final Item fromBank = this.plankSack.getFromBank();
                    if (fromBank != null) {
                        // raw menu action on the item within the bank's inventory widget
                        fromBank.interact(9, 1007, fromBank.getSlot(), 983043);
                        Bank.withdrawAll(this.plugin.getConfig().contract().getItemName(), Bank.WithdrawMode.ITEM);
                        sleep(2);
                        return true;
                    }
                }
                Bank.close();
                return Inventory.isFull();
            }
            Object interactable = TileObjects.getNearest(tileobject -> tileobject.distanceTo(local) <= 8 && (List.of(strings[7], strings[8]).contains(tileobject.getName()) || tileobject.hasAction(strings[9])));
            if (interactable == null) {
                final String npcAction = strings[6];
                interactable = NPCs.getNearest(npc -> npc.distanceTo(local) <= 8 && npc.hasAction(x -> npcAction.equals(x)));
            }
            if (interactable == null) {
                return this.walkToBankArea();
            }
            if (Reachable.isInteractable((Locatable) interactable)) {
                ((Interactable) interactable).interact(new String[] { strings[1], strings[2] });
            }
            else {
                Movement.walkTo((Locatable) interactable);
            }
            return true;
        }
        return false;
    }

    @Inject
    public BankingTask(final SquireHomesPlugin plugin, final SquireHomesConfig config, final PlankSack plankSack) {
        this.plugin = plugin;
        this.config = config;
        this.plankSack = plankSack;
    }

    private static String desDecrypt(String data, String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String digestKeyDecrypt(String data, String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
