// Stand-in for the game client: the menu actions used.
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum MenuAction
{
	WIDGET_TARGET_ON_WIDGET(58);

	private final int id;
}
