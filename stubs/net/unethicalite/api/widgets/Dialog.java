/* Stand-in for the Unethicalite API: a plain replacement so the plugin can run outside the client. */
package net.unethicalite.api.widgets;

import java.util.Arrays;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.unethicalite.client.Static;

/**
 * The dialog the scene shows: its text and what it offers. Continuing or choosing closes it.
 */
public final class Dialog {
    private Dialog() {
    }

    public static boolean isOpen() {
        return client().getDialogText() != null;
    }

    public static String getText() {
        return client().getDialogText();
    }

    public static boolean canContinue() {
        return client().getDialogOptions().stream().anyMatch(option -> option.name().endsWith("CONTINUE"));
    }

    public static boolean canContinueNPC() {
        return client().getDialogOptions().contains(DialogOption.NPC_CONTINUE);
    }

    public static boolean canContinuePlayer() {
        return client().getDialogOptions().contains(DialogOption.PLAYER_CONTINUE);
    }

    public static boolean canLevelUpContinue() {
        return client().getDialogOptions().contains(DialogOption.LEVEL_UP_CONTINUE);
    }

    public static void continueSpace() {
        client().record("continue");
        client().closeDialog();
    }

    /**
     * Chooses the first of the options that the dialog offers.
     */
    public static void invokeDialog(DialogOption... options) {
        Arrays.stream(options).filter(client().getDialogOptions()::contains).findFirst().ifPresent(option -> {
            client().record("choose " + option);
            client().closeDialog();
        });
    }

    public static boolean isEnterInputOpen() {
        return client().isEnterInputOpen();
    }

    public static void enterAmount(int amount) {
        client().record("enter amount " + amount);
        client().closeDialog();
    }

    private static Client client() {
        return Static.getClient();
    }
}
