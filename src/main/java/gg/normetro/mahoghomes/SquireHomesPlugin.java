package gg.normetro.mahoghomes;

import com.google.inject.Provides;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.mahoghomes.overlay.HomesInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.ChatMessageType;
import net.runelite.api.GameState;
import net.runelite.api.ItemID;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.VarbitChanged;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.util.Text;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.homes.assignment.BankingTask;
import app.homes.assignment.BuildContractFurnitureTask;
import app.homes.assignment.CheckPlankSackTask;
import app.homes.assignment.ContractTier;
import app.homes.assignment.DialogSpacebarTask;
import app.homes.assignment.EmptySackTask;
import app.homes.assignment.FinishingTask;
import app.homes.assignment.GettingAssignmentTask;
import app.homes.assignment.GoUpStairsTask;
import app.homes.assignment.HandleFurnitureTask;
import app.homes.assignment.HomeLocation;
import app.homes.assignment.HomeVarbit;
import app.homes.assignment.IntQuad;
import app.homes.assignment.PlankSack;
import app.homes.assignment.TravelToHouseTask;

/**
 * Automates Mahogany Homes contracts.
 */
@SquireUtil
@PluginDescriptor(name = "Squire Mahogany Homes", enabledByDefault = false)
public class SquireHomesPlugin extends SquirePlugin {

    // The encoded string table
    private static final String[] strings;
    // The requirements used when no home is assigned
    private static final IntQuad defaultRequirements;
    // The regular expression for identifying chat messages
    private static final Pattern messagePattern;
    // The pattern for identifying the completion
    private static final Pattern completionPattern;
    // The logger
    private static final Logger log;

