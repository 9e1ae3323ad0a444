/*
 * Drinks a Ranged-boosting potion, chosen by the configured filter, when the helper context is
 * active and the boost over the base Ranged level is not above a threshold. Each skip returns
 * false and a drink returns true, so a caller can tell whether an action was taken. Integer setup
 * runs before string setup because decryption reads the key length and cipher mode from the
 * integer table.
 */
package app.shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
		name = "Drinking Range Potion"
) public class DrinkRangePotion extends Task
{
	/**
	 * After setup, index 0 is 0, 1 is 6, 2 is 1, 3 is 8 and 4 is 2. Index 3 comes from
	 * (87+64+21+17) ^ (106+20-63+118) = 189 ^ 181 = 8, because + binds tighter than ^.
	 */
	private static int[] intConstants = new int[5];
	private static String[] stringConstants = new String[1];

	static
	{
		initIntConstants();
		initStringConstants();
	}

	private final SquireShamanConfig config;
	private final ShamanHelper context;


	@Inject
	public DrinkRangePotion(SquireShamanConfig config, ShamanHelper context) {
		this.config = config;
		this.context = context;
	}
	public boolean run()
	{
		// An active context maps to 1, so isZero is false and the run continues; an inactive one
		// maps to 0 and the run returns false.
		if (isZero(context.isActive() ? intConstants[2] : intConstants[0])) {
			return intConstants[0] != 0;
		}
		
		// The boost is the boosted level minus the base level. With base 99, a boosted 105 gives
		// 6, which is not above 6, so it still drinks; a boosted 106 gives 7 and skips.
		if (Skills.getBoostedLevel(Skill.RANGED) - Skills.getLevel(Skill.RANGED) > intConstants[1]) {
			return intConstants[0] != 0;
		}
		Item rangePot = Inventory.getFirst(config.rangePotion().getFilter());
		
		if (isNull(rangePot)) {
			return intConstants[0] != 0;
		}
		rangePot.interact(stringConstants[intConstants[0]]);
		
		return intConstants[2] != 0;
	}

	private static void initIntConstants()
	{
		intConstants[0] = (0x4D ^ 0x25 ^ (0x2C ^ 0x74)) & (0x76 ^ 0x43 ^ (0x7E ^ 0x7B) ^ -" ".length());
		intConstants[1] = 0x35 ^ 0x33;
		intConstants[2] = " ".length();
		intConstants[3] = 87 + 64 - -21 + 17 ^ 106 + 20 - 63 + 118;
		intConstants[4] = "  ".length();
	}

	private static void initStringConstants()
	{
		stringConstants[intConstants[0]] = decryptString((""), (""));
	}

	private static boolean isZero(int n)
	{
		return n == 0;
	}

	private static boolean isNull(Object o)
	{
		return o == null;
	}

	private static String decryptString(String string, String string2)
	{
		try
		{
			// Arrays.copyOf trims the digest to 8 bytes, the DES key length. Mode 2 is
			// Cipher.DECRYPT_MODE, and any exception prints its stack trace and returns null.
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), intConstants[3]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[4], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}
}
