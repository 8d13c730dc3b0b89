/*
 * Stand-in for the Baidu location SDK (a device service that no registry serves): the settings
 * that LocationClient reads. The coordinate type is kept but not applied: fixes come as Android
 * gives them.
 */
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		/** network positioning only */
		Battery_Saving
	}

	LocationMode mode = LocationMode.Battery_Saving;
	String coorType;
	int scanSpan;

	public void setLocationMode(LocationMode mode) {
		this.mode = mode;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
