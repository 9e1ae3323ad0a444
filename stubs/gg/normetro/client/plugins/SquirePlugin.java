// Stand-in for the game client: the base of a plug-in. The client installs the plug-in as a Guice module,
// starts it (onStart, then its tasks are created), ticks its task manager and stops it. Plug-ins are pf4j
// extensions of it.
package gg.normetro.client.plugins;

import com.google.inject.AbstractModule;
import gg.normetro.client.plugins.fw.TaskManager;
import javax.inject.Inject;
import lombok.Getter;
import lombok.Setter;
import org.pf4j.ExtensionPoint;

public abstract class SquirePlugin extends AbstractModule implements ExtensionPoint
{
	@Inject
	@Getter
	private TaskManager manager;

	@Getter
	@Setter
	private boolean paintDisabled;

	@Getter
	private boolean running;

	protected abstract Class<?>[] tasks();

	protected void onStart()
	{
	}

	protected void onStop()
	{
	}

	public void start()
	{
		onStart();
		manager.start(tasks());
		running = true;
	}

	public void stop()
	{
		manager.stop();
		onStop();
		running = false;
	}

	public void forceStop()
	{
		if (running)
		{
			stop();
		}
	}
}
