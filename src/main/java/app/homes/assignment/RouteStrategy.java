package app.homes.assignment;

import net.runelite.api.TileObject;

public interface RouteStrategy {
    boolean approach(TileObject tileObject, HomeLocation home);

    boolean canInteract(TileObject tileObject);
}
