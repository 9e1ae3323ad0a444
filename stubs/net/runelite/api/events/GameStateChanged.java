// Stand-in for the game client: the client changed state.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.GameState;

@Value
public class GameStateChanged
{
	GameState gameState;
}
