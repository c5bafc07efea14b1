/*
 * Shows the stored best score over a scaled menu background, with a back button in the top-left
 * corner. The images are loaded in showNotify and dropped in hideNotify. Each paint reads the
 * score afresh from SaveStore record bestScoreRecordId. A release inside the corner returns to the
 * intro screen.
 */
package unnamed;

import com.valvoDex.ValvoDex;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class BestScoreCanvas extends Canvas {

	SaveStore store;
	Image background, stripImage, backButton;
	ValvoDex game;
	private final Font scoreFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_BOLD, Font.SIZE_LARGE);
	

	public BestScoreCanvas(Display d, ValvoDex game) {
		this.game = game;
		try {
			store = new SaveStore();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void showNotify() {
		try {
			background = Image.createImage("/images/menu.png");
			background = this.game.scaleImage(background, getWidth(),
					getHeight());
			stripImage = Image.createImage("/images/strip2.png");
			backButton = Image.createImage("/images/back_btn.png");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected void hideNotify() {
		background = null;
		stripImage = null;
		backButton = null;
	}

	public void pointerReleased(int x, int y) {
		// The back hit box is the fixed 60 by 60 square at the origin, which covers the button
		// image drawn at (5, 5).
		if ((x >= 0) && (x <= 60) && (y >= 0) && (y <= 60)) {
			game.clearScreens();
			game.showIntroScreen();
		}

	}

	protected void paint(Graphics g) {
		g.drawImage(background, 0, 0,
				Graphics.LEFT | Graphics.TOP);
		g.drawImage(backButton, 5, 5, Graphics.LEFT | Graphics.TOP);
		
		// If the read fails, readRecord returns an entry whose score is 0, so 0 is shown.
		int bestScore = store.readRecord(store.bestScoreRecordId).score;

		// Text is drawn into a 130 by 55 off-screen image so it can be rotated. TRANS_ROT90 makes
		// the drawn region 55 wide and 130 tall, with its top-left at x 147, y = mid-height minus
		// 10.
		Image image = Image.createImage(130, 55);
		Graphics imgGr = image.getGraphics();
		imgGr.drawImage(stripImage, 0, 0, Graphics.LEFT | Graphics.TOP);

		imgGr.setColor(147, 6, 5);
		imgGr.setFont(scoreFont);
		imgGr.drawString(" Best Score :", 0, 0, Graphics.LEFT | Graphics.TOP);
		imgGr.drawString("  " + bestScore, 10, 30, Graphics.LEFT | Graphics.TOP);

		g.drawRegion(image, 0, 0, 130, 55, Sprite.TRANS_ROT90, 147, getHeight() / 2 - 10,
				Graphics.LEFT | Graphics.TOP);
	}

}
