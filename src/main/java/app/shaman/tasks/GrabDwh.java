package app.shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Grabbing DWH",
        priority = 100,
        blocking = true
)
public class GrabDwh extends Task {
    private static String[] strings;
    private final SquireShamanConfig config;

    static {
        initStrings();
    }

    @Inject
    public GrabDwh(final SquireShamanConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        final ShamanArea shamanArea = config.room();
        final Player me = Players.getLocal();
        if (!shamanArea.getArea().contains(me)) {
            return false;
        }

        // ground item ids of the dragon warhammer
        final TileItem dwh = TileItems.getNearest(13576, 20785);
        if (dwh == null) {
            return false;
        }

        if (Inventory.isFull()) {
            Item firstMatch = Inventory.getFirst(item -> item.hasAction(action -> strings[6].equals(action)));
            if (firstMatch != null) {
                firstMatch.interact(strings[0]);
            } else {
                final Item secondMatch = Inventory.getFirst(item -> item.hasAction(action -> strings[5].equals(action)));
                if (secondMatch != null) {
                    secondMatch.interact(strings[1]);
                } else {
                    final Item lastMatch = Inventory.getFirst(item -> item.hasAction(strings[4]));
                    if (lastMatch == null) {
                        return false;
                    }
                    lastMatch.interact(strings[2]);
                }
            }
        }
        dwh.interact(strings[3]);

        return true;
    }

    private static String xorDecode(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder result = new StringBuilder();
        final char[] keys = key.toCharArray();
        int i = 0;
        for (final char ch : str.toCharArray())
            result.append((char) (ch ^ keys[i++ % keys.length]));
        return String.valueOf(result);
    }

    private static String decryptWithKey(String array, final String key) {
        try {
            final byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));

            final SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            final byte[] decoded = Base64.getDecoder().decode(array.getBytes(StandardCharsets.UTF_8));
            final byte[] original = cipher.doFinal(decoded);

            return new String(original, StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static void initStrings() {
        strings = new String[7];
        strings[0] = xorDecode("", "");
        strings[1] = xorDecode("", "");
        strings[2] = decryptWithKey("", "");
        strings[3] = decryptWithKey("", "");
        strings[4] = decryptWithKey("", "");
        strings[5] = decryptWithKey("", "");
        strings[6] = decryptWithKey("", "");
    }
}
