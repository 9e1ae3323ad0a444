// Stand-in for the game client: queries the NPCs of the stand-in game state.
package net.unethicalite.api.entities;

import host.Scene;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.NPC;

public final class NPCs
{
	private NPCs()
	{
	}

	public static NPC getNearest(String name)
	{
		return getNearest(npc -> npc.getName().equals(name));
	}

	public static NPC getNearest(Predicate<NPC> filter)
	{
		return Scene.nearest(Scene.npcs, filter);
	}

	public static List<NPC> getAll(Predicate<NPC> filter)
	{
		return Scene.npcs.stream().filter(filter).collect(Collectors.toList());
	}
}
