/*
 * Runs the game loop on its own thread, which draws a frame, updates the game and then sleeps 30
 * ms. In update, the three runners move, collisions are checked, the scenery and background
 * scroll, the distance grows by one, and the dragon, bird and eagle climb up the screen. Distance
 * is the score and goes to the app on every frame. Lives fall on sustained hits, and at zero the
 * game-over screen takes over. showNotify starts a new loop each time the screen is shown, and
 * hideNotify or a back press sets paused so the loop ends.
 */
package unnamed;

import com.valvoDex.ValvoDex;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class GameScreen  extends GameCanvas implements Runnable{

	private Display display;
	private ValvoDex app;
	public SaveStore scoreStore;
	private Image backgroundImage;
	private Image grassImage;
	private Image stripImage;
	private Image lifeImage;
	private Image backButtonImage;
	boolean showLevelComplete;
	
	volatile boolean paused;
	private boolean newRecord;
	boolean runnersAdvancing;
	boolean gameLost;
	boolean stopped=false;
	boolean blasted;
	
	private int scrollX;
	private int scrollY;
	int distance;
	
	final int bestScore;
	int scrollSpeed=5;
	int levelCompleteFrames;
	private int lives;
	private int hitFrames=0;
	int dragonSpawnX;
	int laps;
	int newRecordFrames=0;
	
	private Random random;
	private Sprite treeSprite;
	private Sprite secondTreeSprite;
	private Sprite birdSprite;
	private Sprite dragonSprite;
	private Sprite[] runnerSprites= new Sprite[3];
	private Sprite blastSprite;
	private Sprite eagleSprite;
	
	private Sprite newRecordSprite;
	private Sprite levelCompleteSprite;
	
	volatile Thread gameThread;

	public GameScreen( Display display, ValvoDex app) 
	{
		// Passing true to GameCanvas suppresses the normal key events for game keys, and play is
		// driven by the pointer.
		super(true);
		this.display=display;
		this.app=app;
		
		setFullScreenMode(true);
		lives=4;
		distance=0;
	
		scoreStore= new SaveStore();
		// The best score is read once, so the strip and the new-record check compare against the
		// best at game start. recordScore keeps updating the store each frame.
		bestScore= scoreStore.readRecord(scoreStore.bestScoreRecordId).score;
		
		try{
			backgroundImage =Image.createImage("/images/Clever_foxbg1.png");
			// Scaling to exactly the screen size lets the two background copies drawn in drawFrame
			// tile one screen height apart.
			backgroundImage=this.app.scaleImage(backgroundImage,getWidth(),getHeight());
			grassImage=Image.createImage("/images/grass2.png");
			stripImage=Image.createImage("/images/strip.png");
			lifeImage=Image.createImage("/images/life.png");
			backButtonImage=Image.createImage("/images/back.png");
			
			levelCompleteSprite=new Sprite(Image.createImage("/images/level complete.png"),52,201);
			levelCompleteSprite.setVisible(false);
			levelCompleteSprite.setPosition(80, getHeight()/4);
			
			blastSprite= new Sprite(Image.createImage("/images/blast2.png"),37,45);
			blastSprite.setVisible(false);
				
			treeSprite= new Sprite(Image.createImage("/images/tree.png"),167,141);	
			treeSprite.setVisible(true);
			treeSprite.setPosition(10,100);
			
			secondTreeSprite= new Sprite(Image.createImage("/images/tree2.png"),114,105);
			secondTreeSprite.setVisible(true);
			secondTreeSprite.setPosition(8,300);
			
			dragonSprite= new Sprite(Image.createImage("/images/dragun.png"), 43,40);
			dragonSprite.setVisible(true);
			// Enemies start below the visible area and climb upward, like the trees.
			dragonSprite.setPosition(100, getHeight());
			
			birdSprite= new Sprite(Image.createImage("/images/bird_sprite2.png"), 35,48);
			birdSprite.setPosition(100, getHeight()+150);
			
			eagleSprite= new Sprite(Image.createImage("/images/eagle_sprite.png"), 46,35);
			eagleSprite.setVisible(false);
			eagleSprite.setPosition(120, getHeight()+100);
			
			newRecordSprite= new Sprite(Image.createImage("/images/new record.png"),29,100);
			newRecordSprite.setPosition(120, getHeight()/4+30);
			newRecordSprite.setVisible(true);
			
			// All three runners share one image and start at (12, 50), which is inside the rest
			// band that moveScenery and pointerPressed test.
			for(int i=0;i<3;i++){
				runnerSprites[i]=new Sprite(Image.createImage("/images/Road runner sprite.png"), 34,77);
				runnerSprites[i].setVisible(true);
				runnerSprites[i].setPosition(12, 50);
				}
			}	
			catch (IOException n) {}
		random= new Random(); 
}

	public void show() {
		display.setCurrent(this);
	}
	
	protected void showNotify()
	{
		paused=false;
		// Storing the new thread in gameThread makes any earlier loop fail its thread check and
		// stop.
		gameThread= new Thread(this);
		gameThread.start();
		// The background music restarts on every show, and playSound ignores the call if it is
		// already playing.
		app.playSound(1);
	}
	
	protected void hideNotify()
	{
		// A volatile write, seen by the loop thread, which leaves its while loop at the next
		// check.
		paused=true;
	}
	
	public void run() {
		Graphics g= getGraphics();
		
		// Each frame is drawn and updated, then the loop sleeps 30 ms. A loop that a later
		// showNotify has replaced ends at its next frame.
		while(!paused && !stopped && gameThread==Thread.currentThread()) {
			drawFrame(g);
			update();
			try{
				Thread.sleep(30);
			}catch (Exception e) {	}
		}
	}
	
	
	/**
	 * Runners move before collisions are checked, so hits use the new positions. Distance grows
	 * before the enemies move, so their speed switch at 1000 uses the updated value.
	 */
	public void update() {	
		moveRunners();
		checkCollisions();
		moveScenery();
		scrollBackground();
		advanceDistance();
		moveEnemies();
	}
	
	/**
	 * Distance grows by one per frame. Banners are shown here, but their frame counters rise in
	 * drawFrame and are reset here. For example, at distance 1000 showLevelComplete is set, and
	 * ten drawn frames later the banner is hidden. newRecord is never cleared, so its counter
	 * keeps wrapping at 20 while the hidden sprite draws nothing.
	 */
	private void advanceDistance() {
		//update distance
		 distance++;
		//record score
		app.recordScore(distance);
		 //show information if new record is  achieved
		if( distance>bestScore) newRecord=true;
		//show information if level is completed
		if(distance==1000|distance==2000| distance==3000|distance==4000|distance==5000|distance==6000|distance==7000
				|distance==8000 |distance==9000 |distance==10000|distance==11000 |distance==12000 |
				distance==13000 |distance==14000 |distance==15000|distance==16000|
				distance==17000 |distance==18000 |distance==19000|distance==20000)
			{
			showLevelComplete=true;
		}
		
		if (distance>1000) 
			eagleSprite.setVisible(true);
		if(levelCompleteFrames==10){
			levelCompleteSprite.setVisible(false);
			levelCompleteFrames=0;
			showLevelComplete= false;
		}
		
		if(newRecordFrames==20) {
			newRecordSprite.setVisible(false);
			newRecordFrames=0;
		}
	}
	
	public void checkCollisions() {
		for(int i=0;i<3;i++) {	
			
		// The non-short-circuit | runs all three pixel-level tests for each runner.
		if(runnerSprites[i].collidesWith(dragonSprite, true)|runnerSprites[i].collidesWith(birdSprite, true)
				|runnerSprites[i].collidesWith(eagleSprite, true))
		{
			// The blast band tests each enemy's own Y between 90 and 125, checked separately for
			// all three enemies. Only runner index 1 sets blasted.
			if(dragonSprite.getY()>=90&&dragonSprite.getY()<=125)
			{
				blastSprite.setPosition(runnerSprites[i].getX(), runnerSprites[i].getY()+50);
				blastSprite.setVisible(true);
				if ( i==1)
				blasted= true;
			}
			if( birdSprite.getY()>=90&&birdSprite.getY()<=125)
			{
				blastSprite.setPosition(runnerSprites[i].getX(), runnerSprites[i].getY()+50);
				blastSprite.setVisible(true);
				if ( i==1)
				blasted= true;
			}
			if( eagleSprite.getY()>=90&&eagleSprite.getY()<=125) {
				blastSprite.setPosition(runnerSprites[i].getX(), runnerSprites[i].getY()+50);
				blastSprite.setVisible(true);
				if ( i==1)
				blasted= true;
			}
			
		}
		else { 
				// A runner with no collision hides the blast and resets the hit count and the
				// blasted flag.
				blastSprite.setVisible(false);
				hitFrames=0;
				blasted=false;
			}
	}
		// A life is lost when hitFrames reaches exactly 2, so a blast lasting many frames costs
		// one life until the hit count resets.
		if(blasted) {
			hitFrames++;
			if(hitFrames==2)
				lives--;
			
		}
			
		// paused ends the loop after this frame. The music stops, and the screens are cleared
		// before the game-over screen is built.
		if(lives==0){
			paused=true;
			app.stopSound(1);
			app.clearScreens();
			app.showGameOverScreen();
			gameLost=true;
		}	
		
	}
	
	public void scrollBackground() {
		scrollY-=scrollSpeed;
		// The wrap fires once a whole screen height has scrolled, whatever the speed. At 320 high
		// and speed 5, one lap is 64 frames.
		if(scrollY<=-getHeight()) {
			scrollY= 0;
			laps++;
			// After a wrap, laps 12 to 24 use speed 10, laps 25 to 37 use speed 20 and later laps
			// use speed 25. At 320 high and speed 25, the 13th step reaches -325 and resets to 0,
			// so the extra 5 px are dropped.
			if(laps>=12&&laps<=24)scrollSpeed=10;
			if(laps>=25&&laps<=37)scrollSpeed=20;
			if(laps>=38)scrollSpeed=25;
		}
	}
	
		/**
		 * Each enemy climbs 5 px a frame, or 8 once distance reaches 1000. While in the band from
		 * Y 200 to 250+dragonSpawnX, and at X 30 or more, it also drifts 3 or 4 px left.
		 */
		private void moveEnemies(){
		 //handle dragon movement
		 dragonSprite.nextFrame();
		 if(dragonSprite.getY()<=250+dragonSpawnX&&dragonSprite.getY()>=200&&dragonSprite.getX()>=30)
			if(distance<1000) dragonSprite.move(-3, -5); else dragonSprite.move(-4, -8);
		 else if (distance<1000) dragonSprite.move(0, -5); else dragonSprite.move(0, -8);
		 if (dragonSprite.getY() <-35) {
				// nextInt(90)+110 gives an X from 110 to 199. It is also kept in dragonSpawnX,
				// which widens the drift band for all three enemies.
				dragonSpawnX=random.nextInt(90)+110; 
				dragonSprite.setPosition(dragonSpawnX, getHeight()+100);
		
			}
		 // handle bird movement	 
		birdSprite.nextFrame();
		// The bird starts moving at distance 200. It respawns 250 below the dragon, or 150 below
		// after distance 1000, which keeps the two apart.
		if(distance>=200) {
		 if(birdSprite.getY()<=250+dragonSpawnX&&birdSprite.getY()>=200&&birdSprite.getX()>=30)
			if(distance<1000)
			  birdSprite.move(-3, -5);
				else birdSprite.move(-4, -8);
			else 
	         if (distance<1000) birdSprite.move(0, -5); else birdSprite.move(0, -8);
			if (distance<1000) {
			 if (birdSprite.getY() <-30){
				 int x= random.nextInt(90)+110; 
				birdSprite.setPosition(x, dragonSprite.getY()+250);
				}
			 }
			 else {		 
			 if (birdSprite.getY() <-30){
				 int x= random.nextInt(90)+110; 
				birdSprite.setPosition(x, dragonSprite.getY()+150);
				}
			 
			 }
		}	
		
		eagleSprite.nextFrame();
			if(distance>=1000) { 
			 if(eagleSprite.getY()<=250+dragonSpawnX&&eagleSprite.getY()>=200&&eagleSprite.getX()>=30)
				if(distance<1000)
				 eagleSprite.move(-3, -5); 
					else eagleSprite.move(-4, -8);
				else 
		         if (distance<1000) eagleSprite.move(0, -5); else eagleSprite.move(0, -8);
				 if (eagleSprite.getY() <-30){
					 int x= random.nextInt(90)+110; 
					// The eagle respawns 150 below the bird.
					eagleSprite.setPosition(x, birdSprite.getY()+150);
					}
			}

	}
	
	
	private void moveScenery() {
		// Trees climb 2 px a frame, plus 4 more from distance 100, so 6 in all.
		treeSprite.move(0, -2);
		secondTreeSprite.move(0,-2);
		newRecordSprite.nextFrame();
		if(distance>=100) {
			treeSprite.move(0, -4);
			secondTreeSprite.move(0,-4);	
		}
		for(int i=0;i<3;i++) {
		// Runners animate only while at rest with X from 6 to 15, so the run cycle stops during a
		// dash.
		if(runnerSprites[i].getX()>=6&& runnerSprites[i].getX()<=15) 
				runnerSprites[i].nextFrame();  
		}
		if(treeSprite.getY()<-120)
			treeSprite.setPosition(8, getHeight()+50);
		if(secondTreeSprite.getY()<-120)
			secondTreeSprite.setPosition(7, treeSprite.getY()+300);
	
	}

	/**
	 * A press starts a dash only when a runner is at rest, with X from 5 to 13, so presses during
	 * a dash are ignored.
	 */
	protected void pointerPressed(int x,int y) {
		for(int i=0;i<3;i++) {
			if(runnerSprites[i].getX()<=13 && runnerSprites[i].getX()>=5 )
				runnersAdvancing=true;
		}
	}
	
	protected void pointerReleased(int x, int y) {
		
		// The back button is the bottom-right 40 by 40 square.
		if(x>=getWidth()-40 && x<=getWidth()
			&& y>= getHeight()-40 && y<=getHeight()){
			paused=true;
			app.stopSound(1);
			app.clearScreens();
			app.showIntroScreen();
		}
	}
	
	/**
	 * For example, a runner at 12 dashes right 5 a frame. On the frame it reaches 122, advancing
	 * ends and the same frame moves it back to 117. Then it returns 5 a frame until it stops at
	 * 12, below 13.
	 */
	private void moveRunners() {
			if(runnersAdvancing) {
				for(int i=0;i<3;i++) {
					if(runnerSprites[i].getX()<=130){
					runnerSprites[i].setFrame(2);
					runnerSprites[i].move(5,0);
					}
				} 
			}
			for(int i=0;i<3;i++) {
				if(runnerSprites[i].getX()>=120 && runnerSprites[i].getX()<=130) 
					runnersAdvancing=false;
				if (runnersAdvancing==false&& runnerSprites[i].getX()>=13) {
					   runnerSprites[i].setFrame(2);
					  runnerSprites[i].move(-5,0);
				}
				
		  }
	}
		
		/**
		 * Layers are drawn back to front. The background comes first, then trees, enemies,
		 * runners, blast, lives and banners. Grass overlays the sprites, and the distance strip
		 * and back button go on top.
		 */
		private void drawFrame(Graphics g){
		// The background is drawn twice, the second copy one screen lower, so scrolling up leaves
		// no gap.
		g.drawImage(backgroundImage,scrollX,scrollY,Graphics.TOP|Graphics.LEFT);
		g.drawImage(backgroundImage,scrollX,scrollY+getHeight(),Graphics.TOP|Graphics.LEFT);
		
		treeSprite.paint(g);
		secondTreeSprite.paint(g);
		dragonSprite.paint(g);
		birdSprite.paint(g);
		eagleSprite.paint(g);
		for(int i=0;i<3;i++){
			runnerSprites[i].paint(g);
		}
		blastSprite.paint(g);
		// Life icons stack 20 px apart, starting 25 px below mid-screen at X 220.
		for(int i=0;i<lives;i++)
			g.drawImage(lifeImage,220,getHeight()/2+i*20+25,Graphics.TOP|Graphics.LEFT);
		if(newRecord) {
			newRecordFrames++;
			newRecordSprite.paint(g);
		}
		
		if(showLevelComplete) {
			levelCompleteFrames++;
			levelCompleteSprite.setVisible(true);
			levelCompleteSprite.paint(g);
		}
	
		g.drawImage(grassImage,scrollX,scrollY,Graphics.TOP|Graphics.LEFT);
		g.drawImage(grassImage,scrollX,scrollY+getHeight(),Graphics.TOP|Graphics.LEFT);
		
		// A new 180 by 20 image is made every frame so the distance text can be drawn and turned
		// as one piece.
		Image distanceImage= Image.createImage(180,20);
		Graphics g2= distanceImage.getGraphics();
		
		g2.setColor(0,0,0);
		g2.drawImage(stripImage,0,0,0);
		g2.drawString( distance+" m / best :"+bestScore,0,0,Graphics.TOP|Graphics.LEFT);
		// Turned a quarter, the strip shows 20 wide and 180 tall at (5, 220).
		g.drawRegion(distanceImage, 0,0,180,20,Sprite.TRANS_ROT90,220,5,Graphics.TOP|Graphics.LEFT) ;
		g.drawImage(backButtonImage, getWidth()-30, getHeight()- 40, 0);
		
		// GameCanvas draws into an off-screen buffer, and the frame shows only when it is flushed.
		this.flushGraphics();
		
		}	
}
