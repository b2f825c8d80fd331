/* Stand-in for the RuneLite client: a plain replacement so the plugin can run outside the client. */
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Getter;
import lombok.Setter;

/**
 * Something drawn over the game.
 */
@Getter
@Setter
public abstract class Overlay {
    // Where the overlay stands
    private OverlayPosition position;
    // The overlay's priority
    private OverlayPriority priority;

    public abstract Dimension render(Graphics2D graphics);
}
