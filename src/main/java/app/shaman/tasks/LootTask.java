/*
 * Picks one ground item per run and acts on it. The item must be inside the configured room and
 * must not lie under an NPC that is fighting the local player. Items above the configured value,
 * and low-value stackable ones, go to the valuable path. There the task either interacts with the
 * item or, when the inventory is full, interacts with an inventory item that has a given action.
 * Other low-value items are taken only when the tracker's isIgnoredItem check accepts them and
 * there is free space. Every outcome except the pause check sets the tracker's enabled flag. The
 * static initialiser fills the constants table, then the strings table, then the public NAMES
 * list, in that order.
 */
package app.shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;
import gg.normetro.pvm.SquireShamansPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A Task whose run method is called by the framework. The annotation's name, priority and blocking
 * values are read by the framework; the class never reads them itself. All decisions are made
 * fresh on each call, and the only state kept between calls is the static tables and the tracker's
 * enabled flag.
 */
@TaskDesc(name = "Looting", priority = 20, blocking = true)
public class LootTask extends Task {

    /**
     * Static table of decoded strings, sized by constants[140] and filled by initStrings. It is
     * not final because initStrings assigns it after initConstants has run. Every action name and
     * name match in run reads from it by a constants index, so it must be filled before any
     * instance runs.
     */
    private static String[] strings;
    private static final Logger LOG;
    /**
     * Public list built at the end of the static initialiser from entries of strings.
     * Arrays.asList returns a fixed-size list backed by the local array, so callers can replace
     * elements but cannot add or remove them.
     */
    public static final List<String> NAMES;
    /**
     * Static index and size table filled by initConstants. Every other index into strings, names
     * and the key length in decryptDes goes through it, so it must be filled first in the static
     * block.
     */
    private static int[] constants;

    private final SquireShamansPlugin shamansPlugin;
    private final SquireShamanConfig shamanConfig;
    private final ShamanHelper context;
    private final ShamanItems lootTracker;


    /**
     * Guice supplies the four collaborators. The constructor only stores them and does no work, so
     * a new instance has no side effects until run is called.
     */
    @Inject
    public LootTask(SquireShamansPlugin plugin, ShamanHelper context, SquireShamanConfig shamanConfig, ShamanItems lootTracker) {
        this.shamansPlugin = plugin;
        this.context = context;
        this.shamanConfig = shamanConfig;
        this.lootTracker = lootTracker;
    }

