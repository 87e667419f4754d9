/*
 * Describes one feedback form field: its display name, its key, an optional list of choices and a
 * text-or-options marker, all set and read through plain accessors.
 */
package com.fendano.Unknown.vos;

import java.util.ArrayList;

public class FeedbackFormVO {

    private String fieldName;
    private String key;
    /**
     * Stored by reference, so the setter keeps the caller's list and the getter returns that same
     * list; changes made on either side are shared, and the field is null until set.
     */
    private ArrayList<FeedBackFormOptionsVO> options;
    /**
     * A plain text marker; nothing here ties its value to whether options is null or filled.
     */
    private String str_Text_Or_Options;

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOptions(ArrayList<FeedBackFormOptionsVO> options) {
        this.options = options;
    }

    public void setStr_Text_Or_Options(String str_Text_Or_Options) {
        this.str_Text_Or_Options = str_Text_Or_Options;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getKey() {
        return key;
    }

    public ArrayList<FeedBackFormOptionsVO> getOptions() {
        return options;
    }

    public String getStr_Text_Or_Options() {
        return str_Text_Or_Options;
    }

}
