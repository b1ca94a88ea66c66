/*
 * Tests TouchInputManager against the touch service stub: a mode set through the manager reads
 * back as its name, a mode the manager does not know reads back as an error text, and the stub's
 * firmware number comes through unchanged.
 */
package com.symbol.touch;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * TouchInputManager keeps the first service it finds in a static field, so every test registers
 * the same stand-in and none depends on the order they run in.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchInputManagerTest {
	private static final TouchInputService SERVICE = new TouchInputService(42);
	/**
	 * A new manager per test, but the shared service keeps the mode an earlier test set, so each
	 * test sets a mode before reading one.
	 */
	private final TouchInputManager manager = new TouchInputManager();

	@Before
	public void registerService() {
		ShadowServiceManager.addBinderService("touchinput", ITouchInputManager.class, SERVICE);
	}

	@Test
	public void setsAndGetsTheMode() {
		manager.SetOperationMode(TouchInputManager.Mode_Stylus);
		assertEquals("stylus", manager.GetOperationMode());
		manager.SetOperationMode(TouchInputManager.Mode_Finger);
		assertEquals("finger", manager.GetOperationMode());
	}

	@Test
	public void anUnknownModeGivesTheErrorText() {
		// The stub stores 7 as given, so the error text must come from the manager's own mapping.
		manager.SetOperationMode(7);
		assertEquals("error to get touch panel mode", manager.GetOperationMode());
	}

	@Test
	public void reportsTheFirmwareVersion() {
		// 42 is the number SERVICE was built with.
		assertEquals(42, manager.GetFirmwareVersion());
	}
}
