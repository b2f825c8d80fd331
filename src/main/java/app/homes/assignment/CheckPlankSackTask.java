package app.homes.assignment;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.Item;

@TaskDescriptor(
        name = "Checking plank sack",
        priority = Integer.MAX_VALUE,
        blocking = true
)
public class CheckPlankSackTask extends Task
{
    @Inject
    public CheckPlankSackTask(PlankSack plankSack, SquireHomesConfig config)
    {
        this.plankSack = plankSack;
        this.config = config;
    }

    private final PlankSack plankSack;
    private final SquireHomesConfig config;
    private static int[] intConstants;
    private static String[] stringConstants;
    static {
        initIntConstants();
        initStringConstants();
    }

    @Override
    public boolean run() {
        if (CheckPlankSackTask.isZero(config.sack() ? 1 : 0)) {
            return CheckPlankSackTask.intConstants[0] != 0;
        }
        if (CheckPlankSackTask.isNonZero(plankSack.isInitialized() ? 1 : 0)) {
            return CheckPlankSackTask.intConstants[0] != 0;
        }
        final Item sack = plankSack.getFromInventory();
        if (CheckPlankSackTask.isNull(sack)) {
            return CheckPlankSackTask.intConstants[0] != 0;
        }
        sack.interact(stringConstants[CheckPlankSackTask.intConstants[0]]);
        return CheckPlankSackTask.intConstants[1] != 0;
    }

    private static void initIntConstants() {
        (intConstants = new int[2])[0] = (0xeb ^ 0x92 ^ (0x64 ^ 0x41)) & (112 + 187 - 104 + 55 ^ 16 + 141 - 46 + 55 ^ -" ".length());
        intConstants[1] = " ".length();
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static void initStringConstants() {
        (stringConstants = new String[CheckPlankSackTask.intConstants[1]])[CheckPlankSackTask.intConstants[0]] = decodeString("", "");
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean lessThan(final int n, final int n2) {
        return n < n2;
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decodeString(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = CheckPlankSackTask.intConstants[0];
        final char[] encodedChars = encoded.toCharArray();
        final int length = encodedChars.length;
        int i = CheckPlankSackTask.intConstants[0];
        while (lessThan(i, length)) {
            final char c = encodedChars[i];
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if ("   ".length() == ((231 + 84 - 177 + 309 ^ 82 + 90 - 33 + 24) & (155 + 88 - 181 + 130 ^ 69 + 21 + 5 + 79 ^ -" ".length()))) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }
}
