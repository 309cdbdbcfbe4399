package com.norvitec.wisdomlock.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON text to beans and lists (Gson; field names as in the JSON).
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /** For generic types, e.g. {@code new TypeToken<BaseListBean<RepairBean>>(){}.getType()}. */
    public static <T> T parseJsonToBean1(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * type: the list's type, e.g. {@code new TypeToken<List<DictBean>>(){}.getType()}. Raw, so
     * callers may assign it or cast it to their list type.
     */
    @SuppressWarnings("rawtypes")
    public static List parseJsonToList(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * A list screen's answer: the items become the list in the JSON text (none when it holds
     * none), and the adapter shows them.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void replaceList(List items, String json, Type type, RecyclerView.Adapter<?> adapter) {
        List list = parseJsonToList(json, type);
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
