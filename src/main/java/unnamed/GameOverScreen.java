/*
 * Shows the screen seen after a loss: a black background, the game-over image, a back button and a
 * continue sprite. A release near continue rebuilds the game, and one in the top-left 60 by 60
 * square returns to the intro menu. Both go through clearScreens first.
 */
package unnamed;

import com.valvoDex.ValvoDex;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameOverScreen extends Canvas {

	ValvoDex app;
	private Image gameOverImage;
	private Image backImage;
	private Sprite continueSprite;

	public GameOverScreen(ValvoDex app) {
		this.app=app;
		setFullScreenMode(true);
		try {	
			backImage=Image.createImage("/images/back_btn.png");
			gameOverImage= Image.createImage("/images/game over.png");
			continueSprite= new Sprite(Image.createImage("/images/continue.png"));
			continueSprite.setPosition(getWidth()-25, getHeight()-80);  
		} 
		catch (IOException e) {
		}
	}
	protected void pointerPressed(int x,int y)
	{
		
	}
	protected void pointerReleased(int x,int y) {
		// The hit area reaches 30 px left, 40 px right, 20 px above and 100 px below the sprite's
		// corner.
		if(x>=continueSprite.getX()-30&&x<=continueSprite.getX()+40&&
				y>=continueSprite.getY()-20&&y<=continueSprite.getY()+100){
			app.clearScreens();
			app.showGameScreen();
		}
		if(x>0&&x<60&&y>0&&y<60){
			app.clearScreens();
			app.showIntroScreen();
		}
	}
	protected void paint (Graphics g) {
		g.setColor(0,0,0);
		g.fillRect(0,0,getWidth(),getHeight());
		// The game-over image is drawn only at heights of exactly 400 or 320.
		if( getHeight()==400)
		g.drawImage(gameOverImage,85,90,0);
		if( getHeight()==320)
		g.drawImage(gameOverImage,85,60,0);			
		g.drawImage(backImage,0,0,0);
		continueSprite.paint(g);
	}
}
