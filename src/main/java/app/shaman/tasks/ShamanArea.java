package app.shaman.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

// The room the shamans are fought in and the point walked to on the way there
@Getter
@RequiredArgsConstructor
public enum ShamanArea
{
	CENTRE(ShamanHelper.centreArea, ShamanHelper.centrePoint),
	EAST(ShamanHelper.eastArea, ShamanHelper.eastPoint),
	WEST(ShamanHelper.westArea, ShamanHelper.westPoint);

	private final WorldArea area;
	private final WorldPoint destination;
}
