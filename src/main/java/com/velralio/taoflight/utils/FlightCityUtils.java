/*
 * Keeps the domestic and international flight city lists in static maps, backed by files in the
 * app's private files directory. readCity turns a server JSON answer into a three-item list: a map
 * from each letter "a" to "z" (plus "HotCityList") to its cities, the Version as a Long, and
 * whether CityList had entries. writeDemosticObjectAndVersion and writeGlobalObjectAndVersion
 * store the raw JSON and the version number. readDemosticObject and readGlobalObject fill their
 * map on first use from that saved JSON, or else from a serialized map in a raw resource, and hand
 * back a copy. clearCityMap drops both maps so the next read loads again, and the version readers
 * fall back to 1000 when no usable version is stored.
 */
package com.velralio.taoflight.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.velralio.android.taoflight.R;
import com.velralio.taoflight.entity.AirInfo;
import com.velralio.taoflight.entity.CityInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FlightCityUtils {

    private static final String PLUGIN_HEADER = "pluginHeader";

    /**
     * Exact names of the saved data and version files; writes first go to these names plus "_temp"
     * and a UUID, and clearTempFile removes such longer names.
     */
    private static final String DEMOSTIC_DATA = "pluginHeaderFlightDemosticCityData.file";

    private static final String GLOBAL_DATA = "pluginHeaderFlightGlobalCityData.file";

    private static final String DEMOSTIC_VERSION_DATA = "pluginHeaderFlightDemosticCityData.version";

    private static final String GLOBAL_VERSION_DATA = "pluginHeaderFlightGlobalCityData.version";

    /**
     * Returned by the version readers when the version file is missing, empty or not a number.
     */
    private static final Long DEFAULT_DEMOSTIC_CITY_VERSION = 1000L;

    private static final Long DEFAULT_GLOBAL_CITY_VERSION = 1000L;

    /**
     * Null or empty means the next readDemosticObject loads again; once loaded, it holds 26 letter
     * keys plus "HotCityList".
     */
    private static Map<String, List<CityInfo>> demosticCityMap;

    private static Map<String, List<CityInfo>> globalCityMap;

    private static final String TAG = "FlightCityUtils";

    // Logging is disabled.
    private static void msg(String title, Throwable tr) {
    }

    private static String getFilesDir(Context con) {
        // Going through the application context always gives the app-wide private files directory,
        // not one tied to an activity.
        return con.getApplicationContext().getFilesDir().getAbsolutePath();
    }

    private static String getPath(String par1, String par2) {
        // Null when either part is null; otherwise the two parts are joined with "/", as in dir +
        // "/" + DEMOSTIC_DATA.
        if (par1 == null || par2 == null) {
            return null;
        }
        else {
            return par1 + "/" + par2;
        }
    }

    public static void delTempFile(Context context) {
            // Only the two data files are removed; the version files stay, and cached maps already
            // in memory are kept until clearCityMap.
            String path = getPath(getFilesDir(context),DEMOSTIC_DATA);
            File tmpFile = new File(path);
            if (tmpFile.exists()) {
                tmpFile.delete();
            }

            path = getPath(getFilesDir(context),GLOBAL_DATA);
            tmpFile = new File(path);
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
    }

    /**
     * Deletes leftovers whose names start with one of the four file names but are longer, such as
     * a "_temp" plus UUID file whose rename never happened. The exact names are kept.
     */
    private static void clearTempFile(Context context){
        File file = null;
        try {
            file = new File(getFilesDir(context));
            if(!file.exists())
                return;
            String[] fileNames = file.list();
            if(fileNames == null)
                return;
            for(String fileName :fileNames){
                try{
                    file = new File(getFilesDir(context), fileName);
                }catch (Exception e){continue;}
                try{
                    String tempName = file.getName();
                    // A name shorter than DEMOSTIC_DATA makes the first substring throw, so the
                    // inner catch skips that file without trying the other prefixes.
                    if (tempName.substring(0, DEMOSTIC_DATA.length()).equals(DEMOSTIC_DATA) && tempName.length() > DEMOSTIC_DATA.length()) {
                        file.delete();
                    } else if (tempName.substring(0, GLOBAL_DATA.length()).equals(GLOBAL_DATA) && tempName.length() > GLOBAL_DATA.length()) {
                        file.delete();
                    } else if (tempName.substring(0, DEMOSTIC_VERSION_DATA.length()).equals(DEMOSTIC_VERSION_DATA) && tempName.length() > DEMOSTIC_VERSION_DATA.length()) {
                        file.delete();
                    }else if (tempName.substring(0, GLOBAL_VERSION_DATA.length()).equals(GLOBAL_VERSION_DATA) && tempName.length() > GLOBAL_VERSION_DATA.length()) {
                        file.delete();
                    }
                }catch (Exception e){continue;}
            }
        }catch (Exception e){}

    }

    /**
     * 初始化并读取国内城市版本
     */
    public static Long initAndReadDemosticVersion(Context context) {
        // Only the first line counts: a file holding "2034" gives 2034, while one holding "abc",
        // or an empty file, gives the default 1000.
        List<String> result = readFile(getPath(getFilesDir(context),DEMOSTIC_VERSION_DATA));
        if(result!=null&&result.size()>0){
            return getValue(result.get(0), DEFAULT_DEMOSTIC_CITY_VERSION);
        }else{
            return DEFAULT_DEMOSTIC_CITY_VERSION;
        }
    }

    /**
     * A null version writes nothing. Otherwise the old file is deleted before the new one is
     * written, so if the write fails, later reads return the default.
     */
    private static void writeDemosticVersion(Context context, Long version) {
        if(version!=null) {
            File file = new File(getPath(getFilesDir(context),DEMOSTIC_VERSION_DATA));
            if (file.exists()) {
                file.delete();
            }
            // The same random suffix is used for the write and the rename, so both calls name the
            // same temp file.
            String randomnCode = getRandomStr();
            if (writeLine(getPath(getFilesDir(context),DEMOSTIC_VERSION_DATA + "_temp" + randomnCode), version.toString())) {
                rename(getPath(getFilesDir(context),DEMOSTIC_VERSION_DATA + "_temp" + randomnCode),
                        getPath(getFilesDir(context),DEMOSTIC_VERSION_DATA));
            }
        }
    }

    /**
     * 初始化并读取国国际城市版本
     */
    public static Long initAndReadGlobalVersion(Context context) {
        // Same fallback as the domestic reader, with DEFAULT_GLOBAL_CITY_VERSION.
        List<String> result = readFile(getPath(getFilesDir(context),GLOBAL_VERSION_DATA));
        if(result!=null&&result.size()>0){
            return getValue(result.get(0), DEFAULT_GLOBAL_CITY_VERSION);
        }else{
            return DEFAULT_GLOBAL_CITY_VERSION;
        }
    }

    private static void writeGlobalVersion(Context context, Long version) {
        if(version!=null) {
            File file = new File(getPath(getFilesDir(context),GLOBAL_VERSION_DATA));
            if (file.exists()) {
                file.delete();
            }
            String randomnCode = getRandomStr();
            if (writeLine(getPath(getFilesDir(context),GLOBAL_VERSION_DATA + "_temp" + randomnCode), version.toString())) {
                rename(getPath(getFilesDir(context),GLOBAL_VERSION_DATA + "_temp" + randomnCode),
                    getPath(getFilesDir(context),GLOBAL_VERSION_DATA));
            }
        }
    }

    /**
     * A null or empty answer leaves the existing file untouched. Otherwise the file is replaced
     * through a uniquely named temp file and a rename.
     */
    private static void saveDemosticObject(Context context, String result) {
        if(!TextUtils.isEmpty(result)){
            File file = new File(getPath(getFilesDir(context),DEMOSTIC_DATA));
            if (file.exists()) {
                file.delete();
            }
            String randomnCode = getRandomStr();
            if(writeLine(getPath(getFilesDir(context),DEMOSTIC_DATA+"_temp"+randomnCode),result)){
                rename(getPath(getFilesDir(context),DEMOSTIC_DATA+"_temp"+randomnCode),
                        getPath(getFilesDir(context),DEMOSTIC_DATA));
            }
        }
    }

    private static void saveGlobalObject(Context context, String result) {
        if(!TextUtils.isEmpty(result)){
            // Unlike the other writers, this one writes straight to the final file name with no
            // temp file or rename; writeLine's result is not checked.
            File file = new File(getFilesDir(context),GLOBAL_DATA);
            if (file.exists()) {
                file.delete();
            }
            if(writeLine(getPath(getFilesDir(context),GLOBAL_DATA),result)){}
        }
    }

    private static String getRandomStr() {
        // A random UUID string is 36 characters with hyphens, which keeps temp names from
        // colliding between writes.
        UUID uuid = UUID.randomUUID();
        String str = uuid.toString();
        return str;
    }

    /**
     * Parses a saved city answer; null when it is not readable JSON.
     */
    private static List<Map<String, List<CityInfo>>> readSavedCity(String jsonStr) {
        // Malformed text makes parseObject throw JSONException. readCity also returns null for
        // IsError answers, a missing Version and similar cases, so callers see null either way.
        try {
            return FlightCityUtils.readCity(JSONObject.parseObject(jsonStr));
        } catch (JSONException e) {
            msg("", e);
            return null;
        }
    }

    /**
     * 读取国内城市列表
     */
    public static Object readDemosticObject(Context context) {
        // Reloads only when nothing is cached. Because an empty map counts as nothing, a failed
        // load leads to a new attempt on every call.
        if (demosticCityMap == null || demosticCityMap.isEmpty()) {
            String path = getPath(getFilesDir(context), DEMOSTIC_DATA);
            String jsonStr = readFileStr(path);
            if (!TextUtils.isEmpty(jsonStr)) {
                List<Map<String, List<CityInfo>>> parsed = readSavedCity(jsonStr);
                if (parsed != null) {
                    // Only the letter map at index 0 is kept; the version and the has-cities flag
                    // are ignored here.
                    demosticCityMap = parsed.get(0);
                }
            }
            if (demosticCityMap == null) {
                // Fallback: deserialize the bundled map with ObjectInputStream. The unchecked cast
                // expects the Map<String, List<CityInfo>> format that saveObjFile writes.
                demosticCityMap = (Map<String, List<CityInfo>>) (readObject(context.getResources().openRawResource(R.raw.flight_demostic_city_data)));
            }
        }
        if(demosticCityMap == null){
            // Guarantees a non-null result, but this empty map still triggers a reload on the next
            // call.
            demosticCityMap = new HashMap<String, List<CityInfo>>();
        }
        // The copy is shallow: callers can add or remove keys without touching the cache, but the
        // CityInfo lists inside are shared with it.
        return new HashMap<String,List<CityInfo>>(demosticCityMap);
    }
    /**
     * 读取国际城市列表
     */
    public static Object readGlobalObject(Context context) {
        if (globalCityMap == null || globalCityMap.isEmpty()) {
            String path = getPath(getFilesDir(context), GLOBAL_DATA);
            String jsonStr = readFileStr(path);
            if (!TextUtils.isEmpty(jsonStr)) {
                List<Map<String, List<CityInfo>>> parsed = readSavedCity(jsonStr);
                if (parsed != null) {
                    globalCityMap = parsed.get(0);
                }
            }
            if (globalCityMap == null) {
                globalCityMap = (Map<String, List<CityInfo>>) (readObject(context.getResources().openRawResource(R.raw.flight_global_city_data)));
            }
        }
        if(globalCityMap == null ){
            globalCityMap = new HashMap<String, List<CityInfo>>();
        }
        return new HashMap<String,List<CityInfo>>(globalCityMap);
    }

    public static void clearCityMap(){
        // Setting the fields to null is what makes the next read* call reload from disk.
        if(globalCityMap!=null){
            globalCityMap.clear();
            globalCityMap = null;
        }
        if(demosticCityMap!=null){
            demosticCityMap.clear();
            demosticCityMap = null;
        }
    }
    /**
     * The version is written even when result is empty and saveGlobalObject skipped it, so the
     * stored version can change without new city data.
     */
    public static void writeGlobalObjectAndVersion(Context context, String result,Long version){
        saveGlobalObject(context, result);
        writeGlobalVersion(context, version);
    }

    public static void writeDemosticObjectAndVersion(Context context, String result, Long version) {
        saveDemosticObject(context, result);
        writeDemosticVersion(context, version);
    }

    /**
     * 解析国内或国际城市列表json文件
     * @param reaultJson 城市列表json
     * @return 解析出错返回null，否则返回列表【城市分组, 版本号, 是否有城市】
     */
    public static List<Map<String, List<CityInfo>>> readCity(JSONObject reaultJson) {
        // Returns null for a null object, an IsError that is missing or true, a missing Version,
        // or a missing CityList. Each city is put into the group named by the lowercased first
        // letter of SimpleSpellingName, so "BJ" lands under "b".
        try {
            if (reaultJson == null)
                return null;
            List list = new ArrayList();
            Boolean isError = reaultJson.getBoolean("IsError");
            if (isError == null || isError)
                return null;
            Long version = reaultJson.getLong("Version");
            if (version == null)
                return null;
            JSONArray cityList = reaultJson.getJSONArray("CityList");

            if (cityList == null)
                return null;
            Map<String, List<CityInfo>> group = new HashMap<String, List<CityInfo>>();
            // The 26 lists are made up front, so every letter key exists even when no city starts
            // with it.
            String keyStr = "abcdefghijklmnopqrstuvwxyz";
            for (int i = 0; i < keyStr.length(); i++) {
                String key = keyStr.substring(i, i + 1);
                List<CityInfo> item = new ArrayList<CityInfo>();
                group.put(key, item);

            }
            for (int i = 0; i < cityList.size(); i++) {
                JSONObject item = cityList.getJSONObject(i);
                CityInfo cityInfo = new CityInfo();
                cityInfo.setName(item.getString("ChineseName"));
                cityInfo.setThreeLetter(item.getString("CityCode"));
                cityInfo.setFullLetter(item.getString("FullSpellingName"));
                cityInfo.setSimpleLetter(item.getString("SimpleSpellingName"));
                // CityCode is set to the same value as the three-letter code.
                cityInfo.CityCode = item.getString("CityCode");
                cityInfo.countryName = item.getString("countryName");

                String simpleSpellingName = item.getString("SimpleSpellingName");
                // A city with a null or empty spelling goes into no group, but its airports are
                // still read below.
                if (simpleSpellingName != null && simpleSpellingName.length() > 0) {
                    String nowKey = simpleSpellingName.substring(0, 1).toLowerCase();
                    List<CityInfo> groupItem = group.get(nowKey);
                    // A first letter outside a to z, such as a digit, has no group; the city is
                    // dropped and its airports are not read.
                    if (groupItem == null)
                        continue;
                    groupItem.add(cityInfo);
                }
                // The city is already in its group list, so setting airports on the same object
                // afterwards shows up through that list.
                JSONArray data = item.getJSONArray("Airports");
                if (data == null || data.isEmpty()) {
                    continue;
                }
                ArrayList<String> airPorts = new ArrayList<String>();
                ArrayList<AirInfo> airInfos = new ArrayList<AirInfo>();
                for (int j = 0, size = data.size(); j < size; j++) {
                    // Null entries are skipped; an entry that is not a JSON object would make this
                    // cast fail.
                    JSONObject jobj = (JSONObject) data.get(j);
                    if (jobj == null)
                        continue;
                    airPorts.add(jobj.getString("Name"));
                    AirInfo airInfo = new AirInfo();
                    airInfo.AirPortCode = jobj.getString("AirPortCode");
                    airInfo.AirPortId = jobj.getString("AirPortId");
                    airInfo.CityId = jobj.getString("CityId");
                    airInfo.Name = jobj.getString("Name");
                    airInfo.NameEn = jobj.getString("NameEn");
                    airInfo.ShortName = jobj.getString("ShortName");
                    airInfo.cityCode = jobj.getString("cityCode");
                    airInfos.add(airInfo);
                }
                cityInfo.airports = airPorts;
                cityInfo.airInfos = airInfos;
            }
            // Hot cities get only the name, codes, spellings and airport names: no AirInfo list,
            // CityCode field or countryName.
            List<CityInfo> hotCityListResult = new ArrayList<CityInfo>();
            JSONArray hotCityList = reaultJson.getJSONArray("HotCityList");
            // A missing HotCityList still produces an empty list under the "HotCityList" key.
            for (int i = 0; hotCityList != null && i < hotCityList.size(); i++) {
                JSONObject item = hotCityList.getJSONObject(i);
                CityInfo cityInfo = new CityInfo();
                cityInfo.setName(item.getString("ChineseName"));
                cityInfo.setThreeLetter(item.getString("CityCode"));
                cityInfo.setFullLetter(item.getString("FullSpellingName"));
                cityInfo.setSimpleLetter(item.getString("SimpleSpellingName"));
                JSONArray data = item.getJSONArray("Airports");
                if (data == null || data.isEmpty()) {
                    hotCityListResult.add(cityInfo);
                    continue;
                }
                ArrayList<String> airPorts = new ArrayList<String>();
                for (int j = 0, size = data.size(); j < size; j++) {
                    JSONObject jobj = (JSONObject) data.get(j);
                    if (jobj == null)
                        continue;
                    airPorts.add(jobj.getString("Name"));
                }
                cityInfo.airports = airPorts;
                hotCityListResult.add(cityInfo);
            }
            // Hot cities share the map with the letter groups, giving 27 keys in all.
            group.put("HotCityList", hotCityListResult);
            list.add(group);
            list.add(version);
            // Index 2 is true only when CityList had at least one entry; an empty CityList still
            // returns a full result.
            list.add(cityList.size() > 0);
            return list;
        } catch (JSONException e) {
            msg("", e);
            return null;
        }
    }
    public static String getDemosticCityUrl(){
        return AppConstants.SERVER_URL_NEW_FLIGHT;
    }
    public static String getGlobalCityUrl(){
        return AppConstants.SERVER_URL_IFLIGHT;
    }


    /**
     * Any parse failure keeps the default: "42" gives 42, while " 42" or "4.2" gives dValue.
     */
    private static Long getValue(String str, Long dValue) {
        if (str != null) {
            try {
                dValue = Long.valueOf(str);
            } catch (Exception e) {
            }
        }
        return dValue;
    }


    /**
     * Null when the file is missing or cannot be read. An existing empty file gives an empty list,
     * which the version readers treat as the default.
     */
    private static List<String> readFile(String pathName) {
        File f = null;
        BufferedReader br = null;
        try {
            List<String> list = new ArrayList<String>();
            f = new File(pathName);
            if (f.exists()) {
                br = new BufferedReader(new FileReader(f));
                String tmp = null;
                while ((tmp = br.readLine()) != null)
                    list.add(tmp);
                return list;
            }
            return null;
        } catch (FileNotFoundException e) {
            msg("", e);
            return null;
        } catch (IOException e) {
            msg("", e);
            return null;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    msg("", e);
                }
            }
        }
    }
    /**
     * Makes sure the parent directory of path exists. The callers here ignore the return value.
     */
    private static boolean mkdir(String path) {
        File f = new File(path);
        String parentPath = f.getParent();
        File pFile = new File(parentPath);
        if (pFile.exists()) {
            return true;
        }
        if (!pFile.mkdirs()) {
            return true;
        }
        return false;
    }
    private static PrintWriter getPrintWritter(String path, boolean append, boolean b) {
        mkdir(path);
        PrintWriter out = null;
        try {
            // The third argument turns on auto-flush for println. On IOException the method
            // returns null.
            out = new PrintWriter(new FileWriter(path, append), b);
        } catch (IOException e) {
            msg("", e);
        }
        return out;
    }
    /**
     * Returns true once println returns. PrintWriter keeps write errors to itself, so true does
     * not prove the data reached the disk; an exception before that point gives false.
     */
    private static boolean writeLine(String path, String data){
        PrintWriter out = null;
        try {
            out = getPrintWritter(path, false, true);
            assert out != null;
            out.println(data);
            return true;
        } catch (Exception e) {
            msg("", e);
        } finally {
            if (out != null)
                out.close();
        }
        return false;
    }

    /**
     * False when either path is null or the source is missing. Any existing target is deleted
     * first, and renameTo's result is not checked, so true does not prove the move happened.
     */
    private static boolean rename(String oPath, String nPath) {
        if (oPath == null || nPath == null) {
            return false;
        }
        try {
            File f = new File(oPath);
            if (!f.exists())
                return false;
            f = new File(nPath);
            if (f.exists()) {
                f.delete();
            }
            mkdir(nPath);
            f = new File(oPath);
            f.renameTo(new File(nPath));
            return true;
        } catch (Exception e) {
            msg("", e);
            return false;
        }
    }

    /**
     * Used for the raw-resource fallback. It closes both the object stream and the given stream,
     * and any I/O or class-loading error gives null.
     */
    private static Object readObject(InputStream fis) {
        if (fis == null)
            return null;
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(fis);
            Object de = ois.readObject();
            return de;
        } catch (FileNotFoundException e) {
            msg("", e);
        } catch (IOException e) {
            msg("", e);
        } catch (ClassNotFoundException e) {
            msg("", e);
        } finally {
            try {
                if (ois != null)
                    ois.close();
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                msg("", e);
            }
        }
        return null;
    }

    /**
     * Same deserialization as the stream variant, but opens the file itself and returns null for a
     * null path.
     */
    private static Object readObject(String path) {
        if (path == null)
            return null;
        InputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = new FileInputStream(path);
            ois = new ObjectInputStream(fis);
            Object de = ois.readObject();
            return de;
        } catch (FileNotFoundException e) {
            msg("", e);
        } catch (StreamCorruptedException e) {
            msg("", e);
        } catch (IOException e) {
            msg("", e);
        } catch (ClassNotFoundException e) {
            msg("", e);
        } finally {
            try {
                if (fis != null)
                    fis.close();
                if (ois != null)
                    ois.close();
            } catch (IOException e) {
                msg("", e);
            }
        }
        return null;
    }

    /**
     * Writes ob as a Java-serialized object, creating the parent directory first. False for a null
     * path or object, or on an I/O error.
     */
    private static boolean saveObject(String path, Object ob) {
        if (path == null || ob == null)
            return false;
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        mkdir(path);
        File f = new File(path);
        try {
            fos = new FileOutputStream(f);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(ob);
            return true;
        } catch (FileNotFoundException e) {
            msg("", e);
        } catch (IOException e) {
            msg("", e);
        } finally {
            try {
                if (oos != null)
                    oos.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                msg("", e);
            }
        }
        return false;
    }

    /**
     * Turns a saved JSON answer into the serialized letter-map format that readObject loads.
     * Nothing is checked here, so a missing file or a rejected answer from readCity throws instead
     * of returning.
     */
    public static void saveObjFile(String jsonPath, String objPath) {
        String result = readFileStr(jsonPath);
        JSONObject json = JSONObject.parseObject(result);
        Map<String, List<CityInfo>> item = FlightCityUtils.readCity(json).get(0);
        saveObject(objPath, item);
    }

    /**
     * Joins all lines with their line breaks removed, so the single line plus line separator
     * written by writeLine comes back as the original JSON text. Null when the file is missing or
     * cannot be read.
     */
    private static String readFileStr(String pathName) {
        File f = null;
        BufferedReader br = null;
        StringBuffer sbf = new StringBuffer();
        try {
            f = new File(pathName);
            if (f.exists()) {
                br = new BufferedReader(new FileReader(f));
                String tmp = null;
                while ((tmp = br.readLine()) != null)
                    sbf.append(tmp);

                return sbf.toString();
            }
            return null;
        } catch (FileNotFoundException e) {
            msg("", e);
            return null;
        } catch (IOException e) {
            msg("", e);
            return null;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    msg("", e);
                }
            }
        }
    }
}
