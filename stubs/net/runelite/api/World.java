// Stand-in for the game client: a game world that can be hopped to.
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public class World
{
	private final int id;
	private final boolean members;
	private final boolean normal;
}
