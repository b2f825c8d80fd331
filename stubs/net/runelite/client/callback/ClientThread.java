/* Stand-in for the RuneLite client: a plain replacement so the plugin can run outside the client. */
package net.runelite.client.callback;

/**
 * The client's thread; here everything runs on the caller's thread, so a task runs at once.
 */
public class ClientThread {
    public void invoke(Runnable task) {
        task.run();
    }
}
