package app.homes.assignment;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

public class WalkAreaStrategy
        extends NearbyObjectStrategy {
    private static final WorldArea walkArea;
    private static int[] intTable;

    static 
    {
        initIntTable();
        walkArea = new WorldArea(intTable[1], intTable[2], intTable[3], intTable[3], intTable[0]);
    }
    
    private static boolean isZero(int a) {
        return a == 0;
    }

    @Override
    public boolean approach(TileObject obj, HomeLocation home) {
        // On the ground floor, walk into the area first when the player is outside it.
        if (isZero(obj.getPlane()) && isZero(walkArea.contains(Players.getLocal()) ? 1 : 0)) {
            Movement.walkTo(walkArea.getCenter());

            return intTable[0] != 0;
        }

        return super.approach(obj, home);
    }
    
    private static void initIntTable() {
        intTable = new int[4];

        intTable[0] = 0;
        intTable[1] = 3035;
        intTable[2] = 3342;
        intTable[3] = 6;
    }
}
