/*
 * Tracks how many normal, oak, teak and mahogany planks a plank sack holds, with -1 meaning a
 * count is unknown. Counts change through setters, through add and remove (which clamp to 0..28),
 * or all at once when a game chat message fully matches a pattern built at class load from a
 * decrypted string. getCount and isFull map a ContractTier to one count by its ordinal. The class
 * also finds the sack item in the inventory or the bank's inventory view, and bases equals and
 * hashCode on the four counts.
 */
package app.homes.assignment;

import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@Singleton
public class PlankSack
{
    private static final Pattern chatPattern;
    /**
     * Static init has already filled constants before any instance exists, so this starts at -1,
     * as do oak in its initializer and teak and mahogany in the constructor.
     */
    private int normal = constants[0];

    public void setTeak(int n)
    {
        teak = n;
    }

    public int getMahogany()
    {
        return mahogany;
    }

    public PlankSack()
    {
        teak = constants[0];
        mahogany = constants[0];
    }

    public void setNormal(int n)
    {
        normal = n;
    }

    public int getNormal()
    {
        return normal;
    }

    /**
     * True once the tier's count reaches 28; an unknown count of -1 is never full.
     */
    public boolean isFull(ContractTier type)
    {
        return isAtLeast(getCount(type), constants[2]);
    }

    @Override
    public String toString()
    {
        return "PlankSack(normal=" + this.getNormal() + ", oak=" + this.getOak() + ", teak=" + this.getTeak() + ", mahogany=" + this.getMahogany() + ")";
    }

    public Item getFromInventory()
    {
        // plank sack item ids
        return Inventory.getFirst(new int[] { constants[5], constants[6] });
    }

    public Item getFromBank()
    {
        // Searches the bank's inventory view for the same two item ids as getFromInventory.
        return Bank.Inventory.getFirst(new int[] { constants[5], constants[6] });
    }

    /**
     * Lets equals refuse a subclass that narrows equality; this class accepts any PlankSack.
     */
    protected boolean canEqual(Object other)
    {
        return other instanceof PlankSack;
    }

    public int getTeak()
    {
        return teak;
    }

    @Override
    public int hashCode()
    {
        // Folds the four counts with multiplier 59 from seed 1; with all counts 0 the result is
        // 59^4 = 12117361.
        int n = constants[9];
        int answer = constants[3];
        answer = answer * n + getNormal();
        answer = answer * n + getOak();
        answer = answer * n + getTeak();
        return answer * n + getMahogany();
    }

    public void reset()
    {
        // Every count goes back to -1, so isInitialized is false until a matching chat message or
        // all four setters restore them.
        int n = constants[0];
        mahogany = n;
        teak = n;
        oak = n;
        normal = n;
    }

    // -1 marks a count that is not known yet
    public boolean isInitialized()
    {
        // A single count still at -1 is enough to return false.
        return isNotEqual(normal, constants[0]) && isNotEqual(oak, constants[0]) && isNotEqual(teak, constants[0]) && isNotEqual(mahogany, constants[0]);
    }

    public void setMahogany(int n)
    {
        mahogany = n;
    }

    @Override
    public boolean equals(Object o)
    {
        if (isSame(o, this))
            return true;
        if (isZero(o instanceof PlankSack ? 1 : 0))
        {
            return false;
        }
        PlankSack that = (PlankSack) o;
        // Asked from the other side so that a subclass overriding canEqual can reject the
        // comparison symmetrically.
        if (isZero(that.canEqual(this) ? 1 : 0))
        {
            return false;
        }
        if ((isNotEqual(this.getNormal(), that.getNormal())))
        {
            return false;
        }
        if ((isNotEqual(this.getOak(), that.getOak())))
        {
            return false;
        }
        if ((isNotEqual(this.getTeak(), that.getTeak())))
        {
            return false;
        }
        if ((isNotEqual(this.getMahogany(), that.getMahogany())))
        {
            return false;
        }
        return true;
    }

    public void remove(int plankID, int amount)
    {
        // plankID 0 to 3 selects normal, oak, teak or mahogany; any other id changes nothing.
        // Results are clamped, so oak 2 minus 5 gives 0, and an unknown -1 becomes a real count,
        // e.g. -1 minus 0 gives 0.
        switch (plankID)
        {
            case 0:
                normal = clamp(normal - amount);
                break;
            case 1:
                oak = clamp(oak - amount);
                break;
            case 2:
                teak = clamp(teak - amount);
                break;
            case 3:
                mahogany = clamp(mahogany - amount);
                break;
        }
    }

