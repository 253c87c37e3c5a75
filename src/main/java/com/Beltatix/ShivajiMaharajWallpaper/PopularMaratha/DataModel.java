/*
 * Holds one post's values as strings for CustomAdapter, which reads the image, description,
 * tempUrl, post id, photo, person id and personpost text when it binds a row and fills the
 * comments screen's extras.
 */
package com.Beltatix.ShivajiMaharajWallpaper.PopularMaratha;

public class DataModel {

    String image, desc, tempUrl, post_id, personGivenName, personPhoto, person_id, personpost, gifFlag;


    public String getGifFlag() {
        return gifFlag;
    }

    public void setGifFlag(String gifFlag) {
        this.gifFlag = gifFlag;
    }

    /**
     * The argument order differs from the field order, with gifFlag first; every parameter is a
     * String, so swapped arguments still compile and only show up as wrong values.
     */
    public DataModel(String gifFlag, String desc, String image, String tempUrl, String post_id, String personPhoto, String personGivenName, String person_id, String personpost) {
        this.desc = desc;
        this.image = image;
        this.tempUrl = tempUrl;
        this.post_id = post_id;
        this.personPhoto = personPhoto;
        this.personGivenName = personGivenName;
        this.person_id = person_id;
        this.personpost = personpost;
        this.gifFlag = gifFlag;
    }

    public String getPersonGivenName() {
        return personGivenName;
    }

    public void setPersonGivenName(String personGivenName) {
        this.personGivenName = personGivenName;
    }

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

    /**
     * CustomAdapter treats a value shorter than six characters as a post without a picture.
     */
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
