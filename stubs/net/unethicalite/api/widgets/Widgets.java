// Stand-in for the game client: the interface components; the stand-in shows every one.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

public final class Widgets
{
	private Widgets()
	{
	}

	public static Widget get(WidgetInfo info)
	{
		// Never null, unlike the client.
		return new Widget(info.getId());
	}
}
