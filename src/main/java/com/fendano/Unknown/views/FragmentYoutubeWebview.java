package com.fendano.Unknown.views;

/**
 * A web page (its URL under the app_name argument) shown in the app.
 */
public class FragmentYoutubeWebview extends NonCartFragment {
}
