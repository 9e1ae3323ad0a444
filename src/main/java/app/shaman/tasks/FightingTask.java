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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.extern.slf4j.Slf4j;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Fighting")
@Slf4j
public class FightingTask extends Task {
    private final SquireShamansPlugin plugin;
    private final ShamanHelper context;
    private final SquireShamanConfig config;

    // Indices, flags and sizes looked up by the rest of the task
    private static int[] constants;
    static {
        initConstants();
        initStrings();
    }

    private static boolean notNull(Object o) { return o != null; }
    private static void initConstants() {
        constants = new int[]{
                0,
                "   ".length(),
                " ".length(),
                "  ".length(),
                7152,
                4,
                8
        };
    }
    @Inject
    public FightingTask(SquireShamansPlugin plugin, ShamanHelper context, SquireShamanConfig config) {
        this.plugin = plugin;
        this.context = context;
        this.config = config;
    }

    @Override
    public boolean run() {
        NPC attacking = context.findInteractingNpc();
        Player me = Players.getLocal();

        if (!notNull(attacking) || !config.room().getArea().contains(me) || me.isMoving()) {
            return constants[0] != 0;
        }

        Item weapon = Inventory.getFirst(i -> i.getId() != config.weapon() && i.getId() != plugin.getWeaponId() ? constants[0] != 0 : constants[2] != 0);
        if (notNull(weapon)) {
            weapon.interact(strings[constants[0]], strings[constants[2]], strings[constants[3]]);
            return constants[2] != 0;
        }

        if (notNull(me.getInteracting())) return constants[0] != 0;

        WorldPoint worldPoint = me.getWorldLocation();
        if (constants[0] == (context.isPointFree(worldPoint) ? constants[2] : constants[0])) {
            return constants[0] != 0;
        }
        if (attacking.getAnimation() == constants[4]) {
            return constants[0] != 0;
        }

        WorldPoint attackingPoint = context.nearestTileTo(worldPoint, attacking);
        if (attackingPoint.distanceTo(worldPoint) > constants[2]) {
            attacking.interact(strings[constants[1]]);
            return constants[2] != 0;
        }

        return constants[0] != 0;
    }

    private static boolean lt(int v, int v2) { return v < v2; }

    // DES with a key taken from the first 8 bytes of the digest of k
    private static String decryptDes(String input, String k) {
        try {
            SecretKeySpec sks = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            Cipher c = Cipher.getInstance("DES");
            c.init(constants[3], sks);
            return new String(c.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ignored) { ignored.printStackTrace(); }
        return null;
    }

    private static String[] strings;
    private static void initStrings() {
        strings = new String[constants[5]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[2]] = decryptCipher("", "");
        strings[constants[3]] = decryptXor("", "");
        strings[constants[1]] = decryptXor("", "");
    }

    // Base64-decodes e and XORs each char with the repeating key k
    private static String decryptXor(String e, String k) {
        e = new String(Base64.getDecoder()
                .decode(e.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] kc = k.toCharArray();
        int i, ki;
        i = ki= constants[0];
        int length;
        for (char c : e.toCharArray()){
            if (lt(i, length = e.length())) {
                c ^= kc[ki % kc.length];
                sb.append(c);
                ki++;
                i++;
            } else {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    // Decrypts k with a key made from the digest of e
    private static String decryptCipher(String k, String e) {
        try {
            SecretKeySpec sks = new SecretKeySpec(MessageDigest.getInstance("").digest(e.getBytes(StandardCharsets.UTF_8)), "");
            Cipher c = Cipher.getInstance("");
            c.init(constants[3], sks);
            return new String(c.doFinal(Base64.getDecoder().decode(k.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ignored) { ignored.printStackTrace(); }
        return null;
    }
}
