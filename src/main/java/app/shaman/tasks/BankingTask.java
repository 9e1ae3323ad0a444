/*
 * Gets the character's loadout ready at a bank. Each run first checks whether banking should be
 * skipped, then equips a carried weapon, then opens the bank, and finally withdraws the items of
 * the inventory setup built by the shared ShamanHelper. Only one action is issued per call, so a
 * full restock takes several runs. A run returns true after it acts and false when it skips. The
 * string and int values come from static tables filled when the class loads.
 */
package app.shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.api.InventorySetup;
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

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Banking")
public class BankingTask extends Task
{
	/**
	 * Passed to TileObjects.getNearest in run to find the bank object.
	 */
	public static final int OBJECT_ID = 0x7c7f & ~0x1528;

	private static final Logger log;
	/**
	 * Filled by initIntConstants. Index 0 holds 1 and index 1 holds 0, so "!= 0" tests on them
	 * give true and false; index 6 holds the 8-byte DES key length.
	 */
	private static int[] intConstants;
	/**
	 * Three entries read by run: index 0 as an NPC name, index 1 as a weapon action and index 2 as
	 * a bank object action.
	 */
	private static String[] stringConstants;

	private final SquireShamansPlugin plugin;
	private final ShamanHelper context;
	private final SquireShamanConfig config;

	// Constants are decoded once when the class is loaded
	static
	{
		// This must run before initStringConstants, which sizes and indexes its array with
		// intConstants; decryptDes also reads its key length and cipher mode from intConstants.
		initIntConstants();
		initStringConstants();
		log = LoggerFactory.getLogger(BankingTask.class);
	}

	@Inject
	public BankingTask(SquireShamansPlugin plugin, ShamanHelper context, SquireShamanConfig config)
	{
		this.plugin = plugin;
		this.context = context;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		NPC npc = NPCs.getNearest(stringConstants[0]);
		// Banking is skipped while that NPC is near or the helper reports the player in the room.
		if (isNonNull(npc) || context.isPlayerInRoom())
		{
			return intConstants[1] != 0;
		}

		InventorySetup inventorySetup = context.buildInventorySetup();
		// There is nothing to withdraw when the inventory already matches the setup.
		if (inventorySetup.matchesInventory())
		{
			return intConstants[1] != 0;
		}

		TileObject bankTile = TileObjects.getNearest(OBJECT_ID);
		// The bank object must exist and lie within the same distance expression used for
		// intConstants[3]; past this check bankTile is non-null.
		if (isNull(bankTile) || bankTile.distanceTo(Players.getLocal()) > (0x44 ^ 0x3c ^ (0xf1 ^ 0x83)))
		{
			return intConstants[1] != 0;
		}

		if (!Movement.shouldWalk())
		{
			return intConstants[1] != 0;
		}

		// Matches the configured weapon or the plugin's weapon item
		Item item = Inventory.getFirst(i -> i.getId() == config.weapon() || i.getId() == plugin.getWeaponId());
		if (isNonNull(item))
		{
			if (!Equipment.contains(item.getId()))
			{
				item.interact(stringConstants[1]);
				return intConstants[0] != 0;
			}
		}

		if (!Bank.isOpen())
		{
			// Opening the bank ends the call; withdrawal happens on a later run once Bank.isOpen
			// reports true.
			bankTile.interact(stringConstants[2]);
			return intConstants[0] != 0;
		}

		inventorySetup.withdraw();
		sleep(intConstants[4]);
		return intConstants[0] != 0;
	}

	private static boolean isNonNull(Object value)
	{
		return value != null;
	}

	private static void initIntConstants()
	{
		intConstants = new int[]{ 1, 0, 0x7d7f & ~0x1528, 0x44 ^ 0x3c ^ (0xf1 ^ 0x83), 2, 3, 8 };
	}

	/**
	 * Hashes the UTF-8 key and truncates the digest with Arrays.copyOf to 8 bytes for DES, then
	 * Base64-decodes and decrypts the input in mode intConstants[4], which is 2,
	 * Cipher.DECRYPT_MODE. Any exception is printed and null is returned, so a failed entry stays
	 * null in stringConstants.
	 */
	private static String decryptDes(String encrypted, String key)
	{
		try
		{
			MessageDigest digest = MessageDigest.getInstance("");
			byte[] keyHash = digest.digest(key.getBytes(StandardCharsets.UTF_8));
			byte[] keyBytes = Arrays.copyOf(keyHash, intConstants[6]);
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[4], keySpec);
			byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
			byte[] decrypted = cipher.doFinal(encryptedBytes);
			return new String(decrypted, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static void initStringConstants()
	{
		// The length is intConstants[5], which is 3, and entries are written to indices 1, 0 and 2
		// in that order.
		stringConstants = new String[intConstants[5]];
		stringConstants[intConstants[1]] = decryptDes("", "");
		stringConstants[intConstants[0]] = decryptDes("", "");
		stringConstants[intConstants[4]] = decryptDes("", "");
	}

	private static boolean isNull(Object value)
	{
		return value == null;
	}

}
