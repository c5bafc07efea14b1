package unnamed;

import com.valvoDex.ValvoDex;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas
{
private Timer timer;
private Image logoImage;
ValvoDex app;

public SplashScreen( Display display,ValvoDex app)
{
	timer =new Timer();
	this.app=app;
}
protected void showNotify()
{
	// Each time the splash is shown, finish runs 1.5 s later on the timer thread. The logo is
	// loaded here, and again after hideNotify has released it.
	timer.schedule(new SplashTask(this),1500);
	try {
	if(logoImage==null) logoImage = Image.createImage("/images/New_logo8.png");
	} catch (IOException e) {
		System.out.println("shonotify  "+e);
	}
}
protected void hideNotify()
{
	// The logo is released as soon as the splash leaves the display.
	logoImage=null;
}
protected void paint(Graphics g)
{
	g.setColor(0xFFFFFF);
	g.drawImage(logoImage,getWidth()/2, getHeight()/2, 
			Graphics.HCENTER | Graphics.VCENTER);
	
	
}
 
void finish()
{
	// Cancelling ends the timer thread; the splash task is only scheduled to run once.
	timer.cancel();
	app.showSplashCanvas();
}
}
