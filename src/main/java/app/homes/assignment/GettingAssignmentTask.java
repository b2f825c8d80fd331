/*
 * Obtains a new contract. When no home is assigned and the bank is closed, it first works through
 * any open dialog, picking the chat option that matches the configured contract tier. Otherwise it
 * either casts the NPC contact spell or walks to a contract NPC and interacts with it. The
 * framework calls run repeatedly: true means it acted or is waiting, false means it declined to
 * act. Lookup strings and numbers sit in static arrays, filled once in the static initializer and
 * read by index everywhere.
 */
package app.homes.assignment;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesConfig;
import gg.normetro.mahoghomes.SquireHomesPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.DialogOption;
import net.runelite.api.MenuAction;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(
        name = "Getting Assignment",
        priority = 30,
        blocking = true
)
public class GettingAssignmentTask extends Task {

    /**
     * Read by index throughout; slots 0 and 1 hold 0 and 1, so intConstants[0] != 0 yields false
     * and intConstants[1] != 0 yields true.
     */
    private static int[] intConstants;
    /**
     * Slot 0 is matched in dialog text, slot 1 is the interact action for an area's NPC, slot 2 is
     * the default NPC name and slot 3 its interact action.
     */
    private static String[] strings;

    private final SquireHomesPlugin plugin;
    private final SquireHomesConfig config;
    public static final int contactAnimation;

    static {

        // Must run first because the decoders and initStrings index into intConstants.
        initIntConstants();

        initStrings();

        // Animation id that castNpcContact takes as proof the spell is already under way.
        contactAnimation = intConstants[6];
    }

