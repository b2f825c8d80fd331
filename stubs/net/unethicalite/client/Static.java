/* Stand-in for the Unethicalite API: a plain replacement so the plugin can run outside the client. */
package net.unethicalite.client;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Client;
import net.runelite.client.callback.ClientThread;

/**
 * Gives static access to the client and its thread.
 */
public final class Static {
    // The client
    @Getter
    @Setter
    private static Client client = new Client();
    // The client thread
    @Getter
    private static final ClientThread clientThread = new ClientThread();

    private Static() {
    }
}
