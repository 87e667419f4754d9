package com.fendano.Unknown.views;

import org.json.JSONObject;

/**
 * The return form. Only the image it holds for the return request reaches the request side, and
 * no screen picks one here, so the request carries one empty image entry.
 */
public class FragmentAddReturnForm {

    public static JSONObject createCustomOptionJsonSingleNew() {
        return new JSONObject();
    }
}