    @Override
    public boolean run() {

        // The local player is read once and used both for the room check and for the identity test
        // against each NPC's interacting target.
        Player me = Players.getLocal();

        // Leaving the room turns the tracker off before returning, so no item stays marked for
        // pickup while the player is elsewhere.
        if (!shamanConfig.room().getArea().contains(me)) {
            lootTracker.setEnabled(false);
            return false;
        }

        // A pause returns early without touching the tracker's enabled flag, so it keeps whatever
        // value the last unpaused run gave it.
        if (shamansPlugin.isPaused()) {
            return false;
        }

        // The tracker's Optional is flattened to null so that one null check covers the case where
        // no ground item qualifies.
        TileItem loot = lootTracker.getBestGroundItem().orElse(null);

        if (isNull(loot)) {
            lootTracker.setEnabled(false);
            return false;
        }

        // The item's own position is checked against the same room area as the player, so an item
        // just outside the room is never picked even when the player stands inside it.
        if (!shamanConfig.room().getArea().contains(loot)) {
            lootTracker.setEnabled(false);
            return false;
        }

        // ignore items under npcs we are fighting
        NPC npc = Combat.getAttackableNPC(x -> {

            // The initial value written here is overwritten in both branches below, so only the
            // branch taken decides the filter's result.
            int charLength;
            // The NPC matches only if its name contains the string held at strings[constants[4]]
            // and its interacting target is the same object as the local player. This is a
            // reference comparison, not an equality test.
            if ((charLength = x.getName().contains(strings[constants[4]]) ? 1 : 0) != 0 && x.getInteracting() == me) {
                // constants[1] is " ".length(), so a matching NPC yields 1 and the low-bit test
                // below passes.
                charLength = constants[1];
            } else {
                charLength = constants[0];
            }

            // The filter's answer is the low bit of whichever constant the branch chose.
            return (charLength & 1) != 0;
        });

        // If the matched NPC's world area covers the item's tile, the task backs off and disables
        // the tracker, leaving that item for a later run.
        if (isNotNull(npc) && npc.getWorldArea().contains(loot)) {
            lootTracker.setEnabled(false);
            return false;
        }

        // items worth no more than the loot value are taken only if they stack or the tracker accepts them
        pickup: {
            // The value is unit price times quantity. For example, price 40 and quantity 5 give
            // 200. With a loot value of 200 that takes this low-value branch because the test is
            // less-or-equal; quantity 6 gives 240 and skips straight to the pickup at the end.
            if (Prices.getItemPrice(loot.getId()) * loot.getQuantity() <= shamanConfig.lootValue()) {
                // Breaking out of this inner block skips only the stackable test and falls through
                // to the isIgnoredItem check below.
                checkStackable: {
                    // With a full inventory, a low-value item gets the stackable test only when a
                    // stack with the same id is already held.
                    if (Inventory.isFull()) {
                        if (!Inventory.contains(new int[]{loot.getId()})) {
                            // Full inventory and no existing stack: the check at the next step
                            // then fails on its isFull condition, so the run disables the tracker
                            // and returns false.
                            break checkStackable;
                        }
                    }
                    // A stackable low-value item leaves the whole pickup block and is handled
                    // exactly like a valuable one, including the full-inventory path.
                    if (loot.isStackable()) {
                        break pickup;
                    }
                }
                // Non-stackable low-value items, and stackable ones that cannot join a stack, are
                // taken only if the tracker's isIgnoredItem check accepts them and a free slot
                // exists.
                if (lootTracker.isIgnoredItem(loot) && !Inventory.isFull()) {
                    lootTracker.setEnabled(constants[1] != 0);
                    // The ground item is sent the action held at strings[constants[2]], which is a
                    // different action from the one used for valuable items at the end of run.
                    loot.interact(strings[constants[2]]);
                    return constants[1] != 0;
                }
                // Any other low-value item is left on the ground and the tracker is disabled.
                lootTracker.setEnabled(false);
                return false;
            }
        }

        // Reached for items above the loot value and for low-value stackable items. The tracker is
        // enabled before any interaction is attempted.
        lootTracker.setEnabled(constants[1] != 0);

        // On a full inventory the task interacts with an inventory item instead of the ground
        // item. This also happens for a stackable low-value item whose stack is already held.
        if (Inventory.isFull()) {
            Item item = Inventory.getFirst(x -> {
                // A one-element action array holding strings[constants[3]] is built for each
                // inventory item the predicate checks, and hasAction is tested against it.
                String[] actions = new String[constants[1]];
                actions[constants[0]] = strings[constants[3]];
                return x.hasAction(actions);
            });
            // If no inventory item offers that action, run returns false but leaves the tracker
            // enabled from the step above.
            if (isNull(item)) {
                return false;
            }
            // The matched inventory item receives the action held at strings[constants[0]], not
            // the one it was selected by.
            item.interact(strings[constants[0]]);
            return constants[1] != 0;
        }

        // With free space, the ground item receives the action held at strings[constants[1]], and
        // run reports true.
        loot.interact(strings[constants[1]]);
        return constants[1] != 0;
    }

    /**
     * Null test used by run for the loot lookup and the inventory item search.
     */
    private static boolean isNull(final Object o) {
        return o == null;
    }

    /**
     * Null test used by run before reading the matched NPC's world area.
     */
    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    /**
     * Strict less-than, used as the loop bound in decryptXor so that the index stops one short of
     * the length.
     */
    private static boolean isLessThan(final int n, final int bound) {
        return n < bound;
    }

