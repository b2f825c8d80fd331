package app.homes.assignment;

import java.util.Arrays;
import java.util.Comparator;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;

/**
 * The offices where contracts are given out.
 */
@Getter
@RequiredArgsConstructor
public enum ContractLocation {
    AMY("Amy", new WorldPoint(2989, 3366, 0)),
    MARLO("Marlo", new WorldPoint(3241, 3471, 0)),
    ELLIE("Ellie", new WorldPoint(2638, 3294, 0)),
    ANGELO("Angelo", new WorldPoint(1781, 3626, 0));

    // The name of the office's NPC
    private final String npcName;
    // The point where the NPC stands
    private final WorldPoint worldPoint;

    /**
     * Returns the office nearest the given point.
     *
     * @param point the point
     * @return the nearest office
     */
    public static ContractLocation fromWorldLocation(WorldPoint point) {
        // Ties go to the office declared first. The AMY fallback applies only to an empty stream,
        // which four constants never give.
        return Arrays.stream(values())
                .min(Comparator.comparingInt(location -> location.worldPoint.distanceTo2D(point)))
                .orElse(AMY);
    }
}
