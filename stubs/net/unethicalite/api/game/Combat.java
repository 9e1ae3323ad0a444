// Stand-in for the game client: the local player's combat state, read from the stand-in game state.
package net.unethicalite.api.game;

import host.Scene;
import java.util.function.Predicate;
import net.runelite.api.NPC;
import net.runelite.api.Skill;

public final class Combat
{
	private Combat()
	{
	}

	public static boolean isPoisoned()
	{
		return Scene.poisoned;
	}

	public static int getCurrentHealth()
	{
		return Skills.getBoostedLevel(Skill.HITPOINTS);
	}

	public static int getMissingHealth()
	{
		return Skills.getLevel(Skill.HITPOINTS) - getCurrentHealth();
	}

	public static boolean isSpecEnabled()
	{
		return Scene.specEnabled;
	}

	public static int getSpecEnergy()
	{
		return Scene.specEnergy;
	}

	public static void toggleSpec()
	{
		Scene.log("toggle special attack");
	}

	// the nearest NPC that fights nobody else
	public static NPC getAttackableNPC(Predicate<NPC> filter)
	{
		return Scene.nearest(Scene.npcs, npc -> (npc.getInteracting() == null || npc.getInteracting() == Scene.local)
			&& filter.test(npc));
	}
}
