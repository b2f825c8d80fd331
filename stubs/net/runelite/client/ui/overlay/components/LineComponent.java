/* Stand-in for the RuneLite client: a plain replacement so the plugin can run outside the client. */
package net.runelite.client.ui.overlay.components;

import lombok.Builder;
import lombok.Getter;

/**
 * A line of a panel: a left and a right text.
 */
@Getter
@Builder
public class LineComponent implements LayoutableRenderableEntity {
    // The left text
    private final String left;
    // The right text
    private final String right;
}
