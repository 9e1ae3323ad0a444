// Stand-in for the game client: the equipment of the stand-in game state.
package net.unethicalite.api.items;

import host.Scene;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;

public final class Equipment
{
	private Equipment()
	{
	}

	public static Item fromSlot(EquipmentInventorySlot slot)
	{
		return Scene.equipment.get(slot);
	}

	public static boolean contains(int... ids)
	{
		return Scene.equipment.values().stream().anyMatch(item -> Scene.isOneOf(item.getId(), ids));
	}
}
