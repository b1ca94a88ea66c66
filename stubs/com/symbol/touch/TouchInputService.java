package com.symbol.touch;

/**
 * A plain stand-in for the device's touch service, which the host registers as "touchinput". It
 * keeps the panel mode it is set to and reports the firmware version it was built with.
 */
public class TouchInputService extends ITouchInputManager.Stub {
	private final int firmwareVersion;
	private int mode;

	public TouchInputService(int firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}

	@Override
	public synchronized void setTouchPanelMode(int mode) {
		this.mode = mode;
	}

	@Override
	public synchronized int getTouchPanelMode() {
		return mode;
	}

	@Override
	public int getTouchPanelFWVersion() {
		return firmwareVersion;
	}
}
