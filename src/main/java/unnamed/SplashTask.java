package unnamed;

import java.util.TimerTask;

/**
 * Calls the given splash screen's finish once the timer fires.
 */
class SplashTask extends TimerTask
{
	final SplashScreen splashScreen;

	SplashTask(SplashScreen splashScreen) 
	{
		this.splashScreen= splashScreen;
	}
	public void run()
	{ splashScreen.finish(); }
}
