// Stand-in for the colour picker library's picker view: only the wheel type the app names.
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE {
        CIRCLE
    }
}
