package com.symbol.touch;

/** The device's touch service, registered as "touchinput". */
interface ITouchInputManager {
	void setTouchPanelMode(int mode);
	int getTouchPanelMode();
	int getTouchPanelFWVersion();
}
