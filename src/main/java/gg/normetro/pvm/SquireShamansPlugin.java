package gg.normetro.pvm;

import app.shaman.tasks.BankingTask;
import app.shaman.tasks.CuringPoisonTask;
import app.shaman.tasks.DrinkPrayerPotion;
import app.shaman.tasks.DrinkRangePotion;
import app.shaman.tasks.EatFood;
import app.shaman.tasks.EnableSpecialAttack;
import app.shaman.tasks.FightingTask;
import app.shaman.tasks.GrabDwh;
import app.shaman.tasks.HighAlchTask;
import app.shaman.tasks.LootTask;
import app.shaman.tasks.PrayerFlickTask;
import app.shaman.tasks.RestoringPrayerTask;
import app.shaman.tasks.ShamanOverlay;
import app.shaman.tasks.StopShamanTask;
import app.shaman.tasks.TeleportOut;
import app.shaman.tasks.WalkToBankTask;
import app.shaman.tasks.WalkToShamansTask;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.util.Log;
import gg.normetro.pvm.overlay.ShamanInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcDespawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;

import org.pf4j.Extension;

@Slf4j
@Extension
@PluginDescriptor(
	name = "Squire Shamans"
)
public class SquireShamansPlugin extends SquirePlugin
{
	private static final String TARGET_NPC_NAME = decryptDes("", "");
	private static final String STOP_TRIGGER_MESSAGE = decryptDes("", "");
	private static final String STOP_LOG_MESSAGE = decryptDes("", "");

	@Inject
	private SquireShamanConfig config;

	@Inject
	private ShamanInfoBox infoBox;

	@Getter
	@Setter
	private int hopWorld;

	@Inject
	private ShamanOverlay overlay;

	@Setter
	@Getter
	private boolean active;

	@Setter
	@Getter
	private boolean paused;

	@Getter
	@Setter
	private boolean ready;

	@Getter
	private Instant started;

	@Getter
	@Setter
	private boolean idle;

	@Getter
	@Setter
	private boolean fighting;

	@Getter
	@Setter
	private boolean hasTarget;

	@Getter
	@Setter
	private int weaponId;

	@Getter
	private int killCount;
	private boolean stopRequested;

	@Inject
	private OverlayManager overlayManager;

	@Provides
	SquireShamanConfig getConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireShamanConfig.class);
	}

	public SquireShamanConfig getShamanConfig()
	{
		return config;
	}

	// Decodes the encoded string constants.
	private static String decryptDes(String encryptedData, String key) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onStart() {
		setHopWorld(-1);
		stopRequested = false;
		overlayManager.add(infoBox);
		overlayManager.add(overlay);
		started = Instant.now();
		weaponId = Equipment.fromSlot(EquipmentInventorySlot.WEAPON).getId();
	}

	@Override
	protected void onStop()
	{
		overlayManager.remove(infoBox);
		overlayManager.remove(overlay);
		killCount = 0;
		weaponId = -1;
	}

	@Override
	protected Class<?>[] tasks() {
		return new Class[]{
				FightingTask.class,
				PrayerFlickTask.class,
				EatFood.class,
				CuringPoisonTask.class,
				LootTask.class,
				TeleportOut.class,
				WalkToBankTask.class,
				WalkToShamansTask.class,
				BankingTask.class,
				RestoringPrayerTask.class,
				DrinkPrayerPotion.class,
				DrinkRangePotion.class,
				HighAlchTask.class,
				GrabDwh.class,
				EnableSpecialAttack.class,
				StopShamanTask.class
		};
	}

	@Subscribe
	public void onChatMessage(ChatMessage chatMessage)
	{
		if (chatMessage.getMessage().contains(STOP_TRIGGER_MESSAGE)) {
			stopRequested = true;
			Log.info(STOP_LOG_MESSAGE);
			forceStop();
		}
	}

	@Subscribe
	public void onNpcDespawned(NpcDespawned npcDespawned)
	{
		if (stopRequested) {
			forceStop();
		}
		NPC npc = npcDespawned.getNpc();
		if (TARGET_NPC_NAME.equals(npc.getName()) && getShamanConfig().room().getArea().contains(npcDespawned.getNpc().getWorldLocation()) && getShamanConfig().room().getArea().contains(Players.getLocal())) {
			this.killCount++;
		}
	}
}
