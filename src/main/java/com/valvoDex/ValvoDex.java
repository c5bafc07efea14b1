/*
 * Acts as the MIDlet that owns the display and switches between the game's screens. Each show
 * method builds its screen only when the field is null and makes it current, and clearScreens
 * drops them all so the next show builds a fresh one. The constructor puts the splash screen up at
 * once, and the lifecycle callbacks do nothing. It also holds the score store, starts and stops
 * three sound players chosen by number, and offers a nearest-neighbour scaler that the screens use
 * to fit images to the display.
 */
package com.valvoDex;

import java.io.DataInputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

import unnamed.BestScoreCanvas;
import unnamed.GameOverScreen;
import unnamed.GameScreen;
import unnamed.InfoScreen;
import unnamed.MenuCanvas;
import unnamed.MenuScreen;
import unnamed.SaveStore;
import unnamed.SplashCanvas;
import unnamed.SplashScreen;

public class ValvoDex extends MIDlet {
	public Display display;
	public SplashScreen splashScreen;
	public SplashCanvas splashCanvas;
	public GameScreen gameScreen;
	public MenuCanvas introScreen;
	public InfoScreen infoScreen;
	public MenuScreen menuScreen;
	public GameOverScreen gameOverScreen;
	
	public SaveStore scoreStore= new SaveStore();
	public BestScoreCanvas bestScoreScreen;
	
	/**
	 * Each player stays open between calls, and null means none exists; stopSound closes a player
	 * and sets it back to null.
	 */
	private Player backsoundPlayer,jumpPlayer,congratsPlayer;
	/**
	 * This gates playSound only; stopSound works whatever its value.
	 */
	public boolean soundOn= true;
	public ValvoDex() {
		display = Display.getDisplay(this);
		splashScreen= new SplashScreen(display,this);
		splashScreen.setFullScreenMode(true);
		display.setCurrent(splashScreen);
	}
	
	//to play a sound ---------------------------
	
	public void playSound(int s){
		
		// Numbers 1, 2 and 3 pick the background loop, the jump sound and the looping
		// congratulation tune. Any other number, or soundOn false, does nothing. Exceptions are
		// printed and the call returns.
		try{
			
			if(soundOn)
				{
			switch(s)
			{
			case 1:
				if (backsoundPlayer==null){
					backsoundPlayer= Manager.createPlayer(new DataInputStream(this.getClass().
				getResourceAsStream("/sounds/backsound.mid")),"audio/midi");
				}
				// A background loop already playing is left alone, so calling this each time the
				// game screen shows does not restart the music.
				if(backsoundPlayer.getState()==Player.STARTED) return;
				backsoundPlayer.setLoopCount(-1);
				backsoundPlayer.prefetch();
				backsoundPlayer.realize();
				backsoundPlayer.start();
				break;
			case 2:
				// A jump player that still exists blocks a new one, so the jump sound plays again
				// only after stopSound(2) has cleared it.
				if (jumpPlayer!=null) return;
				jumpPlayer= Manager.createPlayer(new DataInputStream(this.getClass().
						getResourceAsStream("/sounds/smb_jump.mp3")),"audio/mpeg");
						jumpPlayer.prefetch();
						jumpPlayer.realize();
						jumpPlayer.start();
				break;
			
			case 3:
				if (congratsPlayer!=null) return;
				congratsPlayer=Manager.createPlayer(new DataInputStream(this.getClass().
						getResourceAsStream("/sounds/congrats.mid")),"audio/midi");
				congratsPlayer.setLoopCount(-1);
				congratsPlayer.prefetch();
				congratsPlayer.realize();
				congratsPlayer.start();
				break;
			
			}
		  }
		}
		catch (Exception e)
		{
			System.out.println("eeeeee-----"+e);	}
	}
	
	//to stop a sound ---------------------------
	
	public void stopSound(int s){
		
		// The call stops, deallocates and closes the chosen player, then nulls it so playSound
		// creates a new one. Any exception is ignored.
		try{
			switch(s)
			{
			case 1:
				if (backsoundPlayer== null) return;
				backsoundPlayer.stop();
				backsoundPlayer.deallocate();
				backsoundPlayer.close();
				backsoundPlayer=null;
				
				break;
				
			case 2:
				if (jumpPlayer== null) return;
				jumpPlayer.stop();
				jumpPlayer.deallocate();
				jumpPlayer.close();
				jumpPlayer=null;
				break;
			
			case 3:
				if (congratsPlayer== null)return;
				congratsPlayer.stop();
				congratsPlayer.deallocate();
				congratsPlayer.close();
				congratsPlayer = null;
				break;
			}
		}
		catch(Exception e)
		{}
		
	}
	
