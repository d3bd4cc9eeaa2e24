// Stand-in for the Baidu location SDK's LocationClientOption: keeps the options it is given.
package com.baidu.location;

public class LocationClientOption {

    /**
     * Only Battery_Saving exists here; the Baidu SDK's enum also has high-accuracy and
     * device-sensors modes.
     */
    public enum LocationMode {
        Battery_Saving
    }

    boolean openGps;
    String coorType;
    int scanSpan;
    LocationMode locationMode;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
