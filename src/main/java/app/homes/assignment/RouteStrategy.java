package app.homes.assignment;

import net.runelite.api.TileObject;

public interface RouteStrategy {
    boolean interact2(TileObject tileObject, HomeLocation home);

    boolean canInteract(TileObject tileObject);
}
