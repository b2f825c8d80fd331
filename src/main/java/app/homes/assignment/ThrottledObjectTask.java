/*
 * Cycles between two named objects while the local player is idle. Each call made while the player
 * is neither moving nor animating walks to or interacts with the nearest object of the current
 * name. When that succeeds more than two ticks after the last switch, the call records the tick
 * and flips to the other name. The per-instance toggled and lastActionTick fields carry this state
 * between calls, so the same instance has to be reused. The two names come from this class's own
 * static initializer, separate from the parent's strings.
 */
package app.homes.assignment;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.client.Static;

public class ThrottledObjectTask extends NamedObjectTask
{
    /**
     * When true, strings[0] is chosen, otherwise strings[1]; it starts true because ints[0] is 1.
     */
    private boolean toggled;
    /**
     * Client tick of the last name switch. Because it starts at 0, the first switch needs a tick
     * count above 2.
     */
    private int lastActionTick;
    private static String[] strings;
    private static int[] ints;


    public ThrottledObjectTask() {
        this.toggled = (ints[0] != 0);
        this.lastActionTick = 0;
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static void initInts() {
        ints = new int[3];
        ints[0] = 1;
        ints[1] = 0;
        ints[2] = 2;
    }

    @Override
    public boolean actInArea(final WorldArea worldArea) {
        final Player local = Players.getLocal();
        // While the player moves or animates, nothing is attempted and false is returned.
        if (isZero(local.isMoving() ? 1 : 0) && isZero(local.isAnimating() ? 1 : 0)) {
            final int tickCount = Static.getClient().getTickCount();
            // Alternates between the two object names after each successful use, at most once every few ticks
            final String name = isNonZero(this.toggled ? 1 : 0) ? strings[ints[1]] : strings[ints[0]];
            // interactOrWalk runs on every idle call, even inside the throttle window; only the
            // switch of name is throttled. Example: with the last switch at tick 100, a success at
            // tick 102 gives 2, which is not above ints[2] = 2, so the name stays; at tick 103 it
            // flips.
            if (isNonZero(this.interactOrWalk(TileObjects.getNearest(new String[]{name})) ? 1 : 0)
                    && isGreater(tickCount - this.lastActionTick, ints[2])) {
                this.lastActionTick = tickCount;
                this.toggled = isZero(this.toggled ? 1 : 0);
            }
            // Idle calls always report true, even when no object of that name was found.
            return ints[0] != 0;
        }
        return ints[1] != 0;
    }

    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = ints[1];
        final char[] chars = encoded.toCharArray();
        // Each decoded character is XORed with the key character at its index modulo the key
        // length, so the key repeats across the input.
        for (int i = ints[1]; isLess(i, chars.length); ++i, ++keyIndex) {
            final char c = chars[i];
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
        }
        return String.valueOf(sb);
    }

    private static String decryptCipher(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher instance = Cipher.getInstance("");
            // Mode ints[2] = 2 is Cipher.DECRYPT_MODE; any exception returns null instead of a
            // name.
            instance.init(ints[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    static {
        initInts();
        // initInts must run first, because the decoders and the array size read ints.
        initStrings();
    }

    private static void initStrings() {
        // Holds ints[2] = 2 names: slot 0 comes from decryptXor and slot 1 from decryptCipher,
        // matching the toggled true and false choices.
        strings = new String[ints[2]];
        strings[ints[1]] = decryptXor("", "");
        strings[ints[0]] = decryptCipher("", "");
    }
}
