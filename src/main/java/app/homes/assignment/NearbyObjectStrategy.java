package app.homes.assignment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

public class NearbyObjectStrategy
        implements RouteStrategy {
    private static String[] strings;
    private static int[] ints;

    static 
    {
        initIntTable();
        initStringTable();
    }
    
    private static boolean isLessThan(int a, int b) {
        return a < b;
    }
    
    private static boolean isNotNull(Object o) {
        return (o != null);
    }
    
    // Decodes the Base64 text and XORs it with the repeating key.
    private static String xorDecodeString(String str, String key) {
        int i = ints[0];
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = ints[0];

        char[] arr = str.toCharArray();
        int iLen = arr.length;
        for(; isLessThan(i, iLen); ++i)
        {
            char c = arr[i];
            sb.append((char) (c ^ keyChars[j++ % keyChars.length]));
        }
        return String.valueOf(sb);
    }
    
    private static boolean isNonZero(int a) {
        return a != 0;
    }
    
    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }
    
    private static void initStringTable() {
        strings = new String[ints[4]];

        strings[ints[0]] = xorDecodeString("", "");
        strings[ints[1]] = xorDecodeString("", "");
        strings[ints[3]] = xorDecodeString("", "");
    }
    
    private static void initIntTable() {
        ints = new int[5];

        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 10;
        ints[3] = 2;
        ints[4] = 3;
    }

    @Override
    public boolean canInteract(TileObject obj) {
        return ints[1] != 0;
    }

    @Override
    public boolean approach(TileObject obj, HomeLocation home) {
        if (isNonZero(Reachable.isInteractable(obj) ? 1 : 0)
                && !isNotEqual(obj.getPlane(), Players.getLocal().getPlane())) {
            return ints[1] != 0;
        }

        WorldPoint point = obj.getWorldLocation();
        TileObject near = TileObjects.getNearest(point, candidate -> {
            String action = strings[ints[1]];
            return (isNonZero(candidate.hasAction(given -> action.equals(given)) ? 1 : 0)
                    && isNonZero(home.getArea().contains2D(candidate.getWorldLocation()) ? 1 : 0)
                    && isLessThan(candidate.distanceTo(point), ints[2])
                    && isNonZero(candidate.getName().toLowerCase().contains(strings[ints[3]]) ? 1 : 0)
                    && isNonZero(Reachable.isInteractable(candidate) ? 1 : 0)
                    ? ints[1] : ints[0]) != 0;
        });

        if (isNotNull(near)) {
            near.interact(strings[ints[0]]);
        } else {
            Movement.walkTo(point);
        }

        return ints[0] != 0;
    }
}
