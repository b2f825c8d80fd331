/* Stand-in for the RuneLite client: a plain replacement so the plugin can run outside the client. */
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A panel of lines.
 */
@Getter
@Setter
public class PanelComponent implements LayoutableRenderableEntity {
    // The panel's parts, in order
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    // The border
    private Rectangle border;
    // The preferred size
    private Dimension preferredSize = new Dimension();
}
