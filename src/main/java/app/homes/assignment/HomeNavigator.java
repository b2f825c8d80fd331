package app.homes.assignment;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.mahoghomes.SquireHomesPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Comparator;
import java.util.Objects;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@Singleton
public class HomeNavigator {
    private static String[] stringTable;
    private static int[] intTable;
    private final SquireHomesPlugin plugin;
    private final Client client;
    private TileObject cachedTarget;
    
    private static final NearbyObjectStrategy nearbyStrategy = new NearbyObjectStrategy();
    private static final NamedObjectTask fallbackStrategy = new NamedObjectTask();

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
    
    private static boolean isNull(Object o) {
        return (o == null);
    }
    
    private static String decryptString(String str, String key) {
        try
        {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[2], secretKeySpec);
                    
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        return null;
    }

    // Decodes the Base64 text and XORs it with the repeating key.
    private static String xorDecodeString(String str, String key) {
        int i = intTable[1];
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = intTable[1];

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
    
    private static boolean isZero(int a) {
        return a == 0;
    }
    
    private static boolean isEqual(int a, int b) {
        return a == b;
    }
    
    private static boolean isSameRef(Object o1, Object o2) {
        return o1 == o2;
    }
    
    private static void initStringTable() {
        stringTable = new String[intTable[3]];

        stringTable[intTable[1]] = decryptString("", "");
        stringTable[intTable[0]] = xorDecodeString("", "");
        stringTable[intTable[2]] = decryptString("", "");
    }
    
    private static void initIntTable() {
        intTable = new int[4];

        intTable[0] = 1;
        intTable[1] = 0;
        intTable[2] = 2;
        intTable[3] = 3;
    }
    
    // Matches any of the three decoded action names.
    public static final Predicate<String> actionFilter = action -> (isZero(stringTable[intTable[1]].equals(action) ? 1 : 0)
            && isZero(stringTable[intTable[0]].equals(action) ? 1 : 0)
            && !isNonZero(stringTable[intTable[2]].equals(action) ? 1 : 0)
            ? intTable[1]
            : intTable[0]) != 0;

    public TileObject findNearestObject() {
        HomeLocation current = plugin.getCurrentHome();
        Player player = Players.getLocal();

        if (isNull(current) || isZero(current.getArea().contains2D(player.getWorldLocation()) ? 1 : 0)) {
            return null;
        }

        // Pick a new target when the cached one is missing, on another plane, no longer a home object or outside the home area.
        if (!isNotNull(cachedTarget) || !isEqual(cachedTarget.getPlane(), client.getPlane()) || !isNonZero(HomeVarbit.isHomeObject(cachedTarget.getId()) ? 1 : 0) || isZero(current.getArea().contains2D(cachedTarget.getWorldLocation()) ? 1 : 0))
        {
            WorldPoint targetPoint;
            if (isSameRef(current, HomeLocation.JEFF)) {
                targetPoint = current.getArea().getCenter();
            } else {
                targetPoint = Players.getLocal().getWorldLocation();
            }

            cachedTarget = TileObjects.getAll(obj ->
            (isNonZero(HomeVarbit.isHomeObject(obj.getId()) ? 1 : 0) && isNonZero(current.getArea().contains2D(obj.getWorldLocation()) ? 1 : 0) ? intTable[0] : intTable[1]) != 0)
                    .stream().min(Comparator.comparingInt(obj -> obj.distanceTo(targetPoint))).orElse(null);
        }

        if (isNotNull(cachedTarget))
        {
            if (!isNotNull(cachedTarget.getActions()))
            {
                cachedTarget = null;
                return null;
            }
            else if (isNull(TileObjects.getNearest(cachedTarget.getId())))
            {
                cachedTarget = null;
                return null;
            }
        }
        
        return cachedTarget;
    }

    public AreaTask selectRoute() {
        HomeLocation current = Objects.requireNonNull(plugin.getCurrentHome());
        if (isSameRef(current, HomeLocation.NOELLA)) {
            return noellaStrategy;
        }
        return fallbackStrategy;
    }

    public RouteStrategy selectStrategy() {
        HomeLocation current = plugin.getCurrentHome();
        switch (current) {
            case ROSS:
                return rossStrategy;
            case NORMAN:
                return walkAreaStrategy;
            case JEFF:
                return fixedObjectStrategy;
            default:
                return nearbyStrategy;
        }
    }

    private static final ThrottledObjectTask noellaStrategy = new ThrottledObjectTask();
    private static final WalkAreaStrategy walkAreaStrategy = new WalkAreaStrategy();
    private static final InteractNearestTask rossStrategy = new InteractNearestTask();
    private static final FixedObjectStrategy fixedObjectStrategy = new FixedObjectStrategy();

    @Inject
    public HomeNavigator(SquireHomesPlugin plugin, Client client) {
        this.plugin = plugin;
        this.client = client;
    }
}