    @Inject
    public GettingAssignmentTask(SquireHomesPlugin plugin, SquireHomesConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    private static boolean refEquals(Object x, Object y) {
        return x == y;
    }

    /**
     * Returns true both while waiting on movement and after acting, so the framework keeps this
     * task active.
     */
    private boolean interactDefaultNpc() {
        // Wait until Movement allows another step.
        if (isZero(Movement.shouldWalk() ? 1 : 0)) return intConstants[1] != 0;
        NPC npc = NPCs.getNearest(new String[]{strings[intConstants[3]]});
        if (isNotNull(npc) && !isZero(Reachable.isInteractable(npc) ? 1 : 0)) {
            npc.interact(strings[intConstants[4]]);
        } else {
            // With no reachable NPC in range, heads to the fixed AMY point rather than the
            // player's current area.
            Movement.walkTo(ContractLocation.AMY.getWorldPoint());
        }
        return 1 != 0;
    }

    /**
     * NOVICE, ADEPT and EXPERT map to options two, three and four; any other tier falls back to
     * option one.
     */
    private DialogOption getContractDialogOption() {
        ContractTier contract = config.contract();
        switch (contract) {
            case NOVICE: {
                return DialogOption.CHAT_OPTION_TWO;
            }
            case ADEPT: {
                return DialogOption.CHAT_OPTION_THREE;
            }
            case EXPERT: {
                return DialogOption.CHAT_OPTION_FOUR;
            }
        }
        return DialogOption.CHAT_OPTION_ONE;
    }

    /**
     * Base64-decodes the input as UTF-8, then XORs each char with the key's chars in turn,
     * wrapping by modulo; a 3-char key applies key chars 0,1,2,0,1 to five input chars.
     */
    private static String decodeXorString(final String encoded, final String keyStr) {
        final String decodedB64 = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = keyStr.toCharArray();
        int keyIndex = intConstants[0];
        for (char encChar : decodedB64.toCharArray()) {
            char k = keyChars[keyIndex % keyChars.length];
            sb.append((char) (encChar ^ k));
            keyIndex++;
        }
        return String.valueOf(sb);
    }

    private static void initIntConstants() {
        intConstants = new int[8];
        intConstants[0] = 0x0;
        intConstants[1] = 0x1;
        intConstants[2] = 0x5;
        intConstants[3] = 0x2;
        intConstants[4] = 0x3;
        intConstants[5] = 0x4;
        intConstants[6] = 0x113D;
        intConstants[7] = 0x8;
    }

    /**
     * Only CLOSEST uses the NPC for the area the player stands in; every other method goes to the
     * default NPC.
     */
    private boolean interactByBankMethod() {
        BankMethod bankMethod = config.bankMethod();
        if (refEquals(bankMethod, BankMethod.CLOSEST)) {
            return interactAtLocation();
        } else {
            return interactDefaultNpc();
        }
    }

    private static boolean isNull(Object x) {
        return x == null;
    }

    private static String decodeDesString(final String encoded, final String keyStr) {
        try {
            // Hashes the key text and keeps the first intConstants[7] = 8 bytes, the key length
            // DES takes.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyStr.getBytes(StandardCharsets.UTF_8)), intConstants[7]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // intConstants[3] is 2, which is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // On any failure the trace is printed and null is returned, so that strings slot ends
            // up null.
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isTrue(int x) {
        return x != 0;
    }

    private static boolean isNotNull(Object x) {
        return x != null;
    }

    private static boolean intEquals(int x, int y) {
        return x == y;
    }

    /**
     * Returns false only when there is no local player; otherwise it acts and returns true.
     */
    private boolean interactAtLocation() {
        Player localPlayer = Players.getLocal();
        if (isNull(localPlayer)) {
            return intConstants[0] != 0;
        }
        // The player's current world location picks both the NPC name to search for and the point
        // to walk to.
        ContractLocation currentLocation = ContractLocation.fromWorldLocation(localPlayer.getWorldLocation());
        NPC npc = NPCs.getNearest(new String[]{currentLocation.getNpcName()});
        if (isNotNull(npc) && !isZero(Reachable.isInteractable(npc) ? 1 : 0)) {
            npc.interact(strings[intConstants[1]]);
        } else {
            Movement.walkTo(currentLocation.getWorldPoint());
        }
        return 1 != 0;
    }

    private static boolean isZero(int x) {
        return x == 0;
    }

    private static void initStrings() {
        // Sized by intConstants[5] = 4; the four slots are indexed through intConstants[0], [1],
        // [3] and [4], which hold 0, 1, 2 and 3.
        strings = new String[intConstants[5]];
        strings[intConstants[0]] = decodeCipherString("", "");
        strings[intConstants[1]] = decodeCipherString("", "");
        strings[intConstants[3]] = decodeDesString("", "");
        strings[intConstants[4]] = decodeXorString("", "");
    }

    private static String decodeCipherString(final String encoded, final String keyStr) {
        try {
            // Same flow as decodeDesString, but the full digest becomes the key.
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(keyStr.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isLessThan(int x, int y) {
        return x < y;
    }

    @Override
    public boolean run() {
        // Declines to act while a home is already assigned or the bank is open.
        if (!isNull(plugin.getCurrentHome()) || isTrue(Bank.isOpen() ? 1 : 0)) return intConstants[0] != 0;
        if (isTrue(Dialog.isOpen() ? 1 : 0)) {
            String text = Dialog.getText();
            if (isTrue(Dialog.canContinuePlayer() ? 1 : 0) && isTrue(text.contains(strings[intConstants[0]]) ? 1 : 0)) {
                Dialog.continueSpace();
                return intConstants[1] != 0;
            }
            // If the plugin accepts the NPC's text as a home message, that consumes this call.
            if (isTrue(Dialog.canContinueNPC() ? 1 : 0) && isTrue(plugin.handleHomeMessage(text) ? 1 : 0)) return intConstants[1] != 0;
            if (!isTrue(Dialog.canLevelUpContinue() ? 1 : 0)) {
                // Queues continue steps around the tier's option, then clears the current home.
                Dialog.invokeDialog(new DialogOption[]{DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, getContractDialogOption(), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE});
                plugin.setCurrentHome(null);
                return intConstants[1] != 0;
            }
            // A level-up prompt is dismissed, and the same call goes on to the contact or NPC
            // step.
            Dialog.continueSpace();
        }
        if (isTrue(config.contact() ? 1 : 0)) {
            return castNpcContact();
        }
        return interactByBankMethod();
    }

    private boolean castNpcContact() {
        Player localPlayer = Players.getLocal();
        if (isNull(localPlayer)) {
            return intConstants[0] != 0;
        }
        // Already in the contact animation, so it reports busy without casting again.
        if (intEquals(localPlayer.getAnimation(), contactAnimation)) return intConstants[1] != 0;
        Magic.cast(SpellBook.Lunar.NPC_CONTACT, intConstants[1], MenuAction.CC_OP.getId());
        return intConstants[1] != 0;
    }
}
