// Stand-in for the game client: clicks an interface component.
package net.unethicalite.api.packets;

import host.Scene;
import net.runelite.api.widgets.Widget;

public final class WidgetPackets
{
	private WidgetPackets()
	{
	}

	public static void widgetFirstOption(Widget widget)
	{
		// Only logs; no click is sent.
		Scene.log("widget " + widget.getId() + ": first option");
	}
}
