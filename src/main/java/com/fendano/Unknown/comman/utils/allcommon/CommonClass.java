package com.fendano.Unknown.comman.utils.allcommon;

import android.content.Context;
import android.widget.Toast;

/**
 * Helpers shared across screens.
 * ZopimChatStart is a STAND-IN: the store's live chat (Zopim) is a host that cannot be had here,
 * so it only tells the user that chat is not available.
 */
public class CommonClass {

    public void ZopimChatStart(Context context, String zopimKey) {
        Toast.makeText(context, "Chat is not available", Toast.LENGTH_SHORT).show();
    }
}
