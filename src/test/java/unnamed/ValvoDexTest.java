/*
 * Checks the MIDlet's start sequence, its score store, its sound switches and its image scaling.
 * The first test uses the running emulated app, and the others call its methods directly.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.valvoDex.ValvoDex;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ValvoDexTest {

	static ValvoDex app;

	@BeforeClass
	public static void start() throws Exception {
		app = Emulator.start();
	}

	@Test
	public void startShowsBothSplashesThenTheMenuWithItsMusic() throws Exception {
		// The list skips a screen class that repeats the previous one, so each screen appears
		// once, in order.
		assertEquals(Arrays.asList(SplashScreen.class, SplashCanvas.class, MenuCanvas.class),
				Emulator.screensSeen);
		Emulator.await(() -> Emulator.field(app, "congratsPlayer") != null);
	}

	@Test
	public void aFreshStoreKeepsTheBestScoreInRecordTwoOnlyWhenBeaten() {
		SaveStore store = new SaveStore();
		// A new store has a record named "sound" and player records named "Player" with score 0 up
		// to id 10. Record 11 has no name.
		assertEquals("sound", store.readRecord(store.soundRecordId).name);
		for (int id = store.playerRecordId; id <= 10; id++) {
			assertEquals("Player", store.readRecord(id).name);
			assertEquals(0, store.readRecord(id).score);
		}
		assertNull(store.readRecord(11).name);

		// The app's write is read back through this separate store, so both reach the same
		// records.
		app.recordScore(50);
		assertEquals(50, store.readRecord(store.bestScoreRecordId).score);
		// With 50 stored, an equal score of 50 and a lower score of 49 both leave record 2 as it
		// was.
		store.writeRecord("Player", "50", 2);
		app.recordScore(50);
		app.recordScore(49);
		assertEquals("Player", store.readRecord(2).name);
		assertEquals(50, store.readRecord(2).score);
	}

	@Test
	public void noSoundIsPlayedWhileTheSoundIsOff() throws Exception {
		app.setSoundOn(false);
		// With sound off, playSound creates no player. With sound on, it does, and stopSound(1)
		// sets the field back to null.
		app.playSound(1);
		assertNull(Emulator.field(app, "backsoundPlayer"));
		app.setSoundOn(true);
		app.playSound(1);
		assertNotNull(Emulator.field(app, "backsoundPlayer"));
		app.stopSound(1);
		assertNull(Emulator.field(app, "backsoundPlayer"));
	}

	@Test
	public void scaleImageReadsTheNearestSourcePixelAndKeepsAlpha() {
		int[] source = { 0xff000001, 0x00000002, 0xff000003, 0xff000004 };
		// Scaling 2×2 to 4×2 maps destination columns 0–1 to source column 0 and columns 2–3 to
		// source column 1. Rows stay one to one, and the pixel with alpha 0 keeps it.
		Image scaled = app.scaleImage(Image.createRGBImage(source, 2, 2, true), 4, 2);
		int[] pixels = new int[8];
		scaled.getRGB(pixels, 0, 4, 0, 0, 4, 2);
		assertArrayEquals(new int[] { 0xff000001, 0xff000001, 0x00000002, 0x00000002,
				0xff000003, 0xff000003, 0xff000004, 0xff000004 }, pixels);
	}
}
