/* Stand-in for the Unethicalite API: a plain replacement so the plugin can run outside the client. */
package net.unethicalite.api.game;

import net.runelite.api.GameState;
import net.unethicalite.client.Static;

public final class Game {
    private Game() {
    }

    public static GameState getState() {
        return Static.getClient().getGameState();
    }
}
