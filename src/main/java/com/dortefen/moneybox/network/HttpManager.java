/*
 * Sends all of the app's HTTP traffic through one shared Volley request queue: GETs, form POSTs,
 * multipart bitmap uploads and image downloads, each with an optional tag for cancelling and a
 * fixed retry policy. Header maps are built here, and the request classes choose between them per
 * request: passport headers for login-related tags and general headers otherwise. parseResponse
 * parses replies in the common JSON envelope, and listeners route them to a ResultCallback as a
 * success, a server-side failure or a network error. getInstance must run before anything else,
 * because it sets the application context and the queue that the other members read.
 */
package com.dortefen.moneybox.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.ArrayMap;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dortefen.moneybox.AppInitializer;
import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.beans.BaseInfo;
import com.dortefen.moneybox.ui.fragment.financing.banner.BitmapMemoryCache;
import com.dortefen.moneybox.utils.AppInfo;
import com.dortefen.moneybox.utils.Logger;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用例子：
 * HttpManager.getInstance(mContext).sendPost(LOGIN_URL, map, TAG_REQUEST, new ResultCallback() {
 *
 * public void onSuccess(String result, Object tag) {
 * if (TAG_REQUEST.equals(tag)){
 * }
 * }
 * public void onError(NetworkResponse error, Object tag) {
 * }
 * public void onFailure(String code, String errorMsg, String result, Object tag) {
 * }
 * });
 */
public class HttpManager {

    /**
     * Application context captured on the first getInstance call and not replaced afterwards; the
     * request and header classes read it to look up the token and device data.
     */
    static Context appContext;

    /**
     * Created once under the class lock; volatile so that a thread that sees it as non-null also
     * sees a fully built queue.
     */
    private static volatile RequestQueue requestQueue;

    /**
     * Rejects a null context first, then creates the queue lazily with double-checked locking; the
     * HttpManager itself comes from a holder class, so every call returns the same instance.
     */
    public static HttpManager getInstance(Context context) {
        if (context == null)
            throw new IllegalArgumentException("传入的Context参数不应该为null.");
        if (appContext == null)
            appContext = context.getApplicationContext();

        if (requestQueue == null) { // 双重检查
            synchronized (HttpManager.class) {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
        return InstanceHolder.instance;
    }

    /**
     * The JVM initialises this holder class only on first access, so the single instance is
     * created lazily without explicit locking.
     */
    private static class InstanceHolder {
        private static HttpManager instance = new HttpManager();
    }

    /**
     * Builds the header set for login-related requests from the device id, the version name and
     * fixed platform and product values; it returns a new mutable map so the logout path can add a
     * Cookie to it.
     */
    public Map<String, String> getPassPortHeaderParams() {
        Map<String, String> headers = new HashMap<>();
        String deviceId = AppInfo.getDeviceId(appContext);
        String versionName = AppInfo.getVersionName(appContext);
        headers.put("suid4p", deviceId);
        headers.put("version4p", versionName);
        headers.put("platform4p", "android");
        headers.put("product4p", "moneybox");
        String pPU = AccountManager.getInstance(appContext).getToken();
        // PPU is sent only when a token is stored, so a user who is not signed in gets no PPU
        // header at all.
        if (!TextUtils.isEmpty(pPU)) {
            headers.put("PPU", pPU);
        }
        // 登录凭证不写入日志
        Map<String, String> logged = new HashMap<>(headers);
        logged.remove("PPU");
        Logger.info("getPassPortHeaderParams", logged.toString());
        return headers;
    }

    /**
     * Builds the general header set sent with ordinary API calls; unlike the passport set, PPU is
     * put without an emptiness check, holding whatever getToken returns.
     */
    public Map<String, String> getHeaderParams() {
        Map<String, String> headers = new HashMap<>();

        String channelId = AppInitializer.channelId;
        int version = android.os.Build.VERSION.SDK_INT;

        String pPU = AccountManager.getInstance(appContext).getToken();
        headers.put("PPU", pPU);
        headers.put("channelId", channelId);
        headers.put("clientType", "2");
        headers.put("version", AppInfo.getVersionName(appContext));
        headers.put("deviceId", AppInfo.getDeviceId(appContext));
        // SDK level as text; for example, API 33 becomes "33".
        headers.put("osVersion", "" + version);
        headers.put("brand", "" + Build.BRAND);
        // 登录凭证不写入日志
        Map<String, String> logged = new HashMap<>(headers);
        logged.remove("PPU");
        Logger.info("getHeaderParams", logged.toString());

        return headers;
    }

    /**
     * @param url      请求路径
     * @param tag      请求标示
     * @param callback HttpRequest的回调
     */
    public void sendGet(String url, String tag, final ResultCallback callback) {
        // GetRequest picks its headers from the tag, and the two listeners turn the reply into
        // ResultCallback calls.
        StringRequest request = new GetRequest(this, url, new InfoResponseListener(this, tag, callback),
                new ErrorResponseListener(this, callback, tag),
                tag);
        if (tag != null) {
            request.setTag(tag);
        }
        // 50 s timeout with zero retries, so Volley sends a failed request only once and it
        // reaches the error listener directly; the 1.0 backoff has no effect without retries.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1.0f));
        requestQueue.add(request);
    }

    public void sendPost(String url, final Map<String, String> map, String tag, final ResultCallback callback) {
        // The form body comes from map through MapPostRequest.getParams, and replies go through
        // PostResponseListener and PostErrorListener.
        StringRequest request = new MapPostRequest(this, Request.Method.POST, url, new PostResponseListener(this, tag, callback),
                new PostErrorListener(this, callback, tag), map, tag);

        if (tag != null) {
            request.setTag(tag);
        }
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1.0f));

        requestQueue.add(request);
    }

