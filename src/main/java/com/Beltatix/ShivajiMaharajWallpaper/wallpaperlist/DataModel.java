/*
 * Describes one list row: a name, a description, an image string, and an int live flag that
 * decides how the adapter handles a tap.
 */
package com.Beltatix.ShivajiMaharajWallpaper.wallpaperlist;

public class DataModel {

    String name;

    String desc;
    String image;

    int flagLive;


    /**
     * The version argument is stored as desc and read back through getVersion, and flagHomeScreen
     * becomes flagLive.
     */
    public DataModel(String name, String version, String image,int flagHomeScreen) {
        this.name=name;
        this.desc =version;
        this.image =image;

        this.flagLive =flagHomeScreen;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public int getFlagLive() {
        return flagLive;
    }

    public void setFlagLive(int flagLive) {
        this.flagLive = flagLive;
    }
}
