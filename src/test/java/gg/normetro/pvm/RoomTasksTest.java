/*
 * Drives the tasks that run while the player is in the room, one tick at a time, by changing
 * levels, energy, prayer state, nearby shamans and ground items in the static scene and then
 * checking which actions the tick logged. Most tests also move the player to OUTSIDE to show the
 * same task keeps quiet outside the room. The last test calls ShamanHelper.nearestTileTo directly
 * on a three-tile shaman.
 */
package gg.normetro.pvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.shaman.tasks.ShamanHelper;
import app.shaman.tasks.ShamanItems;
import host.Scene;
import java.util.List;
import net.runelite.api.ItemID;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.WidgetInfo;
import org.junit.jupiter.api.Test;

// The tasks that work in the shaman room
class RoomTasksTest extends PluginTestBase
{
	private static final String ORB_CLICK = "widget " + WidgetInfo.MINIMAP_QUICK_PRAYER_ORB.getId() + ": first option";

	private static boolean any(List<String> actions, String start)
	{
		return actions.stream().anyMatch(action -> action.startsWith(start));
	}

	@Test
	void fightingWaitsForAShamanThatTargetsThePlayer()
	{
		// This shaman has no attack animation, so it does not count as targeting the player and
		// neither the weapon nor the shaman is clicked.
		Scene.npcs.add(new NPC("Lizardman shaman", new WorldPoint(1294, 10098, 0)));
		add(ItemID.TOXIC_BLOWPIPE, "Toxic blowpipe", 1, "Wield");

		List<String> actions = tick();

		assertFalse(any(actions, "Toxic blowpipe"));
		assertFalse(any(actions, "Lizardman shaman"));
	}

	@Test
	void prayerFlickingTurnsQuickPrayerOnInTheRoomAndOffOutside()
	{
		// With quick prayer off in the room, the first action of the tick turns it on through the
		// orb.
		assertEquals(List.of(ORB_CLICK), tick().subList(0, 1));
		assertEquals("Pray Flicking", plugin.getManager().getCurrentTask());

		Scene.quickPrayerEnabled = true;
		Scene.local.setWorldLocation(OUTSIDE);
		// Outside the room with quick prayer on, the tick turns it off.
		assertTrue(tick().contains("quick prayer off"));
	}

	@Test
	void prayerFlickingFlicksOnlyWhenEnabledAndSet()
	{
		Scene.quickPrayerEnabled = true;
		// With quick prayer already on, a flick is two orb clicks in one tick, off and then on
		// again.
		assertEquals(List.of(ORB_CLICK, ORB_CLICK), tick().subList(0, 2));

		set("prayFlick", false);
		assertFalse(tick().contains(ORB_CLICK));

		Scene.quickPrayerEnabled = false;
		Scene.local.setWorldLocation(OUTSIDE);
		// Outside the room with quick prayer already off, nothing is turned off.
		assertFalse(tick().contains("quick prayer off"));
	}

	@Test
	void eatingLeavesFoodAboveTheEatLevel()
	{
		Scene.levels.put(Skill.HITPOINTS, 99);
		// 80 of 99 hitpoints is above the default eat level of 50.
		Scene.boostedLevels.put(Skill.HITPOINTS, 80);
		add(ItemID.SHARK, "Shark", 5, "Eat");

		assertFalse(any(tick(), "Shark"));
	}

	@Test
	void curingPoisonLeavesTheCureWhenNotPoisoned()
	{
		add(ItemID.ANTIDOTE4_5952, "Antidote++(4)", 1, "Drink");

		// No poison is set in the scene, so the cure stays in the inventory.
		assertFalse(any(tick(), "Antidote"));
	}

	@Test
	void lootingIsOffWithoutLootAndKeptWhilePaused()
	{
		ShamanItems items = injector.getInstance(ShamanItems.class);
		Scene.tileItems.add(new TileItem(995, "Coins", 2500, true, new WorldPoint(1291, 10095, 0)));
		Scene.prices.put(995, 1);
		// The flag is set and the plug-in paused; a paused tick takes nothing from the ground and
		// leaves the flag as it was.
		items.setEnabled(true);
		plugin.setPaused(true);

		assertFalse(any(tick(), "ground"));
		assertTrue(items.getEnabled());

		plugin.setPaused(false);
		assertFalse(any(tick(), "ground"));
		// Unpaused, the tick still takes nothing and turns the flag off.
		assertFalse(items.getEnabled());

		items.setEnabled(true);
		Scene.local.setWorldLocation(OUTSIDE);
		tick();
		// The flag is also turned off when the player is outside the room.
		assertFalse(items.getEnabled());
	}

