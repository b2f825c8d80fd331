/* Stand-in for the RuneLite client: a plain replacement so the plugin can run outside the client. */
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Getter;

import net.runelite.client.ui.overlay.components.PanelComponent;

/**
 * An overlay made of one panel; nothing is drawn, the panel keeps its children for the caller to read.
 */
public abstract class OverlayPanel extends Overlay {
    // The panel
    @Getter
    protected final PanelComponent panelComponent = new PanelComponent();

    @Override
    public Dimension render(Graphics2D graphics) {
        return panelComponent.getPreferredSize();
    }
}
