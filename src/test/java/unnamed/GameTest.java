/*
 * Tests the game screen in two ways. Some drive the running emulated MIDlet by tapping the menu
 * and game-over screens. Others build a GameScreen by hand and call its steps directly. Each
 * tap-driven test ends by returning to the menu, because the next test expects to start from
 * there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valvoDex.ValvoDex;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {

	static ValvoDex app;

	@BeforeClass
	public static void start() throws Exception {
		app = Emulator.start();
	}

	@Test
	public void theGameRunsAndRecordsItsBestDistance() throws Exception {
		// Resets record 2 to a score of 0, so any distance this run reaches is stored over it.
		app.scoreStore.writeRecord("player", "0", 2);
		GameScreen game = Emulator.open(175, 235, GameScreen.class);
		long start = System.currentTimeMillis();
		int first = game.distance;
		Thread.sleep(1000);
		int before = game.distance;
		long elapsed = System.currentTimeMillis() - start;
		// The record is read between the two distance samples, so it must lie between them while
		// the game keeps writing it.
		int recorded = app.scoreStore.readRecord(2).score;
		int after = game.distance;
		// A frame sleeps 30 ms; frames drawn before the screen was seen are not counted.
		assertTrue(before > 0 && before - first <= elapsed / 30 + 2);
		assertTrue(before <= recorded && recorded <= after);
		// Confirms that the game still advances after the record was read.
		Emulator.await(() -> game.distance > after);
		Emulator.open(230, 310, MenuCanvas.class);
	}

	@Test
	public void aPressAtHomeSendsTheRunnersRightAndBack() throws Exception {
		GameScreen game = Emulator.open(175, 235, GameScreen.class);
		// The private field is read by reflection, and the first sprite is the one being tracked.
		Sprite runner = ((Sprite[]) Emulator.field(game, "runnerSprites"))[0];
		Emulator.press(100, 150);
		int[] farthest = { 0 };
		// Keeps the largest x seen until the runner is back at x 12, so the outward move must
		// reach at least 117 before it returns.
		Emulator.await(() -> (farthest[0] = Math.max(farthest[0], runner.getX())) >= 117
				&& runner.getX() == 12);
		// Caps that overshoot at 122.
		assertTrue(farthest[0] <= 122);
		Emulator.open(230, 310, MenuCanvas.class);
	}

	@Test
	public void aHitInTheBandCostsOneLifeOnItsSecondFrame() throws Exception {
		// This screen is never shown, so collisions happen only when the test calls them.
		GameScreen game = new GameScreen(app.display, app);
		Sprite dragon = (Sprite) Emulator.field(game, "dragonSprite");
		dragon.setPosition(20, 20);
		game.checkCollisions();
		game.checkCollisions();
		// Lives stay at 4 after two checks at (20, 20) and after the first check at (20, 100). The
		// life is taken only by a later check at (20, 100).
		assertEquals(4, Emulator.field(game, "lives"));
		dragon.setPosition(20, 100);
		game.checkCollisions();
		assertEquals(4, Emulator.field(game, "lives"));
		game.checkCollisions();
		game.checkCollisions();
		assertEquals(3, Emulator.field(game, "lives"));
	}

	@Test
	public void theBackgroundWrapsAtTopSpeedToo() {
		GameScreen game = new GameScreen(app.display, app);
		// Thirteen steps of 25 move the background 325 in all, and that must wrap it exactly once,
		// from lap 38 to 39.
		game.laps = 38;
		game.scrollSpeed = 25;
		for (int i = 0; i < 13; i++) {
			game.scrollBackground();
		}
		assertEquals(39, game.laps);
	}

	@Test
	public void gameOverContinuesToANewGameOrGoesBackToTheMenu() throws Exception {
		GameScreen first = Emulator.open(175, 235, GameScreen.class);
		// No input is sent, so this waits for the game to end by itself.
		GameOverScreen over = Emulator.awaitScreen(GameOverScreen.class);
		assertNull(Emulator.field(app, "backsoundPlayer"));
		over.paint(Image.createImage(240, 320).getGraphics());
		// The tap at (220, 260) must give a fresh screen. It has a lower distance and 4 lives, not
		// the old game resumed.
		GameScreen second = Emulator.open(220, 260, GameScreen.class);
		assertTrue(second != first && second.distance < first.distance);
		assertEquals(4, Emulator.field(second, "lives"));
		Emulator.awaitScreen(GameOverScreen.class);
		Emulator.open(30, 30, MenuCanvas.class);
	}
}
