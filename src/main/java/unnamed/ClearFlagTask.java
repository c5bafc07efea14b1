package unnamed;

import java.util.TimerTask;

class ClearFlagTask extends TimerTask 
{
	final MenuCanvas introScreen;
	ClearFlagTask(MenuCanvas introScreen) {
		this.introScreen= introScreen;
	}

	public void run()
	{ 
		// running is cleared before start2 is called, and both happen on the timer thread.
		introScreen.running = false; 
		introScreen.start2();
	}
}