    static {
        strings = new String[9];
        strings[0] = decryptDes("", "");
        strings[1] = decryptDigestKey("", "");
        strings[2] = decryptXor("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptDes("", "");
        strings[5] = decryptDigestKey("", "");
        strings[6] = decryptXor("", "");
        strings[7] = decryptDigestKey("", "");
        strings[8] = decryptDes("", "");

        log = LoggerFactory.getLogger(SquireHomesPlugin.class);
        messagePattern = strings[7] == null ? null : Pattern.compile(strings[7]);

        completionPattern = strings[8] == null ? null : Pattern.compile(strings[8]);
        defaultRequirements = new IntQuad(0, 17, 0, 1);
    }

    // The event bus
    @Inject
    private EventBus eventBus;
    // The last varbit change time
    @Getter
    private Instant lastChanged;
    // The infobox
    @Inject
    private HomesInfoBox infoBox;
    // The overlay manager
    @Inject
    private OverlayManager overlayManager;
    // The plank sack tracker
    @Inject
    private PlankSack tracker;
    // The current points
    @Setter
    private int points;
    // The time at which the plugin was started
    @Getter
    private Instant started;
    // The current contract varbit values
    private final HashMap<Integer, Integer> varbitValues = new HashMap<>();
    // The state for pending action
    @Setter
    private boolean pending;
    // Whether the plugin is active
    @Setter
    @Getter
    private boolean active;
    // The current home
    @Getter
    @Setter
    private HomeLocation currentHome;
    // The number of contracts completed
    @Setter
    @Getter
    private int completedCount;
    // The config
    @Inject
    @Getter
    private SquireHomesConfig config;
    // The previously recorded bank count
    @Setter
    @Getter
    private int bankCount;
    // The last count of active homes
    @Getter
    private int lastActiveHomes = -1;

    @Override
    protected Class<?>[] tasks() {
        return new Class[]{
                HandleFurnitureTask.class, BuildContractFurnitureTask.class, GoUpStairsTask.class,
                FinishingTask.class, TravelToHouseTask.class, GettingAssignmentTask.class, BankingTask.class,
                CheckPlankSackTask.class, EmptySackTask.class, DialogSpacebarTask.class
        };
    }

    /**
     * Builds an inventory setup for the configured contract type.
     *
     * @return the inventory setup
     */
    public InventorySetup buildInventorySetup() {
        InventorySetup setup = new InventorySetup();
        setup.add(ItemID.STEEL_BAR, 2);
        setup.add(config.contract().getItemName(), 24);
        setup.add(ItemID.HAMMER, 1);
        setup.add(ItemID.SAW, 1);
        return setup;
    }

    /**
     * Counts the home varbits that are currently set.
     *
     * @return the number of set home varbits, or -1 when no home is assigned
     */
    int countActiveHomes() {
        if (currentHome == null) {
            return -1;
        }
        int total = 0;
        for (HomeVarbit homeVarbit : HomeVarbit.values()) {
            if (!isVarbitSet(homeVarbit.getVarbitId())) {
                continue;
            }
            total++;
        }
        return total;
    }

    /**
     * Returns true if no item of any home varbit is missing.
     *
     * @return true if no item of any home varbit is missing
     */
    public boolean allHomesUnset() {
        return Stream.of(HomeVarbit.values()).flatMap(o -> o.getItems().stream()).noneMatch(HomeVarbit::isMissing);
    }

    /**
     * Varbit changed
     *
     * @param event The varbit event
     */
    @Subscribe
    public void onVarbitChanged(VarbitChanged event) {
        refreshVarbits();
        int result = countActiveHomes();
        if (result != lastActiveHomes) {
            lastActiveHomes = result;
            lastChanged = Instant.now();
        }
    }

    /**
     * Computes the bonus points from the highest recorded varbit value.
     *
     * @return the bonus points
     */
    int computeBonus() {
        int total = 0;
        for (int varbit : varbitValues.values()) {
            total = Math.max(total, varbit);
        }

        total -= 4;
        if (total < 0) {
            return 0;
        }

        return total + 1;
    }

    /**
     * Checks the message for the name of the assigned home.
     *
     * @param message the message
     * @return true if a home was matched
     */
    public boolean handleHomeMessage(String message) {
        message = Text.removeTags(message);
        if (message.startsWith(strings[3])) {
            String homeName = message.split(strings[4])[2];
            if (homeName.contains(strings[5])) {
                homeName = homeName.split(strings[6])[0];
            }

            for (HomeLocation home : HomeLocation.values()) {
                if (home.getName().equalsIgnoreCase(homeName.trim())) {
                    this.setCurrentHome(home);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Counts the contract's items in the inventory, plus the plank sack when enabled.
     *
     * @return the item count
     */
    public int countItems() {
        ContractTier contractTier = config.contract();
        String itemName = contractTier.getItemName();
        int owned = Inventory.getCount(itemName);

        if (config.sack()) {
            owned += tracker.getCount(contractTier);
        }

        return owned;
    }

    /**
     * Returns true if the player holds the required steel bars and contract items.
     *
     * @return true if the player holds the required steel bars and contract items
     */
    public boolean hasRequiredItems() {
        IntQuad quad = getCurrentRequirements();
        int barCount = Inventory.getCount(ItemID.STEEL_BAR);
        int itemCount = countItems();
        return barCount >= quad.getFirst() && itemCount >= quad.getSecond();
    }

    /**
     * Returns the points earned.
     *
     * @return the points earned
     */
    public int getPoints() {
        return points;
    }

    /**
     * Sets the bank count
     */
    @Subscribe
    private void onWidgetLoaded(WidgetLoaded event) {
        if (Bank.isOpen()) {
            setBankCount(Bank.getCount(true, config.contract().getItemName()));
        }
    }

    /**
     * Handles chat messages.
     *
     * @param event The chat message event
     */
    @Subscribe
    public void onChatMessage(ChatMessage event) {
        // Check info messages
        if (event.getType().equals(ChatMessageType.SPAM) && event.getMessage().contains(strings[0])) {
            setPending(false);
        }

        // Ensure that message type is game notification
        if (!event.getType().equals(ChatMessageType.GAMEMESSAGE)) {
            return;
        }

        // Update the state
        if (event.getMessage().contains(strings[1])) {
            tracker.add(config.contract().ordinal(), 28);
        }
        if (event.getMessage().contains(strings[2])) {
            setPending(true);
        }

        // Get message and start matching
        String message = Text.removeTags(event.getMessage());
        Matcher matcher = completionPattern.matcher(message);
        if (matcher.matches()) {
            setCurrentHome(null);
            this.completedCount += 1;
            points += computeBonus();
        }

        // Handle to see if current home is part of message
        handleHomeMessage(message);
    }

    /**
     * Returns the current requirements at the current level and tier.
     *
     * @return the current requirements at the current level and tier
     */
    public IntQuad getCurrentRequirements() {
        HomeLocation home = getCurrentHome();
        if (home == null) {
            return defaultRequirements;
        }
        return home.getRequirements().getForLevel(config.contract().getLevel());
    }

    /**
     * Looks up a varbit value and tests it against the set states.
     *
     * @param key the varbit id to look up
     * @return true if the value is 1, 3 or 4
     */
    public boolean isVarbitSet(int key) {
        Integer value = varbitValues.get(key);
        if (value == null) {
            return false;
        }
        return value == 1 || value == 3 || value == 4;
    }

    /**
     * Resets the state and registers the tracker and the infobox.
     */
    @Override
    protected void onStart() {
        tracker.reset();
        eventBus.register(tracker);

        overlayManager.add(infoBox);
        started = Instant.now();
        if (Static.getClient().getGameState() == GameState.LOGGED_IN) {
            Static.getClientThread().invoke(this::refreshVarbits);
        }
        // Reset
        this.lastChanged = Instant.now();
        this.lastActiveHomes = 0;
        this.currentHome = null;
    }

    /**
     * Unregisters the tracker and the infobox and clears the state.
     */
    @Override
    protected void onStop() {
        eventBus.unregister(tracker);
        overlayManager.remove(infoBox);
        currentHome = null;
        lastChanged = null;
        lastActiveHomes = -1;
        varbitValues.clear();
        setPending(false);
    }

    @Provides
    SquireHomesConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireHomesConfig.class);
    }

    /**
     * Refreshes the current varbit values.
     */
    private void refreshVarbits() {
        varbitValues.clear();
        for (HomeVarbit homeVarbit : HomeVarbit.values()) {
            int value = Static.getClient().getVarbitValue(homeVarbit.getVarbitId());
            varbitValues.put(homeVarbit.getVarbitId(), value);
        }
    }

    /**
     * Decodes a string table entry with DES and a digest-derived key.
     */
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes a string table entry with a digest-derived key.
     */
    private static String decryptDigestKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes a Base64 string table entry XORed with the key.
     */
    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }
}
