package app.homes.assignment;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(
        name = "Finishing Task",
        priority = 35
)
public class FinishingTask extends Task
{

    private final SquireHomesPlugin plugin;
    private static int[] intConstants;
    private static String[] stringConstants;
    static {
        initIntConstants();
        initStringConstants();
    }

    @Override
    public boolean run() {
        if (!FinishingTask.isNonZero(this.plugin.allHomesUnset() ? 1 : 0) || FinishingTask.isNonZero(Bank.isOpen() ? 1 : 0)) {
            return FinishingTask.intConstants[0] != 0;
        }

        final HomeLocation currentHome = plugin.getCurrentHome();
        if (!FinishingTask.notNull(currentHome)) {
            return FinishingTask.intConstants[0] != 0;
        }

        // only act while the player is inside the home's area
        if (!FinishingTask.isZero(currentHome.getArea().contains2D(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
            if (!FinishingTask.isNonZero(Dialog.isOpen() ? 1 : 0)) {
                final NPC closestNpc = NPCs.getNearest(new int[] { currentHome.getNpcId() });
                if (FinishingTask.notNull(closestNpc)) {
                    if (FinishingTask.isNonZero(Reachable.isInteractable(closestNpc) ? 1 : 0)) {
                        closestNpc.interact(stringConstants[FinishingTask.intConstants[0]]);
                        "".length();
                        if (" ".length() > ((89 + 12 - 28 + 96 ^ 98 + 27 + 38 + 41) & (55 + 53 - 61 + 151 ^ 183 + 125 - 214 + 92 ^ -" ".length()))) {
                            return ((0x23 ^ 0x6D) & ~(0xC3 ^ 0x9D)) != 0;
                        }
                    }
                    else if (FinishingTask.isNonZero(Movement.shouldWalk() ? 1 : 0)) {
                        Movement.walkTo(closestNpc);
                        "".length();
                    }
                    return FinishingTask.intConstants[2] != 0;
                }
                // no npc found
                if (FinishingTask.equal(Players.getLocal().getPlane(), FinishingTask.intConstants[2])) {
                    final TileObject portal = TileObjects.getNearest(currentHome.getPortalId());
                    if (FinishingTask.notNull(portal)) {
                        if (FinishingTask.isZero(Reachable.isInteractable(portal) ? 1 : 0)) {
                            Movement.walkTo(portal);
                            "".length();
                            return FinishingTask.intConstants[2] != 0;
                        }
                        portal.interact(stringConstants[FinishingTask.intConstants[2]]);
                        sleep(FinishingTask.intConstants[4]);
                        return FinishingTask.intConstants[2] != 0;
                    }
                }
                return FinishingTask.intConstants[0] != 0;
            }
            final DialogOption[] options = new DialogOption[FinishingTask.intConstants[1]];
            options[FinishingTask.intConstants[0]] = DialogOption.PLAYER_CONTINUE;
            options[FinishingTask.intConstants[2]] = DialogOption.NPC_CONTINUE;
            options[FinishingTask.intConstants[3]] = DialogOption.CHAT_OPTION_ONE;
            options[FinishingTask.intConstants[4]] = DialogOption.PLAYER_CONTINUE;
            Dialog.invokeDialog(options);
            return FinishingTask.intConstants[2] != 0;
        }
        return FinishingTask.intConstants[0] != 0;
    }

    private static void initIntConstants() {
        (intConstants = new int[5])[0] = (0x30 ^ 0x1b) & ~(8 ^ 0x23);
        intConstants[1] = 0xc9 ^ 0xa7 ^ (0xe9 ^ 0x83);
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean notNull(final Object o) {
        return o != null;
    }

    private static void initStringConstants() {
        (stringConstants = new String[FinishingTask.intConstants[3]])[FinishingTask.intConstants[0]] = decryptString("", "");
        FinishingTask.stringConstants[FinishingTask.intConstants[2]] = decryptString("", "");
    }

    private static boolean equal(final int n, final int n2) {
        return n == n2;
    }

    // Base64-decodes the input and decrypts it with a key derived from a digest of the given key string.
    private static String decryptString(final String encrypted, final String keySource) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(keySource.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(FinishingTask.intConstants[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    @Inject
    public FinishingTask(final SquireHomesPlugin plugin) {
        this.plugin = plugin;
    }
}