    public void uploadBitmap(String url, String tag, final ResultCallback callback, String partName, Bitmap bitmap, Map<String,
            String> map) {
        // Uploads use the inner listeners and the UploadRequest below, whose headers are worked
        // out from the request tag when they are sent.
        final UploadRequest request = new UploadRequest(url, new RequestResponseListener(tag, callback),
                new RequestErrorListener(tag, callback), partName, bitmap, map);
        if (tag != null) {
            request.setTag(tag);
        }

        request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1.0f));
        requestQueue.add(request);
    }

    public void loadBitmap(String url, String tag, BitmapCallback callback) {
        // A maximum width and height of 0 tell Volley to decode the image at full size; RGB_565
        // uses 2 bytes per pixel and has no alpha channel.
        ImageRequest request = new ImageRequest(url, new BitmapResponseListener(this, callback), 0, 0, Bitmap.Config.RGB_565,
                new BitmapErrorListener(this, callback));
        if (tag != null) {
            request.setTag(tag);
        }
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1.0f));
        requestQueue.add(request);
    }

    /**
     * Each call builds a new ImageLoader on the shared queue with a new BitmapMemoryCache object.
     */
    public ImageLoader getImageLoader() {
        return new ImageLoader(requestQueue, new BitmapMemoryCache());
    }

    public void cancelRequest(Object tag) {
        // Untagged calls do nothing, since Volley's cancelAll does not accept a null tag; only
        // requests given this tag in a send method are cancelled.
        if (tag == null) return;
        requestQueue.cancelAll(tag);
    }

    /**
     * Success listener for uploads; unlike InfoResponseListener, it always reads the envelope code
     * as a string, whatever the tag.
     */
    class RequestResponseListener implements Response.Listener<String> {

        String tag;
        ResultCallback callback;

        public RequestResponseListener(String tag, ResultCallback callback) {
            this.tag = tag;
            this.callback = callback;
        }

        @Override
        public void onResponse(String response) {
            BaseInfo info = parseResponse(response, false);
            String result = info.getData();
            // isSuccess decides per tag; on failure the data field is still passed along with the
            // code and the message.
            if (info.isSuccess(tag)) {
                Logger.info("wuba", "-------success-----" + info.toString());

                Logger.info("wuba", "-------success-----" + result);

                callback.onSuccess(result, tag);
            } else {
                String code = info.getCode();
                Logger.info("wuba", "-------fail-----" + response + "-----------response-----------" + info.toString());
                String errorMsg = info.getMsg();

                callback.onFailure(code, errorMsg, result, tag);
            }
        }
    }

    /**
     * Error listener for uploads that never hands the callback a null response.
     */
    class RequestErrorListener implements Response.ErrorListener {

        String tag;
        ResultCallback callback;

        public RequestErrorListener(String tag, ResultCallback callback) {
            this.tag = tag;
            this.callback = callback;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            NetworkResponse response = error.networkResponse;
            if (response == null) {
                // When there is no HTTP reply, for example after a timeout or with no connection,
                // a response with status 0, no body and no headers is built instead, so callers
                // can read statusCode without a null check.
                response = new NetworkResponse(0, null, null, false);
            }
            callback.onError(response, tag);
        }
    }

    /**
     * Multipart upload of one bitmap part plus the map fields; it overrides only the headers,
     * using the same tag rules as GetRequest and MapPostRequest.
     */
    class UploadRequest extends MultipartRequest {

        public UploadRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String partName, Bitmap file, Map<String,
                String> map) {
            super(url, listener, errorListener, partName, file, map);
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> headers = null;
            // Comparing from the literal tolerates a null tag, and String.valueOf turns null into
            // "null", which is not a login action, so untagged uploads get the general headers.
            if ("logout".equals(getTag())) {
                headers = getPassPortHeaderParams();
                // The token is read here, when Volley asks for the headers, not when the request
                // was built.
                String cookies = AccountManager.getInstance(appContext).getToken();
                headers.put("Cookie", cookies);
            } else if (LoginActionChecker.isLoginAction(String.valueOf(getTag()))) {
                headers = getPassPortHeaderParams();
            } else {
                headers = getHeaderParams();
            }
            return headers;
        }

    }

    /**
     * Parses the JSON envelope of code, msg and data into a BaseInfo; a null or empty body, or
     * JSON that fails to parse or lacks code or msg, yields a BaseInfo with none of these set,
     * because both reads come before any setter and the exception is only printed.
     */
    final BaseInfo parseResponse(String response, boolean isIntCode) {
        BaseInfo info = new BaseInfo();
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                // With isIntCode, the code is read as an int and turned into its decimal text, so
                // 0 becomes "0"; otherwise it is read as a string.
                String code = isIntCode ? "" + json.getInt("code") : json.getString("code");
                String msg = json.getString("msg");
                // data is optional; when it is absent, the BaseInfo keeps whatever it started
                // with.
                if (json.has("data"))
                    info.setData(json.getString("data"));
                info.setCode(code);
                info.setMsg(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    /**
     * Flattens an object's fields into name-to-text pairs by reflection, skipping null values; any
     * reflection error stops the walk and returns what has been collected so far.
     */
    public static Map<String, String> objectToMap(Object obj) {
        /**
         * 通过反射读取各属性的值
         */
        Class<?> clazz = obj.getClass();
        Map<String, String> result = new ArrayMap<>();

        try {
            // 得到类对象的所有public属性
            Field[] publicFields = clazz.getFields();
            // getFields includes inherited and static public fields, so the map can hold entries
            // not declared in obj's own class.
            for (int i = 0; i < publicFields.length; i++) {
                Field f = clazz.getField(publicFields[i].getName());
                // 取得变量的访问权
                f.setAccessible(true);
                Object o = f.get(obj);
                //如果不为空
                if (o != null) {
                    result.put(publicFields[i].getName(), o.toString());
                }
            }

            // 得到类对象的所有属性（包括private）
            Field[] fields = clazz.getDeclaredFields();

            // getDeclaredFields adds this class's own non-public fields; a public field declared
            // here is visited twice and simply overwrites its entry with the same text, while
            // non-public superclass fields are never collected.
            for (int i = 0; i < fields.length; i++) {
                Field f = clazz.getDeclaredField(fields[i].getName());
                // 取得变量的访问权
                f.setAccessible(true);
                Object o = f.get(obj);

                if (o != null) {
                    result.put(fields[i].getName(), o.toString());
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

        return result;
    }
}
