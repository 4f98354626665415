package com.welrivia.watereffect.Modle;

/**
 * One thumbnail of the effect, filter or sticker list: its image resource.
 */
public class Data_Model {
    private Integer image;

    public Data_Model(Integer image) {
        this.image = image;
    }

    public Integer getImage() {
        return image;
    }
}
