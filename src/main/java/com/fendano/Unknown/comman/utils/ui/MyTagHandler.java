package com.fendano.Unknown.comman.utils.ui;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Handles the page tags that Html.fromHtml leaves to a TagHandler: a table row, a table and an
 * ordered list end their line, and table cells are kept apart by a space.
 */
public class MyTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening) {
            return;
        }
        if (tag.equalsIgnoreCase("tr") || tag.equalsIgnoreCase("table") || tag.equalsIgnoreCase("ol")) {
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append("\n");
            }
        } else if (tag.equalsIgnoreCase("td") || tag.equalsIgnoreCase("th")) {
            output.append(" ");
        }
    }
}
