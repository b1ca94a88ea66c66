package com.symbol.scanconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * A plain stand-in for the device's scan-profile service, the component that ProfileManager binds.
 * It keeps the settings it is sent and hands back what it holds.
 */
public class ProfileService extends IProfileConncetion.Stub {
	private final HashMap<String, Object> settings = new HashMap<>();

	@Override
	public synchronized void setProfile(Map profile) {
		settings.putAll(profile);
	}

	@Override
	public synchronized Map getProfile() {
		return new HashMap<>(settings);
	}
}
