/*
 * Picks the most valuable ground item to loot and the lowest-valued inventory item, using name
 * lists built when the class loads. A static initializer first fills an index table and then a
 * string table, running every entry through one of three decoders. The static name lists are then
 * built from those table entries, so the initializer must stay above them in the source.
 * getBestGroundItem filters ground items in the current room against the target list, an NPC
 * footprint check and the alch setting, then ranks them by total price. findCheapestInventoryItem
 * and isCheaperThan rank items by the per-name values in valueMap.
 */
package app.shaman.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;

/**
 * Guice singleton, so there is one instance per injector holding the enabled flag and the injected
 * helpers; the static tables and lists are shared at class level regardless.
 */
@Singleton
public class ShamanItems {

    /**
     * Read on each getBestGroundItem call, so a changed alch setting applies to the next ranking
     * without rebuilding any list.
     */
    private final SquireShamanConfig config;
    /**
     * Supplies the current room; its area bounds which ground items getBestGroundItem considers.
     */
    private final ShamanHelper context;
    private boolean enabled;

    /**
     * Only stores the two dependencies; the static tables are already built by then, because class
     * initialization finishes before the first instance can be constructed.
     */
    @Inject
    public ShamanItems(ShamanHelper context, SquireShamanConfig config) {
        this.context = context;
        this.config = config;


    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    /**
     * Index table filled by initIntTable; most array subscripts in this class go through it, so
     * intTable[k] is the real index used. It must be filled before initStringTable runs, because
     * the string-table assignments and decodeXor and the two decrypt helpers all read it.
     */
    private static int[] intTable;

    // Decoded string constants, looked up by index through intTable.
    private static String[] stringTable;

    static {
        // Order matters: initStringTable reads intTable for its slot numbers and inside the
        // decoders, so the int table has to exist first. Java runs static initializers in source
        // order, and this block sits above the list fields below, which is why they can already
        // read stringTable.
        initIntTable();
        initStringTable();
    }

    /**
     * Maps item names to integer values used by findCheapestInventoryItem and isCheaperThan, in
     * place of live prices.
     */
    private static final HashMap<String, Integer> valueMap = new EncodedStringMap();

    /*
    Ground items that may be picked up.
     */

    public static final List<String> targetItems = Arrays.asList(
            stringTable[intTable[16]], stringTable[intTable[17]], stringTable[intTable[18]], stringTable[intTable[19]],
            stringTable[intTable[20]], stringTable[intTable[21]], stringTable[intTable[22]], stringTable[intTable[23]],
            stringTable[intTable[24]], stringTable[intTable[25]], stringTable[intTable[26]], stringTable[intTable[27]],
            stringTable[intTable[28]], stringTable[intTable[29]], stringTable[intTable[30]], stringTable[intTable[31]],
            stringTable[intTable[32]], stringTable[intTable[33]], stringTable[intTable[34]], stringTable[intTable[35]],
            stringTable[intTable[36]], stringTable[intTable[37]], stringTable[intTable[38]], stringTable[intTable[39]],
            stringTable[intTable[40]], stringTable[intTable[41]], stringTable[intTable[42]], stringTable[intTable[43]],
            stringTable[intTable[44]], stringTable[intTable[45]], stringTable[intTable[46]], stringTable[intTable[47]],
            stringTable[intTable[48]], stringTable[intTable[49]], stringTable[intTable[50]], stringTable[intTable[51]],
            stringTable[intTable[52]], stringTable[intTable[53]], stringTable[intTable[54]], stringTable[intTable[55]],
            stringTable[intTable[56]], stringTable[intTable[57]], stringTable[intTable[58]], stringTable[intTable[59]],
            stringTable[intTable[60]], stringTable[intTable[61]], stringTable[intTable[62]], stringTable[intTable[63]],
            stringTable[intTable[64]], stringTable[intTable[65]], stringTable[intTable[66]], stringTable[intTable[67]],
            stringTable[intTable[68]], stringTable[intTable[69]], stringTable[intTable[70]], stringTable[intTable[71]],
            stringTable[intTable[72]], stringTable[intTable[73]], stringTable[intTable[74]], stringTable[intTable[75]],
            stringTable[intTable[76]], stringTable[intTable[77]], stringTable[intTable[78]], stringTable[intTable[79]],
            stringTable[intTable[80]], stringTable[intTable[81]], stringTable[intTable[82]], stringTable[intTable[83]],
            stringTable[intTable[84]], stringTable[intTable[85]], stringTable[intTable[86]], stringTable[intTable[87]],
            stringTable[intTable[88]], stringTable[intTable[89]], stringTable[intTable[90]], stringTable[intTable[91]],
            stringTable[intTable[92]], stringTable[intTable[93]], stringTable[intTable[94]], stringTable[intTable[95]],
            stringTable[intTable[96]], stringTable[intTable[97]], stringTable[intTable[98]], stringTable[intTable[99]],
            stringTable[intTable[100]], stringTable[intTable[101]], stringTable[intTable[102]], stringTable[intTable[103]],
            stringTable[intTable[104]], stringTable[intTable[105]], stringTable[intTable[106]], stringTable[intTable[107]],
            stringTable[intTable[108]], stringTable[intTable[109]], stringTable[intTable[110]], stringTable[intTable[111]],
            stringTable[intTable[112]], stringTable[intTable[113]], stringTable[intTable[114]], stringTable[intTable[115]],
            stringTable[intTable[116]], stringTable[intTable[117]], stringTable[intTable[118]], stringTable[intTable[119]],
            stringTable[intTable[120]], stringTable[intTable[121]], stringTable[intTable[122]], stringTable[intTable[123]],
            stringTable[intTable[124]], stringTable[intTable[125]], stringTable[intTable[126]], stringTable[intTable[127]],
            stringTable[intTable[128]], stringTable[intTable[129]], stringTable[intTable[130]], stringTable[intTable[131]],
            stringTable[intTable[132]], stringTable[intTable[133]], stringTable[intTable[134]], stringTable[intTable[135]],
            stringTable[intTable[136]], stringTable[intTable[137]], stringTable[intTable[15]], stringTable[intTable[138]],
            stringTable[intTable[139]], stringTable[intTable[140]], stringTable[intTable[141]], stringTable[intTable[142]],
            stringTable[intTable[143]], stringTable[intTable[144]], stringTable[intTable[145]], stringTable[intTable[146]],
            stringTable[intTable[147]], stringTable[intTable[148]], stringTable[intTable[149]], stringTable[intTable[150]],
            stringTable[intTable[151]]
            );

    /**
     * Names that isIgnoredItem reports, taken from stringTable slots 152 to 154
     * (intTable[152..154] hold 152..154).
     */
    private static final List<String> ignoredItems = Arrays.asList(
            stringTable[intTable[152]], stringTable[intTable[153]], stringTable[intTable[154]]
    );

    /*
    Items skipped on the ground unless alching is enabled.
     */

    public static final List<String> alchExcludedItems = Arrays.asList(
            stringTable[intTable[3]], stringTable[intTable[4]], stringTable[intTable[5]], stringTable[intTable[6]],
            stringTable[intTable[7]], stringTable[intTable[8]], stringTable[intTable[9]], stringTable[intTable[10]],
            stringTable[intTable[11]], stringTable[intTable[12]], stringTable[intTable[13]], stringTable[intTable[2]],
            stringTable[intTable[14]]
    );



    /**
     * Returns the highest total-value ground item, or empty when none passes. Candidates must lie
     * in the room area and have a non-null name in targetItems, which holds stringTable slots 15
     * to 151 (137 names). Items inside the area of the nearest NPC named stringTable[1] are
     * dropped, as are alchExcludedItems names unless config.alch() is on. Ranking is price times
     * quantity, then nearer first: A worth 100 x 3 and B worth 300 x 1 both score 300, so A at
     * distance 2 beats B at distance 5, because -2 is greater than -5.
     */
    public Optional<TileItem> getBestGroundItem() {
        // Room and name checks run inside the query, so the per-item NPC search below only runs
        // for items already in the room and on the target list.
        return TileItems.getAll(item -> context.getRoom().getArea().contains(item.getWorldLocation())
                        && item.getName() != null
                        && targetItems.contains(item.getName()))

                .stream()
                .filter(item -> NPCs.getNearest(npc -> npc.getName().equals(stringTable[intTable[0]])
                        && npc.getWorldArea().contains(item)) == null)
                .filter(item -> config.alch() || !alchExcludedItems.contains(item.getName()))
                .max(Comparator.comparingInt((TileItem item) -> Prices.getItemPrice(item.getId()) * item.getQuantity())
                        .thenComparingDouble(item -> -item.getWorldLocation().distanceToHypotenuse(Players.getLocal().getWorldLocation())));

    }


    /**
     * Picks the inventory item with the lowest valueMap value times quantity; the item named
     * stringTable[0] is never chosen, and an inventory with no valued items gives Optional.empty.
     * Example: 5 of an item valued 20 score 100 and win over 1 item valued 150.
     */
    public Optional<Item> findCheapestInventoryItem() {
        // Only names present in valueMap pass, which keeps the later valueMap.get from returning
        // null and failing when it is unboxed to int.
        return Inventory.getAll(item -> item.getName() != null && valueMap.containsKey(item.getName()))

                .stream()
                .filter(item -> !item.getName().equals(stringTable[intTable[1]]))
                .min(Comparator.comparingInt(item -> valueMap.get(item.getName()) * item.getQuantity()));

    }

    /**
     * True only when the inventory item's total value is strictly below the ground item's; ties
     * return false, so 50 x 2 against 100 x 1 is not cheaper. Both names must be keys of valueMap,
     * since get returns null for a missing name and unboxing that null to int throws
     * NullPointerException. The ground side is valued through valueMap here, not through Prices as
     * in getBestGroundItem.
     */
    public boolean isCheaperThan(Item inventoryItem, TileItem groundItem) {
        int totalInventoryItemValue = valueMap.get(inventoryItem.getName()) * inventoryItem.getQuantity();
        int totalGroundItemValue = valueMap.get(groundItem.getName()) * groundItem.getQuantity();
        return (totalInventoryItemValue < totalGroundItemValue);
    }

    /**
     * Matches by exact name against ignoredItems; quantity and location play no part.
     */
    public boolean isIgnoredItem(TileItem item) {
        return ignoredItems.contains(item.getName());
    }


    /**
     * Base64-decodes the input and reads the bytes as UTF-8. It then XORs each character with the
     * key character at the same position modulo the key length, so the key repeats: with a
     * 3-character key, input characters 0, 3 and 6 all use key character 0.
     */
    private static String decodeXor(String encodedAndEnciphered, String key) {
        String inputString = new String(Base64.getDecoder().decode(encodedAndEnciphered.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedString = new StringBuilder();
        char[] keyArray = key.toCharArray();
        // intTable[1] is 0, so the key index starts at the first key character.
        int idx = intTable[1];
        for (char character : inputString.toCharArray()) {
            // XOR of two UTF-16 units cast back to char, so the output has exactly as many
            // characters as the decoded input.
            char decodedChar = (char) (character ^ keyArray[idx % keyArray.length]);
            decodedString.append(decodedChar);
            idx++;
        }
        return decodedString.toString();
    }

    /**
     * Hashes the key string with MessageDigest and uses the whole digest as key bytes, then
     * Base64-decodes the input, runs it through the Cipher and reads the result as UTF-8. Any
     * exception along the way, whether from an algorithm lookup, bad padding or invalid Base64, is
     * printed and becomes a null table entry instead of propagating.
     */
    private static String decryptAes(String encodedAndEnciphered, String key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] keyBytes = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            // intTable[3] is 2, the value of Cipher.DECRYPT_MODE, so the cipher is set to decrypt.
            cipher.init(intTable[3], secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encodedAndEnciphered.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // Catching here keeps one bad entry from throwing out of the static initializer, which
            // would surface as ExceptionInInitializerError and leave the class unusable.
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Same path as decryptAes, but with the DES cipher, which takes an 8-byte key, so only the
     * front of the digest is used.
     */
    private static String decryptDes(String encodedAndEnciphered, String key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] keyBytes = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            // intTable[9] is 8, so Arrays.copyOf keeps the first 8 digest bytes as the DES key.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(keyBytes, intTable[9]), "DES");
            Cipher cipher = Cipher.getInstance( "DES");
            // Mode value 2 again, as in decryptAes.
            cipher.init(intTable[3], secretKeySpec);
            byte[] decodedBytes = Base64.getDecoder().decode(encodedAndEnciphered.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Fills the index table read by the lookups in this class. intTable[k] is k-1 for k from 3 to
     * 13 and from 16 to 137, and k for 14 and for 138 to 155; slots 0, 1, 2 and 15 hold 1, 0, 13
     * and 137.
     */
    private static void initIntTable() {
        // 156 slots so that index 155 exists; intTable[155] is 155 and later sets the size of
        // stringTable.
        intTable = new int[156];
        intTable[0] = 1;
        intTable[1] = 0;
        // Slot 2 holds 13, and alchExcludedItems lists intTable[2] right after intTable[13] (which
        // is 12), so that list covers stringTable 2 to 14 in order.
        intTable[2] = 13;
        intTable[3] = 2;
        intTable[4] = 3;
        intTable[5] = 4;
        intTable[6] = 5;
        intTable[7] = 6;
        intTable[8] = 7;
        intTable[9] = 8;
        intTable[10] = 9;
        intTable[11] = 10;
        intTable[12] = 11;
        intTable[13] = 12;
        intTable[14] = 14;
        // Slot 15 holds 137 while slot 137 holds 136; targetItems lists intTable[15] between
        // intTable[137] and intTable[138], which keeps stringTable 135 to 138 in sequence there.
        intTable[15] = 137;
        intTable[16] = 15;
        intTable[17] = 16;
        intTable[18] = 17;
        intTable[19] = 18;
        intTable[20] = 19;
        intTable[21] = 20;
        intTable[22] = 21;
        intTable[23] = 22;
        intTable[24] = 23;
        intTable[25] = 24;
        intTable[26] = 25;
        intTable[27] = 26;
        intTable[28] = 27;
        intTable[29] = 28;
        intTable[30] = 29;
        intTable[31] = 30;
        intTable[32] = 31;
        intTable[33] = 32;
        intTable[34] = 33;
        intTable[35] = 34;
        intTable[36] = 35;
        intTable[37] = 36;
        intTable[38] = 37;
        intTable[39] = 38;
        intTable[40] = 39;
        intTable[41] = 40;
        intTable[42] = 41;
        intTable[43] = 42;
        intTable[44] = 43;
        intTable[45] = 44;
        intTable[46] = 45;
        intTable[47] = 46;
        intTable[48] = 47;
        intTable[49] = 48;
        intTable[50] = 49;
        intTable[51] = 50;
        intTable[52] = 51;
        intTable[53] = 52;
        intTable[54] = 53;
        intTable[55] = 54;
        intTable[56] = 55;
        intTable[57] = 56;
        intTable[58] = 57;
        intTable[59] = 58;
        intTable[60] = 59;
        intTable[61] = 60;
        intTable[62] = 61;
        intTable[63] = 62;
        intTable[64] = 63;
        intTable[65] = 64;
        intTable[66] = 65;
        intTable[67] = 66;
        intTable[68] = 67;
        intTable[69] = 68;
        intTable[70] = 69;
        intTable[71] = 70;
        intTable[72] = 71;
        intTable[73] = 72;
        intTable[74] = 73;
        intTable[75] = 74;
        intTable[76] = 75;
        intTable[77] = 76;
        intTable[78] = 77;
        intTable[79] = 78;
        intTable[80] = 79;
        intTable[81] = 80;
        intTable[82] = 81;
        intTable[83] = 82;
        intTable[84] = 83;
        intTable[85] = 84;
        intTable[86] = 85;
        intTable[87] = 86;
        intTable[88] = 87;
        intTable[89] = 88;
        intTable[90] = 89;
        intTable[91] = 90;
        intTable[92] = 91;
        intTable[93] = 92;
        intTable[94] = 93;
        intTable[95] = 94;
        intTable[96] = 95;
        intTable[97] = 96;
        intTable[98] = 97;
        intTable[99] = 98;
        intTable[100] = 99;
        intTable[101] = 100;
        intTable[102] = 101;
        intTable[103] = 102;
        intTable[104] = 103;
        intTable[105] = 104;
        intTable[106] = 105;
        intTable[107] = 106;
        intTable[108] = 107;
        intTable[109] = 108;
        intTable[110] = 109;
        intTable[111] = 110;
        intTable[112] = 111;
        intTable[113] = 112;
        intTable[114] = 113;
        intTable[115] = 114;
        intTable[116] = 115;
        intTable[117] = 116;
        intTable[118] = 117;
        intTable[119] = 118;
        intTable[120] = 119;
        intTable[121] = 120;
        intTable[122] = 121;
        intTable[123] = 122;
        intTable[124] = 123;
        intTable[125] = 124;
        intTable[126] = 125;
        intTable[127] = 126;
        intTable[128] = 127;
        intTable[129] = 128;
        intTable[130] = 129;
        intTable[131] = 130;
        intTable[132] = 131;
        intTable[133] = 132;
        intTable[134] = 133;
        intTable[135] = 134;
        intTable[136] = 135;
        intTable[137] = 136;
        intTable[138] = 138;
        intTable[139] = 139;
        intTable[140] = 140;
        intTable[141] = 141;
        intTable[142] = 142;
        intTable[143] = 143;
        intTable[144] = 144;
        intTable[145] = 145;
        intTable[146] = 146;
        intTable[147] = 147;
        intTable[148] = 148;
        intTable[149] = 149;
        intTable[150] = 150;
        intTable[151] = 151;
        intTable[152] = 152;
        intTable[153] = 153;
        intTable[154] = 154;
        intTable[155] = 155;

    }

    /**
     * Builds all 155 strings: every slot from 0 to 154 is assigned exactly once, each by
     * decodeXor, decryptAes or decryptDes with its own encoded text and key. The two decrypt
     * helpers return null on failure, so a slot can be null. decodeXor has no catch, so an
     * exception there escapes the static initializer.
     */
    private static void initStringTable() {
        // intTable[155] is 155, giving indices 0 to 154, exactly the slots the lists and lookups
        // read.
        stringTable = new String[intTable[155]];
        // Slot 0 (via intTable[1]) holds the one name findCheapestInventoryItem never picks.
        stringTable[intTable[1]] = decryptDes("",
                "");
        // Slot 1 (via intTable[0]) holds the NPC name whose area getBestGroundItem avoids.
        stringTable[intTable[0]] = decodeXor("",
                "");
        // Slots 2 to 14, assigned from here through intTable[14], feed alchExcludedItems.
        stringTable[intTable[3]] = decryptAes("",
                "");
        stringTable[intTable[4]] = decryptDes("",
                "");
        stringTable[intTable[5]] = decryptDes("",
                "");
        stringTable[intTable[6]] = decodeXor("",
                "");
        stringTable[intTable[7]] = decryptAes("",
                "");
        stringTable[intTable[8]] = decryptAes("",
                "");
        stringTable[intTable[9]] = decodeXor("",
                "");
        stringTable[intTable[10]] = decryptDes("",
                "");
        stringTable[intTable[11]] = decryptAes("",
                "");
        stringTable[intTable[12]] = decryptAes("",
                "");
        stringTable[intTable[13]] = decryptDes("",
                "");
        stringTable[intTable[2]] = decryptDes("",
                "");
        stringTable[intTable[14]] = decodeXor("",
                "");
        // Slots 15 to 151, assigned from here through intTable[151], feed targetItems; slot 137 is
        // filled further down through intTable[15].
        stringTable[intTable[16]] = decryptDes("",
                "");
        stringTable[intTable[17]] = decryptAes("",
                "");
        stringTable[intTable[18]] = decryptAes("",
                "");
        stringTable[intTable[19]] = decryptDes("",
                "");
        stringTable[intTable[20]] = decodeXor("",
                "");
        stringTable[intTable[21]] = decodeXor("",
                "");
        stringTable[intTable[22]] = decodeXor("",
                "");
        stringTable[intTable[23]] = decodeXor("",
                "");
        stringTable[intTable[24]] = decryptDes("",
                "");
        stringTable[intTable[25]] = decryptAes("",
                "");
        stringTable[intTable[26]] = decodeXor("",
                "");
        stringTable[intTable[27]] = decryptAes("",
                "");
        stringTable[intTable[28]] = decryptDes("",
                "");
        stringTable[intTable[29]] = decryptAes("",
                "");
        stringTable[intTable[30]] = decryptDes("",
                "");
        stringTable[intTable[31]] = decryptAes("",
                "");
        stringTable[intTable[32]] = decryptAes("",
                "");
        stringTable[intTable[33]] = decryptDes("",
                "");
        stringTable[intTable[34]] = decryptDes("",
                "");
        stringTable[intTable[35]] = decryptDes("",
                "");
        stringTable[intTable[36]] = decodeXor("",
                "");
        stringTable[intTable[37]] = decryptDes("",
                "");
        stringTable[intTable[38]] = decodeXor("",
                "");
        stringTable[intTable[39]] = decryptDes("",
                "");
        stringTable[intTable[40]] = decodeXor("",
                "");
        stringTable[intTable[41]] = decryptDes("",
                "");
        stringTable[intTable[42]] = decodeXor("",
                "");
        stringTable[intTable[43]] = decryptAes("",
                "");
        stringTable[intTable[44]] = decryptAes("",
                "");
        stringTable[intTable[45]] = decryptAes("",
                "");
        stringTable[intTable[46]] = decodeXor("",
                "");
        stringTable[intTable[47]] = decodeXor("",
                "");
        stringTable[intTable[48]] = decodeXor("",
                "");
        stringTable[intTable[49]] = decodeXor("",
                "");
        stringTable[intTable[50]] = decryptAes("",
                "");
        stringTable[intTable[51]] = decryptAes("",
                "");
        stringTable[intTable[52]] = decodeXor("",
                "");
        stringTable[intTable[53]] = decryptAes("",
                "");
        stringTable[intTable[54]] = decryptAes("",
                "");
        stringTable[intTable[55]] = decodeXor("",
                "");
        stringTable[intTable[56]] = decodeXor("",
                "");
        stringTable[intTable[57]] = decodeXor("",
                "");
        stringTable[intTable[58]] = decodeXor("",
                "");
        stringTable[intTable[59]] = decryptDes("",
                "");
        stringTable[intTable[60]] = decodeXor("",
                "");
        stringTable[intTable[61]] = decryptDes("",
                "");
        stringTable[intTable[62]] = decodeXor("",
                "");
        stringTable[intTable[63]] = decryptAes("",
                "");
        stringTable[intTable[64]] = decryptDes("",
                "");
        stringTable[intTable[65]] = decryptDes("",
                "");
        stringTable[intTable[66]] = decryptAes("",
                "");
        stringTable[intTable[67]] = decryptDes("",
                "");
        stringTable[intTable[68]] = decryptDes("",
                "");
        stringTable[intTable[69]] = decodeXor("",
                "");
        stringTable[intTable[70]] = decryptDes("",
                "");
        stringTable[intTable[71]] = decodeXor("",
                "");
        stringTable[intTable[72]] = decryptDes("",
                "");
        stringTable[intTable[73]] = decryptDes("",
                "");
        stringTable[intTable[74]] = decodeXor("",
                "");
        stringTable[intTable[75]] = decryptDes("",
                "");
        stringTable[intTable[76]] = decryptAes("",
                "");
        stringTable[intTable[77]] = decodeXor("",
                "");
        stringTable[intTable[78]] = decryptAes("",
                "");
        stringTable[intTable[79]] = decryptDes("",
                "");
        stringTable[intTable[80]] = decryptAes("",
                "");
        stringTable[intTable[81]] = decodeXor("",
                "");
        stringTable[intTable[82]] = decodeXor("",
                "");
        stringTable[intTable[83]] = decodeXor("",
                "");
        stringTable[intTable[84]] = decodeXor("",
                "");
        stringTable[intTable[85]] = decryptAes("",
                "");
        stringTable[intTable[86]] = decryptDes("",
                "");
        stringTable[intTable[87]] = decodeXor("",
                "");
        stringTable[intTable[88]] = decryptAes("",
                "");
        stringTable[intTable[89]] = decryptAes("",
                "");
        stringTable[intTable[90]] = decryptDes("",
                "");
        stringTable[intTable[91]] = decryptDes("",
                "");
        stringTable[intTable[92]] = decodeXor("",
                "");
        stringTable[intTable[93]] = decryptAes("",
                "");
        stringTable[intTable[94]] = decryptAes("",
                "");
        stringTable[intTable[95]] = decryptDes("",
                "");
        stringTable[intTable[96]] = decodeXor("",
                "");
        stringTable[intTable[97]] = decryptDes("",
                "");
        stringTable[intTable[98]] = decryptAes("",
                "");
        stringTable[intTable[99]] = decodeXor("",
                "");
        stringTable[intTable[100]] = decryptAes("",
                "");
        stringTable[intTable[101]] = decryptAes("",
                "");
        stringTable[intTable[102]] = decryptAes("",
                "");
        stringTable[intTable[103]] = decryptDes("",
                "");
        stringTable[intTable[104]] = decryptAes("",
                "");
        stringTable[intTable[105]] = decryptAes("",
                "");
        stringTable[intTable[106]] = decodeXor("",
                "");
        stringTable[intTable[107]] = decryptDes("",
                "");
        stringTable[intTable[108]] = decryptDes("",
                "");
        stringTable[intTable[109]] = decryptAes("",
                "");
        stringTable[intTable[110]] = decryptAes("",
                "");
        stringTable[intTable[111]] = decryptAes("",
                "");
        stringTable[intTable[112]] = decryptAes("",
                "");
        stringTable[intTable[113]] = decodeXor("",
                "");
        stringTable[intTable[114]] = decodeXor("",
                "");
        stringTable[intTable[115]] = decryptAes("",
                "");
        stringTable[intTable[116]] = decodeXor("",
                "");
        stringTable[intTable[117]] = decryptAes("",
                "");
        stringTable[intTable[118]] = decryptAes("",
                "");
        stringTable[intTable[119]] = decryptDes("",
                "");
        stringTable[intTable[120]] = decryptDes("",
                "");
        stringTable[intTable[121]] = decryptDes("",
                "");
        stringTable[intTable[122]] = decodeXor("",
                "");
        stringTable[intTable[123]] = decryptAes("",
                "");
        stringTable[intTable[124]] = decryptDes("",
                "");
        stringTable[intTable[125]] = decodeXor("",
                "");
        stringTable[intTable[126]] = decodeXor("",
                "");
        stringTable[intTable[127]] = decryptAes("",
                "");
        stringTable[intTable[128]] = decryptDes("",
                "");
        stringTable[intTable[129]] = decryptDes("",
                "");
        stringTable[intTable[130]] = decryptDes("",
                "");
        stringTable[intTable[131]] = decryptDes("",
                "");
        stringTable[intTable[132]] = decodeXor("",
                "");
        stringTable[intTable[133]] = decodeXor("",
                "");
        stringTable[intTable[134]] = decryptDes("",
                "");
        stringTable[intTable[135]] = decryptDes("",
                "");
        stringTable[intTable[136]] = decodeXor("",
                "");
        stringTable[intTable[137]] = decodeXor("",
                "");
        // intTable[15] is 137, so this fills stringTable[137], the one targetItems slot assigned
        // out of sequence.
        stringTable[intTable[15]] = decryptDes("",
                "");
        stringTable[intTable[138]] = decryptDes("",
                "");
        stringTable[intTable[139]] = decodeXor("",
                "");
        stringTable[intTable[140]] = decodeXor("",
                "");
        stringTable[intTable[141]] = decryptAes("",
                "");
        stringTable[intTable[142]] = decodeXor("",
                "");
        stringTable[intTable[143]] = decryptAes("",
                "");
        stringTable[intTable[144]] = decryptDes("",
                "");
        stringTable[intTable[145]] = decryptAes("",
                "");
        stringTable[intTable[146]] = decodeXor("",
                "");
        stringTable[intTable[147]] = decodeXor("",
                "");
        stringTable[intTable[148]] = decryptAes("",
                "");
        stringTable[intTable[149]] = decodeXor("",
                "");
        stringTable[intTable[150]] = decodeXor("",
                "");
        stringTable[intTable[151]] = decodeXor("",
                "");
        // Slots 152 to 154 feed ignoredItems and are the last three entries, matching the table
        // size of 155.
        stringTable[intTable[152]] = decryptDes("",
                "");
        stringTable[intTable[153]] = decodeXor("",
                "");
        stringTable[intTable[154]] = decryptDes("",
                "");

    }
}
