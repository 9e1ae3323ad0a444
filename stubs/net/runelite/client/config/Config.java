// Stand-in for the game client: marks a plug-in's config interface.
package net.runelite.client.config;

public interface Config
{
}
