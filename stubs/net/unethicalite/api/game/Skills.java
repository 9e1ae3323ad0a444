// Stand-in for the game client: skill levels from the stand-in game state.
package net.unethicalite.api.game;

import host.Scene;
import net.runelite.api.Skill;

public final class Skills
{
	private Skills()
	{
	}

	public static int getLevel(Skill skill)
	{
		return Scene.levels.getOrDefault(skill, 1);
	}

	public static int getBoostedLevel(Skill skill)
	{
		return Scene.boostedLevels.getOrDefault(skill, getLevel(skill));
	}
}
