package app.homes.assignment;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesPlugin;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDescriptor(name = "Going up stairs")
public class GoUpStairsTask extends Task
{
	private static int[] intConstants;
	private final SquireHomesPlugin plugin;
	private final HomeNavigator navigator;

	private static void initIntConstants()
	{
		intConstants = new int[1];
		intConstants[0] = 0;
	}

	static
	{
		initIntConstants();
	}

	@Inject
	public GoUpStairsTask(SquireHomesPlugin plugin, HomeNavigator navigator)
	{
		this.plugin = plugin;
		this.navigator = navigator;
	}

	private static boolean isNonZero(int i)
	{
		return i != 0;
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
		if (isZero(plugin.allHomesUnset() ? 1 : 0)
			&& isNotNull(plugin.getCurrentHome())
			&& !isNonZero(Bank.isOpen() ? 1 : 0))
		{
			if (isZero(Movement.shouldWalk() ? 1 : 0))
			{
				return intConstants[0] != 0;
			}
			TileObject tileObject = navigator.findNearestObject();
			if (isNotNull(tileObject)
				&& isNonZero(Reachable.isInteractable(tileObject) ? 1 : 0))
			{
				return intConstants[0] != 0;
			}
			return navigator.selectRoute().actInArea(plugin.getCurrentHome().getArea());
		}
		return intConstants[0] != 0;
	}
}
