/*
 * Static helpers with no shared state. They start activities, the app market, a browser and a
 * share chooser through intents, and tell which vendor system build the device runs by reading
 * build properties. They also convert between second-based timestamps and minute-precision text,
 * split an address and a URL query, round an integer ratio and download an image to a file. The
 * vendor checks read build.prop under Environment.getRootDirectory, and the last check falls back
 * to the ro.build.display.id system property, read by reflection.
 */
package com.bravonor.zhizunkabao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.blankj.utilcode.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AppUtil {


    /**
     * Keys whose mere presence in build.prop marks a vendor build; their values are never read.
     * The first three decide SYS_MIUI and the last three SYS_EMUI.
     */
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    private static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    private static final String KEY_EMUI_VERSION = "ro.build.version.emui";
    private static final String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";

    /**
     * Values returned by getSystem; null means none of the three was detected.
     */
    public static final String SYS_EMUI = "sys_emui";
    public static final String SYS_MIUI = "sys_miui";
    public static final String SYS_FLYME = "sys_flyme";


    public static void jumpMarket(Context context) {
        jumpMarket(context, null);
    }

    /**
     * 跳转到应用市场
     */
    public static void jumpMarket(Context context, String packageName) {
        if (context == null) return;
        // A null or empty packageName falls back to this app's own package name.
        String URL = "market://details?id=" + (packageName == null || packageName.isEmpty() ? context.getPackageName() : packageName);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(URL));
            context.startActivity(intent);
        } catch (Exception e) {
            // 没有找到市场唤起方式，进行异常捕捉
            e.printStackTrace();
        }
    }

    /**
     * 系统浏览器打开网址
     */
    public static void startBorwer(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // NEW_TASK lets a context that is not an Activity start the browser; unlike jumpMarket, a
        // URL with no handler makes startActivity throw to the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<? extends Activity> cls, Bundle bundle) {
        // A null activity is ignored silently; a null bundle leaves the intent without extras.
        if (activity == null) return;
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<? extends Activity> cls) {
        AppUtil.startActivity(activity, cls, null);
    }

    public static void shareShareText(Activity activity, String shareStr) {
        if (activity == null) return;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareStr);
        intent.setType("text/plain");
        //设置分享列表的标题，并且每次都显示分享列表
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }


    public static boolean isHuaWeiSystem() {
        Properties prop = new Properties();
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            prop.load(in);
            // True when any of the three KEY_EMUI keys exists, whatever its value; an unreadable
            // build.prop gives false.
            return prop.getProperty(KEY_EMUI_API_LEVEL, null) != null || prop.getProperty(KEY_EMUI_VERSION, null) != null
                    || prop.getProperty(KEY_EMUI_CONFIG_HW_SYS_VERSION, null) != null;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    public static String getSystem() {
        Properties prop = new Properties();
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            prop.load(in);
            // Checks run in a fixed order. Any KEY_MIUI key wins, then any KEY_EMUI key, and only
            // when both groups are absent is the display id searched for flyme, ignoring case. If
            // nothing is found, or build.prop cannot be read, the result is null.
            if ((prop.getProperty(KEY_MIUI_VERSION_CODE, null) == null && prop.getProperty(KEY_MIUI_VERSION_NAME, null) == null
                    && prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) == null)) {
                if ((prop.getProperty(KEY_EMUI_API_LEVEL, null) == null && prop.getProperty(KEY_EMUI_VERSION, null) == null
                        && prop.getProperty(KEY_EMUI_CONFIG_HW_SYS_VERSION, null) == null)) {
                    String meizuFlyme = getMeizuFlymeOSFlag();
                    if (meizuFlyme.toLowerCase().contains("flyme")) {
                        return SYS_FLYME;
                    } else {
                        return null;
                    }
                } else {
                    return SYS_EMUI;
                }
            } else {
                return SYS_MIUI;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String getMeizuFlymeOSFlag() {
        // Reads the display id with an empty default, so getSystem can lower-case it without a
        // null check.
        return getSystemProperty("ro.build.display.id", "");
    }

    private static String getSystemProperty(String propName, String defaultValue) {
        String value = defaultValue;
        try {
            // android.os.SystemProperties is not public API, so it is reached by reflection. Any
            // failure, from a missing class to a failed call, yields defaultValue. get is static,
            // so the clz passed as receiver is ignored.
            Class clz = Class.forName("android.os.SystemProperties");
            Method mtd = clz.getMethod("get", String.class, String.class);
            value = (String) mtd.invoke(clz, propName, defaultValue);
        } catch (Exception e) {
            value = defaultValue;
        }
        return value;
    }


    public static boolean comparetoTime(String endDate) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // 获取系统当前时间:
        String nowDate = formatter.format(new Date());
        // Formatting and then parsing the current time drops the seconds, so both sides compare at
        // minute precision.
        Date dt1 = formatter.parse(nowDate);

        // endDate is taken as milliseconds. Dividing by 1000 and letting timeStamp2Date append
        // three zeros drops the sub-second part: 90500 becomes 90 and then 90000. A non-numeric
        // endDate throws NumberFormatException.
        Long itervalM = Long.valueOf(endDate) / 1000;
        String iterval = itervalM + "";
        Date dt3 = formatter.parse(timeStamp2Date(iterval));

        // True when the end time, at minute precision, is earlier than now.
        if (dt3.before(dt1)) {
            return true;
        } else {
            if (endDate.equals(nowDate)) {
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * Takes seconds since the epoch as text and formats them in the device's default time zone as
     * year-month-day hour:minute; null, empty or the literal text null give an empty string.
     */
    public static String timeStamp2Date(String timestampString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = "";
        if (timestampString != null && !timestampString.isEmpty() && !timestampString.equals("null")) {
            // Appending three zeros multiplies seconds by 1000 without arithmetic; text other than
            // digits makes Long.valueOf throw.
            Long timestamp = Long.valueOf(timestampString + "000");
            date = simpleDateFormat.format(new Date(timestamp));
        }
        return date;
    }

                //    • 北京市（包括：北京市市辖区东城区、西城区、朝阳区、丰台区、海淀区等）
                //    • 天津市（包括：天津市市辖区和河东区、河西区、南开区等）
                //    • 上海市（包括：上海城区、黄浦区、徐汇区、长宁区等）
                //    • 重庆市（包括：重庆城区、万州区、涪陵区、渝中区等）
                //    • 香港（包括：香港岛、九龙、新界）
                //    • 澳门（包括：澳门半岛）
                //    • 台湾（包括：台北、高雄等）

    public static Map<String, String> addressResolution(String address) {

        // The first group captures lazily through the first 省, 市, 自治区, 湾, 港 or 澳 in the text. The
        // second group's last alternative is empty and its star is lazy, so it holds nothing
        // unless a 市 or 州 comes right after the first group.
        Pattern p = Pattern.compile("(.*?(?:省|市|自治区|湾|港|澳))(.*?(?:市|州|))");
        Matcher m = p.matcher(address);
        // Insertion order is kept for callers that iterate the map; when nothing matches, the map
        // is returned empty.
        Map<String, String> matherMap = new LinkedHashMap<String, String>();
        if (m.find()) {
            String province = m.group(1);
            matherMap.put("province", province == null ? "" : province.trim());
            String city = m.group(2);
            matherMap.put("city", city == null ? "" : city.trim());
            String county = namedGroup(m, "county");
            matherMap.put("county", county == null ? "" : county.trim());
            String town = namedGroup(m, "town");
            matherMap.put("town", town == null ? "" : town.trim());
            String village = namedGroup(m, "village");
            matherMap.put("village", village == null ? "" : village.trim());
        }
        return matherMap;
    }

    private static String namedGroup(Matcher m, String name) {
        try {
            return m.group(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }


    public static double getDouble(int v1, int v2, int scale) {
        // Zero is allowed and rounds to a whole number.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Going through Double.toString gives exact decimals such as 1.0 and 3.0, so only the
        // final divide rounds. Under half-up, 1 and 3 with scale 2 give 0.33, and 2 and 3 give
        // 0.67.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // A zero or negative divisor returns 0, so divide never meets a zero divisor and never
        // throws ArithmeticException.
        if (b2.doubleValue() <= 0) return 0;
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    public static Map<String, String> getUrlParamsMap(String urlString) {
        // Null, empty or blank input, or text with no question mark, gives null rather than an
        // empty map.
        if (StringUtils.isTrimEmpty(urlString)) return null;
        int x = urlString.indexOf("?");
        if (x < 0) return null;
        if (urlString.length() <= x) return null;
        // Everything after the first ? is split on &; a trailing ? leaves one empty piece and so
        // an empty map.
        String[] paramsParent = urlString.substring(x + 1).split("\\&");
        if (paramsParent == null || paramsParent.length <= 0) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < paramsParent.length; i++) {
            String param = paramsParent[i];
            // Pieces without = are skipped, and so are those that split into anything other than
            // two parts, including k= with an empty value. For x=1&y&z=2=3 only x maps to 1.
            // Values are kept as they are, not URL-decoded, and a repeated key keeps its last
            // value.
            if (!param.contains("=")) continue;
            String[] temps = param.split("\\=");
            if (temps.length != 2) continue;
            params.put(temps[0], temps[1]);
        }
        return params;
    }


    /**
     * 下载图片为文件保存
     *
     * @param url      url
     * @param filePath 保存路径
     * @return 图片保存的文件
     */
    public static File downloadImage(String url, String filePath) throws IOException {
        // execute blocks until the response arrives and the whole body is read into memory, so
        // this must run off the main thread, where Android refuses network calls. A new client is
        // built on every call, and request failures surface as IOException to the caller.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response.code());
        }
        byte[] bytes = response.body().bytes();
        // 图片保存路径
        return FileUtils.byte2File(bytes, filePath);
    }

    /**
     * 下载图片为文件保存
     *
     * @param url     url
     * @param dirPath 保存目录路径
     * @param fName   文件名称
     * @return 图片保存的文件
     */
    public static File downloadImage(String url, String dirPath, String fName) throws IOException {
        // Same as the two-argument form, except that the directory and the file name go separately
        // to FileUtils.byte2File.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response.code());
        }
        byte[] bytes = response.body().bytes();
        return FileUtils.byte2File(bytes, dirPath, fName);
    }


}
