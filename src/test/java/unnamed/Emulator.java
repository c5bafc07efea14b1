package unnamed;

import static org.junit.Assert.fail;

import com.valvoDex.ValvoDex;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.InputMethodImpl;

/**
 * Starts the real MIDlet in MicroEmulator, headless, once per JVM, and taps its screen the way the
 * emulator's own display does.
 */
final class Emulator {

	static ValvoDex app;
	/** The classes of the screens shown from the start until the menu, in order. */
	static final List<Class<?>> screensSeen = new ArrayList<Class<?>>();

	static synchronized ValvoDex start() throws Exception {
		if (app == null) {
			Headless.main(new String[] { "--resizableDevice", "240", "320", "--rms", "memory",
					"--appclassloader", "system", "com.valvoDex.ValvoDex" });
			app = (ValvoDex) MIDletBridge.getCurrentMIDlet();
			await(() -> {
				Displayable shown = current();
				if (shown != null && (screensSeen.isEmpty()
						|| screensSeen.get(screensSeen.size() - 1) != shown.getClass())) {
					screensSeen.add(shown.getClass());
				}
				return shown instanceof MenuCanvas;
			});
		}
		return app;
	}

	static Displayable current() {
		return app.display.getCurrent();
	}

	static <T> T awaitScreen(Class<T> screen) throws Exception {
		await(() -> screen.isInstance(current()));
		return screen.cast(current());
	}

	/** Taps the shown screen and waits for the screen that the tap opens. */
	static <T> T open(int x, int y, Class<T> screen) throws Exception {
		tap(x, y);
		return awaitScreen(screen);
	}

	static void press(int x, int y) {
		((InputMethodImpl) DeviceFactory.getDevice().getInputMethod()).pointerPressed(x, y);
	}

	static void tap(int x, int y) {
		press(x, y);
		((InputMethodImpl) DeviceFactory.getDevice().getInputMethod()).pointerReleased(x, y);
	}

	static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			Thread.sleep(5);
		}
	}

	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
