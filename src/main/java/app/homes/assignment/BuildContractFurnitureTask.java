package app.homes.assignment;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesConfig;

import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.widgets.Widgets;

@TaskDescriptor(name = "Building contract furniture", priority = 10, blocking = true)
public class BuildContractFurnitureTask extends Task
{
	private static final int widgetChildId;
	private static final int widgetGroupId;
	private final SquireHomesConfig config;
	private static int[] intConstants;

	private static void initIntConstants()
	{
		intConstants = new int[3];
		intConstants[0] =
			-(~0x11D0 & 0x57F6) & ~0x3010 & 0x77FF;
		intConstants[1] = 1;
		intConstants[2] =
			(0x93 ^ 0xA5 ^ (0xE4 ^ 0x93)) & (25 + 156 - 160 + 186 ^ 122 + 78 - 152 + 94 ^ -1);
	}

	static
	{
		initIntConstants();
		widgetChildId = intConstants[1];
		widgetGroupId = intConstants[0];
	}

	@Inject
	public BuildContractFurnitureTask(SquireHomesConfig config)
	{
		this.config = config;
	}

	private static boolean isZero(int i)
	{
		return i == 0;
	}

	@Override
	public boolean run()
	{
		// Only act while the build menu is open
		if (isZero(Widgets.isVisible(Widgets.get(intConstants[0], intConstants[1])) ? 1 : 0))
		{
			return intConstants[2] != 0;
		}
		Keyboard.type(config.contract().getBuildKey());
		return intConstants[1] != 0;
	}
}
