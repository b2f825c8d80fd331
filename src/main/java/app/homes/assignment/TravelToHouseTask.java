package app.homes.assignment;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesPlugin;

import javax.inject.Inject;

import net.runelite.api.GameState;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Traveling To House", priority = 10, blocking = true)
public class TravelToHouseTask extends Task
{
	private static int[] intConstants;
	private final SquireHomesPlugin plugin;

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

	private static boolean isSame(Object object, Object object2)
	{
		return object == object2;
	}

	private static boolean isZero(int i)
	{
		return i == 0;
	}

	@Override
	public boolean run()
	{
		if (isSame(Game.getState(), GameState.LOGGED_IN)
			&& !isNonZero(Bank.isOpen() ? 1 : 0))
		{
			HomeLocation homeLocation = plugin.getCurrentHome();
			if (isNull(homeLocation))
			{
				return intConstants[0] != 0;
			}
			Player player = Players.getLocal();
			if (isNonZero(homeLocation.getArea()
				.contains2D(player.getWorldLocation()) ? 1 : 0))
			{
				return intConstants[0] != 0;
			}
			if (isZero(Movement.shouldWalk() ? 1 : 0))
			{
				return intConstants[0] != 0;
			}
			int[] npcIds = new int[intConstants[1]];
			npcIds[intConstants[0]] = homeLocation.getNpcId();
			NPC nearest = NPCs.getNearest(npcIds);
			WorldPoint worldPoint;
			// Walk to the house's NPC when it is loaded, otherwise to the house itself
			if (isNull(nearest))
			{
				worldPoint = homeLocation.getLocation();
			}
			else
			{
				worldPoint = nearest.getWorldLocation();
			}
			Movement.walkTo(worldPoint);
			return intConstants[1] != 0;
		}
		return intConstants[0] != 0;
	}

	@Inject
	public TravelToHouseTask(SquireHomesPlugin plugin)
	{
		this.plugin = plugin;
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static boolean isNonZero(int i)
	{
		return i != 0;
	}
}
