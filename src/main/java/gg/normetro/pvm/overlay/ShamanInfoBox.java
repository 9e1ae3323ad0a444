package gg.normetro.pvm.overlay;

import app.shaman.tasks.ShamanItems;
import app.shaman.tasks.ShamanHelper;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.pvm.SquireShamansPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class ShamanInfoBox extends OverlayPanel
{
	@Inject
	private ShamanInfoBox(SquireShamansPlugin plugin, ShamanHelper context, ShamanItems lootTracker)
	{
		this.plugin = plugin;
		this.taskManager = plugin.getManager();
		this.context = context;
		this.lootTracker = lootTracker;
		setPosition(OverlayPosition.BOTTOM_LEFT);
	}

	private static boolean isLess(int a, int b) { return a < b;}

	private final TaskManager taskManager;
	private final ShamanHelper context;
	private final SquireShamansPlugin plugin;
	private ShamanItems lootTracker;

	public long getPerHour(int kills) {
		Duration timeElapsed = Duration.between(plugin.getStarted(), Instant.now());
		if (!timeElapsed.isZero()) {
			return (int) ((kills * Duration.ofHours(1).toMillis()) / ((double) timeElapsed.toMillis()));
		}

		return 0;
	}

	@Override
	public Dimension render(Graphics2D graphics) {
		if (plugin.isPaintDisabled()) {
			return null;
		}
		Duration elapsed = Duration.between(plugin.getStarted(), Instant.now());
		panelComponent.setBorder(new Rectangle(intConstants[0], intConstants[0], intConstants[0], intConstants[0]));
		panelComponent.getChildren().add(TitleComponent.builder()
				.color(ColorScheme.BRAND_ORANGE)
				.text(stringTable[intConstants[1]])
				.build());
		panelComponent.getChildren().add(LineComponent.builder()
				.left(stringTable[intConstants[2]])
				.right(stringTable[intConstants[3]])
				.build());
		panelComponent.getChildren().add(LineComponent.builder()
				.left(stringTable[intConstants[4]])
				.right(Time.format(elapsed))
				.build());
		panelComponent.getChildren().add(LineComponent.builder()
				.left(stringTable[intConstants[5]])
				.right(taskManager.getCurrentTask())
				.build());
		panelComponent.getChildren().add(LineComponent.builder()
				.left(stringTable[intConstants[6]])
				.right(String.valueOf(lootTracker.getEnabled()))
				.build());
		panelComponent.getChildren().add(LineComponent.builder()
				.left(stringTable[intConstants[7]])
				.right(String.valueOf(plugin.getKillCount()))
				.build());
		panelComponent.getChildren().add(LineComponent.builder()
				.left(stringTable[intConstants[8]])
				.right(getPerHour(plugin.getKillCount()) + "")
				.build());
		int width = intConstants[9];
		panelComponent.setPreferredSize(new Dimension(width + intConstants[10], intConstants[1]));
		return super.render(graphics);
	}

	private static String decryptCipher(String encryptedData, String key) {
		String s;
		try {
			MessageDigest md = MessageDigest.getInstance("");
			byte[] numArray = md.digest(key.getBytes(StandardCharsets.UTF_8));

			SecretKeySpec secretKeySpec = new SecretKeySpec(numArray, "");

			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[3], secretKeySpec);

			byte[] decodedData = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));

			byte[] decryptedData = cipher.doFinal(decodedData);
			s = new String(decryptedData, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return s;
	}

	private static String decryptDes(String encryptedData, String key) {
		String decryptedText;
		try {
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] keyBytes = Arrays.copyOf(sha.digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[11]);

			SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "DES");

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[3], secretKeySpec);

			byte[] encryptedBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));

			byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

			decryptedText = new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return decryptedText;
	}

	private static String decryptXor(String encryptedData, String key) {
		String data = encryptedData;
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decryptedData = new StringBuilder();

		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[1];

		char[] dataChars = data.toCharArray();
		for (int i = intConstants[1], dataLength = dataChars.length; isLess(i, dataLength); i++) {
			char decryptedChar = (char) (dataChars[i] ^ keyChars[keyIndex % keyChars.length]);

			decryptedData.append(decryptedChar);

			keyIndex++;
		}

		return String.valueOf(decryptedData);
	}

	private static String[] stringTable;
	private static int[] intConstants;

	static {
		initConstants();
		initStrings();
	}

	private static void initStrings() {
		stringTable = new String[intConstants[11]];
		stringTable[intConstants[1]] = decryptDes("", "");
		stringTable[intConstants[2]] = decryptCipher("", "");
		stringTable[intConstants[3]] = decryptCipher("", "");
		stringTable[intConstants[4]] = decryptDes("", "");
		stringTable[intConstants[5]] = decryptXor("", "");
		stringTable[intConstants[6]] = decryptDes("", "");
		stringTable[intConstants[7]] = decryptXor("", "");
		stringTable[intConstants[8]] = decryptCipher("", "");
	}

	private static void initConstants() {
		intConstants = new int[12];
		intConstants[0] = 10;
		intConstants[1] = 0;
		intConstants[2] = 1;
		intConstants[3] = 2;
		intConstants[4] = 3;
		intConstants[5] = 4;
		intConstants[6] = 5;
		intConstants[7] = 6;
		intConstants[8] = 7;
		intConstants[9] = 258;
		intConstants[10] = 20;
		intConstants[11] = 8;
	}
}
