/* Stand-in for the RuneLite client API: a plain replacement so the plugin can run outside the client. */
package net.runelite.api;

public final class ItemID {
    public static final int HAMMER = 2347;
    public static final int STEEL_BAR = 2353;
    public static final int SAW = 8794;

    private ItemID() {
    }
}
