/*
 * Carries one post record as plain fields: description, image, the poster's photo, given name and
 * id, a temporary URL, a post id, an int like flag, a gif flag, and the personpost and tokenfcm
 * strings. The eleven-argument constructor fills every field. Getters read the fields back, and
 * setters exist for all of them except desc and image. No method derives or checks a value.
 */
package com.Beltatix.ShivajiMaharajWallpaper.Upload_image;

public class DataModel {

    String desc;
    String image;
    String personPhoto;

    String tempUrl;
    String post_id;
    String personGivenName;
    /**
     * Held as an int rather than a boolean, so callers compare it with a number; nothing here
     * limits its range.
     */
    int flaglike;
    String person_id;
    String personpost, tokenfcm;
    String gifFlag;

    public String getGifFlag() {
        return gifFlag;
    }

    public void setGifFlag(String gifFlag) {
        this.gifFlag = gifFlag;
    }

    public int getFlaglike() {
        return flaglike;
    }

    public void setFlaglike(int flaglike) {
        this.flaglike = flaglike;
    }

    /**
     * Arguments come in a different order from the field declarations, with gifFlag first and
     * tokenfcm last, so callers must follow this signature rather than the field list.
     */
    public DataModel(String gifFlag, String desc, String image, String tempUrl,String post_id,int flaglike, String personPhoto,String personGivenName ,String person_id, String personpost ,String tokenfcm) {
        this.desc = desc;
        this.image = image;
        this.tempUrl=tempUrl;
        this.post_id=post_id;
        this.flaglike=flaglike;
        this.personPhoto =personPhoto;
        this.personGivenName =personGivenName;
        this.person_id =person_id;
        this.personpost =personpost;
        this.tokenfcm =tokenfcm;
    this.gifFlag =gifFlag;

    }

    public String getTokenfcm() {
        return tokenfcm;
    }

    public void setTokenfcm(String tokenfcm) {
        this.tokenfcm = tokenfcm;
    }

    public String getPersonGivenName() {
        return personGivenName;
    }

    public void setPersonGivenName(String personGivenName) {
        this.personGivenName = personGivenName;
    }

    /**
     * desc and image have getters only, so they keep the values the constructor set.
     */
    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getPersonpost() {
        return personpost;
    }

    public void setPersonpost(String personpost) {
        this.personpost = personpost;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }

    public String getPersonPhoto() {
        return personPhoto;
    }

    public void setPersonPhoto(String personPhoto) {
        this.personPhoto = personPhoto;
    }

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }
}
