/*
 * Builds the app-wide options by reading every asset named tac_service_configurations*.json,
 * merging them into one JSON tree, and then creating one options object per entry under "services"
 * by reflection. Files are read in sorted name order, so the plain file comes before suffixed
 * ones, and each later file is merged over the first. Each service name becomes a class name under
 * com.tencent.tac, whose (Context, JSONObject) constructor is invoked and whose instance is stored
 * in a map that callers read back with sub(). The options also carry a logging switch that can be
 * set directly or come from the logger's tag setting.
 */
package com.tencent.tac.option;

import android.content.Context;

import com.tencent.qcloud.core.logger.QCloudLogger;
import com.tencent.qcloud.core.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TACApplicationOptions {

    /**
     * Set only through setLoggingEnable; isEnableLogging also reports true when the logger marks
     * the "tacApp" tag loggable.
     */
    private boolean loggingEnabled;
    /**
     * Maps a service key from the "services" JSON object to the options instance built for it;
     * services whose class is absent have no entry.
     */
    private Map<String, Object> services;


    private TACApplicationOptions() {
        services = new HashMap<>();
    }

    /**
     * Returns options even when loading fails: IO and JSON errors are printed and leave the
     * services empty or partly filled, but the IllegalStateException for the _unpackage file is
     * not caught here and reaches the caller.
     */
    public static TACApplicationOptions newDefaultOptions(Context context) {
        TACApplicationOptions options = new TACApplicationOptions();

        try {
            JSONObject configJson = loadServiceConfigs(context);
            if (configJson != null) {
                options.initServices(context, configJson);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return options;
    }

    /**
     * Unchecked cast: the caller picks T, so a wrong type only fails with ClassCastException where
     * the result is used; an unknown key gives null.
     */
    public <T> T sub(String key) {
        return (T) services.get(key);
    }

    public boolean isEnableLogging() {
        return loggingEnabled || QCloudLogger.isTagLoggable("tacApp");
    }

    public void setLoggingEnable(boolean enable) {
        this.loggingEnabled = enable;
    }

    //region Parse Json

    private static JSONObject loadServiceConfigs(Context context) throws IOException, JSONException {
        // Only the root of the assets folder is searched; a null result means no matching file,
        // and newDefaultOptions then skips service creation.
        String[] filenames = context.getAssets().list("");

        // Sorting fixes the merge order: '.' sorts before '_', so tac_service_configurations.json
        // becomes the base and suffixed files such as tac_service_configurations_x.json are merged
        // over it.
        Arrays.sort(filenames);
        JSONObject jsonObject = null;

        for (String filename : filenames) {
            if (filename.matches("^tac_service_configurations(_\\S+)?.json$")) {
                Matcher m = Pattern.compile("^tac_service_configurations(_\\S+)?.json$")
                        .matcher(filename);

                // A file with the exact suffix _unpackage aborts loading with an exception instead
                // of being merged.
                if (m.matches() && "_unpackage".equals(m.group(1))) {
                    throw new IllegalStateException("PLEASE REMOVE 'tac_service_configurations_unpackage.json' from your application ASSETS folder !");
                }

                InputStream is = null;
                try {
                    is = context.getAssets().open(filename);
                    String jsonContent = IOUtils.toString(is, "UTF-8");
                    JSONObject json = new JSONObject(jsonContent);
                    // The first matching file becomes the result object itself; each later one is
                    // merged into it in place.
                    if (jsonObject == null) {
                        jsonObject = json;
                    } else {
                        mergeJson(json, jsonObject);
                    }

                } finally {
                    if (is != null) {
                        is.close();
                    }
                }

            }
        }
        return jsonObject;
    }

    /**
     * Merges src into dist in place and returns dist. Keys missing in dist are copied; when both
     * sides hold values of different classes, src wins. Objects are merged recursively and arrays
     * are appended to, so for dist {"a":[1,2]} and src {"a":[2,3]} the result is {"a":[1,2,3]}.
     */
    private static JSONObject mergeJson(JSONObject src, JSONObject dist) throws JSONException {
        Iterator<String> iterator = src.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = src.get(key);
            if (!dist.has(key)) {
                dist.put(key, value);
            } else {
                Object existedValue = dist.get(key);

                if (value.getClass() != existedValue.getClass()) {
                    dist.put(key, value);
                } else {
                    if (value instanceof JSONObject) {
                        mergeJson((JSONObject) value, dist.getJSONObject(key));
                    } else if (value instanceof JSONArray) {
                        JSONArray distArray = (JSONArray) existedValue;
                        JSONArray srcArray = (JSONArray) value;
                        for (int i = 0; i < srcArray.length(); i++) {
                            Object item = srcArray.get(i);

                            boolean addAction = true;
                            // Only numbers, booleans and strings are checked for duplicates;
                            // nested objects or arrays in src are always appended, even if an
                            // equal one exists.
                            if (item instanceof Long || item instanceof Integer || item instanceof Double || item instanceof Boolean || item instanceof String) {
                                for (int j = 0; j < distArray.length(); j++) {
                                    Object oldItem = distArray.get(j);
                                    if (oldItem.equals(item)) {
                                        addAction = false;
                                        break;
                                    }
                                }
                            }

                            if (addAction) {
                                distArray.put(item);
                            }
                        }

                    } else {
                        // Same-class scalars are overwritten, so the later file's value wins.
                        dist.put(key, value);
                    }
                }
            }
        }
        return dist;
    }

    //endregion

    private void initServices(Context context, JSONObject json) throws JSONException {
        // getJSONObject throws if "services" is missing or any entry is not an object; services
        // created before that entry stay in the map.
        JSONObject configs = json.getJSONObject("services");
        Iterator<String> iterator = configs.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            createService(key, context, configs.getJSONObject(key));
        }
    }

    /**
     * Derives the class from the service name by capitalising its first letter, e.g. "social"
     * becomes com.tencent.tac.social.TACSocialOptions, so each service package must follow this
     * naming to be found.
     */
    private void createService(String name, Context context, JSONObject config) {
        //service name to sdk package name
        String packageName = "com.tencent.tac";
        //service name to sdk class name
        String className = packageName + "." + name +
                "." + "TAC" + name.toUpperCase().charAt(0) + name.substring(1) + "Options";
        try {
            Class<?> clazz = Class.forName(className);
            Constructor<?> clazzInstanceCt = clazz.getDeclaredConstructor(Context.class, JSONObject.class);
            // Needed because target constructors can be private, as TACSocialOptions' is.
            clazzInstanceCt.setAccessible(true);
            Object instance = clazzInstanceCt.newInstance(context, config);
            services.put(name, instance);
        } catch (ClassNotFoundException e) {
            //引入其他服务的 options 类，不在默认初始化范围内
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

}
