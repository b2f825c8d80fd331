package app.homes.assignment;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The contract tiers, in the order of their plank kinds: normal, oak, teak and mahogany.
 */
@Getter
@RequiredArgsConstructor
public enum ContractTier {
    /**
     * The order is used: the ordinal indexes Requirements and picks the tier's dialog option, and
     * getForLevel needs the levels to rise with it.
     */
    BEGINNER("Plank", 1, '1'),
    NOVICE("Oak plank", 20, '2'),
    ADEPT("Teak plank", 50, '3'),
    EXPERT("Mahogany plank", 70, '4');

    // The name of the tier's plank item
    private final String itemName;
    // The Construction level the tier needs
    private final int level;
    // The key that picks the tier's furniture in the build menu
    private final char buildKey;
}
