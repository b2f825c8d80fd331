package gg.normetro.mahoghomes.overlay;

import com.google.inject.Inject;

import app.homes.assignment.HomeLocation;
import app.homes.assignment.PlankSack;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.mahoghomes.SquireHomesPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.util.Text;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.items.Bank;

/**
 * Overlay panel showing the status of the current session.
 */
public class HomesInfoBox extends OverlayPanel
{
	private static String[] stringConstants;
	private static int[] intConstants;
	private static final String LABEL;
	private final PlankSack plankSack;
	private final SquireHomesPlugin plugin;
	private final TaskManager taskManager;

	private static void initStringConstants()
	{
		stringConstants = new String[intConstants[13]];
		stringConstants[intConstants[1]] = decryptDes("", "");
		stringConstants[intConstants[2]] = decryptXor("", "");
		stringConstants[intConstants[3]] = decryptDes("", "");
		stringConstants[intConstants[4]] = decryptDes("", "");
		stringConstants[intConstants[5]] = decryptAes("", "");
		stringConstants[intConstants[6]] = decryptXor("", "");
		stringConstants[intConstants[7]] = decryptAes("", "");
		stringConstants[intConstants[8]] = decryptDes("", "");
		stringConstants[intConstants[9]] = decryptAes("", "");
		stringConstants[intConstants[10]] = decryptAes("", "");
		stringConstants[intConstants[0]] = decryptDes("", "");
	}

	private static void initIntConstants()
	{
		intConstants = new int[14];
		intConstants[0] = 10;
		intConstants[1] = 0;
		intConstants[2] = 1;
		intConstants[3] = 2;
		intConstants[4] = 3;
		intConstants[5] = 4;
		intConstants[6] = 5;
		intConstants[7] = 6;
		intConstants[8] = 7;
		intConstants[9] = 8;
		intConstants[10] = 9;
		intConstants[11] = 258;
		intConstants[12] = 20;
		intConstants[13] = 11;
	}

	static
	{
		initIntConstants();
		initStringConstants();
		LABEL = stringConstants[intConstants[0]];
	}

	@Inject
	private HomesInfoBox(SquireHomesPlugin plugin, PlankSack plankSack)
	{
		this.plugin = plugin;
		taskManager = plugin.getManager();
		this.plankSack = plankSack;
		setPosition(OverlayPosition.BOTTOM_LEFT);
		setPriority(OverlayPriority.LOW);
	}

	// Decodes a Base64 AES-encrypted string constant, keyed by a digest of the second argument.
	private static String decryptAes(String encoded, String key)
	{
		try
		{
			SecretKeySpec secretKeySpec =
				new SecretKeySpec(MessageDigest.getInstance("")
						.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[3], secretKeySpec);
			return new String(
				cipher.doFinal(
					Base64.getDecoder()
						.decode(encoded.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	private static boolean isLess(int i, int i1)
	{
		return i < i1;
	}

	private static boolean isZero(int i)
	{
		return i == 0;
	}

	private static boolean isNonZero(int i)
	{
		return i != 0;
	}

	/**
	 * Scales an amount gathered since the start to a per-hour rate.
	 *
	 * @param amount the amount gathered so far
	 * @return the hourly rate, or 0 when no time has passed yet
	 */
	public long hourlyRate(int amount)
	{
		Duration duration =
			Duration.between(plugin.getStarted(), Instant.now());
		return (isZero(duration.isZero() ? 1 : 0)
				? (int)((double)amount
					* Duration.ofHours(1L)
						.toMillis() / duration.toMillis())
				: 0L);
	}

	private static boolean isNotNull(Object object)
	{
		return object != null;
	}

	// Decodes a Base64 DES-encrypted string constant, keyed by a truncated digest of the second argument.
	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(
				Arrays
					.copyOf(MessageDigest.getInstance("").digest(
						key.getBytes(StandardCharsets.UTF_8)),
						intConstants[9]),
				"DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[3], secretKeySpec);
			return new String(
				cipher.doFinal(
					Base64.getDecoder()
						.decode(encoded.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	// Decodes a Base64 string constant XOR-ed with the repeating key.
	private static String decryptXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder()
			.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[1];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int i = intConstants[1];
		while (isLess(i, length))
		{
			char c = chars[i];
			builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			i++;
		}
		return String.valueOf(builder);
	}

	@Override
	public Dimension render(Graphics2D graphics2D)
	{
		Duration duration =
			Duration.between(plugin.getStarted(), Instant.now());
		panelComponent.setBorder(new Rectangle(intConstants[0],
			intConstants[0], intConstants[0], intConstants[0]));
		panelComponent.getChildren()
			.add(TitleComponent.builder().color(ColorScheme.BRAND_YELLOW)
				.text(stringConstants[intConstants[1]]).build());
		panelComponent.getChildren()
			.add(LineComponent.builder()
				.left(stringConstants[intConstants[2]])
				.right(stringConstants[intConstants[3]]).build());
		panelComponent.getChildren().add(LineComponent.builder()
			.left(stringConstants[intConstants[4]]).right(Time.format(duration))
			.build());
		panelComponent.getChildren()
			.add(LineComponent.builder()
				.left(stringConstants[intConstants[5]])
				.right(taskManager.getCurrentTask()).build());
		panelComponent.getChildren().add(LineComponent.builder()
			.left(stringConstants[intConstants[6]]).right(String.valueOf(Bank.isOpen()))
			.build());
		if (isNonZero(plugin.getConfig().sack() ? 1 : 0))
		{
			panelComponent.getChildren()
				.add(LineComponent.builder()
					.left(stringConstants[intConstants[7]])
					.right(String
						.valueOf(this.plankSack.getCount(plugin.getConfig().contract())))
					.build());
		}
		HomeLocation homeLocation = plugin.getCurrentHome();
		String homeName;
		if (isNotNull(homeLocation))
		{
			homeName = Text.titleCase(homeLocation);
		}
		else
		{
			homeName = stringConstants[intConstants[9]];
		}
		panelComponent.getChildren().add(LineComponent.builder()
			.left(stringConstants[intConstants[8]]).right(homeName).build());
		panelComponent.getChildren().add(LineComponent.builder()
			.left(stringConstants[intConstants[10]])
			.right(String.valueOf(plugin.getBankCount())).build());
		int width = intConstants[11] + intConstants[12];
		panelComponent.setPreferredSize(new Dimension(width, intConstants[1]));
		return super.render(graphics2D);
	}
}
