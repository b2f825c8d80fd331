package app.homes.assignment;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesPlugin;

import net.runelite.api.GameState;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Handling furniture", priority = 5, blocking = true)
public class HandleFurnitureTask extends Task
{
	private final HomeNavigator navigator;
	protected final SquireHomesPlugin plugin;
	private static int[] intConstants;

	private static void initIntConstants()
	{
		intConstants = new int[2];
		intConstants[0] = 0;
		intConstants[1] = 1;
	}

	static
	{
		initIntConstants();
	}

	@Inject
	public HandleFurnitureTask(SquireHomesPlugin plugin, HomeNavigator navigator)
	{
		this.plugin = plugin;
		this.navigator = navigator;
	}

	private static boolean notEqual(int a, int b)
	{
		return a != b;
	}

	private static boolean notSame(Object a, Object b)
	{
		return a != b;
	}

	private static boolean isZero(int i)
	{
		return i == 0;
	}

	private static boolean isNotNull(Object object)
	{
		return object != null;
	}

	@Override
	public boolean run()
	{
		if (notSame(Game.getState(), GameState.LOGGED_IN))
		{
			return intConstants[0] != 0;
		}
		HomeLocation homeLocation = plugin.getCurrentHome();
		Player player = Players.getLocal();
		if (isZero(plugin.allHomesUnset() ? 1 : 0)
			&& isNotNull(homeLocation)
			&& !isZero(homeLocation.getArea()
				.contains2D(player.getWorldLocation()) ? 1 : 0))
		{
			if (isZero(Movement.shouldWalk() ? 1 : 0))
			{
				return intConstants[1] != 0;
			}
			TileObject tileObject = navigator.findNearestObject();
			if (isNotNull(tileObject)
				&& !notEqual(tileObject.getPlane(), player.getPlane()))
			{
				RouteStrategy routeStrategy = navigator.selectStrategy();
				if (isZero(routeStrategy.approach(tileObject, homeLocation) ? 1 : 0))
				{
					return intConstants[1] != 0;
				}
				tileObject.interact(HomeNavigator.actionFilter);
				return routeStrategy.canInteract(tileObject);
			}
			return intConstants[0] != 0;
		}
		return intConstants[0] != 0;
	}
}
