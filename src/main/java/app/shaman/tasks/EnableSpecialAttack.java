/*
 * Turns on the special attack while the player stands in the configured room, provided it is not
 * already on and a weapon is equipped. The lowercased weapon name is checked against two stored
 * fragments, each with its own rule: the first also needs missing health, the second needs only
 * energy. The integer table is built before the strings because both string slots and both
 * decoders read from it. The run returns true only after a toggle.
 */
package app.shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;

@TaskDesc(
		name = "Enabling special attack",
		priority = 10
) public class EnableSpecialAttack extends Task
{
	private final SquireShamanConfig config;
	private final ShamanHelper context;

	/**
	 * After setup, index 0 is 0, 1 is 50, 2 is 10, 3 is 1, 4 is 55 and 5 is 2. Index 4 is
	 * (44+86-100+97) ^ (0x37 ^ 0x7F) = 127 ^ 72 = 55.
	 */
	private static int[] intConstants = new int[6];
	private static String[] stringConstants = new String[2];

	static
	{
		initIntConstants();
		initStringConstants();
	}
	
	@Inject
	public EnableSpecialAttack(ShamanHelper context, SquireShamanConfig config)
	{
		this.context = context;
		this.config = config;
	}

	public boolean run()
	{
		Player me = Players.getLocal();
		
		// Outside the configured room area the task does nothing and returns false.
		if (!config.room().getArea().contains(me)) {
			return intConstants[0] != 0;
		}
		
		// An already enabled special attack returns false, so a run never toggles it back off.
		if (Combat.isSpecEnabled()) {
			return intConstants[0] != 0;
		}
		Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
		
		if (isNull(weapon)) {
			return intConstants[0] != 0;
		}
		String weaponName = weapon.getName().toLowerCase();
		
		// The first fragment needs at least 50 energy and more than 10 missing hit points. For
		// example, 60 energy with 8 missing fails here and falls through to the second check.
		if (weaponName.contains(stringConstants[intConstants[0]])
				&& Combat.getSpecEnergy() >= intConstants[1] && Combat.getMissingHealth() > intConstants[2]) {
			Combat.toggleSpec();
			return intConstants[3] != 0;
		}
		
		// The second fragment needs only 55 energy, whatever the health; if neither fragment
		// matches, nothing is toggled and the run returns false.
		if (weaponName.contains(stringConstants[intConstants[3]])) {
			
			if (Combat.getSpecEnergy() >= intConstants[4]) {
				Combat.toggleSpec();
				return intConstants[3] != 0;
			}
		}
		
		return intConstants[0] != 0;
	}

	private static void initIntConstants()
	{
		intConstants[0] = (0x89 ^ 0xA3 ^ (0x5E ^ 0x41)) & (0xE7 ^ 0xAB ^ (0x4C ^ 0x35) ^ -" ".length());
		intConstants[1] = 0x58 ^ 0x6A;
		intConstants[2] = 0x76 ^ 0x5E ^ (0xA ^ 0x28);
		intConstants[3] = " ".length();
		intConstants[4] = 44 + 86 - 100 + 97 ^ (0x37 ^ 0x7F);
		intConstants[5] = "  ".length();
	}

	private static void initStringConstants()
	{
		stringConstants[intConstants[0]] = decodeXorString((""), (""));
		// The two slots use different decoders: slot 0 uses the XOR decoder and slot 1 uses the
		// cipher decoder.
		stringConstants[intConstants[3]] = decryptString((""), (""));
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
			// Mode 2 is Cipher.DECRYPT_MODE; any failure prints its stack trace and returns null.
			cipher.init(intConstants[5], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	/**
	 * Base64-decodes the first argument to text, then XORs each character with the key characters
	 * in turn. The key index starts at 0 from the table and wraps to the start of the key when it
	 * runs out.
	 */
	private static String decodeXorString(String string, String string2)
	{
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();
		char[] cArray = string2.toCharArray();
		int n = intConstants[0];

		for (char c : string.toCharArray())
			stringBuilder.append((char) (c ^ cArray[n++ % cArray.length]));

		return String.valueOf(stringBuilder);
	}
}
