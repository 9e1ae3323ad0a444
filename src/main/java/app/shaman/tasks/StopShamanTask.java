package app.shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamansPlugin;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Stopping plugin", priority = 8, register = true)
public class StopShamanTask extends Task
{
	private static final Logger logger = LoggerFactory.getLogger(StopShamanTask.class);

	private final SquireShamansPlugin plugin;
	private final ShamanHelper context;

	@Inject
	public StopShamanTask(SquireShamansPlugin plugin, ShamanHelper context)
	{
		this.plugin = plugin;
		this.context = context;
	}

	public boolean run()
	{
		if (!plugin.isActive())
		{
			return false;
		}

		if (!context.isPlayerInRoom())
		{
			return false;
		}

		plugin.forceStop();
		return true;
	}

}
