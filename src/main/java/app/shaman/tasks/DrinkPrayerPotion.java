/*
 * Decides on each run whether to drink a prayer potion. It does nothing while the helper context
 * is inactive or prayer points are above a threshold. Otherwise it takes the first inventory item
 * whose name starts with a stored prefix and interacts with it using a stored action. The static
 * block must fill the integer table before the string table, because string setup and decryption
 * index through the integers.
 */
package app.shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(
        name = "Drinking Prayer Potion"
)
public class DrinkPrayerPotion extends Task
{

	/**
	 * After setup, index 0 is 0, 1 is 15, 2 is 1 and 3 is 2. Each boolean return compares one of
	 * these with zero, so index 0 gives false and index 2 gives true.
	 */
	private static int[] intConstants = new int[4];
	private static String[] stringConstants = new String[2];

	static
	{
		initIntConstants();
		initStringConstants();
	}

	private final ShamanHelper context;

	@Inject
	public DrinkPrayerPotion(ShamanHelper context) {
		this.context = context;
	}

	/**
	 * Returns true only when the potion was interacted with; every skip path returns false.
	 */
	public boolean run()
	{
		if (!context.isActive()) {
			return intConstants[0] != 0;
		}

		// Points are compared with 15, so a drink happens only at 15 points or fewer.
		if (Prayers.getPoints() > intConstants[1]) {
			return intConstants[0] != 0;
		}
	
		// Only the first match is used, and String.startsWith makes the prefix match
		// case-sensitive.
		Item prayerPot = Inventory.getFirst(item -> item.getName().startsWith(stringConstants[intConstants[2]]));
	
		if (isNull(prayerPot)) {
			return intConstants[0] != 0;
		}
		
		prayerPot.interact(stringConstants[intConstants[0]]);
	
		return intConstants[2] != 0;
	}

	private static void initIntConstants()
	{
		intConstants[0] = (0x4D ^ 0x25 ^ (0x2C ^ 0x74)) & (0x76 ^ 0x43 ^ (0x7E ^ 0x7B) ^ -" ".length());
		intConstants[1] = 0x3F ^ 0x30;
		intConstants[2] = " ".length();
		intConstants[3] = "  ".length();
	}

	private static boolean isNull(Object o)
	{
		return o == null;
	}

	private static String decryptString(String string, String string2)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// Mode 2 is Cipher.DECRYPT_MODE. The second argument is hashed into the key and the
			// first is Base64-decoded as ciphertext; any failure prints its stack trace and yields
			// null.
			cipher.init(intConstants[3], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	private static void initStringConstants()
	{
		stringConstants[intConstants[0]] = decryptString((""), (""));
		stringConstants[intConstants[2]] = decryptString((""), (""));
	}
}
