package com.symbol.scanning;

import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;

import com.symbol.scanning.StatusData.ScannerStates;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * A plain stand-in for the device's scanning service, which the host registers as "scanning". It
 * keeps the service's state (open or not, listeners, parameters, feedback settings) but has no
 * scan engine: the labels it decodes are the ones its caller presents, each a string whose first
 * char is the label type code.
 */
public class ScanningService extends IScanningService.Stub {
	/** Result codes as Scanner reads them. */
	static final int SUCCESS = 0;
	static final int NOT_ENABLED = -11;
	static final int NO_DATA_LISTENER = -13;

	private final String modelNumber;
	private final String decoderType;
	private final String frameworkVer;
	private final String scannerFW;
	private boolean opened;
	private final Map<IBinder, IDecodeListener> decodeListeners = new HashMap<>();
	private final Map<IBinder, IStatusListener> statusListeners = new HashMap<>();
	private final ArrayDeque<String> labels = new ArrayDeque<>();
	/** The binder whose read is waiting for labels, and whether it reads hands-free. */
	private IBinder reader;
	private boolean handsfree;

	public boolean hwBeeperSupported;
	public final Map<Integer, Integer> parameters = new TreeMap<>();
	public int streamType;
	public boolean led;
	public int lightDuration;
	public boolean vibrator;
	public Uri audioSource;

	/** @param decoderType "1D" for a laser scanner, "2D" for an imager */
	public ScanningService(String modelNumber, String decoderType, String frameworkVer, String scannerFW) {
		this.modelNumber = modelNumber;
		this.decoderType = decoderType;
		this.frameworkVer = frameworkVer;
		this.scannerFW = scannerFW;
	}

	/** A label comes into the scanner's view: a waiting read decodes it, else it waits for one. */
	public synchronized void present(String label) throws RemoteException {
		labels.add(label);
		decodeWaiting();
	}

	private void decodeWaiting() throws RemoteException {
		while (reader != null && !labels.isEmpty()) {
			IDecodeListener listener = decodeListeners.get(reader);
			if (!handsfree) {
				reader = null;
			}
			listener.onDecode(labels.poll());
		}
	}

	private int read(IBinder caller, boolean handsfree) throws RemoteException {
		if (!opened) {
			return NOT_ENABLED;
		}
		if (decodeListeners.get(caller) == null) {
			return NO_DATA_LISTENER;
		}
		reader = caller;
		this.handsfree = handsfree;
		decodeWaiting();
		return SUCCESS;
	}

	@Override
	public synchronized int open() {
		opened = true;
		return SUCCESS;
	}

	@Override
	public synchronized int close() {
		if (!opened) {
			return NOT_ENABLED;
		}
		opened = false;
		reader = null;
		return SUCCESS;
	}

	@Override
	public synchronized boolean isOpened() {
		return opened;
	}

	@Override
	public synchronized int trigger(IBinder caller) throws RemoteException {
		return read(caller, false);
	}

	@Override
	public synchronized int handsfree(IBinder caller) throws RemoteException {
		return read(caller, true);
	}

	@Override
	public synchronized int stop(IBinder caller) {
		if (!opened) {
			return NOT_ENABLED;
		}
		reader = null;
		return SUCCESS;
	}

	@Override
	public synchronized void status(IBinder caller) throws RemoteException {
		IStatusListener listener = statusListeners.get(caller);
		if (listener != null) {
			ScannerStates state = !opened ? ScannerStates.DISABLED : reader == null ? ScannerStates.IDLE
					: handsfree ? ScannerStates.SCANNING : ScannerStates.WAITING;
			listener.onStatus(state.name());
		}
	}

	@Override
	public synchronized void setScannerListener(IBinder caller, IDecodeListener listener) {
		decodeListeners.put(caller, listener);
	}

	@Override
	public synchronized void setStatusListener(IBinder caller, IStatusListener listener) {
		statusListeners.put(caller, listener);
	}

	@Override
	public synchronized int setParameter(int index, int value) {
		if (!opened) {
			return NOT_ENABLED;
		}
		parameters.put(index, value);
		return SUCCESS;
	}

	@Override
	public synchronized void setDefaultParameters() {
		parameters.clear();
	}

	/** The scan engine has no sleep here to wake from. */
	@Override
	public void wakeup() {
	}

	@Override
	public synchronized void setStreamtype(int type) {
		streamType = type;
	}

	@Override
	public synchronized void setLED(boolean on) {
		led = on;
	}

	@Override
	public synchronized void setLightDuration(int duration) {
		lightDuration = duration;
	}

	@Override
	public synchronized void setVibrator(boolean on) {
		vibrator = on;
	}

	@Override
	public synchronized void setAudioSource(Uri source) {
		audioSource = source;
	}

	@Override
	public String getModelNumber() {
		return modelNumber;
	}

	@Override
	public String getDecoderType() {
		return decoderType;
	}

	@Override
	public boolean isHWBeeperSupported() {
		return hwBeeperSupported;
	}

	@Override
	public String getFrameworkVer() {
		return frameworkVer;
	}

	@Override
	public String getScannerFW() {
		return scannerFW;
	}
}
