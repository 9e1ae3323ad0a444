/*
 * Eats food when health has dropped to the configured level. Food is the first inventory item that
 * offers a stored action, and the inventory lookup runs before the health check. The item is then
 * interacted with using a second stored action. The run returns true only when it ate, and the
 * task is declared with priority 100.
 */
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

import lombok.extern.slf4j.Slf4j;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@Slf4j
@TaskDesc(name = "Eating", priority = 100)
public class EatFood extends Task
{

	private final SquireShamanConfig config;

	/**
	 * After setup, index 0 is 0, 1 is 1 and 2 is 2. Both string slots and the cipher mode are read
	 * by index from this table, so it must be filled first.
	 */
	private static int[] intConstants = new int[3];
	private static String[] stringConstants = new String[2];

	static
	{
		initIntConstants();
		initStringConstants();
	}

	@Inject
	public EatFood(SquireShamanConfig config)
	{
		this.config = config;
	}

	@Override
	public boolean run()
	{
		// An item matches if any one of its actions equals the string in slot 1; the first
		// matching item in the inventory is used.
		Item food = Inventory.getFirst(x -> x.hasAction(action -> stringConstants[intConstants[1]].equals(action)));

		if (isNull(food)) {
			return intConstants[0] != 0;
		}

		// Eats only when current health is at or below eatAt. For example, with eatAt 50, health
		// 51 skips and health 50 eats.
		if (Combat.getCurrentHealth() > config.eatAt()) {
			return intConstants[0] != 0;
		}


		food.interact(stringConstants[intConstants[0]]);
		return intConstants[1] != 0;

	}

	private static void initIntConstants()
	{
		intConstants[0] = (0x72 ^ 0x46 ^ (0x4D ^ 0x61)) & (0x56 ^ 0x44 ^ (0xA0 ^ 0xAA) ^ -" ".length());
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
	}

	private static void initStringConstants()
	{
		stringConstants[intConstants[0]] = decryptString((""), (""));
		stringConstants[intConstants[1]] = decryptString((""), (""));
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static String decryptString(String string, String string2)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// Mode 2 is Cipher.DECRYPT_MODE. The second argument is hashed into the key and the
			// first is Base64-decoded as ciphertext; any exception prints its stack trace and
			// yields null.
			cipher.init(intConstants[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}
}
