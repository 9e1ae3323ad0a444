/*
 * Uses a poison cure from the inventory while the character is poisoned. run picks the first item
 * whose lowercased name contains one decoded string and that offers a second decoded action, then
 * interacts with it using a third. It returns true only after that interaction. The strings come
 * from DES and XOR decoders that read intConstants, which is therefore filled first when the class
 * loads.
 */
package app.shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Curing Poison", priority = 2)
public class CuringPoisonTask extends Task
{
	private static int[] intConstants;
	private static String[] stringConstants;
	private static final Logger log;

	// Constants are decoded once when the class is loaded
	static
	{
		// The ints must exist first, because initStringConstants and both decoders index
		// intConstants.
		initIntConstants();
		initStringConstants();
		log = LoggerFactory.getLogger(CuringPoisonTask.class);
	}

	@Override
	public boolean run()
	{
		if (!Combat.isPoisoned())
		{
			return intConstants[0] != 0;
		}

		// The item name is lowercased before the contains test, so an uppercase letter in
		// stringConstants[1] could never match.
		Item poisonItem = Inventory.getFirst(item -> item.getName().toLowerCase().contains(stringConstants[intConstants[1]]) && item.hasAction(
			stringConstants[2]));
		if (isNull(poisonItem))
		{
			return intConstants[0] != 0;
		}

		poisonItem.interact(stringConstants[intConstants[0]]);

		// intConstants[1] is 1, so only this path returns true. Both early exits use
		// intConstants[0], which is 0.
		return intConstants[1] != 0;
	}

	private static String decryptDes(String encrypted, String key)
	{
		try
		{
			MessageDigest digest = MessageDigest.getInstance("");
			byte[] keyHash = digest.digest(key.getBytes(StandardCharsets.UTF_8));
			byte[] keyBytes = Arrays.copyOf(keyHash, intConstants[4]);
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[2], keySpec);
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

	/**
	 * Base64-decodes the input into UTF-8 text, then XORs each char with the key char at position
	 * modulo key length, starting from intConstants[0], which is 0. For example, with a 3-char
	 * key, input chars 0 to 4 use key chars 0, 1, 2, 0, 1.
	 */
	private static String decodeXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();

		int position = intConstants[0];

		for (char c : encoded.toCharArray())
		{
			c = (char) (c ^ keyChars[position % keyChars.length]);
			decoded.append(c);
			++position;
		}
		return String.valueOf(decoded);
	}

	private static boolean isNull(Object value)
	{
		return value == null;
	}

	private static void initIntConstants()
	{
		intConstants = new int[5];

		// This evaluates to 0, since both XORs give 0x30 and x & ~x clears every bit.
		intConstants[0] = (0x27 ^ 0x17) & ~(0x92 ^ 0xa2);
		intConstants[1] = 0 + 1 - 0 + 0;
		intConstants[2] = 0 + 1 + 1 - 0;
		intConstants[3] = 0 + 1 + 1 + 1 - 0 - 0;
		intConstants[4] = 8;
	}

	private static void initStringConstants()
	{
		stringConstants = new String[intConstants[3]];

		stringConstants[intConstants[0]] = decryptDes("", "");
		stringConstants[intConstants[1]] = decodeXor("", "");
		stringConstants[intConstants[2]] = decodeXor("", "");
	}
}
