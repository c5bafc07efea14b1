/*
 * Shows the about page over the scaled menu background, with a back button at the top left.
 * Releasing inside the top-left 60 by 60 square clears the screens and goes back to the intro
 * menu.
 */
package unnamed;

import com.valvoDex.ValvoDex;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuScreen extends Canvas{

	Image menuImage;
	Image aboutImage;
	private Image backImage;
	ValvoDex app;
	
	public MenuScreen(ValvoDex app){
		this.app=app;
		setFullScreenMode(true);
		
		try {
			menuImage= Image.createImage("/images/menu.png");
			menuImage=this.app.scaleImage(menuImage,getWidth(),getHeight());
			aboutImage= Image.createImage("/images/about_screen.png");
			aboutImage=this.app.scaleImage(aboutImage,getWidth(),getHeight());
			backImage=Image.createImage("/images/back_btn.png");
			
		}
		
		catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	protected void pointerReleased(int x,int y) {
		if(x>=0&&x<=60&&y>=0&&y<=60)
		 {
		app.clearScreens();
		app.showIntroScreen();
		}
	}
	
	protected void paint (Graphics g) {
		// Images are drawn back to front: the background, then the page, then the button.
		g.drawImage(menuImage, 0, 0, Graphics.TOP|Graphics.LEFT);
		g.drawImage(aboutImage,0,0,0);
		g.drawImage(backImage,0,0,0);
	}
}
