package com.welrivia.watereffect.Modle;

/**
 * One entry of the font list: the name it shows and the font file under assets.
 */
public class Data_Modle_Font_Style {
    private String name;
    private String fontFile;

    public Data_Modle_Font_Style(String name, String fontFile) {
        this.name = name;
        this.fontFile = fontFile;
    }

    public String getName() {
        return name;
    }

    public String getFontFile() {
        return fontFile;
    }
}
