/*
 * Drives the tasks that leave the room, bank and come back, starting each test with the player
 * OUTSIDE and four worlds in the list. It covers walking to the bank while the setup is missing,
 * banking step by step, walking back with a stamina drink and world hops when another player is in
 * the room, and the inventory setup built from the config. The stamina potion's name is read from
 * the task by reflection before each test, so fullSetup adds a potion the setup accepts.
 */
package gg.normetro.pvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.shaman.tasks.ShamanHelper;
import app.shaman.tasks.WalkToShamansTask;
import host.Scene;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameStateChanged;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The tasks that leave the room, bank and come back
class TravelTasksTest extends PluginTestBase
{
	private static final String WALK_TO_BANK = "walk to 1247, 3739, 0";
	private static final String WALK_TO_ROOM = "walk to 1289, 10094, 0";

	private String staminaName;

	@BeforeEach
	void leaveTheRoom() throws ReflectiveOperationException
	{
		// the stamina potion's name as the task itself decodes it at run time
		Field strings = WalkToShamansTask.class.getDeclaredField("strings");
		strings.setAccessible(true);
		// Reads the second entry of the task's static strings array and appends the one-dose
		// suffix; the field is private, so setAccessible is needed first.
		staminaName = ((String[]) strings.get(null))[1] + "(1)";
		Scene.local.setWorldLocation(OUTSIDE);
		Scene.worlds.add(new World(301, true, true));
		Scene.worlds.add(new World(302, true, true));
		// World 303 differs from the others in its first flag, so the hop tests never choose it.
		Scene.worlds.add(new World(303, false, true));
		Scene.currentWorld = 301;
	}

	@Test
	void teleportTaskUnpausesWithoutShamansAndLoadingUnpauses()
	{
		Scene.local.setWorldLocation(IN_ROOM);
		add(ItemID.XERICS_TALISMAN, "Xeric's talisman", 1, "Rub");
		plugin.setPaused(true);
		// In the room with no shamans, a paused tick does not rub the talisman and clears the
		// pause.
		assertFalse(tick().stream().anyMatch(action -> action.startsWith("Xeric's talisman")));
		assertFalse(plugin.isPaused());

		plugin.setPaused(true);
		// A LOADING game state also clears the pause.
		eventBus.post(new GameStateChanged(GameState.LOADING));
		assertFalse(plugin.isPaused());
	}

	@Test
	void walksToTheBankWhenTheSetupIsMissing()
	{
		assertEquals(List.of(WALK_TO_BANK), tick());
		assertEquals("Walking to bank", plugin.getManager().getCurrentTask());
	}

	@Test
	void walkingToTheBankSkipsInTheRoomNearTheChestOrWithTheSetup()
	{
		// The walk is skipped while the player is moving, when a bank chest is in the scene, when
		// the full setup is held, and in the room.
		Scene.local.setMoving(true);
		assertFalse(tick().contains(WALK_TO_BANK));
		Scene.local.setMoving(false);

		Scene.tileObjects.add(new TileObject(26711, "Bank chest", new WorldPoint(1292, 10130, 0)));
		assertFalse(tick().contains(WALK_TO_BANK));
		Scene.tileObjects.clear();

		fullSetup(staminaName);
		assertFalse(tick().contains(WALK_TO_BANK));
		Scene.inventory.clear();

		Scene.local.setWorldLocation(IN_ROOM);
		assertFalse(tick().contains(WALK_TO_BANK));
	}

	@Test
	void walksToTheShamansDrinkingStaminaAndHoppingAwayFromOthers()
	{
		fullSetup(staminaName);
		assertEquals(List.of(WALK_TO_ROOM), tick());

		Scene.players.add(new Player("Someone", IN_ROOM));
		// Another player in the room makes the next tick hop to world 302 instead of walking.
		assertEquals(List.of("hop to world 302"), tick());

		Scene.runEnergy = 20;
		// At 20 run energy the stamina potion is drunk first; once the stamina boost is set, the
		// hop comes back.
		assertTrue(tick().get(0).startsWith(staminaName + ": "));
		Scene.staminaBoosted = true;
		assertEquals(List.of("hop to world 302"), tick());
	}

