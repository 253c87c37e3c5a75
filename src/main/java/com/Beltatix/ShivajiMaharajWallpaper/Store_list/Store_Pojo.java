/*
 * Holds one store product from the storeItem response: description, old and discounted prices,
 * photo reference, display flag and purchase link, all kept as the raw JSON strings. Store_List
 * creates one per product entry and places them in its row list.
 */
package com.Beltatix.ShivajiMaharajWallpaper.Store_list;

public class Store_Pojo {
    String productName;
    String drawable_image;
    String oldPrice,purchaselink;

    String discountPrice,displayFlag;
    public String getDisplayFlag() {
        return displayFlag;
    }
    public void setDisplayFlag(String displayFlag) {
        this.displayFlag = displayFlag;
    }


    public String getPurchaselink() {
        return purchaselink;
    }

    public void setPurchaselink(String purchaselink) {
        this.purchaselink = purchaselink;
    }
    /**
     * Argument order differs from field order: prices first, then name, image, flag and link;
     * Store_List passes productdesc as productName and productphoto as drawable_image.
     */
    public Store_Pojo(String oldPrice, String discountPrice, String productName, String drawable_image,String displayFlag,String purchaselink) {
        this.oldPrice = oldPrice;
        this.discountPrice = discountPrice;
        this.drawable_image = drawable_image;
        this.productName = productName;
        this.displayFlag = displayFlag;
        this.purchaselink = purchaselink;
    }


    public String getProductName()
    {
        return productName;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }
    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }
    public String  getOldPrice() {
        return oldPrice;
    }

    public String  getDrawable_image() {
        return drawable_image;
    }

    public void setDrawable_image(String drawable_image) {
        this.drawable_image = drawable_image;
    }

    /**
     * Returns oldPrice, the same value as getOldPrice.
     */
    public String  getstatus_text() {
        return oldPrice;
    }
    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }





}
