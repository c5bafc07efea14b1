/*
 * Drives the emulated menu by taps. It checks that each option's screen returns to the menu and
 * how the menu music reacts to Play and to the sound icons. Each back square sits at a different
 * point, so the returning taps differ.
 */
package unnamed;

import static org.junit.Assert.assertNull;

import com.valvoDex.ValvoDex;

import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

	static ValvoDex app;

	@BeforeClass
	public static void start() throws Exception {
		app = Emulator.start();
	}

	@Test
	public void eachOptionOpensItsScreenAndItsBackSquareReturnsToTheMenu() throws Exception {
		BestScoreCanvas best = Emulator.open(140, 235, BestScoreCanvas.class);
		// The back button is set some time after the screen appears, so painting waits for it.
		Emulator.await(() -> best.backButton != null);
		// Paints into an off-screen 240 by 320 image, the emulated device's size, so that drawing
		// runs without error.
		best.paint(Image.createImage(240, 320).getGraphics());
		Emulator.open(60, 60, MenuCanvas.class);
		InfoScreen info = Emulator.open(105, 235, InfoScreen.class);
		info.paint(Image.createImage(240, 320).getGraphics());
		Emulator.open(0, 0, MenuCanvas.class);
		MenuScreen about = Emulator.open(70, 235, MenuScreen.class);
		about.paint(Image.createImage(240, 320).getGraphics());
		Emulator.open(30, 30, MenuCanvas.class);

		// The menu thread is held inside a frame while Play stops the music.
		MenuCanvas menu = (MenuCanvas) Emulator.current();
		Emulator.await(() -> menu.screenGraphics != null);
		// The replacement Graphics blocks inside drawImage. The first latch shows the menu thread
		// is mid-frame, and the second lets it finish.
		CountDownLatch drawing = new CountDownLatch(1);
		CountDownLatch release = new CountDownLatch(1);
		menu.screenGraphics = new Graphics() {
			public void drawImage(Image img, int x, int y, int anchor) {
				drawing.countDown();
				try {
					release.await();
				} catch (InterruptedException e) {
				}
			}
		};
		drawing.await();
		Emulator.open(175, 235, GameScreen.class);
		// The held frame completes only after Play has stopped the music. After a 300 ms pause,
		// the player must still be null, so that frame did not restart it.
		release.countDown();
		Thread.sleep(300);
		assertNull(Emulator.field(app, "congratsPlayer"));
		Emulator.open(230, 310, MenuCanvas.class);
	}

	@Test
	public void theSoundIconsTurnTheMenuMusicOffAndOn() throws Exception {
		Emulator.await(() -> Emulator.field(app, "congratsPlayer") != null);
		// The icon at (190, 20) turns sound off, which drops the menu player.
		Emulator.tap(190, 20);
		Emulator.await(() -> !app.soundOn && Emulator.field(app, "congratsPlayer") == null);
		// Waits until the menu shows the sound-off state before tapping the second icon at (230,
		// 60), which restores both.
		Emulator.await(() -> ((MenuCanvas) Emulator.current()).showSoundOff);
		Emulator.tap(230, 60);
		Emulator.await(() -> app.soundOn && Emulator.field(app, "congratsPlayer") != null);
	}
}
