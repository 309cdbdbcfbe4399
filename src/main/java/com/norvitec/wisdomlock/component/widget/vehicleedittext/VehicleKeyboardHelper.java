package com.norvitec.wisdomlock.component.widget.vehicleedittext;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

/**
 * Sets a field up for a licence plate: capital letters and digits, at most 8 characters
 * (7 for a plain plate, 8 for a new-energy one).
 */
public class VehicleKeyboardHelper {

    public static void bind(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(8)});
    }
}
