// Stand-in for the game client: prayer state from the stand-in game state.
package net.unethicalite.api.widgets;

import host.Scene;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public final class Prayers
{
	private Prayers()
	{
	}

	public static int getPoints()
	{
		return Skills.getBoostedLevel(Skill.PRAYER);
	}

	public static boolean isQuickPrayerEnabled()
	{
		return Scene.quickPrayerEnabled;
	}

	public static void toggleQuickPrayer(boolean enabled)
	{
		// Only logs; quick-prayer state stays unchanged.
		Scene.log("quick prayer " + (enabled ? "on" : "off"));
	}

	public static boolean isEnabled(Prayer prayer)
	{
		return Scene.prayers.contains(prayer);
	}
}
