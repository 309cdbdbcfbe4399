package com.norvitec.wisdomlock.component.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.activity.friend.MainFriendFragment;
import com.norvitec.wisdomlock.component.activity.home.MainHomeFragment;
import com.norvitec.wisdomlock.component.activity.mine.MainMineFragment;
import com.norvitec.wisdomlock.component.activity.login.LoginActivity;
import com.norvitec.wisdomlock.component.activity.shop.MainShopFragment;
import com.norvitec.wisdomlock.model.bean.event.TokenFailEvent;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: a bottom navigation over the four tabs. A tab's fragment is created on its
 * first selection and then kept, shown or hidden, as ShopMainActivity does with its tabs.
 * With no one logged in it hands over to the login screen; TokenFailEvent (logout, or a token
 * the server refuses) clears the login and returns there.
 */
public class MainActivity extends AppCompatActivity implements MainHomeFragment.OnFragmentToActivity {

    private final Fragment[] fragments = new Fragment[4];
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LoginInfo.getInstance().getLoginInfo() == null) {
            toLogin();
            return;
        }
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            showTab(id == R.id.tab_home ? 0 : id == R.id.tab_friend ? 1 : id == R.id.tab_shop ? 2 : 3);
            return true;
        });
        // After a recreation the fragment manager has restored the tabs already added; they are
        // taken back by their tags, so none is added twice, and the one in sight is hidden.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (fragments[i] != null && !fragments[i].isHidden()) {
                current = i;
            }
        }
        showTab(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenFail(TokenFailEvent event) {
        LoginInfo.getInstance().logout();
        EventBus.getDefault().unregister(this);
        toLogin();
    }

    private void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return MainHomeFragment.newInstance(this);
            case 1:
                return MainFriendFragment.newInstance();
            case 2:
                return MainShopFragment.newInstance(null, null);
            case 3:
                return MainMineFragment.newInstance();
            default:
                return null;
        }
    }

    void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0 && fragments[current] != null) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            if (fragments[index] != null) {
                transaction.add(R.id.main_container, fragments[index], String.valueOf(index));
            }
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitNow();
        current = index;
    }

    @Override
    public void onClick(String key) {
    }
}
