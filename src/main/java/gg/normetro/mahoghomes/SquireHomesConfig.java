/*
 * Declares the plugin's settings under the "squirehomes" group. Each method answers its default
 * until the key of the same name is set, which the settings test checks by setting every key and
 * reading it back.
 */
package gg.normetro.mahoghomes;

import app.homes.assignment.BankMethod;
import app.homes.assignment.ContractTier;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

/**
 * The plugin's settings.
 */
@ConfigGroup("squirehomes")
public interface SquireHomesConfig extends Config {

    /**
     * Defaults to EXPERT. Through ContractTier, the tier also fixes the plank kind and the key
     * typed in the build menu.
     */
    @ConfigItem(keyName = "contract", name = "Contract tier", description = "The tier of contracts to take")
    default ContractTier contract() {
        return ContractTier.EXPERT;
    }

    @ConfigItem(keyName = "sack", name = "Use plank sack", description = "Carry extra planks in the plank sack")
    default boolean sack() {
        return false;
    }

    @ConfigItem(keyName = "bankMethod", name = "Bank method", description = "How to get to a bank")
    default BankMethod bankMethod() {
        return BankMethod.CLOSEST;
    }

    @ConfigItem(keyName = "barAmount", name = "Steel bars", description = "The steel bars to withdraw")
    default int barAmount() {
        return 2;
    }

    /**
     * When true, the contract is fetched by casting NPC Contact rather than by walking to an
     * office, as the jobs tests show.
     */
    @ConfigItem(keyName = "contact", name = "NPC Contact", description = "Get contracts with NPC Contact")
    default boolean contact() {
        return false;
    }
}
