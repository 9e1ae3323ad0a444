// Stand-in for the game client: the client's states.
package net.runelite.api;

public enum GameState
{
	LOADING
}
