package app.homes.assignment;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;

public class FixedObjectStrategy
        extends NearbyObjectStrategy {
    private static final WorldPoint checkPoint;
    private static final WorldPoint objectPoint;
    private static int[] intTable;
    private static String[] stringTable;

    static 
    {
        initIntTable();
        initStringTable();
        checkPoint = new WorldPoint(intTable[3], intTable[4], intTable[1]);
        objectPoint = new WorldPoint(intTable[5], intTable[6], intTable[1]);
    }
    
    private static boolean isNull(Object o) {
        return (o == null);
    }
    
    private static boolean isNonZero(int a1) {
        return a1 != 0;
    }
    
    private static String decryptDes(String str, String key) {
        try
        {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[7], secretKeySpec);
                    
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        return null;
    }
    
    private static String decryptString(String str, String key) {
        try
        {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[7], secretKeySpec);
                    
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        return null;
    }
    
    private static void initStringTable() {
        stringTable = new String[intTable[7]];

        stringTable[intTable[1]] = decryptString("", "");
        stringTable[intTable[0]] = decryptDes("", "");
    }
    
    private static void initIntTable() {
        intTable = new int[9];

        intTable[0] = 1;
        intTable[1] = 0;
        intTable[2] = 11775;
        intTable[3] = 3241;
        intTable[4] = 3447;
        intTable[5] = 3238;
        intTable[6] = 3450;
        intTable[7] = 2;
        intTable[8] = 8;
    }

    @Override
    public boolean approach(TileObject obj, HomeLocation home) {
        if (isNonZero(obj.getWorldLocation().equals(checkPoint) ? 1 : 0)) {
            TileObject fixedObj = TileObjects.getFirstAt(objectPoint, intTable[2]);
            if (isNull(fixedObj)) {
                return intTable[0] != 0;
            }
            String action = stringTable[intTable[1]];
            if (isNonZero(fixedObj.hasAction(given -> action.equals(given)) ? 1 : 0)) {
                fixedObj.interact(stringTable[intTable[0]]);
                return intTable[1] != 0;
            }
        }

        return super.approach(obj, home);
    }
}
