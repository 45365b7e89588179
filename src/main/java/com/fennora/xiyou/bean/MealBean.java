package com.fennora.xiyou.bean;

/**
 * The merchant package picked on the merchant screen (SetMealActivity), read by the release
 * screens: venue address and coordinates, package id, name, price and activity type.
 */
public class MealBean {

    private static MealBean instance;

    private String address;
    private String latitude;
    private String longitude;
    private Integer id;
    /**
     * "请选择" and "" until a package is picked, as ReleaseOneActivity resets them.
     */
    private String content = "请选择";
    private String price = "";
    private int type;

    public static MealBean getInstance() {
        if (instance == null) {
            instance = new MealBean();
        }
        return instance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