	@Test
	void worldHopTakesTheStoredWorldThenTheNextMembersWorldThenAnyMembersWorld()
	{
		fullSetup(staminaName);
		Scene.players.add(new Player("Someone", IN_ROOM));
		Scene.worlds.add(new World(330, true, true));

		plugin.setHopWorld(330);
		// A stored hop world is used first.
		assertEquals(List.of("hop to world 330"), tick());

		plugin.setHopWorld(301);
		assertEquals(List.of(), tick());
		// A stored world equal to the current one gives no action and clears the stored world to
		// -1.
		assertEquals(-1, plugin.getHopWorld());

		Scene.currentWorld = 330;
		// From 330 with nothing stored, the hop goes to 301.
		assertEquals(List.of("hop to world 301"), tick());
	}

	@Test
	void bankingEquipsTheWeaponThenOpensTheChestThenWithdraws()
	{
		Scene.local.setWorldLocation(new WorldPoint(1247, 3739, 0));
		Scene.tileObjects.add(new TileObject(26711, "Bank chest", new WorldPoint(1249, 3741, 0)));
		Scene.bank.add(new Item(ItemID.SHARK, "Shark", 100, "Eat"));
		Scene.bank.add(new Item(ItemID.PRAYER_POTION4, "Prayer potion(4)", 100, "Drink"));
		Scene.equipment.clear();
		Scene.inventory.add(BLOWPIPE);

		// With the weapon in the inventory rather than worn, the first tick wields it; its option
		// is logged as null.
		assertEquals(List.of("Toxic blowpipe: null"), tick());

		Scene.inventory.clear();
		Scene.equipment.put(EquipmentInventorySlot.WEAPON, BLOWPIPE);
		// With the weapon worn, the next tick opens the chest found by its id.
		assertEquals(List.of("object 26711: null"), tick());

		Scene.bankOpen = true;
		// Only the sharks and prayer potions are in the bank, so only those two are withdrawn, in
		// setup order and to the amounts the setup asks for.
		assertEquals(List.of("withdraw 10 x Shark", "withdraw 4 x Prayer potion(4)"), tick());
		assertEquals(10, Scene.inventory.get(0).getQuantity());
	}

	@Test
	void inventorySetupFollowsTheConfig()
	{
		ShamanHelper helper = injector.getInstance(ShamanHelper.class);
		BooleanSupplier matches = () -> helper.buildInventorySetup().matchesInventory();
		assertFalse(matches.getAsBoolean());
		fullSetup(staminaName);
		assertTrue(matches.getAsBoolean());

		set("boneCrusher", true);
		// Turning on the bonecrusher adds it to the setup, so it no longer matches until one is in
		// the inventory.
		assertFalse(matches.getAsBoolean());
		add(ItemID.BONECRUSHER, "Bonecrusher", 1);
		assertTrue(matches.getAsBoolean());

		set("teleportItem", SquireShamanConfig.TeleportItem.QUEST_POINT_CAPE);
		add(ItemID.QUEST_POINT_CAPE, "Quest point cape", 1, "Teleport");
		// Switching to the quest point cape also needs a Lunar staff before the setup matches.
		assertFalse(matches.getAsBoolean());
		add(ItemID.LUNAR_STAFF, "Lunar staff", 1, "Wield");
		assertTrue(matches.getAsBoolean());

		set("alch", true);
		add(ItemID.FIRE_RUNE, "Fire rune", 100);
		// With alching on, the setup wants nature runes as well as fire runes.
		assertFalse(matches.getAsBoolean());
		add(ItemID.NATURE_RUNE, "Nature rune", 20);
		assertTrue(matches.getAsBoolean());
	}
}
