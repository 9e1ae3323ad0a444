// Stand-in for the game client: the one in-memory game state that every query of the stand-in reads,
// and the one action log that every interaction writes. The example and the tests fill it in.
package host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Locatable;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.World;

public final class Scene
{
	public static Player local;
	public static final List<Player> players = new ArrayList<>();
	public static final List<NPC> npcs = new ArrayList<>();
	public static final List<TileItem> tileItems = new ArrayList<>();
	public static final List<TileObject> tileObjects = new ArrayList<>();
	public static final List<Item> inventory = new ArrayList<>();
	public static final List<Item> bank = new ArrayList<>();
	public static final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	public static final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	public static final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	public static final Set<Prayer> prayers = new HashSet<>();
	public static final Map<Integer, Integer> prices = new HashMap<>();
	public static final List<World> worlds = new ArrayList<>();
	public static int currentWorld;
	public static int specEnergy;
	public static int runEnergy;
	public static boolean poisoned;
	public static boolean specEnabled;
	public static boolean staminaBoosted;
	public static boolean quickPrayerEnabled;
	public static boolean bankOpen;
	public static final List<String> actions = new ArrayList<>();

	private Scene()
	{
	}

	public static void clear()
	{
		local = null;
		Stream.of(players, npcs, tileItems, tileObjects, inventory, bank, worlds, actions).forEach(List::clear);
		Stream.of(equipment, levels, boostedLevels, prices).forEach(Map::clear);
		prayers.clear();
		currentWorld = specEnergy = runEnergy = 0;
		poisoned = specEnabled = staminaBoosted = quickPrayerEnabled = bankOpen = false;
	}

	public static void log(String action)
	{
		actions.add(action);
	}

	public static boolean isOneOf(int id, int... ids)
	{
		return Arrays.stream(ids).anyMatch(wanted -> wanted == id);
	}

	public static <T extends Locatable> T nearest(List<T> things, Predicate<? super T> filter)
	{
		return things.stream().filter(filter)
			.min(Comparator.comparingInt(t -> t.getWorldLocation().distanceTo(local.getWorldLocation())))
			.orElse(null);
	}
}
