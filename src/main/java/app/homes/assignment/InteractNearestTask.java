/*
 * Overrides the inherited object approach with a detour: on the ground floor, while the local
 * player stands outside a fixed rectangle, it interacts with the nearest loaded object of one
 * fixed id and reports false; otherwise it defers to the parent. The rectangle, the id and the
 * action text are built once, in the static initializer, from the ints table and a decoded string.
 */
package app.homes.assignment;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

public class InteractNearestTask extends NearbyObjectStrategy
{
    private static final WorldArea targetArea;
    private static String[] strings;
    private static int[] ints;


    @Override
    public boolean approach(TileObject object, HomeLocation location)
    {
        // On the ground floor while outside the target area, use the nearest object with the fixed id instead when it is loaded
        if (isZero(object.getPlane()) &&
                isZero(targetArea.contains(Players.getLocal()) ? 1 : 0)) {
            // A one-element id array limits the search to that single id. A null result means no
            // such object is loaded, so the parent's approach runs instead.
            TileObject nearest = TileObjects.getNearest(new int[]{ints[2]});
            if (nearest != null) {
                nearest.interact(strings[0]);
                // ints[1] is 0, so the detour always reports false after it issues the
                // interaction.
                return ints[1] != 0;
            }
        }
        return super.approach(object, location);
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static String decryptDes(String encoded, String key) {
        try {
            // DES takes an 8-byte key, so the digest is cut to ints[7] = 8 bytes.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), ints[7]), "DES");
            Cipher instance = Cipher.getInstance("DES");
            // Mode ints[8] = 2 is Cipher.DECRYPT_MODE.
            instance.init(ints[8], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) {
            // Any failure returns null, which leaves the target string slot null.
            ex.printStackTrace();
            return null;
        }
    }

    static {
        // The order matters: initStrings sizes and indexes its array from ints, decryptDes reads
        // ints[7] and ints[8], and targetArea reads ints[1] through ints[6].
        initInts();
        initStrings();
        // WorldArea(x, y, width, height, plane) covers x 2611–2617 and y 3315–3318 on plane
        // ints[1] = 0.
        targetArea = new WorldArea(ints[3], ints[4], ints[5], ints[6], ints[1]);
    }

    private static void initInts() {
        ints = new int[9];
        ints[0] = 1;
        ints[1] = 0;
        ints[2] = 40178;
        ints[3] = 2611;
        ints[4] = 3315;
        ints[5] = 7;
        ints[6] = 4;
        ints[7] = 8;
        ints[8] = 2;
    }

    private static void initStrings() {
        strings = new String[ints[0]];
        strings[ints[1]] = decryptDes("", "");
    }

}
