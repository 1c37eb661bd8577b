/*
 * A plain holder for one location record: the constructor sets all seven fields, and each field
 * has a getter and setter with no checks or conversions.
 */
package com.talmevan.hyuu.bean;

public class DataBDLocation {
    /**
     * increaseid is a long here, while id and netid are ints.
     */
    long increaseid;
    int id;
    int netid;
    /**
     * Coordinates are kept as strings, so callers must parse them before any arithmetic, and no
     * range is checked.
     */
    String longitude;   //经度
    String latitude;   //纬度
    /**
     * Time is held twice, as a number here and as text in timestr; nothing keeps the two in step,
     * so update both together.
     */
    long timelong;
    String timestr;

    public DataBDLocation(long increaseid, int id, int netid, String longitude, String latitude, long timelong, String timestr) {
        this.increaseid = increaseid;
        this.id = id;
        this.netid = netid;
        this.longitude = longitude;
        this.latitude = latitude;
        this.timelong = timelong;
        this.timestr = timestr;
    }

    public long getIncreaseid() {
        return increaseid;
    }

    public void setIncreaseid(long increaseid) {
        this.increaseid = increaseid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNetid() {
        return netid;
    }

    public void setNetid(int netid) {
        this.netid = netid;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public long getTimelong() {
        return timelong;
    }

    public void setTimelong(long timelong) {
        this.timelong = timelong;
    }

    public String getTimestr() {
        return timestr;
    }

    public void setTimestr(String timestr) {
        this.timestr = timestr;
    }
}
