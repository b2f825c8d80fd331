package app.homes.assignment;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;

import net.unethicalite.client.Static;

/**
 * The contract's furniture hotspots, each with its varbit and the furniture objects that stand at it in the homes.
 */
@Getter
public enum HomeVarbit {
    /**
     * Hotspots 7 and 8 list five objects; the others list eight.
     */
    HOTSPOT_1(10554, 39981, 39987, 40002, 40011, 40089, 40156, 40165, 40171),
    HOTSPOT_2(10555, 39982, 39988, 40003, 40012, 40090, 40157, 40166, 40172),
    HOTSPOT_3(10556, 39983, 39989, 40004, 40013, 40091, 40158, 40167, 40173),
    HOTSPOT_4(10557, 39984, 39990, 40005, 40014, 40092, 40159, 40168, 40174),
    HOTSPOT_5(10558, 39985, 39991, 40006, 40015, 40093, 40160, 40169, 40175),
    HOTSPOT_6(10559, 39986, 39992, 40007, 40016, 40094, 40161, 40170, 40176),
    HOTSPOT_7(10560, 39993, 40008, 40017, 40095, 40162),
    HOTSPOT_8(10561, 39994, 40009, 40018, 40096, 40163);

    // The hotspot's varbit
    private final int varbitId;
    // The furniture object ids at the hotspot
    private final List<Integer> items;

    HomeVarbit(int varbitId, Integer... items) {
        this.varbitId = varbitId;
        // contains() compares Integers by equals, so a boxed id matches whatever its value.
        this.items = Arrays.asList(items);
    }

    /**
     * Returns true if the hotspot needs work: its varbit is 1, 3 or 4.
     *
     * @return true if the hotspot needs work
     */
    private boolean needsWork() {
        // Read on every call, so the answer follows the client's current value. 0, 2 and 5 read as
        // no work.
        int value = Static.getClient().getVarbitValue(varbitId);
        return value == 1 || value == 3 || value == 4;
    }

    /**
     * Returns true if the object is furniture at a hotspot that needs work now.
     *
     * @param objectId the object id
     * @return true if the object is furniture at a hotspot that needs work
     */
    public static boolean isHomeObject(int objectId) {
        // An id listed at no hotspot is false, and so is one whose hotspot is done.
        return Arrays.stream(values()).anyMatch(hotspot -> hotspot.items.contains(objectId) && hotspot.needsWork());
    }

    /**
     * Returns true if the item's hotspot still needs work.
     *
     * @param item the furniture object id
     * @return true if the item's hotspot needs work
     */
    public static boolean isMissing(int item) {
        // Same as isHomeObject: the object is missing while its hotspot needs work.
        return isHomeObject(item);
    }
}
