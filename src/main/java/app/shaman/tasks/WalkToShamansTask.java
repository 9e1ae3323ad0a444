package app.shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamansPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.World;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to shamans", priority = 10, blocking = true)
public class WalkToShamansTask extends Task {
    private final ShamanHelper context;
    
    static {
        // This must run before initStrings, which takes the array size, the indices and the cipher
        // mode from these constants.
        WalkToShamansTask.initIntConstants();
        WalkToShamansTask.initStrings();
    }
    
    private final SquireShamansPlugin plugin;
    private static String[] strings;
    private static int[] intConstants;
    
    @Inject
    public WalkToShamansTask(final ShamanHelper context, final SquireShamansPlugin plugin) {
        this.context = context;
        this.plugin = plugin;
    }

    public boolean run() {
        if (this.context.isBusy()) {
            return WalkToShamansTask.intConstants[0] != 0;
        }
        // Finds the first inventory item whose name starts with the stored prefix in strings[1].
        final Item elite = Inventory.getFirst(new Predicate<Item>() {
            @Override
            public boolean test(final Item item) {
                return item.getName().startsWith(WalkToShamansTask.strings[WalkToShamansTask.intConstants[2]]);
            }
        });
        // The item is used only when no stamina boost is active and run energy is at or below the
        // stored threshold.
        if (isNonNull(elite) && !Movement.isStaminaBoosted() && Movement.getRunEnergy() <= WalkToShamansTask.intConstants[1]) {
            elite.interact(WalkToShamansTask.strings[WalkToShamansTask.intConstants[0]]);
            // This returns true, unlike the other early exits, because the item was just used.
            return WalkToShamansTask.intConstants[2] != 0;
        }
        // Walking starts only once the inventory matches the setup, the opposite of the bank
        // task's condition.
        if (!this.context.buildInventorySetup().matchesInventory()) {
            return WalkToShamansTask.intConstants[0] != 0;
        }
        final ShamanArea area = this.context.getRoom();
        // Another player in the area: hop worlds
        if (isNonNull(Players.getNearest(new Predicate<Player>() {
            @Override
            public boolean test(final Player player) {
                // The local player is excluded, otherwise the player's own presence in the area
                // would always trigger a hop.
                return area.getArea().contains(player) && player != Players.getLocal();
            }
        }))) {
            this.hopToWorld();
            // Return without walking, so the next run checks the area again after the hop.
            return WalkToShamansTask.intConstants[0] != 0;
        }
        if (Movement.shouldWalk()) {
            Movement.walkTo(area.getDestination());
            // This is always true, whether or not a walk was issued.
            return " ".length() != 0;
        }
        return " ".length() != 0;
    }
    
    private static boolean isNonNull(final Object o) {
        return o != null;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    // Hops to the stored world if one is set (-1 means none), else to the next members world
    private void hopToWorld() {
        final int hopWorld = plugin.getHopWorld();
        // Already on the stored world, so clear it to -1 and let a later hop choose a different
        // world.
        if (Worlds.getCurrentId() == hopWorld) {
            plugin.setHopWorld(WalkToShamansTask.intConstants[3]);
            return;
        }
        World world;
        if (hopWorld != WalkToShamansTask.intConstants[3]) {
            world = Worlds.getFirst(hopWorld);
        }
        else {
            world = Worlds.getFirst(new Predicate<World>() {
                public boolean test(final World jagexWorld) {
                    // Takes the next normal members world with a higher id than the current one.
                    return jagexWorld.isNormal() && jagexWorld.isMembers() && jagexWorld.getId() > Worlds.getCurrentId();
                }
            });
        }
        if (isNull(world)) {
            // No higher world exists, so wrap around to the first normal members world.
            world = Worlds.getFirst(new Predicate<World>() {
                public boolean test(final World jagexWorld) {
                    return jagexWorld.isNormal() && jagexWorld.isMembers();
                }
            });
            if (isNull(world)) {
                // No world matches, so no hop happens.
                return;
            }
        }
        Worlds.hopTo(world);
    }
    
    private static String decrypt(final String strToDecrypt, final String secret) {
        try {
            // The MD5 digest of the secret gives a 16-byte Blowfish key.
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // Index 4 holds 2, which is Cipher.DECRYPT_MODE.
            cipher.init(WalkToShamansTask.intConstants[4], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            // On any failure the caller gets null instead of an exception.
            return null;
        }
    }
    
    private static void initIntConstants() {
        (WalkToShamansTask.intConstants = new int[5])[0] = ((7 ^ 0x6c ^ (0xf1 ^ 0xb5)) & (6 ^ 0x5e ^ (0xe8 ^ 0x9f) ^ -1));
        WalkToShamansTask.intConstants[1] = (0xf5 ^ 0x89 ^ (0xe4 ^ 0x8c));
        WalkToShamansTask.intConstants[2] = " ".length();
        WalkToShamansTask.intConstants[3] = -" ".length();
        WalkToShamansTask.intConstants[4] = "  ".length();
    }
    
    private static void initStrings() {
        (WalkToShamansTask.strings = new String[WalkToShamansTask.intConstants[4]])[WalkToShamansTask.intConstants[0]] = decrypt("jD+EAKJ/RGw=", "NysZR");
        WalkToShamansTask.strings[WalkToShamansTask.intConstants[2]] = decrypt("O+qFz4zqDb8=", "McXPU");
    }
    
}
