package app.homes.assignment;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

/**
 * The homes a contract sends the player to.
 */
@Getter
@RequiredArgsConstructor
public enum HomeLocation {
    // East Ardougne
    JESS("Jess", 10413, new WorldPoint(2621, 3292, 0), new WorldArea(2611, 3287, 15, 10, 0), 17398,
            new Requirements(0, 1, 8, 9, 10, 12, 1, 1, 2, 3)),
    /**
     * Noella's expert contract asks for 1 steel bar and 4 to 14 mahogany planks.
     */
    NOELLA("Noella", 10414, new WorldPoint(2659, 3322, 0), new WorldArea(2652, 3317, 15, 11, 0), 17399,
            new Requirements(1, 1, 10, 11, 12, 14, 2, 2, 3, 4)),
    ROSS("Ross", 10415, new WorldPoint(2613, 3316, 0), new WorldArea(2609, 3312, 13, 10, 0), 16679,
            new Requirements(1, 1, 9, 10, 11, 13, 1, 2, 2, 3)),
    // Falador
    LARRY("Larry", 10416, new WorldPoint(3038, 3364, 0), new WorldArea(3033, 3360, 10, 9, 0), 24075,
            new Requirements(0, 1, 7, 8, 9, 11, 1, 1, 2, 2)),
    NORMAN("Norman", 10417, new WorldPoint(3038, 3344, 0), new WorldArea(3033, 3340, 10, 9, 0), 24076,
            new Requirements(1, 2, 10, 12, 13, 15, 2, 2, 3, 4)),
    TAU("Tau", 10418, new WorldPoint(3047, 3345, 0), new WorldArea(3043, 3340, 9, 9, 0), 24077,
            new Requirements(0, 1, 6, 7, 8, 10, 1, 1, 1, 2)),
    // Hosidius
    BARBARA("Barbara", 10419, new WorldPoint(1750, 3534, 0), new WorldArea(1745, 3529, 11, 10, 0), 24078,
            new Requirements(0, 1, 7, 9, 10, 11, 1, 1, 2, 2)),
    LEELA("Leela", 10420, new WorldPoint(1785, 3592, 0), new WorldArea(1779, 3587, 12, 11, 0), 24079,
            new Requirements(1, 1, 9, 10, 12, 13, 1, 2, 2, 3)),
    MARIAH("Mariah", 10421, new WorldPoint(1766, 3621, 0), new WorldArea(1761, 3615, 11, 12, 0), 24080,
            new Requirements(1, 2, 11, 12, 14, 16, 2, 2, 3, 4)),
    // Varrock
    BOB("Bob", 10422, new WorldPoint(3238, 3486, 0), new WorldArea(3233, 3481, 11, 11, 0), 11794,
            new Requirements(1, 1, 10, 11, 13, 14, 2, 2, 3, 3)),
    JEFF("Jeff", 10423, new WorldPoint(3240, 3450, 0), new WorldArea(3235, 3443, 12, 13, 0), 11795,
            new Requirements(1, 2, 11, 13, 14, 17, 2, 3, 3, 4)),
    SARAH("Sarah", 10424, new WorldPoint(3235, 3384, 0), new WorldArea(3230, 3379, 11, 10, 0), 11796,
            new Requirements(0, 1, 6, 8, 9, 10, 1, 1, 1, 2));

    // The name a contract gives the home
    private final String name;
    // The id of the home's NPC
    private final int npcId;
    // The point to walk to
    private final WorldPoint location;
    // The area over the house, on every floor
    private final WorldArea area;
    // The object that leads down from the upper floor
    private final int portalId;
    // The materials a contract at the home may ask for
    private final Requirements requirements;

    /**
     * The materials a contract at a home may ask for at each tier, as quads of
     * (most steel bars, most planks, fewest steel bars, fewest planks).
     */
    public static class Requirements {

        // The quads, by the ordinal of the tier
        private final IntQuad[] byTier = new IntQuad[ContractTier.values().length];

        /**
         * Creates the requirements from the steel bars and the most and fewest planks of each tier.
         *
         * @param fewestBars  the fewest steel bars a contract asks for
         * @param mostBars    the most steel bars a contract asks for
         * @param planksByTier the most planks of each tier, then the fewest planks of each tier
         */
        Requirements(int fewestBars, int mostBars, int... planksByTier) {
            // planksByTier must hold two values per tier, eight in all; fewer throws
            // ArrayIndexOutOfBoundsException.
            for (int tier = 0; tier < byTier.length; tier++) {
                // Jess's numbers (0, 1, 8, 9, 10, 12, 1, 1, 2, 3) give the expert quad (1, 12, 0,
                // 3).
                byTier[tier] = new IntQuad(mostBars, planksByTier[tier], fewestBars, planksByTier[tier + byTier.length]);
            }
        }

        /**
         * Returns the quad of the highest tier open at the given Construction level.
         *
         * @param level the Construction level
         * @return the quad of that tier
         */
        public IntQuad getForLevel(int level) {
            // Starting from the first quad means a level below 1 still gets the beginner quad.
            IntQuad quad = byTier[0];
            for (ContractTier tier : ContractTier.values()) {
                // The last tier that passes wins, so level 49 passes beginner and novice but not
                // adept, and gets the novice quad.
                if (tier.getLevel() <= level) {
                    quad = byTier[tier.ordinal()];
                }
            }
            // The stored quad itself is returned, so two levels in one tier give the same object.
            return quad;
        }
    }
}
