/*
 * Shared setup for the plug-in tests: before each test it resets the static scene, places the
 * player on IN_ROOM wielding a blowpipe with full run energy, and loads the plug-in through
 * ShamansExample.load, so the tests exercise the same wiring as the example. It also holds helpers
 * that change config keys, run one tick and return only that tick's actions, and add items to the
 * inventory. Tests change Scene before calling tick, because the tasks read it on every tick.
 */
package gg.normetro.pvm;

import com.google.inject.Injector;
import host.Scene;
import java.util.ArrayList;
import java.util.List;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import org.junit.jupiter.api.BeforeEach;

// Loads the plug-in as the example does, over a stand-in scene with the player in the centre room
abstract class PluginTestBase
{
	static final WorldPoint IN_ROOM = new WorldPoint(1292, 10096, 0);
	/**
	 * Twenty-four tiles north of IN_ROOM, the spot the tests use for outside the room.
	 */
	static final WorldPoint OUTSIDE = new WorldPoint(1292, 10120, 0);
	/**
	 * One Item object shared by every test; the tests only move it between equipment and
	 * inventory.
	 */
	static final Item BLOWPIPE = new Item(ItemID.TOXIC_BLOWPIPE, "Toxic blowpipe", 1, "Wield");

	final ConfigManager configManager = new ConfigManager();
	final OverlayManager overlayManager = new OverlayManager();
	final EventBus eventBus = new EventBus();
	Injector injector;
	SquireShamansPlugin plugin;

	@BeforeEach
	void load()
	{
		// Scene is static and shared by all tests, so it has to be cleared before each load or one
		// test's items would leak into the next.
		Scene.clear();
		Scene.local = new Player("You", IN_ROOM);
		Scene.equipment.put(EquipmentInventorySlot.WEAPON, BLOWPIPE);
		Scene.runEnergy = 100;
		injector = ShamansExample.load(configManager, overlayManager, eventBus);
		plugin = injector.getInstance(SquireShamansPlugin.class);
	}

	void set(String key, Object value)
	{
		// Stores the value under the same group name that SquireShamanConfig declares, so the
		// plug-in's config reads it back on the next tick.
		configManager.setConfiguration("squireshamans", key, value);
	}

	// runs one game tick and gives the actions it caused
	List<String> tick()
	{
		int seen = Scene.actions.size();
		plugin.getManager().tick();
		// Copied, so the returned list does not change when later ticks add to the action log.
		return new ArrayList<>(Scene.actions.subList(seen, Scene.actions.size()));
	}

	static Item add(int id, String name, int quantity, String... actions)
	{
		Item item = new Item(id, name, quantity, actions);
		Scene.inventory.add(item);
		return item;
	}

	// what the default config asks the inventory to hold
	static void fullSetup(String staminaName)
	{
		add(ItemID.SHARK, "Shark", 10, "Eat");
		add(ItemID.ANTIDOTE4_5952, "Antidote++(4)", 1, "Drink");
		add(ItemID.XERICS_TALISMAN, "Xeric's talisman", 1, "Rub");
		add(ItemID.RANGING_POTION4, "Ranging potion(4)", 1, "Drink");
		add(ItemID.PRAYER_POTION4, "Prayer potion(4)", 4, "Drink");
		add(ItemID.STAMINA_POTION1, staminaName, 1, "Drink");
	}
}
