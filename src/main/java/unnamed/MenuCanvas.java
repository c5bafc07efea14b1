/*
 * Main menu with play, best score, info and about buttons, a close button and sound on/off icons.
 * The constructor loads and positions the sprites. start runs the loop on a new thread, which
 * repaints about every 10 ms and keeps sound 3 in step with game.soundOn. A release over a button
 * swaps it to its highlighted sprite, records the option in optionSelected and schedules a
 * ClearFlagTask 500 ms later. While optionSelected is non-zero, further button presses are
 * ignored. performOption maps optionSelected to the next screen.
 */
package unnamed;

import com.valvoDex.ValvoDex;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class MenuCanvas extends GameCanvas implements Runnable {

	Graphics screenGraphics;
	ValvoDex game;
	/**
	 * Each button array holds the normal sprite at index 0 and the highlighted sprite at index 1;
	 * only the visible one is drawn.
	 */
	Sprite[] playButtons = new Sprite[2];
	Sprite[] bestButtons = new Sprite[2];
	Sprite[] infoButtons = new Sprite[2];
	Sprite[] aboutButtons = new Sprite[2];
	Sprite[] closeButton = new Sprite[1];
	Sprite[] soundOnIcon = new Sprite[1];
	Sprite[] soundOffIcon = new Sprite[1];
	Image background;
	boolean showSoundOn, showSoundOff;
	boolean running;
	Timer timer;
	int width = getWidth();
	/**
	 * 0 means no option is chosen; otherwise it holds 1, 3, 4 or 5, as passed to handlePress.
	 */
	int optionSelected = 0;
	int height;

	public MenuCanvas(ValvoDex game) {
		super(true);
		this.game = game;
		this.running = true;
		setFullScreenMode(true);
		// Read after full-screen mode is set, so the button rows use the full-screen height.
		this.height = getHeight();
		try {
			background = Image.createImage("/images/menu.png");
			background = this.game.scaleImage(background, getWidth(),
					getHeight());
			playButtons[0] = new Sprite(Image.createImage("/images/play1.png"));
			bestButtons[0] = new Sprite(Image.createImage("/images/best1.png"));
			infoButtons[0] = new Sprite(Image.createImage("/images/info1.png"));
			aboutButtons[0] = new Sprite(
					Image.createImage("/images/about1.png"));
			closeButton[0] = new Sprite(Image.createImage("/images/cross2.png"));
			closeButton[0].setPosition(0, 0);
			soundOnIcon[0] = new Sprite(
					Image.createImage("/images/sound on2.png"));
			soundOnIcon[0].setPosition(200, 10);
			soundOffIcon[0] = new Sprite(
					Image.createImage("/images/sound off2.png"));
			soundOffIcon[0].setPosition(200, 50);
			soundOffIcon[0].setVisible(true);

			playButtons[1] = new Sprite(Image.createImage("/images/Play2.png"));
			bestButtons[1] = new Sprite(Image.createImage("/images/best2.png"));
			infoButtons[1] = new Sprite(Image.createImage("/images/Info2.png"));
			aboutButtons[1] = new Sprite(
					Image.createImage("/images/About2.png"));
			// Highlighted sprites start hidden; highlightButton swaps the visibility of a pair on
			// a press.
			aboutButtons[1].setVisible(false);
			playButtons[1].setVisible(false);
			infoButtons[1].setVisible(false);
			bestButtons[1].setVisible(false);
			// All four buttons share y = height - 100.
			positionButtons(160, playButtons);
			positionButtons(125, bestButtons);
			positionButtons(90, infoButtons);
			positionButtons(55, aboutButtons);

		} catch (Exception ee) {
			ee.printStackTrace();
		}

	}

	protected void hideNotify() {
	}

	protected void showNotify() {
	}

	public void run() {
		screenGraphics = getGraphics();
		// About every 10 ms this redraws and plays or stops sound 3 to match game.soundOn. Once
		// ClearFlagTask has cleared running, sound 3 is not played again.
		while (running) {
			paintFrame(screenGraphics);
			synchronized (this) {
				// running is checked again here so that no play call is made once the flag has
				// been cleared partway through an iteration.
				if(game.soundOn && running){
					game.playSound(3);
				}
			}
			if(game.soundOn==false){
				game.stopSound(3);
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException ee) {
				ee.printStackTrace();
			}

		}
	}

	private void paintFrame(Graphics g) {

		g.drawImage(background, 0, 0, Graphics.LEFT | Graphics.TOP);

		// Both sprites of each pair are painted, and Sprite.paint skips the invisible one, so only
		// the normal or the highlighted state shows.
		for (int i = 0; i < 2; i++) {
			aboutButtons[i].paint(g);
		
			playButtons[i].paint(g);
			infoButtons[i].paint(g);
			playButtons[i].paint(g);
			bestButtons[i].paint(g);
			// The icon is chosen from flags set on the previous pass, and the flags are then
			// refreshed from game.soundOn. As a result, the second pass of this loop already draws
			// the icon that matches the current setting.
			if (showSoundOn) {
				showSoundOff = false;
				soundOnIcon[0].paint(g);
			}
			if (showSoundOff) {
				showSoundOn = false;
				soundOffIcon[0].paint(g);
			}
			if (game.soundOn) {
				showSoundOn = true;
				showSoundOff = false;
			}
			if (game.soundOn == false) {
				showSoundOn = false;
				showSoundOff = true;
			}

		}
		closeButton[0].paint(g);
		flushGraphics();

	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
		handlePress(playButtons, 1, x, y);
		handlePress(bestButtons, 3, x, y);
		handlePress(infoButtons, 4, x, y);
		handlePress(aboutButtons, 5, x, y);
		// The close hit box is 50 by 50 from the close sprite's origin at (0, 0).
		if (x >= closeButton[0].getX()
				&& x <= closeButton[0].getX()
						+ 50
				&& y >= closeButton[0].getY()
				&& y <= closeButton[0].getY()
						+ 50) {
			game.quit();
		}

		// Sound hit boxes reach 20 px left of each icon, 50 px right and 35 px down. With the
		// icons at (200, 10) and (200, 50), they span y 10 to 45 and 50 to 85, so they never
		// overlap. Tapping the on icon turns sound off, and tapping the off icon turns it on.
		if (x >= soundOnIcon[0].getX() - 20 
				&& x <= soundOnIcon[0].getX()
						+50
				&& y >= soundOnIcon[0].getY() 
				&& y <= soundOnIcon[0].getY()
						+ 35) {
			game.setSoundOn(false);
		
		}
		if (x >= soundOffIcon[0].getX()-20 
				&& x <= soundOffIcon[0].getX()
						+ 50
				&& y >= soundOffIcon[0].getY() 
				&& y <=soundOffIcon[0].getY()
						+35) {
			game.setSoundOn(true);
		}
	}

	

	public void start() {
		new Thread(this).start();
	}

	public void highlightButton(Sprite sprite[]) {
		sprite[0].setVisible(false);
		sprite[1].setVisible(true);
	}

	/**
	 * Both sprites share the row y = height - 100. The highlighted one is shifted left by half the
	 * width difference so it centres on the normal one; for example, x 160 with widths 40 and 50
	 * gives 155.
	 */
	public void positionButtons(int x, Sprite sprites[]) {
		sprites[0].setPosition(x, this.height-100);
		sprites[1].setPosition(x - (sprites[1].getWidth() - sprites[0]
				.getWidth()) / 2, this.height-100);
	}

	/**
	 * The test uses strict bounds of the normal sprite, so a tap exactly on its edge misses. The
	 * first hit while optionSelected is 0 wins, so the later handlePress calls for the same tap
	 * change nothing.
	 */
	public void handlePress(Sprite[] sprite, int option, int x, int y) {
		if (x > sprite[0].getX()
				&& x < sprite[0].getX() + sprite[0].getWidth()
				&& y > sprite[0].getY()
				&& y < sprite[0].getY() + sprite[0].getHeight()) {
			if (optionSelected == 0) {
				highlightButton(sprite);
				optionSelected = option;
				timer = new Timer();
				timer.schedule(new ClearFlagTask(this), 500);
			}
		}
	}

	/**
	 * Values without a case, including 0, leave the screen unchanged.
	 */
	void performOption() {

		switch (optionSelected) {
		// Only this option stops sound 3 and calls clearScreens before switching screens.
		case 1:
			game.stopSound(3);
			game.clearScreens();
			// Display the play screen
			game.showGameScreen();
			break;

		case 3:
			// Display the Best Score screen
			game.showBestScoreScreen();
			break;
		case 4:
			// Display the info screen
			game.showInfoScreen();
			break;
		case 5:
			// Display the about screen
			game.showMenuScreen();
			break;

		}
	}

}
