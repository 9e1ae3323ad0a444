// Stand-in for the game client: one task of a plug-in, run by the task manager once per game tick.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	// true when the task acted this tick
	public abstract boolean run();

	protected void sleep(int millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
