// Stand-in for the game client: an NPC left the scene.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.NPC;

@Value
public class NpcDespawned
{
	NPC npc;
}
