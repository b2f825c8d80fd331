/* Stand-in for the RuneLite client: a plain replacement so the plugin can run outside the client. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

import lombok.Builder;
import lombok.Getter;

/**
 * A panel's title.
 */
@Getter
@Builder
public class TitleComponent implements LayoutableRenderableEntity {
    // The text
    private final String text;
    // The colour
    private final Color color;
}
