/*
 * Demo screen that posts a JSON body to a joke-list URL through OkHttpUtils each time its single
 * view is tapped, and reports the outcome through MyStringCallback. onCreate wires the view's
 * clicks to this activity, onClick calls postString, and postString adds a seconds-based timestamp
 * from getTime to the URL before handing the call to the callback. The callback logs loading,
 * progress, errors and the response, and shows a toast when the call ends.
 */
package com.quavavio.okhttp_utils_master;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quavavio.okhttp_utils_master.entity.User;
import com.quavavio.okhttp_utils_master.okhttp.OkHttpUtils;
import com.quavavio.okhttp_utils_master.okhttp.callback.StringCallback;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.AppClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * The only view the activity touches; each tap on it starts a new request.
     */
    private TextView mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_okhttp_demo);
        mRequest = (TextView) findViewById(R.id.tv_request);
        // With the activity as listener, every tap goes to onClick and therefore sends another
        // request.
        mRequest.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        postString();
    }

    public void postString() {
        // The time query parameter holds the current Unix time in whole seconds, taken from
        // getTime.
        String url = AppClient.onHost("http://japi.juhe.cn/joke/content/list.from?key=YOUR_JUHE_API_KEY" +
                "&page=1&pagesize=20&sort=desc&time=" + getTime() + "");
        // postString selects a string-body POST, mediaType marks the body as UTF-8 JSON, content
        // is a User serialized by Gson, and execute runs the call with MyStringCallback receiving
        // each stage.
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new User("demo_user", "123")))
                .build()
                .execute(new MyStringCallback());
    }

    @SuppressLint("SimpleDateFormat")
    private long getTime() {
        // Formatting and then parsing with a pattern that stops at seconds drops the milliseconds:
        // a Date at 12:00:00.750 parses back as 12:00:00.000, and dividing by 1000 gives whole
        // seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String currentTime = sdf.format(new Date());
        // Stays 0 if parsing fails, and the URL then carries time=0.
        long time = 0;
        try {
            time = sdf.parse(currentTime).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }


    /**
     * Declared as an inner, non-static class so that onAfter can use MainActivity.this as the
     * toast context.
     */
    public class MyStringCallback extends StringCallback {
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            Log.i("MainActivity", "loading...");

        }

        @Override
        public void onAfter() {
            super.onAfter();
            Toast.makeText(MainActivity.this, "数据获取结束", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(Call call, Exception e) {
            e.printStackTrace();
            Log.i("MainActivity", "-->" + e.getMessage());
        }

        @Override
        public void onResponse(String response) {
            Log.i("MainActivity", "-->" + response);
        }

        @Override
        public void inProgress(float progress) {
            Log.i("MainActivity", "-->" + progress);
        }
    }
}
