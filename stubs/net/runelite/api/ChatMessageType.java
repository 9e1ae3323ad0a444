// Stand-in for the game client: the kinds of chat message.
package net.runelite.api;

public enum ChatMessageType
{
	GAMEMESSAGE
}