    public int getOak()
    {
        return oak;
    }

    /**
     * Ordinals 1 to 3 are oak, teak and mahogany; any other ordinal reads normal, so this depends
     * on ContractTier's declaration order.
     */
    public int getCount(ContractTier type)
    {
        switch (type.ordinal())
        {
            case 1:
                return oak;
            case 2:
                return teak;
            case 3:
                return mahogany;
        }
        return normal;
    }

    @Subscribe
    public void onChatMessage(ChatMessage e)
    {
        // Only game messages are parsed; any other type leaves the counts untouched.
        if ((isNotSame(e.getType(), ChatMessageType.GAMEMESSAGE)))
            return;
        // Tags are removed and the text sanitized first because matches() requires the pattern to
        // cover the whole message.
        final String message = Text.sanitize(Text.removeTags(e.getMessage()));
        final Matcher matcher = chatPattern.matcher(message);
        if (isNonZero(matcher.matches() ? 1 : 0))
        {
            // Groups 1 to 4 overwrite all four counts together, with no clamping.
            normal = Integer.parseInt(matcher.group(constants[3]));
            oak = Integer.parseInt(matcher.group(constants[4]));
            teak = Integer.parseInt(matcher.group(constants[7]));
            mahogany = Integer.parseInt(matcher.group(constants[8]));
        }
    }

    private int clamp(int number)
    {
        // Keeps a count within 0 to 28; 31 becomes 28 and -3 becomes 0.
        return Math.max(constants[1], Math.min(constants[2], number));
    }

    public void add(int plankID, int amount)
    {
        // Adding is removing a negative amount, so normal 26 plus 5 goes through clamp and ends at
        // 28.
        remove(plankID, -amount);
    }

    public void setOak(int n)
    {
        oak = n;
    }

    static
    {
        // Order matters: initStrings sizes and indexes its array from constants, and the pattern
        // reads the string that initStrings stored.
        PlankSack.initConstants();
        PlankSack.initStrings();
        chatPattern = Pattern.compile(PlankSack.strings[PlankSack.constants[1]]);
    }

    private static boolean isNonZero(int a)
    {
        return a != 0;
    }

    private static boolean isNotEqual(int a, int b)
    {
        return a != b;
    }

    private static int[] constants;
    private int oak = constants[0];
    private int teak;
    private int mahogany;

    private static String[] strings;

    private static void initStrings()
    {
        // Array of length 1; its only entry, at index 0, is the decrypted pattern text.
        strings = new String[PlankSack.constants[3]];
        PlankSack.strings[PlankSack.constants[1]] = decrypt("9RW/90T1HMtRf0Tw3kIg+qnSVDtO47p00r475P5yKvwx/Qlk7Cl0Pq6Xn50fj7R+ZatPWRcfgYmKjFvjDTHMqybYGJpqoi3rZatPWRcfgYkS0lLMQ37vpg==",
                "wZTTj");
    }

    private static boolean isNotSame(Object a, Object b)
    {
        return a != b;
    }

    private static boolean isSame(Object a, Object b)
    {
        return a == b;
    }

    private static boolean isAtLeast(int a, int b)
    {
        return a >= b;
    }

    /**
     * Base64-decodes the data and decrypts it with Blowfish under the provider's default mode and
     * padding, keyed by the MD5 digest of the secret's UTF-8 bytes; on any exception it prints the
     * stack trace and returns null.
     */
    private static String decrypt(String encryptedData, final String secret)
    {
        try
        {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initConstants()
    {
        // Roles: index 0 is the unknown marker; 1 and 2 are clamp's bounds, 1 also the strings
        // index; 3 is the hash seed, strings length and first chat group; 4, 7 and 8 are the other
        // chat groups; 5 and 6 are the sack item ids; 9 is the hash multiplier.
        constants = new int[10];
        PlankSack.constants[0] = -1;
        PlankSack.constants[1] = 0;
        PlankSack.constants[2] = 28;
        PlankSack.constants[3] = 1;
        PlankSack.constants[4] = 2;
        PlankSack.constants[5] = 24882;
        PlankSack.constants[6] = 25629;
        PlankSack.constants[7] = 3;
        PlankSack.constants[8] = 4;
        PlankSack.constants[9] = 59;
    }

    private static boolean isZero(int a)
    {
        return a == 0;
    }
}
