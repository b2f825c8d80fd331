package app.homes.assignment;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(
        name = "Dialog Spacebar",
        priority = 100
)
public class DialogSpacebarTask extends Task {
    private static int[] intConstants;
    static {
        initIntConstants();
    }

    @Override
    public boolean run() {
        if (DialogSpacebarTask.isZero(Dialog.canContinueNPC() ? 1 : 0) && !DialogSpacebarTask.isNonZero(Dialog.canContinuePlayer() ? 1 : 0)) {
            if (DialogSpacebarTask.isNonZero(Dialog.canContinue() ? 1 : 0)) {
                Dialog.continueSpace();
                return DialogSpacebarTask.intConstants[1] != 0;
            }
            return DialogSpacebarTask.intConstants[0] != 0;
        }
        else {
            return DialogSpacebarTask.intConstants[0] != 0;
        }
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static void initIntConstants() {
        (intConstants = new int[2])[0] = "   ".length() & ~"   ".length();
        DialogSpacebarTask.intConstants[1] = " ".length();
    }
}
