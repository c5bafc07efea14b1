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
		// running is cleared to end the menu loop, then the chosen option is carried out, both on
		// the timer thread, which then ends.
		synchronized (introScreen) {
			introScreen.running = false; 
		}
		introScreen.performOption();
		introScreen.timer.cancel();
	}
}
