/*
 * Refills prayer at an altar when boosted prayer differs from the base level. run looks first for
 * the altar by name at a fixed WorldPoint, then falls back to the nearest object matching three
 * ids. If quick prayers are on, it only turns them off and returns, leaving the altar interaction
 * to a later run. Decoded strings come from Blowfish and XOR helpers that read intConstants, so
 * the int table is built first.
 */
package app.shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.widgets.Prayers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Restoring Prayer", blocking = true, priority = 11)
public class RestoringPrayerTask extends Task
{
	private static String[] stringConstants;
	private static final Logger log;
	private static int[] intConstants;

	// Constants are decoded once when the class is loaded
	static
	{
		initIntConstants();
		initStringConstants();
		log = LoggerFactory.getLogger(RestoringPrayerTask.class);
	}

	@Override
	public boolean run()
	{
		int currentPrayer = Skills.getBoostedLevel(Skill.PRAYER);
		int maxPrayer = Skills.getLevel(Skill.PRAYER);

		// Only exact equality skips, so a boosted level above the base level also goes on to the
		// altar.
		if (currentPrayer == maxPrayer)
		{
			return intConstants[0] != 0;
		}

		// Here x and y come from intConstants[1] and [2], and the plane is intConstants[0], which
		// is 0.
		WorldPoint altarPos = new WorldPoint(intConstants[1], intConstants[2], intConstants[0]);
		TileObject altar = TileObjects.getFirstAt(altarPos, stringConstants[0]);
		if (isNull(altar))
		{
			// This fallback runs when nothing named stringConstants[0] stands at that point; if it
			// also finds nothing, the call returns false.
			altar = TileObjects.getNearest(
				intConstants[5], intConstants[6],
				intConstants[8]
			);

			if (isNull(altar))
			{
				return intConstants[0] != 0;
			}
		}

		if (Prayers.isQuickPrayerEnabled())
		{
			// Passing false, since intConstants[0] is 0, switches quick prayers off, and the call
			// returns true without touching the altar.
			Prayers.toggleQuickPrayer(intConstants[0] != 0);
			return intConstants[3] != 0;
		}

		// Both the action and the second argument are decoded strings, at indices 1 and 2.
		altar.interact(stringConstants[1], stringConstants[2]);

		return intConstants[3] != 0;
	}

	private static boolean isNull(Object value)
	{
		return value == null;
	}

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

	/**
	 * Unlike the DES helpers, this uses the full digest as the Blowfish key. The mode is
	 * intConstants[7], which is 2, Cipher.DECRYPT_MODE. Any exception is printed and null is
	 * returned.
	 */
	private static String decryptBlowfish(String encrypted, String key)
	{
		try
		{
			MessageDigest digest = MessageDigest.getInstance("");
			byte[] keyHash = digest.digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(keyHash, "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(intConstants[7], keySpec);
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
		// The length is 3, and indices 0, 1 and 2 are filled through intConstants[0], [3] and [7],
		// which hold 0, 1 and 2.
		stringConstants = new String[intConstants[4]];
		stringConstants[intConstants[0]] = decryptBlowfish("", "iJuio");
		stringConstants[intConstants[3]] = decodeXor("", "");
		stringConstants[intConstants[7]] = decryptBlowfish("", "");
	}

	private static void initIntConstants()
	{
		intConstants = new int[9];

		// This is 0, because both XORs give 0x19 and x & ~x clears every bit.
		intConstants[0] = (0x1c ^ 5) & ~(0x98 ^ 0x81);
		intConstants[1] = -(~9 & 0x255b) & (~0x1000 & 0x3f7d);
		intConstants[2] = -(~0x420 & 0x6638) & (~0x1000 & 0x7e9f);
		intConstants[3] = 0 + 1 - 0 + 0;
		intConstants[4] = 3;
		intConstants[5] = -(~0x4024 & 0x4ded) & (~0 & 0x7fff);
		intConstants[6] = -(~0x2608 & 0x2fce) & (~0x402 & 0x7fff);
		intConstants[7] = 2;
		intConstants[8] = ~0x1c0 & 0x73f9;
	}
}
