// Stand-in for the game client: the equipment slots used.
package net.runelite.api;

public enum EquipmentInventorySlot
{
	WEAPON
}
