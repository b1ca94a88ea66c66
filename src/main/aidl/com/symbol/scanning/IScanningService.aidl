package com.symbol.scanning;

import android.net.Uri;
import com.symbol.scanning.IDecodeListener;
import com.symbol.scanning.IStatusListener;

/** The device's scanning service, registered as "scanning". Negative results are Scanner's error codes. */
interface IScanningService {
	int open();
	int close();
	boolean isOpened();
	int trigger(IBinder caller);
	int handsfree(IBinder caller);
	int stop(IBinder caller);
	void status(IBinder caller);
	void setScannerListener(IBinder caller, IDecodeListener listener);
	void setStatusListener(IBinder caller, IStatusListener listener);
	int setParameter(int index, int value);
	void setDefaultParameters();
	void wakeup();
	void setStreamtype(int type);
	void setLED(boolean on);
	void setLightDuration(int duration);
	void setVibrator(boolean on);
	void setAudioSource(in Uri source);
	String getModelNumber();
	String getDecoderType();
	boolean isHWBeeperSupported();
	String getFrameworkVer();
	String getScannerFW();
}
