/*
 * Lists the user's cards of the types given by cardTypes(), fetching them again from
 * userCard/seletList each time the fragment resumes. The fetched rows go into the cards list,
 * which the inner CardAdapter reads by position. After each load, the empty view is shown or
 * hidden to match that list. onCreateView must have set rv and emptyView before loadData runs; the
 * fragment lifecycle ensures this, because onCreateView comes before onResume. Tapping a row
 * passes its CertBean as "bean" to the detail screen.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.card.CertBean;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The card bag's certificates tab: the user's bank cards, ID cards and vehicle licences
 * (userCard/seletList). A card opens CardCarDetailActivity; the list reloads on every return,
 * since that screen finishes without a result after unbinding.
 */
public class CertListFragment extends Fragment {

    /**
     * This is the only store of rows: the network callback fills it and CardAdapter reads it. It
     * is final and changed in place, so the adapter always sees the current contents.
     */
    private final List<CertBean> cards = new ArrayList<>();
    private RecyclerView rv;
    private View emptyView;

    /** The card types this tab lists (userCard/seletList's cardType). */
    protected String cardTypes() {
        // The types go to the server as one comma-separated string. MemberCardListFragment
        // overrides this to send "4", so the same screen code serves both tabs.
        return "1,2,3";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cert_list, container, false);
        rv = rootView.findViewById(R.id.rv);
        emptyView = rootView.findViewById(R.id.empty_tv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // CardAdapter is an inner class, so it reads the fragment's cards directly instead of
        // holding its own copy.
        rv.setAdapter(new CardAdapter());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, including the first, which comes after onCreateView
        // has set rv and emptyView.
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("cardType", cardTypes());
        RequestUtil.getInstance().requestGET(getActivity(), "userCard/seletList", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                // The adapter goes along with the list and the JSON text so the RecyclerView can
                // be told about the new rows.
                JsonUtil.replaceList(cards, response.optString("data"), new TypeToken<List<CertBean>>() {
                }.getType(), rv.getAdapter());
                // The check uses cards after replaceList has run with it. For example, a data
                // value of [] leaves zero cards, so the empty view is shown.
                emptyView.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onWebFailed(String code, String msg) {
                // On failure the earlier cards stay on screen, and the empty view keeps its last
                // state.
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    private class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated item_cert row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cert, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CertBean bean = cards.get(position);
            ((TextView) holder.itemView.findViewById(R.id.type_tv)).setText(bean.getCardTypeName());
            ((TextView) holder.itemView.findViewById(R.id.name_tv)).setText(bean.getCardName());
            ((TextView) holder.itemView.findViewById(R.id.card_tv)).setText(bean.getCardNumber());
            // The listener is set again on every bind, and the lambda captures this position's
            // bean, so a recycled row never opens the card it showed before.
            holder.itemView.setOnClickListener(v -> startActivity(new Intent(getActivity(), CardCarDetailActivity.class).putExtra("bean", bean)));
        }

        @Override
        public int getItemCount() {
            // The count always follows the current size of cards.
            return cards.size();
        }
    }
}
