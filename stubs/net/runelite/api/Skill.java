// Stand-in for the game client: the skills used.
package net.runelite.api;

public enum Skill
{
	HITPOINTS,
	PRAYER,
	RANGED,
	MAGIC
}
