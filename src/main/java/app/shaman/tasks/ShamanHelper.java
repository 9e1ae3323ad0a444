package app.shaman.tasks;

import gg.normetro.api.InventorySetup;
import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.ItemID;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

@Singleton
public class ShamanHelper
{
	@Inject
	private SquireShamanConfig config;

	public static final WorldArea centreArea = new WorldArea(1289, 10093, 8, 8, 0);
	public static final WorldPoint centrePoint = new WorldPoint(1289, 10094, 0);
	public static final WorldArea eastArea = new WorldArea(1309, 10093, 8, 8, 0);
	public static final WorldPoint eastPoint = new WorldPoint(1309, 10094, 0);
	public static final WorldArea westArea = new WorldArea(1326, 10093, 8, 8, 0);
	public static final WorldPoint westPoint = new WorldPoint(1326, 10095, 0);
	public static final int idleAnimation = 7152;
	public static final int attackAnimation = 7159;
	public static final int healAnimation = 7157;

	public static final WorldPoint startPoint = new WorldPoint(1292, 10096, 0);

	public static final WorldPoint exitPoint = new WorldPoint(1313, 10097, 0);
	public static final WorldPoint bankPoint = new WorldPoint(1292, 10096, 0);

	public boolean isPointFree(WorldPoint point)
	{
		return getShamanTiles().stream().noneMatch(tiles -> tiles.contains(point));
	}

	public WorldPoint nearestTileTo(WorldPoint start, NPC npc)
	{
		if (isNull(getNpcTiles(npc)))
		{
			return null;
		}

		return getNpcTiles(npc).stream()
			.min(Comparator.comparingInt(t -> t.distanceTo(start)))
			.orElse(null);
	}

	public List<WorldPoint> getNpcTiles(NPC npc)
	{
		if (isNull(npc))
		{
			return null;
		}

		return npc.getWorldArea().toWorldPointList();
	}

	public NPC findInteractingNpc()
	{
		return NPCs.getNearest(npc -> npc.getName().equals(strings[1]) && npc.getInteracting() == Players.getLocal());
	}

	// 3x3 tiles around every shaman currently playing the attack animation
	public Set<List<WorldPoint>> getShamanTiles()
	{
		Set<List<WorldPoint>> shamanTiles = new HashSet<>();

		for (NPC shaman : NPCs.getAll(npc -> npc.getName().equals(strings[2]) && npc.getAnimation() == attackAnimation))
		{
			WorldPoint p = shaman.getWorldLocation();
			WorldArea area = new WorldArea(p.getX() - 1, p.getY() - 1, 3, 3, 0);
			shamanTiles.add(area.toWorldPointList());
		}

		return shamanTiles;
	}

	public ShamanArea getRoom()
	{
		return config.room();
	}

	public InventorySetup buildInventorySetup()
	{
		InventorySetup inventorySetup = new InventorySetup()
			.add(config.food().getId(), config.foodAmount())
			.add(config.cure().getItemId(), config.amountOfRemedies())
			.add(config.teleportItem().getItemId(), 1)
			.add(config.rangePotion().getItemId(), config.rangePotionAmount())
			.add(ItemID.PRAYER_POTION4, config.prayerPotionAmount());

		if (config.boneCrusher())
		{
			inventorySetup.add(ItemID.BONECRUSHER, 1);
		}

		if (config.stamina())
		{
			inventorySetup.add(item -> item.getId() >= ItemID.STAMINA_POTION4 && item.getId() <= ItemID.STAMINA_POTION1, 1);
		}

		if (config.teleportItem().needsStaff())
		{
			inventorySetup.add(item -> item.getId() == ItemID.DRAMEN_STAFF || item.getId() == ItemID.LUNAR_STAFF, 1);
		}

		if (config.alch())
		{
			if (config.runePouch())
			{
				inventorySetup.add(item -> item.getName().toLowerCase().contains(strings[0]), 1);
			}
			else
			{
				inventorySetup.add(ItemID.FIRE_RUNE);
				inventorySetup.add(ItemID.NATURE_RUNE);
			}
		}

		return inventorySetup;
	}

	public boolean isPlayerInRoom()
	{
		return config.room().getArea().contains(Players.getLocal());
	}

	// potions are drunk only in the room
	public boolean isActive()
	{
		return isPlayerInRoom();
	}

	// no walking to the bank or the shamans while in the room
	public boolean isBusy()
	{
		return isPlayerInRoom();
	}

	// outside the room, leaving is done on foot
	public boolean shouldWalk()
	{
		return !isPlayerInRoom();
	}

	public WorldArea getPlayerArea()
	{
		WorldPoint player = Players.getLocal().getWorldLocation();
		return new WorldArea(player.getX() - 1, player.getY() - 1, 3, 3, 0);
	}

	public boolean isNpcAnimating()
	{
		NPC npc = findInteractingNpc();

		if (isNull(npc))
		{
			return false;
		}

		return npc.getAnimation() == idleAnimation;
	}

	/*
		Helpers
	 */
	private static void initStrings()
	{
		strings = new String[3];
		strings[0] = xorDecode("", "");
		strings[1] = decryptDes("", "");
		strings[2] = decryptSecret("", "");
	}

	private static String[] strings;

	static
	{
		initStrings();
	}

	private static boolean isNull(Object o)
	{
		return o == null;
	}

	/*
		String decoding
	 */
	private static String decryptDes(String text, String keyStr)
	{
		try
		{
			MessageDigest md = MessageDigest.getInstance("");
			byte[] keyBytes = Arrays.copyOf(md.digest(keyStr.getBytes(StandardCharsets.UTF_8)), 8); // 8 bytes for DES
			SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);

			byte[] encryptedBytes = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

			return new String(decryptedBytes, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptSecret(String text, String keyStr)
	{
		try
		{
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] key = sha.digest(keyStr.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(key, "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);

			byte[] encryptedBytes = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

			return new String(decryptedBytes, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String xorDecode(String encoded, String key)
	{
		byte[] encryptedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
		encoded = new String(encryptedBytes, StandardCharsets.UTF_8);

		StringBuilder builder = new StringBuilder();
		char[] keys = key.toCharArray();

		int index = 0;

		for (char c : encoded.toCharArray())
		{
			builder.append((char) (c ^ keys[index % keys.length]));
			index++;
		}

		return builder.toString();
	}
}
