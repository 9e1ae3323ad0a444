// Stand-in for the game client: an interface component.
package net.runelite.api.widgets;

import lombok.Value;

@Value
public class Widget
{
	int id;
}
