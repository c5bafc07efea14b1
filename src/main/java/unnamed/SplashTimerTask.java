/*
 * Schedulable task that, when it fires, asks the splash canvas's game to show its intro screen.
 */
package unnamed;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask
{
	final SplashCanvas splashCanvas;

	SplashTimerTask(SplashCanvas splashCanvas) 
	{
		this.splashCanvas= splashCanvas;
	}
	public void run()
	{ splashCanvas.game.showIntroScreen(); }
}
