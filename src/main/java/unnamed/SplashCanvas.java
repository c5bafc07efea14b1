/*
 * Shows a full-screen splash image that is loaded on show and released on hide. Each showNotify
 * also schedules a SplashTimerTask to run 1.5 s later.
 */
package unnamed;

import com.valvoDex.ValvoDex;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends Canvas {

	ValvoDex game;
	Image background;

	private Timer timer = new Timer();

	public SplashCanvas(Display d, ValvoDex game) {
		this.game = game;
	}

	protected void showNotify() {
		try {
			background = Image.createImage("/images/splash.png");
			background = this.game.scaleImage(background, getWidth(),
					getHeight());
		} catch (Exception e) {
			System.out.println("gamesplash shownotify  " + e);
		}
		// One Timer serves every show, so each showNotify schedules another task on it.
		this.timer.schedule(new SplashTimerTask(this), 1500);
	}

	protected void hideNotify() {
		background = null;
	}

	protected void paint(Graphics g) {
		g.drawImage(background, 0, 0, Graphics.LEFT | Graphics.TOP);
	}
}
