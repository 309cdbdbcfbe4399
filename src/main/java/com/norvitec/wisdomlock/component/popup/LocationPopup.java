/*
 * Walks the user through up to four area levels with a chain of AlertDialogs. setData shows the
 * first list. Each pick is appended to chosen and, unless four have been picked, the next level is
 * fetched from the server by the picked area's code and shown in a new dialog. The chain ends in
 * done, which reports the joined names and the codes to the listener.
 */
package com.norvitec.wisdomlock.component.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.AreaBean;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Area chooser: province, city, district and street, one list after the other; each next list
 * comes from v1/getUnitByParentCode with the chosen area's code.
 */
public class LocationPopup {

    /**
     * Indexed by how many areas are already chosen, so the number of entries also caps the number
     * of levels.
     */
    private static final String[] TITLES = {"选择省份", "选择城市", "选择区县", "选择街道"};

    /** address: the chosen names joined; then the codes of the four levels and the street's name. */
    public interface OnChooseListener {
        void onChoose(String address, String provinceCode, String cityCode, String districtCode,
                      String streetCode, String streetName);
    }

    private final Activity activity;
    private final OnChooseListener listener;
    private final List<AreaBean> chosen = new ArrayList<>();

    public LocationPopup(Activity activity, OnChooseListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Shows the first level; anchor is the field the address goes to. */
    public void setData(TextView anchor, List<AreaBean> list) {
        // Starts over, so picks from an earlier run don't carry into the title index or the
        // result.
        chosen.clear();
        show(list);
    }

    private void show(List<AreaBean> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getName();
        }
        // chosen.size() is 0 for the first list and grows by one per pick, so the title matches
        // the level being asked for.
        new AlertDialog.Builder(activity)
                .setTitle(TITLES[chosen.size()])
                .setItems(names, (dialog, which) -> choose(list.get(which)))
                .show();
    }

    private void choose(AreaBean area) {
        chosen.add(area);
        // After the fourth pick no request is made.
        if (chosen.size() == TITLES.length) {
            done();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("parentCode", area.getCode());
        RequestUtil.getInstance().requestGET(activity, "v1/getUnitByParentCode", map, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                List<AreaBean> list = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<AreaBean>>() {
                }.getType());
                // An empty or missing child list ends the chain early: picking a district with no
                // streets reports three codes and leaves the fourth empty.
                if (list != null && list.size() > 0) {
                    show(list);
                } else {
                    done();
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
                // On failure only a toast appears; no dialog follows and the listener is not
                // called, so the choice has to be started again through setData.
                ToastUtil.ToastMessage(activity, msg);
            }
        });
    }

    private void done() {
        StringBuilder address = new StringBuilder();
        // Levels not reached keep their initial empty code; stopping at the city leaves the
        // district and street codes empty.
        String[] codes = {"", "", "", ""};
        for (int i = 0; i < chosen.size(); i++) {
            address.append(chosen.get(i).getName());
            codes[i] = chosen.get(i).getCode();
        }
        // The last name passed is that of the deepest area chosen, which is a street only when all
        // four levels were picked.
        listener.onChoose(address.toString(), codes[0], codes[1], codes[2], codes[3],
                chosen.get(chosen.size() - 1).getName());
    }
}
