package app.shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.pvm.SquireShamanConfig;
import gg.normetro.pvm.SquireShamansPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameStateChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Prayers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(
        name = "Teleporting out",
        priority = 8,
        register = true
)
public class TeleportOut extends Task {
    @Inject
    public TeleportOut(SquireShamansPlugin plugin, SquireShamanConfig config, ShamanHelper context) {
        this.plugin = plugin;
        this.config = config;
        this.context = context;
    }

    private final SquireShamanConfig config;
    private final ShamanHelper context;
    private final SquireShamansPlugin plugin;

    //region Subscriptions
    @Subscribe
    public void onGameStateChanged(GameStateChanged event) {
        if (event.getGameState() == GameState.LOADING) {
            plugin.setPaused(false);
        }
    }

    @Subscribe
    public void onChatMessage(ChatMessage e) {
        if (e.getType() != ChatMessageType.GAMEMESSAGE) return;
        if (e.getMessage().contains(strings[0])) plugin.setActive(true);
        if (e.getMessage().contains(strings[2])) {
            Log.info(strings[3]);
            plugin.forceStop();
        }
    }
    //endregion

    @Override
    public boolean run() {


        if (NPCs.getNearest(strings[0]) == null) {
            plugin.setPaused(false);
            return false;
        }


        Item glory = Inventory.getFirst(item -> item.getName().toLowerCase().contains(strings[5]) && item.hasAction(strings[6]));
        if (Inventory.getFirst(item -> item.hasAction(action -> strings[4].equals(action))) != null && glory != null && !plugin.isActive() && Prayers.getPoints() > 0) {
            return false;
        }


        Item item = Inventory.getFirst(config.teleportItem().getFilter());
        if (item == null) return false;


        plugin.setPaused(true);
        if (context.shouldWalk() && config.teleportItem().supportsWalking()) {
            Movement.walkTo(destination);
            return true;
        } else {
            config.teleportItem().getAction().accept(item);

        }


        return true;
    }

    private static final WorldPoint destination = new WorldPoint(1292, 10090, 0);
    private static final Logger logger = LoggerFactory.getLogger(TeleportOut.class);
    private static String[] strings;
    private static int[] ints;

    private static String decryptWithKey(String array, final String key) {
        try {
            final byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));

            final SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[2], secretKey);

            final byte[] decoded = Base64.getDecoder().decode(array.getBytes(StandardCharsets.UTF_8));
            final byte[] original = cipher.doFinal(decoded);

            return new String(original, StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String decryptDes(String array, final String key) {
        try {
            final byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[10]);
            final SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            final Cipher cipher = Cipher.getInstance("DES");

            cipher.init(ints[2], secretKey);

            final byte[] decoded = Base64.getDecoder().decode(array.getBytes(StandardCharsets.UTF_8));
            final byte[] original = cipher.doFinal(decoded);

            return new String(original, StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    static {
        initInts();
        initStrings();
    }


    private static void initInts() {
        ints = new int[11];
        ints[0] = " ".length();
        ints[1] = (0x5F ^ 0x44 ^ (0xD9 ^ 0x81)) & (156 + 81 - 138 + 122 ^ 55 + 102 - 99 + 100 ^ -" ".length());
        ints[2] = "  ".length();
        ints[3] = "   ".length();
        ints[4] = 0x17 ^ 0x25 ^ (0x8F ^ 0xB9);
        ints[5] = 0x6B ^ 0x6E;
        ints[6] = 0x78 ^ 0x53 ^ (0xB1 ^ 0x9C);
        ints[7] = ~0xA52 & 0xF5E;
        ints[8] = ~0x5800 & 0x7F6A;
        ints[9] = 0x73 ^ 0x74;
        ints[10] = 0xB6 ^ 0xBE;
    }

    private static String xorDecode(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder result = new StringBuilder();
        final char[] keys = key.toCharArray();
        int i = ints[1];
        for (final char ch : str.toCharArray())
            result.append((char) (ch ^ keys[i++ % keys.length]));
        return String.valueOf(result);
    }

    private static void initStrings() {
        strings = new String[ints[9]];
        strings[ints[1]] = decryptWithKey("", "");
        strings[ints[0]] = decryptWithKey("", "");
        strings[ints[2]] = decryptDes("", "");

        strings[ints[3]] = decryptWithKey("", "");
        strings[ints[4]] = decryptDes("", "");
        strings[ints[5]] = xorDecode("", "");
        strings[ints[6]] = decryptWithKey("", "");
    }


}
