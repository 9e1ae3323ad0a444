// Stand-in for the game client: the interface components used (group << 16 | child).
package net.runelite.api.widgets;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public enum WidgetInfo
{
	INVENTORY(149, 0),
	MINIMAP_QUICK_PRAYER_ORB(160, 14);

	private final int group;
	private final int child;

	public int getId()
	{
		return group << 16 | child;
	}
}