	@Test
	void restoringPrayerTurnsQuickPrayerOffThenUsesTheAltarFoundById()
	{
		Scene.levels.put(Skill.PRAYER, 70);
		// Prayer at 40 of 70 starts the restore: the first tick only turns quick prayer off, and
		// the altar, found by its object id, is used on the next tick once quick prayer is off.
		Scene.boostedLevels.put(Skill.PRAYER, 40);
		Scene.tileObjects.add(new TileObject(29240, "Altar", new WorldPoint(1290, 10099, 0)));
		Scene.quickPrayerEnabled = true;

		List<String> actions = tick();
		assertTrue(actions.contains("quick prayer off"));
		assertFalse(any(actions, "object 29240"));

		Scene.quickPrayerEnabled = false;
		assertTrue(any(tick(), "object 29240"));
		assertEquals("Restoring Prayer", plugin.getManager().getCurrentTask());
	}

	@Test
	void prayerPotionIsLeftAboveFifteenPoints()
	{
		Scene.levels.put(Skill.PRAYER, 70);
		// 16 prayer points is above the 15 below which the potion is drunk.
		Scene.boostedLevels.put(Skill.PRAYER, 16);
		add(ItemID.PRAYER_POTION4, "Prayer potion(4)", 4, "Drink");

		assertFalse(any(tick(), "Prayer potion"));
	}

	@Test
	void rangingPotionFoundByTheConfigFilterIsDrunkUntilBoostedBySeven()
	{
		Scene.levels.put(Skill.RANGED, 99);
		// A boost of 6 (105 over 99) is under 7, so the potion is drunk; 106 gives a boost of 7
		// and it is left; outside the room it is not drunk at all.
		Scene.boostedLevels.put(Skill.RANGED, 105);
		add(ItemID.RANGING_POTION2, "Ranging potion(2)", 1, "Drink");

		assertTrue(any(tick(), "Ranging potion(2)"));

		Scene.boostedLevels.put(Skill.RANGED, 106);
		assertFalse(any(tick(), "Ranging potion(2)"));

		Scene.boostedLevels.put(Skill.RANGED, 99);
		Scene.local.setWorldLocation(OUTSIDE);
		assertFalse(any(tick(), "Ranging potion(2)"));
	}

	@Test
	void highAlchingIsOffByDefault()
	{
		Scene.levels.put(Skill.MAGIC, 99);
		// Runes and loot are in the inventory, but with the default alch setting off no spell is
		// cast.
		add(ItemID.FIRE_RUNE, "Fire rune", 50);
		add(ItemID.NATURE_RUNE, "Nature rune", 10);
		add(811, "Rune dart", 40);

		assertFalse(any(tick(), "cast"));
	}

	@Test
	void warhammerIsTakenWhenTheInventoryHasRoom()
	{
		Scene.tileItems.add(new TileItem(13576, "Dragon warhammer", 1, false, new WorldPoint(1293, 10095, 0)));

		// With room in the inventory the warhammer is picked up in the room, under the task name
		// Grabbing DWH, but not from outside.
		assertTrue(any(tick(), "ground Dragon warhammer"));
		assertEquals("Grabbing DWH", plugin.getManager().getCurrentTask());

		Scene.local.setWorldLocation(OUTSIDE);
		assertFalse(any(tick(), "ground Dragon warhammer"));
	}

	@Test
	void specialAttackNeedsHalfEnergyAndTenMissingHealth()
	{
		Scene.levels.put(Skill.HITPOINTS, 99);
		Scene.boostedLevels.put(Skill.HITPOINTS, 88);
		// 99 minus 88 leaves 11 missing and 50 energy, so it turns on; 49 energy does not.
		Scene.specEnergy = 50;
		assertTrue(tick().contains("toggle special attack"));

		Scene.specEnergy = 49;
		assertFalse(tick().contains("toggle special attack"));

		Scene.specEnergy = 100;
		// 99 minus 89 leaves exactly 10 missing, which does not turn it on, so more than ten must
		// be missing.
		Scene.boostedLevels.put(Skill.HITPOINTS, 89);
		assertFalse(tick().contains("toggle special attack"));

		Scene.boostedLevels.put(Skill.HITPOINTS, 50);
		// When special attack is already on it is not toggled again.
		Scene.specEnabled = true;
		assertFalse(tick().contains("toggle special attack"));
	}

	@Test
	void nearestTileIsTheShamanTileClosestToThePlayer()
	{
		ShamanHelper helper = injector.getInstance(ShamanHelper.class);
		NPC shaman = new NPC("Lizardman shaman", new WorldPoint(1294, 10098, 0));
		// At size 3 the shaman covers x 1294 to 1296 and y 10098 to 10100; from IN_ROOM the
		// nearest tile is the south-west corner, from 1298, 10102 the north-east corner, and a
		// null NPC gives null.
		shaman.setSize(3);

		assertEquals(new WorldPoint(1294, 10098, 0), helper.nearestTileTo(IN_ROOM, shaman));
		assertEquals(new WorldPoint(1296, 10100, 0), helper.nearestTileTo(new WorldPoint(1298, 10102, 0), shaman));
		assertEquals(null, helper.nearestTileTo(IN_ROOM, null));
	}
}