	// to set sound on or off
	public void setSoundOn( boolean soundOn) {
		this.soundOn= soundOn;
	}
	
	
	public void showGameScreen() {
		if( gameScreen== null) {
			// show() makes the game screen current before full-screen mode is set.
			gameScreen= new GameScreen(display, this);
			gameScreen.show();
			gameScreen.setFullScreenMode(true);
		}
	}
	
	public void showSplashCanvas() {
		if(splashCanvas== null) {
			splashCanvas= new SplashCanvas(display,this);
			splashCanvas.setFullScreenMode(true);
			display.setCurrent(splashCanvas); 
		}
	}
	
	public void showIntroScreen() {
		if(introScreen== null) {
			introScreen= new MenuCanvas(this);
			introScreen.setFullScreenMode(true);
			introScreen.start();
			display.setCurrent(introScreen);
		}
	}
	
	public void showInfoScreen() {
		if(infoScreen== null) {
			infoScreen= new InfoScreen(this);
			infoScreen.setFullScreenMode(true);
			display.setCurrent(infoScreen);
		}
	}
	
	public void showMenuScreen() {
		if(menuScreen== null) {
			menuScreen= new MenuScreen(this);
			menuScreen.setFullScreenMode(true);
			display.setCurrent(menuScreen);
		}
	}
	
	public void showBestScoreScreen() {
		if(bestScoreScreen== null) {
			bestScoreScreen= new BestScoreCanvas(display,this);
			bestScoreScreen.setFullScreenMode(true);
			display.setCurrent(bestScoreScreen);
		}
	}
	
	public void showGameOverScreen() {
		if(gameOverScreen==null) {
			gameOverScreen= new GameOverScreen(this);
			gameOverScreen.setFullScreenMode(true); 
			display.setCurrent(gameOverScreen);
		}
	}
	
	public void recordScore(int score) {
		String recordName= "player";
		int recordNumber=scoreStore.bestScoreRecordId;
		
		// The stored best score is replaced only when the new score is strictly higher; an equal
		// score writes nothing.
		if (scoreStore.readRecord(recordNumber).score<score)
			scoreStore.writeRecord(recordName,Integer.toString(score),recordNumber);
	}
	
	public void clearScreens() {
		// splashScreen and display are kept, and only the screens built by the show methods are
		// dropped.
		gameScreen= null;
		splashCanvas= null;
		introScreen= null;
		infoScreen= null;
		bestScoreScreen= null;
		gameOverScreen= null;
		menuScreen=null;
	}
	
	public void quit() {
		// destroyApp is called first, then the platform is told that the MIDlet has ended.
		destroyApp(false);
        notifyDestroyed();
	}

	protected void destroyApp(boolean unconditional) {
		
	}

	protected void pauseApp() {
		
	}

	protected void startApp() {
		
	}
	
	// nearest-neighbour scaling of an image to the given size
	public Image scaleImage(Image img,int width,int height)
	{
	int srcWidth=img.getWidth();
	int srcHeight=img.getHeight();
	int srcRowStart;
	int[] inputArray=new int[srcWidth*srcHeight];
	int[] outputArray=new int[width*height];
	int destRowStart;
	int srcX;
	// All source pixels, alpha included, are read into one row-major array, with the stride equal
	// to the source width.
	img.getRGB(inputArray, 0, srcWidth, 0, 0, srcWidth, srcHeight);
		for(int y=0;y<height;y++)
		{
			// The multiplication comes before the integer division, so each output row maps to the
			// source row at or below its exact scaled position.
			srcRowStart=(y*srcHeight/height)*srcWidth;
			destRowStart=y*width;
			for(int x=0;x<width;x++)
			{
				// For example, with a 100-wide source scaled to 50, x=10 gives srcX=10*100/50=20.
				// Every other column is skipped when shrinking, and columns repeat when enlarging.
				srcX=x*srcWidth/width;
				outputArray[x+destRowStart]=inputArray[srcX+srcRowStart];
			}
		}
					
		// Passing true keeps the source's transparency in the new image.
		return Image.createRGBImage(outputArray,width,height,true);
		} 

}
