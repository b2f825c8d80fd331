/* Stand-in for the RuneLite client API: a plain replacement so the plugin can run outside the client. */
package net.runelite.api;

public enum GameState {
    LOGIN_SCREEN,
    LOGGED_IN
}
