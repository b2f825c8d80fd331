package app.homes.assignment;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesConfig;
import gg.normetro.mahoghomes.SquireHomesPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
        name = "Emptying sack",
        priority = 100
)
public class EmptySackTask extends Task {
    private static int[] intConstants;
    private final SquireHomesConfig config;
    private final PlankSack plankSack;
    private final SquireHomesPlugin plugin;
    private static String[] stringConstants;
    static {
        initIntConstants();
        initStringConstants();
    }

    private static void initIntConstants() {
        (intConstants = new int[4])[0] = (0x21 ^ 9 ^ (0x22 ^ 0x5e)) & (0xfc ^ 0xa5 ^ (0x99 ^ 0x94) ^ -" ".length());
        EmptySackTask.intConstants[1] = 17 + 129 - 28 + 58 ^ 85 + 115 - 181 + 167;
        EmptySackTask.intConstants[2] = "   ".length();
        EmptySackTask.intConstants[3] = " ".length();
    }

    @Override
    public boolean run() {
        if (EmptySackTask.isZero(this.config.sack() ? 1 : 0)) {
            return EmptySackTask.intConstants[0] != 0;
        }
        if (EmptySackTask.isZero(this.plankSack.isInitialized() ? 1 : 0)) {
            return EmptySackTask.intConstants[0] != 0;
        }
        final Player localPlayer = Players.getLocal();
        if (!EmptySackTask.notNull(localPlayer) || !EmptySackTask.isZero(localPlayer.isAnimating() ? 1 : 0)) {
            return EmptySackTask.intConstants[0] != 0;
        }
        if (EmptySackTask.isNonZero(localPlayer.isMoving() ? 1 : 0)) {
            return EmptySackTask.intConstants[0] != 0;
        }
        final ContractTier contract = this.config.contract();
        if (!EmptySackTask.atLeast(Inventory.getFreeSlots(), EmptySackTask.intConstants[1]) || !EmptySackTask.isPositive(this.plankSack.getCount(contract))) {
            return EmptySackTask.intConstants[0] != 0;
        }
        final Item sack = this.plankSack.getFromInventory();
        if (EmptySackTask.notNull(sack)) {
            final int amount = Math.min(this.plankSack.getCount(contract), Inventory.getFreeSlots());
            sack.interact(EmptySackTask.stringConstants[EmptySackTask.intConstants[0]]);
            sleep(EmptySackTask.intConstants[2]);
            this.plankSack.remove(contract.ordinal(), amount);
            return EmptySackTask.intConstants[3] != 0;
        }
        return EmptySackTask.intConstants[0] != 0;
    }

    @Inject
    public EmptySackTask(final SquireHomesPlugin plugin, final SquireHomesConfig config, final PlankSack plankSack) {
        this.plugin = plugin;
        this.config = config;
        this.plankSack = plankSack;
    }

    private static void initStringConstants() {
        (EmptySackTask.stringConstants = new String[EmptySackTask.intConstants[3]])[EmptySackTask.intConstants[0]] = decodeString("", "");
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean atLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean lessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean notNull(final Object o) {
        return o != null;
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decodeString(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = EmptySackTask.intConstants[0];
        final char[] encodedChars = encoded.toCharArray();
        final int length = encodedChars.length;
        int i = EmptySackTask.intConstants[0];
        while (lessThan(i, length)) {
            final char c = encodedChars[i];
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if ("   ".length() > (38 + 0 - -49 + 50 ^ 87 + 132 - 154 + 76)) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }
}
