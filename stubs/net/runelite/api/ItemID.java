// Stand-in for the game client: the item ids used, with the game's ids.
package net.runelite.api;

public final class ItemID
{
	public static final int FIRE_RUNE = 554;
	public static final int NATURE_RUNE = 561;
	public static final int DRAMEN_STAFF = 772;
	public static final int LUNAR_STAFF = 9084;
	public static final int SHARK = 385;
	public static final int MANTA_RAY = 391;
	public static final int COOKED_KARAMBWAN = 3144;
	public static final int PRAYER_POTION4 = 2434;
	public static final int RANGING_POTION4 = 2444;
	public static final int RANGING_POTION3 = 169;
	public static final int RANGING_POTION2 = 171;
	public static final int RANGING_POTION1 = 173;
	public static final int DIVINE_RANGING_POTION4 = 23733;
	public static final int DIVINE_RANGING_POTION3 = 23736;
	public static final int DIVINE_RANGING_POTION2 = 23739;
	public static final int DIVINE_RANGING_POTION1 = 23742;
	public static final int SUPERANTIPOISON4 = 2448;
	public static final int ANTIDOTE4_5952 = 5952;
	public static final int SANFEW_SERUM4 = 10925;
	public static final int STAMINA_POTION4 = 12625;
	public static final int STAMINA_POTION1 = 12631;
	public static final int BONECRUSHER = 13116;
	public static final int XERICS_TALISMAN = 13393;
	public static final int ROYAL_SEED_POD = 19564;
	public static final int QUEST_POINT_CAPE = 9813;
	public static final int TOXIC_BLOWPIPE = 12926;

	private ItemID()
	{
	}
}