    /**
     * Hashes the key's UTF-8 bytes with a MessageDigest and uses the digest as the raw key. It
     * then Base64-decodes the input and runs it through the Cipher, reading the result as UTF-8.
     * Any exception on the way is printed, and null is returned in place of a string.
     */
    private static String decryptAes(final String encoded, final String key) {
        String decoded = null;
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            // The cipher mode is taken from constants[2], which is "  ".length().
            cipher.init(constants[2], secretKeySpec);
            decoded = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // The stack trace goes to standard error, not to LOG, and the method carries on so
            // that initStrings can continue with the next entry.
            e.printStackTrace();
        }
        return decoded;
    }

    /**
     * Base64-decodes the input into a UTF-8 string. Each char is then XORed with a key char chosen
     * cyclically, so a 3-char key is reused every three input chars. The output has exactly as
     * many chars as the decoded input.
     */
    private static String decryptXor(final String encoded, final String key) {
        final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        // The key position i starts at constants[0] and rises with j. Because it is reduced modulo
        // the key length, it wraps around however long the input is.
        int i = constants[0];
        final char[] decodedChars = decoded.toCharArray();
        final int length = decodedChars.length;
        for (int j = constants[0]; isLessThan(j, length); ++j) {
            // The XOR of two chars is cast back to char, so every result stays a single UTF-16
            // unit.
            sb.append((char)(decodedChars[j] ^ keyChars[i % keyChars.length]));
            ++i;
        }
        return String.valueOf(sb);
    }

    /**
     * Works like decryptAes, but the digest is cut or zero-padded to constants[9] bytes by
     * Arrays.copyOf and used as a DES key. The init mode comes from constants[2]. On failure it
     * prints the trace and returns null.
     */
    private static String decryptDes(final String encoded, final String key) {
        String decoded = null;
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], secretKeySpec);
            decoded = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return decoded;
    }

    static {
        // initConstants must run first because initStrings sizes its table from constants[140] and
        // every decrypt call reads constants. The names block below then reads both tables.
        initConstants();
        initStrings();
        LOG = LoggerFactory.getLogger(LootTask.class);
        // The names array is sized by constants[5]. Each slot is filled with the strings entry
        // chosen by another constants index, so the two tables must stay in step if either is
        // changed.
        final String[] names = new String[constants[5]];
        names[constants[0]] = strings[constants[6]];
        names[constants[1]] = strings[constants[7]];
        names[constants[2]] = strings[constants[8]];
        names[constants[3]] = strings[constants[9]];
        names[constants[4]] = strings[constants[10]];
        names[constants[6]] = strings[constants[11]];
        names[constants[7]] = strings[constants[12]];
        names[constants[8]] = strings[constants[13]];
        names[constants[9]] = strings[constants[14]];
        names[constants[10]] = strings[constants[15]];
        names[constants[11]] = strings[constants[16]];
        names[constants[12]] = strings[constants[17]];
        names[constants[13]] = strings[constants[18]];
        names[constants[14]] = strings[constants[19]];
        names[constants[15]] = strings[constants[20]];
        names[constants[16]] = strings[constants[21]];
        names[constants[17]] = strings[constants[22]];
        names[constants[18]] = strings[constants[23]];
        names[constants[19]] = strings[constants[24]];
        names[constants[20]] = strings[constants[25]];
        names[constants[21]] = strings[constants[26]];
        names[constants[22]] = strings[constants[27]];
        names[constants[23]] = strings[constants[28]];
        names[constants[24]] = strings[constants[29]];
        names[constants[25]] = strings[constants[30]];
        names[constants[26]] = strings[constants[31]];
        names[constants[27]] = strings[constants[32]];
        names[constants[28]] = strings[constants[33]];
        names[constants[29]] = strings[constants[34]];
        names[constants[30]] = strings[constants[35]];
        names[constants[31]] = strings[constants[36]];
        names[constants[32]] = strings[constants[37]];
        names[constants[33]] = strings[constants[38]];
        names[constants[34]] = strings[constants[39]];
        names[constants[35]] = strings[constants[40]];
        names[constants[36]] = strings[constants[41]];
        names[constants[37]] = strings[constants[42]];
        names[constants[38]] = strings[constants[43]];
        names[constants[39]] = strings[constants[44]];
        names[constants[40]] = strings[constants[45]];
        names[constants[41]] = strings[constants[46]];
        names[constants[42]] = strings[constants[47]];
        names[constants[43]] = strings[constants[48]];
        names[constants[44]] = strings[constants[49]];
        names[constants[45]] = strings[constants[50]];
        names[constants[46]] = strings[constants[51]];
        names[constants[47]] = strings[constants[52]];
        names[constants[48]] = strings[constants[53]];
        names[constants[49]] = strings[constants[54]];
        names[constants[50]] = strings[constants[55]];
        names[constants[51]] = strings[constants[56]];
        names[constants[52]] = strings[constants[57]];
        names[constants[53]] = strings[constants[58]];
        names[constants[54]] = strings[constants[59]];
        names[constants[55]] = strings[constants[60]];
        names[constants[56]] = strings[constants[61]];
        names[constants[57]] = strings[constants[62]];
        names[constants[58]] = strings[constants[63]];
        names[constants[59]] = strings[constants[64]];
        names[constants[60]] = strings[constants[65]];
        names[constants[61]] = strings[constants[66]];
        names[constants[62]] = strings[constants[67]];
        names[constants[63]] = strings[constants[68]];
        names[constants[64]] = strings[constants[69]];
        names[constants[65]] = strings[constants[70]];
        names[constants[66]] = strings[constants[71]];
        names[constants[67]] = strings[constants[72]];
        names[constants[68]] = strings[constants[73]];
        names[constants[69]] = strings[constants[74]];
        names[constants[70]] = strings[constants[75]];
        names[constants[71]] = strings[constants[76]];
        names[constants[72]] = strings[constants[77]];
        names[constants[73]] = strings[constants[78]];
        names[constants[74]] = strings[constants[79]];
        names[constants[75]] = strings[constants[80]];
        names[constants[76]] = strings[constants[81]];
        names[constants[77]] = strings[constants[82]];
        names[constants[78]] = strings[constants[83]];
        names[constants[79]] = strings[constants[84]];
        names[constants[80]] = strings[constants[85]];
        names[constants[81]] = strings[constants[86]];
        names[constants[82]] = strings[constants[87]];
        names[constants[83]] = strings[constants[88]];
        names[constants[84]] = strings[constants[89]];
        names[constants[85]] = strings[constants[90]];
        names[constants[86]] = strings[constants[91]];
        names[constants[87]] = strings[constants[92]];
        names[constants[88]] = strings[constants[93]];
        names[constants[89]] = strings[constants[94]];
        names[constants[90]] = strings[constants[95]];
        names[constants[91]] = strings[constants[96]];
        names[constants[92]] = strings[constants[97]];
        names[constants[93]] = strings[constants[98]];
        names[constants[94]] = strings[constants[99]];
        names[constants[95]] = strings[constants[100]];
        names[constants[96]] = strings[constants[101]];
        names[constants[97]] = strings[constants[102]];
        names[constants[98]] = strings[constants[103]];
        names[constants[99]] = strings[constants[104]];
        names[constants[100]] = strings[constants[105]];
        names[constants[101]] = strings[constants[106]];
        names[constants[102]] = strings[constants[107]];
        names[constants[103]] = strings[constants[108]];
        names[constants[104]] = strings[constants[109]];
        names[constants[105]] = strings[constants[110]];
        names[constants[106]] = strings[constants[111]];
        names[constants[107]] = strings[constants[112]];
        names[constants[108]] = strings[constants[113]];
        names[constants[109]] = strings[constants[114]];
        names[constants[110]] = strings[constants[115]];
        names[constants[111]] = strings[constants[116]];
        names[constants[112]] = strings[constants[117]];
        names[constants[113]] = strings[constants[118]];
        names[constants[114]] = strings[constants[119]];
        names[constants[115]] = strings[constants[120]];
        names[constants[116]] = strings[constants[121]];
        names[constants[117]] = strings[constants[122]];
        names[constants[118]] = strings[constants[123]];
        names[constants[119]] = strings[constants[124]];
        names[constants[120]] = strings[constants[125]];
        names[constants[121]] = strings[constants[126]];
        names[constants[122]] = strings[constants[127]];
        names[constants[123]] = strings[constants[128]];
        names[constants[124]] = strings[constants[129]];
        names[constants[125]] = strings[constants[130]];
        names[constants[126]] = strings[constants[131]];
        names[constants[127]] = strings[constants[132]];
        names[constants[128]] = strings[constants[133]];
        names[constants[129]] = strings[constants[134]];
        names[constants[130]] = strings[constants[135]];
        // This slot takes strings[constants[5]], an index outside the running sequence of the
        // neighbouring lines. It matches the out-of-order fill of that entry in initStrings.
        names[constants[131]] = strings[constants[5]];
        names[constants[132]] = strings[constants[136]];
        names[constants[133]] = strings[constants[137]];
        names[constants[134]] = strings[constants[138]];
        names[constants[135]] = strings[constants[139]];
        // Wrapping the array fixes NAMES' size at constants[5] elements, and any null entry left
        // by a failed decrypt stays in the list.
        NAMES = Arrays.asList(names);
    }

    /**
     * Allocates the strings table from constants[140]. Each entry is then filled by one of the
     * three decrypt helpers. An AES or DES helper that hits an exception leaves a null in its slot
     * instead of stopping the static initialiser.
     */
    private static void initStrings() {
        strings = new String[constants[140]];
        // Index 0 of the table goes through constants too, like every other slot, so renumbering a
        // constants entry moves the string it points at.
        strings[constants[0]] = decryptAes("", "");
        strings[constants[1]] = decryptXor("", "");
        strings[constants[2]] = decryptXor("", "");
        strings[constants[3]] = decryptDes("", "");
        strings[constants[4]] = decryptAes("", "");
        strings[constants[6]] = decryptXor("", "");
        strings[constants[7]] = decryptXor("", "");
        strings[constants[8]] = decryptXor("", "");
        strings[constants[9]] = decryptDes("", "");
        strings[constants[10]] = decryptDes("", "");
        strings[constants[11]] = decryptAes("", "");
        strings[constants[12]] = decryptAes("", "");
        strings[constants[13]] = decryptDes("", "");
        strings[constants[14]] = decryptDes("", "");
        strings[constants[15]] = decryptXor("", "");
        strings[constants[16]] = decryptAes("", "");
        strings[constants[17]] = decryptDes("", "");
        strings[constants[18]] = decryptAes("", "");
        strings[constants[19]] = decryptAes("", "");
        strings[constants[20]] = decryptAes("", "");
        strings[constants[21]] = decryptDes("", "");
        strings[constants[22]] = decryptXor("", "");
        strings[constants[23]] = decryptAes("", "");
        strings[constants[24]] = decryptAes("", "");
        strings[constants[25]] = decryptXor("", "");
        strings[constants[26]] = decryptDes("", "");
        strings[constants[27]] = decryptAes("", "");
        strings[constants[28]] = decryptDes("", "");
        strings[constants[29]] = decryptXor("", "");
        strings[constants[30]] = decryptAes("", "");
        strings[constants[31]] = decryptAes("", "");
        strings[constants[32]] = decryptAes("", "");
        strings[constants[33]] = decryptDes("", "");
        strings[constants[34]] = decryptXor("", "");
        strings[constants[35]] = decryptAes("", "");
        strings[constants[36]] = decryptAes("", "");
        strings[constants[37]] = decryptAes("", "");
        strings[constants[38]] = decryptXor("", "");
        strings[constants[39]] = decryptXor("", "");
        strings[constants[40]] = decryptAes("", "");
        strings[constants[41]] = decryptXor("", "");
        strings[constants[42]] = decryptXor("", "");
        strings[constants[43]] = decryptXor("", "");
        strings[constants[44]] = decryptDes("", "");
        strings[constants[45]] = decryptDes("", "");
        strings[constants[46]] = decryptXor("", "");
        strings[constants[47]] = decryptXor("", "");
        strings[constants[48]] = decryptAes("", "");
        strings[constants[49]] = decryptAes("", "");
        strings[constants[50]] = decryptAes("", "");
        strings[constants[51]] = decryptDes("", "");
        strings[constants[52]] = decryptAes("", "");
        strings[constants[53]] = decryptDes("", "");
        strings[constants[54]] = decryptXor("", "");
        strings[constants[55]] = decryptDes("", "");
        strings[constants[56]] = decryptAes("", "");
        strings[constants[57]] = decryptAes("", "");
        strings[constants[58]] = decryptAes("", "");
        strings[constants[59]] = decryptDes("", "");
        strings[constants[60]] = decryptDes("", "");
        strings[constants[61]] = decryptAes("", "");
        strings[constants[62]] = decryptAes("", "");
        strings[constants[63]] = decryptAes("", "");
        strings[constants[64]] = decryptDes("", "");
        strings[constants[65]] = decryptXor("", "");
        strings[constants[66]] = decryptXor("", "");
        strings[constants[67]] = decryptAes("", "");
        strings[constants[68]] = decryptXor("", "");
        strings[constants[69]] = decryptXor("", "");
        strings[constants[70]] = decryptAes("", "");
        strings[constants[71]] = decryptDes("", "");
        strings[constants[72]] = decryptAes("", "");
        strings[constants[73]] = decryptDes("", "");
        strings[constants[74]] = decryptDes("", "");
        strings[constants[75]] = decryptDes("", "");
        strings[constants[76]] = decryptDes("", "");
        strings[constants[77]] = decryptAes("", "");
        strings[constants[78]] = decryptXor("", "");
        strings[constants[79]] = decryptXor("", "");
        strings[constants[80]] = decryptAes("", "");
        strings[constants[81]] = decryptXor("", "");
        strings[constants[82]] = decryptDes("", "");
        strings[constants[83]] = decryptXor("", "");
        strings[constants[84]] = decryptXor("", "");
        strings[constants[85]] = decryptXor("", "");
        strings[constants[86]] = decryptDes("", "");
        strings[constants[87]] = decryptDes("", "");
        strings[constants[88]] = decryptAes("", "");
        strings[constants[89]] = decryptXor("", "");
        strings[constants[90]] = decryptXor("", "");
        strings[constants[91]] = decryptDes("", "");
        strings[constants[92]] = decryptDes("", "");
        strings[constants[93]] = decryptDes("", "");
        strings[constants[94]] = decryptAes("", "");
        strings[constants[95]] = decryptDes("", "");
        strings[constants[96]] = decryptXor("", "");
        strings[constants[97]] = decryptAes("", "");
        strings[constants[98]] = decryptAes("", "");
        strings[constants[99]] = decryptDes("", "");
        strings[constants[100]] = decryptXor("", "");
        strings[constants[101]] = decryptXor("", "");
        strings[constants[102]] = decryptAes("", "");
        strings[constants[103]] = decryptXor("", "");
        strings[constants[104]] = decryptAes("", "");
        strings[constants[105]] = decryptAes("", "");
        strings[constants[106]] = decryptDes("", "");
        strings[constants[107]] = decryptAes("", "");
        strings[constants[108]] = decryptDes("", "");
        strings[constants[109]] = decryptXor("", "");
        strings[constants[110]] = decryptXor("", "");
        strings[constants[111]] = decryptAes("", "");
        strings[constants[112]] = decryptAes("", "");
        strings[constants[113]] = decryptAes("", "");
        strings[constants[114]] = decryptDes("", "");
        strings[constants[115]] = decryptDes("", "");
        strings[constants[116]] = decryptDes("", "");
        strings[constants[117]] = decryptDes("", "");
        strings[constants[118]] = decryptAes("", "");
        strings[constants[119]] = decryptDes("", "");
        strings[constants[120]] = decryptAes("", "");
        strings[constants[121]] = decryptAes("", "");
        strings[constants[122]] = decryptDes("", "");
        strings[constants[123]] = decryptAes("", "");
        strings[constants[124]] = decryptAes("", "");
        strings[constants[125]] = decryptAes("", "");
        strings[constants[126]] = decryptXor("", "");
        strings[constants[127]] = decryptAes("", "");
        strings[constants[128]] = decryptDes("", "");
        strings[constants[129]] = decryptDes("", "");
        strings[constants[130]] = decryptXor("", "");
        strings[constants[131]] = decryptAes("", "");
        strings[constants[132]] = decryptAes("", "");
        strings[constants[133]] = decryptXor("", "");
        strings[constants[134]] = decryptDes("", "");
        strings[constants[135]] = decryptDes("", "");
        // The slot at constants[5] is filled here, after the run of constants[135], and only after
        // that can the names block read it.
        strings[constants[5]] = decryptXor("", "");
        strings[constants[136]] = decryptAes("", "");
        strings[constants[137]] = decryptAes("", "");
        strings[constants[138]] = decryptXor("", "");
        // The last decrypt call. Any slot below constants[140] that no line fills stays null.
        strings[constants[139]] = decryptAes("", "");
    }


    /**
     * Fills the 141-entry table that every other static member depends on. Each entry is a fixed
     * integer expression evaluated at class load, and nothing writes to the table afterwards.
     */
    private static void initConstants() {
        (constants = new int[141])[0] = ((0x5F ^ 0xD) & ~(0x4B ^ 0x1) & (0x33 ^ 0x4D ^ (0xC5 ^ 0xA3) ^ -" ".length()));
        // Entries 1 to 3 are the lengths of strings of one, two and three spaces. run relies on
        // entry 1 being nonzero for its true results and the enabled flag.
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = (0x8D ^ 0x89);
        constants[5] = 56 + 128 - 88 + 39;
        constants[6] = (100 + 59 - 61 + 56 ^ 23 + 110 - 129 + 155);
        constants[7] = (0xA0 ^ 0x8A ^ (0xC ^ 0x20));
        constants[8] = (0xB4 ^ 0x95 ^ (0x66 ^ 0x40));
        constants[9] = (0x69 ^ 0x61);
        constants[10] = (0xAD ^ 0x85 ^ (0x44 ^ 0x65));
        constants[11] = (145 + 144 - 126 + 4 ^ 110 + 116 - 145 + 92);
        constants[12] = (0xCC ^ 0xC7);
        constants[13] = (0x6E ^ 0x8 ^ (0x5D ^ 0x37));
        constants[14] = (0x5B ^ 0x6D ^ (0x5A ^ 0x61));
        constants[15] = (0x54 ^ 0x5A);
        constants[16] = (0x5F ^ 0x50);
        constants[17] = (0xD0 ^ 0xC0);
        constants[18] = (0x54 ^ 0x45);
        constants[19] = (0x95 ^ 0xC7 ^ (0x31 ^ 0x71));
        constants[20] = (0xD2 ^ 0xA0 ^ (0x20 ^ 0x41));
        constants[21] = (123 + 157 - 170 + 49 ^ 98 + 138 - 157 + 60);
        constants[22] = (0x50 ^ 0x45);
        constants[23] = (123 + 32 - 23 + 25 ^ 12 + 28 - -3 + 96);
        constants[24] = (0x79 ^ 0x69 ^ (0xD ^ 0xA));
        constants[25] = (0x52 ^ 0x4A);
        constants[26] = (113 + 45 - 57 + 38 ^ 115 + 79 - 159 + 111);
        constants[27] = (0x91 ^ 0x8B);
        constants[28] = (0xA4 ^ 0xAC ^ (0x67 ^ 0x74));
        constants[29] = (114 + 41 - 9 + 36 ^ 146 + 42 - 123 + 105);
        constants[30] = (0x76 ^ 0x6B);
        constants[31] = (0x3B ^ 0x57 ^ (0x18 ^ 0x6A));
        constants[32] = (0x59 ^ 0x46);
        constants[33] = (0xBB ^ 0x9B);
        constants[34] = (0x8A ^ 0xAB);
        constants[35] = (0x1A ^ 0x38);
        constants[36] = (0xE7 ^ 0xC4);
        constants[37] = (0xE3 ^ 0xC7);
        constants[38] = (0x42 ^ 0x55 ^ (0x53 ^ 0x61));
        constants[39] = (0x5D ^ 0x24 ^ (0xF0 ^ 0xAF));
        constants[40] = (0xBE ^ 0x99);
        constants[41] = (92 + 84 - 129 + 112 ^ 165 + 103 - 88 + 3);
        constants[42] = (118 + 37 - 23 + 0 ^ 71 + 128 - 191 + 165);
        constants[43] = (0xA3 ^ 0xC7 ^ (0xCA ^ 0x84));
        constants[44] = (0xF0 ^ 0xBA ^ (0x57 ^ 0x36));
        constants[45] = (0xF ^ 0x23);
        constants[46] = (0x5A ^ 0x4B ^ (0x63 ^ 0x5F));
        constants[47] = (109 + 13 - 47 + 55 ^ 39 + 72 - 46 + 107);
        constants[48] = (71 + 61 - 101 + 116 ^ 179 + 145 - 153 + 17);
        constants[49] = (0xF3 ^ 0xC4 ^ (0x15 ^ 0x12));
        constants[50] = (0x5A ^ 0x6B);
        constants[51] = (179 + 156 - 294 + 150 ^ 11 + 63 - -34 + 33);
        constants[52] = (0x4E ^ 0x5B ^ (0x2C ^ 0xA));
        constants[53] = (141 + 48 - 21 + 75 ^ 60 + 132 - 155 + 162);
        constants[54] = (0xBE ^ 0xBB ^ (0x2E ^ 0x1E));
        constants[55] = (0x2D ^ 0x5D ^ (0x74 ^ 0x32));
        constants[56] = (0xA8 ^ 0xC0 ^ (0x4C ^ 0x13));
        constants[57] = (0x5 ^ 0x11 ^ (0x18 ^ 0x34));
        constants[58] = (0x2A ^ 0x5 ^ (0x44 ^ 0x52));
        constants[59] = (0xE ^ 0x6A ^ (0x14 ^ 0x4A));
        constants[60] = (0x1 ^ 0x3A);
        constants[61] = (87 + 96 - 111 + 60 ^ 29 + 96 - 53 + 112);
        constants[62] = (0xE3 ^ 0xA2 ^ (0xBD ^ 0xC1));
        constants[63] = (0x67 ^ 0x59);
        constants[64] = (0x8E ^ 0xB1);
        constants[65] = (0x90 ^ 0xBE ^ (0x2A ^ 0x44));
        constants[66] = (0x55 ^ 0x14);
        constants[67] = (0x15 ^ 0x50 ^ (0x45 ^ 0x42));
        constants[68] = (0x58 ^ 0x1B);
        constants[69] = (0x79 ^ 0x8 ^ (0x85 ^ 0xB0));
        constants[70] = (0x22 ^ 0x6B ^ (0xA3 ^ 0xAF));
        constants[71] = (0xBF ^ 0x9E ^ (0xD7 ^ 0xB0));
        constants[72] = (0x23 ^ 0x64);
        constants[73] = (0x6C ^ 0x24);
        constants[74] = (0x7C ^ 0x35);
        constants[75] = (158 + 57 - 185 + 164 ^ 7 + 95 - 99 + 133);
        constants[76] = (0x70 ^ 0x3B);
        constants[77] = (0xEB ^ 0xA7);
        constants[78] = (0x8D ^ 0xC0);
        constants[79] = (0x29 ^ 0x67);
        constants[80] = (182 + 155 - 253 + 166 ^ 127 + 25 - 99 + 128);
        constants[81] = (0x94 ^ 0xC4);
        constants[82] = (0xCA ^ 0x9B);
        constants[83] = (0x23 ^ 0x71);
        constants[84] = (65 + 116 - 150 + 162 ^ 62 + 32 - 34 + 86);
        constants[85] = (0xB ^ 0x2 ^ (0x18 ^ 0x45));
        constants[86] = (0x72 ^ 0x12 ^ (0x7 ^ 0x32));
        constants[87] = (28 + 39 - -41 + 39 ^ 95 + 153 - 91 + 40);
        constants[88] = (0x3 ^ 0x5F ^ (0x72 ^ 0x79));
        constants[89] = (52 + 114 - 32 + 110 ^ 121 + 31 - 83 + 103);
        constants[90] = (189 + 98 - 139 + 99 ^ 49 + 105 - 128 + 148);
        constants[91] = (0x37 ^ 0x72 ^ (0x1 ^ 0x1E));
        constants[92] = (0x2A ^ 0x71);
        constants[93] = (0x2E ^ 0x1C ^ (0xD2 ^ 0xBC));
        constants[94] = (0x86 ^ 0x82 ^ (0x63 ^ 0x3A));
        constants[95] = (0x6E ^ 0x18 ^ (0xAD ^ 0x85));
        constants[96] = (19 + 185 - 46 + 73 ^ 181 + 50 - 129 + 82);
        constants[97] = (0x1A ^ 0x7A);
        constants[98] = (0x7F ^ 0x1E);
        constants[99] = (0xE ^ 0x6C);
        constants[100] = (100 + 129 - 226 + 192 ^ 22 + 145 - 10 + 3);
        constants[101] = (0x40 ^ 0x24);
        constants[102] = (0xFC ^ 0x99);
        constants[103] = (0x17 ^ 0x31 ^ (0xC4 ^ 0x84));
        constants[104] = (125 + 170 - 105 + 15 ^ 34 + 2 - -88 + 46);
        constants[105] = (0xE0 ^ 0x88);
        constants[106] = (0x17 ^ 0x46 ^ (0x27 ^ 0x1F));
        constants[107] = (0x3C ^ 0x5A ^ (0x13 ^ 0x1F));
        constants[108] = (0x12 ^ 0x79);
        constants[109] = (138 + 85 - 23 + 41 ^ 76 + 143 - 131 + 69);
        constants[110] = (0xC9 ^ 0xA4);
        constants[111] = (80 + 154 - 108 + 48 ^ 53 + 53 - -51 + 35);
        constants[112] = (0xFF ^ 0x90);
        constants[113] = (0x22 ^ 0x52);
        constants[114] = (0xD9 ^ 0xA0 ^ (0x30 ^ 0x38));
        constants[115] = (0xC3 ^ 0x84 ^ (0x67 ^ 0x52));
        constants[116] = (0xF3 ^ 0x80);
        constants[117] = (0xC8 ^ 0xB5 ^ (0x22 ^ 0x2B));
        constants[118] = (0x26 ^ 0x44 ^ (0x9E ^ 0x89));
        constants[119] = (0x28 ^ 0x74 ^ (0x4B ^ 0x61));
        constants[120] = (0x16 ^ 0x61);
        constants[121] = (0x59 ^ 0x3 ^ (0xE ^ 0x2C));
        constants[122] = (0xE4 ^ 0x9D);
        constants[123] = (0x71 ^ 0xB);
        constants[124] = (0x11 ^ 0x17 ^ (0x31 ^ 0x4C));
        constants[125] = (0xEE ^ 0xAB ^ (0x4D ^ 0x74));
        constants[126] = (0x2B ^ 0x1C ^ (0x47 ^ 0xD));
        constants[127] = (0xB4 ^ 0x9D ^ (0x62 ^ 0x35));
        // From this entry on, values are built as sums and differences of XOR pairs instead of a
        // single XOR. Each is still a fixed int.
        constants[128] = (0x1D ^ 0x8) + (0x2E ^ 0x5) - (0x9E ^ 0xAF) + (0xE3 ^ 0x93);
        constants[129] = (0xE6 ^ 0x93) + (0x17 ^ 0x41) - (83 + 8 - 62 + 145) + (0x4F ^ 0x2C);
        constants[130] = (0xC7 ^ 0x88) + (0x2B ^ 0x23) - (0x3B ^ 0x75) + (0x39 ^ 0x41);
        constants[131] = 121 + 97 - 153 + 65;
        constants[132] = 117 + 46 - 33 + 1;
        constants[133] = (0x1C ^ 0x3) + (0xAC ^ 0xC0) - (0x53 ^ 0x34) + (0x6A ^ 0xA);
        constants[134] = (0x55 ^ 0x74) + (0x37 ^ 0x4E) - (8 + 21 - 24 + 126) + (0x58 ^ 0x36);
        constants[135] = 70 + 81 - 115 + 98;
        constants[136] = (0x8 ^ 0x41) + (0x91 ^ 0xA1) - (0x59 ^ 0x70) + (0x3E ^ 0x6);
        constants[137] = 128 + 33 - 129 + 105;
        constants[138] = 88 + 91 - 177 + 136;
        constants[139] = (0x96 ^ 0x9D) + (120 + 86 - 175 + 100) - (0x6F ^ 0x37) + (0x75 ^ 0x20);
        // This last entry sizes the strings table, so it must exceed every index that initStrings
        // and the names block use.
        constants[140] = 92 + 137 - 119 + 30;
    }


}
