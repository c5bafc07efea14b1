/*
 * Shows the info page over the scaled menu background, with a back button at the top left.
 * Releasing inside the top-left 60 by 60 square clears the screens and returns to the intro menu.
 */
package unnamed;

import com.valvoDex.ValvoDex;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class InfoScreen  extends Canvas{

	private Image infoImage;
	private Image menuImage;
	private Image backImage;
	ValvoDex app;
	int screenHeight= getHeight();
	public InfoScreen(ValvoDex app){
		this.app=app;
		setFullScreenMode(true);
		try {
			menuImage= Image.createImage("/images/menu.png");
			// Both full-page images are scaled to the screen, so drawing them at the origin fills
			// the display.
			menuImage=this.app.scaleImage(menuImage,getWidth(),getHeight());
			infoImage= Image.createImage("/images/infot_screen.png");
			infoImage=this.app.scaleImage(infoImage,getWidth(),getHeight());
			this.backImage=Image.createImage("/images/back_btn.png");
		}
		catch (IOException e) {
		}
	}
	
	protected void pointerReleased(int x, int y) {
		
		if(x>=0&&x<=60&&y>=0&&y<=60)
		 {
		app.clearScreens();
		app.showIntroScreen();
		}
	}
	
	protected void paint (Graphics g) {
		// White is filled first, so areas the images leave transparent show white.
		g.setColor(255,255,255);
		g.fillRect(0,0,getWidth(),getHeight());
		g.drawImage(menuImage, 0, 0, Graphics.TOP|Graphics.LEFT);
		g.drawImage(infoImage,0, 0, 0);
		g.drawImage(this.backImage,0, 0, 0);
	}
}
