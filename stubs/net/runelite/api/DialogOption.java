/* Stand-in for the RuneLite client API: a plain replacement so the plugin can run outside the client. */
package net.runelite.api;

/**
 * What a dialog offers: a kind of continue or one of its chat options.
 */
public enum DialogOption {
    NPC_CONTINUE,
    PLAYER_CONTINUE,
    PLAIN_CONTINUE,
    LEVEL_UP_CONTINUE,
    CHAT_OPTION_ONE,
    CHAT_OPTION_TWO,
    CHAT_OPTION_THREE,
    CHAT_OPTION_FOUR
}
