/*
 * Finds the nearest object whose name matches either of two decoded names and whose tile lies
 * inside the given area, then walks toward it or interacts with it. actInArea builds the query and
 * passes the result to interactOrWalk, which subclasses also reuse with their own lookups. The two
 * names and the action prefix are decoded once in the static initializer, after the ints table
 * they index into has been filled.
 */
package app.homes.assignment;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

public class NamedObjectTask implements AreaTask
{
    private static String[] strings;
    private static int[] ints;


    /**
     * Returns false only for a null object. An object that is not yet interactable is walked
     * toward; otherwise the call picks an action whose text starts with strings[2]. Both of these
     * paths return true.
     */
    protected boolean interactOrWalk(TileObject tileObject) {
        if (isNull(tileObject)) {
            return ints[1] != 0;
        }
        if (!isNonZero(Reachable.isInteractable(tileObject) ? 1 : 0)) {
            Movement.walkTo(tileObject);
        } else {
            // Matching with startsWith also accepts action text that only begins with the prefix.
            tileObject.interact(action -> action.startsWith(strings[ints[0]]));
        }
        return ints[2] != 0;
    }

    private static String decryptBlowfish(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher instance = Cipher.getInstance("Blowfish");
            // Mode ints[0] = 2 is Cipher.DECRYPT_MODE, and the whole digest becomes the Blowfish
            // key.
            instance.init(ints[0], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input as UTF-8 text, then XORs each character with the key character at
     * the same index modulo the key length. With a 3-character key, for example, the key repeats
     * every 3 characters.
     */
    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = ints[1];
        final char[] chars = encoded.toCharArray();
        for (int i = ints[1]; isLess(i, chars.length); ++i, ++keyIndex) {
            final char c = chars[i];
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
        }
        return String.valueOf(sb);
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static void initInts() {
        ints = new int[4];
        ints[0] = 2;
        ints[1] = 0;
        ints[2] = 1;
        ints[3] = 3;
    }

    /**
     * Slots follow ints: strings[0] and strings[1] are the object names used by actInArea, and
     * strings[2] (index ints[0]) is the action prefix used by interactOrWalk.
     */
    private static void initStrings() {
        strings = new String[ints[3]];
        strings[ints[1]] = decryptBlowfish("", "HNwhe");
        strings[ints[2]] = decryptXor("", "");
        strings[ints[0]] = decryptBlowfish("", "");
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    @Override
    public boolean actInArea(final WorldArea worldArea) {
        // contains2D compares only x and y, so matching objects on any plane within the rectangle
        // qualify. nearest() gives null when nothing matches, and interactOrWalk turns that into
        // false.
        return interactOrWalk(TileObjects.query().names(strings[ints[1]],
                strings[ints[2]]).filter(tileObject -> worldArea.contains2D(tileObject.getWorldLocation
                ())).results().nearest());
    }

    static {
        // ints must be filled first, because initStrings sizes and indexes its array from it and
        // decryptBlowfish reads its mode from it.
        initInts();
        initStrings();
    }
}
