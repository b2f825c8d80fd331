package app.homes.assignment;

/**
 * How the plugin gets to a bank.
 */
public enum BankMethod {
    // The bank nearest the player
    CLOSEST,
    // The Crafting Guild's bank, by teleport
    CRAFTING_GUILD,
    // Falador's east bank
    FALADOR
}
