/* Stand-in for the RuneLite client: a plain replacement so the plugin can run outside the client. */
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.List;

import lombok.Getter;

import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.PanelComponent;

/**
 * An overlay made of one panel; nothing is drawn. As in the client, a drawn panel is emptied for the next frame,
 * and the children it held are kept for the caller to read.
 */
public abstract class OverlayPanel extends Overlay {
    // The panel
    @Getter
    protected final PanelComponent panelComponent = new PanelComponent();
    // The panel's children at the last render
    @Getter
    private List<LayoutableRenderableEntity> drawn = List.of();

    @Override
    public Dimension render(Graphics2D graphics) {
        drawn = List.copyOf(panelComponent.getChildren());
        panelComponent.getChildren().clear();
        return panelComponent.getPreferredSize();
    }
}
