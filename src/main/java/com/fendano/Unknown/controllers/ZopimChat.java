/*
 * Activity that starts chat through CommonClass.ZopimChatStart, passing the key stored under
 * Tags.ZOPIMKEY in a private preferences file, then closes itself without staying on screen. A
 * missing key is passed as an empty string.
 */
package com.fendano.Unknown.controllers;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.allcommon.CommonClass;

public class ZopimChat extends AppCompatActivity
{
    private CommonClass cmnClass;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zopim_chat_add);

        cmnClass=new CommonClass();
        // finish only marks the activity to close once onCreate returns, so the preference read
        // and the chat start below still run.
        finish();
        sharedPreferences=getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY,MODE_PRIVATE);
        String zopimKey=sharedPreferences.getString(Tags.ZOPIMKEY,"");
        cmnClass.ZopimChatStart(this,zopimKey);
    }
}
