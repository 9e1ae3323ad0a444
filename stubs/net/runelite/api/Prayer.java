// Stand-in for the game client: a prayer and its widget (the sources name no single prayer).
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.runelite.api.widgets.WidgetInfo;

@Getter
@RequiredArgsConstructor
public enum Prayer
{
	;

	private final WidgetInfo widgetInfo;
}
