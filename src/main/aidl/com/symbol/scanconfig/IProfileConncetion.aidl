package com.symbol.scanconfig;

/** The scan-profile service: the whole profile travels as one settings map. */
interface IProfileConncetion {
	void setProfile(in Map settings);
	Map getProfile();
}
