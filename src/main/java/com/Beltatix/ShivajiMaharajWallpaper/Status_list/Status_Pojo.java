/*
 * Holds the text of one status; Staus_List creates one per status entry it parses and lists them
 * in order.
 */
package com.Beltatix.ShivajiMaharajWallpaper.Status_list;

public class Status_Pojo {
     String  status_text;

    public Status_Pojo(String status_text) {
        this.status_text = status_text;
    }

    public String getstatus_text() {
        return status_text;
    }
    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }




}
