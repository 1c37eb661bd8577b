package com.talmevan.hyuu.bean;

import java.io.Serializable;

/**
 * 客户（Gson解析，字段名就是JSON的key，和kehu3表的列名相同）
 */
public class DataKeHu implements Serializable {
    /**
     * Renaming a field changes both the JSON key Gson matches and the kehu3 column it mirrors, so
     * keep the names as they are.
     */
    int id;
    String fullname;
    String realname;
    String contacts;
    String tel;
    /**
     * The four ids stay 0 and the matching names stay null when the JSON lacks them.
     */
    long countryid;
    long provinceid;
    long cityid;
    long areaid;
    String country;
    String province;
    String city;
    String area;
    String address;
    String phone;

    /**
     * No-arg constructor for Gson, which then fills the fields by name.
     */
    public DataKeHu() {
    }

    /**
     * Only id and fullname are set here; every other String is null and every id 0.
     */
    public DataKeHu(int id, String fullname) {
        this.id = id;
        this.fullname = fullname;
    }

    /**
     * id and fullname have getters only, so they come from the constructor or from parsing.
     */
    public int getId() {
        return id;
    }

    public String getFullname() {
        return fullname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public long getCountryid() {
        return countryid;
    }

    public void setCountryid(long countryid) {
        this.countryid = countryid;
    }

    public long getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(long provinceid) {
        this.provinceid = provinceid;
    }

    public long getCityid() {
        return cityid;
    }

    public void setCityid(long cityid) {
        this.cityid = cityid;
    }

    public long getAreaid() {
        return areaid;
    }

    public void setAreaid(long areaid) {
        this.areaid = areaid;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
