/*
 * Starts the emulated MIDlet, taps the cross at (20, 20), and waits until it is no longer the
 * current MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import com.valvoDex.ValvoDex;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class QuitTest {

	@Test
	public void theCrossQuitsTheGame() throws Exception {
		ValvoDex app = Emulator.start();
		Emulator.tap(20, 20);
		Emulator.await(() -> MIDletBridge.getCurrentMIDlet() != app);
		assertTrue(Emulator.current() instanceof MenuCanvas);
	}
}
