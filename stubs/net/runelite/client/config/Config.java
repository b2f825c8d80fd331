/* Stand-in for the RuneLite client: a plain replacement so the plugin can run outside the client. */
package net.runelite.client.config;

/**
 * A plugin's settings interface.
 */
public interface Config {
}
