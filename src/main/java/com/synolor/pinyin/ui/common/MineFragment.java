/*
 * Shows the current user's profile page and keeps it in step with the stored user record. Dagger
 * injects the MainPresenter, and initView inflates the layout. initData then pads the title for
 * the status bar, binds the views, wires the listeners and fills them through loadData. loadData
 * runs again on every resume and whenever the fragment is unhidden. It reads the user from
 * UserInfoManager each time, so changes made on other screens appear on return, and the ad switch
 * writes straight back to that shared record.
 */
package com.synolor.pinyin.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.basis.entity.User;
import com.basis.utils.TextFormat;
import com.basis.utils.UserInfoManager;
import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.synolor.pinyin.R;
import com.synolor.pinyin.base.BaseSupportFragment;
import com.synolor.pinyin.di.component.DaggerMainComponent;
import com.synolor.pinyin.di.module.MainModule;
import com.synolor.pinyin.mvp.contract.MainContract;
import com.synolor.pinyin.mvp.presenter.MainPresenter;
import com.synolor.pinyin.utils.GlideUtils;
import com.synolor.pinyin.utils.Intents;
import com.synolor.pinyin.utils.StatusBarUtils;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public class MineFragment extends BaseSupportFragment<MainPresenter> implements MainContract.View {
    private ImageView item_pic;
    private TextView text_1,text_2,func_iv;
    private RelativeLayout rl_1,rl_2,rl_3;
    private Switch sw_2;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerMainComponent.builder().mainModule(new MainModule(this)).appComponent(appComponent).build().inject(this);
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_mine, viewGroup, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            // One try block covers both status-bar calls, so a failure in either is only printed
            // and the page still binds its views and loads data.
            UltimateBarX.addStatusBarTopPadding(getView().findViewById(R.id.cons_class_title));
            StatusBarUtils.setResStatusBarForActivity(getActivity(), false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Views must be bound before the listeners and loadData run, because both use the fields
        // that initView sets.
        initView();
        initListener();

        loadData();
    }

    void loadData(){
        User user= UserInfoManager.get();
        String nickName,headUrl;
        // A non-null role id takes the preset-avatar branch, which uses a fixed nickname, shows
        // the login shortcut and hides the account-safety row. Otherwise the stored nickname and
        // head URL are used as they are.
        if (user.getRoleId()!=null){
            nickName="游客";
            // guests get a preset avatar picked by the numeric head id
            int  headInt=1;
            // The head id is parsed from the head URL field: "3" gives 3, which becomes 7003 after
            // the offset. A non-numeric value keeps the default 1 and gives 7001.
            try {
                headInt=Integer.parseInt(user.getHeadUrl());
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            headInt+=7000;
            headUrl="https://icons.example/HeaderImage/"+headInt+".png";

            func_iv.setVisibility(View.VISIBLE);
            rl_3.setVisibility(View.GONE);
        }else {
            nickName=user.getNickname();
            headUrl=user.getHeadUrl();

            func_iv.setVisibility(View.GONE);
            rl_3.setVisibility(View.VISIBLE);
        }

        text_1.setText(nickName);
        text_2.setText("ID: " + TextFormat.clipSimple(user.getUserId(), 8));

        // If the image fails to load, the shape_img drawable is shown instead, and the circle
        // transform is applied to the avatar.
        Glide.with(getActivity())
                .load(headUrl)
                .error(com.basis.R.drawable.shape_img)
                .apply(GlideUtils.circle())
                .into(item_pic);

        // An ad flag of 0 counts as on. It is changed to 1 only in memory here, so the switch
        // shows as checked. The listener stores 1 for on and -1 for off.
        if (user.getAdOpen()==0){
            user.setAdOpen(1);
        }
        sw_2.setChecked(user.getAdOpen()==1);
    }

    void initListener(){


        rl_1.setOnClickListener(v -> Intents.toWebView(getContext(),"file:///android_asset/Service.html"));

        rl_2.setOnClickListener(v -> Intents.toWebView(getContext(),"file:///android_asset/Privacy.html"));

        rl_3.setOnClickListener(v -> Intents.toSafty(getContext()));

        func_iv.setOnClickListener(v -> Intents.toFastLogin(getContext()));

        // The listeners are attached before the first loadData, so a later setChecked that changes
        // the switch state also runs this listener and saves the record.
        sw_2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            UserInfoManager.get().setAdOpen(isChecked?1:-1);
            UserInfoManager.saveCurrent();
        });
    }

    void initView(){
        item_pic=getView().findViewById(R.id.item_pic);
        text_1=getView().findViewById(R.id.text_1);
        text_2=getView().findViewById(R.id.text_2);
        func_iv=getView().findViewById(R.id.func_iv);

        rl_1=getView().findViewById(R.id.rl_1);
        rl_2=getView().findViewById(R.id.rl_2);
        rl_3=getView().findViewById(R.id.rl_3);

        sw_2=getView().findViewById(R.id.sw_2);

    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Reloads when the fragment becomes visible again, so it reflects changes made while it was
     * hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }
}
